/*
 * Saves the running game from Main's confirmation dialog to the file named by
 * LevelManager.buildSaveFileName, then confirms by toast and closes the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameConfig;

class SaveConfirmListener implements View.OnClickListener{
		
		final Main activity; 
		final Dialog dialog;
		
		SaveConfirmListener(Main parent, Dialog host) {
			activity = parent;
			dialog = host;
		  }
		
		@Override
		public void onClick (View button) {
			GameHolder.SoundPlayer.play(2, 1.0f, true);  
			  // doneFlag is raised only for the duration of saveData; afterwards sound is switched
			  // on and a redraw is requested.
			  GameConfig.doneFlag = true;
			  String fileName = LevelManager.buildSaveFileName();
			  LevelManager.saveData(fileName);
			  GameConfig.doneFlag = false;
			  GameConfig.soundOn = true;
			  GameConfig.redrawFlag=true;
			  
			  activity.showToast("Partida guardada");
			  
			  dialog.dismiss();
		  
	}
}
