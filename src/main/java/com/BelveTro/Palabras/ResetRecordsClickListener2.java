/*
 * Confirms clearing the records of the current RecordsG6 level. It sets columns 1 to 14 of records
 * 1 to alertLimit to "0" and saves them with LevelManager.saveRecords2. It then returns RESULT_OK
 * and finishes the activity and the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class ResetRecordsClickListener2 implements View.OnClickListener {
    final RecordsG6 records;
    final Dialog dialog;
    
    ResetRecordsClickListener2(RecordsG6 records, Dialog dialog) {
        this.records = records;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
    	
    	// Record and column index 0 are left untouched; the bounds are inclusive, so record
    	// alertLimit and column 14 are cleared.
    	for (int i = 1; i <= GameConfig.alertLimit; ++i) {
            for (int j = 1; j <= 14; ++j) {
                GameConfig.boardStrings[this.records.level-1][i][j] = "0";
            }
        }
    	LevelManager.saveRecords2(records.level);
        Intent intent = new Intent();
        // -1 is Activity.RESULT_OK, sent with an empty intent to whatever started RecordsG6 for a
        // result.
        this.records.setResult(-1, intent);
        this.records.finish();
        this.dialog.dismiss();
    }
}
