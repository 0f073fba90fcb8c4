/*
 * When the game's dialog is cancelled, for example with the back key, clears the inverted flag and
 * restarts the game timer without checking zoom or auto-play.
 */
package com.BelveTro.Palabras;

import android.content.DialogInterface;

import com.BelveTro.Palabras.GameHolder.GameState;

class GameBackCancelListener implements DialogInterface.OnCancelListener {

    final game6 game;
    
    GameBackCancelListener(game6 g) {
        game = g;
    }
    
    @Override
    public void onCancel(DialogInterface arg0) {
        GameState.inverted = false;
        game.startTimer();
    }
}
