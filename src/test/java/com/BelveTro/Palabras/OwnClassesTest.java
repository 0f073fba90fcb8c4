package com.BelveTro.Palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BelveTro.Palabras.GameHolder.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

/** GameHolder's sound player and the form of the word database, as the program uses them. */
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

	// The games' dictionary check on the words the first start installed: Ñ stays, accents and
	// the diaeresis go, LL and RR stay spelled out.
	@Test
	public void wordDatabaseKeepsTheWordsAsTheGamesRead() {
		TestSupport.startMain();
		assertTrue(LevelManager.verifySaveFile("CAÑON"));
		assertFalse(LevelManager.verifySaveFile("CAÑÓN"));
		assertTrue(LevelManager.verifySaveFile("PINGUINO"));
		assertTrue(LevelManager.verifySaveFile("CALLE"));
		assertFalse(LevelManager.verifySaveFile("CAlE"));
		assertTrue(LevelManager.verifySaveFile("PERRO"));
	}
}
