/*
 * Handles the button on Main's level-end dialog: it reloads the stored stats, records one more
 * attempt for the current input mode, saves the stats, and starts a new game before closing the
 * dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameConfig;

class LevelWinListener implements View.OnClickListener{
		
		final Main activity; 
		final Dialog dialog;
		
		LevelWinListener(Main parent, Dialog host) {
		activity = parent;
		dialog = host;
		  }
		
		@Override
		public void onClick (View button) {
			GameHolder.SoundPlayer.play(2, 1.0f, true);  
			
			
		    LevelManager.loadStats();
		    
		    // Modes 1 to 5 each add one to their own retry counter on Main, mode 6 advances
		    // GameConfig.stageIndex instead, and any other mode changes nothing before the save.
		    if (GameConfig.inputMode == 1)
		    		Main.mode1Retries = Main.mode1Retries + 1;
		    	if (GameConfig.inputMode == 2)
		    		Main.mode2Retries = Main.mode2Retries + 1;
		    	if (GameConfig.inputMode == 3)
		    		Main.mode3Retries = Main.mode3Retries + 1;
		    	if (GameConfig.inputMode == 4)
		    		Main.mode4Retries = Main.mode4Retries + 1;
		    	if (GameConfig.inputMode == 5)
		    		Main.mode5Retries = Main.mode5Retries + 1;
		    	if (GameConfig.inputMode == 6)
		    		GameConfig.stageIndex = GameConfig.stageIndex + 1;
		    
		    LevelManager.saveStatsToPreferences();
		    
		    activity.startGame(true);
		    
		    dialog.dismiss();
		  
	}
}
