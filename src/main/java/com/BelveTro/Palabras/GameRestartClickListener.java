/*
 * Abandons the running game and returns to Main. It adds the game to the stats, deletes
 * backupload.txt, lets the screen sleep again and updates total time. It then launches Main and
 * finishes the game activity.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameRestartClickListener implements View.OnClickListener {
    private final game6 gameActivity;
    private final Dialog dialog;

    GameRestartClickListener(game6 gameActivity, Dialog dialog) {
        this.gameActivity=gameActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);

        gameActivity.accumulateStats(false);
        screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        gameActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Main.updateTotalTime();
        dialog.dismiss();
        final Intent myIntent = new Intent(Palabras.getAppContext(), Main.class);
        // CLEAR_TOP reuses a Main already in the back stack and removes the activities above it,
        // instead of stacking a new copy.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        gameActivity.startActivity(myIntent);
        gameActivity.finish();
    }
}
