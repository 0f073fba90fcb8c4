/*
 * Robolectric tests that play mode 6 the way a player would, starting from Main's pager. play runs
 * openPage6 and then difButton: it starts Main, sets the player name, moves the pager to page
 * index 5 and presses a difficulty button, then builds game6 from the intent Main started. After
 * that, type, guess, okKey and backKey tap the game's keys, and the assertions read the static
 * fields of GameState, the "Main" preferences and files in the files dir. Because game state lives
 * in GameState statics, each test sets GameState.xLabel after the game has started to fix the
 * secret word.
 */
package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.GameState;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Mode 6, the word-guessing game, played from the pager as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Game6Test {
	/**
	 * Set by openPage6. difButton reads it, and so do the tests that return to Main (resume, a
	 * second game from there), so openPage6 must run first.
	 */
	private ActivityController<Main> mainController;

	/** Main, player "Ana", pager page 6, difficulty button dif: the game6 Main starts, running. */
	private ActivityController<game6> play(int dif) {
		// The two steps are split so a test can change the word database between opening the page
		// and choosing a difficulty, as unknownWordsAreRefusedAndLlWordsGuessed does.
		openPage6();
		return difButton(dif);
	}

	private void openPage6() {
		mainController = TestSupport.startMain();
		Main main = mainController.get();
		// This is the player name that later shows up in the records table
		// (GameState.boardStrings) when a game ends.
		GameState.pendingText = "Ana";
		main.findViewById(R.id.LLtitulo).performClick();
		((ViewPager) main.findViewById(R.id.myPager)).setCurrentItem(5);
		// The pager index set just above is 5, the sixth page counting from zero, which is the
		// page whose difficulty buttons difButton presses.
		TestSupport.idle();
	}

	private ActivityController<game6> difButton(int dif) {
		Main main = mainController.get();
		// Maps dif 1..4 to the buttons at index dif-1. The tests bear out the word lengths: dif 4
		// gives four-letter words (resultCode 4), dif 3 five and dif 2 six.
		int[] buttons = {R.id.BG1Dif1, R.id.BG1Dif2, R.id.BG1Dif3, R.id.BG1Dif4};
		main.findViewById(buttons[dif - 1]).performClick();
		TestSupport.idle();
		// Main is not driven by a real system, so the intent its click started is taken here and
		// the activity is built from it. The assertion fails early if the click opened something
		// else.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(game6.class.getName(), intent.getComponent().getClassName());
		ActivityController<game6> controller = Robolectric.buildActivity(game6.class, intent).setup();
		TestSupport.idle();
		return controller;
	}

	/** Taps the keys of the word, then OK. */
	private static void guess(game6 g, String word) {
		// A guess is the letters followed by OK; OK is what makes the game check and colour the
		// row.
		type(g, word);
		okKey(g).performClick();
		TestSupport.idle();
	}

	private static void type(game6 g, String word) {
		for (char c : word.toCharArray()) {
			// Keys are looked up by the resource name "Tec" plus the letter, so only letters that
			// have such a key id can be typed.
			g.findViewById(g.getResources().getIdentifier("Tec" + c, "id", g.getPackageName())).performClick();
		}
		TestSupport.idle();
	}

	private static View okKey(game6 g) {
		// Depends on OK being the first Button in keyb in depth-first order; backKey likewise
		// takes the first ImageButton there.
		return find(g.findViewById(R.id.keyb), Button.class);
	}

	private static View backKey(game6 g) {
		return find(g.findViewById(R.id.keyb), ImageButton.class);
	}

	/**
	 * Pre-order, depth-first search: the view itself wins if it matches, then its children in
	 * order. Returns null when nothing matches.
	 */
	private static View find(View v, Class<?> type) {
		if (type.isInstance(v)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Reads the text view inside the latest toast's custom view, so toasts shown earlier in a
		// test are not seen.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private static SharedPreferences prefs() {
		return Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
	}

	private static File file(String name) {
		return new File(Palabras.getAppContext().getFilesDir(), name);
	}

	/** Letters, backspace, a tap on a cell, OK; the guess is coloured, the clock and score run. */
	@Test
	public void typeAGuessAndSeeItColoured() {
		game6 g = play(4).get();
		assertEquals(4, GameState.resultCode);
		assertEquals(4, GameState.xLabel.length());
		// Replaces the random secret word so the colours and score below are predictable.
		GameState.xLabel = "MESA";
		type(g, "SOX");
		backKey(g).performClick();                // on an empty cell: steps back, clears the X
		type(g, "LE");
		backKey(g).performClick();                // on a letter: clears the E
		type(g, "A");
		g.findViewById(R.id.f1l2).performClick(); // clears the O and puts the cursor there
		type(g, "O");
		assertEquals("SOLA", GameState.quoteNames[1]);
		okKey(g).performClick();
		TestSupport.idle();
		// SOLA against MESA, one code per letter: S is in the word but elsewhere (A), O and L are
		// absent (N), and A is in place (V). The row is padded past the word length, so only the
		// first four characters are compared.
		assertEquals("ANNV", GameState.rowNames[1].substring(0, 4));
		assertEquals(2, g.cursorCol);
		// Green letters go into typedText, yellow into urlText and absent ones into startWord; the
		// keyboard is coloured from these.
		assertTrue(GameState.typedText.contains("A") && GameState.urlText.contains("S") && GameState.startWord.contains("O"));
		TextView clock = g.findViewById(R.id.txTiempo);
		TestSupport.waitFor(() -> clock.getText().toString().equals("00:00:01"));
		guess(g, "MESA");
		// 20000 for the 2nd attempt + SOLA (S 5, O 1, L 1, A 10) + MESA (30, 10, 10, 10)
		assertEquals(20077, Math.round(GameState.rotationAngle));
		assertEquals("Puntos: 20077", ((TextView) g.findViewById(R.id.txPuntos)).getText().toString());
	}

	/** The word found; look at the board, then the next word keeps the run's score. */
	@Test
	public void wordFoundThenNextWord() {
		ActivityController<game6> controller = play(4);
		game6 g = controller.get();
		GameState.xLabel = "MESA";
		guess(g, "MESA");
		Dialog found = TestSupport.dialog();
		assertEquals("Palabra encontrada", text(found, R.id.TITULO));
		// First-attempt bonus 50000 plus MESA's letters 30+10+10+10 gives 50060, against 20000 for
		// the second attempt in the previous test.
		assertEquals("La palabra era: MESA\nPuntos ganados: 50060", text(found, R.id.TX));
		TestSupport.clickInDialog(R.id.BVerResultados);
		assertEquals(null, TestSupport.dialog());
		View first = g.findViewById(R.id.f1l1);
		Drawable solved = first.getBackground();
		// Tapping a tile of a solved row must neither clear it nor move the cursor, unlike f1l2 in
		// the test above.
		first.performClick();                       // a tile of the solved row stays as it is
		assertSame(solved, first.getBackground());
		TestSupport.clickInDialog(R.id.BVerResultados);
		type(g, "C");                               // any key shows the dialog again
		assertNotNull(TestSupport.dialog());
		assertEquals(1, GameState.depthCount);
		TestSupport.clickInDialog(R.id.BSiguiente);
		assertTrue(g.isFinishing());
		Intent next = shadowOf(g).getNextStartedActivity();
		assertEquals(game6.class.getName(), next.getComponent().getClassName());
		controller.pause().stop().destroy();
		game6 g2 = Robolectric.buildActivity(game6.class, next).setup().get();
		TestSupport.idle();
		assertNotEquals("MESA", GameState.xLabel);
		assertEquals(1, GameState.lineCount);
		// The next word starts with the run's score carried over, lineCount 1 words found, a blank
		// row of seven spaces and the cursor back on column 1.
		assertEquals(50060, Math.round(GameState.rotationAngle));
		assertEquals("Palabra 2", ((TextView) g2.findViewById(R.id.txPalabraNum)).getText().toString());
		assertEquals("       ", GameState.quoteNames[1]);
		assertEquals(1, g2.cursorCol);
	}

	/** Six wrong guesses end the game: dialog, record, stats; "Nuevo" starts a fresh game. */
	@Test
	public void wordNotFoundGameOver() {
		ActivityController<game6> controller = play(4);
		game6 g = controller.get();
		GameState.xLabel = "MESA";
		// Six rows, all wrong for MESA; the sixth ends the game.
		for (String w : new String[] {"PATO", "GATO", "LOBO", "RAMA", "DEDO", "NUBE"}) {
			guess(g, w);
		}
		Dialog over = TestSupport.dialog();
		assertEquals("Juego finalizado", text(over, R.id.TITULO));
		assertTrue(text(over, R.id.TX).startsWith("La palabra era: MESA\nPuntos ganados: "));
		// autoPlay is true after a game ends and false again in the fresh game started by "Nuevo"
		// (asserted below).
		assertTrue(GameState.autoPlay);
		assertEquals(1, prefs().getInt("StatsG6JuegosCompletados", 0));
		assertEquals(1, prefs().getInt("StatsG6JuegosDif4", 0));
		assertEquals(1, prefs().getInt("StatsG6JuegosIniciados", 0));
		// First index 3 goes with difficulty 4, as the file name RecordsG6D4 does; the player
		// "Ana" set in openPage6 is the name recorded.
		assertEquals("Ana", GameState.boardStrings[3][1][1]);
		assertTrue(file("RecordsG6D4.txt").exists());
		TestSupport.clickInDialog(R.id.BNuevo);
		Intent again = shadowOf(g).getNextStartedActivity();
		assertEquals(game6.class.getName(), again.getComponent().getClassName());
		controller.pause().stop().destroy();
		Robolectric.buildActivity(game6.class, again).setup();
		TestSupport.idle();
		assertFalse(GameState.autoPlay);
		assertEquals(0, Math.round(GameState.rotationAngle));
		assertEquals("       ", GameState.rowNames[1]);
	}

	/** The action-bar menu saves the game, overwrites it, opens it and deletes it. */
	@Test
	public void saveOpenAndDeleteFromTheMenu() {
		game6 g = play(2).get();
		assertEquals(6, GameState.resultCode);
		shadowOf(g).clickMenuItem(R.id.action_save);
		TestSupport.idle();
		// The save file is named by difficulty, so dif 2 writes Game6-2.txt.
		assertTrue(file("Game6-2.txt").exists());
		assertEquals("Partida guardada", toast());
		type(g, "AB");
		// With a save already there, saving asks first; BSI confirms and the save now holds AB.
		shadowOf(g).clickMenuItem(R.id.action_save);     // a save exists: asks before overwriting
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("Partida guardada", toast());
		type(g, "CD");
		shadowOf(g).clickMenuItem(R.id.action_open);
		assertNotNull(TestSupport.dialog());
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("Partida cargada", toast());
		// Opening brings back the saved AB and drops the CD typed after the save.
		assertEquals("AB", GameState.quoteNames[1]);
		assertEquals(3, g.cursorRow);
		assertFalse(GameState.inverted);
		shadowOf(g).clickMenuItem(R.id.action_delete);
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("Partida guardada borrada", toast());
		assertFalse(file("Game6-2.txt").exists());
	}

	/** Back offers to save and leave; "Grabar y salir" saves and returns to Main; a new game there starts afresh. */
	@Test
	public void backSavesAndLeaves() {
		ActivityController<game6> controller = play(4);
		game6 g = controller.get();
		GameState.xLabel = "MESA";
		guess(g, "MESA");
		TestSupport.clickInDialog(R.id.BVerResultados);
		// Back is pressed after the word was found and the result dialog closed, so a game is
		// still in progress and the leave dialog appears.
		g.onBackPressed();
		TestSupport.idle();
		Dialog leave = TestSupport.dialog();
		assertEquals("Hay una partida en juego.", text(leave, R.id.tx1));
		assertEquals("Grabar y salir", text(leave, R.id.BGRABAR));
		TestSupport.clickInDialog(R.id.BCANCELAR);      // stays in the game
		assertEquals(null, TestSupport.dialog());
		g.onBackPressed();
		TestSupport.clickInDialog(R.id.BGRABAR);
		assertTrue(file("Game6-4.txt").exists());
		assertEquals(1, GameState.screen);
		Intent home = shadowOf(g).getNextStartedActivity();
		assertEquals(Main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP takes the player back to the existing Main rather than opening a second one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(g.isFinishing());
		controller.pause().stop().destroy();
		// Pausing and resuming Main stands for the player arriving back there from the finished
		// game.
		mainController.pause().resume();
		mainController.get().findViewById(R.id.BG1Dif4).performClick();
		// A save for difficulty 4 exists, so the button asks first; "Nuevo" starts at score 0 and
		// word 1.
		TestSupport.clickInDialog(R.id.BNuevo);          // the save stays; a new game starts
		Intent fresh = shadowOf(mainController.get()).getNextStartedActivity();
		game6 g2 = Robolectric.buildActivity(game6.class, fresh).setup().get();
		TestSupport.idle();
		assertEquals(0, Math.round(GameState.rotationAngle));
		assertEquals("Palabra 1", ((TextView) g2.findViewById(R.id.txPalabraNum)).getText().toString());
	}

	/** Leaving for another app writes the backup; back in Main the game comes back from it. */
	@Test
	public void backgroundWritesBackupAndResumes() {
		ActivityController<game6> controller = play(4);
		game6 g = controller.get();
		String word = GameState.xLabel;
		type(g, "SOX");
		backKey(g).performClick();
		// Leaving without Back (pause, stop) still finishes game6 and writes both backup files.
		controller.pause().stop();
		assertTrue(g.isFinishing());
		assertTrue(file("backup.txt").exists() && file("backupload.txt").exists());
		controller.destroy();
		// The typed row is wiped so the check below can show it came back from the backup and not
		// from memory.
		GameState.quoteNames[1] = "";                   // as after the process was ended
		mainController.pause().resume();
		Intent back = shadowOf(mainController.get()).getNextStartedActivity();
		assertEquals(game6.class.getName(), back.getComponent().getClassName());
		// Resuming Main with a backup present starts game6 again at once, with quitFlag set.
		assertTrue(GameState.quitFlag);
		game6 g2 = Robolectric.buildActivity(game6.class, back).setup().get();
		TestSupport.idle();
		assertEquals(word, GameState.xLabel);
		assertEquals("SO", GameState.quoteNames[1]);    // the X taken back stays out
		assertEquals(3, g2.cursorRow);
		GameState.xLabel = "MESA";
		// The restored "SO" plus "LA" make SOLA, which gives the same colours as in the first
		// test.
		guess(g2, "LA");
		assertEquals("ANNV", GameState.rowNames[1].substring(0, 4));  // SOLA, on the restored board
	}

	/** Two-pass colouring: a letter whose copies are used up by greens or earlier yellows is grey. */
	@Test
	public void repeatedLettersAreColouredByCopiesLeft() {
		game6 g = play(4).get();
		GameState.xLabel = "MESA";
		// CASA against MESA: the final A is green and uses up the secret's only A, so the second
		// letter A is grey: NNVV.
		guess(g, "CASA");
		assertEquals("NNVV", GameState.rowNames[1].substring(0, 4));
		// ALMA: the final A is green, so the first A is grey; M is in MESA but elsewhere, so it is
		// yellow: NNAV.
		guess(g, "ALMA");
		assertEquals("NNAV", GameState.rowNames[2].substring(0, 4));
		assertTrue(GameState.typedText.contains("A"));   // the A key stays green
		assertFalse(GameState.urlText.contains("A"));
		assertTrue(GameState.urlText.contains("M"));
		assertEquals(4, GameState.pointCount);
	}

	/** An unknown or unfinished word is refused; a secret word with LL is typed and guessed as it is spelled. */
	@Test
	public void unknownWordsAreRefusedAndLlWordsGuessed() {
		openPage6();
		// the only five-letter word: CALLE
		android.database.sqlite.SQLiteDatabase db = Palabras.getAppContext().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
		// The five-letter table is reduced to a single word so that difficulty 3 has to pick
		// CALLE.
		db.execSQL("DELETE FROM Letra5");
		db.execSQL("INSERT INTO Letra5 (C) VALUES (?)", new Object[] {"CALLE"});
		db.close();
		game6 g = difButton(3).get();
		assertEquals("CALLE", GameState.xLabel);
		// An unfinished row (four of five letters) is refused without counting as a wrong word;
		// mixedCount stays 0.
		guess(g, "CALL");
		assertEquals(0, GameState.mixedCount);
		// A full but unknown word (CALLX) is refused and counted: mixedCount becomes 1.
		guess(g, "X");                                   // CALLX
		assertEquals(1, GameState.mixedCount);
		assertEquals(1, g.cursorCol);
		backKey(g).performClick();
		// CALLE is typed as C, A, L, L, E, one key per letter, and is all green; the refusal count
		// stays at 1.
		guess(g, "E");
		assertEquals("VVVVV", GameState.rowNames[1].substring(0, 5));
		assertTrue(GameState.zoomOn);
		assertEquals(1, GameState.mixedCount);
	}

	/** The end of a game counts once: a second game records too, and Back then adds nothing more. */
	@Test
	public void gameOverCountsOnceAndEveryGameMayRecord() {
		ActivityController<game6> controller = play(4);
		String[] wrong = {"PATO", "GATO", "LOBO", "RAMA", "DEDO", "NUBE"};
		GameState.xLabel = "MESA";
		for (String w : wrong) {
			guess(controller.get(), w);
		}
		TestSupport.clickInDialog(R.id.BNuevo);
		Intent again = shadowOf(controller.get()).getNextStartedActivity();
		controller.pause().stop().destroy();
		game6 g = Robolectric.buildActivity(game6.class, again).setup().get();
		TestSupport.idle();
		GameState.xLabel = "MESA";
		for (String w : wrong) {
			guess(g, w);
		}
		assertEquals("Ana", GameState.boardStrings[3][1][1]);
		assertEquals("Ana", GameState.boardStrings[3][2][1]);
		long points = prefs().getLong("StatsG6PuntosTotales", 0);
		long time = prefs().getLong("StatsG6TiempoJuego", 0);
		assertEquals(2, prefs().getInt("StatsG6JuegosCompletados", 0));
		// Both games used the same word and the same wrong guesses, so each adds the same
		// blockCount to the totals.
		assertEquals(2 * GameState.blockCount, points);
		// Back after game over must leave the point and time totals unchanged and go straight to
		// Main.
		g.onBackPressed();
		TestSupport.idle();
		assertEquals(points, prefs().getLong("StatsG6PuntosTotales", 0));
		assertEquals(time, prefs().getLong("StatsG6TiempoJuego", 0));
		assertEquals(Main.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}

	/** A mode-6 game saved from the menu comes back whole when opened. */
	@Test
	public void savedGameLoadsBackWhole() {
		ActivityController<game6> controller = play(4);
		GameState.xLabel = "MESA";
		guess(controller.get(), "SOLA");
		guess(controller.get(), "MESA");
		TestSupport.clickInDialog(R.id.BSiguiente);
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		controller.pause().stop().destroy();
		game6 g = Robolectric.buildActivity(game6.class, next).setup().get();
		TestSupport.idle();
		GameState.xLabel = "PATO";
		guess(g, "GATO");
		type(g, "PA");
		shadowOf(g).clickMenuItem(R.id.action_save);
		TestSupport.idle();
		String saved = state();
		// lineCount is 1 after the first word was found, and entryCount is 1 after the single
		// wrong guess GATO in word 2.
		assertTrue(saved, saved.contains("lines 1 attempt2 1"));
		// another game in memory
		GameState.lineCount = 0;
		GameState.entryCount = 0;
		GameState.depthCount = 0;
		GameState.rotationAngle = 0;
		GameState.blockCount = 0;
		GameState.clockTime = 0;
		GameState.xLabel = "LOBO";
		GameState.numberOfRounds = GameState.optionCount = GameState.pointCount = GameState.mixedCount = 0;
		GameState.startWord = GameState.typedText = GameState.urlText = "";
		GameState.visibleCount = GameState.widthLimit = 1;
		Arrays.fill(GameState.quoteNames, "       ");
		Arrays.fill(GameState.rowNames, "       ");
		shadowOf(g).clickMenuItem(R.id.action_open);
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals(saved, state());
		assertEquals(3, g.cursorRow);
		assertEquals(2, g.cursorCol);
	}

	/**
	 * One string holding every GameState field a save should cover, so a single assertEquals
	 * compares them all and shows which ones differ.
	 */
	private static String state() {
		return "word " + GameState.xLabel + " length " + GameState.resultCode + " lines " + GameState.lineCount
				+ " attempt2 " + GameState.entryCount + " attempt1 " + GameState.depthCount
				+ " counts " + GameState.fixedSize + GameState.gridLimit + GameState.holdCount + GameState.imageCount
				+ " score " + GameState.rotationAngle + " word " + GameState.blockCount + " clock " + GameState.clockTime
				+ " marks " + GameState.numberOfRounds + "/" + GameState.optionCount + "/" + GameState.pointCount
				+ " wrong " + GameState.mixedCount + " keys " + GameState.startWord + "/" + GameState.typedText + "/" + GameState.urlText
				+ " typed " + Arrays.toString(GameState.quoteNames) + " colours " + Arrays.toString(GameState.rowNames)
				+ " cursor " + GameState.visibleCount + "," + GameState.widthLimit
				+ " flags " + GameState.yieldFlag + GameState.zoomOn + GameState.autoPlay + " player " + GameState.pendingText;
	}
}
