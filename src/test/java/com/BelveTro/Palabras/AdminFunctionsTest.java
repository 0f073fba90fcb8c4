package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * The functions that teclado's hidden codes open. The codes stay hidden: each test begins behind
 * the comparison, with what the code after it does (teclado's own methods, or the calls inline
 * there), on the real databases and files.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminFunctionsTest {

	/** Opens name entry as the pager's name button does, with the intent Main sends. */
	private static teclado openTeclado(Main main) {
		main.EditarNombres(null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(teclado.class, intent).setup().get();
	}

	/** Database mode, which the dictionary code's branch switches on (the gate itself is not passed). */
	private static void enterDatabaseMode(teclado keyboard) throws Exception {
		Field dbMode = teclado.class.getDeclaredField("dbMode");
		dbMode.setAccessible(true);
		dbMode.setBoolean(keyboard, true);
	}

	/** Types the word on teclado's keys, then OK. */
	private static void type(teclado keyboard, String word) throws Exception {
		for (char c : word.toCharArray()) {
			String key = c == 'Ñ' ? "TecENE" : "Tec" + c;
			keyboard.findViewById(R.id.class.getField(key).getInt(null)).performClick();
		}
		findButton(keyboard.findViewById(R.id.keyb), "OK").performClick();
	}

	private static Button findButton(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) view).getChildAt(i), text);
				if (b != null) return b;
			}
		}
		return null;
	}

	private static String query(String sql, String... args) {
		SQLiteDatabase db = Palabras.getAppContext().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery(sql, args);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	private static int lastTone() {
		List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
		return tones.get(tones.size() - 1).type();
	}

	@Test
	public void dictionaryAddsAndRemovesWords() throws Exception {
		teclado keyboard = openTeclado(TestSupport.startMain().get());
		enterDatabaseMode(keyboard);
		WordDatabaseHelper words = new WordDatabaseHelper(Palabras.getAppContext());
		words.openDatabase();

		// a new word goes into the free cell of its column (Ñ), with its letters sorted ...
		assertFalse(LevelManager.verifySaveFile("ÑAXO"));
		type(keyboard, "ÑAXO");
		keyboard.findViewById(R.id.LemaMAS).performClick();
		assertTrue(LevelManager.verifySaveFile("ÑAXO"));
		assertEquals("AOXÑ", query("SELECT Ñss FROM Letra4 WHERE Ñ = ?", "ÑAXO"));
		assertTrue(new File(Palabras.getAppContext().getFilesDir(), "db.mod").exists());

		// ... or, in the longest column (A), into a new row
		String rows = query("SELECT COUNT(*) FROM Letra4");
		type(keyboard, "AUXA");
		keyboard.findViewById(R.id.LemaMAS).performClick();
		assertEquals(Integer.parseInt(rows) + 1, Integer.parseInt(query("SELECT COUNT(*) FROM Letra4")));
		assertTrue(words.lookupWord("AUXA"));
		assertTrue(LevelManager.countMatchesByLetters("AUXA")[4] >= 1);

		// a removed word's cell takes the last word of its column (here AUXA)
		String aWords = query("SELECT COUNT(*) FROM Letra4 WHERE length(A) > 0");
		type(keyboard, "ALMA");
		keyboard.findViewById(R.id.LemaMENOS).performClick();
		assertFalse(words.lookupWord("ALMA"));
		assertTrue(words.lookupWord("AUXA"));
		assertEquals("AAUX", query("SELECT Ass FROM Letra4 WHERE A = ?", "AUXA"));
		assertEquals(Integer.parseInt(aWords) - 1, Integer.parseInt(query("SELECT COUNT(*) FROM Letra4 WHERE length(A) > 0")));
		assertEquals(aWords, query("SELECT MIN(_id) FROM Letra4 WHERE A = '' OR A IS NULL"));
		words.close();
	}

	@Test
	public void dictionaryOffersOnlyWhatApplies() throws Exception {
		teclado keyboard = openTeclado(TestSupport.startMain().get());
		enterDatabaseMode(keyboard);
		TextView state = keyboard.findViewById(R.id.TEXTOESTADO);
		Button add = keyboard.findViewById(R.id.LemaMAS);
		Button remove = keyboard.findViewById(R.id.LemaMENOS);

		// a word already there can only be removed
		type(keyboard, "CASA");
		assertEquals("CASA", state.getText().toString());
		assertFalse(add.isEnabled());
		assertTrue(remove.isEnabled());

		// a word not there can only be added
		type(keyboard, "CASQ");
		assertEquals("CASQ", state.getText().toString());
		assertTrue(add.isEnabled());
		assertFalse(remove.isEnabled());

		// one letter, a length without a table: no lookup, the error sound
		GameState.sonidos = true;
		type(keyboard, "A");
		assertEquals("CASQ", state.getText().toString());
		assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());
	}

	@Test
	public void reportCountsTheWordsOfEachLength() throws Exception {
		teclado keyboard = openTeclado(TestSupport.startMain().get());
		long total = GameConfig.durationTime;
		enterDatabaseMode(keyboard);
		type(keyboard, "ÑAXO");
		keyboard.findViewById(R.id.LemaMAS).performClick();

		new DatabaseStatsTask(keyboard).execute("");
		TestSupport.waitFor(() -> keyboard.scrollView != null && keyboard.scrollView.getParent() != null);
		List<String> lines = new ArrayList<>();
		ViewGroup report = (ViewGroup) keyboard.scrollView.getChildAt(0);
		for (int i = 0; i < report.getChildCount(); i++) {
			lines.add(((TextView) report.getChildAt(i)).getText().toString());
		}
		assertTrue(lines.contains("Database: version 14"));
		assertFalse(lines.contains(""));                // each letter's line shows its count
		assertTrue(lines.contains("|\t\tNum palabras totales:" + (total + 1)));
		for (int n = 2; n <= 22; n++) {
			StringBuilder cells = new StringBuilder();
			for (char letter : "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ".toCharArray()) {
				cells.append(cells.length() == 0 ? "" : " UNION ALL ").append("SELECT ").append(letter).append(" AS w FROM Letra").append(n);
			}
			String count = query("SELECT COUNT(*) FROM (" + cells + ") WHERE w <> ''");
			assertTrue(n + " " + count, lines.contains("|\t\t\tDe " + n + " letras: " + count));
		}
	}

	@Test
	public void deletedDatabasesAreMadeAgain() throws Exception {
		teclado keyboard = openTeclado(TestSupport.startMain().get());
		new AchievementHelper(keyboard).unlock(4);
		assertEquals("1/76", new AchievementHelper(keyboard).getSummary());

		// what the Logros.db code's branch calls: the achievements start again from nothing,
		// and names can still be added
		assertTrue(keyboard.deleteDatabase("Logros.db"));
		assertFalse(keyboard.deleteDatabase("Logros.db"));
		type(keyboard, "ANA");
		assertEquals("ANA", GameConfig.pendingText);
		assertEquals("0/76", new AchievementHelper(keyboard).getSummary());

		// what the lemario.db code's branch calls: the next start makes it again
		assertTrue(keyboard.deleteDatabase("lemario.db"));
		assertFalse(keyboard.getDatabasePath("lemario.db").exists());
		TestSupport.startMain();
		assertTrue(LevelManager.verifySaveFile("CASA"));
	}

	@Test
	public void helpNoticesComeBack() {
		SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", 0);
		prefs.edit().putString("nocheckinicio", "true").commit();
		GameConfig.lostFlag = false;
		ActivityController<Main> main = TestSupport.startMain();
		assertEquals(null, TestSupport.dialog());

		// what the code's branch sets; Main writes it when it pauses
		GameConfig.lostFlag = true;
		main.pause();
		assertEquals("false", prefs.getString("nocheckinicio", ""));
		TestSupport.startMain();
		assertNotNull(TestSupport.dialog().findViewById(R.id.TITULO));
		GameConfig.lostFlag = false;
	}

	@Test
	public void cheatsAreOnAgainAfterRestart() {
		// what the codes' branches store
		SharedPreferences.Editor prefs = Palabras.getAppContext().getSharedPreferences("Main", 0).edit();
		for (String cheat : new String[] { "Cheat2", "Cheat3", "Cheat4", "Cheat5", "Cheat6", "CheatL" }) {
			prefs.putBoolean(cheat, true);
		}
		prefs.commit();
		GameConfig.finishedFlag = false;
		TestSupport.startMain();
		assertTrue(GameConfig.finishedFlag);
		assertTrue(GameConfig.gameOver);
		assertTrue(GameConfig.hasWon);
		assertTrue(GameConfig.isPaused);
		assertTrue(GameConfig.jumpFlag);
		assertTrue(GameConfig.keyPressed);
	}

	@Test
	public void clearedStatsShowZero() throws Exception {
		Main main = TestSupport.startMain().get();
		LevelManager.loadStats();
		Main.mode2Retries = 5;
		Main.mode3Retries = 7;
		Main.mode4Retries = 9;
		LevelManager.saveStatsToPreferences();
		teclado keyboard = openTeclado(main);

		Method clear = teclado.class.getDeclaredMethod("clearGameStats", int.class);
		clear.setAccessible(true);
		clear.invoke(keyboard, 3);

		Palabras.getAppContext().getSharedPreferences("Main", 0).edit().putInt("StatsPage", 2).commit();
		main.Click_menu_STATS(null);
		StatsGlobales stats = Robolectric.buildActivity(StatsGlobales.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ViewPager pager = stats.findViewById(R.id.myPagerStats);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView started = pager.getChildAt(i).findViewById(R.id.TV01);
			if (started != null) shown.add(started.getText().toString());
		}
		// the pages of modes 2, 3 and 4 (the one shown and its neighbours)
		assertEquals("[0, 5, 9]", shown.stream().sorted().collect(Collectors.toList()).toString());
	}
}
