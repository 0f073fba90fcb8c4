package com.BelveTro.Palabras;

import android.graphics.Canvas;

import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Game loop thread of WordGameView3, the view of mode 1 (form words on a board of letters) and
 * mode 2 (find the one hidden word). It draws frames, counts the time down, checks the traced
 * word, carries out the bomb and refresh buttons, refills the board and stores the record at game
 * over. The view does the drawing and the touch handling; all state is in GameConfig.
 */
public class GameLoopThread extends Thread {

	private boolean running = false;

	private final WordGameView3 view;

	SimpleDateFormat dateFormat;

	Date date;

	final Random random = new Random();

	String lastFormatted;

    long lastDrawTime; // for controlling the framerate

    long frameDelay; // actual frame delay

    long slowFrameMs = 100;
    long fastFrameMs = 20;

    /**
     * Inserts the finished game into the current level's table (row cellIndex - 1, ranks
     * 1..alertLimit) when its rounded score beats an entry there. Columns are 1 name, 2 date, 3
     * time of day, 4 score, 5 longest word, 6 best word, 7 its points, 8 words, 9 bombs, 10
     * refreshes, 11 wrong words, 12 play time, 13 jokers, 14 blocks removed. Mode 2 has no bombs,
     * jokers or blocks, so 9, 13 and 14 stay "0" there.
     */
    private void recordScore() {
        int SCORE_COLS = 14;
        // This is raised first so the game-over block in run cannot record the same game twice.
        GameConfig.yAllowed = true;
        int score = Math.round(GameConfig.rotationAngle);
        int position = 0;

        for (int i = 1; i <= GameConfig.alertLimit; i++) {
            // Ties don't displace an entry; the first strictly lower rank is taken.
            if (score > Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4])
                    && position == 0) {
                position = i;
            }
        }

        if (position <= 0) {
            return; // not a new high score
        }

        // The leaderboard page of WordGameView3 reads this flag to show the stored row.
        GameConfig.scoreStored = true;

        // Walks upward from the bottom so each row is copied before it is overwritten, and the
        // old last rank falls off.
        for (int i = GameConfig.alertLimit - 1; i >= position; i--) {
            System.arraycopy(
                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i], 1,
                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i + 1], 1,
                    SCORE_COLS
            );
        }

        String[] row = GameConfig.boardStrings[GameConfig.cellIndex - 1][position];
        row[1] = GameConfig.pendingText;

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        date = new Date();
        lastFormatted = dateFormat.format(date);
        row[2] = lastFormatted;

        dateFormat = new SimpleDateFormat("HH:mm");
        lastFormatted = dateFormat.format(date);
        row[3] = lastFormatted;
        row[4] = score + "";

        row[5] = GameConfig.dialogText;
        row[6] = GameConfig.errorText;
        row[7] = GameConfig.frameCount + "";
        row[8] = GameConfig.gapIndex + "";
        row[9] = GameConfig.hoverIndex + "";
        row[10] = GameConfig.iconIndex + "";
        row[11] = GameConfig.joinCount + "";

        // Play time as mm:ss under an hour (45000 ms gives 00:45), h:mm:ss from an hour on
        // (3725000 ms gives 1:02:05).
        long totalSec = GameConfig.killTime / 1000;
        String minutes = ("0" + (totalSec / 60 % 60)).substring(("0" + (totalSec / 60 % 60)).length() - 2);
        String seconds = ("0" + (totalSec % 60)).substring(("0" + (totalSec % 60)).length() - 2);
        String timeText = minutes + ":" + seconds;
        if (GameConfig.killTime >= 3600000) {
            timeText = (totalSec / 3600) + ":" + timeText;
        }

        row[12] = timeText;
        row[13] = GameConfig.matchCount + "";
        row[14] = GameConfig.nameIndex + "";

        // Three chimes, 300 ms apart; no frames are drawn meanwhile.
        for (int i = 0; i < 3; i++) {
            SoundPlayer.play(10, 1f, true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        LevelManager.saveRecords2(GameConfig.cellIndex);
    }

	/**
	 * Returns true only when redrawFlag and tickFlag are both set, and run then skips recording
	 * the score. With only redrawFlag set, it rewrites the save file of this mode and level, e.g.
	 * Game1-2.txt.
	 */
	private boolean loadSavedGame() {
        if (GameConfig.redrawFlag) {
            if (GameConfig.tickFlag) {
                return true;
            }
            LevelManager.rewriteWithHash(LevelManager.buildSaveFileName());
        }
        return false;
    }

	/**
	 * Each tile gets a value; lowercase l and r are the LL and RR tiles and score 8. Any other
	 * tile, the joker "*" included, scores 0.
	 */
	private int tileValue(String tile) {
        String[] groups = {"AEILNORSTU", "DG", "BCMP", "FHVWY", "K", "ÑJlrX", "QZ"};
        int[] values = {1, 2, 3, 4, 5, 8, 10};

        for (int i = 0; i < groups.length; i++) {
            if (groups[i].contains(tile)) {
                return values[i];
            }
        }
        return 0;
    }

	/**
	 * One new tile, weighted by letterFrequencies: entry i is letterAlphabet.charAt(i + 2), so LL
	 * and RR come out as the single tiles l and r. In mode 1 a block "#" or a joker "*" is rolled
	 * first on the same percent scale.
	 */
	private String randomTile() {
        if (GameConfig.inputMode == 1) {
            // Choice: Main's penaltyFactor (4 to 1 from "Muy difícil" to "Fácil") is the percent of
            // blocks and its hintFactor (1 to 4) the percent of jokers; no code gives these rates.
            double roll = random.nextDouble() * 100.0;
            if (roll < GameState.penaltyFactor) {
                return "#";
            }
            if (roll < GameState.penaltyFactor + GameState.hintFactor) {
                return "*";
            }
        }

        double roll = random.nextDouble() * GameConfig.sumWeight;
        for (int i = 0; i < GameConfig.letterFrequencies.length - 1; i++) {
            roll -= GameConfig.letterFrequencies[i];
            if (roll < 0) {
                return GameConfig.letterAlphabet.substring(i + 2, i + 3);
            }
        }
        return GameConfig.letterAlphabet.substring(30, 31);
    }

	/**
	 * The bonus mark of a new tile: 1 x2 letter, 2 x3 letter, 3 x2 word, 4 x3 word, 0 none. Only
	 * mode 1 letters get one, never a block or a joker.
	 */
	private int randomMark(String tile) {
        if (GameConfig.inputMode != 1 || tile.equals("#") || tile.equals("*") || tile.equals(" ")) {
            return 0;
        }
        // Choice: 3 % of the letters get a mark, the four kinds equally often.
        return random.nextInt(100) < 3 ? 1 + random.nextInt(4) : 0;
    }

	/**
	 * Fills the whole board, 1..puzzleRows by 1..puzzleCols, with new tiles. Row and column 0 are
	 * never drawn but saveData writes them, so they get a blank.
	 */
	private void newBoard() {
        for (int c = 0; c <= GameConfig.puzzleRows; c++) {
            for (int r = 0; r <= GameConfig.puzzleCols; r++) {
                GameConfig.hintTable[c][r] = (c == 0 || r == 0) ? " " : randomTile();
                GameConfig.jumpGrid[c][r] = randomMark(GameConfig.hintTable[c][r]);
            }
        }
    }

	/**
	 * Writes the tiles of a word (LL and RR one tile each) along a random path of cells that are
	 * neighbours in 8 directions, each cell used once, so the player can trace it. A walk that
	 * gets stuck is started again; false after 200 stuck walks.
	 */
	private boolean embed(String word) {
        String tiles = word.replace("LL", "l").replace("RR", "r");
        int[] cols = new int[tiles.length()];
        int[] rows = new int[tiles.length()];

        for (int walk = 0; walk < 200; walk++) {
            boolean[][] used = new boolean[GameConfig.puzzleRows + 1][GameConfig.puzzleCols + 1];
            int k;

            for (k = 0; k < tiles.length(); k++) {
                // The first cell may be anywhere; each later one must touch the one before.
                List<int[]> free = new ArrayList<>();
                for (int c = 1; c <= GameConfig.puzzleRows; c++) {
                    for (int r = 1; r <= GameConfig.puzzleCols; r++) {
                        if (!used[c][r] && (k == 0
                                || (Math.abs(c - cols[k - 1]) < 2 && Math.abs(r - rows[k - 1]) < 2))) {
                            free.add(new int[]{c, r});
                        }
                    }
                }
                if (free.isEmpty()) {
                    break;
                }
                int[] cell = free.get(random.nextInt(free.size()));
                cols[k] = cell[0];
                rows[k] = cell[1];
                used[cell[0]][cell[1]] = true;
            }

            if (k == tiles.length()) {
                for (int i = 0; i < k; i++) {
                    GameConfig.hintTable[cols[i]][rows[i]] = tiles.substring(i, i + 1);
                    GameConfig.jumpGrid[cols[i]][rows[i]] = 0;
                }
                return true;
            }
        }
        return false;
    }

	/**
	 * Mode 2: picks the hidden word valueNames[1], xPosition to outerIndex letters long and spelled
	 * out as the database keeps it, and hides its tiles on the board.
	 * valueNames[2..variantCount] are the decoys the view cycles with it.
	 */
	private void newTarget() {
        WordDatabaseHelper helper = new WordDatabaseHelper(Palabras.getAppContext());
        helper.openDatabase();

        // An empty target is never matched and embeds nothing; it stays only if no word fits.
        GameConfig.valueNames[1] = "";
        for (int tries = 0; tries < 100; tries++) {
            String word = helper.randomWord(GameConfig.xPosition
                    + random.nextInt(GameConfig.outerIndex - GameConfig.xPosition + 1));
            if (word != null && word.length() > 0 && embed(word)) {
                GameConfig.valueNames[1] = word;
                break;
            }
        }

        // Choice: decoys are other dictionary words of the target's length, so the length does
        // not give the answer away, and all the entries differ.
        for (int i = 2; i <= GameConfig.variantCount; i++) {
            String decoy = null;
            for (int tries = 0; tries < 20 && (decoy == null
                    || Arrays.asList(GameConfig.valueNames).subList(1, i).contains(decoy)); tries++) {
                decoy = helper.randomWord(GameConfig.valueNames[1].length());
            }
            GameConfig.valueNames[i] = decoy == null ? "" : decoy;
        }

        helper.close();
    }

	/**
	 * Fills the " " cells. On each step every column with a hole moves the tiles above its lowest
	 * hole down one row and a new tile comes in at the top. While overlayOn is set the view draws
	 * the moving tiles from keyGrid and letterGrid (board row r is keyGrid row puzzleCols + r, the
	 * new tile is row puzzleCols), falling one row in slideDuration ms.
	 */
	private void refill() {
        boolean holes = true;

        while (holes && running) {
            holes = false;
            int[] lowest = new int[GameConfig.puzzleRows + 1];

            for (int c = 1; c <= GameConfig.puzzleRows; c++) {
                for (int r = 0; r <= GameConfig.puzzleCols * 2; r++) {
                    GameConfig.keyGrid[c][r] = " ";
                    GameConfig.letterGrid[c][r] = 0;
                }
                for (int r = 1; r <= GameConfig.puzzleCols; r++) {
                    if (GameConfig.hintTable[c][r].equals(" ")) {
                        lowest[c] = r;
                    }
                }
                if (lowest[c] == 0) {
                    continue;
                }
                holes = true;
                GameConfig.keyGrid[c][GameConfig.puzzleCols] = randomTile();
                GameConfig.letterGrid[c][GameConfig.puzzleCols] = randomMark(GameConfig.keyGrid[c][GameConfig.puzzleCols]);
                for (int r = 1; r <= lowest[c]; r++) {
                    if (r < lowest[c]) {
                        GameConfig.keyGrid[c][GameConfig.puzzleCols + r] = GameConfig.hintTable[c][r];
                        GameConfig.letterGrid[c][GameConfig.puzzleCols + r] = GameConfig.jumpGrid[c][r];
                    }
                    GameConfig.hintTable[c][r] = " ";
                    GameConfig.jumpGrid[c][r] = 0;
                }
            }

            if (!holes) {
                break;
            }

            GameConfig.slideStart = System.currentTimeMillis();
            GameConfig.overlayOn = true;
            while (running && System.currentTimeMillis() - GameConfig.slideStart < GameConfig.slideDuration) {
                render(0);
            }

            // The step is committed even when the thread is being stopped, so no tile is lost.
            for (int c = 1; c <= GameConfig.puzzleRows; c++) {
                for (int r = 0; r < lowest[c]; r++) {
                    GameConfig.hintTable[c][r + 1] = GameConfig.keyGrid[c][GameConfig.puzzleCols + r];
                    GameConfig.jumpGrid[c][r + 1] = GameConfig.letterGrid[c][GameConfig.puzzleCols + r];
                }
                for (int r = 0; r <= GameConfig.puzzleCols * 2; r++) {
                    GameConfig.keyGrid[c][r] = " ";
                    GameConfig.letterGrid[c][r] = 0;
                }
            }
            GameConfig.overlayOn = false;
        }
    }

	/**
	 * Drops the traced path, as the view's reset button does.
	 */
	private void clearSelection() {
        for (int c = 0; c <= GameConfig.puzzleRows; c++) {
            for (int r = 0; r <= GameConfig.puzzleCols; r++) {
                GameConfig.isVisitedGrid[c][r] = false;
            }
        }
        Arrays.fill(GameConfig.numberSlots, 0);
        Arrays.fill(GameConfig.orderSlots, 0);
        GameConfig.mapCount = 0;
        GameConfig.currentWord = "";
        GameConfig.kindCount = 0;
        GameConfig.letterTotal = 0;
        GameConfig.iconVisible = false;
        GameConfig.pauseFlag = false;
    }

	/**
	 * Choice: a word with jokers is valid when some letter for each "*" gives a dictionary word;
	 * returns the first such word spelled out, or null. One database stays open for all tries.
	 */
	private String expandJokers(String tiles, WordDatabaseHelper helper) {
        int joker = tiles.indexOf('*');

        if (joker < 0) {
            String spelled = tiles.replace("r", "RR").replace("l", "LL");
            return helper.lookupWord(spelled) ? spelled : null;
        }
        for (int i = 2; i < GameConfig.letterAlphabet.length(); i++) {
            String found = expandJokers(tiles.substring(0, joker) + GameConfig.letterAlphabet.charAt(i)
                    + tiles.substring(joker + 1), helper);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

	/**
	 * Checks the traced word once the player has left it alone for a second. Two single L or R
	 * tiles in a row would read as the digraph, so such a path is wrong. Mode 1 looks the word up
	 * spelled out, as the dictionary keeps it; mode 2 wants the hidden word. A wrong
	 * word only counts and sounds; the path stays, and the next touch arms the check again.
	 */
	private void checkWord() {
        // zeroSeen keeps the board still while the word is read and checked.
        GameConfig.zeroSeen = true;
        GameConfig.iconVisible = true;

        // Each cell adds one char to currentWord, so the word's length is the number of slots.
        String tiles = GameConfig.currentWord;
        int[] cols = Arrays.copyOfRange(GameConfig.numberSlots, 1, tiles.length() + 1);
        int[] rows = Arrays.copyOfRange(GameConfig.orderSlots, 1, tiles.length() + 1);
        String spelled = tiles.replace("r", "RR").replace("l", "LL");

        if (tiles.contains("LL") || tiles.contains("RR")) {
            spelled = null;
        } else if (GameConfig.inputMode == 2) {
            if (!spelled.equals(GameConfig.valueNames[1])) {
                spelled = null;
            }
        } else if (tiles.contains("*")) {
            WordDatabaseHelper helper = new WordDatabaseHelper(Palabras.getAppContext());
            helper.openDatabase();
            spelled = expandJokers(tiles, helper);
            helper.close();
        } else if (!LevelManager.verifySaveFile(spelled)) {
            spelled = null;
        }

        if (spelled == null) {
            // Red text; no score or time is taken for a wrong word.
            GameConfig.pauseFlag = false;
            GameConfig.joinCount++;
            SoundPlayer.play(7, 1f, true);
            GameConfig.zeroSeen = false;
            return;
        }

        GameConfig.pauseFlag = true;
        SoundPlayer.play(9, 1f, true);
        acceptWord(tiles, spelled, cols, rows);
    }

	/**
	 * Scores a valid word, adds its time, takes its tiles off the board and refills it. Everything
	 * is counted before the slide, so a slide cut short cannot count the word twice. In mode 2 a
	 * new word is then hidden.
	 */
	private void acceptWord(String tiles, String spelled, int[] cols, int[] rows) {
        float letters = 0f;
        int wordFactor = 1;

        for (int k = 0; k < tiles.length(); k++) {
            int mark = GameConfig.jumpGrid[cols[k]][rows[k]];
            letters += tileValue(tiles.substring(k, k + 1)) * (mark == 1 ? 2 : mark == 2 ? 3 : 1);
            wordFactor *= mark == 3 ? 2 : mark == 4 ? 3 : 1;
        }

        // Choice: times the spelled-out length, as mode 3 scores, since no code gives a length
        // factor for these modes. CASA gives 6 x 4 = 24.
        float points = letters * wordFactor * spelled.length();

        GameConfig.rotationAngle += points;
        GameConfig.promptText = "+ " + Math.round(points);
        GameConfig.roundOver = true;
        GameConfig.promptTime = System.currentTimeMillis();
        GameConfig.gapIndex++;

        // Counted by spelled-out length; longer words pile into the last slot.
        GameConfig.levelScores[Math.min(spelled.length(), GameConfig.levelScores.length - 1)]++;

        if (spelled.length() > GameConfig.dialogText.length()) {
            GameConfig.dialogText = spelled;
        }
        if (points > GameConfig.frameCount) {
            GameConfig.frameCount = Math.round(points);
            GameConfig.errorText = spelled;
        }
        GameConfig.matchCount += tiles.length() - tiles.replace("*", "").length();

        // finalTime plus 1000 ms times unitSpeed per spelled letter, never above levelTime.
        GameConfig.kickTime += GameConfig.finalTime + (long) (spelled.length() * 1000 * GameConfig.unitSpeed);
        if (GameConfig.kickTime > GameConfig.levelTime) {
            GameConfig.kickTime = GameConfig.levelTime;
        }
        GameConfig.queueTime = 0L;

        for (int k = 0; k < tiles.length(); k++) {
            GameConfig.hintTable[cols[k]][rows[k]] = " ";
            GameConfig.jumpGrid[cols[k]][rows[k]] = 0;
        }
        // The word stays on show, green, while the board slides.
        refill();

        if (GameConfig.inputMode == 2) {
            // Choice: the new word overwrites a random path of the refilled board.
            newTarget();
            SoundPlayer.play(6, 1f, true);
        }

        clearSelection();
        GameConfig.zeroSeen = false;
    }

	/**
	 * Takes a button's cost off the score and the clock, and shows "- points" in the prompt.
	 */
	private void charge(int points, long time) {
        GameConfig.rotationAngle -= (float) points;
        GameConfig.kickTime -= time;
        GameConfig.promptText = "- " + points;
        if (points != 0) {
            GameConfig.roundOver = true;
        }
        GameConfig.promptTime = System.currentTimeMillis();
    }

	/**
	 * Bomb (mode 1): clears the cell the player tapped, fixedCount by gridSize, and refills it. It
	 * is the only way to remove a "#" block. It costs yLimit points and xBaseTime ms, and its meter
	 * starts again.
	 */
	private void doBomb() {
        // Mode 2 has no bomb; the cost is tested again as the view tested it when arming.
        if (GameConfig.inputMode != 1 || GameConfig.rotationAngle < GameConfig.yLimit
                || GameConfig.kickTime < GameConfig.xBaseTime) {
            GameConfig.pressedFlag = false;
            GameConfig.moveLock = 0;
            return;
        }

        charge(GameConfig.yLimit, GameConfig.xBaseTime);
        GameConfig.hoverIndex++;
        SoundPlayer.play(6, 1f, true);

        // Choice: the blast takes the tapped cell only, the one cell the view records.
        if (GameConfig.hintTable[GameConfig.fixedCount][GameConfig.gridSize].equals("#")) {
            GameConfig.nameIndex++;
        }
        GameConfig.hintTable[GameConfig.fixedCount][GameConfig.gridSize] = " ";
        GameConfig.jumpGrid[GameConfig.fixedCount][GameConfig.gridSize] = 0;
        clearSelection();
        GameConfig.pressedFlag = false;
        refill();

        GameConfig.meterFull = false;
        GameConfig.mistakeTime = System.currentTimeMillis();
        GameConfig.moveLock = 0;
    }

	/**
	 * Refresh ("revolver"): changes the board for weightIndex points and voidTime ms, and its
	 * meter starts again.
	 */
	private void doRefresh() {
        GameConfig.updateFlag = true;
        render(0);
        SoundPlayer.play(6, 1f, true);

        if (GameConfig.inputMode == 1) {
            // Choice: the tiles are stirred, as mode 3's refresh re-orders its letters. Every tile
            // but the blocks moves, with its mark.
            List<int[]> cells = new ArrayList<>();
            for (int c = 1; c <= GameConfig.puzzleRows; c++) {
                for (int r = 1; r <= GameConfig.puzzleCols; r++) {
                    if (!GameConfig.hintTable[c][r].equals("#")) {
                        cells.add(new int[]{c, r});
                    }
                }
            }
            List<int[]> from = new ArrayList<>(cells);
            Collections.shuffle(from, random);
            String[] tiles = new String[cells.size()];
            int[] marks = new int[cells.size()];
            for (int i = 0; i < cells.size(); i++) {
                tiles[i] = GameConfig.hintTable[from.get(i)[0]][from.get(i)[1]];
                marks[i] = GameConfig.jumpGrid[from.get(i)[0]][from.get(i)[1]];
            }
            for (int i = 0; i < cells.size(); i++) {
                GameConfig.hintTable[cells.get(i)[0]][cells.get(i)[1]] = tiles[i];
                GameConfig.jumpGrid[cells.get(i)[0]][cells.get(i)[1]] = marks[i];
            }
        } else {
            // Choice: stirring would break the hidden path, so the other tiles are drawn anew and
            // the same word is hidden again; the decoys stay.
            newBoard();
            embed(GameConfig.valueNames[1]);
        }

        charge(GameConfig.weightIndex, GameConfig.voidTime);
        GameConfig.iconIndex++;
        clearSelection();

        GameConfig.zoomLocked = false;
        GameConfig.spanTime = System.currentTimeMillis();
        GameConfig.updateFlag = false;
        GameConfig.moveLock = 0;
    }

	/**
	 * Draws one frame through the view's onDraw. Exceptions are swallowed so one bad frame does
	 * not end the loop, and the canvas is posted in finally whenever it was locked.
	 */
	private void render(int skipSleep) {
        Canvas canvas = null;
        try {
            canvas = view.getHolder().lockCanvas();
            if (canvas != null) {
                // lock here to be sure no other thread writes at the same time
                synchronized (view.getHolder()) {
                    lastDrawTime = System.currentTimeMillis();
                    view.onDraw(canvas);

                    // With skipSleep 0 the frame is padded to slowFrameMs and with 1 to
                    // fastFrameMs, so a 7 ms draw sleeps 93 or 13 ms.
                    if (skipSleep == 0) {
                        frameDelay = slowFrameMs - (System.currentTimeMillis() - lastDrawTime);
                    }
                    if (skipSleep == 1) {
                        frameDelay = fastFrameMs - (System.currentTimeMillis() - lastDrawTime);
                    }
                    try {
                        if (frameDelay > 0)
                            sleep(frameDelay);
                    } catch (Exception e) {
                    }
                }
            } else {
                // No surface to draw on: the pass still lasts a frame.
                sleep(fastFrameMs);
            }
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                try {
                    view.getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

	private void updateGame() {
        long now = System.currentTimeMillis();
        // The elapsed times of both meters, as saved and as shown while paused.
        GameConfig.versionTime = now - GameConfig.mistakeTime;
        GameConfig.wonTime = now - GameConfig.spanTime;

        if (GameConfig.resetFlag
                || GameConfig.isInputLocked
                || GameConfig.borderOn
                || GameConfig.captureFlag
                || GameConfig.screen != 2) {
            render(1);
        } else {
            render(0);
        }

        if (GameConfig.hardMode) {
            return;
        }

        // moveLock 4: the bomb has a target cell; 5: refresh was pressed.
        if (GameConfig.moveLock == 4 && !GameConfig.tipShown) {
            doBomb();
        }
        if (GameConfig.moveLock == 5 && !GameConfig.tipShown) {
            doRefresh();
        }

        // The same condition that shows the view's clock sprite: a path of at least xPosition
        // tiles, untouched for 1000 ms and not checked yet.
        if (!GameConfig.overlayOn && !GameConfig.zeroSeen && GameConfig.moveLock == 0
                && !GameConfig.iconVisible && GameConfig.queueTime > 0
                && now - GameConfig.queueTime > 1000 && GameConfig.mapCount >= GameConfig.xPosition) {
            checkWord();
        }
    }

	/**
	 * run checks this once per pass, so clearing it ends the loop after the current pass.
	 */
	public void setRunning(boolean run) {
        running = run;
    }

	public GameLoopThread(WordGameView3 view) {
        this.view = view;
    }

	@Override
    public void run() {
        // ---------- Initial layout ----------
        if (GameConfig.lineOffset == 0) {
            GameConfig.lineOffset = Math.min(view.getWidth(), view.getHeight());
            GameConfig.minimumSize = view.getWidth();
            GameConfig.nightMode = view.getHeight();
        }

        // Choice: one row of the refill slide takes 150 ms.
        GameConfig.slideDuration = 150f;
        // The view has no guard for a null letterAlphabet, so this comes before the first frame.
        LevelManager.initLetterFrequencies();

        // ---------- Reset flags ----------
        if (!GameConfig.drawShadow || GameConfig.gravityOn) {

            GameConfig.hardMode = false;

            // gravityOn starts a fresh game: a new board (and hidden word in mode 2), no path,
            // score 0, both meters and every timer from now, and the button latches cleared.
            if (GameConfig.gravityOn) {
                newBoard();
                if (GameConfig.inputMode == 2) {
                    newTarget();
                }
                clearSelection();

                GameConfig.rotationAngle = 0f;
                GameConfig.startTime = System.currentTimeMillis();
                GameConfig.spanTime = System.currentTimeMillis();
                GameConfig.mistakeTime = System.currentTimeMillis();
                GameConfig.endTime = System.currentTimeMillis();
                GameConfig.wonTime = 0L;
                GameConfig.versionTime = 0L;
                GameConfig.queueTime = 0L;
                GameConfig.meterFull = false;
                GameConfig.zoomLocked = false;
                GameConfig.pressedFlag = false;
                GameConfig.updateFlag = false;
                GameConfig.zeroSeen = false;
                GameConfig.moveLock = 0;
                GameConfig.scoreStored = false;
                GameConfig.revealMode = 0;
            }

            GameConfig.gravityOn = false;
        }

        // keyGrid, letterGrid and overlayOn are not saved, so a game saved during a slide comes
        // back with holes, and a wider screen than at saving leaves cells never filled: both are
        // refilled here.
        for (int c = 1; c <= GameConfig.puzzleRows; c++) {
            for (int r = 1; r <= GameConfig.puzzleCols; r++) {
                if (GameConfig.hintTable[c][r] == null) {
                    GameConfig.hintTable[c][r] = " ";
                }
            }
        }
        refill();

        // ---------- Main loop ----------
        while (running) {

            render(0);

            // While inverted is set, game updates and the clock stand still.
            if (!GameConfig.inverted) {
                updateGame();
            }

            // This is copied before the timeout check below, so the record block runs on the pass
            // after time runs out.
            GameConfig.jokerOn = GameConfig.inverted;

            if (!GameConfig.inverted) {
                // The countdown drops and killTime grows by the time since the last pass. A tick
                // sounds each time the whole second changes at 9 or below.
                long previousSecond = GameConfig.kickTime / 1000L;
                GameConfig.kickTime -= System.currentTimeMillis() - GameConfig.endTime;
                GameConfig.killTime += System.currentTimeMillis() - GameConfig.endTime;
                GameConfig.endTime = System.currentTimeMillis();

                long newSecond = GameConfig.kickTime / 1000L;
                if (previousSecond != newSecond && newSecond <= 9L) {
                    SoundPlayer.play(8, 1.0f, true);
                }
            }

            // The game ends only when the time runs out, held off while a valid word is pending.
            // A game already over at 0 is not ended again, so one that Main loads meanwhile keeps
            // its time.
            if (GameConfig.kickTime < 0L || (GameConfig.kickTime == 0L && !GameConfig.hardMode)) {
                if (!GameConfig.iconVisible || !GameConfig.pauseFlag) {
                    GameConfig.inverted = true;
                    GameConfig.hardMode = true;
                    GameConfig.kickTime = 0L;
                    // revealMode 2 makes the game-over panel show the word that was hidden.
                    if (GameConfig.inputMode == 2) {
                        GameConfig.revealMode = 2;
                    }
                }
            }

            // These flags last one pass. While set, they make updateGame draw with render(1).
            GameConfig.isInputLocked = false;
            GameConfig.borderOn = false;
            GameConfig.doneFlag = false;

            if (GameConfig.captureFlag) {
                LevelManager.saveData("backup.txt");
                GameConfig.captureFlag = false;
            }

            // ---------- Records ----------
            // yAllowed limits this to once per game over; a score of 0 or less is never recorded.
            if (GameConfig.hardMode
                    && !GameConfig.yAllowed
                    && GameConfig.jokerOn
                    && GameConfig.screen == 2
                    && GameConfig.rotationAngle > 0f) {

                if (!loadSavedGame()) {
                    recordScore();
                    // A game saved during play has its file rewritten once more.
                    if (GameConfig.soundOn) {
                        LevelManager.rewriteWithHash(LevelManager.buildSaveFileName());
                    }
                }

                GameConfig.yAllowed = true;
            }
        }
    }
}
