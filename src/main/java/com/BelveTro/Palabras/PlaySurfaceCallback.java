/*
 * Works like GameSurfaceCallback but for a GameView. Creating the surface starts the GameThread in
 * loopThread, and destroying it stops that thread, waits for it and clears tiles. uniqueKey,
 * shared with that callback through GameConfig, chooses between building a new thread, restarting
 * the current one, or building a new one after a destroyed surface. drawShadow is set only when a
 * thread is built.
 */
package com.BelveTro.Palabras;

import android.view.SurfaceHolder;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class PlaySurfaceCallback implements SurfaceHolder.Callback {
    private final GameView surfaceView;

    PlaySurfaceCallback(GameView surfaceView) {
        this.surfaceView=surfaceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceView.getCanvasXY();
        //crear el thread
        if(surfaceView.loopThread.getState()== Thread.State.TERMINATED){
            drawShadow=true;
            uniqueKey="CREADO";
            surfaceView.loopThread =new GameThread(surfaceView);
            surfaceView.loopThread.setRunning(true);
            surfaceView.loopThread.start();
            outputSpace="SURFACE CREATED - new thread";

        }else if (!uniqueKey.equals("DESTRUIDO")){
            drawShadow=false;
            surfaceView.loopThread.setRunning(true);
            surfaceView.loopThread.start();
            uniqueKey="SIGUE THREAD";
            outputSpace="SURFACE CREATED - old thread";

        }else{
            drawShadow=true;
            surfaceView.loopThread =new GameThread(surfaceView);
            surfaceView.loopThread.setRunning(true);
            surfaceView.loopThread.start();
            uniqueKey="CREADO2";
            outputSpace="SURFACE CREATED - new thread2";
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //señalar a thread que pare
        surfaceView.loopThread.setRunning(false);

        // join is retried after each interruption; tiles are cleared only once the thread has
        // ended, so it cannot draw from a list being emptied.
        boolean retry = true;
        while(retry){
            try{
                surfaceView.loopThread.join();
                try{
                    surfaceView.tiles.clear();
                }catch(Exception e){
                    e.printStackTrace();
                }
                retry=false;
                uniqueKey="DESTRUIDOJOIN";
                outputSpace="SURFACE DESTROYED Join Ok";
            }catch (InterruptedException e){
                //reintentar
                outputSpace="SURFACE DESTROYED Join Ko";
            }
        }
        uniqueKey="DESTRUIDO";
    }
}
