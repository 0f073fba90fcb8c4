/*
 * Closes a main-screen dialog from its dismiss button after playing click sound 2; no other state
 * is changed.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainDismissListener2 implements View.OnClickListener {

    final Main main;
    final Dialog dialog;

    MainDismissListener2(Main m, Dialog d) {
        main = m;
        dialog = d;
    }

    //
    // DISMISS BUTTON
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);
        dialog.dismiss();
    }
}
