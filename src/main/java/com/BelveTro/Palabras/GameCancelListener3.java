/*
 * When the dialog is cancelled, resumes play by clearing the inverted flag and restarting the game
 * timer, but only if neither zoom nor auto-play is active.
 */
package com.BelveTro.Palabras;

import android.content.DialogInterface;

import com.BelveTro.Palabras.GameHolder.GameState;

class GameCancelListener3 implements DialogInterface.OnCancelListener {

    final game6 game;
    
    GameCancelListener3(game6 g) {
        game = g;
    }
    
    @Override
    public void onCancel(DialogInterface arg0) {
        if (!GameState.zoomOn && !GameState.autoPlay) {
            GameState.inverted = false;
            game.startTimer();
        }
    }
}
