/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; nothing else on Main is touched.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainDialogCloseListener implements android.view.View.OnClickListener {

    final Main activity;
    final Dialog dialog;

    MainDialogCloseListener(Main main, Dialog dialog1) {
        activity = main;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
