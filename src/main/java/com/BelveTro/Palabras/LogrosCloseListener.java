/*
 * Wipes every achievement through AchievementHelper.resetAll, then returns RESULT_OK (-1) with an
 * empty intent and finishes the logros activity before dismissing the confirmation dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class LogrosCloseListener implements android.view.View.OnClickListener {

    final logros activity;
    final Dialog dialog;

    LogrosCloseListener(logros logros1, Dialog dialog1) {
        activity = logros1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        AchievementHelper achievementhelper = new AchievementHelper(Palabras.getAppContext());
        // The helper is closed at once, as each use here opens its own instance.
        achievementhelper.resetAll();
        achievementhelper.close();
        Intent intent = new Intent();
        activity.setResult(-1, intent);
        activity.finish();
        dialog.dismiss();
    }
}
