/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; RecordsG1 state stays as it is.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsG1DismissListener implements android.view.View.OnClickListener {

    final RecordsG1 activity;
    final Dialog dialog;

    RecordsG1DismissListener(RecordsG1 recordsg1, Dialog dialog1) {
        activity = recordsg1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
