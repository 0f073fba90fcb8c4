/*
 * Starts a new game from a dialog on the Main screen. onClick first adds one to the retry counter
 * of the current input mode and saves the stats, then resets a large set of shared fields in
 * GameHolder.GameConfig: countdowns are reloaded from their settings in seconds as milliseconds,
 * reference times are set to now, and flags, counters, arrays and strings are cleared. It also
 * reloads the unlocked achievement ids. Only after all of that does it dismiss the dialog, stop
 * the current sound and call main.setupGameLayout, so the new layout reads the reset state.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

class StartNewGameClickListener implements View.OnClickListener {
	
	final Main main;
	final Dialog dialog;
	
	StartNewGameClickListener(Main m,Dialog d) {
 		main = m;
		dialog = d;
	}
	
	@Override
	public void onClick(View arg0) {
    	GameHolder.SoundPlayer.play(2, 1.0f, true);
		// Stats are loaded before a retry counter changes and saved right after. Example:
		// inputMode 3 raises mode3Retries by 1; a mode outside 1 to 5 changes no counter but is
		// still saved.
		LevelManager.loadStats();
		if(GameHolder.GameConfig.inputMode==1) {
			Main.mode1Retries = Main.mode1Retries+1;
		}
		if(GameHolder.GameConfig.inputMode==2) {
			Main.mode2Retries = Main.mode2Retries+1;
		}
		if(GameHolder.GameConfig.inputMode==3) {
			Main.mode3Retries = Main.mode3Retries+1;
		}
		if(GameHolder.GameConfig.inputMode==4) {
			Main.mode4Retries = Main.mode4Retries+1;
		}
		if(GameHolder.GameConfig.inputMode==5) {
			Main.mode5Retries = Main.mode5Retries+1;
		}
		LevelManager.saveStatsToPreferences();
		
		//Reset Time Values
		GameHolder.GameConfig.kickTime = GameHolder.GameConfig.maxTime*1000L;
		// Second-based settings become millisecond values; the 1000L literal makes the product a
		// long, so large settings do not overflow int. Example: spawnDelaySeconds 30 gives
		// voidTime 30000.
		GameHolder.GameConfig.voidTime = GameHolder.GameConfig.spawnDelaySeconds*1000L;
		GameHolder.GameConfig.weightIndex = GameHolder.GameConfig.spawnRate;
		GameHolder.GameConfig.timeout = GameHolder.GameConfig.speedUpSeconds*1000L;
		GameHolder.GameConfig.xBaseTime = GameHolder.GameConfig.bonusDelaySeconds*1000L;
		GameHolder.GameConfig.yLimit = GameHolder.GameConfig.bonusRate;
		GameHolder.GameConfig.nearestTime = GameHolder.GameConfig.hintDelaySeconds*1000L;
		GameHolder.GameConfig.finalTime = GameHolder.GameConfig.penaltySeconds*1000L;
		// Each reference time is a separate clock read taken at the click, so the four values can
		// differ by a few milliseconds.
		GameHolder.GameConfig.spanTime = System.currentTimeMillis();
		GameHolder.GameConfig.mistakeTime = System.currentTimeMillis();
		GameHolder.GameConfig.startTime = System.currentTimeMillis();
		GameHolder.GameConfig.endTime = System.currentTimeMillis();
		GameHolder.GameConfig.waitTime = GameHolder.GameConfig.targetDurationSeconds*1000L;
		GameHolder.GameConfig.xOrigin = GameHolder.GameConfig.comboCount;
		GameHolder.GameConfig.tickDelay = GameHolder.GameConfig.targetIntervalSeconds*1000L;
		GameHolder.GameConfig.streakCount = 0;
		GameHolder.GameConfig.tutorialOn = false;
		GameHolder.GameConfig.useSounds = false;
		GameHolder.GameConfig.xTime = GameHolder.GameConfig.streakIntervalSeconds*1000L;
		
		GameHolder.GameConfig.yCountLimit = GameHolder.GameConfig.streakChance;
		GameHolder.GameConfig.zOrder = 0;
		
		//Reset Boolean Values
		GameHolder.GameConfig.inverted = false;
		GameHolder.GameConfig.jokerOn = false;
		GameHolder.GameConfig.hardMode = false;
		GameHolder.GameConfig.gravityOn = true;
		
		GameHolder.GameConfig.dialogText = "";
		GameHolder.GameConfig.errorText = "";
		
		GameHolder.GameConfig.frameCount = 0;
		GameHolder.GameConfig.gapIndex = 0;
		GameHolder.GameConfig.hoverIndex = 0;
		GameHolder.GameConfig.zeroIndex = 0;
		GameHolder.GameConfig.iconIndex = 0;
		GameHolder.GameConfig.joinCount = 0;
		GameHolder.GameConfig.killTime = 0;
		GameHolder.GameConfig.nameIndex = 0;
		GameHolder.GameConfig.matchCount = 0;
		GameHolder.GameConfig.delayFrames = 0;
		GameHolder.GameConfig.itemCount = 0;
		GameHolder.GameConfig.emptyCells = 0;
		GameHolder.GameConfig.firstRow = 0;
		
		// playerScores is cleared for indexes 1 to 5 only; index 0 keeps its value, and scoreIndex
		// restarts at 1.
		for(int i=1;i<=5;i++) {
			GameHolder.GameConfig.playerScores[i] = 0;
		}
		GameHolder.GameConfig.scoreIndex = 1;
		GameHolder.GameConfig.xStep = 1;
		
		GameHolder.GameConfig.yellowFlag = false;
		GameHolder.GameConfig.textTitle = "";
		
		// Arrays.fill keeps the existing arrays and their lengths; wordList entries become null
		// until refilled.
		Arrays.fill(GameHolder.GameConfig.wordLengths,0);
		Arrays.fill(GameHolder.GameConfig.wordList,null);
		
		GameHolder.GameConfig.shortMisses = 0;
		GameHolder.GameConfig.mediumMisses = 0;
		GameHolder.GameConfig.entryCount = 0;
		GameHolder.GameConfig.shortHits = 0;
		GameHolder.GameConfig.mediumHits = 0;
		GameHolder.GameConfig.longHits = 0;
		
		Arrays.fill(GameHolder.GameConfig.shortMissesByLength,0);
		Arrays.fill(GameHolder.GameConfig.mediumMissesByLength,0);
		Arrays.fill(GameHolder.GameConfig.longMissesByLength,0);
		Arrays.fill(GameHolder.GameConfig.lengthLimits,0);
		Arrays.fill(GameHolder.GameConfig.maxLengths,0);
		Arrays.fill(GameHolder.GameConfig.nodeLimits,0);		
		GameHolder.GameConfig.pageIndex = 1;
		
		// Each slot clears its grid cell before the slot is zeroed, because the cell coordinates
		// come from numberSlots and orderSlots; in the other order only cell [0][0] would be
		// cleared. The bound is inclusive: a 4 by 4 puzzle visits i = 0 to 16, so both slot arrays
		// need at least 17 entries.
		for(int i=0;i<=GameHolder.GameConfig.puzzleRows*GameHolder.GameConfig.puzzleCols;i++) {
			GameHolder.GameConfig.isVisitedGrid[GameHolder.GameConfig.numberSlots[i]][GameHolder.GameConfig.orderSlots[i]] = false;
			GameHolder.GameConfig.numberSlots[i] = 0;
			GameHolder.GameConfig.orderSlots[i] = 0;
		}
		GameHolder.GameConfig.mapCount = 0;
		
		//Reset String Values
		GameHolder.GameConfig.currentWord = "";
		
		GameHolder.GameConfig.kindCount = 0;
		GameHolder.GameConfig.letterTotal = 0;
		
		for(int i=0;i<=GameHolder.GameConfig.levelScores.length-1;i++) {
			GameHolder.GameConfig.levelScores[i] = 0;
		}
		
		GameHolder.GameConfig.yAllowed = false;
		GameHolder.GameConfig.zoomLocked = false;
		
		// The keep-screen-on flag is set on Main's window here and nothing in this method clears
		// it.
		main.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Achievement ids are read again for every new game, and the helper is closed right after
		// the read.
		GameHolder.AchievementHelper helper =  new GameHolder.AchievementHelper(Palabras.getAppContext());
		GameHolder.GameConfig.achievementIds = helper.loadIds();
		helper.close();
		
		GameHolder.GameConfig.qualityHigh = false;
		GameHolder.GameConfig.vibrateOn = false;
		GameHolder.GameConfig.zoomFlag = false;
		
		GameHolder.GameConfig.wonTime = System.currentTimeMillis();
		GameHolder.GameConfig.versionTime = System.currentTimeMillis();
		GameHolder.GameConfig.lastAttemptTime = System.currentTimeMillis();
		GameHolder.GameConfig.prevTime = System.currentTimeMillis();
		Arrays.fill(GameHolder.GameConfig.streakFlags, false);
		GameHolder.GameConfig.separatorText = " ";
		GameHolder.GameConfig.checkEnabled = true;		
		GameHolder.GameConfig.redrawFlag = false;
		GameHolder.GameConfig.soundOn = false;
		GameHolder.GameConfig.tickFlag = false;
		GameHolder.GameConfig.wordCount = 0;		
		GameHolder.GameConfig.xCoord = 0;
		GameHolder.GameConfig.yCount = 0;
		GameHolder.GameConfig.zoneCount = 0;
		GameHolder.GameConfig.attempts = 0;
		GameHolder.GameConfig.bestScore = 0;
		GameHolder.GameConfig.correctCount = 0;
		GameHolder.GameConfig.deathCount = 0;
		// These three counters restart at 1, not 0, unlike the counters around them.
		GameHolder.GameConfig.guessCount = 1;
		GameHolder.GameConfig.errorCount = 1;
		GameHolder.GameConfig.foundCount = 1;
		GameHolder.GameConfig.musicOn = false;
		GameHolder.GameConfig.resetFlag = false;
		
		Main.updateTotalTime();
		
		dialog.dismiss();
		main.stopCurrentGameSound();
		main.setupGameLayout();
	}
}
