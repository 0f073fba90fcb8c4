/*
 * Keeps the drawing thread of a BoardView in step with its surface. surfaceCreated calls
 * getCanvasXY and fixes the puzzle at 5 by 5. It then either starts the existing view.inputHandler
 * or replaces it with a new GameThread2, recording the branch in GameConfig.uniqueKey and
 * outputSpace. surfaceDestroyed stops and joins that thread, clears the sprites and sets uniqueKey
 * to "DESTRUIDO", the value the next surfaceCreated checks.
 */
package com.BelveTro.Palabras;

import android.view.SurfaceHolder;
import com.BelveTro.Palabras.GameHolder.GameConfig;

class GameSurfaceCallback2 implements SurfaceHolder.Callback {
    final BoardView view;
    
    GameSurfaceCallback2(BoardView view) {
        this.view = view;
    }
    
    public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
    }
    
    public void surfaceCreated(SurfaceHolder holder) {
    	String outName = "";
        
        view.getCanvasXY();
        GameConfig.puzzleRows = 5;
        GameConfig.puzzleCols = 5;

        
    	// A Java Thread can be started only once, so a TERMINATED thread is replaced by a new
    	// GameThread2 rather than restarted.
    	if (view.inputHandler.getState() == Thread.State.TERMINATED)
    	{
    		GameConfig.drawShadow = true;
    		GameConfig.uniqueKey = "CREADO";
    		view.inputHandler = new GameThread2(view);
            view.inputHandler.setRunning(true);
            view.inputHandler.start();
            outName = "SURFACE CREATED - new thread";
    	}
    	else  {
    		// The thread has not terminated and uniqueKey is not "DESTRUIDO", so the same thread
    		// object is started and drawShadow is cleared.
    		if (!GameConfig.uniqueKey.equals("DESTRUIDO"))
    		{
	    		GameConfig.drawShadow = false;
	    		view.inputHandler.setRunning(true);
	            view.inputHandler.start();
	            GameConfig.uniqueKey = "SIGUE THREAD";
	            outName = "SURFACE CREATED - old thread";
    		}
    		else
    		{
    			// After surfaceDestroyed has completed, the old thread object is dropped and a
    			// fresh one started, with uniqueKey "CREADO2" marking this path.
    			GameConfig.drawShadow = true;
	    		view.inputHandler = new GameThread2(view);
	            view.inputHandler.setRunning(true);
	            view.inputHandler.start();
	            GameConfig.uniqueKey = "CREADO2";
	            outName = "SURFACE CREATED - new thread2";
    		}
    	}
    	
        GameConfig.outputSpace = outName;
    }
    
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // The running flag is cleared before join, which blocks until the thread's run method
        // returns.
        view.inputHandler.setRunning(false);
        
        // An interrupted join is retried, so this method returns only after the thread has ended.
        while (retry) {
            try {
                view.inputHandler.join();
                retry = false;
                try {
					// A failure while clearing sprites is printed and swallowed so the loop still
					// exits and the keys are still set.
					view.sprites.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
                GameConfig.uniqueKey = "DESTRUIDOJOIN";
                GameConfig.outputSpace = "SURFACE DESTROYED Join Ok";
            }
            catch (InterruptedException ex) {
                retry = true;
                GameConfig.outputSpace = "SURFACE DESTROYED Join Ko";
            }
        }
        
        // Overwrites "DESTRUIDOJOIN" with the marker that surfaceCreated tests to choose a new
        // thread.
        GameConfig.uniqueKey = "DESTRUIDO";
    }
}
