/*
 * Tests for game choice, players, records and achievements, which drive Main under Robolectric the
 * way a player taps through it. Helpers write the app's private files (nombres.txt and
 * RecordsG<mode>D<diff>.txt) before Main starts, click through the title, the game pager, name
 * entry (teclado), the records screens and logros, and then check the views, the GameConfig
 * statics and the files written back. Each test resets the GameConfig statics first, so it starts
 * from the same values. The two empty shadows replace Robolectric's TabHost shadow so that the
 * records tabs build real tab views.
 */
package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/** Game selection, players, records and achievements (issue 11), driven from Main's title screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = { PlayersRecordsTest.RealTabHost.class, PlayersRecordsTest.RealTabSpec.class })
public class PlayersRecordsTest {

	/**
	 * Robolectric's own TabHost shadow keeps a tab list of its own and no tab views, so the
	 * records screens' getCurrentTabView() would give null: these two empty shadows, which take
	 * its place, let the real TabHost and TabSpec run.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// Empty companion to RealTabHost; it lets the real TabSpec code build the indicator views that
	// the tabs show.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Resets the statics that the screens and the name list read and write, so that no test sees
	// another test's player, screen, cheat flag or board.
	@Before
	public void reset() {
		GameConfig.screen = 0;
		GameConfig.pendingText = "...";
		GameConfig.waitingText = "...";
		Arrays.fill(GameConfig.suggestionList, null);
		GameConfig.keyPressed = false;
		for (String[][] level : GameConfig.boardStrings) {
			for (String[] row : level) {
				Arrays.fill(row, null);
			}
		}
	}

	private static Context app() {
		return Palabras.getAppContext();
	}

	/** nombres.txt as saveNames writes it: version, selected, waiting, then the 20 slots. */
	private static void writeNames(String selected, String... names) throws Exception {
		// Example: writeNames("ANA", "ANA") gives "1.00", "ANA", "...", "ANA", then nineteen
		// single-space lines, 23 lines in all. So lines(...).get(1) is the selected name and
		// get(3) is the first slot.
		StringBuilder text = new StringBuilder("1.00\n" + selected + "\n...\n");
		for (int i = 0; i < 20; i++) {
			// Unused slots hold a single space rather than an empty line, as in the file the app
			// writes.
			text.append(i < names.length ? names[i] : " ").append('\n');
		}
		write("nombres.txt", text.toString());
	}

	private static void write(String file, String text) throws Exception {
		// Uses the app's private file area, the same place that lines() reads from through
		// getFileStreamPath.
		try (FileOutputStream out = app().openFileOutput(file, Context.MODE_PRIVATE)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static List<String> lines(String file) throws Exception {
		return Files.readAllLines(app().getFileStreamPath(file).toPath(), StandardCharsets.UTF_8);
	}

	private static String prefs(Main main, String key) {
		// Reads Main's own activity preferences, where the pager help flag and the last game are
		// kept; null means the key was never written.
		return main.getPreferences(Context.MODE_PRIVATE).getString(key, null);
	}

	/** Main on its title screen, the start help (shown the first time) answered. */
	private static Main title(ActivityController<Main> controller) {
		// The start help appears only on the first start, so it is answered only when a dialog is
		// actually showing.
		if (TestSupport.dialog() != null) {
			TestSupport.clickInDialog(R.id.BOK);
		}
		return controller.get();
	}

	/** Main on the game pager, its help (shown the first time) answered. */
	private static Main pager(ActivityController<Main> controller) {
		Main main = title(controller);
		// The title logo switches to the pager. idle() then lets the posted work and the
		// first-time help dialog appear before they are checked.
		main.findViewById(R.id.LLtitulo).performClick();
		TestSupport.idle();
		if (TestSupport.dialog() != null) {
			TestSupport.clickInDialog(R.id.BOK);
		}
		return main;
	}

	/** The activity Main started last, built from the intent Main sent. */
	private static <T extends Activity> ActivityController<T> opened(Main main, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so every opened() call takes a
		// fresh launch. An assertion fails when Main started nothing or started a different class.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from Main's own intent, so the extras Main put in reach the
		// screen.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Name entry opened from the pager as the player does. */
	private static teclado keyboard() {
		Main main = pager(TestSupport.startMain());
		main.findViewById(R.id.BeditarNombres).performClick();
		return opened(main, teclado.class).get();
	}

	/** Clicks the on-screen letter keys TecA..TecZ. */
	private static void type(teclado keyboard, String letters) {
		for (char c : letters.toCharArray()) {
			// Resolves ids by name, "Tec" plus the letter. A character with no such key gives id
			// 0, and findViewById then returns null.
			keyboard.findViewById(keyboard.getResources().getIdentifier("Tec" + c, "id", keyboard.getPackageName())).performClick();
		}
	}

	private static void enter(teclado keyboard, String name) {
		type(keyboard, name);
		// OK carries no id, so it is found by its label.
		button(keyboard, "OK").performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// The logo opens the pager, with its help the first time; OK keeps the help away.
	@Test
	public void logoOpensPagerWithHelpOnce() throws Exception {
		// A saved player is needed here, because the pager shows the player's name on its button.
		writeNames("ANA", "ANA");
		Main main = title(TestSupport.startMain());
		assertNull(TestSupport.dialog());
		main.findViewById(R.id.LLtitulo).performClick();
		TestSupport.idle();
		assertEquals(1, GameConfig.screen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLGamesPage).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.LLTitulo).getVisibility());
		assertEquals("ANA", text(main, R.id.BeditarNombres));
		// With no achievements unlocked, the count is 0 of the 76 rows that logros lists.
		assertEquals("Logros 0/76", text(main, R.id.BLogros));
		assertEquals("Elige juego y dificultad", text(TestSupport.dialog().findViewById(R.id.T6)));
		TestSupport.clickInDialog(R.id.BOK);
		assertNull(TestSupport.dialog());
		// Answering OK stores nocheckpager, and that is what keeps the help away on the second
		// visit below.
		assertEquals("true", prefs(main, "nocheckpager"));

		button(main, "Atrás").performClick();
		main.findViewById(R.id.LLtitulo).performClick();
		TestSupport.idle();
		assertEquals(1, GameConfig.screen);
		assertNull(TestSupport.dialog());
	}

	// The last game browsed is remembered and shown first next time.
	@Test
	public void pagerRemembersLastGame() throws Exception {
		ActivityController<Main> controller = TestSupport.startMain();
		Main main = pager(controller);
		((ViewPager) main.findViewById(R.id.myPager)).setCurrentItem(3);
		controller.pause();
		assertEquals("4", prefs(main, "lastgameselected"));
		// Destroying the first Main makes sure the second one gets its page from the preference
		// and not from the live activity.
		controller.stop().destroy();

		Main again = TestSupport.startMain().get();
		assertEquals(3, ((ViewPager) again.findViewById(R.id.myPager)).getCurrentItem());
	}

	// The back key and the Atrás button return from the pager to the title.
	@Test
	public void backReturnsToTitle() throws Exception {
		Main main = pager(TestSupport.startMain());
		// Back on the pager returns to the title and does not finish Main.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, GameConfig.screen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLTitulo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.LLGamesPage).getVisibility());
		assertFalse(main.isFinishing());

		main.findViewById(R.id.LLtitulo).performClick();
		button(main, "Atrás").performClick();
		assertEquals(0, GameConfig.screen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLTitulo).getVisibility());
	}

	// The player button opens name entry; a typed name is added, saved and shown.
	@Test
	public void typedNameBecomesThePlayer() throws Exception {
		ActivityController<Main> controller = TestSupport.startMain();
		Main main = pager(controller);
		main.findViewById(R.id.BeditarNombres).performClick();
		// The name entry marks GameConfig.screen as 3 before it starts teclado. Main is paused and
		// stopped, as it would be when covered.
		assertEquals(3, GameConfig.screen);
		controller.pause().stop();
		teclado keyboard = opened(main, teclado.class).get();
		type(keyboard, "ANA");
		assertEquals("ANA", text(keyboard, R.id.tVNombreNuevo));
		button(keyboard, "OK").performClick();
		assertEquals("ANA", text(keyboard, R.id.BJugG1));
		assertEquals("", text(keyboard, R.id.tVNombreNuevo));
		assertEquals("ANA", lines("nombres.txt").get(1));
		assertEquals("ANA", lines("nombres.txt").get(3));

		// The file is deleted first so that the check below proves the back key writes the names
		// again, not that an older copy survives.
		app().deleteFile("nombres.txt");
		keyboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(keyboard.isFinishing());
		assertEquals("ANA", lines("nombres.txt").get(1));
		// Restarting and resuming Main refreshes the player button from the saved selection.
		controller.restart().resume();
		assertEquals("ANA", text(main, R.id.BeditarNombres));
	}

	// The player button cycles through the saved names.
	@Test
	public void playerButtonCyclesNames() throws Exception {
		writeNames("ANA", "ANA", "LUIS");
		teclado keyboard = keyboard();
		assertEquals("ANA", text(keyboard, R.id.BJugG1));
		// Each click moves to the next saved name and stores it in pendingText. Past the last name
		// it wraps to the first, so two names toggle.
		keyboard.findViewById(R.id.BJugG1).performClick();
		assertEquals("LUIS", text(keyboard, R.id.BJugG1));
		assertEquals("LUIS", GameConfig.pendingText);
		keyboard.findViewById(R.id.BJugG1).performClick();
		assertEquals("ANA", GameConfig.pendingText);
	}

	// Deleting a player without achievements needs no confirmation.
	@Test
	public void deleteSelectedPlayer() throws Exception {
		writeNames("ANA", "ANA", "LUIS");
		teclado keyboard = keyboard();
		// ANA has no achievements, so no dialog appears. The later names move up one slot and the
		// next name becomes the selection.
		button(keyboard, "Eliminar").performClick();
		assertNull(TestSupport.dialog());
		assertEquals("LUIS", GameConfig.suggestionList[0]);
		assertNull(GameConfig.suggestionList[1]);
		assertEquals("LUIS", text(keyboard, R.id.BJugG1));
		// The toast uses a custom layout, so its text is read from the R.id.text view inside it.
		assertEquals("ANA borrado de la lista", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertEquals("LUIS", lines("nombres.txt").get(1));
	}

	// Names stop at 20 letters; backspace drops the last letter, a long press on it clears all.
	@Test
	public void correctTypedText() throws Exception {
		teclado keyboard = keyboard();
		// Twenty-one letters, A to U, are typed. The field stops at 20, so the U is dropped.
		type(keyboard, "ABCDEFGHIJKLMNOPQRSTU");
		assertEquals("ABCDEFGHIJKLMNOPQRST", text(keyboard, R.id.tVNombreNuevo));
		keyboard.findViewById(R.id.ImageButtonBORRAR).performClick();
		assertEquals("ABCDEFGHIJKLMNOPQRS", text(keyboard, R.id.tVNombreNuevo));
		// A long press clears both the shown text and typedName, the field that OK reads.
		keyboard.findViewById(R.id.ImageButtonBORRAR).performLongClick();
		assertEquals("", text(keyboard, R.id.tVNombreNuevo));
		assertEquals("", keyboard.typedName);
	}

	// Without a player, a difficulty button and Logros ask for one and nothing starts.
	@Test
	public void playRequiresPlayer() throws Exception {
		Main main = pager(TestSupport.startMain());
		// The mode is saved so the test can show that the refused difficulty click left inputMode
		// unchanged.
		int mode = GameConfig.inputMode;
		main.findViewById(R.id.BG1Dif2).performClick();
		assertNotNull(TestSupport.dialog());
		assertEquals("FALTA EL NOMBRE", text(TestSupport.dialog().findViewById(R.id.TITULO)));
		TestSupport.clickInDialog(R.id.BOK);
		assertNull(TestSupport.dialog());
		assertEquals(mode, GameConfig.inputMode);
		assertNotNull(main.findViewById(R.id.LLGamesPage));

		main.findViewById(R.id.BLogros).performClick();
		assertNotNull(TestSupport.dialog());
		// Logros refuses too: it shows a dialog and no activity is queued.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** A records row: name, date, time, score, then columns 5 to 14. */
	private static String row(String name, String score) {
		// One record takes 14 lines: name, date, time, score, then the values 5 to 14 standing in
		// columns 5 to 14. Example: row("ANA", "500") starts "ANA\n01/01/2024\n10:00\n500\n5\n".
		StringBuilder row = new StringBuilder(name + "\n01/01/2024\n10:00\n" + score + "\n");
		for (int c = 5; c <= 14; c++) {
			row.append(c).append('\n');
		}
		return row.toString();
	}

	private static String zeros(int rows) {
		StringBuilder text = new StringBuilder();
		// Each empty record is 14 lines of "0", the same width as row(), so that the records stay
		// aligned.
		for (int i = 0; i < rows * 14; i++) {
			text.append("0\n");
		}
		return text.toString();
	}

	private static View listRow(Activity records, int position) {
		ListView list = (ListView) records.findViewById(R.id.list1);
		// A null convertView makes the adapter inflate a new row each call, so the result shows
		// the current data and not a recycled view.
		return list.getAdapter().getView(position, null, list);
	}

	// Each game's records button opens its table; the tabs show the four difficulty files.
	@Test
	public void recordsOfEachGame() throws Exception {
		writeNames("ANA", "ANA");
		Main main = pager(TestSupport.startMain());
		ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
		// Pager page mode-1 belongs to game mode. The records button keeps one id across pages,
		// and the class opened is RecordsG<mode>.
		for (int mode = 1; mode <= 6; mode++) {
			for (int d = 1; d <= 4; d++) {
				// Each difficulty file gets its own first name and score, for example RecordsG2D3
				// holds P2D3 with 300, followed by nine empty records.
				write("RecordsG" + mode + "D" + d + ".txt", row("P" + mode + "D" + d, "" + (100 * d)) + zeros(9));
			}
			pager.setCurrentItem(mode - 1);
			main.findViewById(R.id.BRecordsG1).performClick();
			Class<? extends Activity> type = Class.forName("com.BelveTro.Palabras.RecordsG" + mode).asSubclass(Activity.class);
			Activity records = opened(main, type).get();
			TabHost tabs = (TabHost) records.findViewById(android.R.id.tabhost);
			assertEquals(4, tabs.getTabWidget().getTabCount());
			for (int d = 1; d <= 4; d++) {
				tabs.setCurrentTab(d - 1);
				View first = listRow(records, 0);
				assertEquals("P" + mode + "D" + d, text(first.findViewById(R.id.tVJugador)));
				assertEquals("" + (100 * d), text(first.findViewById(R.id.tVPuntos)));
				ListView list = (ListView) records.findViewById(R.id.list1);
				// The list always shows alertLimit rows, and the empty ones show a blank name.
				assertEquals(GameConfig.alertLimit, list.getAdapter().getCount());
				assertEquals("", text(listRow(records, GameConfig.alertLimit - 1).findViewById(R.id.tVJugador)));
			}
		}
	}

	private static int trophy(View row) {
		// getCreatedFromResId gives the drawable resource that the row's trophy image was loaded
		// from, so gold can be told apart from grey.
		return shadowOf(((ImageView) row.findViewById(R.id.ivCOPA)).getDrawable()).getCreatedFromResId();
	}

	// The current player's achievements, toggled with the cheat on, and reset.
	@Test
	public void achievementsOfThePlayer() throws Exception {
		// LUIS is selected and sits in the second slot, so his achievements belong to player 2
		// below.
		writeNames("LUIS", "ANA", "LUIS");
		Main main = pager(TestSupport.startMain());
		AchievementHelper store = new AchievementHelper(app());
		// unlock(5) works on the selected player's achievements, so row 5 shows gold and row 6
		// shows grey.
		store.unlock(5);
		// With keyPressed set, clicking a row toggles that achievement; this is the cheat named
		// above.
		GameConfig.keyPressed = true;
		main.findViewById(R.id.BLogros).performClick();
		ActivityController<logros> controller = opened(main, logros.class);
		logros screen = controller.get();
		assertFalse(screen.isFinishing());
		ListView list = (ListView) screen.findViewById(R.id.listviewlogros);
		assertEquals(76, list.getAdapter().getCount());
		assertEquals("Logro 0", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitulo)));
		assertEquals(R.drawable.swarm_trophy_gold, trophy(list.getAdapter().getView(5, null, list)));
		assertEquals(R.drawable.swarm_trophy_grey, trophy(list.getAdapter().getView(6, null, list)));

		View row6 = list.getAdapter().getView(6, null, list);
		// The click updates the very row view passed in, and saves id 6 as 1 for LUIS.
		// hasAchievements counts players from 1, so LUIS is 2 and ANA, with none, is 1.
		list.performItemClick(row6, 6, 6);
		assertEquals(R.drawable.swarm_trophy_gold, trophy(row6));
		assertEquals(Integer.valueOf(1), store.loadIds()[6]);
		assertTrue(store.hasAchievements(2));
		assertFalse(store.hasAchievements(1));

		// Menu item 2 asks to reset. Answering BSI clears LUIS's achievements and finishes with
		// RESULT_OK.
		shadowOf(screen).clickMenuItem(2);
		TestSupport.clickInDialog(R.id.BSI);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertFalse(store.hasAchievements(2));
	}

	// Rule: 20 names at most; a new name drops the oldest, asking first when it has achievements,
	// and the achievements move with the names.
	@Test
	public void fullListReplacesOldest() throws Exception {
		String[] names = new String[20];
		for (int i = 0; i < 20; i++) {
			// Example: i = 0 gives "PA" and i = 19 gives "PT". Slot 20, the oldest, holds PT.
			names[i] = "P" + (char) ('A' + i);
		}
		writeNames("PA", names);
		teclado keyboard = keyboard();
		AchievementHelper store = new AchievementHelper(app());
		// The achievement goes to PA, the selected player in slot 1.
		store.unlock(7);

		enter(keyboard, "LUIS");
		// PT has no achievements, so LUIS takes slot 1 without asking. PT drops off, PS becomes
		// the last name, and PA moves to position 2 together with its achievements.
		assertNull(TestSupport.dialog());
		assertEquals("LUIS", GameConfig.suggestionList[0]);
		assertEquals("PS", GameConfig.suggestionList[19]);
		assertTrue(store.hasAchievements(2));

		// Selecting PS and unlocking gives the last name achievements, so the next new name has to
		// ask before PS is dropped.
		GameConfig.pendingText = "PS";
		store.unlock(3);
		enter(keyboard, "ANA");
		assertNotNull(TestSupport.dialog());
		// Answering BNO keeps the list as it was and adds nothing.
		TestSupport.clickInDialog(R.id.BNO);
		assertNull(TestSupport.dialog());
		assertEquals("LUIS", GameConfig.suggestionList[0]);
		assertEquals("PS", GameConfig.suggestionList[19]);

		enter(keyboard, "ANA");
		TestSupport.clickInDialog(R.id.BSI);
		// After BSI, PS is dropped, ANA is first and PR is last. PA is now at position 3 with its
		// achievement; all other positions, including where PS was, have none.
		assertEquals("ANA", GameConfig.suggestionList[0]);
		assertEquals("PR", GameConfig.suggestionList[19]);
		assertEquals("ANA", text(keyboard, R.id.BJugG1));
		assertEquals("ANA", lines("nombres.txt").get(1));
		assertFalse(store.hasAchievements(1));
		assertTrue(store.hasAchievements(3));
		for (int p = 4; p <= 20; p++) {
			assertFalse(store.hasAchievements(p));
		}
	}

	// Rule: deleting a player with achievements asks first; the later players keep theirs.
	@Test
	public void deletePlayerWithAchievements() throws Exception {
		// EVA is third, so deleting LUIS must move her achievements from position 3 to 2.
		writeNames("LUIS", "ANA", "LUIS", "EVA");
		teclado keyboard = keyboard();
		AchievementHelper store = new AchievementHelper(app());
		// Unlocks run with pendingText set to LUIS, then to EVA, so each player gets a different
		// id: 4 for LUIS and 9 for EVA.
		store.unlock(4);
		GameConfig.pendingText = "EVA";
		store.unlock(9);
		GameConfig.pendingText = "LUIS";

		button(keyboard, "Eliminar").performClick();
		assertEquals("BORRAR JUGADOR", text(TestSupport.dialog().findViewById(R.id.T6)));
		// BNO keeps LUIS in slot 2.
		TestSupport.clickInDialog(R.id.BNO);
		assertEquals("LUIS", GameConfig.suggestionList[1]);

		button(keyboard, "Eliminar").performClick();
		TestSupport.clickInDialog(R.id.BSI);
		// After BSI the list closes up to ANA and EVA, and the following slot is null. EVA, the
		// next name, becomes the selection.
		assertEquals(Arrays.asList("ANA", "EVA", null), Arrays.asList(GameConfig.suggestionList).subList(0, 3));
		assertEquals("EVA", GameConfig.pendingText);
		assertEquals("EVA", text(keyboard, R.id.BJugG1));
		// loadIds reads the selected player's ids, now EVA's, so 9 is set and LUIS's 4 is not. No
		// third player remains to hold any.
		assertEquals(Integer.valueOf(1), store.loadIds()[9]);
		assertEquals(Integer.valueOf(0), store.loadIds()[4]);
		assertFalse(store.hasAchievements(3));
	}

	// Rule: the table lists the records in rank order, empty ranks blank; resetting one
	// difficulty empties that table alone, on screen and on file (each game has its own listener).
	@Test
	public void recordsOrderAndReset() throws Exception {
		writeNames("ANA", "ANA");
		Main main = pager(TestSupport.startMain());
		ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
		String[] level = { "Muy difícil", "Difícil", "Normal", "Fácil" };
		for (int mode = 1; mode <= 6; mode++) {
			// d runs 1, 2, 3, 4, 1, 2 for modes 1 to 6. other is the next difficulty and wraps 4
			// to 1: for mode 4, d = 4 and other = 1.
			int d = (mode - 1) % 4 + 1;
			int other = d % 4 + 1;
			// The d file gets ANA 500 and LUIS 300 and then eight empty records; other gets EVA
			// alone. Both end at ten records.
			write("RecordsG" + mode + "D" + d + ".txt", row("ANA", "500") + row("LUIS", "300") + zeros(8));
			write("RecordsG" + mode + "D" + other + ".txt", row("EVA", "200") + zeros(9));
			pager.setCurrentItem(mode - 1);
			main.findViewById(R.id.BRecordsG1).performClick();
			Class<? extends Activity> type = Class.forName("com.BelveTro.Palabras.RecordsG" + mode).asSubclass(Activity.class);
			Activity records = opened(main, type).get();
			((TabHost) records.findViewById(android.R.id.tabhost)).setCurrentTab(d - 1);
			for (int r = 0; r < 3; r++) {
				// Ranks are numbered "1º", "2º" and so on even on empty rows, while the name and
				// score of an empty row stay blank.
				assertEquals((r + 1) + "º", text(listRow(records, r).findViewById(R.id.tVNum)));
			}
			assertEquals("ANA", text(listRow(records, 0).findViewById(R.id.tVJugador)));
			assertEquals("300", text(listRow(records, 1).findViewById(R.id.tVPuntos)));
			assertEquals("", text(listRow(records, 2).findViewById(R.id.tVPuntos)));

			shadowOf(records).clickMenuItem(2);
			// The confirmation text names only the open tab's difficulty.
			assertEquals("¿Seguro que quieres borrar las puntuaciones (Nivel: " + level[d - 1] + ")?", text(TestSupport.dialog().findViewById(R.id.Ver4)));
			TestSupport.clickInDialog(R.id.BSI);
			assertTrue(records.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
			// After the reset the file holds alertLimit empty records of 14 zeros each. The other
			// difficulty's file is untouched.
			assertEquals(zeros(GameConfig.alertLimit), String.join("\n", lines("RecordsG" + mode + "D" + d + ".txt")) + "\n");
			assertEquals("EVA", lines("RecordsG" + mode + "D" + other + ".txt").get(0));

			// Reopening reads the files again, so the blank d tab and the intact other tab show
			// what is on disk.
			main.findViewById(R.id.BRecordsG1).performClick();
			records = opened(main, type).get();
			((TabHost) records.findViewById(android.R.id.tabhost)).setCurrentTab(d - 1);
			assertEquals("", text(listRow(records, 0).findViewById(R.id.tVJugador)));
			((TabHost) records.findViewById(android.R.id.tabhost)).setCurrentTab(other - 1);
			assertEquals("EVA", text(listRow(records, 0).findViewById(R.id.tVJugador)));
		}
	}

	/** The button with that text (the keyboard's OK and Eliminar and the pager's Atrás have no id). */
	private static View button(Activity activity, String label) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// findViewsWithText matches a label inside a longer text and ignores case, so the loop
		// below keeps only an exact match. It fails with the label if none is found.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (((TextView) v).getText().toString().equals(label)) {
				return v;
			}
		}
		throw new AssertionError(label);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
