/*
 * Runs the same teardown as NewGameClickListener with one added step: after deleting
 * backupload.txt, it rewrites the current save file through rewriteWithHash before restarting
 * Main.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class NewGameFromMainClickListener implements View.OnClickListener {

    private final Main mainActivity;
    private final Dialog dialog;

    NewGameFromMainClickListener(Main main, Dialog dialog) {
        mainActivity = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);
        isInputLocked = true;
        screen = 1;

        Palabras.getAppContext().deleteFile("backupload.txt");
        // The save name comes from buildSaveFileName, the same name the load listeners read from.
        LevelManager.rewriteWithHash(LevelManager.buildSaveFileName());
        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Main.updateTotalTime();
        dialog.dismiss();
        //parar la música actual
        mainActivity.stopCurrentGameSound();
        Main.startMainActivity(mainActivity.appContext);
        mainActivity.finish();
    }
}
