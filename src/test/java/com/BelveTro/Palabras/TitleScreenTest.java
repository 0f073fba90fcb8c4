/*
 * Drives the title screen (Main) under Robolectric as a player would and checks what each action
 * leaves behind: started intents, dialogs, the "Main" shared preferences, the lemario.db and
 * Logros.db databases and the nombres.txt file. Each test starts Main through TestSupport, usually
 * via startTitle so the start help is answered first, then clicks popup items or sends Back.
 * Restarts are simulated by destroying the controller and calling newProcess, because the
 * GameState statics outlive the activity while preferences and databases persist within the test.
 * Paths that call System.exit run inside exitStatus, which turns the exit into an exception and
 * returns its status.
 */
package com.BelveTro.Palabras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.GameState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

/** The title screen's jobs, each started from Main as the player runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class TitleScreenTest {

	/** What a new process starts with; the tests of this class share the static state. */
	@Before
	public void newProcess() {
		// These are the statics the tests below read or that a previous test would leave set;
		// ShadowToneGenerator.reset empties its record of played tones, so tone counts start from
		// zero in every test.
		GameState.victoryFlag = false;
		GameState.durationTime = 0;
		GameState.screen = 0;
		ShadowToneGenerator.reset();
	}

	/** The first start installs and counts the words, checks Logros.db and shows the start help. */
	@Test
	public void startInstallsTheWordsAndShowsTheStartHelp() {
		ActivityController<Main> controller = TestSupport.startMain();
		Main main = controller.get();
		// Membership in the shown list proves the loading dialog appeared at some point, and the
		// isShowing check proves it was dismissed by the time startMain returned.
		assertTrue(ShadowDialog.getShownDialogs().contains(main.loadingDialog));
		assertFalse(main.loadingDialog.isShowing());
		// Opened read-only so the counting below cannot alter the installed words.
		SQLiteDatabase words = SQLiteDatabase.openDatabase(main.getDatabasePath("lemario.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		long count = 0;
		// Sums, over tables Letra2 to Letra22, the rows whose column for each of the 27 letters (Ñ
		// included) is not empty; a NULL column is not counted, because NULL <> '' is not true in
		// SQLite.
		for (int length = 2; length <= 22; length++) {
			for (char letter : "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ".toCharArray()) {
				count += DatabaseUtils.queryNumEntries(words, "Letra" + length, letter + " <> ''");
			}
		}
		// The expected label is built from the same version and count, so this fixes only its
		// format: version 14 and 85000 words would read "Database ver. 14   -   85000 palabras".
		assertEquals("Database ver. " + words.getVersion() + "   -   " + count + " palabras", text(main, R.id.TextViewRegistros));
		words.close();
		// A floor on the count, so a partly installed database that still matches the label cannot
		// pass.
		assertTrue(count > 80000);
		assertEquals("versión 1.0", text(main, R.id.textViewVer));
		// A fresh Logros.db has none of its 76 achievements earned; 76 is also the row count the
		// migration test expects.
		assertEquals("0/76", new GameHolder.AchievementHelper(main).getSummary());
		assertTrue(isStartHelp(TestSupport.dialog()));
	}

	/** OK on the start help stores nocheckinicio, and the next start skips the help. */
	@Test
	public void startHelpIsNotShownAgainAfterOk() {
		ActivityController<Main> first = TestSupport.startMain();
		// OK on the start help closes it and must leave no other dialog behind.
		TestSupport.clickInDialog(R.id.BOK);
		assertNull(TestSupport.dialog());
		assertEquals("true", prefs().getString("nocheckinicio", ""));
		// Destroying the activity and resetting the statics stands in for a new process; the
		// preferences written by OK are kept.
		first.pause().stop().destroy();
		newProcess();
		TestSupport.startMain();
		assertNull(TestSupport.dialog());
	}

	/** The popup opens; the logo (and the popup's background) close it without leaving the title. */
	@Test
	public void titlePopupOpensAndTheLogoClosesIt() {
		// startTitle answers the start help, so the popup button is reachable.
		Main main = startTitle().get();
		View popup = main.findViewById(R.id.popup_window);
		View button = main.findViewById(R.id.show_popup_button);
		assertEquals(View.GONE, popup.getVisibility());
		// Opening the popup also hides the button that opened it.
		button.performClick();
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals(View.GONE, button.getVisibility());
		main.findViewById(R.id.LLtitulo).performClick();
		assertEquals(View.GONE, popup.getVisibility());
		assertEquals(View.VISIBLE, button.getVisibility());
		// Closing through the logo must leave the title screen as it was: popupState and
		// GameState.screen back at 0 and the title layout visible.
		assertEquals(0, main.popupState);
		assertEquals(0, GameState.screen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLTitulo).getVisibility());
		// The popup's own background is the second way to close it.
		button.performClick();
		popup.performClick();
		assertEquals(View.GONE, popup.getVisibility());
	}

	/** The sound icon swaps, SONIDOS is stored and no tone plays while off. */
	@Test
	public void soundToggleIsStoredSwapsItsIconAndSilences() {
		ActivityController<Main> controller = startTitle();
		Main main = controller.get();
		ImageButton sound = main.findViewById(R.id.item_sonidos);
		// The icon shows the state a click switches to: sound_off while sounds are on, sound_on
		// once they are off.
		main.findViewById(R.id.show_popup_button).performClick();
		assertEquals(R.drawable.ic_menu_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertFalse(GameState.sonidos);
		assertEquals(R.drawable.ic_menu_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
		// Closing and reopening the popup while sound is off must add no tone to this count.
		int played = ShadowToneGenerator.getPlayedTones().size();
		main.findViewById(R.id.LLtitulo).performClick();
		main.findViewById(R.id.show_popup_button).performClick();
		assertEquals(played, ShadowToneGenerator.getPlayedTones().size());
		// Pausing writes SONIDOS to the preferences, and resuming must keep sounds off.
		controller.pause();
		assertEquals("false", prefs().getString("SONIDOS", ""));
		controller.resume();
		assertFalse(GameState.sonidos);
		sound.performClick();
		assertTrue(GameState.sonidos);
		// Turning sound back on plays exactly one tone.
		assertEquals(played + 1, ShadowToneGenerator.getPlayedTones().size());
	}

	/** Help has 11 pages, its link opens a browser and the page is reopened. */
	@Test
	public void helpHasElevenPagesRemembersThePageAndOpensTheLink() {
		Main main = startTitle().get();
		main.findViewById(R.id.show_popup_button).performClick();
		main.findViewById(R.id.item_ayuda).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.popup_window).getVisibility());
		// Help is started for a result, and opening it closes the popup first.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ayuda.class.getName(), intent.getComponent().getClassName());
		// The help activity is built from the exact intent Main sent, so any extras reach it.
		ActivityController<ayuda> help = Robolectric.buildActivity(ayuda.class, intent).setup();
		ViewPager pager = help.get().findViewById(R.id.myPagerAyuda);
		assertEquals(11, pager.getAdapter().getCount());
		// shownPage is needed because the pager also keeps neighbouring pages as children; each
		// visible page's TITULO must equal the adapter's title for that index.
		for (int page = 0; page < 11; page++) {
			pager.setCurrentItem(page);
			assertEquals(pager.getAdapter().getPageTitle(page).toString(), ((TextView) shownPage(pager).findViewById(R.id.TITULO)).getText().toString());
		}
		// Page 8 holds the link text, and a click on it must start an ACTION_VIEW intent with the
		// encoded article address.
		pager.setCurrentItem(8);
		TextView link = shownPage(pager).findViewById(R.id.TextView03);
		assertEquals("Frecuencia de aparición de letras", link.getText().toString());
		link.performClick();
		Intent browser = shadowOf(help.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://es.wikipedia.org/wiki/Frecuencia_de_aparici%C3%B3n_de_letras", browser.getDataString());
		pager.setCurrentItem(9);
		TextView changes = shownPage(pager).findViewById(R.id.T118);
		assertTrue(changes.getText().toString().startsWith("- Añadido: juego Wordle"));
		// Pausing stores the current page (9) under AyudaPage, and a new help instance reopens on
		// it.
		help.pause();
		assertEquals(9, prefs().getInt("AyudaPage", 0));
		help.stop().destroy();
		ActivityController<ayuda> again = Robolectric.buildActivity(ayuda.class, intent).setup();
		assertEquals(9, ((ViewPager) again.get().findViewById(R.id.myPagerAyuda)).getCurrentItem());
		// Back finishes help without moving GameState.screen off the title screen.
		again.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.get().isFinishing());
		assertEquals(0, GameState.screen);
	}

	/** Each stats page shows its mode's stored counters; the page is remembered. */
	@Test
	public void globalStatsShowWhatTheGamesStore() {
		Main main = startTitle().get();
		// The values are saved and then zeroed, so the stats screen can only show them by reading
		// what was stored.
		LevelManager.loadStats();
		// 90061000 ms is 90061 s, that is 86400 s (one day) plus 3661 s (1 h, 1 min, 1 s), hence
		// "1 día 1:01:01".
		Main.totalElapsedTime = 90061000L;
		Main.mode1Plays = 4;
		// 125000 ms over the 4 plays of mode 1 is 31.25 s, which matches the "0:00:31" shown on
		// the first page.
		Main.mode1Time = 125000L;
		Main.mode2Plays = 5;
		Main.mode3Plays = 6;
		Main.mode4Plays = 7;
		Main.mode5Plays = 8;
		// The sixth page shows depthLevel 7 and 3.5, which is 7 divided by this tileCount of 2.
		GameState.tileCount = 2;
		GameState.depthLevel = 7;
		LevelManager.saveStatsToPreferences();
		Main.totalElapsedTime = 0L;
		Main.mode1Plays = 0;
		Main.mode1Time = 0L;
		Main.mode2Plays = 0;
		Main.mode3Plays = 0;
		Main.mode4Plays = 0;
		Main.mode5Plays = 0;
		GameState.tileCount = 0;
		GameState.depthLevel = 0;
		main.findViewById(R.id.show_popup_button).performClick();
		main.findViewById(R.id.item_stats).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(StatsGlobales.class.getName(), intent.getComponent().getClassName());
		ActivityController<StatsGlobales> stats = Robolectric.buildActivity(StatsGlobales.class, intent).setup();
		assertEquals("1 día 1:01:01", text(stats.get(), R.id.TV01));
		ViewPager pager = stats.get().findViewById(R.id.myPagerStats);
		assertEquals(6, pager.getAdapter().getCount());
		View g1 = shownPage(pager);
		assertEquals("4", ((TextView) g1.findViewById(R.id.TV02)).getText().toString());
		assertEquals("0:00:31", ((TextView) g1.findViewById(R.id.TV10)).getText().toString());
		// Index 0 is the first page, already checked above, so the loop starts at page 1.
		String[] completed = { "4", "5", "6", "7", "8", "2" };
		for (int page = 1; page < 6; page++) {
			pager.setCurrentItem(page);
			assertEquals(completed[page], ((TextView) shownPage(pager).findViewById(R.id.TV02)).getText().toString());
		}
		View g6 = shownPage(pager);
		assertEquals("7", ((TextView) g6.findViewById(R.id.TV17)).getText().toString());
		assertEquals("3.5", ((TextView) g6.findViewById(R.id.TV18)).getText().toString());
		// Pausing finishes the stats screen and stores the last page shown (5) under StatsPage.
		stats.pause();
		assertTrue(stats.get().isFinishing());
		assertEquals(5, prefs().getInt("StatsPage", 0));
	}

	/** The feedback mail goes to a mail app, and nothing starts without one. */
	@Test
	public void feedbackMailStartsOnlyWhenAMailAppIsThere() {
		Main main = startTitle().get();
		main.findViewById(R.id.show_popup_button).performClick();
		main.findViewById(R.id.item_contactar).performClick();
		// With no app able to take the mail intent, nothing is started.
		assertNull(shadowOf(main).getNextStartedActivity());
		// A mail app. Android resolves the intent's mailto selector; Robolectric resolves the
		// intent itself, so the app takes both.
		ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
		// The fake app declares both a SENDTO filter with the mailto scheme and a plain SEND
		// filter, so it matches the intent under either way of resolving it.
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("mailto");
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
		filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
		main.findViewById(R.id.show_popup_button).performClick();
		main.findViewById(R.id.item_contactar).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail is a SEND intent whose selector is a bare mailto: address, with recipient,
		// subject and a body that opens with the debug header.
		assertEquals("mailto:", mail.getSelector().getDataString());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Palabras - v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Errores, sugerencias...\n\nDebug-infos:"));
		assertEquals(View.GONE, main.findViewById(R.id.popup_window).getVisibility());
	}

	/** The publisher's market page. */
	@Test
	public void marketPageOpens() {
		Main main = startTitle().get();
		main.findViewById(R.id.show_popup_button).performClick();
		main.findViewById(R.id.item_googleplay).performClick();
		// The market link is started directly, and its search query is checked verbatim.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:\"Sample Studio\"", market.getDataString());
	}

	/** A Logros.db of the older layout (fewer rows) is rebuilt at start with its states. */
	@Test
	public void olderAchievementsDatabaseIsMigratedKeepingItsStates() {
		Context app = RuntimeEnvironment.getApplication();
		// Builds a Logros table with 20 player columns and 70 rows, in which only achievement 3
		// for player 1 and achievement 40 for player 2 are earned.
		SQLiteDatabase old = app.openOrCreateDatabase("Logros.db", Context.MODE_PRIVATE, null);
		StringBuilder players = new StringBuilder();
		for (int p = 1; p <= 20; p++) {
			players.append(", jugador").append(p).append(" INTEGER");
		}
		old.execSQL("CREATE TABLE Logros (id INTEGER PRIMARY KEY, titulo TEXT, descripcion TEXT, puntos INTEGER" + players + ")");
		for (int id = 0; id < 70; id++) {
			ContentValues row = new ContentValues();
			row.put("id", id);
			row.put("titulo", "Logro " + id);
			row.put("puntos", 10);
			for (int p = 1; p <= 20; p++) {
				row.put("jugador" + p, (id == 3 && p == 1) || (id == 40 && p == 2) ? 1 : 0);
			}
			old.insert("Logros", null, row);
		}
		old.close();
		// Starting Main must bring the table to 76 rows while keeping just those two earned
		// states.
		TestSupport.startMain();
		SQLiteDatabase db = app.openOrCreateDatabase("Logros.db", Context.MODE_PRIVATE, null);
		assertEquals(76, DatabaseUtils.queryNumEntries(db, "Logros"));
		// Exactly one row has jugador1 set, so no other state is invented by the rebuild.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Logros", "jugador1 <> 0"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Logros", "id = ? AND jugador1 = 1", new String[] { "3" }));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Logros", "id = ? AND jugador2 = 1", new String[] { "40" }));
		db.close();
	}

	/** The exit icon and Back save names and preferences before System.exit. */
	@Test
	public void quitSavesNamesAndPreferencesBeforeTheProcessEnds() throws Exception {
		Main main = startTitle().get();
		main.findViewById(R.id.show_popup_button).performClick();
		// Switching sound off first lets the test see that quitting stores SONIDOS as "false".
		main.findViewById(R.id.item_sonidos).performClick();
		// The pending name is written as the second line of nombres.txt, under a first line of
		// "1.00".
		GameState.pendingText = "ANA";
		// The exit icon ends the process with status 0 and finishes the activity before that.
		assertEquals(0, exitStatus(() -> main.findViewById(R.id.item_exit).performClick()));
		assertTrue(main.isFinishing());
		assertEquals("false", prefs().getString("SONIDOS", ""));
		assertEquals("true", prefs().getString("nocheckinicio", ""));
		BufferedReader names = new BufferedReader(new InputStreamReader(main.openFileInput("nombres.txt")));
		assertEquals("1.00", names.readLine());
		assertEquals("ANA", names.readLine());
		names.close();
		// Back on the title screen quits the same way.
		newProcess();
		// No start help appears here, because the previous quit stored nocheckinicio as "true".
		Main next = TestSupport.startMain().get();
		GameState.pendingText = "EVA";
		assertEquals(0, exitStatus(() -> next.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(next.isFinishing());
		names = new BufferedReader(new InputStreamReader(next.openFileInput("nombres.txt")));
		// Skips the "1.00" line to reach the stored name.
		names.readLine();
		assertEquals("EVA", names.readLine());
		names.close();
	}

	/** The first start's error path: no word database → the error dialog, whose OK ends the program. */
	@Test
	public void databaseThatCannotBeCreatedShowsTheErrorDialog() {
		// A directory at the database's file path keeps the word database from being created.
		RuntimeEnvironment.getApplication().getDatabasePath("lemario.db").mkdirs();
		Main main = TestSupport.startMain().get();
		// The error dialog is told apart from the other dialogs by its BSI button and the "ERROR"
		// text in T6.
		Dialog error = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.BSI) != null
				&& ((TextView) d.findViewById(R.id.T6)).getText().toString().equals("ERROR")).findFirst().orElse(null);
		assertNotNull(error);
		assertEquals("Error al crear database", ((TextView) error.findViewById(R.id.Ver4)).getText().toString());
		// Only one answer is offered: BNO is hidden, and BSI ends the program with status 0.
		assertEquals(View.GONE, error.findViewById(R.id.BNO).getVisibility());
		assertEquals(0, exitStatus(() -> error.findViewById(R.id.BSI).performClick()));
		assertTrue(main.isFinishing());
	}

	/** A later start keeps the installed words; an older database version is reinstalled. */
	@Test
	public void laterStartsKeepTheWordsUntilTheVersionChanges() {
		ActivityController<Main> first = TestSupport.startMain();
		String label = text(first.get(), R.id.TextViewRegistros);
		first.pause().stop().destroy();
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
		// A marker row with _id 999999 shows whether a later start reinstalls Letra2 or keeps it.
		ContentValues marker = new ContentValues();
		marker.put("_id", 999999);
		db.insert("Letra2", null, marker);
		db.close();
		newProcess();
		ActivityController<Main> second = TestSupport.startMain();
		// The second start keeps the words: the same label, and the marker survives.
		assertEquals(label, text(second.get(), R.id.TextViewRegistros));
		second.pause().stop().destroy();
		db = RuntimeEnvironment.getApplication().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Letra2", "_id = ?", new String[] { "999999" }));
		// After the version is set to 13, the next start reinstalls, which drops the marker and
		// sets the version to 14.
		db.setVersion(13);
		db.close();
		newProcess();
		TestSupport.startMain();
		db = RuntimeEnvironment.getApplication().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "Letra2", "_id = ?", new String[] { "999999" }));
		assertEquals(14, db.getVersion());
		db.close();
	}

	/** Starts Main and answers the start help, as the player does before anything else. */
	private static ActivityController<Main> startTitle() {
		ActivityController<Main> controller = TestSupport.startMain();
		// Clicks OK only when the start help is up, so this also works on starts that skip it.
		if (isStartHelp(TestSupport.dialog())) {
			TestSupport.clickInDialog(R.id.BOK);
		}
		return controller;
	}

	/** aviso_inicio: the only OK dialog with a Ver4 text. */
	private static boolean isStartHelp(Dialog dialog) {
		// Both ids must be present; a null dialog counts as no start help.
		return dialog != null && dialog.findViewById(R.id.BOK) != null && dialog.findViewById(R.id.Ver4) != null;
	}

	private static SharedPreferences prefs() {
		// The same "Main" preferences file that the activities read and write.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Main", Context.MODE_PRIVATE);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The page of the pager's current item: the pager places page n at n page widths. */
	private static View shownPage(ViewPager pager) {
		// Idling first lets the pager lay out its pages; decor children are skipped, and with
		// width W the page at index 9 has its left edge at 9W; if no child matches, the test
		// fails.
		TestSupport.idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (!((ViewPager.LayoutParams) page.getLayoutParams()).isDecor
					&& page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return page;
			}
		}
		throw new AssertionError("no page shown");
	}

	/** Thrown instead of ending the JVM. */
	private static final class Exit extends SecurityException {
		/**
		 * The status passed to System.exit, handed back by exitStatus.
		 */
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	/** Runs the action with System.exit trapped and gives the status the program exits with. */
	private static int exitStatus(Runnable action) {
		// The installed manager allows every permission but turns checkExit into an Exit, so
		// System.exit throws instead of ending the JVM.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			action.run();
		} catch (RuntimeException e) {
			// The Exit may arrive wrapped in other runtime exceptions, so the cause chain is
			// searched; anything without an Exit is rethrown unchanged.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof Exit) {
					return ((Exit) t).status;
				}
			}
			throw e;
		} finally {
			// The earlier manager is restored on every path, so later tests can exit or set
			// permissions as before.
			System.setSecurityManager(before);
		}
		// Reached only if the action returned normally, which means the program never called exit.
		throw new AssertionError("the program did not exit");
	}
}
