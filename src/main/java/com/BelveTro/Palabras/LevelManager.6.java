package com.BelveTro.Palabras;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Static helpers only: one writes the game statistics to preferences and one restyles menu titles.
 * Nothing here needs an instance.
 */
public abstract class LevelManager {

	
		  /**
		   * Copies every statistics counter from the static game state into the "Main" preferences
		   * file. Readers must use the same key and the same int or long type, because
		   * SharedPreferences throws ClassCastException when a value is read with the other type.
		   */
		  public static void saveStatsToPreferences() {
		        SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor = prefs.edit();
		        editor.putLong("StatsInterShown", Main.unusedLongP);
		        editor.putLong("StatsTotalTiempoJuego", Main.totalElapsedTime);
	
		        editor.putInt("StatsG1JuegosIniciados", Main.mode1Retries);
		        editor.putInt("StatsG1JuegosCompletados", Main.mode1Plays);
		        editor.putLong("StatsG1PuntosTotales", Main.mode1Points);
		        editor.putLong("StatsG1TiempoJuego", Main.mode1Time);
		        editor.putLong("StatsG1PalabrasOK", Main.mode1FieldV);
		        editor.putLong("StatsG1PalabrasKO", Main.mode1FieldW);
		        editor.putLong("StatsG1Bombas", Main.mode1FieldX);
		        editor.putLong("StatsG1Revolver", Main.mode1FieldY);
		        editor.putLong("StatsG1Bloques", Main.mode1FieldZ);
		        editor.putLong("StatsG1Comodines", Main.mode1FieldA);
		        editor.putInt("StatsG1JuegosDif1", Main.mode1WinsLevel1);
		        editor.putInt("StatsG1JuegosDif2", Main.mode1WinsLevel2);
		        editor.putInt("StatsG1JuegosDif3", Main.mode1WinsLevel3);
		        editor.putInt("StatsG1JuegosDif4", Main.mode1WinsLevel4);
	
		        editor.putInt("StatsG2JuegosIniciados", Main.mode2Retries);
		        editor.putInt("StatsG2JuegosCompletados", Main.mode2Plays);
		        editor.putLong("StatsG2PuntosTotales", Main.mode2Points);
		        editor.putLong("StatsG2TiempoJuego", Main.mode2Time);
		        editor.putLong("StatsG2PalabrasOK", Main.mode2FieldJ);
		        editor.putLong("StatsG2PalabrasKO", Main.mode2FieldK);
		        editor.putLong("StatsG2Revolver", Main.mode2FieldL);
		        editor.putInt("StatsG2JuegosDif1", Main.mode2WinsLevel1);
		        editor.putInt("StatsG2JuegosDif2", Main.mode2WinsLevel2);
		        editor.putInt("StatsG2JuegosDif3", Main.mode2WinsLevel3);
		        editor.putInt("StatsG2JuegosDif4", Main.mode2WinsLevel4);
	
		        editor.putInt("StatsG3JuegosIniciados", Main.mode3Retries);
		        editor.putInt("StatsG3JuegosCompletados", Main.mode3Plays);
		        editor.putLong("StatsG3PuntosTotales", Main.mode3Points);
		        editor.putLong("StatsG3TiempoJuego", Main.mode3Time);
		        editor.putLong("StatsG3PalabrasOK", Main.mode3FieldU);
		        editor.putLong("StatsG3PalabrasKO", Main.mode3FieldV);
		        editor.putLong("StatsG3Revolver", Main.mode3FieldW);
		        editor.putLong("StatsG3Varitas", Main.mode3FieldX);
		        editor.putLong("StatsG3Pasar", Main.mode3FieldY);
		        editor.putInt("StatsG3JuegosDif1", Main.mode3WinsLevel1);
		        editor.putInt("StatsG3JuegosDif2", Main.mode3WinsLevel2);
		        editor.putInt("StatsG3JuegosDif3", Main.mode3WinsLevel3);
		        editor.putInt("StatsG3JuegosDif4", Main.mode3WinsLevel4);
	
		        editor.putInt("StatsG4JuegosIniciados", Main.mode4Retries);
		        editor.putInt("StatsG4JuegosCompletados", Main.mode4Plays);
		        editor.putLong("StatsG4PuntosTotales", Main.mode4Points);
		        editor.putLong("StatsG4TiempoJuego", Main.mode4Time);
		        editor.putLong("StatsG4PalabrasOK", Main.mode4FieldH);
		        editor.putLong("StatsG4Movimientos", Main.mode4FieldI);
		        editor.putLong("StatsG4TablerosOK", Main.mode4FieldJ);
		        editor.putLong("StatsG4Pasar", Main.mode4FieldK);
		        editor.putInt("StatsG4JuegosDif1", Main.mode4WinsLevel1);
		        editor.putInt("StatsG4JuegosDif2", Main.mode4WinsLevel2);
		        editor.putInt("StatsG4JuegosDif3", Main.mode4WinsLevel3);
		        editor.putInt("StatsG4JuegosDif4", Main.mode4WinsLevel4);
	
		        editor.putInt("StatsG5JuegosIniciados", Main.mode5Retries);
		        editor.putInt("StatsG5JuegosCompletados", Main.mode5Plays);
		        editor.putLong("StatsG5PuntosTotales", Main.mode5Points);
		        editor.putLong("StatsG5TiempoJuego", Main.mode5Time);
		        editor.putLong("StatsG5PalabrasErroneas", Main.mode5FieldU);
	
		        editor.putLong("StatsG5PalabrasRepetidas", Main.mode5FieldV);
		        // Words found are stored per length. Only indices 2 to 7 are written, and each
		        // key's "nL" suffix equals the index. The array must hold at least 8 elements, or
		        // this throws.
		        editor.putLong("StatsG5PalabrasConseguidas2L", Main.mode5LongArrayW[2]);
		        editor.putLong("StatsG5PalabrasConseguidas3L", Main.mode5LongArrayW[3]);
		        editor.putLong("StatsG5PalabrasConseguidas4L", Main.mode5LongArrayW[4]);
		        editor.putLong("StatsG5PalabrasConseguidas5L", Main.mode5LongArrayW[5]);
		        editor.putLong("StatsG5PalabrasConseguidas6L", Main.mode5LongArrayW[6]);
		        editor.putLong("StatsG5PalabrasConseguidas7L", Main.mode5LongArrayW[7]);
	
		        // Same indexing as the words-found array: indices 2 to 7, one key per index.
		        editor.putLong("StatsG5PalabrasPosibles2L", Main.mode5LongArrayX[2]);
		        editor.putLong("StatsG5PalabrasPosibles3L", Main.mode5LongArrayX[3]);
		        editor.putLong("StatsG5PalabrasPosibles4L", Main.mode5LongArrayX[4]);
		        editor.putLong("StatsG5PalabrasPosibles5L", Main.mode5LongArrayX[5]);
		        editor.putLong("StatsG5PalabrasPosibles6L", Main.mode5LongArrayX[6]);
		        editor.putLong("StatsG5PalabrasPosibles7L", Main.mode5LongArrayX[7]);
	
		        editor.putInt("StatsG5JuegosDif1", Main.mode5WinsLevel1);
		        editor.putInt("StatsG5JuegosDif2", Main.mode5WinsLevel2);
		        editor.putInt("StatsG5JuegosDif3", Main.mode5WinsLevel3);
		        editor.putInt("StatsG5JuegosDif4", Main.mode5WinsLevel4);
		        editor.putInt("StatsG5JuegosCompletados7Letras", Main.mode5WordsOfLength7);
	
		        // Mode 6 counters are read from GameHolder.GameState rather than Main. Their detail
		        // keys start with "G6Stats", not "StatsG6".
		        editor.putInt("StatsG6JuegosIniciados", GameHolder.GameState.mode6Retries);
		        editor.putInt("StatsG6JuegosCompletados", GameHolder.GameState.mode6Plays);
		        editor.putInt("StatsG6JuegosDif1", GameHolder.GameState.mode6WinsLevel1);
		        editor.putInt("StatsG6JuegosDif2", GameHolder.GameState.mode6WinsLevel2);
		        editor.putInt("StatsG6JuegosDif3", GameHolder.GameState.mode6WinsLevel3);
		        editor.putInt("StatsG6JuegosDif4", GameHolder.GameState.mode6WinsLevel4);
		        editor.putLong("StatsG6PuntosTotales", GameHolder.GameState.mode6Points);
		        editor.putLong("StatsG6TiempoJuego", GameHolder.GameState.mode6Time);
		        editor.putInt("G6StatsNumeroDePalabrasHechas", GameHolder.GameState.mode6WordsDone);
		        editor.putInt("G6StatsNumeroDePalabrasErroneas", GameHolder.GameState.mode6WrongWords);
		        editor.putInt("G6StatsNumeroDeLetrasVerdes", GameHolder.GameState.mode6GreenLetters);
		        editor.putInt("G6StatsNumeroDeLetrasAmarillas", GameHolder.GameState.mode6YellowLetters);
		        editor.putInt("G6StatsNumeroDeLetrasNegro", GameHolder.GameState.mode6BlackLetters);
		        editor.putInt("G6StatsAcertadaIntento1", GameHolder.GameState.mode6GuessedAttempt1);
		        editor.putInt("G6StatsAcertadaIntento2", GameHolder.GameState.mode6GuessedAttempt2);
		        editor.putInt("G6StatsAcertadaIntento3", GameHolder.GameState.mode6GuessedAttempt3);
		        editor.putInt("G6StatsAcertadaIntento4", GameHolder.GameState.mode6GuessedAttempt4);
		        editor.putInt("G6StatsAcertadaIntento5", GameHolder.GameState.mode6GuessedAttempt5);
		        editor.putInt("G6StatsAcertadaIntento6", GameHolder.GameState.mode6GuessedAttempt6);

		        // commit() writes synchronously, so the calling thread waits until the file is
		        // written. Its boolean result is not checked.
		        editor.commit();
		    }

		  /**
		   * Applies a font to ALL text in the menu, including submenu items.
		   */
		  public static void applyFontToMenu(Menu menu) {
		      // May be null. Each branch below then falls back to a default font.
		      Typeface tf = GameHolder.GameState.fontFace;
		      
		      for (int i = 0; i < menu.size(); i++) {
		          MenuItem item = menu.getItem(i);
		          
		          // Apply to main item
		          String text = item.getTitle().toString();
		          SpannableString s = new SpannableString(text);
		          
		    		  // TypefaceSpan(Typeface) exists only from API 28, so older devices go
		    		  // through GameHolder.LegacyTypefaceSpan. With a null font, API 28+ uses the
		    		  // "sans-serif" family and older versions use the default normal typeface.
		    		  if (android.os.Build.VERSION.SDK_INT >= 28) { // Modern Android
		    				// The span covers the whole title, from 0 to its length.
		    				// EXCLUSIVE_INCLUSIVE means text appended at the end also takes the
		    				// font. An empty title gets a zero-length span.
		    				s.setSpan(tf != null ? new TypefaceSpan(tf) : new TypefaceSpan("sans-serif"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  	
		    		      } else { // Older Android
		    		    	  s.setSpan(tf != null ? new GameHolder.LegacyTypefaceSpan(tf) : new GameHolder.LegacyTypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		    		      }
		          
		          // Replaces the plain title with the styled copy. Calling this again re-wraps the
		          // current title text.
		          item.setTitle(s);
		          
		          // Handle Submenu (Level 2)
		          if (item.hasSubMenu()) {
		              // Only one level of nesting is walked. Items inside a submenu's own submenus
		              // keep their original font.
		              Menu subMenu = item.getSubMenu();
		              for (int j = 0; j < subMenu.size(); j++) {
		                  MenuItem subItem = subMenu.getItem(j);
		                  String subText = subItem.getTitle().toString();
		                  SpannableString subS = new SpannableString(subText);
		                  
		                  if (android.os.Build.VERSION.SDK_INT >= 28) { // Modern Android
		      				// Same API-level split and null-font fallback as for the top-level
		      				// items.
		      				subS.setSpan(tf != null ? new TypefaceSpan(tf) : new TypefaceSpan("sans-serif"), 0, subText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  	
		      		      } else { // Older Android
		      		    	subS.setSpan(tf != null ? new GameHolder.LegacyTypefaceSpan(tf) : new GameHolder.LegacyTypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), 0, subText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		      		      }
		                  
		                  subItem.setTitle(subS);
		              }
		          }
		      }
		  }
	
}
