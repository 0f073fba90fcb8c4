/*
 * Handles the button that deletes the saved game. It removes the file named by
 * LevelManager.buildSaveFileName and reports the result by toast. It then closes the dialog,
 * clears GameConfig.inverted and restarts the timer, whether or not the delete worked.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameConfig;

class DeleteSaveListener implements View.OnClickListener{
		final game6 game; 
		
		final Dialog dialog;
		
		DeleteSaveListener(game6 parent, Dialog host) {
		game = parent;
		dialog = host;
		  }
		
		@Override
		public void onClick (View button) { 
			
		  GameHolder.SoundPlayer.play(2, 1.0f, true);  
		  
		  String mAux = LevelManager.buildSaveFileName();
		  
		  boolean clear;
		  
		  clear = game.deleteFile(mAux);	 
		  
		  if(clear){						  			    	 
			    game.showToast("Partida guardada borrada");
			    
			    // The open and delete menu entries are hidden only after a successful delete; on
			    // failure they stay visible.
			    game.menu.findItem(R.id.action_open).setVisible(false);		  		  	
			    game.menu.findItem(R.id.action_delete).setVisible(false);
			  }
		  else
			  game.showToast("Error!");
		  
		  dialog.dismiss();
		  
		  GameConfig.inverted = false;			  
		  game.startTimer();
		}
}
