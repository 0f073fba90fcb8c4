/*
 * Runs a Wordle-style screen. A secret word of GameState.resultCode letters is drawn through
 * WordDatabaseHelper, and the player gets six attempts, each one a column of tiles filled from the
 * on-screen keyboard handlers. All game progress lives in static GameState fields: typed letters
 * per attempt in quoteNames, V/A/N marks in rowNames, and key colors in startWord, urlText and
 * typedText. Because of this, onResume and refreshBoard can rebuild the board, and onPause saves
 * it to backup.txt before finishing. TecOK scores an attempt and then either enters the found-word
 * state (zoomOn) or, after the sixth miss, the lost state (autoPlay); from then on every key only
 * re-opens the end dialog. Time is kept by tickStartMillis and GameState.clockTime: each stop
 * point adds the running segment to the clock and zeroes the start mark, and startTimer opens a
 * new segment.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class game6 extends AppCompatActivity {

	/**
	 * Each tint serves twice: on the keyboard keys through colorKey and on the board tiles through
	 * letterDrawable. Green marks an exact letter, yellow a misplaced one and light gray an absent
	 * one.
	 */
	private final int greenColor = Color.GREEN;
	private final int grayColor = Color.LTGRAY;
	private final int yellowColor = Color.YELLOW;

	AudioManager audioManager;

	// Dimensiones del tablero y del teclado
	private int boardWidth;
	/**
	 * onResume derives both from the long screen side, and they are reused to size the header text
	 * views. As an example, a 2400 px long side gives a keyboardWidth of 960 and a boardWidth of
	 * 1440.
	 */
	private int keyboardWidth;

	// Posicion actual del cursor (letra dentro del intento, intento)
	int cursorRow;
	/**
	 * cursorRow indexes the first dimension of guessGrid and tileViews and cursorCol the second,
	 * so guessGrid is [letter slot][attempt]. Index 0 of both is never shown, and an empty string
	 * in guessGrid means an empty cell.
	 */
	int cursorCol;

	// Array de texto: contiene la letra escrita en cada celda
	private final String[][] guessGrid = new String[8][7];

	// Array de vistas: referencia a cada celda del tablero
	private final View[][] tileViews = new View[8][7];

	/**
	 * Set only in onCreateOptionsMenu, so it stays null until the menu exists. showGameOverDialog
	 * and saveGame read it to hide or show items.
	 */
	Menu menu;

	// Temporizador
	Timer timer;
	/**
	 * This is the task currently scheduled on timer. startTimer replaces it, and every stop point
	 * cancels it.
	 */
	TimerTask tickTask;
	/**
	 * Holds the start of the running time segment in epoch milliseconds, or 0 while the clock is
	 * stopped. Each stop adds now minus this value to GameState.clockTime and then zeroes it, so
	 * no segment is counted twice.
	 */
	long tickStartMillis;

	public game6() {}

	// Clic en el fondo: si la palabra ya se resolvió o se agotaron los intentos, muestra el aviso
	public void ClickFondo(View view) {

		if (GameState.autoPlay) {
			showGameOverDialog();
		}

		if (GameState.zoomOn) {
			showWordFoundDialog();
		}

	}

	// Clic en una celda del tablero
	public void PulsoTablero(View view) {

		if (GameState.autoPlay) {
			showGameOverDialog();
		}

		if (GameState.zoomOn) {
			showWordFoundDialog();
		}

		// Once the game has ended, a board tap only stops the clock and copies the total into
		// killTime. If the dialog above already stopped it, tickStartMillis is 0 and nothing is
		// added twice.
		if (GameState.autoPlay || GameState.zoomOn) {

			TimerTask timerTask = tickTask;

			if (timerTask != null) {
				timerTask.cancel();
			}

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

			GameState.killTime = GameState.clockTime;
			return;

		}

		// La etiqueta de la celda tiene la forma "f<intento>l<letra>"
		String N = view.getTag().toString();
		// Parsing by character position assumes single-digit indices. For the tag "f2l5",
		// character 3 gives Fila 5 (the letter slot) and character 1 gives Columna 2 (the
		// attempt).
		int Fila = Integer.parseInt(N.substring(3, 4));
		int Columna = Integer.parseInt(N.substring(1, 2));

		// Only tiles in the current attempt react. A filled tile is cleared and takes the cursor,
		// an empty tile just takes the cursor, and taps on any other attempt do nothing.
		if (!guessGrid[Fila][Columna].equals("")) {
			if (cursorCol == Columna) {
				guessGrid[Fila][Columna] = "";
				tileViews[Fila][Columna].setBackground(letterDrawable("BLANCO", -1));
				cursorRow = Fila;
				SoundPlayer.play(3, 1, true);
			}
		} else if (cursorCol == Columna) {
			cursorRow = Fila;
			SoundPlayer.play(2, 1, true);
		}

	}

	@Override
	public void onResume() {

		super.onResume();

		// dp is whatever LevelManager.dpToPx returns for one unit. The margin, the gap under the
		// toolbar and the design sizes below all scale by it.
		float dp = LevelManager.dpToPx(this, 1.0F);
		float topGap = LevelManager.dpToPx(this, 18.0F);

		// Variables auxiliares
		View a;

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int width2 = displayMetrics.widthPixels;
		int heightA = displayMetrics.heightPixels;

		// width2 queda como el lado corto de la pantalla y heightA como el largo
		if (width2 >= heightA) {
			int temp = heightA;
			heightA = width2;
			width2 = temp;
		}

		// Se obtiene la altura de la barra de herramientas
		TypedArray styledAttributes = this.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
		// getDimensionPixelSize returns -1 when the theme sets no action bar size. In that case
		// availHeight gains one pixel instead of losing the bar height.
		int mActionBarSize = styledAttributes.getDimensionPixelSize(0, -1);
		styledAttributes.recycle();
		// Alto disponible para teclado y tablero
		int availHeight = (int) (width2 - mActionBarSize - topGap);
		// Ancho del teclado
		keyboardWidth = (int) (heightA / 2.5);
		float margin = 10.0F * dp;
		// This is the design height shared by the keyboard and the board. Both are fitted inside
		// availHeight minus one margin above and one below.
		final int height = (int) (12.0F * dp + 480.0F);
		int Ma = (int) margin;
		int fitHeight = availHeight - Ma - Ma;

		// Cálculo de los tamaños de teclado y tablero y posicionamiento respectivo
		Point calkb = fitSize(keyboardWidth - Ma - Ma, fitHeight, (int) (360.0F + margin), height);
		// fitSize keeps the keyboard's design ratio (360 plus one margin wide by the design
		// height). The width it fits into is its share minus two margins.
		View keyb = findViewById(R.id.keyb);
		ViewGroup.LayoutParams params = keyb.getLayoutParams();
		params.height = calkb.y;
		params.width = calkb.x;
		keyb.setLayoutParams(params);
		keyb.requestLayout();
		LinearLayout.LayoutParams kblParam = (LinearLayout.LayoutParams) keyb.getLayoutParams();
		// These margins center the fitted keyboard vertically in availHeight and horizontally
		// within its share of the width.
		kblParam.topMargin = (availHeight - calkb.y) / 2;
		kblParam.leftMargin = (keyboardWidth - calkb.x) / 2;
		boardWidth = heightA - keyboardWidth;
		int letters = GameState.resultCode;
		// The board's design width grows with word length as letters * 72 plus two units per
		// letter. A five-letter word is therefore fitted as 360 + 10 units wide.
		Point calgrid = fitSize(boardWidth - Ma - Ma, fitHeight, (int) (letters * 72 + letters * 2 * dp), height);
		View filas = (LinearLayout) findViewById(R.id.filas);
		params = filas.getLayoutParams();
		params.height = calgrid.y;
		params.width = calgrid.x;
		filas.setLayoutParams(params);
		filas.requestLayout();
		// The margins are set on the same params object after the size. This centers the board in
		// boardWidth horizontally and in availHeight vertically.
		LinearLayout.LayoutParams tabParam = (LinearLayout.LayoutParams) filas.getLayoutParams();
		tabParam.topMargin = (availHeight - calgrid.y) / 2;
		tabParam.leftMargin = (boardWidth - calgrid.x) / 2;
		tabParam.rightMargin = (boardWidth - calgrid.x) / 2;
		filas.setLayoutParams(tabParam);
		filas.requestLayout();

		LevelManager.loadNames();

		// Asignación de las vistas para cada celda del tablero
		tileViews[1][1] = findViewById(R.id.f1l1);
		tileViews[2][1] = findViewById(R.id.f1l2);
		tileViews[3][1] = findViewById(R.id.f1l3);
		tileViews[4][1] = findViewById(R.id.f1l4);
		tileViews[5][1] = findViewById(R.id.f1l5);
		tileViews[6][1] = findViewById(R.id.f1l6);
		tileViews[7][1] = findViewById(R.id.f1l7);
		tileViews[1][2] = findViewById(R.id.f2l1);
		tileViews[2][2] = findViewById(R.id.f2l2);
		tileViews[3][2] = findViewById(R.id.f2l3);
		tileViews[4][2] = findViewById(R.id.f2l4);
		tileViews[5][2] = findViewById(R.id.f2l5);
		tileViews[6][2] = findViewById(R.id.f2l6);
		tileViews[7][2] = findViewById(R.id.f2l7);
		tileViews[1][3] = findViewById(R.id.f3l1);
		tileViews[2][3] = findViewById(R.id.f3l2);
		tileViews[3][3] = findViewById(R.id.f3l3);
		tileViews[4][3] = findViewById(R.id.f3l4);
		tileViews[5][3] = findViewById(R.id.f3l5);
		tileViews[6][3] = findViewById(R.id.f3l6);
		tileViews[7][3] = findViewById(R.id.f3l7);
		tileViews[1][4] = findViewById(R.id.f4l1);
		tileViews[2][4] = findViewById(R.id.f4l2);
		tileViews[3][4] = findViewById(R.id.f4l3);
		tileViews[4][4] = findViewById(R.id.f4l4);
		tileViews[5][4] = findViewById(R.id.f4l5);
		tileViews[6][4] = findViewById(R.id.f4l6);
		tileViews[7][4] = findViewById(R.id.f4l7);
		tileViews[1][5] = findViewById(R.id.f5l1);
		tileViews[2][5] = findViewById(R.id.f5l2);
		tileViews[3][5] = findViewById(R.id.f5l3);
		tileViews[4][5] = findViewById(R.id.f5l4);
		tileViews[5][5] = findViewById(R.id.f5l5);
		tileViews[6][5] = findViewById(R.id.f5l6);
		tileViews[7][5] = findViewById(R.id.f5l7);
		tileViews[1][6] = findViewById(R.id.f6l1);
		tileViews[2][6] = findViewById(R.id.f6l2);
		tileViews[3][6] = findViewById(R.id.f6l3);
		tileViews[4][6] = findViewById(R.id.f6l4);
		tileViews[5][6] = findViewById(R.id.f6l5);
		tileViews[6][6] = findViewById(R.id.f6l6);
		tileViews[7][6] = findViewById(R.id.f6l7);

		// Se hacen visibles todas las filas del tablero
		for (int c = 1; c <= 7; ++c) {
			for (int r = 1; r < 7; ++r) {
				tileViews[c][r].setVisibility(View.VISIBLE);
			}
		}

		// Se ocultan las casillas sobrantes según el número de letras de la palabra (4, 5 o 6)
		switch (GameState.resultCode) {
			case 4 -> {
				tileViews[5][1].setVisibility(View.GONE);
				tileViews[6][1].setVisibility(View.GONE);
				a = tileViews[7][1];
				a.setVisibility(View.GONE);
				tileViews[5][2].setVisibility(View.GONE);
				tileViews[6][2].setVisibility(View.GONE);
				a = tileViews[7][2];
				a.setVisibility(View.GONE);
				tileViews[5][3].setVisibility(View.GONE);
				tileViews[6][3].setVisibility(View.GONE);
				a = tileViews[7][3];
				a.setVisibility(View.GONE);
				tileViews[5][4].setVisibility(View.GONE);
				tileViews[6][4].setVisibility(View.GONE);
				a = tileViews[7][4];
				a.setVisibility(View.GONE);
				tileViews[5][5].setVisibility(View.GONE);
				tileViews[6][5].setVisibility(View.GONE);
				a = tileViews[7][5];
				a.setVisibility(View.GONE);
				tileViews[5][6].setVisibility(View.GONE);
				tileViews[6][6].setVisibility(View.GONE);
				a = tileViews[7][6];
				a.setVisibility(View.GONE);
			}
			case 5 -> {
				tileViews[6][1].setVisibility(View.GONE);
				a = tileViews[7][1];
				a.setVisibility(View.GONE);
				tileViews[6][2].setVisibility(View.GONE);
				a = tileViews[7][2];
				a.setVisibility(View.GONE);
				tileViews[6][3].setVisibility(View.GONE);
				a = tileViews[7][3];
				a.setVisibility(View.GONE);
				tileViews[6][4].setVisibility(View.GONE);
				a = tileViews[7][4];
				a.setVisibility(View.GONE);
				tileViews[6][5].setVisibility(View.GONE);
				a = tileViews[7][5];
				a.setVisibility(View.GONE);
				tileViews[6][6].setVisibility(View.GONE);
				a = tileViews[7][6];
				a.setVisibility(View.GONE);
			}
			case 6 -> {
				a = tileViews[7][1];
				a.setVisibility(View.GONE);
				a = tileViews[7][2];
				a.setVisibility(View.GONE);
				a = tileViews[7][3];
				a.setVisibility(View.GONE);
				a = tileViews[7][4];
				a.setVisibility(View.GONE);
				a = tileViews[7][5];
				a.setVisibility(View.GONE);
				a = tileViews[7][6];
				a.setVisibility(View.GONE);
			}
		}

		// Inicialización del timer para el juego 6
		timer = new Timer();
		tickStartMillis = 0L;

		// Si no hay partida que cargar, se inicializa el juego desde cero
		if (!GameState.quitFlag || (GameState.yieldFlag && !GameState.zoomOn)) {

			// Inicializa los intentos
			for (int a1 = 0; a1 <= 6; a1++) {
				// Each attempt starts as seven spaces, so reading by letter position works for any
				// length up to seven. A space mark in rowNames means the attempt has not been
				// submitted.
				GameState.quoteNames[a1] = "       ";
				GameState.rowNames[a1] = "       ";
			}
			// These strings collect the keyboard letters painted gray (startWord), green
			// (typedText) and yellow (urlText). visibleCount and widthLimit hold the saved cursor
			// that refreshBoard copies back.
			GameState.startWord = "";
			GameState.typedText = "";
			GameState.urlText = "";
			GameState.visibleCount = 1;
			GameState.widthLimit = 1;

			// Leer la palabra desde la base de datos
			WordDatabaseHelper dbHelper = new WordDatabaseHelper(Palabras.getAppContext());
			// A random word of the current length is drawn for every reset, including the next
			// word after a found one.
			dbHelper.openDatabase();
			GameState.xLabel = dbHelper.randomWord(GameState.resultCode);
			dbHelper.close();

			// Without yieldFlag this is a brand-new game, so the score, the clock and every
			// per-game counter start over. With yieldFlag the player continues to the next word:
			// only the flag and the last word's points (blockCount) are cleared, and the score,
			// time and counts carry on.
			if (!GameState.yieldFlag) {
				// Reinicia el tiempo, la puntuación y los contadores de la partida
				GameState.clockTime = 0L;
				GameState.rotationAngle = 0;
				GameState.blockCount = 0;
				GameState.attemptLimit = 0;
				GameState.lineCount = 0;
				GameState.mixedCount = 0;
				GameState.numberOfRounds = 0;
				GameState.optionCount = 0;
				GameState.pointCount = 0;
				GameState.depthCount = 0;
				GameState.entryCount = 0;
				GameState.fixedSize = 0;
				GameState.gridLimit = 0;
				GameState.holdCount = 0;
				GameState.imageCount = 0;
				GameState.redrawFlag = false;
				GameState.soundOn = false;
				GameState.tickFlag = false;
				GameState.yAllowed = false;
			} else {
				GameState.yieldFlag = false;
				GameState.blockCount = 0;
			}
			// Clearing these flags lets the keys accept input again and takes the screen out of
			// the finished state.
			GameState.inverted = false;
			GameState.zoomOn = false;
			GameState.autoPlay = false;
			GameState.hardMode = false;
			// Cells are cleared from index 0 up to resultCode in all seven attempt slots. This
			// means every cell the game reads starts out empty rather than null.
			for (int r = 0; r < GameState.resultCode + 1; ++r) {
				for (int c = 0; c < 7; ++c) {
					guessGrid[r][c] = "";
				}
			}
			for (int r = 1; r <= GameState.resultCode; ++r) {
				for (int c = 1; c <= 6; ++c) {
					// Only the visible letter slots get the blank tile.
					tileViews[r][c].setBackground(getResources().getDrawable(R.drawable.blank1));
				}
			}
			// refreshBoard later copies widthLimit and visibleCount back into the cursor. Both
			// were set to 1 above, so the values agree.
			cursorCol = 1;
			cursorRow = 1;
			SoundPlayer.play(6, 1, true);
			// refreshBoard calls startTimer again for a running game. That call cancels this task
			// and restarts the segment, losing only the milliseconds in between.
			startTimer();
			TextView txPalabraNum = (TextView) findViewById(R.id.txPalabraNum);
			TextView txT = (TextView) findViewById(R.id.txTiempo);
			TextView txP = (TextView) findViewById(R.id.txPuntos);
			// jumpFlag adds the secret word to the header. The number shown is lineCount + 1
			// because lineCount counts the words already found.
			if (GameState.jumpFlag) {
				txPalabraNum.setText("Palabra " + (GameState.lineCount + 1) + " " + GameState.xLabel);
			} else {
				txPalabraNum.setText("Palabra " + (GameState.lineCount + 1));
			}
			String minTime = LevelManager.formatTime(GameState.clockTime);
			txT.setText(minTime);
			txP.setText("Puntos: " + Math.round(GameState.rotationAngle));
			txPalabraNum.setTypeface(GameState.fontFace);
			txT.setTypeface(GameState.fontFace);
			txP.setTypeface(GameState.fontFace);
			txPalabraNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txT.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txPalabraNum.setWidth(boardWidth / 2);
			txT.setWidth(boardWidth / 2);
			txP.setWidth(keyboardWidth);
		}

		// Runs on every resume. For a fresh word it only confirms the blank board and restarts the
		// clock; for a kept game it restores the tiles, the key colors, the cursor and the header.
		refreshBoard();

	}

	// Asignación de las diferentes teclas y tecla BACKSPACE a su método correspondiente aquí.
	public void TecA(View view) {
		// Each letter key loads its own tile image and passes it to typeLetter together with the
		// letter. typeLetter also handles a finished game, so the key handlers hold no checks of
		// their own.
		Drawable L = getResources().getDrawable(R.drawable.a);
		typeLetter("A", L);
	}

	public void TecB(View view) {
		Drawable L = getResources().getDrawable(R.drawable.b);
		typeLetter("B", L);
	}

	public void TecBACK(View view) {

		if (GameState.autoPlay) {
			showGameOverDialog();
		}

		if (GameState.zoomOn) {
			showWordFoundDialog();
		}

		// In a finished game backspace edits nothing. It only reshows the end dialog and stops the
		// clock, the same way typeLetter does.
		if (GameState.zoomOn || GameState.autoPlay) {

			TimerTask timerTask = tickTask;

			if (timerTask != null) {
				timerTask.cancel();
			}

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

			GameState.killTime = GameState.clockTime;
		} else {
			// On an empty cell, backspace steps back one slot and clears that slot instead. The
			// cursor stays on the last slot after the last letter is typed, so the first press
			// clears it and later presses walk left. In slot 1, an empty cell stays as it is.
			if (guessGrid[cursorRow][cursorCol].equals("")) {
				if (cursorRow > 1) {
					cursorRow = cursorRow - 1;
					guessGrid[cursorRow][cursorCol] = "";
					tileViews[cursorRow][cursorCol].setBackground(getResources().getDrawable(R.drawable.blank1));
				}
			} else {
				guessGrid[cursorRow][cursorCol] = "";
				tileViews[cursorRow][cursorCol].setBackground(getResources().getDrawable(R.drawable.blank1));
			}
			// The attempt is rebuilt from guessGrid so that quoteNames, which refreshBoard,
			// computeScore and saved games read, matches the board. Empty cells add nothing and
			// shorten the string.
			String palabraIntento = "";
			for (int index = 1; index <= GameState.resultCode; index++) {
				palabraIntento = palabraIntento + guessGrid[index][cursorCol];
			}
			GameState.quoteNames[cursorCol] = palabraIntento;
			SoundPlayer.play(2, 1, true);
		}

	}

	public void TecC(View view) {
		Drawable L = getResources().getDrawable(R.drawable.c);
		typeLetter("C", L);
	}

	public void TecD(View view) {
		Drawable L = getResources().getDrawable(R.drawable.d);
		typeLetter("D", L);
	}

	public void TecE(View view) {
		Drawable L = getResources().getDrawable(R.drawable.e);
		typeLetter("E", L);
	}

	public void TecENE(View view) {
		Drawable L = getResources().getDrawable(R.drawable.ene);
		typeLetter("Ñ", L);
	}

	public void TecF(View view) {
		Drawable L = getResources().getDrawable(R.drawable.f);
		typeLetter("F", L);
	}

	public void TecG(View view) {
		Drawable L = getResources().getDrawable(R.drawable.g);
		typeLetter("G", L);
	}

	public void TecH(View view) {
		Drawable L = getResources().getDrawable(R.drawable.h);
		typeLetter("H", L);
	}

	public void TecI(View view) {
		Drawable L = getResources().getDrawable(R.drawable.i);
		typeLetter("I", L);
	}

	public void TecJ(View view) {
		Drawable L = getResources().getDrawable(R.drawable.j);
		typeLetter("J", L);
	}

	public void TecK(View view) {
		Drawable L = getResources().getDrawable(R.drawable.k);
		typeLetter("K", L);
	}

	public void TecL(View view) {
		Drawable L = getResources().getDrawable(R.drawable.l);
		typeLetter("L", L);
	}

	public void TecM(View view) {
		Drawable L = getResources().getDrawable(R.drawable.m);
		typeLetter("M", L);
	}

	public void TecN(View view) {
		Drawable L = getResources().getDrawable(R.drawable.n);
		typeLetter("N", L);
	}

	public void TecO(View view) {
		Drawable L = getResources().getDrawable(R.drawable.o);
		typeLetter("O", L);
	}

	public void TecOK(View view) {

		if (GameState.autoPlay) {
			showGameOverDialog();
		}

		if (GameState.zoomOn) {
			showWordFoundDialog();
		}

		if (!GameState.zoomOn && !GameState.autoPlay) {

			int fila;

			String intentoCompleto = "";

			// Empty cells are "", so the joined attempt is shorter than the word while any cell is
			// blank. For example, four letters typed for a five-letter word give length 4, and
			// only the error sound plays.
			for (fila = 1; fila <= GameState.resultCode; fila++) {
				intentoCompleto += guessGrid[fila][cursorCol];
			}

			if (intentoCompleto.trim().length() != GameState.resultCode) {
				SoundPlayer.play(7, 1, true);
				return;
			}

			// An attempt that LevelManager.verifySaveFile refuses is counted in mixedCount and
			// turned away, without using up the attempt.
			if (!LevelManager.verifySaveFile(intentoCompleto)) {
				GameState.mixedCount++;
				SoundPlayer.play(7, 1, true);
				return;
			}

			// YS guarda las letras de la palabra aún no emparejadas
			String YS = GameState.xLabel;
			String caracterActual;

			// First pass. An exact letter is marked V, painted green, added to typedText and
			// removed once from YS. A letter that appears nowhere in the word is marked N, grayed
			// and added to startWord. A letter present elsewhere is left unmarked for the second
			// pass.
			for (fila = 1; fila <= GameState.resultCode; fila++) {
				caracterActual = guessGrid[fila][cursorCol];
				if (!caracterActual.equals(GameState.xLabel.substring(fila - 1, fila)) && !GameState.xLabel.contains(caracterActual)) {
					GameState.rowNames[cursorCol] = replaceCharAt(fila - 1, 'N', GameState.rowNames[cursorCol]);
					colorKey(caracterActual, grayColor);
					GameState.startWord = appendIfMissing(caracterActual, GameState.startWord);
				}
				if (caracterActual.equals(GameState.xLabel.substring(fila - 1, fila))) {
					GameState.rowNames[cursorCol] = replaceCharAt(fila - 1, 'V', GameState.rowNames[cursorCol]);
					colorKey(caracterActual, greenColor);
					GameState.typedText = appendIfMissing(caracterActual, GameState.typedText);
					YS = YS.replaceFirst(caracterActual, "");
				}
			}

			// Second pass, for non-exact positions only. While YS still holds the letter, the
			// position is marked A and one copy is consumed, so repeated letters never get more
			// yellows than there are unmatched copies; otherwise it is marked N. For the word
			// CASAS and the attempt SALSA the two passes give AVNAA.
			for (fila = 1; fila <= GameState.resultCode; fila++) {
				caracterActual = guessGrid[fila][cursorCol];
				// quedaLetra is read before this position consumes its copy. This lets the N check
				// below agree with the A branch.
				boolean quedaLetra = YS.contains(caracterActual);
				if (!caracterActual.equals(GameState.xLabel.substring(fila - 1, fila))) {
					if (quedaLetra) {
						GameState.rowNames[cursorCol] = replaceCharAt(fila - 1, 'A', GameState.rowNames[cursorCol]);
						YS = YS.replaceFirst(caracterActual, "");
						// A key already exact somewhere stays green; only keys not in typedText
						// turn yellow.
						if (!GameState.typedText.contains(caracterActual)) {
							colorKey(caracterActual, yellowColor);
							GameState.urlText = appendIfMissing(caracterActual, GameState.urlText);
						}
					}
				}
				if (!caracterActual.equals(GameState.xLabel.substring(fila - 1, fila)) && !quedaLetra) {
					GameState.rowNames[cursorCol] = replaceCharAt(fila - 1, 'N', GameState.rowNames[cursorCol]);
				}
			}

			// The marks of each submitted attempt are added to the per-game totals of exact
			// (numberOfRounds), misplaced (optionCount) and absent (pointCount) letters.
			for (fila = 1; fila <= GameState.resultCode; fila++) {
				caracterActual = GameState.rowNames[cursorCol].substring(fila - 1, fila);
				if (caracterActual.equals("V")) {
					GameState.numberOfRounds++;
				}
				if (caracterActual.equals("A")) {
					GameState.optionCount++;
				}
				if (caracterActual.equals("N")) {
					GameState.pointCount++;
				}
			}

			// Each tile fades over 500 ms from its current background to the tinted letter. Both
			// passes leave every position marked V, A or N, so the second layer is always set.
			for (fila = 1; fila <= GameState.resultCode; fila++) {
				Drawable[] layers = new Drawable[2];
				layers[0] = tileViews[fila][cursorCol].getBackground();
				caracterActual = guessGrid[fila][cursorCol];
				String columnaActual = GameState.rowNames[cursorCol].substring(fila - 1, fila);
				if (columnaActual.equals("V")) {
					layers[1] = letterDrawable(caracterActual, greenColor);
					SoundPlayer.play(12, 1, false);
				}
				if (columnaActual.equals("A")) {
					layers[1] = letterDrawable(caracterActual, yellowColor);
				}
				if (columnaActual.equals("N")) {
					layers[1] = letterDrawable(caracterActual, grayColor);
				}
				TransitionDrawable transition = new TransitionDrawable(layers);
				tileViews[fila][cursorCol].setBackground(transition);
				transition.startTransition(500);
			}

			// On a match zoomOn blocks further input and lineCount counts the word. yieldFlag
			// makes the next reset in onResume keep the score and time.
			if (intentoCompleto.equals(GameState.xLabel)) {
				// El jugador ha acertado
				GameState.zoomOn = true;
				GameState.lineCount++;
				GameState.yieldFlag = true;
				SoundPlayer.play(11, 1, true);
				// computeScore runs while cursorCol still names the winning attempt, and that
				// attempt decides the base points.
				computeScore();
				TextView txP = (TextView) findViewById(R.id.txPuntos);
				txP.setText("Puntos: " + Math.round(GameState.rotationAngle));
				// Wins are counted by the attempt they took, with one counter for each attempt
				// from 1 to 6.
				switch (cursorCol) {
					case 1 -> GameState.depthCount++;
					case 2 -> GameState.entryCount++;
					case 3 -> GameState.fixedSize++;
					case 4 -> GameState.gridLimit++;
					case 5 -> GameState.holdCount++;
					case 6 -> GameState.imageCount++;
				}
				showWordFoundDialog();
			} else {
				// A miss moves the cursor to the first letter of the next attempt. Passing the
				// sixth attempt ends the game as lost.
				cursorCol++;
				cursorRow = 1;
				if (cursorCol > 6) {
					// El jugador no ha acertado
					GameState.autoPlay = true;
					SoundPlayer.play(5, 1, true);
					// cursorCol is 7 here, so computeScore adds no base points and only the letter
					// values of all attempts count.
					computeScore();

					// The timer task keeps running until showGameOverDialog cancels it at the end.
					// Zeroing tickStartMillis now means that later stop adds nothing twice.
					if (tickStartMillis > 0L) {
						GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
						tickStartMillis = 0L;
					}

					GameState.killTime = GameState.clockTime;
					TextView txT = (TextView) findViewById(R.id.txTiempo);
					TextView txP = (TextView) findViewById(R.id.txPuntos);
					String minTime = LevelManager.formatTime(GameState.clockTime);
					txT.setText(minTime);
					txP.setText("Puntos: " + Math.round(GameState.rotationAngle));
					// yAllowed is set right after this block, so records and level-file updates
					// happen at most once per game, and only for a positive score.
					if (!GameState.yAllowed && (GameState.rotationAngle > 0.0)) {
						// backupLoadedGame returns true for a saved or loaded game marked
						// tickFlag, which skips the record. For other saved or loaded games it
						// rewrites the level file first.
						if (!backupLoadedGame()) {
							recordHighScore();
							if (GameState.soundOn) {
								// The file name takes the difficulty suffix, so cellIndex 2 gives
								// Game6-2.txt. Any value outside 1..4 leaves plain Game6.
								String base = "Game6";
								if (GameState.cellIndex == 1) {
									base = base + "-1.txt";
								}
								if (GameState.cellIndex == 2) {
									base = base + "-2.txt";
								}
								if (GameState.cellIndex == 3) {
									base = base + "-3.txt";
								}
								if (GameState.cellIndex == 4) {
									base = base + "-4.txt";
								}
								LevelManager.rewriteWithHash(base);
							}
						}
						GameState.yAllowed = true;
					}
					// A lost game is counted in the global stats right here. Stats are reloaded
					// first so the sums apply to the stored totals, then tileCount and one
					// per-difficulty counter go up and each per-game counter is added to its
					// total. The back and load paths skip autoPlay games so the loss is not
					// counted twice.
					LevelManager.loadStats();
					Main.totalElapsedTime = Main.totalElapsedTime + GameState.killTime;
					GameState.tileCount++;
					if (GameState.cellIndex == 1) GameState.usedSlots++;
					if (GameState.cellIndex == 2) GameState.variantIndex++;
					if (GameState.cellIndex == 3) GameState.winCount++;
					if (GameState.cellIndex == 4) GameState.xIndex++;
					GameState.yieldTime += Math.round(GameState.rotationAngle);
					GameState.zapTime += GameState.killTime;
					GameState.attemptLimit += GameState.lineCount;
					GameState.bonusPoints += GameState.mixedCount;
					GameState.cellCount += GameState.numberOfRounds;
					GameState.depthLevel += GameState.optionCount;
					GameState.extraLives += GameState.pointCount;
					GameState.fieldWidth += GameState.depthCount;
					GameState.groupCount += GameState.entryCount;
					GameState.hintCount += GameState.fixedSize;
					GameState.initialLetters += GameState.gridLimit;
					GameState.jumpCount += GameState.holdCount;
					GameState.knownCount += GameState.imageCount;
					LevelManager.saveStatsToPreferences();
					showGameOverDialog();
				}
			}
		} else {

			// Reached only in a finished game; it just freezes the clock after the dialog above
			// has been shown.
			TimerTask timerTask = tickTask;

			if (timerTask != null) {
				timerTask.cancel();
			}

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

			GameState.killTime = GameState.clockTime;

		}

	}

	public void TecP(View view) {
		Drawable L = getResources().getDrawable(R.drawable.p);
		typeLetter("P", L);
	}

	public void TecQ(View view) {
		Drawable L = getResources().getDrawable(R.drawable.q);
		typeLetter("Q", L);
	}

	public void TecR(View view) {
		Drawable L = getResources().getDrawable(R.drawable.r);
		typeLetter("R", L);
	}

	public void TecS(View view) {
		Drawable L = getResources().getDrawable(R.drawable.s);
		typeLetter("S", L);
	}

	public void TecT(View view) {
		Drawable L = getResources().getDrawable(R.drawable.t);
		typeLetter("T", L);
	}

	public void TecU(View view) {
		Drawable L = getResources().getDrawable(R.drawable.u);
		typeLetter("U", L);
	}

	public void TecV(View view) {
		Drawable L = getResources().getDrawable(R.drawable.v);
		typeLetter("V", L);
	}

	public void TecW(View view) {
		Drawable L = getResources().getDrawable(R.drawable.w);
		typeLetter("W", L);
	}

	public void TecX(View view) {
		Drawable L = getResources().getDrawable(R.drawable.x);
		typeLetter("X", L);
	}

	public void TecY(View view) {
		Drawable L = getResources().getDrawable(R.drawable.y);
		typeLetter("Y", L);
	}

	public void TecZ(View view) {
		Drawable L = getResources().getDrawable(R.drawable.z);
		typeLetter("Z", L);
	}

	/* --- Utilidades --- */

	// Escribe una letra en la celda actual del intento en curso
	private void typeLetter(String letter, Drawable background) {

		if (GameState.autoPlay) {
			showGameOverDialog();
		}

		if (GameState.zoomOn) {
			showWordFoundDialog();
		}

		if (!GameState.zoomOn && !GameState.autoPlay) {
			// The letter goes into the cursor cell, and quoteNames is rebuilt for this attempt.
			// The cursor then advances but stops at the last slot, so typing on a full attempt
			// overwrites its last letter.
			guessGrid[cursorRow][cursorCol] = letter;
			String palabraIntento = "";
			for (int index = 1; index <= GameState.resultCode; index++) {
				palabraIntento = palabraIntento + guessGrid[index][cursorCol];
			}
			GameState.quoteNames[cursorCol] = palabraIntento;
			tileViews[cursorRow][cursorCol].setBackground(background);
			if (cursorRow < GameState.resultCode) {
				cursorRow++;
			}
			SoundPlayer.play(2, 1, true);
		} else {

			TimerTask timerTask = tickTask;

			if (timerTask != null) {
				timerTask.cancel();
			}

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

			GameState.killTime = GameState.clockTime;

		}

	}

	// Replace a character at a specific position in the string
	public String replaceCharAt(int pos, char newChar, String originalString) {
		// Convert the string to a character array
		char[] charArray = originalString.toCharArray();
		// Modify the character at the given position
		charArray[pos] = newChar;
		// Convert the character array back to a string and return it
		return new String(charArray);
	}

	/**
	 * The second argument is the list and the first is the letter to add; the letter is appended
	 * only when it is missing. For example, ("A", "EA") stays "EA" while ("O", "EA") becomes
	 * "EAO", so each color list holds a letter once.
	 */
	public String appendIfMissing(CharSequence str, String letter) {
		return letter.contains(str) ? letter : letter + str;
	}

	// Devuelve true si la partida no es válida para puntuación; si no, reescribe el archivo del nivel
	private boolean backupLoadedGame() {

		// redrawFlag is set by saving or loading and cleared on a new game. A game never saved or
		// loaded therefore returns false without touching any file.
		if (GameState.redrawFlag) {

			if (GameState.tickFlag) {
				return true;
			}

			String fileName = "Game6";
			if (GameState.cellIndex == 1) fileName += "-1.txt";
			if (GameState.cellIndex == 2) fileName += "-2.txt";
			if (GameState.cellIndex == 3) fileName += "-3.txt";
			if (GameState.cellIndex == 4) fileName += "-4.txt";
			LevelManager.rewriteWithHash(fileName);
		}

		return false;
	}

	private Drawable letterDrawable(String letter, int color) {
		Drawable drawable = null;
		// A..Z, Ñ, BLANCO and a single space map to tile images, with BLANCO and space both giving
		// the blank tile. Any other string leaves drawable null.
		switch (letter) {
			case "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
					"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
					"X", "Y", "Z", "Ñ", "BLANCO", " ": {
				switch (letter) {
					case "A" ->
							drawable = getResources().getDrawable(R.drawable.a);
					case "B" ->
							drawable = getResources().getDrawable(R.drawable.b);
					case "C" ->
							drawable = getResources().getDrawable(R.drawable.c);
					case "D" ->
							drawable = getResources().getDrawable(R.drawable.d);
					case "E" ->
							drawable = getResources().getDrawable(R.drawable.e);
					case "F" ->
							drawable = getResources().getDrawable(R.drawable.f);
					case "G" ->
							drawable = getResources().getDrawable(R.drawable.g);
					case "H" ->
							drawable = getResources().getDrawable(R.drawable.h);
					case "I" ->
							drawable = getResources().getDrawable(R.drawable.i);
					case "J" ->
							drawable = getResources().getDrawable(R.drawable.j);
					case "K" ->
							drawable = getResources().getDrawable(R.drawable.k);
					case "L" ->
							drawable = getResources().getDrawable(R.drawable.l);
					case "M" ->
							drawable = getResources().getDrawable(R.drawable.m);
					case "N" ->
							drawable = getResources().getDrawable(R.drawable.n);
					case "O" ->
							drawable = getResources().getDrawable(R.drawable.o);
					case "P" ->
							drawable = getResources().getDrawable(R.drawable.p);
					case "Q" ->
							drawable = getResources().getDrawable(R.drawable.q);
					case "R" ->
							drawable = getResources().getDrawable(R.drawable.r);
					case "S" ->
							drawable = getResources().getDrawable(R.drawable.s);
					case "T" ->
							drawable = getResources().getDrawable(R.drawable.t);
					case "U" ->
							drawable = getResources().getDrawable(R.drawable.u);
					case "V" ->
							drawable = getResources().getDrawable(R.drawable.v);
					case "W" ->
							drawable = getResources().getDrawable(R.drawable.w);
					case "X" ->
							drawable = getResources().getDrawable(R.drawable.x);
					case "Y" ->
							drawable = getResources().getDrawable(R.drawable.y);
					case "Z" ->
							drawable = getResources().getDrawable(R.drawable.z);
					case "Ñ" ->
							drawable = getResources().getDrawable(R.drawable.ene);
					case "BLANCO", " " ->
							drawable = getResources().getDrawable(R.drawable.blank1);
				}
				break;
			}
		}
		// -1 means untinted. Other colors first call mutate so the MULTIPLY filter stays on this
		// instance and does not reach other users of the same resource.
		if (color != -1) {
			drawable = drawable.mutate();
			drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			// For this one color value, the tinted tile also gets R.drawable.black stacked on top
			// as a second layer.
			if (color == -3355444) {
				Drawable[] layers = new Drawable[2];
				layers[0] = drawable;
				layers[1] = getResources().getDrawable(R.drawable.black);
				drawable = new LayerDrawable(layers);
			}
		}

		return drawable;
	}

	// Calcula el tamaño ajustado manteniendo la proporción original
	private Point fitSize(int availW, int availH, int srcW, int srcH) {
		// Keeps the srcW:srcH ratio inside the available box. The width is filled when the
		// matching height fits; otherwise the height is filled and the width is scaled. As an
		// example, (400, 300, 370, 492) gives a height of 531, which is too tall, so the result is
		// 225 x 300.
		float srcHeight = srcH;
		int newH = (int) (availW * srcHeight / srcW);
		if (newH < availH) {
			availH = newH;
		} else {
			availW = (int) (srcW * availH / srcHeight);
		}
		Point out = new Point();
		out.x = availW;
		out.y = availH;
		return out;
	}

	// Aplica color (verde/amarillo/gris) a una tecla del teclado
	private void colorKey(String letter, int legacyColor) {
		int keyId = -1;
		switch (letter) {
			case "A" -> keyId = R.id.TecA;
			case "B" -> keyId = R.id.TecB;
			case "C" -> keyId = R.id.TecC;
			case "D" -> keyId = R.id.TecD;
			case "E" -> keyId = R.id.TecE;
			case "F" -> keyId = R.id.TecF;
			case "G" -> keyId = R.id.TecG;
			case "H" -> keyId = R.id.TecH;
			case "I" -> keyId = R.id.TecI;
			case "J" -> keyId = R.id.TecJ;
			case "K" -> keyId = R.id.TecK;
			case "L" -> keyId = R.id.TecL;
			case "M" -> keyId = R.id.TecM;
			case "N" -> keyId = R.id.TecN;
			case "O" -> keyId = R.id.TecO;
			case "P" -> keyId = R.id.TecP;
			case "Q" -> keyId = R.id.TecQ;
			case "R" -> keyId = R.id.TecR;
			case "S" -> keyId = R.id.TecS;
			case "T" -> keyId = R.id.TecT;
			case "U" -> keyId = R.id.TecU;
			case "V" -> keyId = R.id.TecV;
			case "W" -> keyId = R.id.TecW;
			case "X" -> keyId = R.id.TecX;
			case "Y" -> keyId = R.id.TecY;
			case "Z" -> keyId = R.id.TecZ;
			case "Ñ" -> keyId = R.id.TecENE;
		}

		// Letters without a key, such as a space, are ignored.
		if (keyId == -1) return;

		findViewById(keyId).setBackground(letterDrawable(letter, legacyColor));

	}

	// Restaura estado del tablero y teclado al cargar una partida guardada
	final void refreshBoard() {

		// The cursor comes from visibleCount (the letter slot) and widthLimit (the attempt). Those
		// fields must be set before this runs, as onResume, onPause and saveGame do.
		cursorCol = GameState.widthLimit;
		cursorRow = GameState.visibleCount;

		// PINTA LOS COLORES Y LETRAS DEL TABLERO
		String ST;

		// The outer loop is the attempt and the inner loop the letter slot. Each cell's letter and
		// mark are read from quoteNames and rowNames at the same position, and an unsubmitted
		// attempt has a space mark, which gives an untinted tile.
		for (int row = 1; row <= 6; row++) {
			for (int col = 1; col <= GameState.resultCode; col++) {

				try {
					ST = GameState.quoteNames[row].substring(col - 1, col);

					// Pone el color de las letras del intento correspondiente
					switch (GameState.rowNames[row].substring(col - 1, col)) {
						case "N" ->
								tileViews[col][row].setBackground(letterDrawable(ST, grayColor));
						case "A" ->
								tileViews[col][row].setBackground(letterDrawable(ST, yellowColor));
						case "V" ->
								tileViews[col][row].setBackground(letterDrawable(ST, greenColor));
						default ->
								tileViews[col][row].setBackground(letterDrawable(ST, -1));
					}

					// An untyped cell (" ") is kept as "", as backspace and OK expect.
					guessGrid[col][row] = ST.trim();
				} catch (Exception e) {
					// An attempt string shorter than the word, left by deleted letters, throws on
					// substring. That cell is then shown blank and stored as empty.
					try {
						tileViews[col][row].setBackground(letterDrawable("BLANCO", -1));
						guessGrid[col][row] = "";
					} catch (Exception ignored) {
					}
				}

			}
		}

		// PINTA LOS COLORES DEL TECLADO Y SUS LETRAS PROPIAS
		final String orderedAlphabet = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
		// Colors are applied gray, then yellow, then green, so a letter found in several lists
		// ends up with the last and strongest color.
		for (int i = 1; i <= 27; i++) {
			String L = orderedAlphabet.substring(i - 1, i);
			if (GameState.startWord.contains(L)) {
				colorKey(L, grayColor);
			}
			if (GameState.urlText.contains(L)) {
				colorKey(L, yellowColor);
			}
			if (GameState.typedText.contains(L)) {
				colorKey(L, greenColor);
			}
		}

		// A finished game stays frozen with its clock stopped, while a running game restarts the
		// clock here.
		if (GameState.zoomOn || GameState.autoPlay) {
			GameState.inverted = true;
		} else {
			GameState.inverted = false;
			startTimer();
		}

		TextView txPalabraNum = (TextView) findViewById(R.id.txPalabraNum);
		TextView txT = (TextView) findViewById(R.id.txTiempo);
		TextView txP = (TextView) findViewById(R.id.txPuntos);
		// After a found word, lineCount already includes it. The header therefore repeats that
		// number rather than showing the next one.
		if (GameState.yieldFlag) {
			if (!GameState.jumpFlag) {
				txPalabraNum.setText("Palabra " + (GameState.lineCount));
			} else {
				txPalabraNum.setText("Palabra " + (GameState.lineCount) + " " + GameState.xLabel);
			}
		} else {
			if (!GameState.jumpFlag) {
				txPalabraNum.setText("Palabra " + (GameState.lineCount + 1));
			} else {
				txPalabraNum.setText("Palabra " + (GameState.lineCount + 1) + " " + GameState.xLabel);
			}
		}
		String minTime = LevelManager.formatTime(GameState.clockTime);
		txT.setText(minTime);
		txP.setText("Puntos: " + Math.round(GameState.rotationAngle));
		txPalabraNum.setTypeface(GameState.fontFace);
		txT.setTypeface(GameState.fontFace);
		txP.setTypeface(GameState.fontFace);
		txPalabraNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		txT.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		txP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		txPalabraNum.setWidth(boardWidth / 2);
		txT.setWidth(boardWidth / 2);
		txP.setWidth(keyboardWidth);

		String title1 = "WORDLE";
		String title2 = "Partida no válida para guardar puntuación";
		SpannableString s1 = new SpannableString(title1);
		SpannableString s2 = new SpannableString(title2);
		int mainColor = getResources().getColor(R.color.fondomarron);
		s1.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		s2.setSpan(new ForegroundColorSpan(mainColor), 0, s2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// A TypefaceSpan built from a Typeface needs API 28, so on older versions the title keeps
		// the default font.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			s1.setSpan(new TypefaceSpan(GameState.fontFace), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s2.setSpan(new TypefaceSpan(GameState.fontFace), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// tickFlag adds a subtitle saying the game is not valid for saving a score; otherwise any
		// earlier subtitle is removed.
		if (GameState.tickFlag) {
			getSupportActionBar().setTitle(s1);
			getSupportActionBar().setSubtitle(s2);
		} else {
			getSupportActionBar().setTitle(s1);
			getSupportActionBar().setSubtitle(null);
		}

	}

	private void showGameOverDialog() {

		// hardMode makes back go straight home and makes loading skip its confirmation dialog.
		GameState.hardMode = true;
		GameState.inverted = true;

		TimerTask timerTask = tickTask;

		if (timerTask != null) {
			timerTask.cancel();
		}

		if (tickStartMillis > 0L) {
			GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
			tickStartMillis = 0L;
		}

		GameState.killTime = GameState.clockTime;
		refreshTimerText();

		// For a game that was saved or loaded, the save file is deleted once the game ends and the
		// Open item is hidden.
		if (GameState.redrawFlag) {
			Integer[] achievementIds = GameState.achievementIds;
			deleteFile(LevelManager.buildSaveFileName());

			menu.findItem(R.id.action_open).setVisible(false);

		}

		menu.findItem(R.id.action_delete).setVisible(false);
		menu.findItem(R.id.action_save).setVisible(false);

		Dialog dalog26 = new Dialog(this, R.style.FullHeightDialog);
		dalog26.setContentView(R.layout.avisofingame6);
		dalog26.setCancelable(true);
		Button btnTry = dalog26.findViewById(R.id.BNuevo);
		Button btnExit = dalog26.findViewById(R.id.BSalir);
		btnTry.setOnClickListener(new ResetGameClickListener(this, dalog26));
		btnExit.setOnClickListener(new RestartGameClickListener(this, dalog26));
		SoundPlayer.play(1, 1, true);
		dalog26.show();
		TextView T1 = (TextView) dalog26.findViewById(R.id.TITULO);
		T1.setTypeface(GameState.fontFace, Typeface.BOLD);
		T1.setText("Juego finalizado");
		TextView T2 = (TextView) dalog26.findViewById(R.id.TX);
		T2.setTypeface(GameState.fontFace, Typeface.BOLD);
		// blockCount holds the points computeScore gave last: a found word's total, or the letter
		// points of a lost game.
		T2.setText("La palabra era: " + GameState.xLabel + "\n" + "Puntos ganados: " + GameState.blockCount);
		btnTry.setTypeface(GameState.fontFace);
		btnExit.setTypeface(GameState.fontFace);

	}

	private void refreshTimerText() {
		TextView txT = (TextView) findViewById(R.id.txTiempo);
		String minTime = LevelManager.formatTime(GameState.clockTime);
		txT.setText(minTime);
	}

	final void startTimer() {

		// This overwrites tickStartMillis, so any running segment must be folded into clockTime
		// before the call or it is lost. The task runs first at once and then every 1000 ms.
		tickStartMillis = System.currentTimeMillis();

		if (tickTask != null) {
			tickTask.cancel();
		}

		tickTask = new GameTimerTask(this);

		timer.scheduleAtFixedRate(tickTask, 0L, 1000L);
	}

	private void recordHighScore() {

		// Set up front so the caller never records the same game twice.
		GameState.yAllowed = true;

		int currentScore = Math.round(GameState.rotationAngle);

		int rankPosition = 0;

		// The rows are read as sorted by score, highest first, and the rank is the first row whose
		// column 4 the score beats. With stored scores 900, 700 and 500, a score of 600 gets rank
		// 3.
		for (int i = 1; i <= GameState.alertLimit; i++) {
			if (currentScore > Integer.parseInt(GameState.boardStrings[GameState.cellIndex - 1][i][4])) {
				if (rankPosition == 0) rankPosition = i;
			}
		}

		if (rankPosition > 0) {
			GameState.zoomLocked = true;

			// BUCLE DE INSERCIÓN DE RÉCORD

			for (int a = GameState.alertLimit - 1; a >= rankPosition; --a) {
				// Rows from rankPosition down to alertLimit - 1 move down one place, copying
				// columns 1..14, and the last row drops off. The loop runs from the bottom so no
				// row is overwritten before it is copied.
				System.arraycopy(GameState.boardStrings[GameState.cellIndex - 1][a],
						1, GameState.boardStrings[GameState.cellIndex - 1][a + 1], 1, 14);
			}

			// FIN BUCLE DE INSERCIÓN DE RÉCORD

			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][1] = GameState.pendingText;
			// Columns 1..10 of the new row hold the player text, date, hour, score, found words,
			// rejected attempts, exact, misplaced and absent letters, and the play time.
			SimpleDateFormat sdfO = new SimpleDateFormat("dd/MM/yyyy");
			Date now = new Date();
			String strDate = sdfO.format(now);
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][2] = strDate;
			SimpleDateFormat sdfH = new SimpleDateFormat("HH:mm");
			Date nowH = new Date();
			String strHour = sdfH.format(nowH);
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][3] = strHour;

			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][4] = "" + Math.round(GameState.rotationAngle);

			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][5] = "" + GameState.lineCount;
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][6] = "" + GameState.mixedCount;
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][7] = "" + GameState.numberOfRounds;
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][8] = "" + GameState.optionCount;
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][9] = "" + GameState.pointCount;

			// Tiempo
			long total = GameState.killTime / 1000; // segundos totales
			// killTime is split into whole hours, minutes and seconds of the elapsed milliseconds.
			int horas = (int) (total / 3600);
			int minutos = (int) ((total / 60) % 60);
			int segundos = (int) (total % 60);

			// Times under an hour are written as mm:ss and longer ones as h:mm:ss. For example,
			// 95,000 ms gives "01:35" and 3,725,000 ms gives "1:02:05".
			String sSegundos = (GameState.killTime < 60 * 1000) ? ("0" + segundos).substring(("0" + segundos).length() - 2) : "";
			String tiempo = (GameState.killTime < 60 * 60 * 1000) ? ("0" + minutos).substring(("0" + minutos).length() - 2) + ":" + ("0" + segundos).substring(("0" + segundos).length() - 2) : sSegundos;
			tiempo = (GameState.killTime >= 60 * 60 * 1000) ? horas + ":" + ("0" + minutos).substring(("0" + minutos).length() - 2) + ":" + ("0" + segundos).substring(("0" + segundos).length() - 2) : tiempo;
			GameState.boardStrings[GameState.cellIndex - 1][rankPosition][10] = tiempo;

			if (rankPosition <= GameState.alertLimit) {
				// The record sound plays three times with 300 ms pauses in between, blocking the
				// calling thread for that time.
				SoundPlayer.play(10, 1, true);
				try {
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				SoundPlayer.play(10, 1, true);
				try {
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				SoundPlayer.play(10, 1, true);
				try {
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

			LevelManager.saveRecords2(GameState.cellIndex);
		}

	}

	final void accumulateStats(boolean won) {
		// Stats are reloaded first so the additions apply to the stored totals. The save at the
		// end runs whether or not the game was won.
		LevelManager.loadStats();

		if (won) {
			Main.totalElapsedTime = Main.totalElapsedTime + GameState.killTime;
			GameState.yieldTime += Math.round(GameState.rotationAngle);
			GameState.zapTime += GameState.killTime;
			GameState.attemptLimit += GameState.lineCount;
			GameState.bonusPoints += GameState.mixedCount;
			GameState.cellCount += GameState.numberOfRounds;
			GameState.depthLevel += GameState.optionCount;
			GameState.extraLives += GameState.pointCount;
			GameState.fieldWidth += GameState.depthCount;
			GameState.groupCount += GameState.entryCount;
			GameState.hintCount += GameState.fixedSize;
			GameState.initialLetters += GameState.gridLimit;
			GameState.jumpCount += GameState.holdCount;
			GameState.knownCount += GameState.imageCount;
		}

		LevelManager.saveStatsToPreferences();
	}

	private void showWordFoundDialog() {

		// The clock is frozen before the dialog opens, so the time spent reading it is not
		// counted.
		TimerTask timerTask = tickTask;

		if (timerTask != null) {
			timerTask.cancel();
		}

		if (tickStartMillis > 0L) {
			GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
			tickStartMillis = 0L;
		}

		GameState.killTime = GameState.clockTime;

		Dialog dalog20 = new Dialog(this, R.style.FullHeightDialog);
		dalog20.setContentView(R.layout.avisonextgame6);
		dalog20.setCancelable(true);
		Button btnExit = dalog20.findViewById(R.id.BVerResultados);
		Button btnTry = dalog20.findViewById(R.id.BSiguiente);
		btnExit.setOnClickListener(new Game6DismissListener(this, dalog20));
		btnTry.setOnClickListener(new Game6RestartListener(this, dalog20));
		dalog20.show();
		TextView T1 = (TextView) dalog20.findViewById(R.id.TITULO);
		T1.setTypeface(GameState.fontFace, Typeface.BOLD);
		T1.setText("Palabra encontrada");
		TextView T2 = (TextView) dalog20.findViewById(R.id.TX);
		T2.setTypeface(GameState.fontFace, Typeface.BOLD);
		T2.setText("La palabra era: " + GameState.xLabel + "\n" + "Puntos ganados: " + GameState.blockCount);
		btnExit.setTypeface(GameState.fontFace);
		btnTry.setTypeface(GameState.fontFace);

	}

	// Calcula la puntuación según el intento en que se acertó y las letras usadas
	private void computeScore() {

		// The base points fall with each attempt used: 50000 for a first-attempt win down to 500
		// on the sixth. Any other cursorCol, such as 7 after a loss, gives 0.
		int baseScore = switch (cursorCol) {
			case 1 -> 50000;
			case 2 -> 20000;
			case 3 -> 8000;
			case 4 -> 3200;
			case 5 -> 1200;
			case 6 -> 500;
			default -> 0;
		};

		// Suma el valor de cada letra según su color: verde x10, amarilla x5, gris x1
		int puntoLetra, fila, columna;
		String Letra, Color;
		// Every letter of all six attempts adds its value times 10 if green, 5 if yellow or 1 if
		// gray. Unplayed attempts are spaces and add 0. For example, a win on attempt 2 with a
		// green Q, a yellow C and a gray E among its letters counts 20000 + 100 + 15 + 1 for
		// those.
		for (fila = 1; fila <= 6; fila++) {
			for (columna = 1; columna <= GameState.resultCode; columna++) {
				Letra = GameState.quoteNames[fila].substring(columna - 1, columna);
				if (!Letra.equals("")) {
					Color = GameState.rowNames[fila].substring(columna - 1, columna);
					puntoLetra = 0;
					if ((Letra.equals("A")) || (Letra.equals("E")) || (Letra.equals("I")) || (Letra.equals("L")) || (Letra.equals("N")) || (Letra.equals("O")) || (Letra.equals("R")) || (Letra.equals("S")) || (Letra.equals("T")) || (Letra.equals("U"))) {
						puntoLetra = 1;
					}
					if ((Letra.equals("D")) || (Letra.equals("G"))) {
						puntoLetra = 2;
					}
					if ((Letra.equals("B")) || (Letra.equals("C")) || (Letra.equals("M")) || (Letra.equals("P"))) {
						puntoLetra = 3;
					}
					if ((Letra.equals("F")) || (Letra.equals("H")) || (Letra.equals("V")) || (Letra.equals("W")) || (Letra.equals("Y"))) {
						puntoLetra = 4;
					}
					if (Letra.equals("K")) {
						puntoLetra = 5;
					}
					if ((Letra.equals("Ñ")) || (Letra.equals("J")) || (Letra.equals("X"))) {
						puntoLetra = 8;
					}
					if ((Letra.equals("Q")) || (Letra.equals("Z"))) {
						puntoLetra = 10;
					}
					if (Color.equals("V")) {
						baseScore += puntoLetra * 10;
					}
					if (Color.equals("A")) {
						baseScore += puntoLetra * 5;
					}
					if (Color.equals("N")) {
						baseScore += puntoLetra;
					}
				}
			}
		}

		// rotationAngle accumulates the game score across words, while blockCount keeps only this
		// word's points for the dialogs.
		GameState.rotationAngle += baseScore;
		GameState.blockCount = baseScore;
	}

	@Override
	public void onPause() {

		// The clock only advances while tickTask exists, so the running segment is folded in
		// inside that check.
		GameState.inverted = true;

		TimerTask timerTask = tickTask;

		if (timerTask != null) {

			timerTask.cancel();

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

		}

		// The cursor goes into GameState first so that saveData stores it and refreshBoard can
		// restore it later.
		GameState.visibleCount = cursorRow;
		GameState.widthLimit = cursorCol;
		LevelManager.saveData("backup.txt");
		// Cancelling the Timer discards its tasks, which is why onResume builds a new one.
		timer.cancel();

		// The activity finishes whenever it is paused, so returning to the game depends on the
		// state saved above.
		finish();

		super.onPause();
	}

	public void showToast(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, null);

		TextView text = layout.findViewById(R.id.text);
		text.setText(msg);
		text.setTypeface(GameState.fontFace);

		// The toast uses a custom centered layout with the game font and the application context
		// rather than the activity.
		Toast toast = new Toast(Palabras.getAppContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	public void confirmDeleteSave() {
		String skill = "";
		// The label shown in the dialog names the difficulty for cellIndex 1 to 4; other values
		// leave it empty.
		if (GameState.cellIndex == 1) skill = "Muy difícil";
		if (GameState.cellIndex == 2) skill = "Difícil";
		if (GameState.cellIndex == 3) skill = "Normal";
		if (GameState.cellIndex == 4) skill = "Fácil";


		GameState.inverted = true;

		TimerTask timerTask = tickTask;

		if (timerTask != null) {

			timerTask.cancel();

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

		}

		GameState.killTime = GameState.clockTime;
		refreshTimerText();

		Dialog dialog15 = new Dialog(this, R.style.FullHeightDialog);
		dialog15.setContentView(R.layout.avisoborrarpartida);
		dialog15.setCancelable(true);
		TextView T6 = (TextView) dialog15.findViewById(R.id.Ver4);
		T6.setText("La partida guardada (" + skill + ") será borrada.\n" + "¿Deseas continuar?");
		dialog15.setOnCancelListener(new GameBackCancelListener(this));
		dialog15.findViewById(R.id.BNO).setOnClickListener(new GameDialogClickListener(this, dialog15));
		dialog15.findViewById(R.id.BSI).setOnClickListener(new DeleteSaveListener(this, dialog15));
		SoundPlayer.play(1, 1, true); //saleconfirmarborrar
		dialog15.show();
		((TextView) dialog15.findViewById(R.id.T6)).setTypeface(GameState.fontFace, Typeface.BOLD);
		((TextView) dialog15.findViewById(R.id.Ver4)).setTypeface(GameState.fontFace);
		((Button) dialog15.findViewById(R.id.BNO)).setTypeface(GameState.fontFace);
		((Button) dialog15.findViewById(R.id.BSI)).setTypeface(GameState.fontFace);

	}

	public void confirmLoadSave() {

		GameState.inverted = true;

		TimerTask timerTask = tickTask;

		if (timerTask != null) {

			timerTask.cancel();

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

		}

		GameState.killTime = GameState.clockTime;
		refreshTimerText();

		Dialog dialog17 = new Dialog(this, R.style.FullHeightDialog);
		dialog17.setContentView(R.layout.avisoalcargar);
		dialog17.setCancelable(true);
		dialog17.setOnCancelListener(new CancelGameListener(this));
		Button btnExit = dialog17.findViewById(R.id.BNO);
		Button btnTry = dialog17.findViewById(R.id.BSI);
		btnExit.setOnClickListener(new GameResumeClickListener(this, dialog17));
		btnTry.setOnClickListener(new GameLoadClickListener(this, dialog17));
		// hardMode, set when the game ends, skips the question and loads at once.
		boolean quick = GameState.hardMode;
		SoundPlayer.play(1, 1, true);

		if (!quick) {
			dialog17.show();
			TextView T1 = (TextView) dialog17.findViewById(R.id.TITULO);
			T1.setTypeface(GameState.fontFace, Typeface.BOLD);
			((TextView) dialog17.findViewById(R.id.T6)).setTypeface(GameState.fontFace);
			((TextView) dialog17.findViewById(R.id.Ver4)).setTypeface(GameState.fontFace);
			((Button) dialog17.findViewById(R.id.BNO)).setTypeface(GameState.fontFace);
			((Button) dialog17.findViewById(R.id.BSI)).setTypeface(GameState.fontFace);

			// For a saved or loaded game valid for records, the dialog adds a warning when the
			// stored value differs from the current killTime. A stored value of 999999 never
			// triggers the warning.
			if (GameState.redrawFlag && !GameState.tickFlag) {
				long sv = LevelManager.loadSavedValue(LevelManager.buildSaveFileName());
				if ((GameState.killTime != sv) && (sv != 999999)) {
					String TX = "No puedes volver a cargar la misma partida para volver a un estado anterior. Si lo haces ya no será válida para marcar récord.";
					((TextView) dialog17.findViewById(R.id.T6)).setText(TX);
				}
			}
		} else {

			// loadGame returns "OK" on success and the cause of failure otherwise.
			String BackupLoad = LevelManager.loadGame(LevelManager.buildSaveFileName());

			if (!BackupLoad.equals("OK")) {
				showToast("Ha habido un error al cargar el archivo\n" + "Causa: " + BackupLoad);
				// After a failed load the state stays finished, records are blocked through
				// yAllowed, and the score and kickTime are zeroed.
				GameState.hardMode = true;
				GameState.yAllowed = true;
				GameState.rotationAngle = 0;
				GameState.kickTime = 0;
				return;
			}

			// Time and win counts from the abandoned game are added to the stats before the loaded
			// game replaces them, unless the game was not valid for records.
			// A lost game (autoPlay) was already counted when its last attempt failed.
			if (!GameState.tickFlag && !GameState.autoPlay) {
				LevelManager.loadStats();
				Main.totalElapsedTime = Main.totalElapsedTime + GameState.killTime;
				GameState.yieldTime += Math.round(GameState.rotationAngle);
				GameState.zapTime += GameState.killTime;
				GameState.fieldWidth += GameState.depthCount;
				GameState.groupCount += GameState.entryCount;
				GameState.hintCount += GameState.fixedSize;
				GameState.initialLetters += GameState.gridLimit;
				GameState.jumpCount += GameState.holdCount;
				GameState.knownCount += GameState.imageCount;
				LevelManager.saveStatsToPreferences();
			}

			// A successful load makes the game eligible for records again, and redrawFlag marks it
			// as loaded for the back and save checks.
			GameState.yAllowed = false;
			GameState.borderOn = false;
			GameState.redrawFlag = true;
			showToast("Partida cargada");
			GameState.hardMode = false;
			AchievementHelper achievements = new AchievementHelper(Palabras.getAppContext());
			GameState.achievementIds = achievements.loadIds();
			achievements.close();

			// refreshBoard already restarts the clock for a running game. The call below then
			// replaces that task and start mark once more.
			refreshBoard();

			if (!GameState.zoomOn && !GameState.autoPlay) {
				GameState.inverted = false;
				startTimer();
			}

		}

	}

	@Override
	public void onBackPressed() {

		// Everything in this block only opens a dialog. The block below runs only if hardMode was
		// already set on entry, since nothing here changes it.
		if (!GameState.hardMode) {
			if (!GameState.inverted) {
				GameState.inverted = true;
			}

			// Cargar datos de la partida guardada, si la hay
			String file = LevelManager.buildSaveFileName();
			boolean truth = LevelManager.isSaveFileValid(file);

			String nJuego, fecha, sPuntos, rPuntos;
			boolean partidaModificada = false, partidaModificadaYaFinalizada = false, archivoGrabadoSinModificar = false;

			if (truth) {
				String puntosJugador = LevelManager.readBoardFile(file);
				if (puntosJugador != null) {
					// The first line of the save file is read as "<status>?<points>-<player>". For
					// example, "0 2500.0-P1" gives status 0, points 2500 and player P1, and the
					// character after the status is skipped.
					int gameStatus = Integer.parseInt(puntosJugador.substring(0, 1));
					sPuntos = puntosJugador.substring(2, puntosJugador.indexOf("-"));
					nJuego = puntosJugador.substring(puntosJugador.indexOf("-") + 1);
					rPuntos = "" + Math.round(Float.parseFloat(sPuntos));
					File A = new File(getFilesDir().toString() + "/" + file);
					java.sql.Date B = new java.sql.Date(A.lastModified());
					java.sql.Time C = new Time(A.lastModified());
					fecha = new SimpleDateFormat("dd/MM/yyyy").format(B) + " " + C;

					// Status 0 is taken as a saved game not yet finished and status 1 as one
					// already finished.
					if (gameStatus == 0) {
						partidaModificada = true;
					} else {
						partidaModificada = false;
					}
					if (gameStatus == 1) {
						partidaModificadaYaFinalizada = true;
					} else {
						partidaModificadaYaFinalizada = false;
					}
					archivoGrabadoSinModificar = true;
				} else {
					nJuego = "";
					fecha = "";
					rPuntos = "";
					partidaModificada = false;
					partidaModificadaYaFinalizada = false;
					archivoGrabadoSinModificar = false;
				}
			} else {
				nJuego = "";
				fecha = "";
				rPuntos = "";
				partidaModificada = false;
				partidaModificadaYaFinalizada = false;
				archivoGrabadoSinModificar = false;
			}

			// Fin de cargar datos de la partida guardada

			final boolean comoEmpezada1 = !GameState.redrawFlag;

			// For a loaded game whose save is finished, or whose file is unreadable while tickFlag
			// is set, only the plain abandon dialog appears.
			if (((!comoEmpezada1) && (partidaModificadaYaFinalizada)) || ((!comoEmpezada1) && (!archivoGrabadoSinModificar) && (GameState.tickFlag))) {
				Dialog dalog2 = new Dialog(this, R.style.FullHeightDialog);
				dalog2.setContentView(R.layout.avisoabandonar);
				dalog2.setCancelable(true);
				Button btnExit = dalog2.findViewById(R.id.BNO);
				dalog2.setOnCancelListener(new GameCancelListener(this));
				btnExit.setOnClickListener(new GameQuitClickListener(this, dalog2));
				Button btnTry = dalog2.findViewById(R.id.BSI);
				btnTry.setOnClickListener(new GameRestartClickListener(this, dalog2));
				dalog2.show();

				TimerTask timerTask = tickTask;
				if (timerTask != null) {
					timerTask.cancel();
				}
				if (tickStartMillis > 0L) {
					GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
					tickStartMillis = 0L;
				}
				GameState.killTime = GameState.clockTime;

				TextView T6 = (TextView) dalog2.findViewById(R.id.T6);
				T6.setTypeface(GameState.fontFace, Typeface.BOLD);
				T6 = (TextView) dalog2.findViewById(R.id.Ver4);
				T6.setTypeface(GameState.fontFace);
				btnExit.setTypeface(GameState.fontFace);
				btnTry.setTypeface(GameState.fontFace);
			} else {

				// Otherwise the dialog offers to save and exit. The blocks below set its text for
				// each case, and later matching blocks overwrite earlier ones.
				final Dialog dialog2 = new Dialog(this, R.style.FullHeightDialog);
				dialog2.setContentView(R.layout.avisoabandonarygrabarcondatospartida);
				dialog2.setCancelable(true);
				final Button BCancelar = (Button) dialog2.findViewById(R.id.BCANCELAR);
				final Button BSalir = (Button) dialog2.findViewById(R.id.BSALIR);
				dialog2.setOnCancelListener(new GameCancelListener2(this));
				BCancelar.setOnClickListener(new GameExitClickListener(this, dialog2));
				BSalir.setOnClickListener(new GameRestartClickListener2(this, dialog2));
				Button BGrabar = (Button) dialog2.findViewById(R.id.BGRABAR);
				BGrabar.setOnClickListener(new GameRetryClickListener(this, dialog2));
				SoundPlayer.play(1, 1, true);
				dialog2.show();

				TimerTask timerTask = tickTask;

				if (timerTask != null) {
					timerTask.cancel();
				}

				if (tickStartMillis > 0L) {
					GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
					tickStartMillis = 0L;
				}

				GameState.killTime = GameState.clockTime;
				TextView T1 = (TextView) dialog2.findViewById(R.id.TITULO);
				T1.setTypeface(GameState.fontFace, Typeface.BOLD);
				TextView T2 = (TextView) dialog2.findViewById(R.id.tx1);
				T2.setTypeface(GameState.fontFace);
				TextView T3 = (TextView) dialog2.findViewById(R.id.txJugador);
				T3.setTypeface(GameState.fontFace);
				TextView T4 = (TextView) dialog2.findViewById(R.id.txPuntos);
				T4.setTypeface(GameState.fontFace);
				TextView T5 = (TextView) dialog2.findViewById(R.id.txFecha);
				T5.setTypeface(GameState.fontFace);
				TextView T6 = (TextView) dialog2.findViewById(R.id.txValida);
				T6.setTypeface(GameState.fontFace);
				TextView T7 = (TextView) dialog2.findViewById(R.id.tx2);
				T7.setTypeface(GameState.fontFace);
				LinearLayout LL = (LinearLayout) dialog2.findViewById(R.id.LLDatosPartida);
				BGrabar.setTypeface(GameState.fontFace);
				BSalir.setTypeface(GameState.fontFace);
				BCancelar.setTypeface(GameState.fontFace);

				// A new game with no readable save only asks what to do.
				if ((comoEmpezada1) && (!archivoGrabadoSinModificar)) {
					T2.setText("Hay una partida en juego.");
					LL.setVisibility(View.GONE);
					T7.setText("¿Qué deseas hacer?");
					BGrabar.setText("Grabar y salir");
				}

				// A new game facing an existing save shows that save's player, points and file
				// date, and the save button overwrites it.
				if ((comoEmpezada1) && (partidaModificada)) {
					T2.setText("Hay una partida guardada no finalizada:");
					LL.setVisibility(View.VISIBLE);
					T3.setText("Jugador: " + nJuego);
					T4.setText("Puntos: " + rPuntos);
					T5.setText("Grabada el " + fecha);
					T6.setVisibility(View.GONE);
					T7.setText("¿Qué deseas hacer?");
					BGrabar.setText("Sobrescribir y salir");
				}

				if ((comoEmpezada1) && (partidaModificadaYaFinalizada)) {
					T2.setText("Hay una partida guardada ya finalizada:");
					LL.setVisibility(View.VISIBLE);
					T3.setText("Jugador: " + nJuego);
					T4.setText("Puntos: " + rPuntos);
					T5.setText("Grabada el " + fecha);
					T6.setVisibility(View.GONE);
					T7.setText("¿Qué deseas hacer?");
					BGrabar.setText("Sobrescribir y salir");
				}

				// A loaded game that was modified warns that leaving without saving voids the
				// saved game for records.
				if ((!comoEmpezada1) && (partidaModificada)) {
					T2.setText("Hay una partida en juego que ha sido previamente cargada.");
					LL.setVisibility(View.GONE);
					T7.setText("Si abandonas sin grabar, la partida grabada no será válida para marcar récord.");
					BGrabar.setText("Grabar y salir");
				}

				if ((!comoEmpezada1) && (!archivoGrabadoSinModificar) && (!GameState.tickFlag)) {
					T2.setText("Hay una partida en juego.");
					LL.setVisibility(View.GONE);
					T7.setText("¿Qué deseas hacer?");
					BGrabar.setText("Grabar y salir");
				}

			}
		}

		// Once the game is over, back counts the stats (unless tickFlag is set or the loss was
		// already counted), clears backupload.txt and returns to Main on top of the stack.
		if (GameState.hardMode) {
			SoundPlayer.play(1, 1, true); //salenuevojuego
			GameState.screen = 1;

			// A lost game (autoPlay) was already counted when its last attempt failed.
			if (!GameState.tickFlag && !GameState.autoPlay) {
				LevelManager.loadStats();
				Main.totalElapsedTime = Main.totalElapsedTime + GameState.killTime;
				GameState.yieldTime += Math.round(GameState.rotationAngle);
				GameState.zapTime += GameState.killTime;
				GameState.fieldWidth += GameState.depthCount;
				GameState.groupCount += GameState.entryCount;
				GameState.hintCount += GameState.fixedSize;
				GameState.initialLetters += GameState.gridLimit;
				GameState.jumpCount += GameState.holdCount;
				GameState.knownCount += GameState.imageCount;
				LevelManager.saveStatsToPreferences();
			}

			Palabras.getAppContext().deleteFile("backupload.txt");
			Main.updateTotalTime();
			Intent homeScreen = new Intent(Palabras.getAppContext(), Main.class);
			homeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeScreen);
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate for it to apply to this activity's views.
		setTheme(R.style.MainTheme);
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LevelManager.setupToolbar(getSupportActionBar(), getResources(), "WORDLE");
		setContentView(R.layout.game6);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is rebuilt from scratch and kept in the field for later item toggling.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_game6, menu);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		LevelManager.applyFontToMenu(menu);

		// Open and Delete are shown only while a valid, readable save file exists for this
		// difficulty.
		boolean truth;
		String file = LevelManager.buildSaveFileName();
		truth = (LevelManager.isSaveFileValid(file));
		if (truth) {
			String puntosJugador = LevelManager.readBoardFile(file);
			if (puntosJugador != null) {
				menu.findItem(R.id.action_open).setVisible(true);
				menu.findItem(R.id.action_delete).setVisible(true);
			} else {
				menu.findItem(R.id.action_open).setVisible(false);
				menu.findItem(R.id.action_delete).setVisible(false);
			}
		} else {
			menu.findItem(R.id.action_open).setVisible(false);
			menu.findItem(R.id.action_delete).setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item plays the click sound first. Home then runs the same flow as the back
		// key.
		SoundPlayer.play(14, 1, true);

		int id = item.getItemId();

		if (id == android.R.id.home) {
			SoundPlayer.play(2, 1, true);
			onBackPressed();
		}

		if (id == R.id.action_save) {
			saveGame();
		}

		if (id == R.id.action_delete) {
			confirmDeleteSave();
		}

		if (id == R.id.action_open) {
			confirmLoadSave();
		}

		return super.onOptionsItemSelected(item);
	}

	private void saveGame() {

		// The clock stops while the save runs, and the cursor is stored so the save file holds it.
		GameState.inverted = true;

		TimerTask timerTask = tickTask;

		if (timerTask != null) {

			timerTask.cancel();

			if (tickStartMillis > 0L) {
				GameState.clockTime += System.currentTimeMillis() - tickStartMillis;
				tickStartMillis = 0L;
			}

		}

		GameState.killTime = GameState.clockTime;
		refreshTimerText();
		GameState.visibleCount = cursorRow;
		GameState.widthLimit = cursorCol;

		String file = LevelManager.buildSaveFileName();

		boolean truthSave = (LevelManager.isSaveFileValid(file));
		// When a readable save already exists, the user must confirm overwriting it. The dialog
		// shows the stored player, points and file date.
		if (truthSave) {

			String nJuego, fecha, sPuntos, temp;
			boolean partidaModificada;
			boolean partidaModificadaYaFinalizada;

			String puntosJugador = LevelManager.readBoardFile(file);
			if (puntosJugador != null) {

				final int gameStatus = Integer.parseInt(puntosJugador.substring(0, 1));
				sPuntos = puntosJugador.substring(2, puntosJugador.indexOf("-"));
				nJuego = puntosJugador.substring(puntosJugador.indexOf("-") + 1);
				temp = "" + Math.round(Float.parseFloat(sPuntos));
				File A = new File(getFilesDir().toString() + "/" + file);
				java.sql.Date B = new java.sql.Date(A.lastModified());
				java.sql.Time C = new Time(A.lastModified());
				fecha = new SimpleDateFormat("dd/MM/yyyy").format(B) + " " + C;

				if (gameStatus == 0) {
					partidaModificada = true;
				} else {
					partidaModificada = false;
				}
				if (gameStatus == 1) {
					partidaModificadaYaFinalizada = true;
				} else {
					partidaModificadaYaFinalizada = false;
				}

				Dialog dalog5 = new Dialog(this, R.style.FullHeightDialog);
				dalog5.setContentView(R.layout.avisosobrescribir);
				dalog5.setCancelable(true);
				dalog5.setOnCancelListener(new GameCancelListener3(this));
				dalog5.findViewById(R.id.BNO).setOnClickListener(new GameDismissListener(this, dalog5));
				dalog5.findViewById(R.id.BSI).setOnClickListener(new SaveGameListener(this, dalog5));
				SoundPlayer.play(1, 1, true);
				dalog5.show();
				((TextView) dalog5.findViewById(R.id.TITULO)).setTypeface(GameState.fontFace, Typeface.BOLD);
				((TextView) dalog5.findViewById(R.id.T6)).setTypeface(GameState.fontFace);
				((TextView) dalog5.findViewById(R.id.Ver4)).setTypeface(GameState.fontFace);
				((TextView) dalog5.findViewById(R.id.Ver4)).setText("Jugador: " + nJuego);
				((TextView) dalog5.findViewById(R.id.TextView03)).setTypeface(GameState.fontFace);
				((TextView) dalog5.findViewById(R.id.TextView03)).setText("Puntos: " + temp);
				((TextView) dalog5.findViewById(R.id.TextView04)).setTypeface(GameState.fontFace);
				((TextView) dalog5.findViewById(R.id.TextView04)).setText("Grabada el " + fecha);
				((TextView) dalog5.findViewById(R.id.TextView05)).setTypeface(GameState.fontFace, Typeface.BOLD);
				// The warning line is hidden for an unfinished save and, for a finished one, says
				// it is not valid for scoring.
				if (partidaModificada) ((TextView) dalog5.findViewById(R.id.TextView05)).setVisibility(View.GONE);
				if (partidaModificadaYaFinalizada) {
					((TextView) dalog5.findViewById(R.id.TextView05)).setText("Ya finalizada. No válida para guardar puntuación.");
				}

				((TextView) dalog5.findViewById(R.id.TextView06)).setTypeface(GameState.fontFace);

				((Button) dalog5.findViewById(R.id.BSI)).setTypeface(GameState.fontFace);
				((Button) dalog5.findViewById(R.id.BNO)).setTypeface(GameState.fontFace);
			} else {

				//////// GRABAR PARTIDA ////////
				GameState.doneFlag = true;
				// doneFlag is raised only while saveData runs. A game marked tickFlag also has its
				// save file rewritten through rewriteWithHash.
				file = LevelManager.buildSaveFileName();
				LevelManager.saveData(file);
				if (GameState.tickFlag) {
					LevelManager.rewriteWithHash(file);
				}
				GameState.doneFlag = false;
				// soundOn tells the loss path in TecOK to rewrite the level file. redrawFlag marks
				// the game as saved, which backupLoadedGame and showGameOverDialog check.
				GameState.soundOn = true;
				GameState.redrawFlag = true;
				showToast("Partida guardada");
				menu.findItem(R.id.action_open).setVisible(true);
				menu.findItem(R.id.action_delete).setVisible(true);
				//////// GRABAR PARTIDA ////////

				if (!GameState.zoomOn && !GameState.autoPlay) {
					GameState.inverted = false;
					startTimer();
				}
			}
		} else {
			//////// GRABAR PARTIDA ////////
			GameState.doneFlag = true;
			SoundPlayer.play(1, 1, true);
			file = LevelManager.buildSaveFileName();
			LevelManager.saveData(file);
			if (GameState.tickFlag) {
				LevelManager.rewriteWithHash(file);
			}
			GameState.doneFlag = false;
			GameState.soundOn = true;
			GameState.redrawFlag = true;
			showToast("Partida guardada");
			menu.findItem(R.id.action_open).setVisible(true);
			menu.findItem(R.id.action_delete).setVisible(true);
			//////// GRABAR PARTIDA ////////

			if (!GameState.zoomOn && !GameState.autoPlay) {
				GameState.inverted = false;
				startTimer();
			}
		}
	}

}
