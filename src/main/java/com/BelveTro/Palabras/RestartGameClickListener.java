/*
 * Leaves the game6 screen for Main by setting screen to 1, dismissing the dialog, clearing the
 * quit and yield flags, deleting backupload.txt, and starting Main before finishing game6.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RestartGameClickListener implements View.OnClickListener {

	final game6 game;
	final Dialog dialog;

	RestartGameClickListener(final game6 c,final Dialog d) {
		game = c;
		dialog = d;
	}

	@Override
	public void onClick(final View arg0) {
		GameHolder.SoundPlayer.play(2, 1.0f, true);
		GameHolder.GameConfig.screen = 1;
		
		dialog.dismiss();
		GameHolder.GameConfig.quitFlag = false;
		GameHolder.GameConfig.yieldFlag = false;
		
		Context context = Palabras.getAppContext();
		context.deleteFile("backupload.txt");
		
		Intent intent = new Intent(context,Main.class);
		// CLEAR_TOP removes the activities above an existing Main in the task instead of stacking
		// another Main on top of game6.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		game.startActivity(intent);
		game.finish();
	}
}
