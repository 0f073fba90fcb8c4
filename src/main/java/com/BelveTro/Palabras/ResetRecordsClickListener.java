/*
 * Clears every record for the current RecordsG5 difficulty, saves the change through saveRecords2,
 * returns RESULT_OK to the calling screen and finishes it.
 */
package com.BelveTro.Palabras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class ResetRecordsClickListener implements View.OnClickListener {

    private final RecordsG5 recordsActivity;
    private final Dialog dialog;

    ResetRecordsClickListener(RecordsG5 recordsActivity, Dialog dialog) {
        this.recordsActivity=recordsActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);

        // borramos los records del categoría de dificultad correspondiente
        for (int i = 1; i <= alertLimit; i++) {
            for (int j = 1; j <= 14; j++) {
                boardStrings[recordsActivity.difficulty - 1][i][j] = "0";
            }
        }
        LevelManager.saveRecords2(recordsActivity.difficulty);

        Intent returnIntent = new Intent();
        recordsActivity.setResult(Activity.RESULT_OK, returnIntent);

        // cerramos la actividad de Records y volvemos a la anterior
        recordsActivity.finish();

        dialog.dismiss();
    }

}
