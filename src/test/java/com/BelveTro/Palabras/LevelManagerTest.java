/*
 * Tests LevelManager's files and preferences by a round trip: reflection gives the static fields
 * of GameConfig (and Main's counters) distinct values, LevelManager writes them, other values
 * overwrite them, and LevelManager reads them back. Save files are checked file against file: a
 * loaded game saved again must give the same lines. fillState, fillArray and value share the
 * counter, so the values depend on the order of the calls. Further tests cover edited, cut and
 * wrongly versioned saves, a save marked finished, the records tables, the name list and the
 * statistics.
 */
package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.BelveTro.Palabras.GameHolder.GameConfig;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The save files, records, names and statistics, through LevelManager as the games call it. */
@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {

	// The cheat flags: saveData writes them, loadGame reads them only into the hash.
	private static final List<String> CHEATS = Arrays.asList("hasWon", "isPaused", "jumpFlag", "finishedFlag", "gameOver");

	/**
	 * The next number value hands out; each call takes one, so within one fill every field and
	 * array element gets a different number.
	 */
	private static int counter;

	/** Gives every static field of GameConfig but the cheats a value of its own (second set: other values). */
	private static void fillState(boolean second) throws Exception {
		// The first set draws from 1000 upward, the second from 5000, so the same field gets
		// different values in the two sets.
		counter = second ? 5000 : 1000;
		for (Field f : GameConfig.class.getDeclaredFields()) {
			// Final fields can't be set, and the cheat flags are left as they are so that both
			// saves write the same flags.
			if (Modifier.isFinal(f.getModifiers()) || CHEATS.contains(f.getName())) {
				continue;
			}
			// Arrays are filled in place, so their lengths and nesting stay as GameConfig made
			// them; a null array field goes to value with an array type, gets null back and stays
			// null.
			Object v = f.get(null);
			if (v != null && v.getClass().isArray()) {
				fillArray(v, second);
			} else {
				Object value = value(f.getType(), second);
				if (value != null) {
					f.set(null, value);
				}
			}
		}
	}

	private static void fillArray(Object array, boolean second) {
		for (int i = 0; i < Array.getLength(array); i++) {
			Object element = Array.get(array, i);
			if (element != null && element.getClass().isArray()) {
				fillArray(element, second);
			} else {
				// The element's value follows the array's component type; a component type value
				// doesn't know, such as a nested array type, sets the element to null.
				Array.set(array, i, value(array.getClass().getComponentType(), second));
			}
		}
	}

	private static Object value(Class<?> type, boolean second) {
		// The number is used up even when null is returned.
		int n = counter++;
		if (type == int.class || type == Integer.class) return n;
		if (type == long.class || type == Long.class) return 100000L + n;
		if (type == float.class) return n + 0.5f;
		if (type == double.class) return n + 0.25;
		// Booleans follow the parity of n and flip in the second set: 1000 gives true in the first
		// set, 5000 gives false in the second.
		if (type == boolean.class || type == Boolean.class) return (n % 2 == 0) != second;
		if (type == String.class) return (second ? "b" : "a") + n;
		return null;
	}

	private static List<String> lines(String file) throws Exception {
		return Files.readAllLines(new File(Palabras.getAppContext().getFilesDir(), file).toPath(), StandardCharsets.UTF_8);
	}

	/** A game saved with saveData loads back with loadGame into the values it had: saving it again gives the same file. */
	private static void assertLoadsBack(int mode) throws Exception {
		// The fill gives these fields numbers above 1000; they are set back to a mode, level 2, a
		// 3 by 4 board and small length tables before the file name and the file are built from
		// them.
		fillState(false);
		GameConfig.inputMode = mode;
		GameConfig.cellIndex = 2;
		GameConfig.puzzleRows = 3;
		GameConfig.puzzleCols = 4;
		GameConfig.scoreIndex = 1;
		Arrays.fill(GameConfig.wordLengths, 2);
		Arrays.fill(GameConfig.lengthLimits, 3);
		// The current player name also heads the name list.
		GameConfig.suggestionList[0] = GameConfig.pendingText;
		String file = LevelManager.buildSaveFileName();
		LevelManager.saveData(file);
		List<String> saved = lines(file);

		fillState(true);
		// The second set is still in place here, so any field loadGame doesn't restore shows up as
		// a changed line in again.txt.
		assertEquals("OK", LevelManager.loadGame(file));
		LevelManager.saveData("again.txt");
		assertEquals(saved, lines("again.txt"));
	}

	@Test
	public void modes1And2LoadBack() throws Exception {
		assertLoadsBack(1);
		assertLoadsBack(2);
	}

	@Test
	public void mode3LoadsBack() throws Exception {
		assertLoadsBack(3);
	}

	@Test
	public void mode4LoadsBack() throws Exception {
		assertLoadsBack(4);
	}

	@Test
	public void mode5LoadsBack() throws Exception {
		assertLoadsBack(5);
	}

	@Test
	public void editedSaveIsRefused() throws Exception {
		fillState(false);
		GameConfig.inputMode = 3;
		GameConfig.cellIndex = 1;
		GameConfig.puzzleRows = 3;
		GameConfig.puzzleCols = 4;
		// Time left, points and the two lock flags are set so that the refusal below can be seen
		// in each of them.
		GameConfig.kickTime = 50000;
		GameConfig.rotationAngle = 120;
		GameConfig.hardMode = false;
		GameConfig.yAllowed = false;
		String file = LevelManager.buildSaveFileName();
		LevelManager.saveData(file);
		List<String> saved = lines(file);
		File path = new File(Palabras.getAppContext().getFilesDir(), file);

		// more time left than the game had
		List<String> edited = new ArrayList<>(saved);
		edited.set(3, "90000");
		Files.write(path.toPath(), String.join("\n", edited).getBytes(StandardCharsets.UTF_8));
		// A save with more time left than it was saved with still answers OK, but loadGame toasts
		// the error, sets both flags and zeroes the time and the points.
		assertEquals("OK", LevelManager.loadGame(file));
		assertEquals("Error al cargar. El archivo está modificado.", ShadowToast.getTextOfLatestToast());
		assertTrue(GameConfig.hardMode);
		assertTrue(GameConfig.yAllowed);
		assertEquals(0, GameConfig.kickTime);
		assertEquals(0f, GameConfig.rotationAngle, 0f);

		// without its HASH line
		Files.write(path.toPath(), String.join("\n", saved.subList(0, saved.size() - 1)).getBytes(StandardCharsets.UTF_8));
		assertEquals("ERROR HASH", LevelManager.loadGame(file));

		// cut short after its version line
		Files.write(path.toPath(), "1.00\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("ERROR HASH", LevelManager.loadGame(file));

		// another version: the file is deleted
		edited.set(0, "2.00");
		Files.write(path.toPath(), String.join("\n", edited).getBytes(StandardCharsets.UTF_8));
		// Any version other than 1.00 is refused and the file deleted, so a second load finds
		// nothing.
		assertEquals("VERSION!=1.00", LevelManager.loadGame(file));
		assertFalse(path.exists());
		assertEquals("NOT FOUND", LevelManager.loadGame(file));
	}

	@Test
	public void rewrittenSaveLoadsAsFinished() throws Exception {
		fillState(false);
		GameConfig.inputMode = 4;
		GameConfig.cellIndex = 3;
		GameConfig.puzzleRows = 3;
		GameConfig.puzzleCols = 4;
		GameConfig.kickTime = 7000;
		GameConfig.hardMode = false;
		GameConfig.tickFlag = false;
		String file = LevelManager.buildSaveFileName();
		LevelManager.saveData(file);
		// Rewriting marks the save finished: its second line becomes the mode with a trailing
		// space, here "4 ", and the hash is made anew.
		LevelManager.rewriteWithHash(file);

		assertEquals("4 ", lines(file).get(1));
		assertEquals("OK", LevelManager.loadGame(file));
		assertTrue(GameConfig.tickFlag);
		// the new hash holds: nothing is locked
		assertEquals(7000, GameConfig.kickTime);
		assertFalse(GameConfig.hardMode);
	}

	@Test
	public void recordsWrittenAreReadBack() throws Exception {
		GameConfig.inputMode = 5;
		GameConfig.alertLimit = 10;
		// Rows 1 to alertLimit and columns 1 to 14 are filled; index 0 of each stays unused.
		for (int r = 1; r <= GameConfig.alertLimit; r++) {
			for (int b = 1; b <= 14; b++) {
				GameConfig.boardStrings[1][r][b] = "r" + r + "b" + b;
			}
		}
		// saveRecords2(2) writes the table at index 1 to RecordsG5D2.txt, one line per cell: 10
		// rows times 14 columns give 140 lines.
		LevelManager.saveRecords2(2);
		for (String[] row : GameConfig.boardStrings[1]) {
			Arrays.fill(row, "x");
		}
		// saveRecords(2) reads that file back into the same table, replacing the "x" fill.
		LevelManager.saveRecords(2);
		assertEquals("r1b1", GameConfig.boardStrings[1][1][1]);
		assertEquals("r10b14", GameConfig.boardStrings[1][10][14]);
		assertEquals(GameConfig.alertLimit * 14, lines("RecordsG5D2.txt").size());

		// no file yet for this level: zeros, and the file is made
		LevelManager.saveRecords(4);
		assertEquals("0", GameConfig.boardStrings[3][10][14]);
		assertEquals(GameConfig.alertLimit * 14, lines("RecordsG5D4.txt").size());
	}

	@Test
	public void namesWrittenAreReadBack() throws Exception {
		Arrays.fill(GameConfig.suggestionList, null);
		GameConfig.suggestionList[0] = "ANA";
		GameConfig.suggestionList[1] = "LUIS";
		GameConfig.pendingText = "LUIS";
		GameConfig.waitingText = "...";
		LevelManager.saveNames();

		// Filling with "x" shows that loadNames clears the slots the saved list didn't use, as far
		// as index 19.
		Arrays.fill(GameConfig.suggestionList, "x");
		GameConfig.pendingText = "x";
		LevelManager.loadNames();
		assertEquals("LUIS", GameConfig.pendingText);
		assertEquals("...", GameConfig.waitingText);
		assertEquals("ANA", GameConfig.suggestionList[0]);
		assertEquals("LUIS", GameConfig.suggestionList[1]);
		assertNull(GameConfig.suggestionList[2]);
		assertNull(GameConfig.suggestionList[19]);
	}

	// The mode 6 counters, kept in GameConfig.
	private static final String[] MODE6_STATS = { "stageIndex", "tileCount", "usedSlots", "variantIndex", "winCount",
			"xIndex", "yieldTime", "zapTime", "attemptLimit", "bonusPoints", "cellCount", "depthLevel", "extraLives",
			"fieldWidth", "groupCount", "hintCount", "initialLetters", "jumpCount", "knownCount" };

	/** Main's counters of modes 1 to 5 and the totals, then the mode 6 counters. */
	private static List<Field> statsFields() throws Exception {
		List<Field> fields = new ArrayList<>();
		for (Field f : Main.class.getDeclaredFields()) {
			String name = f.getName();
			// Static fields of modes 1 to 5 except mode4FieldP, and the two totals.
			if (Modifier.isStatic(f.getModifiers()) && (name.matches("mode[1-5].*") && !name.equals("mode4FieldP")
					|| name.equals("totalPoints") || name.equals("totalElapsedTime"))) {
				fields.add(f);
			}
		}
		for (String name : MODE6_STATS) {
			fields.add(GameConfig.class.getDeclaredField(name));
		}
		return fields;
	}

	private static void setStats(int base) throws Exception {
		int n = base;
		for (Field f : statsFields()) {
			if (f.getType() == Long[].class) {
				Long[] values = (Long[]) f.get(null);
				// Long[] counters are read and written only at indices 2 to 7.
				for (int i = 2; i <= 7; i++) values[i] = (long) n++;
			} else if (f.getType() == Integer.class || f.getType() == int.class) {
				// int and Integer fields get an Integer; every other field listed gets a Long.
				f.set(null, n++);
			} else {
				f.set(null, (long) n++);
			}
		}
	}

	@Test
	public void statsWrittenAreReadBack() throws Exception {
		setStats(1);
		LevelManager.saveStatsToPreferences();
		// Overwriting with numbers from 1000 shows that loadStats, not the earlier set, puts the
		// numbers back.
		setStats(1000);
		LevelManager.loadStats();
		int n = 1;
		for (Field f : statsFields()) {
			if (f.getType() == Long[].class) {
				for (int i = 2; i <= 7; i++) assertEquals(f.getName() + i, (long) n++, (long) ((Long[]) f.get(null))[i]);
			} else {
				assertEquals(f.getName(), n++, ((Number) f.get(null)).intValue());
			}
		}
		// Saving writes 94 entries to the "Main" preferences.
		assertEquals(94, Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE).getAll().size());
	}
}
