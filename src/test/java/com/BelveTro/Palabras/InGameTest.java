package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-game jobs of modes 1 to 5 (issue 12), played in mode 1 or 2 from the pager: start,
 * load or new, pause, the in-game menu (save, load, delete, retry, leave), Back, game over,
 * leaving the app and coming back, the volume keys. The surface callbacks start the game thread
 * as Android does; touches go through the view's onTouchEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class InGameTest {

	private ActivityController<Main> controller;
	private Main main;
	private WordGameView3 view;

	@Before
	public void reset() {
		GameConfig.screen = 0;
		GameConfig.hardMode = false;
		GameConfig.inverted = false;
		Arrays.fill(GameConfig.suggestionList, null);
	}

	@After
	public void stopThread() {
		if (view != null && view.state.isAlive()) {
			TestSupport.surface(view, false);
		}
	}

	/** A new Main, from its pager, with that difficulty button clicked. */
	private void start(int page, int button) {
		stopThread();
		controller = TestSupport.playFromPager(page, button);
		main = controller.get();
	}

	/** As start, then the game view gets its surface; waits for the board. */
	private void play(int page, int button) {
		start(page, button);
		attach();
	}

	/** The view Main shows now gets its surface (the one before loses it, as on a device). */
	private void attach() {
		stopThread();
		TestSupport.idle();
		view = main.gameViewOne;
		TestSupport.surface(view, true);
		TestSupport.waitFor(() -> !GameConfig.gravityOn && view.state.isAlive());
		TestSupport.frame(view);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The pause / resume button at the top of the button column. */
	private void pauseButton() throws InterruptedException {
		Thread.sleep(250);
		float reserved = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
		float x = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reserved / 2f - GameConfig.xScale / 2f);
		touch(MotionEvent.ACTION_DOWN, x + GameConfig.xScale / 2f, GameConfig.yScale / 2f);
		settle();
	}

	/** Waits until the thread has seen a pause or resume, so that the clock stands as shown. */
	private static void settle() {
		TestSupport.waitFor(() -> GameConfig.jokerOn == GameConfig.inverted);
	}

	/** A tap in the middle of the board (the result panel while paused). */
	private void tapBoard() throws InterruptedException {
		Thread.sleep(150);
		touch(MotionEvent.ACTION_DOWN, 2.5f * GameConfig.tileSize, 2.5f * GameConfig.uiScale);
	}

	/** Pauses if needed (or, after game over, touches the board) and opens the in-game menu. */
	private void openMenu() throws InterruptedException {
		if (GameConfig.hardMode) {
			tapBoard();
		} else if (!GameConfig.inverted) {
			pauseButton();
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_popup_button_game).getVisibility());
		main.findViewById(R.id.show_popup_button_game).performClick();
	}

	/** Opens the in-game menu and clicks that item. */
	private void menu(int item) throws InterruptedException {
		openMenu();
		main.findViewById(item).performClick();
		TestSupport.idle();
	}

	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Ends the game as the clock does; waits for the record block when there are points. */
	private static void timeOut() {
		TestSupport.waitFor(() -> {
			if (!GameConfig.hardMode) {
				GameConfig.kickTime = 0;
			}
			return GameConfig.jokerOn && (GameConfig.yAllowed || GameConfig.rotationAngle <= 0);
		});
	}

	/** Lets the game clock run until the play time has passed ms. */
	private static void playFor(long ms) {
		long start = GameConfig.killTime;
		TestSupport.waitFor(() -> GameConfig.killTime > start + ms);
	}

	/** The title of the dialog shown last. */
	private static String dialogTitle() {
		Dialog dialog = TestSupport.dialog();
		View title = dialog.findViewById(R.id.TITULO);
		return ((TextView) (title != null ? title : dialog.findViewById(R.id.T6))).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private static SharedPreferences stats() {
		return Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
	}

	private static File file(String name) {
		return Palabras.getAppContext().getFileStreamPath(name);
	}

	private static List<String> lines(String name) throws Exception {
		return Files.readAllLines(file(name).toPath(), StandardCharsets.UTF_8);
	}

	private void assertLeftToPager() {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(main.isFinishing());
		assertEquals(1, GameConfig.screen);
		TestSupport.waitFor(() -> !view.state.isAlive());
	}

	private boolean keepsScreenOn() {
		return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	// Each difficulty of modes 1 and 2 starts from its pager button with its own
	// settings; the start is counted, the board is built, the clock runs, the screen stays on.
	@Test
	public void freshGameFromPager() throws Exception {
		int[] buttons = {R.id.BG1Dif1, R.id.BG1Dif2, R.id.BG1Dif3, R.id.BG1Dif4};
		long[][] times = {{30000, 45000, 60000, 75000}, {60000, 60000, 60000, 60000}};
		long[][] caps = {{99000, 119000, 139000, 159000}, {159000, 139000, 119000, 99000}};
		int[] shortest = {4, 4, 3, 2};
		for (int page = 0; page <= 1; page++) {
			for (int d = 0; d < 4; d++) {
				play(page, buttons[d]);
				assertEquals(page + 1, GameConfig.inputMode);
				assertEquals(d + 1, GameConfig.cellIndex);
				assertEquals(2, GameConfig.screen);
				assertEquals(caps[page][d], GameConfig.levelTime);
				assertEquals(shortest[d], GameConfig.xPosition);
				assertEquals(page == 0 ? 0 : 4 - d, GameConfig.variantCount);
				assertTrue(GameConfig.kickTime <= times[page][d] && GameConfig.kickTime > times[page][d] - 5000);
				assertEquals(view, ((LinearLayout) main.findViewById(R.id.LLGame)).getChildAt(0));
				assertTrue(keepsScreenOn());
				for (int c = 1; c <= GameConfig.puzzleRows; c++) {
					for (int r = 1; r <= GameConfig.puzzleCols; r++) {
						assertTrue(GameConfig.letterAlphabet.substring(2).contains(GameConfig.hintTable[c][r])
								|| GameConfig.hintTable[c][r].matches("[#*]"));
					}
				}
				if (page == 1) {
					assertNotNull(GameConfig.valueNames[1]);
					assertFalse(GameConfig.valueNames[1].isEmpty());
				}
				long left = GameConfig.kickTime;
				playFor(200);
				assertTrue(GameConfig.kickTime < left);
			}
		}
		assertEquals(4, stats().getInt("StatsG1JuegosIniciados", 0));
		assertEquals(4, stats().getInt("StatsG2JuegosIniciados", 0));
	}

	// With a save of that mode and difficulty the button offers load or new; load brings
	// the saved game back paused, new starts another and counts the start.
	@Test
	public void savedGameLoadOrNew() throws Exception {
		play(0, R.id.BG1Dif2);
		GameConfig.rotationAngle = 1234.6f;
		menu(R.id.item_save);
		String board = GameConfig.hintTable[3][2] + GameConfig.hintTable[4][4];
		long left = GameConfig.kickTime;

		start(0, R.id.BG1Dif2);
		Dialog dialog = TestSupport.dialog();
		assertEquals("Hay una partida guardada", dialogTitle());
		assertEquals("Jugador: ANA", text(dialog, R.id.T6));
		assertEquals("Puntos: 1235", text(dialog, R.id.Ver4));
		assertEquals(View.GONE, dialog.findViewById(R.id.TextView04).getVisibility());
		TestSupport.clickInDialog(R.id.BCargar);
		attach();
		assertEquals("Partida cargada", toast());
		assertEquals(1234.6f, GameConfig.rotationAngle, 0.01f);
		assertEquals(left, GameConfig.kickTime);
		assertEquals(board, GameConfig.hintTable[3][2] + GameConfig.hintTable[4][4]);
		assertTrue(GameConfig.inverted);
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_popup_button_game).getVisibility());
		int started = stats().getInt("StatsG1JuegosIniciados", 0);

		start(0, R.id.BG1Dif2);
		TestSupport.clickInDialog(R.id.BNuevo);
		attach();
		assertEquals(started + 1, stats().getInt("StatsG1JuegosIniciados", 0));
		assertEquals(0f, GameConfig.rotationAngle, 0f);
		assertFalse(GameConfig.inverted);
		assertTrue(file("Game1-2.txt").exists());
	}

	// Pause freezes the clock and shows the result pages (stats, word lengths, the
	// leaderboard of this level); resume hides the menu button and the clock runs again.
	@Test
	public void pauseShowsResultPages() throws Exception {
		play(0, R.id.BG1Dif3);
		GameConfig.boardStrings[2][1][1] = "LUIS";
		GameConfig.boardStrings[2][1][4] = "777";
		pauseButton();
		assertTrue(GameConfig.inverted);
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_popup_button_game).getVisibility());
		TestSupport.waitFor(() -> GameConfig.jokerOn);
		long left = GameConfig.kickTime;
		String page = TestSupport.frame(view);
		assertTrue(page, page.contains("PAUSADO"));
		assertTrue(page, page.contains("Jugador: ANA"));

		tapBoard();
		assertEquals(2, GameConfig.xStep);
		assertTrue(TestSupport.frame(view).contains("Palabras según núm. de letras:"));
		tapBoard();
		assertEquals(3, GameConfig.xStep);
		page = TestSupport.frame(view);
		assertTrue(page, page.contains("LUIS"));
		assertTrue(page, page.contains("777"));
		assertEquals(left, GameConfig.kickTime);

		pauseButton();
		assertFalse(GameConfig.inverted);
		assertEquals(View.GONE, main.findViewById(R.id.show_popup_button_game).getVisibility());
		playFor(100);
		assertTrue(GameConfig.kickTime < left);
	}

	// The menu shows load and delete only with a save, save only while the game runs.
	@Test
	public void menuIconsFollowTheState() throws Exception {
		play(1, R.id.BG1Dif1);
		openMenu();
		assertEquals(View.VISIBLE, main.findViewById(R.id.popup_window_game).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.item_open).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.item_delete).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.item_save).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.item_retry).getVisibility());

		main.findViewById(R.id.item_save).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.item_open).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.item_delete).getVisibility());

		tapBoard();
		assertEquals(View.GONE, main.findViewById(R.id.popup_window_game).getVisibility());
		pauseButton();
		timeOut();
		openMenu();
		assertEquals(View.GONE, main.findViewById(R.id.item_save).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.item_open).getVisibility());
	}

	// Save writes Game<mode>-<level>.txt with its hash line; a second save asks before it
	// overwrites.
	@Test
	public void saveAndOverwrite() throws Exception {
		play(0, R.id.BG1Dif1);
		menu(R.id.item_save);
		assertEquals("Partida guardada", toast());
		List<String> saved = lines("Game1-1.txt");
		assertEquals("1.00", saved.get(0));
		assertEquals("1", saved.get(1));
		assertEquals("" + GameConfig.kickTime, saved.get(3));
		assertTrue(saved.get(saved.size() - 1).startsWith("HASH:"));

		pauseButton();
		playFor(300);
		menu(R.id.item_save);
		Dialog dialog = TestSupport.dialog();
		assertEquals("GRABAR", dialogTitle());
		assertEquals("Jugador: ANA", text(dialog, R.id.Ver4));
		TestSupport.clickInDialog(R.id.BNO);
		assertEquals(saved, lines("Game1-1.txt"));

		main.findViewById(R.id.show_popup_button_game).performClick();
		main.findViewById(R.id.item_save).performClick();
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("" + GameConfig.kickTime, lines("Game1-1.txt").get(3));
		assertNotEquals(saved.get(3), lines("Game1-1.txt").get(3));
	}

	// Loading the save during play brings it back; loading an earlier state warns and makes
	// the game invalid for records. After game over the save loads at once.
	@Test
	public void loadDuringPlay() throws Exception {
		play(0, R.id.BG1Dif2);
		GameConfig.rotationAngle = 40;
		menu(R.id.item_save);
		long left = GameConfig.kickTime;
		pauseButton();
		playFor(300);
		GameConfig.rotationAngle = 90;

		menu(R.id.item_open);
		Dialog dialog = TestSupport.dialog();
		assertEquals("CARGAR", dialogTitle());
		assertTrue(text(dialog, R.id.T6).startsWith("No puedes volver a cargar"));
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("Partida cargada", toast());
		assertEquals(40f, GameConfig.rotationAngle, 0f);
		assertEquals(left, GameConfig.kickTime);
		assertTrue(GameConfig.tickFlag);
		assertEquals("1 ", lines("Game1-2.txt").get(1));

		pauseButton();
		timeOut();
		assertEquals("0", GameConfig.boardStrings[1][1][4]);

		menu(R.id.item_open);
		assertFalse(GameConfig.hardMode);
		assertEquals(left, GameConfig.kickTime);
		assertEquals(40f, GameConfig.rotationAngle, 0f);
	}

	// Save and load error paths: an edited file, a wrong version, a missing file.
	@Test
	public void loadErrors() throws Exception {
		play(0, R.id.BG1Dif4);
		GameConfig.rotationAngle = 40;
		menu(R.id.item_save);
		List<String> saved = lines("Game1-4.txt");
		saved.set(3, "99999");
		Files.write(file("Game1-4.txt").toPath(), String.join("\n", saved).getBytes(StandardCharsets.UTF_8));
		main.findViewById(R.id.show_popup_button_game).performClick();
		main.findViewById(R.id.item_open).performClick();
		TestSupport.clickInDialog(R.id.BSI);
		assertEquals("Error al cargar. El archivo está modificado.", ShadowToast.getTextOfLatestToast());
		assertEquals(0L, GameConfig.kickTime);
		assertEquals(0f, GameConfig.rotationAngle, 0f);
		assertTrue(GameConfig.hardMode);

		saved.set(0, "2.00");
		Files.write(file("Game1-4.txt").toPath(), String.join("\n", saved).getBytes(StandardCharsets.UTF_8));
		openMenu();
		assertEquals("CHECK: Partida guardada - Valores erróneos! Partida guardada borrada.", ShadowToast.getTextOfLatestToast());
		assertFalse(file("Game1-4.txt").exists());
		assertEquals(View.GONE, main.findViewById(R.id.item_open).getVisibility());

		stopThread();
		Files.write(file("Game1-4.txt").toPath(), String.join("\n", saved).getBytes(StandardCharsets.UTF_8));
		assertEquals("VERSION!=1.00", LevelManager.loadGame("Game1-4.txt"));
		assertFalse(file("Game1-4.txt").exists());
		GameConfig.kickTime = 1234;
		assertEquals("NOT FOUND", LevelManager.loadGame("Game1-4.txt"));
		assertEquals(1234L, GameConfig.kickTime);
	}

	// Delete asks first, then removes the save and hides load and delete.
	@Test
	public void deleteSave() throws Exception {
		play(1, R.id.BG1Dif3);
		menu(R.id.item_save);
		main.findViewById(R.id.item_delete).performClick();
		Dialog dialog = TestSupport.dialog();
		assertEquals("La partida guardada (Normal) será borrada.\n¿Deseas continuar?", text(dialog, R.id.Ver4));
		TestSupport.clickInDialog(R.id.BNO);
		assertTrue(file("Game2-3.txt").exists());

		main.findViewById(R.id.item_delete).performClick();
		TestSupport.clickInDialog(R.id.BSI);
		assertFalse(file("Game2-3.txt").exists());
		assertEquals("Partida guardada borrada", toast());
		assertEquals(View.GONE, main.findViewById(R.id.item_open).getVisibility());
	}

	// Retry asks while the game runs and starts it again; after game over it counts the
	// finished game and starts at once.
	@Test
	public void retry() throws Exception {
		play(0, R.id.BG1Dif1);
		WordGameView3 first = view;
		GameConfig.rotationAngle = 50;
		menu(R.id.item_retry);
		assertEquals("REPETIR", dialogTitle());
		TestSupport.clickInDialog(R.id.BSI);
		attach();
		assertNotEquals(first, view);
		assertFalse(first.state.isAlive());
		assertEquals(0f, GameConfig.rotationAngle, 0f);
		assertFalse(GameConfig.inverted);
		assertTrue(GameConfig.kickTime > 25000);
		assertEquals(2, stats().getInt("StatsG1JuegosIniciados", 0));

		GameConfig.rotationAngle = 50;
		timeOut();
		menu(R.id.item_retry);
		assertNull(TestSupport.dialog());
		attach();
		assertEquals(3, stats().getInt("StatsG1JuegosIniciados", 0));
		assertEquals(1, stats().getInt("StatsG1JuegosCompletados", 0));
		assertEquals(50, stats().getLong("StatsG1PuntosTotales", 0));
		assertEquals(1, stats().getInt("StatsG1JuegosDif1", 0));
		assertEquals(0f, GameConfig.rotationAngle, 0f);
		assertTrue(keepsScreenOn());
	}

	// The menu's Salir asks (No stays, Sí leaves to the pager); with a save older than the
	// game, Cancelar stays, Salir leaves and marks the save, Grabar saves and leaves.
	@Test
	public void leaveByMenu() throws Exception {
		play(0, R.id.BG1Dif2);
		menu(R.id.item_salir);
		assertEquals("¿Abandonar la partida?", dialogTitle());
		TestSupport.clickInDialog(R.id.BNO);
		assertEquals(2, GameConfig.screen);
		assertFalse(main.isFinishing());
		main.findViewById(R.id.show_popup_button_game).performClick();
		main.findViewById(R.id.item_salir).performClick();
		TestSupport.clickInDialog(R.id.BSI);
		assertLeftToPager();
		assertFalse(keepsScreenOn());

		play(0, R.id.BG1Dif3);
		menu(R.id.item_save);
		pauseButton();
		playFor(300);
		menu(R.id.item_salir);
		assertEquals("SALIR", dialogTitle());
		TestSupport.clickInDialog(R.id.BCANCELAR);
		assertFalse(main.isFinishing());
		main.findViewById(R.id.show_popup_button_game).performClick();
		main.findViewById(R.id.item_salir).performClick();
		TestSupport.clickInDialog(R.id.BSALIR);
		assertLeftToPager();
		assertEquals("1 ", lines("Game1-3.txt").get(1));

		play(0, R.id.BG1Dif4);
		menu(R.id.item_save);
		pauseButton();
		playFor(300);
		menu(R.id.item_salir);
		TestSupport.clickInDialog(R.id.BGRABAR);
		assertLeftToPager();
		assertEquals(GameConfig.killTime, LevelManager.loadSavedValue("Game1-4.txt"));
	}

	// Back pauses and asks the same; after game over it counts the game and leaves at once.
	@Test
	public void leaveByBack() throws Exception {
		play(1, R.id.BG1Dif2);
		playFor(600);
		back();
		assertTrue(GameConfig.inverted);
		assertEquals("¿Abandonar la partida?", dialogTitle());
		TestSupport.clickInDialog(R.id.BNO);
		assertFalse(main.isFinishing());
		back();
		TestSupport.clickInDialog(R.id.BSI);
		assertLeftToPager();

		play(1, R.id.BG1Dif3);
		menu(R.id.item_save);
		pauseButton();
		playFor(600);
		back();
		assertEquals("SALIR", dialogTitle());
		TestSupport.clickInDialog(R.id.BCANCELAR);
		assertFalse(main.isFinishing());
		back();
		TestSupport.clickInDialog(R.id.BGRABAR);
		assertLeftToPager();
		assertEquals(GameConfig.killTime, LevelManager.loadSavedValue("Game2-3.txt"));

		start(1, R.id.BG1Dif3);
		TestSupport.clickInDialog(R.id.BCargar);
		attach();
		pauseButton();
		playFor(600);
		back();
		TestSupport.clickInDialog(R.id.BSALIR);
		assertLeftToPager();
		assertEquals("2 ", lines("Game2-3.txt").get(1));

		play(1, R.id.BG1Dif4);
		GameConfig.rotationAngle = 30;
		Palabras.getAppContext().openFileOutput("backupload.txt", Context.MODE_PRIVATE).close();
		playFor(600);
		timeOut();
		back();
		assertNull(TestSupport.dialog());
		assertLeftToPager();
		assertEquals(1, stats().getInt("StatsG2JuegosCompletados", 0));
		assertEquals(30, stats().getLong("StatsG2PuntosTotales", 0));
		assertFalse(file("backupload.txt").exists());
	}

	// At game over the score takes its rank, a game saved during play has its save marked
	// finished, and leaving adds the game to the statistics once.
	@Test
	public void gameOverStoresRecordAndMarksSave() throws Exception {
		play(0, R.id.BG1Dif2);
		GameConfig.rotationAngle = 120;
		menu(R.id.item_save);
		pauseButton();
		timeOut();
		// The save is marked before the record is filled in, so the test waits for both.
		TestSupport.waitFor(() -> "1 ".equals(line("Game1-2.txt", 1)));
		TestSupport.waitFor(() -> "120".equals(GameConfig.boardStrings[1][1][4]));
		assertEquals("ANA", GameConfig.boardStrings[1][1][1]);

		menu(R.id.item_salir);
		assertLeftToPager();
		assertEquals(1, stats().getInt("StatsG1JuegosCompletados", 0));
		assertEquals(120, stats().getLong("StatsG1PuntosTotales", 0));
		TestSupport.waitFor(() -> "120".equals(line("RecordsG1D2.txt", 3)));

		start(0, R.id.BG1Dif2);
		assertEquals("Ya finalizada. No válida para guardar puntuación.", text(TestSupport.dialog(), R.id.TextView04));
		assertEquals(1, stats().getInt("StatsG1JuegosCompletados", 0));
	}

	// An achievement a game unlocks (here mode 3's 1000 points at "Muy difícil") is stored
	// for the player who plays.
	@Test
	public void achievementStoredForPlayer() throws Exception {
		GameConfig.suggestionList[0] = "LUIS";
		GameConfig.suggestionList[1] = "ANA";
		controller = TestSupport.playFromPager(2, R.id.BG1Dif1);
		main = controller.get();
		assertEquals(0, (int) GameConfig.achievementIds[62]);
		GameConfig.rotationAngle = 1000;
		GameConfig.currentWord = "CASA";
		GameConfig.queryText = "CASA";
		Method award = GameThread.class.getDeclaredMethod("awardWordPoints");
		award.setAccessible(true);
		award.invoke(main.gameViewThree.loopThread);
		assertEquals(1, (int) new AchievementHelper(main).loadIds()[62]);
		GameConfig.pendingText = "LUIS";
		assertEquals(0, (int) new AchievementHelper(main).loadIds()[62]);
	}

	// Leaving the app writes the backup; coming back restores the game, paused, with the
	// menu button shown.
	@Test
	public void backupOnLeavingTheApp() throws Exception {
		play(0, R.id.BG1Dif3);
		GameConfig.rotationAngle = 77;
		playFor(100);
		controller.pause();
		TestSupport.surface(view, false);
		controller.stop();
		assertTrue(file("backup.txt").exists());
		assertEquals("1", lines("backupload.txt").get(0));
		long left = GameConfig.kickTime;
		String board = GameConfig.hintTable[2][3] + GameConfig.hintTable[5][1];
		GameConfig.rotationAngle = 0;

		controller.restart().resume();
		attach();
		assertTrue(GameConfig.inverted);
		assertEquals(77f, GameConfig.rotationAngle, 0f);
		assertTrue(Math.abs(left - GameConfig.kickTime) < 100);
		assertEquals(board, GameConfig.hintTable[2][3] + GameConfig.hintTable[5][1]);
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_popup_button_game).getVisibility());
		left = GameConfig.kickTime;
		Thread.sleep(200);
		assertEquals(left, GameConfig.kickTime);
	}

	// The volume keys change the music volume.
	@Test
	public void volumeKeys() throws Exception {
		play(0, R.id.BG1Dif1);
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static String line(String name, int i) {
		try {
			List<String> lines = lines(name);
			return i < lines.size() ? lines.get(i) : "";
		} catch (Exception e) {
			return "";
		}
	}
}
