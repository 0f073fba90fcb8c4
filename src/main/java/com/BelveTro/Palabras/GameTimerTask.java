/*
 * Runs on the Timer's background thread and, on each tick, posts a GameTimerUpdater to the game
 * activity's UI thread, passing itself along.
 */
package com.BelveTro.Palabras;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {

    final game6 game;
    
    GameTimerTask(game6 g) {
        game = g;
    }
    
    @Override
    public void run() {
        game.runOnUiThread(new GameTimerUpdater(this));
    }
}
