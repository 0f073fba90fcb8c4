/*
 * Handler that saves and leaves a game6 screen. It copies the cursor position into GameConfig and
 * saves with doneFlag raised only around saveData. It then deletes backupload.txt, clears the
 * keep-screen-on flag, updates total time and relaunches Main with CLEAR_TOP before finishing
 * game6.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class GameRetryClickListener implements View.OnClickListener {
    final game6 game;
    final Dialog dialog;
    
    GameRetryClickListener(game6 game, Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
    	
    	// The cursor row and column are copied into GameConfig before the save file name is built
    	// and saved. GameRestartClickListener2 skips this copy and uses rewriteWithHash instead.
    	GameConfig.visibleCount = game.cursorRow;
    	GameConfig.widthLimit = game.cursorCol;
    	// doneFlag is true only for the duration of the saveData call below.
    	GameConfig.doneFlag = true;

    	String levelState = LevelManager.buildSaveFileName();
    	LevelManager.saveData(levelState);
    	GameConfig.doneFlag = false;
    	
    	GameConfig.screen = 1;
        Palabras.getAppContext().deleteFile("backupload.txt");
        game.getWindow().clearFlags(128);
        Main.updateTotalTime();
        this.dialog.dismiss();
        
        Intent myIntent = new Intent(Palabras.getAppContext(), Main.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.game.startActivity(myIntent);
        game.finish();
    }
}
