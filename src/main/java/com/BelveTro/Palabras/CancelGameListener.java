/*
 * Resumes play when the dialog it is attached to is cancelled: it clears GameConfig.inverted and
 * restarts game6's timer, unless zoom or autoplay is on.
 */
package com.BelveTro.Palabras;

import android.content.DialogInterface;

import com.BelveTro.Palabras.GameHolder.GameConfig;

class CancelGameListener implements DialogInterface.OnCancelListener {
		final game6 game; 
		CancelGameListener(game6 parent) {
		game = parent;
		  }	
		
		@Override
		public void onCancel(DialogInterface dialog) {
		   if (!GameConfig.zoomOn && !GameConfig.autoPlay){ 
	    	  GameConfig.inverted = false;			  
	          game.startTimer();
		   }
	   }
	}
