/*
 * Confirms the score reset in RecordsG4: it zeroes the current difficulty's table and persists it
 * through LevelManager.saveRecords2. It then returns RESULT_OK, finishes RecordsG4 and dismisses
 * the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameConfig;

class ResetScoresListener implements View.OnClickListener {
		
		final RecordsG4 records; 
		final Dialog dialog;
		
		ResetScoresListener(RecordsG4 parent, Dialog host) {       
		records = parent;
		dialog = host;
		  }
		
		@Override
		public void onClick (View button) {
			
			GameHolder.SoundPlayer.play(2, 1.0f, true);  
			
			int i,j;
			
			// Rows 1 to alertLimit and columns 1 to 14 are reset, and index 0 is left alone. With
			// difficulty 3 and an alertLimit of 10, boardStrings[2][1..10][1..14] gets 140 zeros.
			for(i = 1; i <= GameConfig.alertLimit; i++){
					for(j = 1; j <= 14; j++){				
						GameConfig.boardStrings[records.difficulty-1][i][j] = "0";
					}
				}
			
				LevelManager.saveRecords2(records.difficulty);	    	
		    	
		    	Intent intent = new Intent();
		    	records.setResult(Activity.RESULT_OK, intent);	    	
		    	records.finish();					    			         	  
		  	  
		    dialog.dismiss();
		  
	}
	
}
