/*
 * Click handler that saves the level, deletes backupload.txt and returns to the main activity. It
 * raises GameConfig.doneFlag only while LevelManager.saveData runs. Then it sets screen 1, clears
 * the keep-screen-on window flag, updates total time, dismisses the dialog, stops the game sound,
 * starts the main activity and finishes the current one.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class ClearBackupClickListener implements View.OnClickListener {
    final Main main;
    final Dialog dialog;
    
    ClearBackupClickListener(Main main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	
    	SoundPlayer.play(2, 1.0f, true);
    	GameConfig.doneFlag = true;
    	String levelState = LevelManager.buildSaveFileName();
    	LevelManager.saveData(levelState);
    	GameConfig.doneFlag = false;
    	
    	GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen may sleep once this
        // activity closes.
        main.getWindow().clearFlags(128);
        Main.updateTotalTime();
        this.dialog.dismiss();
        main.stopCurrentGameSound();
    	Main.startMainActivity(main.appContext);
        main.finish();
    }
}
