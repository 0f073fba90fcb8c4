/*
 * Same sequence as the progress reset: input locked, screen 1, backupload.txt deleted, then Main
 * relaunched. In between, the save file named by buildSaveFileName is rewritten through
 * rewriteWithHash.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainRestartListener implements android.view.View.OnClickListener {

    final Main activity;
    final Dialog dialog;

    MainRestartListener(Main main, Dialog dialog1) {
        activity = main;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        GameConfig.isInputLocked = true;
        GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        // Runs after the backup file is deleted and before the activity is torn down.
        LevelManager.rewriteWithHash(LevelManager.buildSaveFileName());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.dismiss();
        activity.stopCurrentGameSound();
        Main.startMainActivity(activity.appContext);
        activity.finish();
    }
}
