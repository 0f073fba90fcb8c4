/*
 * Clears the records of the current difficulty on the RecordsG3 screen, saves them and closes that
 * screen with RESULT_OK.
 */
package com.BelveTro.Palabras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class ResetRecordsListener implements View.OnClickListener {

    final RecordsG3 records;
    final Dialog dialog;

    ResetRecordsListener(RecordsG3 r, Dialog d) {
        records = r;
        dialog = d;
    }

    //
    // BORRAR RECORDS
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        // Entries 1 to alertLimit and columns 1 to 14 are set to 0; entry 0 and column 0 keep
        // their values.
        for (int j = 1; j <= GameState.alertLimit; j += 1) {
            for (int i = 1; i <= 14; i += 1) {
                GameState.boardStrings[records.difficulty - 1][j][i] = "0";
            }
        }

        // Saved before the screen finishes; the empty Intent only carries the result code.
        LevelManager.saveRecords2(records.difficulty);

        Intent intent1 = new Intent();
        records.setResult(Activity.RESULT_OK, intent1);
        records.finish();

        dialog.dismiss();
    }
}
