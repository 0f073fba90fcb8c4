/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; RecordsG2 state stays as it is.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsG2DismissListener implements android.view.View.OnClickListener {

    final RecordsG2 activity;
    final Dialog dialog;

    RecordsG2DismissListener(RecordsG2 recordsg2, Dialog dialog1) {
        activity = recordsg2;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
