/*
 * Runs the game loop for a word puzzle in which the player puts scrambled letter tiles back into
 * order. run() records the view's size once, can set up a fresh round, and then repeats while
 * running is true: it draws a frame, calls updateGame, counts down the round clock in
 * GameConfig.kickTime and flags the game as over when that clock runs out. All game state lives in
 * static GameConfig fields that this thread reads and writes, and the only lock it takes is the
 * surface holder's monitor while drawing. updateGame sends a submitted arrangement to checkAnswer
 * and, once the word is solved, scores it with awardWordPoints; it also serves pending actions 4,
 * 5 and 6, and each new word comes from nextWord and is scrambled by scramble. Once the game is
 * over on screen 2 with a positive score, recordScore places that score in the level's record
 * table.
 */
package com.BelveTro.Palabras;

import android.graphics.Canvas;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

/**
 * The loop in run() continues only while running is true, and running starts false, so
 * setRunning(true) has to come before start(); otherwise run() does its setup and returns at once.
 */
public class GameThread extends Thread {

	/**
	 * volatile makes a change made by another thread visible at the loop's next check.
	 */
	private volatile boolean running = false;

	/**
	 * Supplies the SurfaceHolder whose canvas render locks, and the onDraw that fills each frame.
	 */
	private final GameView view;

	/**
	 * Holds the letter that the hint in action 6 moves into place; it is written and read only
	 * inside that block.
	 */
	String pendingLetter;

	/**
	 * Scratch formatter that recordScore replaces each time it needs a date or a time pattern.
	 */
	SimpleDateFormat dateFormat;

	Date date;
	
	/**
	 * This stays fixed for the thread's life and seeds seededRandom, which scramble shares.
	 */
	long seed = System.currentTimeMillis(); 
	/**
	 * One sequence drives scramble's swaps, the reshuffle in action 5 and the hint choice in
	 * action 6, so all three consume values from the same stream.
	 */
	Random seededRandom = new Random(seed);

	/**
	 * A separate source used only by nextWord to vary the requested word length, so word choice
	 * does not shift the scramble sequence.
	 */
	final Random random = new Random();
	
	/**
	 * Last date or time string that recordScore formatted before storing it in the table.
	 */
	String lastFormatted;
	
    long lastDrawTime; // for controlling the framerate
    
    long frameDelay; // actual frame delay
    
    /**
     * Target frame periods used by render: 100 ms gives about 10 frames a second and 20 ms about
     * 50.
     */
    long slowFrameMs = 100;
    long fastFrameMs = 20;
    /**
     * Treats the rounded rotationAngle as the score and inserts it into the table
     * boardStrings[cellIndex - 1], whose rows 1..alertLimit keep the score as text in column 4.
     * Every stored score in that range must parse as an int, or parseInt throws. yAllowed is set
     * first so the records block in run() is not entered again, even when this returns early with
     * no record.
     */
    private void recordScore() {
        // Columns 1 to 14 of a row move together when rows shift; column 0 is never copied.
        int SCORE_COLS = 14;
        GameConfig.yAllowed = true;
        int score = Math.round(GameConfig.rotationAngle);
        int position = 0;

        // Picks the first row whose stored score is strictly lower, so ties keep the older entry:
        // with stored 900, 700, 500 and a score of 800, position becomes 2.
        for (int i = 1; i <= GameConfig.alertLimit; i++) {
            int existing = Integer.parseInt(
                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4]
            );

            if (score > existing && position == 0) {
                position = i;
            }
        }

        // Position stays 0 when no row is beaten, and then nothing is stored or saved.
        if (position <= 0) {
            return; // not a new high score
        }

        // zoomLocked is set only when the score makes the table.
        GameConfig.zoomLocked = true;

        // shift lower rows down
        for (int i = GameConfig.alertLimit - 1; i >= position; i--) {
            // Copies from the bottom up: with alertLimit 10 and position 3, rows 9→10, 8→9 … 3→4.
            // Each row is copied before it is overwritten, and the old last row drops out.
            System.arraycopy(
                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i], 1,
                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i + 1], 1,
                    SCORE_COLS
            );
        }

        // store the entry text and date
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][1] = GameConfig.pendingText;

        // Column 2 gets the date as dd/MM/yyyy in the device's default time zone.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        date = new Date();
        lastFormatted = dateFormat.format(date);
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][2] = lastFormatted;

        // store time of day and score
        dateFormat = new SimpleDateFormat("HH:mm");
        // A second clock read feeds the HH:mm time in column 3, so date and time come from
        // separate instants.
        date = new Date();
        lastFormatted = dateFormat.format(date);
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][3] = lastFormatted;
        // Stored as text, which keeps the table all strings and lets the scan above parse it on
        // the next game.
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][4] = score + "";

        // Columns 5 to 11 take a snapshot of game counters as they stand at game over. dialogText
        // is the word checkAnswer last saw as longer, errorText the word awardWordPoints credited
        // with the best bonus, and gapIndex, zeroIndex and iconIndex go up once per solve, skip
        // and reshuffle.
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][5] = GameConfig.dialogText;
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][6] = GameConfig.errorText;
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][7] = GameConfig.frameCount + "";
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][8] = GameConfig.gapIndex + "";
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][9] = GameConfig.zeroIndex + "";
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][10] = GameConfig.iconIndex + "";
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][11] = GameConfig.joinCount + "";

        // killTime is the total milliseconds of play. For example, 3 725 000 ms gives 3725 s,
        // which is 1 h, 2 min and 5 s.
        long totalSec = GameConfig.killTime / 1000;
        long hours = totalSec / 3600;
        long minutes = totalSec / 60 % 60;
        long seconds = totalSec % 60;

        String timeText = "";
        // The second test also holds below 60 000 ms and overwrites the result, so any time under
        // an hour comes out as mm:ss, e.g. 45 000 ms → "00:45". Prefixing "0" and keeping the last
        // two characters pads single digits: 5 → "05", 42 → "42".
        if (GameConfig.killTime < 60000) {
            timeText = ("0" + seconds).substring(("0" + seconds).length() - 2);
        }
        if (GameConfig.killTime < 3600000) {
            timeText = ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" +
                    ("0" + seconds).substring(("0" + seconds).length() - 2);
        }
        if (GameConfig.killTime >= 3600000) {
            // An hour or more gives h:mm:ss, e.g. 3 725 000 ms → "1:02:05", with hours left
            // unpadded.
            timeText = hours + ":" +
                    ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" +
                    ("0" + seconds).substring(("0" + seconds).length() - 2);
        }

        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][12] = timeText;
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][13] = " ";
        // zOrder goes up once per hint in action 6, so column 14 holds the number of hints used.
        GameConfig.boardStrings[GameConfig.cellIndex - 1][position][14] = "" + GameConfig.zOrder;

        // Position can only be 1..alertLimit at this point, so the triple sound plays for every
        // record. The three 300 ms sleeps block this thread, so no frame is drawn for about 0.9 s.
        if (position <= GameConfig.alertLimit) {
            SoundPlayer.play(10, 1f, true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            SoundPlayer.play(10, 1f, true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            SoundPlayer.play(10, 1f, true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Saves the updated table for this level once the new row is in place.
        LevelManager.saveRecords2(GameConfig.cellIndex);
    }
	/**
	 * Scores currentWord tile by tile. Lowercase l and r are the single tiles standing for LL and
	 * RR and score 8, like Ñ, J and X; any character not listed scores 0. Example: "CASA" gives C
	 * 3 + A 1 + S 1 + A 1 = 6.
	 */
	private void awardWordPoints() {
        int totalPoints = 0;

        for (int i = 1; i <= GameConfig.currentWord.length(); i++) {
            // Loops with 1-based i, so substring(i - 1, i) takes one character at a time.
            String letter = GameConfig.currentWord.substring(i - 1, i);
            int value = 0;

            // The letter lists do not overlap, so at most one branch adds to value, and += ends up
            // as that list's score.
            if (letter.equals("A") || letter.equals("E") || letter.equals("I") ||
                    letter.equals("L") || letter.equals("N") || letter.equals("O") ||
                    letter.equals("R") || letter.equals("S") || letter.equals("T") ||
                    letter.equals("U")) {
                value = 1;
            }

            if (letter.equals("D") || letter.equals("G")) {
                value += 2;
            }

            if (letter.equals("B") || letter.equals("C") || letter.equals("M") || letter.equals("P")) {
                value += 3;
            }

            if (letter.equals("F") || letter.equals("H") || letter.equals("V") ||
                    letter.equals("W") || letter.equals("Y")) {
                value += 4;
            }

            if (letter.equals("K")) {
                value += 5;
            }

            if (letter.equals("Ñ") || letter.equals("J") || letter.equals("l") ||
                    letter.equals("r") || letter.equals("X")) {
                value += 8;
            }

            if (letter.equals("Q") || letter.equals("Z")) {
                value += 10;
            }

            totalPoints += value;
        }
        // The three score achievements are tested before this word's bonus is added below, so a
        // crossing made by this word is only seen on a later call.
        AchievementHelper achievement = new AchievementHelper(Palabras.getAppContext());

            // An unlock is tried only while its achievementIds entry is 0. Thresholds of 1000,
            // 2500 and 5000 points apply only when cellIndex is 1.
            if (GameConfig.achievementIds[62] == 0) {
                if (GameConfig.rotationAngle >= 1000 && GameConfig.cellIndex == 1) {
                    achievement.unlock(62);
                }
            }
            if (GameConfig.achievementIds[63] == 0) {
                if (GameConfig.rotationAngle >= 2500  && GameConfig.cellIndex == 1) {
                    achievement.unlock(63);
                }
            }
            if (GameConfig.achievementIds[64] == 0) {

                if (GameConfig.rotationAngle >= 5000 && GameConfig.cellIndex == 1) {
                    achievement.unlock(64);
                }
            }

        int bonusPoints = 0;
        // Only inputMode 3 earns points here. The bonus is the letter total times queryText's
        // length, which counts LL and RR as two letters: "CASA" scores 6 × 4 = 24 and shows "+
        // 24".
        if (GameConfig.inputMode == 3) {
            bonusPoints = (int) ((float) totalPoints * GameConfig.queryText.length());
            GameConfig.rotationAngle += bonusPoints;
            GameConfig.promptText = "+ " + Math.round(bonusPoints);
        }

        // frameCount keeps the largest single-word bonus, replaced only by a strictly larger one.
        // errorText keeps that word with l and r written back as LL and RR for display.
        if ((float) bonusPoints > (float) GameConfig.frameCount) {
            GameConfig.frameCount = Math.round((float) bonusPoints);
            GameConfig.errorText = GameConfig.currentWord.replace("l", "LL");
            GameConfig.errorText = GameConfig.errorText.replace("r", "RR");
        }

        // kickTime is the clock run() counts down. A solved word adds finalTime plus 1000 ms ×
        // unitSpeed per letter of the expanded word, capped at levelTime. Example: "CAlE" expands
        // to "CALLE", 5 letters, so with unitSpeed 0.5 it adds 2500 ms on top of finalTime.
        GameConfig.kickTime += GameConfig.finalTime;

        int modifiedLength =
                GameConfig.currentWord
                        .replace("l", "LL")
                        .replace("r", "RR")
                        .length();

        GameConfig.kickTime += (long) (modifiedLength * 1000 * GameConfig.unitSpeed);
        if (GameConfig.kickTime > GameConfig.levelTime) {
            GameConfig.kickTime = GameConfig.levelTime;
        }

        // levelScores counts solved words by expanded length, and any length beyond the last index
        // goes into the last slot.
        if (modifiedLength > GameConfig.levelScores.length - 1) {
            GameConfig.levelScores[GameConfig.levelScores.length - 1]++;
        } else {
            GameConfig.levelScores[modifiedLength]++;
        }
    }

	/**
	 * Asks the word database for a random word whose argument is xPosition plus a random offset
	 * below a bound set by cellIndex: 8, 7, 6 and 5 for levels 1 to 4. With cellIndex 2 and
	 * xPosition 4, the argument ranges over 4..10. Any other cellIndex leaves the bound at 0, and
	 * Random.nextInt(0) throws IllegalArgumentException.
	 */
	private String nextWord() {
        int difficultyThreshold = 0;

        WordDatabaseHelper helper = new WordDatabaseHelper(Palabras.getAppContext());

        helper = new WordDatabaseHelper(Palabras.getAppContext());
        helper.openDatabase();

        if (GameConfig.cellIndex == 4) {
            difficultyThreshold = 5;
        }
        if (GameConfig.cellIndex == 3) {
            difficultyThreshold = 6;
        }
        if (GameConfig.cellIndex == 2) {
            difficultyThreshold = 7;
        }
        if (GameConfig.cellIndex == 1) {
            difficultyThreshold = 8;
        }

        String result = helper.randomWord(
                random.nextInt(difficultyThreshold) + GameConfig.xPosition);

        // Each call opens and closes its own database connection, so nothing stays open between
        // words.
        helper.close();
        return result;
    }

	/**
	 * Acts only when redrawFlag is set. It returns true when tickFlag is also set, which makes
	 * run() skip recordScore. Otherwise it rewrites the file "Game<inputMode>-<cellIndex>.txt",
	 * e.g. "Game3-2.txt" for mode 3 on level 2, and returns false.
	 */
	private boolean loadSavedGame() {
        if (GameConfig.redrawFlag) {

            if (GameConfig.tickFlag) {
                return true;
            }

            String fileName = null;

            if (GameConfig.inputMode == 1) {
                fileName = "Game1";
            }
            if (GameConfig.inputMode == 2) {
                fileName = "Game2";
            }
            if (GameConfig.inputMode == 3) {
                fileName = "Game3";
            }

            if (GameConfig.cellIndex == 1) {
                fileName = fileName + "-1.txt";
            }
            if (GameConfig.cellIndex == 2) {
                fileName = fileName + "-2.txt";
            }
            if (GameConfig.cellIndex == 3) {
                fileName = fileName + "-3.txt";
            }
            if (GameConfig.cellIndex == 4) {
                fileName = fileName + "-4.txt";
            }

            LevelManager.rewriteWithHash(fileName);
        }
        return false;
    }

	/**
	 * Reports whether two tiles not marked in usedLetters hold different characters. usedLetters
	 * is 1-based, so tile a maps to usedLetters[a + 1]. "AAB" with nothing used gives true, "AAA"
	 * gives false, and a word with one free tile left gives false. The reshuffle in action 5 loops
	 * until the order changes, so it needs such a pair to exist.
	 */
	private boolean canReshuffle() {
        String tiles = GameConfig.prefixText;
        for (int a = 0; a < tiles.length(); a++) {
            for (int b = a + 1; b < tiles.length(); b++) {
                if (!GameConfig.usedLetters[a + 1] && !GameConfig.usedLetters[b + 1]
                        && tiles.charAt(a) != tiles.charAt(b)) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * Builds prefixText, the tile order shown to the player, from valueNames[1] while queryText
	 * keeps the word as stored. It collapses LL and RR into single tiles l and r, then applies 49
	 * random swaps. It always returns true, so the callers' while (!ready) loops run it exactly
	 * once. valueNames[1] must not be empty, because nextInt(0) throws.
	 */
	private boolean scramble() {

        LevelManager.initLetterFrequencies();

        // Use the chosen word as the base
        GameConfig.prefixText = GameConfig.valueNames[1];
        GameConfig.queryText = GameConfig.valueNames[1];

        // Normalize LL / RR
        GameConfig.prefixText = GameConfig.prefixText.replace("LL", "l");
        GameConfig.prefixText = GameConfig.prefixText.replace("RR", "r");

        // Multiple random swaps
        for (int i = 1; i < 50; i++) {

            // a and b are drawn independently, so a pick with a == b leaves that round's order
            // unchanged.
            int a = seededRandom.nextInt(GameConfig.prefixText.length());
            int b = seededRandom.nextInt(GameConfig.prefixText.length());

            char[] chars = GameConfig.prefixText.toCharArray();

            char temp = chars[a];
            chars[a] = chars[b];
            chars[b] = temp;

            GameConfig.prefixText = String.valueOf(chars);
        }

        // Ensure the scrambled word differs from the original
        if (GameConfig.queryText.replace("LL", "l").replace("RR", "r").equals(GameConfig.prefixText)) {

            // queryText keeps LL and RR while prefixText holds l and r, so queryText is collapsed
            // the same way before comparing. The loop below needs at least two tiles for a and b
            // to differ.
            int a = 0;
            int b = 0;

            // pick two different positions
            while (a == b) {
                // Positions are drawn 1-based and used minus one below, so they cover every tile
                // index.
                a = seededRandom.nextInt(GameConfig.prefixText.length()) + 1;
                b = seededRandom.nextInt(GameConfig.prefixText.length()) + 1;
            }

            char[] chars = GameConfig.prefixText.toCharArray();

            char temp = chars[a - 1];
            chars[a - 1] = chars[b - 1];
            chars[b - 1] = temp;

            GameConfig.prefixText = String.valueOf(chars);
        }

        // Callers loop until this is true, which happens on the first call.
        return true;
    }


	/**
	 * Draws one frame and pads it to a target period. A null canvas means the surface is not
	 * ready: that frame is skipped with no sleep. Both the drawing and the sleep happen inside the
	 * holder's monitor, so a thread wanting that monitor waits out the pause as well. Exceptions
	 * from drawing are swallowed. Callers in this class pass only 0 or 1; any other value would
	 * reuse the last frameDelay.
	 */
	private void render(int skipSleep) {
        

		Canvas canvas = null;
        try {
            // lock canvas for drawing
            canvas = view.getHolder().lockCanvas();
            if (canvas != null) {
                // lock here to be sure no other thread writes at the same time
                synchronized (view.getHolder()) {

                        // Stamped before onDraw, so the time spent drawing is taken off the pause.
                        lastDrawTime = System.currentTimeMillis();
                        // all the drawing happens here
                        view.onDraw(canvas);
                       
                    
                        

                        // With skipSleep 0 the frame is padded to slowFrameMs and with 1 to
                        // fastFrameMs, so a 7 ms draw sleeps 93 or 13 ms.
                        if (skipSleep == 0) {
                            frameDelay = slowFrameMs
                                    - (System.currentTimeMillis() - lastDrawTime);
                        }

                        if (skipSleep == 1) {
                            frameDelay = fastFrameMs
                                    - (System.currentTimeMillis() - lastDrawTime);
                        }

                        try {
                            // A draw longer than the period makes frameDelay zero or negative, and
                            // then the next frame starts without sleeping.
                            if (frameDelay > 0)
                                sleep(frameDelay);
                        } catch (Exception e) {
                        }
                    
                }
            }
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                try {
                    // Runs in finally, so the canvas is posted and released even when onDraw
                    // throws.
                    view.getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    
		
	}





	/**
	 * Checks the current tile order. It clears iconVisible and pauseFlag and draws once first,
	 * which can sleep up to 100 ms. Only inputMode 3 checks anything: other modes end with
	 * iconVisible true and no result. Results: pauseFlag set means solved; iconVisible false with
	 * queueTime stamped means the order differs from the target; sound 7 with joinCount
	 * incremented means the order matched the target but verifySaveFile said no.
	 */
	private void checkAnswer() {

        GameConfig.iconVisible = false;
        GameConfig.pauseFlag = false;
        render(0);
        String attempt = null;
        String expected = null;
        boolean valid = false;

        if (GameConfig.inputMode == 3) {
            // In mode 3 the attempt is the tile order itself, with l and r standing for LL and RR.
            GameConfig.currentWord = GameConfig.prefixText;
        }

        // contains is case-sensitive, so only the uppercase pairs trigger the early return; the
        // single l and r tiles do not.
        boolean hasLL = GameConfig.currentWord.contains("LL");
        boolean hasRR = GameConfig.currentWord.contains("RR");

        if (hasLL || hasRR) {
            GameConfig.iconVisible = true;
            GameConfig.joinCount++;
            return;
        } else {
            if (GameConfig.inputMode == 3) {
                // Expands l and r back to LL and RR so the attempt is spelled the way the stored
                // word is.
                attempt = GameConfig.currentWord
                        .replace("r", "RR")
                        .replace("l", "LL");
            }


            if (GameConfig.inputMode == 3) {


                // The result of verifySaveFile decides validity, unless the target comparison
                // below overrides it.
                valid = LevelManager.verifySaveFile(attempt);

            }




            // Set before the comparison as the default outcome; only the mismatch path turns it
            // off again.
            GameConfig.iconVisible = true;

            if (GameConfig.inputMode == 3) {
                expected = GameConfig.queryText
                        .replace("r", "RR")
                        .replace("l", "LL");

                // A mismatch with the target overrides the check result and stamps queueTime.
                if (attempt.equals(expected) == false) {
                    GameConfig.iconVisible = false;
                    GameConfig.queueTime = System.currentTimeMillis();
                    valid = false;
                }
            }

            // Solved: pauseFlag tells updateGame to score the word and deal a new one on this same
            // pass.
            if (valid) {

                GameConfig.zeroSeen = true;
                GameConfig.pauseFlag = true;
                GameConfig.hideTime = System.currentTimeMillis();
                // Clears the key grid over rows 1..puzzleRows and columns 1..2 × puzzleCols, so
                // the arrays must reach those indices.
                for (int i = 1; i <= GameConfig.puzzleRows; i++) {
                    for (int j = GameConfig.puzzleCols * 2; j >= 1; j--) {
                        GameConfig.keyGrid[i][j] = " ";
                    }
                }
                GameConfig.menuIndex = 0;
                GameConfig.iconVisible = true;
                GameConfig.gapIndex++;
                // In mode 3 a valid result implies attempt equals expected, so storing expected
                // keeps the same word. dialogText ends up holding the longest word solved so far.
                if (attempt.length() > GameConfig.dialogText.length()) {
                    GameConfig.dialogText = expected;
                }
                SoundPlayer.play(9, 1f, true);

            } else if (GameConfig.inputMode == 3 && attempt.equals(expected)) {

                // The arrangement spells the target but was not accepted. The attempt is counted
                // in joinCount, and zeroSeen is cleared.
                SoundPlayer.play(7, 1f, true);
                GameConfig.joinCount++;
                GameConfig.zeroSeen = false;

            }
        }
    }




	/**
	 * Per-pass game step called by run() while the game is not over. It updates the elapsed times
	 * and draws one frame. It then handles a submit request, runs the solved path (score, new
	 * word, reset boards, achievements) and carries out at most one of each pending action 4, 5
	 * and 6.
	 */
	private void updateGame() {
        // lastAttemptTime counts from startTime, which is reset when a round starts and on a skip;
        // wonTime counts from spanTime, which is reset when a round starts and on a reshuffle.
        GameConfig.lastAttemptTime = System.currentTimeMillis() - GameConfig.startTime;
        GameConfig.wonTime = System.currentTimeMillis() - GameConfig.spanTime;

        // The fast 20 ms frame is used while any of these flags is set or off screen 2. run()
        // clears isInputLocked, borderOn and captureFlag later in the same pass, so for those
        // flags the fast rate lasts for the pass that saw them.
        if (GameConfig.resetFlag
                || (GameConfig.isInputLocked)
                || GameConfig.borderOn
                || GameConfig.captureFlag
                || GameConfig.screen != 2) {

            render(1);

        } else {

            render(0);
        }

       

        // noSound acts as a submit request and is acted on only while iconVisible is false. A
        // submit that does not solve plays sound 7, sets musicOn, clears the request and resets
        // guessCount. guessCount therefore counts solves since the last failed submit.
        if (GameConfig.noSound) {
            if (GameConfig.iconVisible == false) {
                checkAnswer();
                if (!GameConfig.pauseFlag) {
                    SoundPlayer.play(7, 1f, true);
                    GameConfig.musicOn = true;
                    GameConfig.noSound = false;
                    GameConfig.guessCount = 0;
                }
            }
        }

        // Solved path: it runs on the same pass that checkAnswer set pauseFlag.
        if (GameConfig.pauseFlag) {

            GameConfig.queueTime = 0L;

            // Points and clock time are awarded only when undoEnabled is false.
            if (!GameConfig.undoEnabled) {
                awardWordPoints();
            }

            GameConfig.quarterTime = System.currentTimeMillis();
            GameConfig.roundOver = true;
            GameConfig.streakCount = 0;
            // Clearing usedLetters frees every tile, so hints and reshuffles on the new word start
            // with nothing locked.
            Arrays.fill(GameConfig.usedLetters, false);

            System.currentTimeMillis();
            GameConfig.valueNames[1] = nextWord();

            System.currentTimeMillis();

            // scramble returns true at once, so this deals the new word's order in one call.
            boolean ready = false;
            while (!ready) {
                ready = scramble();
            }

            System.currentTimeMillis();
            SoundPlayer.play(6, 1f, true);

            for (int i = 1; i <= GameConfig.puzzleRows; i++) {
                for (int j = 1; j <= GameConfig.puzzleCols; j++) {
                    GameConfig.isVisitedGrid[i][j] = false;
                }
            }

            for (int i = 1; i <= GameConfig.puzzleRows; i++) {
                for (int j = 1; j <= GameConfig.puzzleCols * 2; j++) {
                    GameConfig.keyGrid[i][j] = " ";
                }
            }

            // currentWord mirrors the new tile order until the player changes it.
            GameConfig.currentWord = GameConfig.prefixText;

            // The slot arrays are 1-based up to puzzleRows × puzzleCols.
            for (int k = 1; k <= GameConfig.puzzleRows * GameConfig.puzzleCols; k++) {
                GameConfig.numberSlots[k] = 0;
                GameConfig.orderSlots[k] = 0;
            }

            GameConfig.mapCount = 0;
            GameConfig.checkEnabled = false;
            GameConfig.resetFlag = false;
            GameConfig.zeroSeen = false;
            GameConfig.pauseFlag = false;
            GameConfig.musicOn = false;
            GameConfig.noSound = false;
            GameConfig.separatorText = " ";
            AchievementHelper achievement = new AchievementHelper(Palabras.getAppContext());
            // All three counters go up on each solve but reset in different places. A hint zeroes
            // errorCount, a skip zeroes foundCount, and a failed submit zeroes guessCount. So the
            // blocks below reward 11 solves in a row without a hint, without a skip, or without a
            // failed submit, separately for cellIndex 1 to 4. Example: on level 3, the 11th solve
            // in a row without a hint unlocks 52.
            GameConfig.errorCount++; 
            GameConfig.foundCount ++;
            GameConfig.guessCount++;

            if (GameConfig.achievementIds[50] == 0) {
                if ( GameConfig.errorCount >= 11  && GameConfig.cellIndex == 1) {
                    achievement.unlock(50);
                }
            }
            if (GameConfig.achievementIds[51] == 0) {
                if ( GameConfig.errorCount >= 11 && GameConfig.cellIndex == 2) {
                    achievement.unlock(51);
                }
            }
            if (GameConfig.achievementIds[52] == 0) {

                if ( GameConfig.errorCount >= 11   && GameConfig.cellIndex == 3) {
                    achievement.unlock(52);
                }
            }
            if (GameConfig.achievementIds[53] == 0) {
                if (GameConfig.errorCount >= 11  && GameConfig.cellIndex == 4) {
                    achievement.unlock(53);
                }
            }

            if (GameConfig.achievementIds[54] == 0) {

                if ( GameConfig.foundCount >= 11 && GameConfig.cellIndex == 1) {
                    achievement.unlock(54);
                }
            }
            if (GameConfig.achievementIds[55] == 0) {
                if (GameConfig.foundCount >= 11 && GameConfig.cellIndex == 2) {
                    achievement.unlock(55);
                }
            }
            if (GameConfig.achievementIds[56] == 0) {

                if (GameConfig.foundCount >= 11 && GameConfig.cellIndex == 3) {
                    achievement.unlock(56);
                }
            }
            if (GameConfig.achievementIds[57] == 0) {
                if (GameConfig.foundCount >= 11  && GameConfig.cellIndex == 4) {
                    achievement.unlock(57);
                }
            }
            if (GameConfig.achievementIds[58] == 0) {

                if (GameConfig.guessCount >= 11 && GameConfig.cellIndex == 1) {
                    achievement.unlock(58);
                }
            }
            if (GameConfig.achievementIds[59] == 0) {
                if (  GameConfig.guessCount >= 11  && GameConfig.cellIndex == 2) {
                    achievement.unlock(59);
                }
            }
            if (GameConfig.achievementIds[60] == 0) {

                if (  GameConfig.guessCount >= 11 && GameConfig.cellIndex == 3) {
                    achievement.unlock(60);
                }
            }
            if (GameConfig.achievementIds[61] == 0) {
                if (  GameConfig.guessCount >= 11  && GameConfig.cellIndex == 4) {
                    achievement.unlock(61);
                }
            }

        }

        // Cleared on every pass, so whatever sets flashing has to set it again for it to stay on.
        GameConfig.flashing = false;

        // pending action 4: new word with penalty
        if (GameConfig.pendingAction == 4 && !GameConfig.tipShown) {

            // Action 4 waits while tipShown is set, and pendingAction keeps it queued for a later
            // pass. The skip costs xOrigin points unless checkEnabled is set, and always costs
            // waitTime off the clock. For example, xOrigin 50 shows "- 50", while checkEnabled
            // leaves the prompt blank.
            GameConfig.updateFlag = false;
            GameConfig.undoEnabled = true;
            render(0);
            GameConfig.hideTime = System.currentTimeMillis() - 50000;

            if (!GameConfig.checkEnabled) {
                GameConfig.rotationAngle -= (float) GameConfig.xOrigin;
            }

            GameConfig.kickTime -= GameConfig.waitTime;
            GameConfig.quarterTime = System.currentTimeMillis();
            GameConfig.promptText = "- " + GameConfig.xOrigin;

            if (GameConfig.checkEnabled) {
                GameConfig.promptText = "";
            }

            if (GameConfig.xOrigin != 0) {
                GameConfig.roundOver = true;
            }

            // zeroIndex is incremented once per skip; recordScore stores it in column 9.
            GameConfig.zeroIndex++;
            Arrays.fill(GameConfig.usedLetters, false);
            GameConfig.vibrateOn = false;
            GameConfig.undoEnabled = false;
            GameConfig.startTime = System.currentTimeMillis();
            // Captures queryText before nextWord and scramble replace it, so separatorText holds
            // the word being skipped.
            GameConfig.separatorText = GameConfig.queryText;
            GameConfig.valueNames[1] = nextWord();

            boolean ready = false;
            while (!ready) {
                ready = scramble();
            }

            SoundPlayer.play(6, 1f, true);

            GameConfig.streakCount = 0;
            GameConfig.musicOn = false;
            // pendingAction is cleared only after the work is done, so the action runs once per
            // request.
            GameConfig.pendingAction = 0;
            // Zeroing foundCount restarts the 11-solves-without-a-skip achievements.
            GameConfig.foundCount = 0;
            GameConfig.checkEnabled = false;

        }

        // pending action 5: reshuffle the letters with penalty
        if (GameConfig.pendingAction == 5 && !GameConfig.tipShown) {

            // updateFlag is on only for the frame drawn here; it is cleared again below.
            GameConfig.updateFlag = true;
            GameConfig.undoEnabled = false;
            render(0);

            SoundPlayer.play(6, 1f, true);

            // only swap if two unlocked tiles differ; such a pair also means at least 2 letters,
            // and with exactly 2 that neither is used
            if (canReshuffle()) {

                // The starting order is kept so the loop can tell when the tiles have actually
                // moved.
                String original = GameConfig.prefixText;

                // at least 19 swaps, and keep going until the order has changed
                for (int i = 1; i < 20 || original.equals(GameConfig.prefixText); i++) {

                    int a, b;

                    do {
                        // seededRandom keeps its state across calls, so repeated reshuffles of one
                        // word differ.
                        a = seededRandom.nextInt(GameConfig.prefixText.length());
                        b = seededRandom.nextInt(GameConfig.prefixText.length());
                    } while (GameConfig.usedLetters[a + 1] || GameConfig.usedLetters[b + 1]);

                    char[] chars = GameConfig.prefixText.toCharArray();
                    char temp = chars[a];
                    chars[a] = chars[b];
                    chars[b] = temp;

                    GameConfig.prefixText = String.valueOf(chars);
                }
            }

            // The reshuffle costs weightIndex points unless checkEnabled is set, and always costs
            // voidTime off the clock. This holds even when canReshuffle was false and nothing
            // moved.
            if (!GameConfig.checkEnabled) {
                GameConfig.rotationAngle -= (float) GameConfig.weightIndex;
            }

            GameConfig.kickTime -= GameConfig.voidTime;
            GameConfig.quarterTime = System.currentTimeMillis();
            GameConfig.promptText = "- " + GameConfig.weightIndex;

            if (GameConfig.checkEnabled) {
                GameConfig.promptText = "";
            }

            if (GameConfig.weightIndex != 0) {
                GameConfig.roundOver = true;
            }

            GameConfig.currentWord = GameConfig.prefixText;
            GameConfig.pauseFlag = false;
            GameConfig.mapCount = 0;
            GameConfig.kindCount = 0;
            GameConfig.letterTotal = 0;
            GameConfig.timeUp = false;
            GameConfig.updateFlag = false;
            // Resetting spanTime makes wonTime start again from 0.
            GameConfig.spanTime = System.currentTimeMillis();
            GameConfig.pendingAction = 0;
            GameConfig.musicOn = false;
            // iconIndex is incremented once per reshuffle; recordScore stores it in column 10.
            GameConfig.iconIndex++;
        }

        // pending action 6: hint, put one letter in its place
        if (GameConfig.pendingAction == 6 && !GameConfig.tipShown) {

            // Hint: one tile is moved into its correct place and locked there. useSounds and
            // updateFlag are set only for the frame drawn here.
            GameConfig.useSounds = true;
            GameConfig.undoEnabled = false;
            GameConfig.updateFlag = false;
            render(0);

            SoundPlayer.play(6, 1f, true);

            // Compared against the collapsed form, so positions line up tile by tile with
            // prefixText.
            String target = GameConfig.queryText
                    .replace("LL", "l")
                    .replace("RR", "r");

            // Mismatch positions are 1-based starting at slot 1, so mismatchCount - 1 is the
            // number found, and slots 1..11 of this array are the usable ones.
            int[] mismatchPositions = new int[12];
            int mismatchCount = 1;
            boolean done = false;

            for (int i = 1; i <= GameConfig.prefixText.length(); i++) {
                String expected = target.substring(i - 1, i);
                String actual = GameConfig.prefixText.substring(i - 1, i);
                if (!expected.equals(actual)) {
                    mismatchPositions[mismatchCount] = i;
                    mismatchCount++;
                }
            }

         // Case A: No mismatches → pick a random unused position
            if (mismatchCount == 1) {
                // The order already matches, so the hint simply locks one random tile that is not
                // already locked.
                while (!done) {
                    int index = seededRandom.nextInt(GameConfig.prefixText.length()) + 1;
                    if (!GameConfig.usedLetters[index]) {
                        GameConfig.usedLetters[index] = true;
                        done = true;
                    }
                }
                
            } else {
                // Case B: At least one mismatch → pick random mismatch
                int mismatchIndex = seededRandom.nextInt(mismatchCount - 1) + 1;
                pendingLetter = GameConfig.prefixText.substring(
                        mismatchPositions[mismatchIndex] - 1,
                        mismatchPositions[mismatchIndex]
                );

                int p = 0;
                boolean swapped = false;
                
                // The scan looks for the first place where the target has the chosen letter but
                // the tile there differs, then swaps the chosen tile into it.
                while (!swapped) {
                    p++;
                    String targetChar = target.substring(p - 1, p);

                    // only positions where the target has this letter
                    if (!targetChar.equals(pendingLetter)) {
                        
                        continue;
                    }

                    String currentChar =
                            GameConfig.prefixText.substring(p - 1, p);

                    if (!currentChar.equals(targetChar)) {
                        char[] letters =
                                GameConfig.prefixText.toCharArray();

                        letters[mismatchPositions[mismatchIndex] - 1] =
                                letters[p - 1];

                        letters[p - 1] =
                                pendingLetter.charAt(0);

                        GameConfig.prefixText =
                                String.valueOf(letters);

                        swapped = true;
                    }
                }

                // Locks the tile just placed so later reshuffles and hints leave it alone.
                GameConfig.usedLetters[p] = true;
            }

            
            // streakCount counts hints on this word, and remaining is what is left of an allowance
            // of 1, 2 or 3 hints for words under 7, 7 to 9, or over 9 letters. Example: an
            // 8-letter word on its second hint gives 2 - 2 = 0.
            GameConfig.streakCount++;
            int remaining = 0;

            if (GameConfig.queryText.length() < 7) {
                remaining = 1 - GameConfig.streakCount;
            }
            if (GameConfig.queryText.length() > 6 &&
                    GameConfig.queryText.length() < 10) {
                remaining = 2 - GameConfig.streakCount;
            }
            if (GameConfig.queryText.length() > 9) {
                remaining = 3 - GameConfig.streakCount;
            }
            if (remaining == 0) {
                GameConfig.tutorialOn = false;
            }

            // The hint costs yCountLimit points unless checkEnabled is set, and always costs xTime
            // off the clock.
            if (!GameConfig.checkEnabled) {
                GameConfig.rotationAngle -= (float) GameConfig.yCountLimit;
            }

            GameConfig.kickTime -= GameConfig.xTime;
            GameConfig.quarterTime = System.currentTimeMillis();
            GameConfig.promptText = "- " + GameConfig.yCountLimit;

            if (GameConfig.checkEnabled) {
                GameConfig.promptText = "";
            }

            if (GameConfig.yCountLimit != 0) {
                GameConfig.roundOver = true;
            }

            GameConfig.currentWord = GameConfig.prefixText;
            GameConfig.pauseFlag = false;
            GameConfig.mapCount = 0;
            GameConfig.kindCount = 0;
            GameConfig.letterTotal = 0;
            GameConfig.tutorialOn = false;
            GameConfig.useSounds = false;
            GameConfig.musicOn = false;
            GameConfig.pendingAction = 0;
            // zOrder counts hints for the records table. Zeroing errorCount restarts the no-hint
            // solve streak.
            GameConfig.zOrder++;
            GameConfig.errorCount = 0;
            
            
        }
    }



	public void setRunning(boolean run)  {
        // Takes effect at the loop's next check; a pass already under way finishes first.
        running = run;
    }

	public GameThread(GameView view) {
        // Only stores the view; sizes are read when run() starts, not here.
        this.view = view;
    }

	/**
	 * Does the one-time setup, then runs the main loop. Setup records the view's sizes the first
	 * time, while lineOffset is still 0; lineOffset takes the shorter side, so both 1080×1920 and
	 * 1920×1080 give 1080. When drawShadow is false or gravityOn is set, it clears hardMode, and
	 * gravityOn alone also starts a fresh round. Each loop pass draws, updates, advances the
	 * clock, checks for timeout, clears one-shot flags and handles records.
	 */
	@Override
    public void run() {
    
    
    
        // ---------- Initial layout ----------
        if (view.getWidth() < view.getHeight()) {

            if (GameConfig.lineOffset == 0) {
                GameConfig.lineOffset = view.getWidth();
                GameConfig.minimumSize = view.getWidth();
                GameConfig.nightMode = view.getHeight();
            }

        } else {

            if (GameConfig.lineOffset == 0) {
                GameConfig.lineOffset = view.getHeight();
                GameConfig.minimumSize = view.getWidth();
                GameConfig.nightMode = view.getHeight();
            }
        }

        // ---------- Reset flags ----------
        if (!GameConfig.drawShadow || GameConfig.gravityOn) {

            GameConfig.hardMode = false;
            GameConfig.needsRedraw = false;

            if (GameConfig.gravityOn) {

                LevelManager.initLetterFrequencies();

                // Only inputMode 3 draws a new word here; other modes scramble whatever
                // valueNames[1] already holds.
                if (GameConfig.inputMode == 3) {
                    GameConfig.valueNames[1] = nextWord();
                }

                boolean ready = false;
                while (!ready) {
                    ready = scramble();
                }

                // reset visited
                for (int i = 1; i <= GameConfig.puzzleRows; i++) {
                    for (int j = 1; j <= GameConfig.puzzleCols; j++) {
                        GameConfig.isVisitedGrid[i][j] = false;
                    }
                }

                // reset key grid
                for (int i = 1; i <= GameConfig.puzzleRows; i++) {
                    for (int j = 1; j <= GameConfig.puzzleCols * 2; j++) {
                        GameConfig.keyGrid[i][j] = " ";
                    }
                }

                // A fresh round starts with currentWord empty, whereas a solve sets it to the new
                // tile order.
                GameConfig.currentWord = "";

                int totalSlots = GameConfig.puzzleRows * GameConfig.puzzleCols;
                for (int k = 1; k <= totalSlots; k++) {
                    GameConfig.numberSlots[k] = 0;
                    GameConfig.orderSlots[k] = 0;
                }

                GameConfig.mapCount = 0;
                // rotationAngle is the value recordScore stores as the score, so a new round
                // starts at zero points, with every clock stamped at the same moment.
                GameConfig.rotationAngle = 0f;
                GameConfig.startTime = System.currentTimeMillis();
                GameConfig.spanTime = System.currentTimeMillis();
                GameConfig.endTime = System.currentTimeMillis();
                GameConfig.wonTime = 0L;
                GameConfig.lastAttemptTime = 0L;
                GameConfig.hintMode = 0;
            }

            // Cleared so a later start of the loop does not reset the round again.
            GameConfig.gravityOn = false;
        }

        // ---------- Main loop ----------
        LevelManager.initLetterFrequencies();


        while (running) {



            // updateGame draws as well, so a pass where the game is still running draws twice and
            // can sleep up to two frame periods.
            render(0);

           



            // walkTime is zeroed once it is more than 200 ms old.
            if (System.currentTimeMillis() - GameConfig.walkTime > 200L) {
                GameConfig.walkTime = 0L;
            }

            // inverted marks the game as over and is set by the timeout below. From then on
            // updates and the clock stop, but frames keep being drawn.
            if (!GameConfig.inverted) {
                updateGame();
            }

            // jokerOn copies inverted after the update, and the records block requires it.
            GameConfig.jokerOn = GameConfig.inverted;

            if (!GameConfig.inverted) {

                // Moves the clock by the real time since endTime: kickTime counts down, killTime
                // counts total play up, and endTime advances. Sound 8 plays on each change of
                // whole second once 9 or fewer remain, e.g. 10 200 → 9 950 ms goes from 10 to 9
                // and ticks. Integer division truncates toward zero, so a drop from 800 to −100 ms
                // stays at 0 and does not tick.
                long previousSecond = GameConfig.kickTime / 1000L;
                GameConfig.kickTime -= System.currentTimeMillis() - GameConfig.endTime;

                GameConfig.killTime += System.currentTimeMillis() - GameConfig.endTime;
                GameConfig.endTime = System.currentTimeMillis();

                long newSecond = GameConfig.kickTime / 1000L;

                if (previousSecond != newSecond && newSecond <= 9L) {
                    SoundPlayer.play(8, 1.0f, true);
                }
            }

            if (GameConfig.kickTime < 0L || (GameConfig.kickTime == 0L && !GameConfig.hardMode)) {
                // The timeout is held off while a solved word is pending, with iconVisible and
                // pauseFlag both set. A game already over at 0 is not ended again, so a retry that
                // Main starts meanwhile keeps its clock.
                if (!GameConfig.iconVisible || !GameConfig.pauseFlag) {
                    GameConfig.inverted = true;
                    GameConfig.hardMode = true;
                    // Clamped to 0 so the display never shows negative time.
                    GameConfig.kickTime = 0L;
                    // hintMode 2 makes the game-over panel show the word that was ordered.
                    GameConfig.hintMode = 2;
                }
            }

            // isInputLocked and borderOn are one-pass signals: updateGame has already drawn the
            // fast frame for them, so they are cleared here.
            if (GameConfig.isInputLocked) {
                GameConfig.isInputLocked = false;
            }

            if (GameConfig.borderOn) {
                GameConfig.borderOn = false;
            }

            if (GameConfig.doneFlag) {
                GameConfig.doneFlag = false;
            }

            if (GameConfig.captureFlag) {
                // Each capture request writes backup.txt once, and then the flag is dropped.
                LevelManager.saveData("backup.txt");
                GameConfig.captureFlag = false;
            }

            // ---------- Records ----------
            if (GameConfig.hardMode
                    && !GameConfig.yAllowed
                    && GameConfig.jokerOn
                    && GameConfig.screen == 2
                    && GameConfig.rotationAngle > 0f) {

                // The block runs only after a game over on screen 2 with a positive score, and
                // only while yAllowed is false. Both recordScore and the line at the end of this
                // block set yAllowed, so the block runs once until something else clears it.
                boolean tick = loadSavedGame();

                if (!tick) {

                    // Inserts the score into the record table, when it makes the table, and saves
                    // the level's records.
                    recordScore();

                    if (GameConfig.soundOn) {

                        String fileName = null;

                        // Builds the same "Game<inputMode>-<cellIndex>.txt" name as loadSavedGame
                        // and rewrites that file when soundOn is set.
                        if (GameConfig.inputMode == 1) {
                            fileName = "Game1";
                        }
                        if (GameConfig.inputMode == 2) {
                            fileName = "Game2";
                        }
                        if (GameConfig.inputMode == 3) {
                            fileName = "Game3";
                        }

                        if (GameConfig.cellIndex == 1) {
                            fileName = fileName + "-1.txt";
                        }
                        if (GameConfig.cellIndex == 2) {
                            fileName = fileName + "-2.txt";
                        }
                        if (GameConfig.cellIndex == 3) {
                            fileName = fileName + "-3.txt";
                        }
                        if (GameConfig.cellIndex == 4) {
                            fileName = fileName + "-4.txt";
                        }

                        LevelManager.rewriteWithHash(fileName);
                    }
                }

                // Set even when loadSavedGame returned true, so a skipped record is not retried on
                // the next pass.
                GameConfig.yAllowed = true;
            }
        }
    }



}
