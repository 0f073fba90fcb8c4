/*
 * When the dialog is cancelled, clears GameConfig.inverted and restarts the game6 timer, the same
 * resume steps as GameExitClickListener but with no sound.
 */
package com.BelveTro.Palabras;

import android.content.DialogInterface;
import com.BelveTro.Palabras.GameHolder.GameConfig;

class GameCancelListener2 implements DialogInterface.OnCancelListener {
    final game6 game;
    
    GameCancelListener2(game6 game) {
        this.game = game;
    }

    public void onCancel(DialogInterface dialog) {
        GameConfig.inverted = false;
        game.startTimer();
    }
}
