/*
 * Clears the records of the level shown in RecordsG1 and saves them. It then returns RESULT_OK
 * (-1) with an empty intent, finishes the activity and dismisses the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsG1ResetListener implements android.view.View.OnClickListener {

    final RecordsG1 activity;
    final Dialog dialog;

    RecordsG1ResetListener(RecordsG1 recordsg1, Dialog dialog1) {
        activity = recordsg1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        // Entries 1 to alertLimit get columns 1 to 14 set to "0"; column 0 and entry 0 are left as
        // they are.
        for (int i = 1; i <= GameConfig.alertLimit; i++) {
            for (int l = 1;l <= 14;l++) {
                GameConfig.boardStrings[activity.level - 1][i][l] = "0";
            }
        }

        // Writes only the current level's table.
        LevelManager.saveRecords2(activity.level);
        Intent intent = new Intent();
        activity.setResult(-1, intent);
        activity.finish();
        dialog.dismiss();
    }
}
