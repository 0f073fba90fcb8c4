/*
 * Dismisses the in-game dialog after the click sound, then clears inverted and restarts the game
 * timer unless zoomOn or autoPlay is set, in which case play stays paused.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameResumeClickListener implements View.OnClickListener {

    private final game6 gameActivity;
    private final Dialog dialog;

    GameResumeClickListener(game6 gameActivity, Dialog dialog) {
        this.gameActivity=gameActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);
        dialog.dismiss();

        if (!zoomOn && !autoPlay) {
            inverted = false;
            gameActivity.startTimer();
        }
    }
}
