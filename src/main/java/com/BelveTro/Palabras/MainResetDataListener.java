/*
 * Saves the game, deletes backupload.txt, sets GameConfig.screen to 1 and relaunches Main through
 * its static starter. Before the relaunch it also clears the keep-screen-on flag, dismisses the
 * dialog and stops the current game sound.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainResetDataListener implements android.view.View.OnClickListener {

    final Main activity;
    final Dialog dialog;

    MainResetDataListener(Main main, Dialog dialog1) {
        activity = main;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        // doneFlag is true only for the duration of saveData, then is reset to false before the
        // screen changes.
        GameConfig.doneFlag = true;
        LevelManager.saveData(LevelManager.buildSaveFileName());
        GameConfig.doneFlag = false;
        GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.dismiss();
        activity.stopCurrentGameSound();
        Main.startMainActivity(activity.appContext);
        activity.finish();
    }
}
