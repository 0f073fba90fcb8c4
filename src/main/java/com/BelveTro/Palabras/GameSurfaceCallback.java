/*
 * Ties the life of the GameLoopThread in surfaceView.state to its drawing surface: creating the
 * surface starts a loop thread, and destroying it stops that thread, waits for it and clears the
 * sprites. The shared string uniqueKey records the last lifecycle step and decides whether the
 * next creation builds a new thread or restarts the current one. outputSpace holds a matching
 * status text. drawShadow is true whenever a fresh thread is built.
 */
package com.BelveTro.Palabras;

import android.view.SurfaceHolder;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameSurfaceCallback implements SurfaceHolder.Callback{

    private final WordGameView3 surfaceView;

    GameSurfaceCallback(WordGameView3 surfaceView) {
        this.surfaceView=surfaceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceView.getCanvasXY();
        // ajustar tamaño de las celdas
        final int cellSize = (int) (nightMode /
                (puzzleCols + 1) * 72f / 80f);

        puzzleRows = (int) ((float) minimumSize / cellSize - 2);

        Integer[] achievements = achievementIds;
        //crear el thread
        if(surfaceView.state.getState()== Thread.State.TERMINATED){
            drawShadow=true;
            uniqueKey="CREADO";
            surfaceView.state=new GameLoopThread(surfaceView);
            surfaceView.state.setRunning(true);
            surfaceView.state.start();
            outputSpace="SURFACE CREATED - new thread";

        }else if (!uniqueKey.equals("DESTRUIDO")){
            drawShadow=false;
            surfaceView.state.setRunning(true);
            surfaceView.state.start();
            uniqueKey="SIGUE THREAD";
            outputSpace="SURFACE CREATED - old thread";
        }else{
            drawShadow=true;
            surfaceView.state=new GameLoopThread(surfaceView);
            surfaceView.state.setRunning(true);
            surfaceView.state.start();
            uniqueKey="CREADO2";
            outputSpace="SURFACE CREATED - new thread2";
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //señalar a thread que pare
        surfaceView.state.setRunning(false);

        // join is retried after each interruption, and the sprites are cleared only once the loop
        // thread has ended, so it cannot draw from a list being emptied.
        boolean retry = true;
        while(retry){
            try{
                surfaceView.state.join();
                try{
                    surfaceView.sprites.clear();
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
