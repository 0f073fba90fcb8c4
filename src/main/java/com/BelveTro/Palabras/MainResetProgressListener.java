/*
 * Locks input, sets GameConfig.screen to 1 and deletes backupload.txt without saving, then clears
 * keep-screen-on, dismisses the dialog, stops the game sound and relaunches Main.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainResetProgressListener implements android.view.View.OnClickListener {

    final Main activity;
    final Dialog dialog;

    MainResetProgressListener(Main main, Dialog dialog1) {
        activity = main;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        GameConfig.isInputLocked = true;
        GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.dismiss();
        activity.stopCurrentGameSound();
        Main.startMainActivity(activity.appContext);
        activity.finish();
    }
}
