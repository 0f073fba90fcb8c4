/*
 * Handles a close button on a dialog of the main screen: it plays click sound 2 and dismisses the
 * dialog without touching the main activity it holds.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainDialogDismissListener2 implements View.OnClickListener {

    final Main main;
    final Dialog dialog;

    MainDialogDismissListener2(Main m, Dialog d) {
        main = m;
        dialog = d;
    }

    //
    // DISMISS DIALOG
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        dialog.dismiss();
    }
}
