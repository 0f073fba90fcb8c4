/*
 * Leaves the current game for a fresh start. It locks input, sets screen to 1, deletes
 * backupload.txt, lets the screen sleep again and updates total time. It then closes the dialog,
 * stops the game music, restarts Main and finishes this activity.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class NewGameClickListener implements View.OnClickListener {
    private final Main mainActivity;
    private final Dialog dialog;

    NewGameClickListener(Main main, Dialog dialog) {
        mainActivity = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);
        isInputLocked = true;
        screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Main.updateTotalTime();
        dialog.dismiss();
        //parar la música actual
        mainActivity.stopCurrentGameSound();
        Main.startMainActivity(mainActivity.appContext);
        mainActivity.finish();
    }
}
