package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.BelveTro.Palabras.GameHolder.GameConfig;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Modes 3 (order the word), 4 (hidden words) and 5 (most words, three rounds) as Main joins
 * them: started from the pager's difficulty buttons, with the view's surface callback starting
 * the game thread and touches going through the view's onTouchEvent. The game tests let the
 * thread run its frame loop (the test holder gives it no canvas, so it updates without
 * drawing; a frame is drawn on a bitmap where the view's layout values are needed). The rule
 * tests stop the thread once the first word or board is built and step its update instead, so
 * that the clock stands still.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameModes345Test {

	private SurfaceView view;
	private Thread thread;

	@After
	public void stopThread() {
		if (thread != null && thread.isAlive()) {
			TestSupport.surface(view, false);
		}
		// The points popup of this test's last move must not show in the next test's first frame.
		GameConfig.roundOver = false;
	}

	/** Starts the mode from its pager page and gives its view the surface. */
	private Main play(int page, int button) {
		Main main = TestSupport.playFromPager(page, button).get();
		if (page == 2) {
			view = main.gameViewThree;
		} else if (page == 3) {
			view = main.gameViewFour;
		} else {
			view = main.gameViewFive;
		}
		TestSupport.surface(view, true);
		thread = thread();
		TestSupport.waitFor(() -> !GameConfig.gravityOn);
		TestSupport.frame(view);
		return main;
	}

	private Thread thread() {
		if (view instanceof GameView) {
			return ((GameView) view).loopThread;
		}
		if (view instanceof BoardView) {
			return ((BoardView) view).inputHandler;
		}
		return ((WordGameView2) view).controller;
	}

	/** As play, then the surface goes away again: the word or board stays and update is stepped. */
	private Main stepped(int page, int button) {
		Main main = play(page, button);
		TestSupport.surface(view, false);
		return main;
	}

	/** One pass of the stopped thread's update, as its frame loop runs it. */
	private void update() throws Exception {
		String name = thread instanceof GameThread3 ? "updateRound" : "updateGame";
		Method update = thread.getClass().getDeclaredMethod(name);
		update.setAccessible(true);
		update.invoke(thread);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Ends the game (mode 5: the round) as the clock does, then waits for the thread to see it. */
	private static void timeOut(java.util.function.BooleanSupplier seen) {
		TestSupport.waitFor(() -> {
			if (!GameConfig.inverted) {
				GameConfig.kickTime = 0;
			}
			return seen.getAsBoolean();
		});
	}

	/** Waits until the record table file has the score in row 1, where saveRecords2 ends. */
	private static void recorded(String file, int score) {
		TestSupport.waitFor(() -> {
			try {
				return ("" + score).equals(lines(file).get(3));
			} catch (Exception e) {
				return false;
			}
		});
	}

	private static SharedPreferences prefs() {
		return Palabras.getAppContext().getSharedPreferences("Main", 0);
	}

	private static List<String> lines(String file) throws Exception {
		return Files.readAllLines(Palabras.getAppContext().getFileStreamPath(file).toPath(), StandardCharsets.UTF_8);
	}

	/** Leaves the finished game with the menu's exit, which counts the game in the statistics. */
	private static void exit(Main main) {
		main.findViewById(R.id.item_salir).performClick();
		TestSupport.idle();
	}

	// ---------------------------------------------------------------------------------------
	// Mode 3: the tiles of a word are dragged into order and checked with Validar.

	/** The centre of tile slot k (1-based) of the row in GameView. */
	private static float slot(int k) {
		float offset = (GameConfig.outerIndex + (GameConfig.outerIndex >= 10 ? 0.5f : 1f) * 2
				- GameConfig.prefixText.length()) / 2;
		return (offset + k - 0.5f) * GameConfig.tileSize;
	}

	private void drag(int from, int to) {
		float y = GameConfig.nightMode / 2f;
		touch(MotionEvent.ACTION_DOWN, slot(from), y);
		touch(MotionEvent.ACTION_MOVE, slot(to), y);
		touch(MotionEvent.ACTION_UP, slot(to), y);
	}

	/** Drags the tiles one by one into the order of tiles. */
	private void arrange(String tiles) {
		for (int i = 1; i <= tiles.length(); i++) {
			if (GameConfig.prefixText.charAt(i - 1) != tiles.charAt(i - 1)) {
				drag(GameConfig.prefixText.indexOf(tiles.charAt(i - 1), i) + 1, i);
			}
		}
		assertEquals(tiles, GameConfig.prefixText);
	}

	private void validate() {
		GameConfig.prevTime = 0;
		tap(GameConfig.minimumSize / 2f, GameConfig.nightMode - GameConfig.yScale);
	}

	/** The buttons above the row: the wand left of centre, refresh right of it. */
	private void wand() {
		tap(GameConfig.minimumSize / 2f - GameConfig.xScale, (GameConfig.nightMode / 2f - GameConfig.uiScale / 2f) / 2f);
	}

	private void refresh() {
		tap(GameConfig.minimumSize / 2f + GameConfig.xScale, (GameConfig.nightMode / 2f - GameConfig.uiScale / 2f) / 2f);
	}

	/** The side column: pause at the top, next at 4.5 to 5.5 rows. */
	private void next() {
		tap(GameConfig.minimumSize - GameConfig.xScale, GameConfig.yScale * 5f - GameConfig.scaleFactor * 12f);
	}

	private void pause() {
		GameConfig.jingleTime = 0;
		tap(GameConfig.minimumSize - GameConfig.xScale, GameConfig.yScale / 2f);
	}

	// A fresh game from the pager; a wrong order is refused, the right one scores;
	// time-out ends the game, stores the record, and leaving counts the game.
	@Test
	public void mode3Game() throws Exception {
		// A tile the wand locked in the last word of the game before is free in the new one.
		GameConfig.usedLetters[2] = true;
		Main main = play(2, R.id.BG1Dif2);
		assertEquals(3, GameConfig.inputMode);
		assertTrue(view instanceof GameView);
		assertFalse(GameConfig.lockedSlots[2]);
		assertEquals(1, prefs().getInt("StatsG3JuegosIniciados", 0));
		String word = GameConfig.queryText;
		String tiles = word.replace("LL", "l").replace("RR", "r");
		assertTrue(LevelManager.verifySaveFile(word));
		assertEquals(tiles.length(), GameConfig.prefixText.length());
		assertNotEquals(tiles, GameConfig.prefixText);
		long start = GameConfig.kickTime;
		TestSupport.waitFor(() -> GameConfig.kickTime < start - 300);

		validate();
		TestSupport.waitFor(() -> GameConfig.musicOn);
		assertEquals(0, GameConfig.gapIndex);
		assertEquals(0f, GameConfig.rotationAngle, 0f);

		arrange(tiles);
		validate();
		TestSupport.waitFor(() -> GameConfig.gapIndex == 1 && !GameConfig.pauseFlag);
		assertTrue(GameConfig.rotationAngle > 0);
		assertEquals(word, GameConfig.dialogText);
		int score = Math.round(GameConfig.rotationAngle);
		assertTrue(Arrays.asList(TestSupport.frame(view).split("\n")).contains("" + score));

		timeOut(() -> GameConfig.yAllowed);
		recorded("RecordsG3D2.txt", score);
		assertTrue(GameConfig.hardMode);
		assertTrue(TestSupport.frame(view).contains("La palabra era: " + GameConfig.queryText));
		assertEquals("ANA", GameConfig.boardStrings[1][1][1]);
		assertEquals("" + score, GameConfig.boardStrings[1][1][4]);

		exit(main);
		assertEquals(1, prefs().getInt("StatsG3JuegosCompletados", 0));
		assertEquals(score, prefs().getLong("StatsG3PuntosTotales", 0));
	}

	// The word must be the target, in the dictionary, with LL and RR as single tiles; it scores
	// its tile values times its spelled-out length and adds finalTime plus 1 s x unitSpeed per letter,
	// never above levelTime; it still scores once the next button's bar is full.
	@Test
	public void mode3WordRules() throws Exception {
		stepped(2, R.id.BG1Dif1);
		GameConfig.queryText = "CASA";
		GameConfig.prefixText = "SACA";
		GameConfig.kickTime = 10000;

		validate();
		update();
		assertEquals(0, GameConfig.gapIndex);
		assertTrue(GameConfig.musicOn);

		arrange("CASA");
		validate();
		update();
		assertEquals(1, GameConfig.gapIndex);
		// (3 + 1 + 1 + 1) x 4
		assertEquals(24f, GameConfig.rotationAngle, 0f);
		assertEquals(10000 + 20000 + 4000, GameConfig.kickTime);

		GameConfig.queryText = "CALLE";
		GameConfig.prefixText = "CALLE";
		validate();
		update();
		assertEquals(1, GameConfig.gapIndex);
		assertEquals(1, GameConfig.joinCount);

		GameConfig.prefixText = "ACEl";
		arrange("CAlE");
		GameConfig.startTime -= GameConfig.tickDelay + 1000;
		TestSupport.frame(view);
		assertTrue(GameConfig.vibrateOn);
		GameConfig.kickTime = GameConfig.levelTime - 1000;
		validate();
		update();
		assertEquals(2, GameConfig.gapIndex);
		// (3 + 1 + 8 + 1) x 5
		assertEquals(24f + 65f, GameConfig.rotationAngle, 0f);
		assertEquals("CALLE", GameConfig.dialogText);
		assertEquals(GameConfig.levelTime, GameConfig.kickTime);
	}

	// Next (a new word), refresh (a new order) and the wand (one tile put in place and locked)
	// each take their points and time once their bar allows; without the points they are refused.
	@Test
	public void mode3Actions() throws Exception {
		stepped(2, R.id.BG1Dif1);
		GameConfig.checkEnabled = false;
		GameConfig.queryText = "CAMINO";
		GameConfig.prefixText = "NOCAMI";
		GameConfig.currentWord = GameConfig.prefixText;
		GameConfig.startTime -= GameConfig.tickDelay + 1000;
		GameConfig.spanTime -= GameConfig.timeout + 1000;
		GameConfig.rotationAngle = 3;
		GameConfig.kickTime = 100000;
		TestSupport.frame(view);
		assertTrue(GameConfig.vibrateOn);
		assertTrue(GameConfig.timeUp);

		next();
		wand();
		refresh();
		assertEquals(0, GameConfig.pendingAction);

		GameConfig.rotationAngle = 200;
		TestSupport.frame(view);
		GameConfig.kickTime = 100000;
		wand();
		assertEquals(6, GameConfig.pendingAction);
		update();
		assertEquals(200f - GameConfig.yCountLimit, GameConfig.rotationAngle, 0f);
		assertEquals(100000 - GameConfig.xTime, GameConfig.kickTime);
		assertEquals(1, GameConfig.zOrder);
		int locked = 0;
		for (int i = 1; i <= 6; i++) {
			if (GameConfig.lockedSlots[i]) {
				locked = i;
				assertEquals(GameConfig.queryText.charAt(i - 1), GameConfig.prefixText.charAt(i - 1));
			}
		}
		assertTrue(locked > 0);
		touch(MotionEvent.ACTION_DOWN, slot(locked), GameConfig.nightMode / 2f);
		assertFalse(GameConfig.resetFlag);

		String order = GameConfig.prefixText;
		refresh();
		assertEquals(5, GameConfig.pendingAction);
		update();
		assertNotEquals(order, GameConfig.prefixText);
		char[] before = order.toCharArray();
		char[] after = GameConfig.prefixText.toCharArray();
		Arrays.sort(before);
		Arrays.sort(after);
		assertEquals(new String(before), new String(after));
		assertEquals(order.charAt(locked - 1), GameConfig.prefixText.charAt(locked - 1));
		assertEquals(1, GameConfig.iconIndex);
		assertFalse(GameConfig.timeUp);
		float score = 200f - GameConfig.yCountLimit - GameConfig.weightIndex;
		assertEquals(score, GameConfig.rotationAngle, 0f);

		next();
		assertEquals(4, GameConfig.pendingAction);
		update();
		assertEquals(score - GameConfig.xOrigin, GameConfig.rotationAngle, 0f);
		assertEquals(1, GameConfig.zeroIndex);
		assertEquals("CAMINO", GameConfig.separatorText);
		assertFalse(GameConfig.vibrateOn);
		assertFalse(GameConfig.lockedSlots[locked]);
	}

	// A reshuffle whose free tiles all hold one letter leaves the order as it is and ends.
	@Test
	public void mode3ReshuffleWithNothingToSwap() throws Exception {
		stepped(2, R.id.BG1Dif1);
		GameConfig.queryText = "OSO";
		GameConfig.prefixText = "OSO";
		GameConfig.usedLetters[2] = true;
		GameConfig.spanTime -= GameConfig.timeout + 1000;
		GameConfig.rotationAngle = 200;
		GameConfig.kickTime = 100000;
		TestSupport.frame(view);
		refresh();
		assertEquals(5, GameConfig.pendingAction);
		Thread pass = new Thread(() -> {
			try {
				update();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		pass.setDaemon(true);
		pass.start();
		pass.join(10000);
		assertFalse(pass.isAlive());
		assertEquals("OSO", GameConfig.prefixText);
	}

	// ---------------------------------------------------------------------------------------
	// Mode 4: tiles move up and down their column; a row that spells one of the five words
	// locks and scores.

	private static float boardLeft() {
		return (GameConfig.minimumSize - 1.5f * GameConfig.tileSize - GameConfig.tileSize * 5f) / 2f;
	}

	private static float boardTop() {
		return (GameConfig.nightMode - GameConfig.wipeSpeed * 30f - GameConfig.uiScale * 5f) / 2f
				+ GameConfig.wipeSpeed * 30f;
	}

	/** Drags the tile at column c, row r one row down (+1) or up (-1). */
	private void move(int c, int r, int dir) {
		float x = boardLeft() + (c - 0.5f) * GameConfig.tileSize;
		float y = boardTop() + (r - 0.5f) * GameConfig.uiScale;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y + dir * GameConfig.uiScale);
		touch(MotionEvent.ACTION_UP, x, y + dir * GameConfig.uiScale);
	}

	/** The word the row of grid g spells (rows and columns from 1), or null. */
	private static String spelled(String[][] g, int row) {
		String line = "";
		for (int c = 1; c <= 5; c++) {
			line += g[c][row];
		}
		return Arrays.asList(GameConfig.valueNames).contains(line) ? line : null;
	}

	/** Whether a row of g other than row spells a word. */
	private static boolean spellsOther(String[][] g, int row) {
		for (int r = 1; r <= 5; r++) {
			if (r != row && spelled(g, r) != null) {
				return true;
			}
		}
		return false;
	}

	private static String[][] board() {
		String[][] g = new String[6][6];
		for (int c = 1; c <= 5; c++) {
			System.arraycopy(GameConfig.hintTable[c], 1, g[c], 1, 5);
		}
		return g;
	}

	/**
	 * Moves {column, row, direction} that bring a word into a row, found on a copy of the board:
	 * the first word and row for which no other row spells a word on the way. The last element
	 * is {row, 0, 0}.
	 */
	private static List<int[]> plan() {
		for (int w = 1; w <= 5; w++) {
			String word = GameConfig.valueNames[w];
			for (int row = 1; row <= 5; row++) {
				String[][] g = board();
				List<int[]> moves = new java.util.ArrayList<>();
				boolean clean = true;
				for (int c = 1; c <= 5 && clean; c++) {
					int r = 0;
					for (int i = 1; i <= 5; i++) {
						if (g[c][i].equals(word.substring(c - 1, c)) && (r == 0 || Math.abs(i - row) < Math.abs(r - row))) {
							r = i;
						}
					}
					while (r != row && clean) {
						int dir = r < row ? 1 : -1;
						String t = g[c][r];
						g[c][r] = g[c][r + dir];
						g[c][r + dir] = t;
						moves.add(new int[]{c, r, dir});
						r += dir;
						clean = !spellsOther(g, row) && (spelled(g, row) == null || word.equals(spelled(g, row)));
					}
				}
				if (clean && word.equals(spelled(g, row))) {
					moves.add(new int[]{row, 0, 0});
					return moves;
				}
			}
		}
		throw new AssertionError("no clean way to spell a word");
	}

	/** A tile {column, row} outside row that can swap with the one below without spelling a word. */
	private static int[] quietMove(int row) {
		for (int c = 1; c <= 5; c++) {
			for (int r = 1; r <= 4; r++) {
				if (r != row && r + 1 != row) {
					String[][] g = board();
					String t = g[c][r];
					g[c][r] = g[c][r + 1];
					g[c][r + 1] = t;
					if (!spellsOther(g, row)) {
						return new int[]{c, r};
					}
				}
			}
		}
		throw new AssertionError("every move spells a word");
	}

	// A fresh board from the pager; moves that spell no word only cost, a row that
	// spells a word locks and scores, pausing stops the clock; time-out stores the record and
	// leaving counts the board's points.
	@Test
	public void mode4Game() throws Exception {
		Main main = play(3, R.id.BG1Dif1);
		assertEquals(4, GameConfig.inputMode);
		assertTrue(view instanceof BoardView);
		assertEquals(1, prefs().getInt("StatsG4JuegosIniciados", 0));
		assertEquals(0, LevelManager.scoreFoundWords());

		List<int[]> moves = plan();
		int row = moves.remove(moves.size() - 1)[0];
		for (int[] m : moves) {
			move(m[0], m[1], m[2]);
		}
		assertTrue(spelled(board(), row) != null);
		assertTrue(GameConfig.noHintFlags[row]);
		assertEquals(1, GameConfig.keyIndex);
		assertTrue(GameConfig.jitterAmount > 0);
		assertEquals(moves.size(), GameConfig.itemCount);

		float points = GameConfig.jitterAmount;
		float x = boardLeft() + 0.5f * GameConfig.tileSize;
		touch(MotionEvent.ACTION_DOWN, x, boardTop() + (row - 0.5f) * GameConfig.uiScale);
		assertFalse(GameConfig.resetFlag);
		int[] quiet = quietMove(row);
		move(quiet[0], quiet[1], 1);
		assertEquals(1, GameConfig.keyIndex);
		assertEquals(points - 1, GameConfig.jitterAmount, 0f);

		pause();
		TestSupport.waitFor(() -> GameConfig.jokerOn);
		long frozen = GameConfig.kickTime;
		Thread.sleep(300);
		assertEquals(frozen, GameConfig.kickTime);
		pause();
		TestSupport.waitFor(() -> GameConfig.kickTime < frozen - 100);

		timeOut(() -> GameConfig.yAllowed);
		int score = Math.round(GameConfig.rotationAngle + GameConfig.jitterAmount);
		recorded("RecordsG4D1.txt", score);
		assertEquals("ANA", GameConfig.boardStrings[0][1][1]);
		assertEquals("" + score, GameConfig.boardStrings[0][1][4]);
		assertEquals("1", GameConfig.boardStrings[0][1][5]);

		exit(main);
		assertEquals(1, prefs().getInt("StatsG4JuegosCompletados", 0));
		assertEquals(score, prefs().getLong("StatsG4PuntosTotales", 0));
	}

	// A retry after game over starts with the full clock, though the finished game's thread
	// runs on until its surface goes, and that thread does not end the new game; five in a row.
	private void retryAfterGameOver(int page, int button) throws Exception {
		Main main = play(page, button);
		long full = GameConfig.maxTime * 1000;
		for (int retry = 1; retry <= 5; retry++) {
			timeOut(() -> GameConfig.jokerOn);
			Thread.sleep(1000);
			main.findViewById(R.id.item_retry).performClick();
			TestSupport.idle();
			Thread.sleep(100);
			assertFalse(GameConfig.inverted);
			assertTrue(GameConfig.kickTime > full - 500);
			TestSupport.surface(view, false);
			view = page == 2 ? main.gameViewThree : main.gameViewFour;
			TestSupport.surface(view, true);
			thread = thread();
			TestSupport.waitFor(() -> !GameConfig.gravityOn);
			assertFalse(GameConfig.hardMode);
			assertTrue(GameConfig.kickTime > full - 1000);
		}
	}

	@Test
	public void mode3RetryAfterGameOver() throws Exception {
		retryAfterGameOver(2, R.id.BG1Dif1);
	}

	@Test
	public void mode4RetryAfterGameOver() throws Exception {
		retryAfterGameOver(3, R.id.BG1Dif1);
	}

	// The last word found solves the board: its points are banked, a new board is dealt; next
	// (a new board) costs xOrigin points and waitTime once its bar is full, refused without them.
	@Test
	public void mode4BoardRules() throws Exception {
		stepped(3, R.id.BG1Dif2);
		for (int i = 1; i <= 5; i++) {
			for (int j = 1; j <= 5; j++) {
				assertEquals(5, GameConfig.valueNames[i].length());
				assertTrue(i == j || !GameConfig.valueNames[i].equals(GameConfig.valueNames[j]));
			}
		}
		String[] words = Arrays.copyOf(GameConfig.valueNames, 6);
		for (int r = 1; r <= 5; r++) {
			for (int c = 1; c <= 5; c++) {
				GameConfig.hintTable[c][r] = words[r].substring(c - 1, c);
			}
		}
		int c = 1;
		while (words[4].charAt(c - 1) == words[5].charAt(c - 1)) {
			c++;
		}
		GameConfig.hintTable[c][5] = words[4].substring(c - 1, c);
		GameConfig.hintTable[c][4] = words[5].substring(c - 1, c);
		long before = GameConfig.kickTime;
		assertEquals(3, LevelManager.scoreFoundWords());
		assertEquals(3, GameConfig.keyIndex);
		// Each word found for the first time gives the level's time bonus (15 s).
		assertEquals(before + 3 * 15000L, GameConfig.kickTime);

		move(c, 4, 1);
		assertEquals(5, GameConfig.keyIndex);
		assertEquals(5, GameConfig.gameMode);
		float points = GameConfig.jitterAmount;
		assertTrue(points > 5 * 25);
		// Solved within the solver's estimate for the board dealt: five times that estimate.
		int bonus = 5 * GameConfig.offsetX;
		assertTrue(bonus > 0);
		update();
		assertEquals("+ " + bonus, GameConfig.promptText);
		assertEquals(points + bonus, GameConfig.rotationAngle, 0f);
		assertEquals(5, GameConfig.gapIndex);
		assertEquals(1, GameConfig.emptyCells);
		assertEquals(0, GameConfig.gameMode);
		assertFalse(Arrays.asList(words).contains(GameConfig.valueNames[1]));
		assertEquals(0, GameConfig.keyIndex);

		GameConfig.startTime -= GameConfig.tickDelay + 1000;
		float score = GameConfig.rotationAngle;
		GameConfig.rotationAngle = GameConfig.xOrigin - 1;
		TestSupport.frame(view);
		assertTrue(GameConfig.vibrateOn);
		next();
		assertEquals(0, GameConfig.gameMode);

		GameConfig.rotationAngle = score;
		next();
		assertEquals(4, GameConfig.gameMode);
		long time = GameConfig.kickTime;
		update();
		assertEquals(score - GameConfig.xOrigin, GameConfig.rotationAngle, 0f);
		assertEquals(time - GameConfig.waitTime, GameConfig.kickTime);
		assertEquals(1, GameConfig.zeroIndex);
		assertEquals(0, GameConfig.gameMode);
		assertFalse(GameConfig.vibrateOn);
	}

	// ---------------------------------------------------------------------------------------
	// Mode 5: letters are tapped from the lower row into the upper one and checked with Validar;
	// three rounds of one word each.

	/** Taps the letters of word, each from the first place the lower row has it. */
	private void form(String word) throws Exception {
		float y = 4.25f * GameConfig.yScale + GameConfig.uiScale / 2f;
		for (int i = 0; i < word.length(); i++) {
			int ex = GameConfig.viewTitle.indexOf(word.charAt(i));
			Thread.sleep(110);
			tap(GameConfig.xScale + (ex + 0.5f) * GameConfig.tileSize, y);
		}
	}

	/** Taps the letter at place ex of the upper row, which sends it back down. */
	private void back(int ex) throws Exception {
		Thread.sleep(110);
		tap(GameConfig.xScale + (ex + 0.5f) * GameConfig.tileSize, 2.5f * GameConfig.yScale + GameConfig.uiScale / 2f);
	}

	private void check() {
		GameConfig.prevTime = 0;
		float x = Math.round(GameConfig.minimumSize - GameConfig.xScale / 2f - GameConfig.xScale * 1.5f) + GameConfig.xScale * 0.75f;
		tap(x, Math.round(GameConfig.yScale * 3f + GameConfig.scaleFactor * 30) + GameConfig.yScale / 2f);
	}

	/** Makes the round's word CASA, whose letters make three words: CASA, ASA and CAS. */
	private void casaRound() {
		GameConfig.textTitle = "CASA";
		GameConfig.currentWord = "ACSA";
		GameConfig.viewTitle = "CASA";
		GameConfig.userName = "----";
		Arrays.fill(GameConfig.wordLengths, 0);
		GameConfig.wordLengths[3] = 2;
		GameConfig.wordLengths[4] = 1;
		TestSupport.frame(view);
	}

	/** The words the round's letters make, as countMatchesByLetters listed them. */
	private static List<String> possible() {
		List<String> words = new java.util.ArrayList<>();
		for (String w : GameConfig.optionWords) {
			if (w != null) {
				words.add(w);
			}
		}
		return words;
	}

	// A fresh game from the pager; a word of the letters scores, letters that make no
	// word count as an error; each round ends at time-out and the pause button starts the next
	// with a new word; after the third the record is stored and leaving counts the game.
	@Test
	public void mode5Game() throws Exception {
		Main main = play(4, R.id.BG1Dif3);
		assertEquals(5, GameConfig.inputMode);
		assertTrue(view instanceof WordGameView2);
		assertEquals(1, prefs().getInt("StatsG5JuegosIniciados", 0));
		assertEquals(6, GameConfig.textTitle.length());
		assertEquals("------", GameConfig.userName);
		assertEquals(GameConfig.currentWord, GameConfig.viewTitle);
		List<String> words = possible();
		assertTrue(words.contains(GameConfig.textTitle));
		int total = 0;
		for (int n = 2; n <= 7; n++) {
			total += GameConfig.wordLengths[n];
			assertEquals(GameConfig.wordLengths[n], GameConfig.shortMissesByLength[n]);
		}
		assertEquals(words.size(), total);
		long start = GameConfig.kickTime;
		TestSupport.waitFor(() -> GameConfig.kickTime < start - 300);

		String word = words.get(0);
		form(word);
		assertTrue(GameConfig.userName.startsWith(word));
		check();
		TestSupport.waitFor(() -> !GameConfig.noSound);
		assertTrue(GameConfig.rotationAngle > 0);
		assertEquals(word, GameConfig.wordList[1]);
		assertEquals(1, GameConfig.lengthLimits[word.length()]);
		assertEquals("------", GameConfig.userName);

		String letters = GameConfig.viewTitle;
		String wrong = null;
		for (int i = 0; i < 6 && wrong == null; i++) {
			for (int j = 0; j < 6 && wrong == null; j++) {
				String s = "" + letters.charAt(i) + letters.charAt(j);
				if (i != j && !words.contains(s)) {
					wrong = s;
				}
			}
		}
		float score = GameConfig.rotationAngle;
		form(wrong);
		check();
		TestSupport.waitFor(() -> !GameConfig.noSound);
		assertEquals(1, GameConfig.shortHits);
		assertEquals(score, GameConfig.rotationAngle, 0f);

		// A pause stops the round's clock; the time paused is not taken off after it.
		pause();
		TestSupport.waitFor(() -> GameConfig.jokerOn);
		assertTrue(TestSupport.frame(view).contains("Palabras incorrectas: 1"));
		main.findViewById(R.id.item_save).performClick();
		Thread.sleep(1000);
		long paused = GameConfig.kickTime;
		pause();
		Thread.sleep(100);
		assertTrue(GameConfig.kickTime > paused - 600);

		int possible = total;
		for (int round = 1; round <= 2; round++) {
			timeOut(() -> GameConfig.jokerOn);
			assertFalse(GameConfig.hardMode);
			pause();
			assertEquals(round + 1, GameConfig.scoreIndex);
			TestSupport.waitFor(() -> GameConfig.touchGate == 0 && !GameConfig.inverted);
			assertEquals(6, GameConfig.textTitle.length());
			assertEquals("------", GameConfig.userName);
			assertTrue(GameConfig.kickTime > 170000);
			assertEquals(null, GameConfig.wordList[1]);
			for (int n = 2; n <= 7; n++) {
				possible += GameConfig.wordLengths[n];
			}
		}
		timeOut(() -> GameConfig.yAllowed);
		recorded("RecordsG5D3.txt", Math.round(score));
		assertTrue(GameConfig.hardMode);
		// The game saved during play has its save marked finished.
		assertEquals("5 ", lines("Game5-3.txt").get(1));
		assertEquals("ANA", GameConfig.boardStrings[2][1][1]);
		assertEquals("1", GameConfig.boardStrings[2][1][12]);
		assertTrue(GameConfig.boardStrings[2][1][5].startsWith("1 / " + possible + " "));

		exit(main);
		assertEquals(1, prefs().getInt("StatsG5JuegosCompletados", 0));
		assertEquals(Math.round(score), prefs().getLong("StatsG5PuntosTotales", 0));
		assertEquals(1, prefs().getLong("StatsG5PalabrasErroneas", 0));
		assertEquals(1, prefs().getLong("StatsG5PalabrasConseguidas" + word.length() + "L", 0));
		long sum = 0;
		for (int n = 2; n <= 7; n++) {
			sum += prefs().getLong("StatsG5PalabrasPosibles" + n + "L", 0);
		}
		assertEquals(possible, sum);
	}

	// Every word of the third round found ends the game once the seconds left are added: the
	// record is stored and the pause button starts no fourth round.
	@Test
	public void mode5AllWordsOfLastRound() throws Exception {
		play(4, R.id.BG1Dif4);
		for (int round = 1; round <= 2; round++) {
			timeOut(() -> GameConfig.jokerOn);
			pause();
			TestSupport.waitFor(() -> GameConfig.touchGate == 0 && !GameConfig.inverted);
		}
		// The round's word is swapped while the surface is away.
		TestSupport.surface(view, false);
		casaRound();
		TestSupport.surface(view, true);
		thread = thread();
		for (String word : new String[] {"CASA", "ASA", "CAS"}) {
			form(word);
			check();
			TestSupport.waitFor(() -> !GameConfig.noSound);
		}
		TestSupport.waitFor(() -> GameConfig.yAllowed);
		assertTrue(GameConfig.hardMode);
		// The seconds left were added before the game ended.
		assertNotEquals("+0", GameConfig.bannerText);
		recorded("RecordsG5D4.txt", Math.round(GameConfig.rotationAngle));
		pause();
		Thread.sleep(300);
		assertEquals(3, GameConfig.scoreIndex);
		assertTrue(GameConfig.inverted);
	}

	// Letter values times 1.2 to 2.0 by length, +50 for the last word of a length, +500 and
	// 5 points a second left for the last word of the round, which ends it; a word found
	// before is a repeat, a broken or unknown selection an error, neither scores.
	@Test
	public void mode5WordRules() throws Exception {
		stepped(4, R.id.BG1Dif4);
		casaRound();
		GameConfig.kickTime = 9500;

		form("CASA");
		check();
		update();
		// (3 + 1 + 1 + 1) x 1.4 + 50
		assertEquals(58.4f, GameConfig.rotationAngle, 0.001f);
		assertFalse(GameConfig.yellowFlag);
		// The view shows the points and the bonus of the completed length in its popup.
		assertTrue(GameConfig.roundOver);
		assertEquals("+ 58", GameConfig.promptText);
		assertEquals("+50", GameConfig.zeroText);

		form("CASA");
		check();
		update();
		assertEquals(1, GameConfig.shortMisses);
		back(0);
		back(1);
		back(2);
		back(3);

		form("ASC");
		back(1);
		check();
		update();
		assertEquals(1, GameConfig.shortHits);
		back(0);
		back(2);

		form("SCA");
		check();
		update();
		assertEquals(2, GameConfig.shortHits);
		back(0);
		back(1);
		back(2);

		form("ASA");
		check();
		update();
		// (1 + 1 + 1) x 1.2
		assertEquals(58.4f + 3.6f, GameConfig.rotationAngle, 0.001f);
		assertFalse(GameConfig.yellowFlag);

		form("CAS");
		check();
		update();
		// + (3 + 1 + 1) x 1.2 + 50 + 500 + 5 x 10 s
		assertEquals(58.4f + 3.6f + 6f + 600f, GameConfig.rotationAngle, 0.001f);
		assertTrue(GameConfig.yellowFlag);
		assertTrue(GameConfig.inverted);
		assertEquals(2, GameConfig.lengthLimits[3]);
		assertEquals(1, GameConfig.lengthLimits[4]);
	}
}
