/*
 * Runs the game loop for a BoardView on its own thread. Each pass draws a frame through the view's
 * SurfaceHolder, advances round state held in GameConfig's static fields, and runs down the
 * countdown in kickTime. In inputMode 4, generateBoard picks five distinct words, writes them down
 * the columns of hintTable and shuffles letters sideways within rows. solveLetterOrder then
 * estimates the swaps needed to restore them, and updateGame uses that estimate when it awards
 * points for gameMode 5 or applies gameMode 4's deductions. Once the countdown reaches zero the
 * loop stops updating, and on a later pass it ranks the result into the records table through
 * saveHighScore and LevelManager.
 */
package com.BelveTro.Palabras;

import android.graphics.Canvas;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * run reads the view's width and height on start, so the view should already be laid out when the
 * thread is started.
 */
public class GameThread2 extends Thread {

	private final BoardView surfaceView;
	/**
	 * Volatile so that a setRunning call from another thread is seen by run's loop, which checks
	 * it once per pass and so stops after finishing its current frame and update.
	 */
	private volatile boolean running = false;
	long frameStartTime; long sleepTime;
	/**
	 * Frame budgets for drawFrame. A pass that finishes early is padded with sleep to about 100 ms
	 * (roughly ten frames a second) or 20 ms (roughly fifty).
	 */
	long normalFrameMillis = 100;	long fastFrameMillis = 20;

	public void setRunning(boolean b) {
		this.running = b;
	}

    public GameThread2(BoardView surfaceView)
    {
		this.surfaceView = surfaceView;
    }

    SimpleDateFormat dateFormatter; String elements; Date date; long seed = System.currentTimeMillis(); Random r = new Random(seed);
    /**
     * Drives the random row swaps in generateBoard.
     */
    final Random random = new Random();

    /**
     * Ranks the finished game into the records table for the current cellIndex, entries 1 to
     * alertLimit of boardStrings[cellIndex - 1], where field 4 holds each entry's value as text.
     * The value is round(rotationAngle + jitterAmount). It takes the first position whose stored
     * value it strictly beats, so a tie goes below the existing entry. Field 4 must parse as an
     * int, or parseInt throws.
     */
    private void saveHighScore() {
        int e;
        int position = 0;

        // Marks the game as recorded before anything else, so run's end-of-game branch does not
        // come back here even when the value ranks nowhere.
        GameConfig.yAllowed = true;

        // Example: stored values 900, 500 and 300 with e = 600 give position 2. Position 3 is
        // beaten too, but position is already set, so the scan keeps the first hit.
        e = Math.round(GameConfig.rotationAngle + GameConfig.jitterAmount);
        for (int i = 1; i <= GameConfig.alertLimit; i++)
            if (e > Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4]) && (position == 0))
                position = i;

        if (position > 0) {
            GameConfig.zoomLocked = true;
            // Shifts the entries from position downward by one, starting at the bottom so that no
            // entry is overwritten before it is copied. Fields 1 to 14 move and the entry at
            // alertLimit is dropped. Example: with alertLimit 10 and position 3, entry 9 goes to
            // 10, and so on down to 3 going to 4.
            for (int j = (GameConfig.alertLimit - 1); j >= position; j--)
                System.arraycopy(GameConfig.boardStrings[GameConfig.cellIndex - 1][j], 1, GameConfig.boardStrings[GameConfig.cellIndex - 1][j + 1], 1, 14);
            // Fills the freed position with the name from pendingText, the date and time of
            // saving, the value, and the other GameConfig counters as text. Fields 11 to 14 start
            // at "0".
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][1] = GameConfig.pendingText;

            // Date and time use the device's default locale and time zone, which is what
            // SimpleDateFormat and new Date() fall back to.
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            date = new Date();
            elements = dateFormatter.format(date);
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][2] = elements;

            dateFormatter = new SimpleDateFormat("HH:mm");
            date = new Date();
            elements = dateFormatter.format(date);
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][3] = elements;

            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][4] = "" + (Math.round(GameConfig.rotationAngle + GameConfig.jitterAmount));
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][5] = "" + (GameConfig.gapIndex + GameConfig.keyIndex);
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][6] = "" + GameConfig.delayFrames;
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][7] = "" + GameConfig.emptyCells;

            // killTime is the playing time run has accumulated, formatted with two-digit minutes
            // and seconds. Under an hour the second check overrides the first, so 45000 ms becomes
            // 00:45 and 754000 ms becomes 12:34. From an hour up the hours are unpadded, so
            // 3725000 ms gives 1:02:05.
            long millis = GameConfig.killTime;
            long seconds = millis / 1000;
            int hours = (int) (seconds / 3600);
            int minutes = (int) ((seconds / 60) % 60);
            int secondstime = (int) (seconds % 60);
            String timeString = "";
            if (millis < (1000 * 60))
                timeString = ("0" + secondstime).substring(("0" + secondstime).length() - 2);
            if (millis < (1000 * 60 * 60))
                timeString = ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" + ("0" + secondstime).substring(("0" + secondstime).length() - 2);
            if (millis >= (1000 * 60 * 60))
                timeString = hours + ":" + ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" + ("0" + secondstime).substring(("0" + secondstime).length() - 2);
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][8] = timeString;

            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][9] = "" + GameConfig.zeroIndex;
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][10] = "" + GameConfig.firstRow;
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][11] = "0";
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][12] = "0";
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][13] = "0";
            GameConfig.boardStrings[GameConfig.cellIndex - 1][position][14] = "0";
            // Plays three chimes 300 ms apart on this thread, so run's loop draws nothing for
            // about 0.9 s. An interrupt only prints a trace, and the sequence carries on.
            if (position <= GameConfig.alertLimit){
                SoundPlayer.play(10,1, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                SoundPlayer.play(10,1, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                SoundPlayer.play(10,1, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            // Persists the updated table for this cellIndex once the new entry is complete.
            LevelManager.saveRecords2(GameConfig.cellIndex);
        }
    }

    // Works out which column holds each word and the number of moves needed to put the letters in order.
    private void solveLetterOrder(){

        // Works on a copy of the 5x5 letter grid, indexed rowdata[row][column] with index 0
        // unused, so the swaps it simulates never touch hintTable.
        String rowdata[][] = new String[6][6];

        for (int i1 = 1; i1 <= 5; i1++)
            System.arraycopy(GameConfig.hintTable[i1], 1, rowdata[i1], 1, 5);

        // y[word][column] counts the rows where that column already holds the word's letter; a
        // count of 5 means the column spells the word.
        int y[][] = new int[6][6];

        // quotaCounts[word] ends up as the column found to spell that word. It is cleared first,
        // so a word not yet placed reads 0.
        for (int i1 = 1; i1 <= 5; i1++)
            GameConfig.quotaCounts[i1] = 0;

        for (int i1 = 1; i1 <= 5; i1++)
            for (int j1 = 1; j1 <= 5; j1++) {
                int s1 = 0;
                for (int k1 = 1; k1 <= 5; k1++)
                    if (GameConfig.valueNames[i1].substring((k1 - 1), k1).equals(rowdata[k1][j1]))
                        s1++;
                y[i1][j1] = s1;
            }

        boolean slots[] = new boolean[6];
        boolean rows[] = new boolean[6];

        // done stays true only if every word is already spelled by some column. generateBoard
        // reshuffles until no column spells any word, so coming from there the greedy loop below
        // always runs.
        boolean done = true;
        for (int i1 = 1; i1 <= 5; i1++) {
            boolean found = false;
            for (int j1 = 1; j1 <= 5; j1++)
                if (y[i1][j1] == 5) {
                    slots[j1] = true;
                    rows[i1] = true;
                    found = true;
                }
            if (!found)
                done = false;
        }

        // map[word][column] is the estimated number of neighbour swaps needed to make that column
        // spell that word. The value 1000 marks a letter that cannot be brought in, and sums are
        // capped there.
        int map[][] = new int[6][6];

        for (int i1 = 1; i1 <= 5; i1++)
            for (int j1 = 1; j1 <= 5; j1++)
                map[i1][j1] = 1000;

        // For each letter of word f not already in place in column e, the cost is the fewest steps
        // from another column of the same row holding that letter. Steps count the unlocked
        // columns from the source (inclusive) toward e (exclusive). Example: a letter in column 4
        // targeting column 1 with nothing locked counts columns 4, 3 and 2, so 3 swaps. A locked
        // column in between is jumped and not counted.
        for (int e = 1; e <= 5; e++)
            for (int f = 1; f <= 5; f++) {
                int k1 = 0;
                for (int g1 = 1; g1 <= 5; g1++) {
                    int minStep = 1000;
                    String l1 = GameConfig.valueNames[f].substring((g1 - 1), g1);
                    if (!l1.equals(rowdata[g1][e]))

                        for (int h1 = 1; h1 <= 5; h1++)
                            if (e != h1)
                                if (rowdata[g1][h1].equals(l1)) {
                                    int i2 = h1 - e;
                                    int moves = 0;
                                    int j2 = h1;
                                    if (i2 < 0) {
                                        moves = 0;
                                        while (j2 < e) {
                                            if (!slots[j2])
                                                moves++;
                                            j2++;
                                        }
                                    }
                                    if (i2 > 0) {
                                        while (j2 > e) {
                                            if (!slots[j2])
                                                moves++;
                                            j2--;
                                        }
                                    }
                                    if (moves < minStep)
                                        minStep = moves;
                                }

                    if (l1.equals(rowdata[g1][e]))
                        minStep = 0;
                    k1 += minStep;
                }
                // A letter found in no other column adds 1000, so that word/column pair is capped
                // and never looks cheap.
                if (k1 > 1000)
                    k1 = 1000;
                map[f][e] = k1;
            }

        int totalSteps = 0;
        // Greedy loop. Each pass fixes one column by simulating its swaps, locks that column and
        // recomputes all costs. The loop ends when five word/column pairs cost zero.
        while (!done) {

            int minStep = 1000;
            int chosenCol = 0;
            int chosenRow = 0;

            // Picks the cheapest positive cost in an unlocked column, for a word that no column
            // spells yet (its row of map holds no zero). Because the comparison is strict, ties go
            // to the lowest word index and then the lowest column.
            for (int i2 = 1; i2 <= 5; i2++)
                for (int j2 = 1; j2 <= 5; j2++)
                    if ((map[i2][j2] < minStep) && map[i2][j2] > 0)
                        if (!slots[j2]) {
                            boolean flag1 = true;
                            for (int k2 = 1; k2 <= 5; k2++)
                                if (map[i2][k2] == 0)
                                    flag1 = false;

                            if (flag1) {
                                minStep = map[i2][j2];
                                chosenRow = i2;
                                chosenCol = j2;
                            }
                        }

            // For each row, finds the nearest unlocked column holding the needed letter and adds
            // its step count to totalSteps. It then moves the letter by swapping through unlocked
            // columns only, so locked columns keep their letters.
            for (int j2 = 1; j2 <= 5; j2++) {
                String s2 = GameConfig.valueNames[chosenRow].substring((j2 - 1), j2);
                int minStep2 = 1000;
                int dest = 0;
                if (!s2.equals(rowdata[j2][chosenCol]))

                    for (int k2 = 1; k2 <= 5; k2++)
                        if (chosenCol != k2)
                            if (rowdata[j2][k2].equals(s2))
                                if (!slots[k2]) {
                                    int l2 = k2 - chosenCol;
                                    int moves2 = 0;
                                    int i3 = k2;
                                    if (l2 < 0) {
                                        moves2 = 0;
                                        while (i3 < chosenCol) {
                                            if (!slots[i3])
                                                moves2++;
                                            i3++;
                                        }
                                    }
                                    if (l2 > 0) {
                                        while (i3 > chosenCol) {
                                            if (!slots[i3])
                                                moves2++;
                                            i3--;
                                        }
                                    }
                                    if (moves2 < minStep2) {
                                        minStep2 = moves2;
                                        dest = k2;
                                    }
                                }

                String tmp = "";
                if (s2.equals(rowdata[j2][chosenCol])) {
                    minStep2 = 0;
                    dest = 0;
                }

                totalSteps += minStep2;
                // The letter lies left of the target. Going rightward from dest, each unlocked
                // column swaps with the nearest unlocked column to its right, carrying the letter
                // one unlocked place per swap until it reaches chosenCol.
                if (dest < chosenCol)
                    if (dest > 0) {
                        for (int l2 = dest; l2 < chosenCol; l2++)
                            if (!slots[l2]) {
                                int i4 = 0;
                                for (int i3 = chosenCol; i3 > l2; i3--)
                                    if (!slots[i3])
                                        i4 = i3;

                                tmp = rowdata[j2][l2];
                                rowdata[j2][l2] = rowdata[j2][i4];
                                rowdata[j2][i4] = tmp;
                            }

                    }
                // Mirror case for a letter right of the target. Going leftward from dest, each
                // unlocked column swaps with the nearest unlocked column to its left.
                if (dest > chosenCol){
                    if (dest > 0) {
                        while (dest > chosenCol) {
                            if (!slots[dest]) {
                                int i3 = 0;
                                for (int j4 = chosenCol; j4 < dest; j4++)
                                    if (!slots[j4])
                                        i3 = j4;

                                tmp = rowdata[j2][dest];
                                rowdata[j2][dest] = rowdata[j2][i3];
                                rowdata[j2][i3] = tmp;
                            }
                            dest--;
                        }
                    }
                }
            }
            // Locking chosenCol means later passes neither take letters from it nor move letters
            // through it.
            slots[chosenCol] = true;

            // Recomputes every cost the same way as before, except that only unlocked columns can
            // serve as a letter's source.
            for (int i2 = 1; i2 <= 5; i2++)
                for (int j2 = 1; j2 <= 5; j2++) {
                    int k2 = 0;
                    for (int k5 = 1; k5 <= 5; k5++) {
                        int minStep3 = 1000;
                        String s2 = GameConfig.valueNames[j2].substring((k5 - 1), k5);
                        if (!s2.equals(rowdata[k5][i2]))
                            for (int k6 = 1; k6 <= 5; k6++)
                                if (i2 != k6)
                                    if (rowdata[k5][k6].equals(s2))
                                        if (!slots[k6]) {
                                            int l6 = k6 - i2;
                                            int moves3 = 0;
                                            int i7 = k6;
                                            if (l6 < 0) {
                                                moves3 = 0;
                                                while (i7 < i2) {
                                                    if (!slots[i7])
                                                        moves3++;
                                                    i7++;
                                                }
                                            }
                                            if (l6 > 0) {
                                                while (i7 > i2) {
                                                    if (!slots[i7])
                                                        moves3++;
                                                    i7--;
                                                }
                                            }
                                            if (moves3 < minStep3)
                                                if (moves3 > 0)
                                                    minStep3 = moves3;
                                        }

                        if (s2.equals(rowdata[k5][i2]))
                            minStep3 = 0;
                        k2 += minStep3;
                    }
                    if (k2 > 1000)
                        k2 = 1000;
                    map[j2][i2] = k2;
                }

            int i4 = 0;
            // Every column whose cost is now zero counts as solved, and quotaCounts records its
            // column against the word. Once all five are zero, offsetX and moveCount receive the
            // total estimated moves.
            for (int k5 = 1; k5 <= 5; k5++)
                for (int l5 = 1; l5 <= 5; l5++)
                    if (map[l5][k5] == 0) {
                        slots[k5] = true;
                        i4++;
                        GameConfig.quotaCounts[l5] = k5;
                    }

            if (i4 == 5) {
                GameConfig.moveCount = GameConfig.offsetX = totalSteps;
                done = true;
            }
        }
    }

    /**
     * Opens the word database for a single lookup and closes it again. generateBoard calls this at
     * least five times per board, and more often whenever a duplicate word is drawn again.
     */
    private String pickWord() {

        WordDatabaseHelper wdbh = new WordDatabaseHelper(Palabras.getAppContext());
        wdbh.openDatabase();
        String word = wdbh.randomWord(5);
        wdbh.close();

        return word;
    }

    /**
     * Returns true only when redrawFlag and tickFlag are both set, which makes run skip recording
     * the game. With redrawFlag alone it rewrites the file named from inputMode and cellIndex and
     * returns false; for example, inputMode 2 with cellIndex 3 gives Game2-3.txt. With redrawFlag
     * clear it simply returns false.
     */
    private boolean loadSavedGame() {
        if (GameConfig.redrawFlag){
            if (GameConfig.tickFlag)
                return true;
            String s = null;
            if (GameConfig.inputMode == 1)
                s="Game1";
            if (GameConfig.inputMode == 2)
                s="Game2";
            if (GameConfig.inputMode == 3)
                s="Game3";
            if (GameConfig.inputMode == 4)
                s="Game4";
            if (GameConfig.cellIndex == 1)
                s=s+"-1.txt";
            if (GameConfig.cellIndex == 2)
                s=s+"-2.txt";
            if (GameConfig.cellIndex == 3)
                s=s+"-3.txt";
            if (GameConfig.cellIndex == 4)
                s=s+"-4.txt";
            LevelManager.rewriteWithHash(s);
        }
        return false;
    }

    /**
     * Builds the next board and returns true on every path. Only inputMode 4 generates letters
     * here, while every mode runs initLetterFrequencies and scoreFoundWords.
     */
    private boolean generateBoard() {
        LevelManager.initLetterFrequencies();

        // Blanks the grid at the dimensions in force before this call; mode 4 then fixes them at 5
        // by 5.
        for (int row = 1; row <= GameConfig.puzzleRows; row++)
            for (int col = 1; col <= GameConfig.puzzleCols; col++)
                GameConfig.hintTable[row][col] = " ";

        if (GameConfig.inputMode == 4) {
            GameConfig.puzzleRows = 5;
            GameConfig.puzzleCols = 5;

            GameConfig.valueNames[1] = pickWord();

            // Draws each word again until it differs from all earlier ones, so the five words are
            // distinct. This relies on the database supplying at least five different words.
            for (int index = 2; index <= 5; index++) {
                boolean duplicate;
                do {
                    GameConfig.valueNames[index] = pickWord();
                    duplicate = false;
                    for (int prev = 1; prev < index; prev++)
                        if (GameConfig.valueNames[prev].equals(GameConfig.valueNames[index]))
                            duplicate = true;
                } while (duplicate);
            }

            // Word number col is written down column col, one letter per row, so the board starts
            // out solved.
            for (int col = 1; col <= GameConfig.puzzleCols; col++) {
                for (int row = 1; row <= GameConfig.puzzleRows; row++)
                    try {
                        GameConfig.hintTable[row][col] = GameConfig.valueNames[col].substring((row - 1), row);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
            }

            int y;
            do {
                // Makes 31 swaps of neighbouring cells in a random row; col from 0 to 3 selects
                // the pairs (1,2) up to (4,5). Letters never leave their row, so each word can
                // still be rebuilt with sideways swaps alone.
                for(int i = 1; i <= 31; i++)
                {
                    int row = random.nextInt(5) + 1;
                    int col = random.nextInt(4);
                    String temp = GameConfig.hintTable[row][col + 1];
                    GameConfig.hintTable[row][col + 1] = GameConfig.hintTable[row][col + 2];
                    GameConfig.hintTable[row][col + 2] = temp;
                }

                // y becomes 1 if any column still spells any of the five words, and then a whole
                // new batch of 31 swaps runs. The break only leaves the scan over words.
                y = 0;
                for (int col = 1; col <= GameConfig.puzzleCols; col++) {
                    String tmpLine = GameConfig.hintTable[1][col] + GameConfig.hintTable[2][col] + GameConfig.hintTable[3][col] + GameConfig.hintTable[4][col] + GameConfig.hintTable[5][col];
                    for (int index = 1; index <= 5; index++)
                        if (GameConfig.valueNames[index].equals(tmpLine)) {
                            y = 1;
                            break;
                        }
                }
            } while (y != 0);

  			// Clears the per-column flags and scores for the new words before solveLetterOrder
  			// sets offsetX and moveCount.
  			for (int col = 1; col <= 5; col++) {
   			    GameConfig.noHintFlags[col] = false;
                GameConfig.playerScores[col] = 0;
            }

            solveLetterOrder();
        }

		LevelManager.scoreFoundWords();
  		return true;
    }

    /**
     * Draws one frame under the holder's lock and sleeps inside that lock for the rest of the
     * frame budget: 100 ms when m is 0, 20 ms when m is 1. Example: onDraw taking 30 ms with m 0
     * sleeps 70 ms, and a draw longer than the budget sleeps not at all. Errors are swallowed, and
     * the canvas is posted in finally whenever one was locked.
     */
    private void drawFrame(int m) {
        Canvas canvas = null;
        try {
            canvas = surfaceView.getHolder().lockCanvas();
            // A null canvas skips drawing and sleeping alike, so the calling loop continues at
            // once.
            if (canvas != null)
                synchronized (surfaceView.getHolder()) {
                    frameStartTime = System.currentTimeMillis();
                    surfaceView.onDraw(canvas);
                    if (m == 0)
                        sleepTime = normalFrameMillis - (System.currentTimeMillis() - frameStartTime);
                    if (m == 1)
                        sleepTime = fastFrameMillis - (System.currentTimeMillis() - frameStartTime);
                    try {
                        if (sleepTime > 0)
                            Thread.sleep(sleepTime);
                    } catch (Exception exception) {
                    }
                }
        } catch (Exception ex) {
        } finally {
            if (canvas != null) {
                try {
                    surfaceView.getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called once per pass of run while inverted is clear. It refreshes the two elapsed times,
     * draws a frame, then handles gameMode 4 and gameMode 5, each only while tipShown is clear.
     * Both branches end by building a new board and setting gameMode back to 0, so each request is
     * handled once.
     */
    private void updateGame() {

        GameConfig.lastAttemptTime = System.currentTimeMillis()-GameConfig.startTime;
   	    GameConfig.wonTime = System.currentTimeMillis()-GameConfig.spanTime;

        // Any of these flags, or a screen other than 2, selects the 20 ms frame. run clears
        // isInputLocked and borderOn after each pass, so those two buy a single fast frame.
        if (GameConfig.resetFlag || GameConfig.isInputLocked || GameConfig.borderOn || GameConfig.captureFlag || GameConfig.screen != 2) {
            drawFrame(1);
   	    } else {
            drawFrame(0);
   	    }

    	GameConfig.actionPending = false;

    	if (GameConfig.gameMode == 4){
        	if (!GameConfig.tipShown){
        	    GameConfig.updateFlag = false;
   			    GameConfig.undoEnabled = true;

            	drawFrame(0);

                GameConfig.hideTime = System.currentTimeMillis() - 50000;
			    // Adds jitterAmount to rotationAngle, subtracts xOrigin from it, and takes
			    // waitTime off the countdown kickTime. promptText shows the xOrigin deduction, and
			    // roundOver is set only when that deduction is nonzero. Example: jitterAmount 0
			    // and xOrigin 20 lower rotationAngle by 20.
			    GameConfig.rotationAngle += GameConfig.jitterAmount;
			    GameConfig.rotationAngle -= GameConfig.xOrigin;
			    GameConfig.kickTime = GameConfig.kickTime - GameConfig.waitTime;

                GameConfig.quarterTime = System.currentTimeMillis();

			    if (GameConfig.xOrigin == 0){
		  		    GameConfig.promptText = "- " + GameConfig.xOrigin;
			    }else{
		  		    GameConfig.promptText = "- " + GameConfig.xOrigin;
                    GameConfig.roundOver = true;
			    }

                // zeroIndex counts boards handled by this branch and is stored in record field 9.
                // gapIndex accumulates keyIndex both here and in gameMode 5.
                GameConfig.zeroIndex += 1;
			    GameConfig.gapIndex += GameConfig.keyIndex;
                GameConfig.vibrateOn = false;
                GameConfig.undoEnabled = false;

                // Restarting startTime makes lastAttemptTime measure from the new board.
                GameConfig.startTime=System.currentTimeMillis();
			    GameConfig.separatorText = GameConfig.queryText;

                // retry until a board has been generated
                while (!generateBoard()) {
                }

                SoundPlayer.play(6,1, true);

			    GameConfig.streakCount = 0;
			    GameConfig.musicOn = false;
			    GameConfig.gameMode = 0;
	        }
    	}

        // multiplier stays 5 when the board was finished in no more moves (itemCount) than
        // solveLetterOrder's estimate offsetX, and drops to 1 otherwise. Example: moveCount 7 with
        // itemCount 6 awards 35, while itemCount 9 awards 7. firstRow counts the boards finished
        // within the estimate.
        int multiplier = 5;
        if (!GameConfig.tipShown)
        {
            if (GameConfig.gameMode == 5){
                GameConfig.resetFlag = false;
                GameConfig.lockFlag = true;

           	    SoundPlayer.play(10,1, true);

                if (GameConfig.itemCount > GameConfig.offsetX)
                	multiplier = 1;

                if (GameConfig.itemCount <= GameConfig.offsetX){
                    GameConfig.firstRow++;
                    AchievementHelper ach1 = new AchievementHelper(Palabras.getAppContext());
					if (GameConfig.achievementIds[65].intValue() == 0) ach1.unlock(65);
                }

                GameConfig.roundOver = true;
			    GameConfig.quarterTime = System.currentTimeMillis();
			    GameConfig.promptText = "+ " + GameConfig.moveCount * multiplier;

                // Holds for one second, drawing at the 100 ms pace (about ten frames) while
                // lockFlag is set. endTime is not moved here, so run's next countdown step charges
                // this second against kickTime.
                long loopStart = System.currentTimeMillis();
                while (System.currentTimeMillis() - loopStart < 1000){
                    drawFrame(0);
                }

                GameConfig.lockFlag = false;

                drawFrame(0);
                GameConfig.emptyCells++;

                // rotationAngle grows by the award plus jitterAmount, and itemCount restarts at 0
                // for the next board.
                GameConfig.rotationAngle = GameConfig.rotationAngle + GameConfig.moveCount * multiplier + GameConfig.jitterAmount;
                GameConfig.itemCount = 0;
			    GameConfig.gapIndex += GameConfig.keyIndex;

                // retry until a board has been generated
                while (!generateBoard()) {
                }

                SoundPlayer.play(6,1, true);

                GameConfig.gameMode = 0;
            }
        }
    }

    @Override
    public void run() {
        // lineOffset takes the shorter side of the view, minimumSize the width and nightMode the
        // height. They are set only while lineOffset is still 0, so later starts keep the first
        // sizes.
        if (surfaceView.getWidth() < surfaceView.getHeight()) {
            if (GameConfig.lineOffset == 0) {
                GameConfig.lineOffset = surfaceView.getWidth();
                GameConfig.minimumSize = surfaceView.getWidth();
                GameConfig.nightMode = surfaceView.getHeight();
            }
        } else {
            if (GameConfig.lineOffset == 0){
                GameConfig.lineOffset = surfaceView.getHeight();
                GameConfig.minimumSize = surfaceView.getWidth();
                GameConfig.nightMode = surfaceView.getHeight();
            }
        }

		// gravityOn requests a fresh game: a new board, cleared selection grids and slots,
		// rotationAngle at 0 and every clock restarted at the current time. hardMode and
		// needsRedraw are cleared whenever drawShadow is off or gravityOn is set. gravityOn is
		// then consumed, so the next start does not reset again.
		if ((!GameConfig.drawShadow) || (GameConfig.gravityOn)) {
  	        GameConfig.hardMode= false;
  	        GameConfig.needsRedraw=false;

            if (GameConfig.gravityOn){
			    LevelManager.initLetterFrequencies();
                // retry until a board has been generated
                while (!generateBoard()) {
                }

                for (int i = 1; i <= GameConfig.puzzleRows; i++)
                    for (int j = 1; j <= GameConfig.puzzleCols; j++)
                        GameConfig.isVisitedGrid[i][j] = false;

                // keyGrid is cleared over twice as many columns as the puzzle has.
                for (int i = 1; i <= GameConfig.puzzleRows; i++)
                    for (int j = 1; j <= (GameConfig.puzzleCols*2); j++)
                        GameConfig.keyGrid[i][j] = " ";

                GameConfig.currentWord = "";

                for (int i = 1; i <= (GameConfig.puzzleRows*GameConfig.puzzleCols); i++) {
                    GameConfig.numberSlots[i] = 0;
                    GameConfig.orderSlots[i] = 0;
                }
                GameConfig.mapCount = 0;
   		        GameConfig.rotationAngle=0;

   		        GameConfig.startTime=System.currentTimeMillis();
                GameConfig.spanTime=System.currentTimeMillis();
   		        GameConfig.endTime=System.currentTimeMillis();
   		        GameConfig.wonTime=0;
   		        GameConfig.lastAttemptTime=0;
   	        }
  	        GameConfig.gravityOn = false;
		}

        LevelManager.initLetterFrequencies();
        // Each pass draws a 100 ms frame, updates while inverted is clear (which may draw further
        // frames), runs the countdown, clears one-shot flags and records a finished game.
        while (running) {

            drawFrame(0);

   		    // walkTime is reset to 0 once it is more than 200 ms old.
   		    if ((System.currentTimeMillis()-GameConfig.walkTime) > 200) GameConfig.walkTime=0;

   		    if ((!GameConfig.inverted)) updateGame();
   		    // jokerOn copies inverted before this pass's countdown can set it. The end-of-game
   		    // branch therefore fires on the pass after the countdown runs out.
   		    GameConfig.jokerOn = GameConfig.inverted;

            if ((!GameConfig.inverted)){
				// Subtracts the real time since the previous pass (endTime) from kickTime and adds
				// it to killTime, so the two move in step. A tick sounds whenever the whole-second
				// value changes to 9 or below. Example: kickTime going from 10050 to 9950 moves
				// from 10 to 9 and ticks.
				long previousSecond=(GameConfig.kickTime/1000);
				GameConfig.kickTime=GameConfig.kickTime-(System.currentTimeMillis()-GameConfig.endTime);
   			GameConfig.killTime=GameConfig.killTime+(System.currentTimeMillis()-GameConfig.endTime);
   			GameConfig.endTime=System.currentTimeMillis();
                long newSecond=(GameConfig.kickTime/1000);

                if (previousSecond!=newSecond)
		  		if (newSecond <= 9)
					SoundPlayer.play(8,1, true);
   		    }

   		    // When the countdown runs out it is clamped to 0 and inverted is set. That stops both
   		    // updateGame and this countdown. A game already over at 0 is not ended again, so a retry
   		    // that Main starts meanwhile keeps its clock.
   		    if (GameConfig.kickTime<0 || (GameConfig.kickTime==0 && !GameConfig.hardMode)){
   			GameConfig.inverted=true;
   			GameConfig.hardMode=true;
			GameConfig.kickTime=0;
   		    }

   		    if (GameConfig.isInputLocked) GameConfig.isInputLocked=false;
            if (GameConfig.borderOn) GameConfig.borderOn=false;
            if (GameConfig.doneFlag) GameConfig.doneFlag=false;

            // captureFlag requests a single save to backup.txt and is cleared once that save has
            // run.
            if (GameConfig.captureFlag == true){
				LevelManager.saveData("backup.txt");
				GameConfig.captureFlag=false;
			}

			// Records the game when it is over (hardMode), not yet recorded (yAllowed clear),
			// already seen over on an earlier pass (jokerOn), on screen 2, and with a positive
			// rotationAngle + jitterAmount. Setting yAllowed below keeps this from repeating.
			if (((GameConfig.hardMode)) && (!GameConfig.yAllowed) && ((GameConfig.jokerOn)) && (GameConfig.screen == 2) && (((GameConfig.rotationAngle+GameConfig.jitterAmount)>0))){
				if (!loadSavedGame()){

					saveHighScore();

					// With soundOn set, the same Game<inputMode>-<cellIndex>.txt file that
					// loadSavedGame names is rewritten as well, after saveHighScore.
					if (GameConfig.soundOn){
						String tmpsiz = null;
						if (GameConfig.inputMode == 1)
							tmpsiz="Game1";
						if (GameConfig.inputMode == 2)
							tmpsiz="Game2";
						if (GameConfig.inputMode == 3)
							tmpsiz="Game3";
						if (GameConfig.inputMode == 4)
							tmpsiz="Game4";

						if (GameConfig.cellIndex == 1)
							tmpsiz=tmpsiz+"-1.txt";
						if (GameConfig.cellIndex == 2)
							tmpsiz=tmpsiz+"-2.txt";
						if (GameConfig.cellIndex == 3)
							tmpsiz=tmpsiz+"-3.txt";
						if (GameConfig.cellIndex == 4)
							tmpsiz=tmpsiz+"-4.txt";

						LevelManager.rewriteWithHash(tmpsiz);
					}
	          	}
				GameConfig.yAllowed =true;
			}
        }
    }
}
