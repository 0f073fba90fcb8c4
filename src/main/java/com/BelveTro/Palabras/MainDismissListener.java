/*
 * Close button for a dialog of Main: plays SoundPlayer sound 2, then dismisses the dialog with no
 * other state change.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainDismissListener implements View.OnClickListener {
    final Main main;
    final Dialog dialog;
    
    MainDismissListener(Main main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
    	this.dialog.dismiss();
    }
}
