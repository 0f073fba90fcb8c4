/*
 * Handles a button that closes a game dialog: it plays click sound 2, dismisses the dialog and
 * resumes the timer under the same zoom and auto-play check as the cancel listeners.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class GameDismissListener implements View.OnClickListener {

    final game6 game;
    final Dialog dialog;

    GameDismissListener(game6 g, Dialog d) {
        game = g;
        dialog = d;        
    }

    //
    // DISMISS DIALOG
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);
        dialog.dismiss();

        // dismiss() does not trigger a dialog's cancel listener, so resuming is done here
        // directly.
        if (!GameState.zoomOn && !GameState.autoPlay) {
            GameState.inverted = false;
            game.startTimer();
        }
    }
}
