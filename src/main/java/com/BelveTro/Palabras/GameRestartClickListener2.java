/*
 * Restart handler for a game6 dialog. It locks input, accumulates stats with the flag true and
 * sets screen 1. It deletes backupload.txt and rewrites the save through
 * LevelManager.rewriteWithHash. It then clears the keep-screen-on flag, updates total time and
 * relaunches Main before finishing game6.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class GameRestartClickListener2 implements View.OnClickListener {
    final game6 game;
    final Dialog dialog;
    
    GameRestartClickListener2(game6 game, Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
        // Input is locked before any stats or save work starts, and it is not unlocked here
        // because the activity finishes.
        GameConfig.isInputLocked = true;
        game.accumulateStats(true);
        
        GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        
        String levelState = LevelManager.buildSaveFileName();
        LevelManager.rewriteWithHash(levelState);
        
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
        game.getWindow().clearFlags(128);
        Main.updateTotalTime();
        this.dialog.dismiss();
        
        Intent myIntent = new Intent(Palabras.getAppContext(), Main.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Main in the task instead of
        // stacking a new Main on top of them.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.game.startActivity(myIntent);
        game.finish();
    }
}
