/*
 * Handles the confirm button of a dialog over the game6 screen by playing a sound, clearing the
 * quit and yield flags and several per-game counters in GameHolder.GameConfig, deleting
 * backupload.txt, and relaunching game6 with its own intent.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ResetGameClickListener implements View.OnClickListener {
	
	final game6 game;
	final Dialog dialog;
	
	ResetGameClickListener(game6 g,Dialog d) {
		game = g;
		dialog = d;
	}
	
	@Override
	public void onClick(View arg0) {
		GameHolder.SoundPlayer.play(2, 1.0f, true);
		GameHolder.GameConfig.quitFlag = false;
		GameHolder.GameConfig.yieldFlag = false;
		
		GameHolder.GameConfig.autoPlay = false;
		GameHolder.GameConfig.attemptLimit = 0;
		GameHolder.GameConfig.bonusPoints = 0;
		GameHolder.GameConfig.cellCount = 0;
		GameHolder.GameConfig.depthLevel = 0;
		GameHolder.GameConfig.extraLives = 0;
		
		Context context = Palabras.getAppContext();
		// The saved file is removed before the relaunch so no saved copy remains when the screen
		// starts again; deleteFile returns false if it is absent.
		context.deleteFile("backupload.txt");
		
		dialog.dismiss();
		// The intent is read before finish so the new instance starts with the same extras.
		Intent intent = game.getIntent();
		game.finish();
		game.startActivity(intent);
	}
}
