package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.BelveTro.Palabras.GameHolder.GameConfig;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Modes 1 (form words) and 2 (find the hidden word): WordGameView3 and its GameLoopThread as Main
 * joins them (issue 8), and the rules the engine rests on (issue 12). The games are started from
 * the pager; the surface callbacks start the thread, and touches go through onTouchEvent. The
 * rule tests stop the thread after it has built the board and step its update instead, so that
 * the clock stands still.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class WordModesTest {

	private WordGameView3 view;

	@Before
	public void reset() {
		GameConfig.screen = 0;
		GameConfig.hardMode = false;
		GameConfig.inverted = false;
	}

	@After
	public void stopThread() {
		if (view != null && view.state.isAlive()) {
			TestSupport.surface(view, false);
		}
	}

	/** Starts the game from the pager and gives the view its surface; waits for the board. */
	private Main play(int page, int button) {
		Main main = TestSupport.playFromPager(page, button).get();
		view = main.gameViewOne;
		TestSupport.surface(view, true);
		TestSupport.waitFor(() -> !GameConfig.gravityOn);
		TestSupport.frame(view);
		return main;
	}

	/** As play, then the surface goes away again: the board stays and update is stepped. */
	private Main stepped(int page, int button) {
		Main main = play(page, button);
		TestSupport.surface(view, false);
		view.state.setRunning(true);
		return main;
	}

	private void update() throws Exception {
		Method update = GameLoopThread.class.getDeclaredMethod("updateGame");
		update.setAccessible(true);
		update.invoke(view.state);
	}

	/** Puts the tiles on row r from column c on, without bonus marks. */
	private static void tiles(int c, int r, String tiles) {
		for (int i = 0; i < tiles.length(); i++) {
			GameConfig.hintTable[c + i][r] = tiles.substring(i, i + 1);
			GameConfig.jumpGrid[c + i][r] = 0;
		}
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The finger goes down on the first cell {column, row} and slides over the others. */
	private void trace(int[]... cells) {
		for (int i = 0; i < cells.length; i++) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					(cells[i][0] - 0.5f) * GameConfig.tileSize,
					(cells[i][1] - 0.5f) * GameConfig.uiScale + 30f * GameConfig.wipeSpeed);
		}
		touch(MotionEvent.ACTION_UP, (cells[cells.length - 1][0] - 0.5f) * GameConfig.tileSize,
				(cells[cells.length - 1][1] - 0.5f) * GameConfig.uiScale + 30f * GameConfig.wipeSpeed);
	}

	/** The cells of row r from column c, n of them. */
	private static int[][] row(int c, int r, int n) {
		int[][] cells = new int[n][];
		for (int i = 0; i < n; i++) {
			cells[i] = new int[]{c + i, r};
		}
		return cells;
	}

	/** A tap on the button column at the height of button slot y (in yScale units). */
	private void button(float y) {
		float reserved = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
		float x = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reserved / 2f - GameConfig.xScale / 2f)
				+ GameConfig.xScale / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y * GameConfig.yScale);
	}

	/** Lets the second of idleness that starts a check pass. */
	private static void idleSecond() {
		GameConfig.queueTime -= 1100;
	}

	/** Ends the game as the clock does, then waits for the record block. */
	private static void timeOut() {
		TestSupport.waitFor(() -> {
			if (!GameConfig.hardMode) {
				GameConfig.kickTime = 0;
			}
			return GameConfig.yAllowed;
		});
	}

	/** Line i of the file, "" while it is shorter (the thread may be writing it). */
	private static String line(String file, int i) {
		try {
			List<String> lines = Files.readAllLines(Palabras.getAppContext().getFileStreamPath(file).toPath(), StandardCharsets.UTF_8);
			return i < lines.size() ? lines.get(i) : "";
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/** A path of neighbouring cells, each once, whose tiles spell word; null if none. */
	private static int[][] find(String word) {
		String tiles = word.replace("LL", "l").replace("RR", "r");
		for (int c = 1; c <= GameConfig.puzzleRows; c++) {
			for (int r = 1; r <= GameConfig.puzzleCols; r++) {
				List<int[]> path = new ArrayList<>();
				if (find(tiles, c, r, path)) {
					return path.toArray(new int[0][]);
				}
			}
		}
		return null;
	}

	private static boolean find(String tiles, int c, int r, List<int[]> path) {
		if (c < 1 || r < 1 || c > GameConfig.puzzleRows || r > GameConfig.puzzleCols
				|| !GameConfig.hintTable[c][r].equals(tiles.substring(path.size(), path.size() + 1))) {
			return false;
		}
		for (int[] cell : path) {
			if (cell[0] == c && cell[1] == r) {
				return false;
			}
		}
		path.add(new int[]{c, r});
		if (path.size() == tiles.length()) {
			return true;
		}
		for (int dc = -1; dc <= 1; dc++) {
			for (int dr = -1; dr <= 1; dr++) {
				if (find(tiles, c + dc, r + dr, path)) {
					return true;
				}
			}
		}
		path.remove(path.size() - 1);
		return false;
	}

	// Issue 8, mode 1: a traced dictionary word scores, a wrong one does not, time-out ends the
	// game and stores the record.
	@Test
	public void mode1Game() throws Exception {
		play(0, R.id.BG1Dif3);
		assertEquals(1, GameConfig.inputMode);
		tiles(1, 1, "CASA");
		tiles(1, 2, "XQZW");

		trace(row(1, 1, 4));
		TestSupport.waitFor(() -> GameConfig.gapIndex == 1 && !GameConfig.zeroSeen);
		// C 3 + A 1 + S 1 + A 1, times 4 letters
		assertEquals(24f, GameConfig.rotationAngle, 0f);
		assertEquals("CASA", GameConfig.dialogText);
		assertEquals(0, GameConfig.mapCount);
		assertEquals("XQZW", GameConfig.hintTable[1][2] + GameConfig.hintTable[2][2]
				+ GameConfig.hintTable[3][2] + GameConfig.hintTable[4][2]);

		trace(row(1, 2, 4));
		TestSupport.waitFor(() -> GameConfig.joinCount == 1);
		assertEquals(24f, GameConfig.rotationAngle, 0f);
		assertEquals(1, GameConfig.gapIndex);

		// The record goes below a better score: rank 2.
		GameConfig.boardStrings[2][1][4] = "500";
		timeOut();
		TestSupport.waitFor(() -> "24".equals(line("RecordsG1D3.txt", 17)));
		assertTrue(GameConfig.inverted);
		assertTrue(TestSupport.frame(view).contains("FIN DE JUEGO"));
		assertEquals("500", GameConfig.boardStrings[2][1][4]);
		assertEquals("ANA", GameConfig.boardStrings[2][2][1]);
	}

	// Issue 8, mode 2: the hidden word is on the board and scores when traced, then a new one is
	// hidden; another word is wrong; time-out shows the word and stores the record.
	@Test
	public void mode2Game() throws Exception {
		play(1, R.id.BG1Dif4);
		assertEquals(2, GameConfig.inputMode);
		String target = GameConfig.valueNames[1];
		assertFalse(target.isEmpty());
		int[][] path = find(target);
		assertNotNull(path);

		trace(path);
		TestSupport.waitFor(() -> GameConfig.gapIndex == 1 && !GameConfig.zeroSeen);
		assertTrue(GameConfig.rotationAngle > 0);
		assertEquals(target.replace("r", "RR").replace("l", "LL"), GameConfig.dialogText);
		assertNotNull(find(GameConfig.valueNames[1]));

		String next = GameConfig.valueNames[1];
		int[][] other = {{1, 1}, {2, 1}};
		if ((GameConfig.hintTable[1][1] + GameConfig.hintTable[2][1]).equals(next)) {
			other = new int[][]{{1, 2}, {2, 2}};
		}
		float score = GameConfig.rotationAngle;
		trace(other);
		TestSupport.waitFor(() -> GameConfig.joinCount == 1);
		assertEquals(score, GameConfig.rotationAngle, 0f);

		timeOut();
		TestSupport.waitFor(() -> line("RecordsG2D4.txt", 3).equals("" + Math.round(score)));
		assertTrue(TestSupport.frame(view).contains("La palabra era: " + next.replace("r", "RR").replace("l", "LL")));
	}

	// The shortest word checked ("Normal": 3 letters): a shorter path is never checked, one of
	// that length is.
	@Test
	public void minimumLengthPerDifficulty() throws Exception {
		stepped(0, R.id.BG1Dif3);
		tiles(1, 1, "XQZ");

		trace(row(1, 1, 2));
		idleSecond();
		update();
		assertEquals(0, GameConfig.joinCount);
		assertFalse(GameConfig.iconVisible);

		trace(row(1, 1, 3));
		idleSecond();
		update();
		assertEquals(1, GameConfig.joinCount);
		assertTrue(GameConfig.iconVisible);
	}

	// Two single L (or R) tiles in a row would read as the digraph: refused. The LL tile is one
	// cell, worth 8.
	@Test
	public void llAndRrAreSingleTiles() throws Exception {
		stepped(0, R.id.BG1Dif4);
		tiles(1, 1, "CALLE");
		tiles(1, 3, "CAlE");

		trace(row(1, 1, 5));
		idleSecond();
		update();
		assertEquals(1, GameConfig.joinCount);
		assertEquals(0, GameConfig.gapIndex);

		trace(row(1, 3, 4));
		idleSecond();
		update();
		assertEquals(1, GameConfig.gapIndex);
		assertEquals("CALLE", GameConfig.dialogText);
		// (3 + 1 + 8 + 1) x 5 spelled letters
		assertEquals(65f, GameConfig.rotationAngle, 0f);
	}

	// Mode 2 keeps its hidden word spelled out, as the dictionary does: one with LL is found
	// when its tiles are traced.
	@Test
	public void mode2HiddenWordWithLl() throws Exception {
		stepped(1, R.id.BG1Dif4);
		GameConfig.valueNames[1] = "CALLE";
		tiles(1, 1, "CAlE");

		trace(row(1, 1, 4));
		idleSecond();
		update();
		assertEquals(1, GameConfig.gapIndex);
		assertEquals(0, GameConfig.joinCount);
		assertEquals("CALLE", GameConfig.dialogText);
	}

	// Scoring with the marks (x3 letter on C, x2 word on an A) and the time bonus: finalTime plus
	// 1000 ms x unitSpeed per letter, never above levelTime.
	@Test
	public void scoringAndTimeBonus() throws Exception {
		stepped(0, R.id.BG1Dif1);
		tiles(1, 1, "CASA");
		GameConfig.jumpGrid[1][1] = 2;
		GameConfig.jumpGrid[2][1] = 3;
		tiles(1, 3, "MESA");
		GameConfig.kickTime = 20000;

		trace(row(1, 1, 4));
		idleSecond();
		update();
		// (9 + 1 + 1 + 1) x 2 x 4
		assertEquals(96f, GameConfig.rotationAngle, 0f);
		assertEquals("+ 96", GameConfig.promptText);
		// 20 s + 10 s + 4 x 1.0 s
		assertEquals(34000L, GameConfig.kickTime);

		GameConfig.kickTime = GameConfig.levelTime - 1000;
		trace(row(1, 3, 4));
		idleSecond();
		update();
		assertEquals(99000L, GameConfig.kickTime);
		assertEquals(2, GameConfig.gapIndex);
	}

	// Bomb (mode 1): armed only when its meter is full and affordable; blowing a cell costs
	// yLimit points and xBaseTime ms and removes a block. Refresh costs weightIndex and voidTime.
	@Test
	public void bombAndRefreshCosts() throws Exception {
		stepped(0, R.id.BG1Dif1);
		GameConfig.mistakeTime -= GameConfig.nearestTime + 1000;
		GameConfig.spanTime -= GameConfig.timeout + 1000;
		TestSupport.frame(view);
		assertTrue(GameConfig.meterFull);
		assertTrue(GameConfig.zoomLocked);

		GameConfig.rotationAngle = 50;
		button(4.5f);
		assertFalse(GameConfig.pressedFlag);

		GameConfig.rotationAngle = 250;
		GameConfig.kickTime = 60000;
		tiles(2, 1, "A");
		tiles(2, 2, "#");
		button(4.5f);
		assertTrue(GameConfig.pressedFlag);
		trace(new int[]{2, 2});
		assertEquals(4, GameConfig.moveLock);
		update();
		assertEquals(150f, GameConfig.rotationAngle, 0f);
		assertEquals(40000L, GameConfig.kickTime);
		assertEquals(1, GameConfig.hoverIndex);
		assertEquals(1, GameConfig.nameIndex);
		assertNotEquals("#", GameConfig.hintTable[2][2]);
		assertFalse(GameConfig.meterFull);
		assertEquals(0, GameConfig.moveLock);

		button(5.5f);
		assertEquals(5, GameConfig.moveLock);
		update();
		assertEquals(75f, GameConfig.rotationAngle, 0f);
		assertEquals(24000L, GameConfig.kickTime);
		assertEquals(1, GameConfig.iconIndex);
		assertFalse(GameConfig.zoomLocked);
	}

	// Mode 2 refresh (its button sits lower): new tiles around the same hidden word, for
	// weightIndex points and voidTime ms.
	@Test
	public void mode2RefreshKeepsTheHiddenWord() throws Exception {
		stepped(1, R.id.BG1Dif1);
		String target = GameConfig.valueNames[1];
		GameConfig.spanTime -= GameConfig.timeout + 1000;
		TestSupport.frame(view);
		GameConfig.rotationAngle = 100;
		GameConfig.kickTime = 30000;

		button(4.5f + 30f * GameConfig.wipeSpeed / GameConfig.yScale);
		assertEquals(5, GameConfig.moveLock);
		update();
		assertEquals(25f, GameConfig.rotationAngle, 0f);
		assertEquals(14000L, GameConfig.kickTime);
		assertEquals(1, GameConfig.iconIndex);
		assertEquals(target, GameConfig.valueNames[1]);
		assertNotNull(find(target));
	}
}
