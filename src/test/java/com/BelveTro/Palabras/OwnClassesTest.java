package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

/** GameHolder's sound player, achievement store and word database, as the program uses them. */
@RunWith(RobolectricTestRunner.class)
public class OwnClassesTest {

	@Test
	public void soundFollowsTheSetting() {
		Main main = TestSupport.startMain().get();
		GameState.sonidos = true;
		ShadowToneGenerator.reset();

		main.findViewById(R.id.show_popup_button).performClick();
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

		// sound off: the menu button plays nothing
		main.findViewById(R.id.item_sonidos).performClick();
		assertFalse(GameState.sonidos);
		main.findViewById(R.id.show_popup_button).performClick();
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

		// sound on again: the switch itself sounds
		main.findViewById(R.id.item_sonidos).performClick();
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void achievementsBelongToTheirPlayer() {
		Context context = Palabras.getAppContext();
		AchievementHelper store = new AchievementHelper(context);
		store.createTables();
		Arrays.fill(GameConfig.suggestionList, null);
		GameConfig.suggestionList[0] = "ANA";
		GameConfig.pendingText = "ANA";

		store.unlock(3);
		store.unlock(40);
		assertEquals(Integer.valueOf(1), store.loadIds()[3]);
		assertEquals("2/76", store.getSummary());
		assertTrue(store.hasAchievements(1));

		// the logros screen locks one again
		store.lock(40);
		assertEquals(Integer.valueOf(0), store.loadIds()[40]);

		// a new name goes in front of ANA, as teclado adds it
		GameConfig.suggestionList[1] = "ANA";
		GameConfig.suggestionList[0] = "LUIS";
		store.insertAt(1);
		assertEquals("1/76", store.getSummary());
		GameConfig.pendingText = "LUIS";
		assertEquals("0/76", store.getSummary());
		assertFalse(store.hasAchievements(1));
		assertTrue(store.hasAchievements(2));

		// LUIS resets his own, ANA keeps hers
		store.unlock(5);
		store.resetAll();
		assertEquals("0/76", store.getSummary());
		assertTrue(store.hasAchievements(2));

		// LUIS is removed, as teclado removes a name: ANA's column moves up with her name
		GameConfig.suggestionList[0] = "ANA";
		GameConfig.suggestionList[1] = null;
		store.deleteAt(1);
		GameConfig.pendingText = "ANA";
		assertEquals("1/76", store.getSummary());
		assertTrue(store.hasAchievements(1));
		assertFalse(store.hasAchievements(2));
		assertEquals("0/76", store.readStatus());
	}

	@Test
	public void wordDatabaseAnswersAsTheGamesRead() {
		TestSupport.startMain();
		WordDatabaseHelper words = new WordDatabaseHelper(Palabras.getAppContext());
		words.openDatabase();
		assertTrue(words.lookupWord("CASA"));
		assertFalse(words.lookupWord("CASQ"));
		for (int n = 2; n <= 7; n++) {
			String word = words.randomWord(n);
			assertEquals(word, n, word.length());
			assertTrue(word, words.lookupWord(word));
		}
		// Ñ stays, accents and the diaeresis go, LL and RR stay spelled out
		assertTrue(words.lookupWord("CAÑON"));
		assertFalse(words.lookupWord("CAÑÓN"));
		assertTrue(words.lookupWord("PINGUINO"));
		assertTrue(words.lookupWord("CALLE"));
		assertFalse(words.lookupWord("CAlE"));
		assertTrue(words.lookupWord("PERRO"));
		words.close();

		// the games' own lookups: the dictionary check and mode 5's anagram search (sorted letters)
		assertTrue(LevelManager.verifySaveFile("CALLE"));
		GameConfig.scoreIndex = 0;
		int[] found = LevelManager.countMatchesByLetters("CALLE");
		assertTrue(found[5] >= 1);
		assertTrue(Arrays.asList(GameConfig.optionWords).contains("CALLE"));
	}
}
