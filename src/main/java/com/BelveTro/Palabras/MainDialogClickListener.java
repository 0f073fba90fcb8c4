/*
 * Plays sound 2 through GameHolder.SoundPlayer and then dismisses the dialog that was given at
 * construction, whenever the clicked view fires.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

class MainDialogClickListener implements View.OnClickListener {
	
	
	private final Dialog dialog;
	private final Main main;

	MainDialogClickListener(Main main, Dialog dialog){
		this.main=main;
		this.dialog=dialog;
	}
	

	@Override
	public void onClick(View v) {

			GameHolder.SoundPlayer.play( 2, 1, true);

			dialog.dismiss();

		}
}
