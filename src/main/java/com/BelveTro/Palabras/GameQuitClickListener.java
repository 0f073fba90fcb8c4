/*
 * Closes the in-game dialog after the click sound and always clears inverted and restarts the
 * timer, unlike the resume button, which skips that when zoomOn or autoPlay is set.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameQuitClickListener implements View.OnClickListener {
    private final game6 gameActivity;
    private final Dialog dialog;

    GameQuitClickListener(game6 gameActivity, Dialog dialog) {
        this.gameActivity=gameActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);

        inverted = false;
        gameActivity.startTimer();

        dialog.dismiss();

    }
}
