/*
 * Plays the click sound and closes the dialog it belongs to; it does nothing to the RecordsG4 it
 * holds.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

class RecordsCloseListener implements View.OnClickListener {
		
		final RecordsG4 records; 
		final Dialog dialog;
		
		RecordsCloseListener(RecordsG4 parent, Dialog host) {
		records = parent;
		dialog = host;
		  }
		
		@Override
		public void onClick (View button) {
			GameHolder.SoundPlayer.play(2, 1.0f, true);  
		    dialog.dismiss();
		  
	}
	
}
