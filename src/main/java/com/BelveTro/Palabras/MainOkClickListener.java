/*
 * Acknowledges a dialog on Main by playing the click sound and dismissing it, leaving game state
 * and the activity untouched.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainOkClickListener implements View.OnClickListener {
    private final Main mainActivity;
    private final Dialog dialog;

    MainOkClickListener(Main main, Dialog dialog) {
        mainActivity = main;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);
        dialog.dismiss();
    }
}
