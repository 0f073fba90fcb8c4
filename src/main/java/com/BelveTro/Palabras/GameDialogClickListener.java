/*
 * Handles a click in the game dialog: it plays sound 2 through GameHolder.SoundPlayer, dismisses
 * the dialog, clears GameHolder.GameState.inverted, and then calls startTimer on the game6
 * instance.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

class GameDialogClickListener implements View.OnClickListener {
	
	private final game6 game;
	private final Dialog dialog;
	
	
	GameDialogClickListener(game6 game,Dialog dialog){
		this.game=game;
		this.dialog=dialog;
		
	}
	
	
	@Override
	public void onClick(View v) {
		GameHolder.SoundPlayer.play( 2, 1, true);

		dialog.dismiss();
		GameHolder.GameState.inverted = false;
		game.startTimer();


		}
}
