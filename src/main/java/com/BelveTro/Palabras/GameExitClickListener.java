/*
 * Resume button of a game6 dialog: plays SoundPlayer sound 2, clears GameConfig.inverted and
 * restarts the game timer, then dismisses the dialog. GameCancelListener2 runs the same two state
 * steps on cancel.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class GameExitClickListener implements View.OnClickListener {
    final game6 game;
    final Dialog dialog;
    
    GameExitClickListener(game6 activity, Dialog dialog) {
        this.game = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
        GameConfig.inverted = false;
        game.startTimer();
        this.dialog.dismiss();
    }
}
