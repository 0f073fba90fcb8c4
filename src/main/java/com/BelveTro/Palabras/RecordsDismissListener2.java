/*
 * Closes a dialog on the RecordsG3 screen from its dismiss button after playing click sound 2; the
 * records screen it holds is not touched.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsDismissListener2 implements View.OnClickListener {

    final RecordsG3 records;
    final Dialog dialog;

    RecordsDismissListener2(RecordsG3 r, Dialog d) {
        records = r;
        dialog = d;        
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);
        dialog.dismiss();
    }
}
