/*
 * Close button for a dialog over RecordsG6: plays SoundPlayer sound 2 and dismisses the dialog,
 * leaving the records level and table as they are.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsDismissListener implements View.OnClickListener {
    final RecordsG6 records;
    final Dialog dialog;
    
    RecordsDismissListener(RecordsG6 records2, Dialog dialog) {
        this.records = records2;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
    	this.dialog.dismiss();
    }
}
