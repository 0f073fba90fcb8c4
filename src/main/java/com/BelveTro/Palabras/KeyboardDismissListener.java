/*
 * Handles the cancel button of a dialog on the keyboard screen: it only plays click sound 2 and
 * dismisses the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class KeyboardDismissListener implements View.OnClickListener {

    final teclado keyboard;
    final Dialog dialog;

    KeyboardDismissListener(teclado k, Dialog d) {
        keyboard = k;
        dialog = d;
    }

    //
    // CANCEL BUTTON
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);
        dialog.dismiss();
    }
}
