/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; no logros state is changed.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class LogrosDismissListener implements android.view.View.OnClickListener {

    final logros activity;
    final Dialog dialog;

    LogrosDismissListener(logros logros1, Dialog dialog1) {
        activity = logros1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
