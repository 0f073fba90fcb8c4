/*
 * Plays the click sound and closes the given dialog on the RecordsG5 screen, leaving the records
 * and the activity as they are.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class Records5DismissClickListener implements View.OnClickListener{
    private final RecordsG5 recordsActivity;
    private final Dialog dialog;

    Records5DismissClickListener(RecordsG5 recordsActivity, Dialog dialog) {
        this.recordsActivity=recordsActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);
        dialog.dismiss();
    }
}
