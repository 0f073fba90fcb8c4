/*
 * Draws a word-puzzle board of letter tiles, a side panel (score, minimum and current moves, fill
 * bar, next and pause buttons), a countdown bar and, while paused, a stats, leaderboard or
 * solution page, and turns touches into vertical tile drags that swap two letters of one column.
 * Nearly all state lives in static fields of GameHolder.GameConfig, which onDraw both reads and
 * writes (countdown, vibrateOn, prompt reset), and onTouchEvent mutates between frames.
 * getCanvasXY sets the screen sizes that loadSprites turns into tile and panel metrics, and onDraw
 * calls loadSprites whenever no sprites are loaded or keepScreenOn is set. A drag starts on
 * ACTION_DOWN over an unlocked row, moves the tile on ACTION_MOVE, and ends after one swap or on
 * ACTION_UP.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoardView extends SurfaceView {
	/**
	 * Construction time in milliseconds; it seeds seededRandom, so that generator's sequence
	 * depends on when this view was created, while random gets a default seed.
	 */
	long createdAt = System.currentTimeMillis();
	Random seededRandom = new Random(createdAt);
	final Random random = new Random();
	
	String message = "";
	/**
	 * Taken from getHolder() in the constructor, where the surface callback is registered on it.
	 */
	private final SurfaceHolder holder;
	/**
	 * bitmapPaint and transform are reused on every frame to draw the stretched time bar;
	 * transform is reset before each use.
	 */
	Paint bitmapPaint = new Paint();
	Matrix transform = new Matrix();
	/**
	 * Raw list of GameHolder.Sprite, filled by loadSprites in a fixed order that onDraw relies on:
	 * index k is the tile for character k of letterAlphabet (2 to 30), k + 39 its highlighted tile
	 * (41 to 69), 31 the tile border, 78 pause, 79 resume, 82 button border and 83 next.
	 */
	public List sprites = new ArrayList<>();
	public GameThread2 inputHandler;
	/**
	 * One Paint shared by every text and rectangle on the frame; each block sets its own colour,
	 * alignment, size and alpha because settings carry over from the block before, until onDraw
	 * calls reset.
	 */
	private final Paint textPaint = new Paint();
	/**
	 * Holds the last character drawn in the solution grid of drawHud.
	 */
	String lastChar;

	/**
	 * Pause overlay drawn when inputMode is 4: a faint white wash over the whole screen, a dark
	 * box over the board area, then one page picked by xStep (1 stats, 2 leaderboard, 3 solution),
	 * which onTouchEvent cycles. Page 3 only shows in hardMode; otherwise xStep is set back to 1
	 * for this and later frames.
	 */
	private void drawHud(Canvas canvas) {
		if (GameHolder.GameConfig.inputMode == 4) {
			// -1 is opaque white; alpha 50 of 255 leaves a light wash.
			this.textPaint.setColor(-1);
			this.textPaint.setAlpha(50);
			// minimumSize and nightMode are the canvas width and height after getCanvasXY, so this
			// covers the whole screen.
			canvas.drawRect(0.0F, 0.0F, GameHolder.GameConfig.minimumSize, GameHolder.GameConfig.nightMode, this.textPaint);
			this.textPaint.setColor(-16777216);
			this.textPaint.setAlpha(200);
			// Left edge of the side panel, 1.5 xScale from the right; the same value is panelX in
			// onDraw and onTouchEvent.
			float panelRight = GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.xScale * 1.5F;
			// The box spans the board rows: from the 30 * wipeSpeed top strip down puzzleCols rows
			// of yScale, inset by margin on every side. onTouchEvent tests taps against these same
			// bounds to change page.
			float margin = GameHolder.GameConfig.wipeSpeed * 10.0F;
			float top = GameHolder.GameConfig.wipeSpeed * 30.0F;
			float bottom = GameHolder.GameConfig.puzzleCols * GameHolder.GameConfig.yScale + top;
			float boxLeft = margin + 0.0F;
			float boxRight = panelRight - margin;
			canvas.drawRect(boxLeft, top + margin, boxRight, bottom - margin, this.textPaint);
			this.textPaint.setAlpha(255);
			// Right edge for right-aligned score text. With wipeSpeed 1, margin 10 and boxLeft 10:
			// boxRight is panelRight - 10, so scoreX = panelRight - 10 - 10 - 10 - 60 = panelRight
			// - 90.
			float scoreX = boxRight - boxLeft - margin - GameHolder.GameConfig.wipeSpeed * 60.0F;
			if (GameHolder.GameConfig.xStep == 1) {
				this.textPaint.setTextAlign(Paint.Align.LEFT);
				this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
				this.textPaint.setAntiAlias(true);
				this.textPaint.setColor(-1);
				this.textPaint.setTextSize(GameHolder.GameConfig.wipeSpeed * 25.0F);
				// First baseline sits indent plus one text height below the top strip; rows are 28
				// units apart for 25-unit text. With wipeSpeed 1: x 30, first baseline 30 + 30 +
				// 25 = 85, then 113, 141 and so on.
				float indent = GameHolder.GameConfig.wipeSpeed * 10.0F * 3.0F;
				float textX = indent + 0.0F;
				float lineY = GameHolder.GameConfig.wipeSpeed * 30.0F + indent + GameHolder.GameConfig.wipeSpeed * 25.0F;
				float lineHeight = GameHolder.GameConfig.wipeSpeed * 28.0F;
				canvas.drawText("Jugador: " + GameHolder.GameConfig.pendingText, textX, lineY, this.textPaint);
				lineY += lineHeight;
				// cellIndex 4 to 1 maps to the four labels; any other value gives an empty label,
				// but the number is still printed in brackets.
				int level = GameHolder.GameConfig.cellIndex;
				String levelName;
				if (level == 4) {
					levelName = "Fácil";
				} else if (level == 3) {
					levelName = "Normal";
				} else if (level == 2) {
					levelName = "Difícil";
				} else if (level == 1) {
					levelName = "Muy difícil";
				} else {
					levelName = "";
				}
				canvas.drawText("Nivel de dificultad: " + levelName + " (" + GameHolder.GameConfig.cellIndex + ")", textX, lineY, this.textPaint);
				lineY += lineHeight;
				// Words formed is the sum of gapIndex and keyIndex.
				canvas.drawText("Número de palabras formadas: " + (GameHolder.GameConfig.gapIndex + GameHolder.GameConfig.keyIndex), textX, lineY, this.textPaint);
				lineY += lineHeight;
				canvas.drawText("Número de movimientos: " + GameHolder.GameConfig.delayFrames, textX, lineY, this.textPaint);
				lineY += lineHeight;
				canvas.drawText("Núm. movimientos tablero actual: " + GameHolder.GameConfig.itemCount, textX, lineY, this.textPaint);
				lineY += lineHeight;
				canvas.drawText("Tableros resueltos: " + GameHolder.GameConfig.emptyCells, textX, lineY, this.textPaint);
				lineY += lineHeight;
				canvas.drawText("Tableros resueltos mín. movimientos: " + GameHolder.GameConfig.firstRow, textX, lineY, this.textPaint);
				lineY += lineHeight;
				canvas.drawText("Número de 'pasar' usados: " + GameHolder.GameConfig.zeroIndex, textX, lineY, this.textPaint);
				lineY += lineHeight;
				// killTime in ms is split into hours, minutes and seconds; each ("0" +
				// n).substring(length - 2) keeps the last two digits, so 5 gives "05" and 42 gives
				// "42".
				long playTime = GameHolder.GameConfig.killTime;
				long totalSeconds = playTime / 1000L;
				int hours = (int) (totalSeconds / 3600L);
				int minutes = (int) (totalSeconds / 60L % 60L);
				int seconds = (int) (totalSeconds % 60L);
				// The under-an-hour check below also covers times under a minute, so any time
				// below one hour prints as mm:ss: 75 000 ms is 75 s, giving "01:15". From one hour
				// on it is h:mm:ss: 3 725 000 ms gives "1:02:05".
				String duration = playTime < 60000L ? ("0" + seconds).substring(("0" + seconds).length() - 2) : "";
				if (playTime < 3600000L) {
					duration = ("0" + minutes).substring(("0" + minutes).length() - 2) + ":"
							+ ("0" + seconds).substring(("0" + seconds).length() - 2);
				}
				canvas.drawText("Duración de la partida: " + (playTime >= 3600000L
						? hours + ":" + ("0" + minutes).substring(("0" + minutes).length() - 2) + ":"
						+ ("0" + seconds).substring(("0" + seconds).length() - 2) : duration), textX, lineY, this.textPaint);
			}

			// Leaderboard page for the current difficulty: boardStrings[cellIndex - 1][pos] is one
			// stored entry, with [1] the name and [4] the score as a decimal string, which
			// Integer.parseInt must accept.
			if (GameHolder.GameConfig.xStep == 2) {
				this.textPaint.setTextAlign(Paint.Align.LEFT);
				this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
				this.textPaint.setAntiAlias(true);
				this.textPaint.setColor(-1);
				this.textPaint.setTextSize(GameHolder.GameConfig.wipeSpeed * 25.0F);
				float indent = GameHolder.GameConfig.wipeSpeed * 10.0F * 3.0F;
				float textX = indent + 0.0F;
				float lineY = GameHolder.GameConfig.wipeSpeed * 30.0F + indent + GameHolder.GameConfig.wipeSpeed * 25.0F;
				float lineHeight = GameHolder.GameConfig.wipeSpeed * 28.0F;
				canvas.drawText("Posición actual mejores puntuaciones:", textX, lineY, this.textPaint);
				lineY = lineY + lineHeight + lineHeight;
				// Current score, the same rounded sum the side panel shows.
				int score = Math.round(GameHolder.GameConfig.rotationAngle + GameHolder.GameConfig.jitterAmount);
				int rank = 0;
				int lastFilled = 0;
				// rank becomes the first position whose stored score the player beats, 0 if none;
				// lastFilled becomes the highest position with a positive score. Both scan
				// positions 1 to alertLimit.
				for (int pos = 1; pos <= GameHolder.GameConfig.alertLimit; pos++) {
					if (score > Integer.parseInt(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4]) && rank == 0) {
						rank = pos;
					}
					if (Integer.parseInt(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4]) > 0) {
						lastFilled = pos;
					}
				}
				// With both zoomLocked and hardMode set, rank drops by one (4 becomes 3), and a
				// rank of 1 becomes 0, which leads to the rank == 0 listing below.
				if (GameHolder.GameConfig.zoomLocked && GameHolder.GameConfig.hardMode && rank > 0) {
					rank--;
				}
				if (rank > 0) {
					// At rank 10 or lower the nine entries just above the player are listed, then
					// the player line; rank 12 shows stored 3º to 11º and then the player as 12º.
					if (rank >= 10) {
						int pos = rank - 9;
						int last = rank - 1;
						this.textPaint.setColor(-1);
						for (; pos <= last; pos++) {
							// In hardMode rows are white, except the row just above the player,
							// which is green (-16711936) when neither zoomLocked nor tickFlag is
							// set.
							if (GameHolder.GameConfig.hardMode) {
								this.textPaint.setColor(-1);
								if (pos == last && !GameHolder.GameConfig.zoomLocked && !GameHolder.GameConfig.tickFlag) {
									this.textPaint.setColor(-16711936);
								}
							}
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(pos + "º", textX + GameHolder.GameConfig.wipeSpeed * 40.0F, lineY, this.textPaint);
							// A stored score of "0" marks an empty slot, so only its position and
							// 0 are shown, without a name.
							if (!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4].equals("0")) {
								this.textPaint.setTextAlign(Paint.Align.LEFT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][1], GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
							}
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4], scoreX, lineY, this.textPaint);
							lineY += lineHeight;
						}
						// Player line colour: outside hardMode green unless tickFlag, then red
						// (-65536); in hardMode green only when zoomLocked.
						if (!GameHolder.GameConfig.hardMode) {
							if (!GameHolder.GameConfig.tickFlag) {
								this.textPaint.setColor(-16711936);
							} else {
								this.textPaint.setColor(-65536);
							}
						} else if (GameHolder.GameConfig.zoomLocked) {
							this.textPaint.setColor(-16711936);
						} else {
							this.textPaint.setColor(-65536);
						}
						// The position label is left out when the score is 0 or below; the name
						// and score are still drawn.
						if (score > 0) {
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(rank + "º", GameHolder.GameConfig.wipeSpeed * 40.0F + textX, lineY, this.textPaint);
						}
						this.textPaint.setTextAlign(Paint.Align.LEFT);
						canvas.drawText(GameHolder.GameConfig.pendingText, GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
						this.textPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText("" + score, scoreX, lineY, this.textPaint);
					} else {
						int last = rank - 1;
						this.textPaint.setColor(-1);
						for (int pos = 1; pos <= last; pos++) {
							if (GameHolder.GameConfig.hardMode) {
								this.textPaint.setColor(-1);
								if (pos == last && !GameHolder.GameConfig.zoomLocked && !GameHolder.GameConfig.tickFlag) {
									this.textPaint.setColor(-16711936);
								}
							}
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(pos + "º", textX + GameHolder.GameConfig.wipeSpeed * 40.0F, lineY, this.textPaint);
							if (!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4].equals("0")) {
								this.textPaint.setTextAlign(Paint.Align.LEFT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][1], GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
							}
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4], scoreX, lineY, this.textPaint);
							lineY += lineHeight;
						}
						if (!GameHolder.GameConfig.hardMode) {
							if (!GameHolder.GameConfig.tickFlag) {
								this.textPaint.setColor(-16711936);
							} else {
								this.textPaint.setColor(-65536);
							}
						} else if (GameHolder.GameConfig.zoomLocked) {
							this.textPaint.setColor(-16711936);
						} else {
							this.textPaint.setColor(-65536);
						}
						if (score > 0) {
							this.textPaint.setTextAlign(Paint.Align.RIGHT);
							canvas.drawText(rank + "º", GameHolder.GameConfig.wipeSpeed * 40.0F + textX, lineY, this.textPaint);
						}
						this.textPaint.setTextAlign(Paint.Align.LEFT);
						canvas.drawText(GameHolder.GameConfig.pendingText, GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
						this.textPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText("" + score, scoreX, lineY, this.textPaint);
						lineY += lineHeight;
						int pos;
						int end;
						int shift;
						// Entries below the player: with hardMode and zoomLocked they keep their
						// stored numbers from rank + 1 to 10; otherwise stored rank to 9 are each
						// shown one place lower (shift 1), as the player has pushed them down.
						// With rank 3, stored 3º to 9º print as 4º to 10º; empty slots are
						// skipped.
						if (GameHolder.GameConfig.hardMode && GameHolder.GameConfig.zoomLocked) {
							pos = rank + 1;
							end = 10;
							shift = 0;
						} else {
							pos = rank;
							end = 9;
							shift = 1;
						}
						this.textPaint.setColor(-1);
						for (; pos <= end; pos++) {
							if (!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4].equals("0")) {
								this.textPaint.setTextAlign(Paint.Align.RIGHT);
								canvas.drawText(pos + shift + "º", GameHolder.GameConfig.wipeSpeed * 40.0F + textX, lineY, this.textPaint);
								if (!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4].equals("0")) {
									this.textPaint.setTextAlign(Paint.Align.LEFT);
									canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][1], GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
								}
								this.textPaint.setTextAlign(Paint.Align.RIGHT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4], scoreX, lineY, this.textPaint);
								lineY += lineHeight;
							}
						}
					}
				}
				// The player beats no stored entry: the last filled entries, at most nine ending
				// at lastFilled, are listed, then the player without a position. lastFilled 15
				// lists 7º to 15º; lastFilled 4 lists 1º to 4º.
				if (rank == 0) {
					int pos;
					if (lastFilled >= 9) {
						pos = lastFilled - 8;
					} else {
						pos = 1;
					}
					this.textPaint.setColor(-1);
					for (; pos <= lastFilled; pos++) {
						this.textPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText(pos + "º", GameHolder.GameConfig.wipeSpeed * 40.0F + textX, lineY, this.textPaint);
						if (!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4].equals("0")) {
							this.textPaint.setTextAlign(Paint.Align.LEFT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][1], GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
						}
						this.textPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][pos][4], scoreX, lineY, this.textPaint);
						lineY += lineHeight;
					}
					if (GameHolder.GameConfig.tickFlag) {
						this.textPaint.setColor(-65536);
					} else {
						this.textPaint.setColor(-16711936);
					}
					this.textPaint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(GameHolder.GameConfig.pendingText, GameHolder.GameConfig.wipeSpeed * 120.0F, lineY, this.textPaint);
					this.textPaint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText("" + score, scoreX, lineY, this.textPaint);
				}
			}

			// The solution page is only reachable in hardMode; elsewhere a page value of 3 wraps
			// back to the stats page.
			if (!GameHolder.GameConfig.hardMode && GameHolder.GameConfig.xStep == 3) {
				GameHolder.GameConfig.xStep = 1;
			}

			// Solution page: the five solution words on a 5 × 5 letter grid, a word on the row
			// named by its quotaCounts entry.
			if (GameHolder.GameConfig.xStep == 3) {
				float solutionTop = GameHolder.GameConfig.wipeSpeed * 30.0F;
				float solutionBottom = GameHolder.GameConfig.puzzleCols * GameHolder.GameConfig.yScale + solutionTop;
				this.textPaint.setTextAlign(Paint.Align.LEFT);
				this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
				this.textPaint.setAntiAlias(true);
				this.textPaint.setColor(-1);
				this.textPaint.setTextSize(GameHolder.GameConfig.wipeSpeed * 25.0F);
				float indent = GameHolder.GameConfig.wipeSpeed * 10.0F * 3.0F;
				canvas.drawText("SOLUCIÓN:", indent + 0.0F, indent + solutionTop + GameHolder.GameConfig.wipeSpeed * 25.0F, this.textPaint);
				// Grid cells are 0.75 tileSize; gridX centres four cell widths in the half-panel
				// width. With panelRight 700 and tileSize 80: cell 60, gridX = 350 - 120 = 230.
				float cell = GameHolder.GameConfig.tileSize * 0.75F;
				int gridX = (int) ((panelRight - 0.0F) / 2.0F - 2.0 * cell);
				int gridY = (int) ((solutionBottom - solutionTop) / 2.0F - cell * 1.5);
				this.textPaint.setTextSize(GameHolder.GameConfig.wipeSpeed * 40.0F);
				// For each cell the candidate word whose quotaCounts equals the row is sought; if
				// several match, the highest number wins, and a row with no match stays empty.
				// Each valueNames entry used must have at least 5 characters, or substring throws.
				for (int column = 1; column <= 5; column++) {
					for (int row = 1; row <= 5; row++) {
						// find the word that belongs on this row
						int word = 0;
						for (int candidate = 1; candidate <= 5; candidate++) {
							if (GameHolder.GameConfig.quotaCounts[candidate] == row) {
								word = candidate;
							}
						}
						if (word > 0) {
							String solution = GameHolder.GameConfig.valueNames[word];
							int charIndex = column - 1;
							canvas.drawText(this.lastChar = solution.substring(charIndex, column), charIndex * cell + gridX, (row - 1) * cell + gridY, this.textPaint);
						}
					}
				}
			}
		}
	}

	/**
	 * Called after every counted swap, with itemCount already increased: jitterAmount loses the
	 * move count of the current board and stops at 0. From 10, moves 3, 4 and 5 give 7, 3, then -2
	 * clamped to 0, so each move costs more than the one before.
	 */
	private void applyPenalty() {
		// Esto solo se llama cuando hay movimiento válido
		if (GameHolder.GameConfig.jitterAmount > 0.0F) {
			GameHolder.GameConfig.jitterAmount -= (float) GameHolder.GameConfig.itemCount;
		}
		if (GameHolder.GameConfig.jitterAmount < 0.0F) {
			GameHolder.GameConfig.jitterAmount = 0.0F;
		}
	}

	/**
	 * Decodes one drawable and scales it to the size its kind needs, wrapped in a Sprite bound to
	 * this view.
	 */
	private GameHolder.Sprite loadSprite(int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resId);

		// wipeSpeed scales every size to a 480-pixel short side: lineOffset 960 gives 2.
		GameHolder.GameConfig.wipeSpeed = (float)GameHolder.GameConfig.lineOffset / 480.0F;
		// Letter tiles are 72 × 80 at wipeSpeed 1 for 5 columns, shrinking as puzzleCols grows;
		// lineOffset 960 and 5 columns give 144 × 160 pixels.
		float width = (72.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F) * GameHolder.GameConfig.wipeSpeed;
		float height = (80.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F) * GameHolder.GameConfig.wipeSpeed;
		// The clock icon has a fixed 32 × 32 size, not tied to the column count.
		if (resId == R.drawable.reloj) {
			width = GameHolder.GameConfig.wipeSpeed * 32.0F;
			height = GameHolder.GameConfig.wipeSpeed * 32.0F;
		}

		// The tile border is 4 units wider and taller than a letter tile, so it frames the letter
		// drawn beneath it at the same corner.
		if (resId == R.drawable.borde) {
			width = (76.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F) * GameHolder.GameConfig.wipeSpeed;
			height = (84.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F) * GameHolder.GameConfig.wipeSpeed;
		}

		if (resId == R.drawable.borde2) {
			width = GameHolder.GameConfig.wipeSpeed * 76.0F;
			height = GameHolder.GameConfig.wipeSpeed * 84.0F;
		}

		// Panel buttons and their border use fixed sizes that do not depend on puzzleCols, since
		// the side panel does not change with the board.
		if (resId == R.drawable.undo || resId == R.drawable.reset || resId == R.drawable.bomb || resId == R.drawable.refresh || resId == R.drawable.pause || resId == R.drawable.resume || resId == R.drawable.next) {
			width = GameHolder.GameConfig.wipeSpeed * 72.0F;
			height = GameHolder.GameConfig.wipeSpeed * 80.0F;
		}

		// The final true turns on bilinear filtering; sizes round to the nearest pixel.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
		return new GameHolder.Sprite(this, scaled);
	}

	/**
	 * Rebuilds the sprite list, then derives the layout metrics the rest of the view uses.
	 * Clearing first keeps indexes from 0 on a reload, and the add order below is the index
	 * contract onDraw depends on.
	 */
	private void loadSprites() {
		try {
			this.sprites.clear();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Indexes 0 and 1 are the two blank tiles; the letters that follow sit at the same index
		// as their character in letterAlphabet, with the doubled letters and Ñ as their own
		// entries.
		this.sprites.add(this.loadSprite(R.drawable.blank1));
		this.sprites.add(this.loadSprite(R.drawable.blank2));
		this.sprites.add(this.loadSprite(R.drawable.a));
		this.sprites.add(this.loadSprite(R.drawable.b));
		this.sprites.add(this.loadSprite(R.drawable.c));
		this.sprites.add(this.loadSprite(R.drawable.d));
		this.sprites.add(this.loadSprite(R.drawable.e));
		this.sprites.add(this.loadSprite(R.drawable.f));
		this.sprites.add(this.loadSprite(R.drawable.g));
		this.sprites.add(this.loadSprite(R.drawable.h));
		this.sprites.add(this.loadSprite(R.drawable.i));
		this.sprites.add(this.loadSprite(R.drawable.j));
		this.sprites.add(this.loadSprite(R.drawable.k));
		this.sprites.add(this.loadSprite(R.drawable.l));
		this.sprites.add(this.loadSprite(R.drawable.ll));
		this.sprites.add(this.loadSprite(R.drawable.m));
		this.sprites.add(this.loadSprite(R.drawable.n));
		this.sprites.add(this.loadSprite(R.drawable.ene));
		this.sprites.add(this.loadSprite(R.drawable.o));
		this.sprites.add(this.loadSprite(R.drawable.p));
		this.sprites.add(this.loadSprite(R.drawable.q));
		this.sprites.add(this.loadSprite(R.drawable.r));
		this.sprites.add(this.loadSprite(R.drawable.rr));
		this.sprites.add(this.loadSprite(R.drawable.s));
		this.sprites.add(this.loadSprite(R.drawable.t));
		this.sprites.add(this.loadSprite(R.drawable.u));
		this.sprites.add(this.loadSprite(R.drawable.v));
		this.sprites.add(this.loadSprite(R.drawable.w));
		this.sprites.add(this.loadSprite(R.drawable.x));
		this.sprites.add(this.loadSprite(R.drawable.y));
		this.sprites.add(this.loadSprite(R.drawable.z));
		// Index 31 is the tile border drawn over every tile; 32 to 39 hold the eight arrow images
		// and 40 the clock.
		this.sprites.add(this.loadSprite(R.drawable.borde));
		this.sprites.add(this.loadSprite(R.drawable.flecha1));
		this.sprites.add(this.loadSprite(R.drawable.flecha2));
		this.sprites.add(this.loadSprite(R.drawable.flecha3));
		this.sprites.add(this.loadSprite(R.drawable.flecha4));
		this.sprites.add(this.loadSprite(R.drawable.flecha5));
		this.sprites.add(this.loadSprite(R.drawable.flecha6));
		this.sprites.add(this.loadSprite(R.drawable.flecha7));
		this.sprites.add(this.loadSprite(R.drawable.flecha8));
		this.sprites.add(this.loadSprite(R.drawable.reloj));
		// Highlighted letters start at 41, exactly 39 after their plain tile, which is why onDraw
		// adds 39 to a letter index.
		this.sprites.add(this.loadSprite(R.drawable.a2));
		this.sprites.add(this.loadSprite(R.drawable.b2));
		this.sprites.add(this.loadSprite(R.drawable.c2));
		this.sprites.add(this.loadSprite(R.drawable.d2));
		this.sprites.add(this.loadSprite(R.drawable.e2));
		this.sprites.add(this.loadSprite(R.drawable.f2));
		this.sprites.add(this.loadSprite(R.drawable.g2));
		this.sprites.add(this.loadSprite(R.drawable.h2));
		this.sprites.add(this.loadSprite(R.drawable.i2));
		this.sprites.add(this.loadSprite(R.drawable.j2));
		this.sprites.add(this.loadSprite(R.drawable.k2));
		this.sprites.add(this.loadSprite(R.drawable.l2));
		this.sprites.add(this.loadSprite(R.drawable.ll2));
		this.sprites.add(this.loadSprite(R.drawable.m2));
		this.sprites.add(this.loadSprite(R.drawable.n2));
		this.sprites.add(this.loadSprite(R.drawable.ene2));
		this.sprites.add(this.loadSprite(R.drawable.o2));
		this.sprites.add(this.loadSprite(R.drawable.p2));
		this.sprites.add(this.loadSprite(R.drawable.q2));
		this.sprites.add(this.loadSprite(R.drawable.r2));
		this.sprites.add(this.loadSprite(R.drawable.rr2));
		this.sprites.add(this.loadSprite(R.drawable.s2));
		this.sprites.add(this.loadSprite(R.drawable.t2));
		this.sprites.add(this.loadSprite(R.drawable.u2));
		this.sprites.add(this.loadSprite(R.drawable.v2));
		this.sprites.add(this.loadSprite(R.drawable.w2));
		this.sprites.add(this.loadSprite(R.drawable.x2));
		this.sprites.add(this.loadSprite(R.drawable.y2));
		this.sprites.add(this.loadSprite(R.drawable.z2));
		// Indexes 70 to 83 are the buttons, score-bonus images and border: 78 pause, 79 resume, 82
		// button border, 83 next.
		this.sprites.add(this.loadSprite(R.drawable.undo));
		this.sprites.add(this.loadSprite(R.drawable.reset));
		this.sprites.add(this.loadSprite(R.drawable.x2l));
		this.sprites.add(this.loadSprite(R.drawable.x3l));
		this.sprites.add(this.loadSprite(R.drawable.x2p));
		this.sprites.add(this.loadSprite(R.drawable.x3p));
		this.sprites.add(this.loadSprite(R.drawable.bomb));
		this.sprites.add(this.loadSprite(R.drawable.refresh));
		this.sprites.add(this.loadSprite(R.drawable.pause));
		this.sprites.add(this.loadSprite(R.drawable.resume));
		this.sprites.add(this.loadSprite(R.drawable.joker));
		this.sprites.add(this.loadSprite(R.drawable.joker2));
		this.sprites.add(this.loadSprite(R.drawable.borde2));
		this.sprites.add(this.loadSprite(R.drawable.next));
		// Board metrics scale with column count, panel metrics only with screen size. With
		// wipeSpeed 2 and 5 columns: tileSize 148 (column pitch), uiScale 164 (row pitch), xScale
		// 148, yScale 164; a 144-pixel tile on a 148 pitch leaves a 4-pixel gap.
		GameHolder.GameConfig.wipeSpeed = (float)GameHolder.GameConfig.lineOffset / 480.0F;
		GameHolder.GameConfig.tileSize = Math.round(GameHolder.GameConfig.wipeSpeed * 74.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F);
		GameHolder.GameConfig.uiScale = Math.round(GameHolder.GameConfig.wipeSpeed * 82.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F);
		GameHolder.GameConfig.xScale = Math.round(GameHolder.GameConfig.wipeSpeed * 74.0F);
		GameHolder.GameConfig.yScale = Math.round(GameHolder.GameConfig.wipeSpeed * 82.0F);
		// The tiled background drawable and the stats-bar bitmap are decoded once and kept across
		// reloads; only the drawable's bounds are refreshed to the current screen size.
		if (GameHolder.GameConfig.overlayDrawable == null) {
			GameHolder.GameConfig.overlayDrawable = new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.tile));
		}

		GameHolder.GameConfig.overlayDrawable.setBounds(0, 0, GameHolder.GameConfig.minimumSize, GameHolder.GameConfig.nightMode);
		GameHolder.GameConfig.overlayDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// zoomFactor, 2 units, is the offset onDraw uses to draw a pressed button shifted.
		GameHolder.GameConfig.velocityX = Math.round(GameHolder.GameConfig.wipeSpeed * 2.0F / (float)GameHolder.GameConfig.puzzleCols * 5.0F);
		GameHolder.GameConfig.zoomFactor = Math.round(GameHolder.GameConfig.wipeSpeed * 2.0F);
		// This bitmap is drawn scaled each frame as the countdown bar.
		if (GameHolder.GameConfig.patternBitmap == null) {
			GameHolder.GameConfig.patternBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.barrastats);
		}
	}
	
	/**
	 * The constructor creates the GameThread2 for this view and registers a GameSurfaceCallback2
	 * on the surface holder.
	 */
	public BoardView(Context activity) {
		super(activity);
		this.inputHandler = new GameThread2(this);
		this.holder = this.getHolder();
		this.holder.addCallback(new GameSurfaceCallback2(this));
	}

	/**
	 * The context must be an AppCompatActivity for the cast, or a ClassCastException is thrown.
	 * Display size is clamped to the view's size, which is 0 before layout.
	 */
	public void getCanvasXY() {
		DisplayMetrics metrics = new DisplayMetrics();
		((AppCompatActivity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		GameHolder.GameConfig.minimumSize = metrics.widthPixels;
		GameHolder.GameConfig.nightMode = metrics.heightPixels;
		if (GameHolder.GameConfig.minimumSize > this.getWidth()) {
			GameHolder.GameConfig.minimumSize = this.getWidth();
		}

		if (GameHolder.GameConfig.nightMode > this.getHeight()) {
			GameHolder.GameConfig.nightMode = this.getHeight();
		}

		// lineOffset is the short side. When the width is the short side the two values are
		// swapped, so minimumSize always ends as the long side and nightMode as the short one: a
		// 1080 × 2000 view becomes 2000 × 1080, a 2000 × 1080 view stays as is.
		GameHolder.GameConfig.lineOffset = Math.min(GameHolder.GameConfig.minimumSize, GameHolder.GameConfig.nightMode);
		if (GameHolder.GameConfig.minimumSize == GameHolder.GameConfig.lineOffset) {
			GameHolder.GameConfig.minimumSize = GameHolder.GameConfig.nightMode;
			GameHolder.GameConfig.nightMode = GameHolder.GameConfig.lineOffset;
		}

	}

	/**
	 * Draws one whole frame and also advances the countdown, so game time only moves while frames
	 * are drawn. tipShown is true from the start of the frame until its end.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		GameHolder.GameConfig.tipShown = true;
		// The position of each character in this string is its sprite index; doubled letters use
		// the lowercase forms, and the first two characters are not letters.
		if (GameHolder.GameConfig.letterAlphabet == null) {
			GameHolder.GameConfig.letterAlphabet = "01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ";
		}

		// A reload is forced by keepScreenOn, and the flag is cleared so it happens once.
		if (GameHolder.GameConfig.keepScreenOn || this.sprites.size() == 0) {
			this.loadSprites();
			GameHolder.GameConfig.keepScreenOn = false;
		}

		try {
			canvas.drawColor(-16777216);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The brown resource colour covers the whole canvas before anything else is drawn.
		canvas.drawColor(this.getResources().getColor(R.color.fondomarron));
		// Centres five tile columns plus a 1.5-tile panel gap horizontally: minimumSize 2000 and
		// tileSize 148 give (2000 - 222 - 740) / 2 = 519.
		float boardLeft = (GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.tileSize * 1.5F - GameHolder.GameConfig.tileSize * 5.0F) / 2.0F;
		// Centres five rows under the 30-unit top strip, and every row is then drawn 30 *
		// wipeSpeed lower. nightMode 1080, wipeSpeed 2 and uiScale 164 give boardTop (1080 - 60 -
		// 820) / 2 = 100, so row 1 sits at y 160.
		float boardTop = (GameHolder.GameConfig.nightMode - GameHolder.GameConfig.wipeSpeed * 30.0F - GameHolder.GameConfig.uiScale * 5.0F) / 2.0F;
		// While paused outside hardMode, letters are hidden: each cell shows one of two blank
		// tiles and its border.
		if (GameHolder.GameConfig.jokerOn && !GameHolder.GameConfig.hardMode) {
			// paused: only blank tiles are shown
			for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
				for (int row = 1; row <= GameHolder.GameConfig.puzzleCols; row++) {
					// hintTable is indexed [column][row], both counted from 1.
					String letter = GameHolder.GameConfig.hintTable[column][row];
					if (letter.equals("LL")) {
						letter = "l";
					}
					if (letter.equals("RR")) {
						letter = "r";
					}
					// Characters before index 15 (up to the second L form) get blank 0, later ones
					// blank 1; a character not in the string gives -1 and so blank 0.
					int blank = GameHolder.GameConfig.letterAlphabet.indexOf(letter) < 15 ? 0 : 1;
					GameHolder.Sprite sprite = (GameHolder.Sprite) this.sprites.get(blank);
					float columnOffset = column - 1;
					float rowOffset = row - 1;
					sprite.draw(canvas, Math.round(GameHolder.GameConfig.tileSize * columnOffset + boardLeft),
							Math.round(GameHolder.GameConfig.uiScale * rowOffset + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
					// sprite 31 is the tile border
					((GameHolder.Sprite) this.sprites.get(31)).draw(canvas,
							Math.round(columnOffset * GameHolder.GameConfig.tileSize + boardLeft),
							Math.round(rowOffset * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
				}
			}
		} else {
			// Normal drawing: cells whose character is found past index 1 get their letter tile
			// and border; other cells are left empty.
			if (!GameHolder.GameConfig.resetFlag) {
				for (int row = 1; row <= GameHolder.GameConfig.puzzleCols; row++) {
					for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
						String letter = GameHolder.GameConfig.hintTable[column][row];
						int letterIndex = GameHolder.GameConfig.letterAlphabet.indexOf(letter);
						if (letterIndex > 1 && letterIndex < 80) {
							try {
								GameHolder.Sprite sprite = (GameHolder.Sprite) this.sprites.get(letterIndex);
								float columnOffset = column - 1;
								float rowOffset = row - 1;
								sprite.draw(canvas, Math.round(GameHolder.GameConfig.tileSize * columnOffset + boardLeft),
										Math.round(GameHolder.GameConfig.uiScale * rowOffset + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
								((GameHolder.Sprite) this.sprites.get(31)).draw(canvas,
										Math.round(columnOffset * GameHolder.GameConfig.tileSize + boardLeft),
										Math.round(rowOffset * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}

					// highlighted letters sit 39 entries after the plain ones
					if (GameHolder.GameConfig.noHintFlags[row] && GameHolder.GameConfig.gameMode != 5) {
						for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
							String letter = GameHolder.GameConfig.hintTable[column][row];
							int letterIndex = GameHolder.GameConfig.letterAlphabet.indexOf(letter);
							((GameHolder.Sprite) this.sprites.get(letterIndex + 39)).draw(canvas,
									Math.round((column - 1) * GameHolder.GameConfig.tileSize + boardLeft),
									Math.round((row - 1) * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
						}
					}

					if (GameHolder.GameConfig.noHintFlags[row]
							&& GameHolder.GameConfig.gameMode == 5
							&& System.currentTimeMillis() % 200L > 100L) {
						for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
							String letter = GameHolder.GameConfig.hintTable[column][row];
							int letterIndex = GameHolder.GameConfig.letterAlphabet.indexOf(letter);
							((GameHolder.Sprite) this.sprites.get(letterIndex + 39)).draw(canvas,
									Math.round((column - 1) * GameHolder.GameConfig.tileSize + boardLeft),
									Math.round((row - 1) * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
						}
					}
				}
			}

			// During a drag every cell but the dragged one is drawn in place, and flagged rows are
			// highlighted without blinking.
			if (GameHolder.GameConfig.resetFlag) {
				for (int row = 1; row <= GameHolder.GameConfig.puzzleCols; row++) {
					for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
						if (column != GameHolder.GameConfig.gapSize || row != GameHolder.GameConfig.hiddenCount) {
							String letter = GameHolder.GameConfig.hintTable[column][row];
							int letterIndex = GameHolder.GameConfig.letterAlphabet.indexOf(letter);
							if (letterIndex > 1 && letterIndex < 80) {
								try {
									GameHolder.Sprite sprite = (GameHolder.Sprite) this.sprites.get(letterIndex);
									float columnOffset = column - 1;
									float rowOffset = row - 1;
									sprite.draw(canvas, Math.round(GameHolder.GameConfig.tileSize * columnOffset + boardLeft),
											Math.round(GameHolder.GameConfig.uiScale * rowOffset + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
									((GameHolder.Sprite) this.sprites.get(31)).draw(canvas,
											Math.round(columnOffset * GameHolder.GameConfig.tileSize + boardLeft),
											Math.round(rowOffset * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					}

					if (GameHolder.GameConfig.noHintFlags[row]) {
						for (int column = 1; column <= GameHolder.GameConfig.puzzleRows; column++) {
							String letter = GameHolder.GameConfig.hintTable[column][row];
							int letterIndex = GameHolder.GameConfig.letterAlphabet.indexOf(letter);
							((GameHolder.Sprite) this.sprites.get(letterIndex + 39)).draw(canvas,
									Math.round((column - 1) * GameHolder.GameConfig.tileSize + boardLeft),
									Math.round((row - 1) * GameHolder.GameConfig.uiScale + GameHolder.GameConfig.wipeSpeed * 30.0F + boardTop), 255);
						}
					}
				}

				// the dragged tile is drawn last, at the finger position
				String dragged = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount];
				int draggedIndex = GameHolder.GameConfig.letterAlphabet.indexOf(dragged);
				if (draggedIndex < 80) {
					draggedIndex = GameHolder.GameConfig.letterAlphabet.indexOf(dragged);
				}

				// kickSpeed tracks the tile centre, so half a tile is taken off to get its left
				// edge; lineSpeed is already its top.
				int dragX = (int) (GameHolder.GameConfig.kickSpeed - GameHolder.GameConfig.tileSize / 2.0F);
				int dragY = (int) GameHolder.GameConfig.lineSpeed;
				if (draggedIndex > 1 && draggedIndex < 80) {
					try {
						((GameHolder.Sprite) this.sprites.get(draggedIndex)).draw(canvas, dragX, dragY, 255);
						((GameHolder.Sprite) this.sprites.get(31)).draw(canvas, dragX, dragY, 255);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		int panelX = (int) (GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.xScale * 1.5F);
		// Fill height grows from 0 to 43 * wipeSpeed over tickDelay ms since startTime, frozen at
		// lastAttemptTime while paused, and is full once vibrateOn is set. With wipeSpeed 2,
		// tickDelay 10 000 and 2 500 ms elapsed: 2 500 * 86 / 10 000 = 21.5, rounded to 22, then
		// clamped to 86.
		int barFill = Math.round(!GameHolder.GameConfig.vibrateOn
				? (GameHolder.GameConfig.jokerOn ? GameHolder.GameConfig.lastAttemptTime : System.currentTimeMillis() - GameHolder.GameConfig.startTime)
				* (GameHolder.GameConfig.wipeSpeed * 43.0F) / GameHolder.GameConfig.tickDelay
				: GameHolder.GameConfig.wipeSpeed * 43.0F);
		int barHeight = barFill > Math.round(GameHolder.GameConfig.wipeSpeed * 43.0F) ? Math.round(GameHolder.GameConfig.wipeSpeed * 43.0F) : barFill;
		float panelLeft = panelX;
		// The bar sits 19 units below the top of the next button, which is drawn at 4.5 yScale -
		// 12 wipeSpeed.
		float barTop = GameHolder.GameConfig.yScale * 4.5F + 19.0F * GameHolder.GameConfig.wipeSpeed - GameHolder.GameConfig.wipeSpeed * 12.0F;
		float barRight = GameHolder.GameConfig.xScale + panelLeft - 2.0F;
		float barBottom = barHeight + barTop;
		float barLeft;
		// When undoEnabled is set the bar moves by zoomFactor and narrows, following the pressed
		// look of the next button.
		if (GameHolder.GameConfig.undoEnabled) {
			float zoom = GameHolder.GameConfig.zoomFactor;
			barLeft = panelLeft + zoom;
			barRight = barRight - zoom - 2.0F;
			barTop += zoom;
			barBottom += zoom;
		} else {
			barLeft = panelLeft;
		}

		// The red background is drawn at full height; the fill is then drawn over it from the top.
		this.textPaint.setColor(-65536);
		canvas.drawRect(barLeft, barTop, barRight, barTop + Math.round(GameHolder.GameConfig.wipeSpeed * 43.0F), this.textPaint);
		// A full bar shows whether moving on is allowed. With score minus xOrigin at least 0 the
		// colour comes from the time left above waitTime: below 10 s a yellow, above 10 s green,
		// negative red. Exactly 0 or exactly 10 000 ms keeps the red set just before. A score
		// below xOrigin is red; a bar still filling is black.
		if (barHeight == Math.round(GameHolder.GameConfig.wipeSpeed * 43.0F)) {
			if (GameHolder.GameConfig.rotationAngle + GameHolder.GameConfig.jitterAmount
					- GameHolder.GameConfig.xOrigin >= 0.0F) {
				long remaining = GameHolder.GameConfig.kickTime - GameHolder.GameConfig.waitTime;
				if (remaining > 0L && remaining < 10000L) {
					this.textPaint.setColor(Color.argb(255, 255, 255, 10));
				}

				if (remaining > 10000L) {
					this.textPaint.setColor(Color.argb(255, 15, 100, 25));
				}

				if (remaining < 0L) {
					this.textPaint.setColor(-65536);
				}
			} else {
				this.textPaint.setColor(-65536);
			}
		} else {
			this.textPaint.setColor(-16777216);
		}

		canvas.drawRect(barLeft, barTop, barRight, barBottom, this.textPaint);
		// Once tickDelay has passed outside a pause, vibrateOn is set, which fills the bar from
		// the next frame and lets onTouchEvent accept the next button.
		if (System.currentTimeMillis() - GameHolder.GameConfig.startTime > GameHolder.GameConfig.tickDelay && !GameHolder.GameConfig.jokerOn) {
			GameHolder.GameConfig.vibrateOn = true;
		}

		// The next button gets its border normally and is drawn shifted by zoomFactor, without
		// border, when undoEnabled is set.
		if (!GameHolder.GameConfig.undoEnabled) {
			((GameHolder.Sprite) this.sprites.get(83)).draw(canvas, panelX,
					(int) Math.round(GameHolder.GameConfig.yScale * 4.5 - GameHolder.GameConfig.wipeSpeed * 12.0), 255);
			((GameHolder.Sprite) this.sprites.get(82)).draw(canvas, panelX,
					(int) Math.round(GameHolder.GameConfig.yScale * 4.5 - GameHolder.GameConfig.wipeSpeed * 12.0), 255);
		} else {
			((GameHolder.Sprite) this.sprites.get(83)).draw(canvas,
					Math.round(GameHolder.GameConfig.zoomFactor + panelLeft),
					(int) Math.round(GameHolder.GameConfig.yScale * 4.5 - GameHolder.GameConfig.wipeSpeed * 12.0
							+ GameHolder.GameConfig.zoomFactor), 255);
		}

		// After a win the five solution words are written right-aligned left of the board, each
		// word's baseline at the bottom edge of its row.
		if (GameHolder.GameConfig.hasWon) {
			this.textPaint.setColor(-12303292);
			this.textPaint.setAntiAlias(true);
			this.textPaint.setTextSize(GameHolder.GameConfig.lineOffset * 28.0F / 480.0F);
			this.textPaint.setTextAlign(Paint.Align.RIGHT);
			this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);

			for (int line = 1; line <= 5; line++) {
				float rowHeight = GameHolder.GameConfig.uiScale;
				canvas.drawText(GameHolder.GameConfig.valueNames[line], boardLeft - GameHolder.GameConfig.tileSize / 2.0F,
						(line - 1) * rowHeight + boardTop + rowHeight, this.textPaint);
			}
		}

		this.textPaint.setColor(-16777216);
		this.textPaint.setAntiAlias(true);
		// Panel text is 30 units high (lineOffset * 30 / 480); the score sits at 1.5 yScale,
		// minimum moves (offsetX) at 2.25 to 3 yScale and current moves at 3.5 to 4 yScale.
		this.textPaint.setTextSize(GameHolder.GameConfig.lineOffset * 30.0F / 480.0F);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
		float scoreX = GameHolder.GameConfig.xScale / 2.0F + panelLeft;
		float scoreY = Math.round(GameHolder.GameConfig.yScale * 1.5);
		canvas.drawText("" + Math.round(GameHolder.GameConfig.rotationAngle + GameHolder.GameConfig.jitterAmount), scoreX, scoreY, this.textPaint);
		this.textPaint.setColor(-16777216);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(GameHolder.GameConfig.lineOffset * 30.0F / 480.0F);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
		float movesX = GameHolder.GameConfig.xScale / 2.0F + panelLeft;
		canvas.drawText("Movs", movesX, Math.round(GameHolder.GameConfig.yScale * 3.5), this.textPaint);
		float movesY = Math.round(GameHolder.GameConfig.yScale * 4.0F);
		canvas.drawText("" + Math.round(GameHolder.GameConfig.itemCount), movesX, movesY, this.textPaint);

		this.textPaint.setColor(-16777216);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(GameHolder.GameConfig.lineOffset * 30.0F / 480.0F);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
		float minMovesX = GameHolder.GameConfig.xScale / 2.0F + panelLeft;
		canvas.drawText("Mín", minMovesX, Math.round(GameHolder.GameConfig.yScale * 2.25), this.textPaint);
		canvas.drawText("Movs", minMovesX, Math.round(GameHolder.GameConfig.yScale * 2.5), this.textPaint);
		float minMovesY = Math.round(GameHolder.GameConfig.yScale * 3.0F);
		canvas.drawText("" + Math.round(GameHolder.GameConfig.offsetX), minMovesX, minMovesY, this.textPaint);
		// The countdown runs only while inverted is false. Each frame subtracts the time since
		// endTime from kickTime and adds it to killTime. endTime is then moved to now, so each
		// millisecond is counted once. The tick sound plays each time the whole second changes at
		// or below 9.
		if (!GameHolder.GameConfig.inverted) {
			long previousTime = GameHolder.GameConfig.kickTime;
			long previousSeconds = previousTime / 1000L;
			GameHolder.GameConfig.kickTime = previousTime - (System.currentTimeMillis() - GameHolder.GameConfig.endTime);
			GameHolder.GameConfig.killTime += System.currentTimeMillis() - GameHolder.GameConfig.endTime;
			GameHolder.GameConfig.endTime = System.currentTimeMillis();
			long currentSeconds = GameHolder.GameConfig.kickTime / 1000L;
			// Going from 10 020 to 9 980 ms drops the second from 10 to 9 and plays sound 8; going
			// from 300 to -300 ms keeps second 0 on both sides, since integer division truncates
			// toward zero, so nothing plays.
			if (previousSeconds != currentSeconds && currentSeconds <= 9L) {
				GameHolder.SoundPlayer.play(8, 1.0F, true);
			}
		}

		// reset clears the alpha and any earlier text settings before the countdown number.
		this.textPaint.reset();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(GameHolder.GameConfig.wipeSpeed * 20.0F);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
		this.textPaint.setColor(-16777216);
		float timeY = (int) (GameHolder.GameConfig.wipeSpeed * 20.0F);
		float timeX = GameHolder.GameConfig.xScale / 2.0F;
		// Adding 1 before truncating shows whole seconds rounded up while time is positive: 9 500
		// ms shows 10, 1 ms shows 1, -500 ms shows 0. The maxTime cap applies only while
		// rotationAngle is 0.
		int secondsLeft = (int) (GameHolder.GameConfig.kickTime / 1000.0F + 1.0F);
		if (secondsLeft > GameHolder.GameConfig.maxTime && GameHolder.GameConfig.rotationAngle == 0.0F) {
			secondsLeft = (int) GameHolder.GameConfig.maxTime;
		}
		// Negative counts and hardMode both show 0.
		canvas.drawText("" + (secondsLeft < 0 || GameHolder.GameConfig.hardMode ? 0 : secondsLeft), timeX, timeY, this.textPaint);

		long timeLeft = GameHolder.GameConfig.kickTime;
		// The bar spans minimumSize - 3 xScale at 60 s or more and shrinks linearly below, never
		// under 0: with a 1 556-pixel span, 30 s gives 778.
		float timeBarWidth = timeLeft / 1000.0F >= 60.0F
				? GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.xScale * 3.0F
				: Math.max(0.0F, timeLeft / 1000.0F * (GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.xScale * 3.0F) / 60.0F);

		bitmapPaint.setFilterBitmap(true);

		transform.reset();

		// The horizontal scale factor is timeBarWidth itself, so the drawn width is that many
		// times the bitmap's own width; height scales by wipeSpeed, and the bar sits at x xScale,
		// y 3 wipeSpeed.
		transform.postScale(timeBarWidth, GameHolder.GameConfig.wipeSpeed);

		transform.postTranslate(GameHolder.GameConfig.xScale, GameHolder.GameConfig.wipeSpeed * 3.0F);

		canvas.drawBitmap(GameHolder.GameConfig.patternBitmap, transform, this.bitmapPaint);
		// A score prompt floats at screen centre for one second from quarterTime; after that the
		// prompt is cleared, quarterTime is pushed 50 s back and roundOver is reset.
		if (GameHolder.GameConfig.roundOver) {
			long elapsed = System.currentTimeMillis() - GameHolder.GameConfig.quarterTime;
			long duration = 1000;
			if (elapsed < duration) {
				// "+ 0" and "- 0" are never shown; a "+" prompt is white, any other red.
				if (!GameHolder.GameConfig.promptText.equals("+ 0")
						&& !GameHolder.GameConfig.promptText.equals("- 0")) {
					if (GameHolder.GameConfig.promptText.startsWith("+")) {
						this.textPaint.setColor(-1);
					} else {
						this.textPaint.setColor(-65536);
					}

					this.textPaint.setAntiAlias(true);
					this.textPaint.setTextSize(GameHolder.GameConfig.lineOffset * 40.0F / 480.0F);
					// Text grows by 60 units per second on top of 40: at 500 ms growth is 30, so
					// with wipeSpeed 2 the size is 80 + 60 = 140. At 0 ms extraSize is 0 and
					// nothing is drawn.
					float growth = (float) ((System.currentTimeMillis() - GameHolder.GameConfig.quarterTime) * 60L) / 1000;
					int baseSize = GameHolder.GameConfig.lineOffset;
					float extraSize = growth * baseSize / 480.0F;
					this.textPaint.setTextSize(baseSize * 40.0F / 480.0F + extraSize);
					this.textPaint.setTextAlign(Paint.Align.CENTER);
					this.textPaint.setTypeface(GameHolder.GameConfig.fontFace);
					this.textPaint.setAlpha(255);
					// fade out over the last half second
					if (System.currentTimeMillis() > duration + GameHolder.GameConfig.quarterTime - 500L) {
						// Over the last 500 ms alpha falls from 255 toward 0: at 750 ms it is 255
						// - 250 * 255 / 500 = 255 - 127 = 128.
						int alpha = 255 - (int) ((System.currentTimeMillis() - (duration + GameHolder.GameConfig.quarterTime - 500L)) * 255L / 500L);
						int clampedAlpha = alpha > 255 ? 255 : alpha;
						this.textPaint.setAlpha(clampedAlpha);
					}

					float promptX = GameHolder.GameConfig.minimumSize / 2.0F;
					float promptY = GameHolder.GameConfig.nightMode / 2.0F;
					if (extraSize > 0.0F) {
						canvas.drawText(GameHolder.GameConfig.promptText, promptX, promptY, this.textPaint);
					}
				}
			} else {
				// Moving quarterTime 50 s back keeps later frames past the 1-second window if
				// roundOver is set again without a new start time.
				GameHolder.GameConfig.promptText = " ";
				GameHolder.GameConfig.quarterTime = System.currentTimeMillis() - 50000L;
				GameHolder.GameConfig.roundOver = false;
				this.textPaint.setAlpha(255);
			}
		}

		// The pause overlay is drawn last so it covers the board and panel.
		if (GameHolder.GameConfig.jokerOn) {
			this.drawHud(canvas);
		}

		// The top panel button shows pause while running and resume while paused, neither in
		// hardMode. Within 100 ms of a tap it is drawn shifted by zoomFactor without its border,
		// as a press effect.
		if (!GameHolder.GameConfig.jokerOn && !GameHolder.GameConfig.hardMode) {
			if (System.currentTimeMillis() - GameHolder.GameConfig.jingleTime <= 100L) {
				((GameHolder.Sprite) this.sprites.get(78)).draw(canvas, Math.round(panelLeft + GameHolder.GameConfig.zoomFactor),
						Math.round(GameHolder.GameConfig.yScale * 0.0F + GameHolder.GameConfig.zoomFactor), 255);
			} else {
				((GameHolder.Sprite) this.sprites.get(78)).draw(canvas,
						panelX, Math.round(GameHolder.GameConfig.yScale * 0.0F), 255);
				((GameHolder.Sprite) this.sprites.get(82)).draw(canvas,
						panelX, Math.round(GameHolder.GameConfig.yScale * 0.0F), 255);
			}
		} else if (!GameHolder.GameConfig.hardMode) {
			if (System.currentTimeMillis() - GameHolder.GameConfig.jingleTime <= 100L) {
				((GameHolder.Sprite) this.sprites.get(79)).draw(canvas, Math.round(panelLeft + GameHolder.GameConfig.zoomFactor),
						Math.round(GameHolder.GameConfig.yScale * 0.0F + GameHolder.GameConfig.zoomFactor), 255);
			} else {
				((GameHolder.Sprite) this.sprites.get(79)).draw(canvas,
						panelX, Math.round(GameHolder.GameConfig.yScale * 0.0F), 255);
				((GameHolder.Sprite) this.sprites.get(82)).draw(canvas,
						panelX, Math.round(GameHolder.GameConfig.yScale * 0.0F), 255);
			}
		}

		GameHolder.GameConfig.tipShown = false;
	}

	/**
	 * Handles touches only while gameMode is 0 or below and touchLocked is clear. Checks run in
	 * order: pause button, paused overlay, next button, then board drag. Only the path that
	 * reaches the end returns true, so an ACTION_DOWN that starts a drag keeps later move and up
	 * events of that gesture coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction values used below: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE.
		int action = event.getAction();
		if (GameHolder.GameConfig.gameMode <= 0 && !GameHolder.GameConfig.touchLocked) {
			float x = event.getX();
			float y = event.getY();
			float panelX = GameHolder.GameConfig.minimumSize - GameHolder.GameConfig.xScale * 1.5F;
			// The pause button is the top yScale of the panel column; taps are ignored in
			// hardMode, during a drag, or within 200 ms of the last tap.
			if (x > panelX && x < GameHolder.GameConfig.xScale + panelX && y > 0.0F && y < GameHolder.GameConfig.yScale * 1.0F
					&& !GameHolder.GameConfig.hardMode && !GameHolder.GameConfig.resetFlag
					&& System.currentTimeMillis() - GameHolder.GameConfig.jingleTime > 200L) {
				GameHolder.GameConfig.jingleTime = System.currentTimeMillis();
				// Resuming: endTime moves to now so the paused span is not charged to the
				// countdown, and startTime and spanTime are rebuilt from the saved elapsed values
				// so the fill bar resumes where it stopped.
				if (GameHolder.GameConfig.jokerOn) {
					GameHolder.GameConfig.inverted = false;
					GameHolder.GameConfig.jokerOn = false;
					GameHolder.GameConfig.endTime = System.currentTimeMillis();
					GameHolder.GameConfig.startTime = System.currentTimeMillis() - GameHolder.GameConfig.lastAttemptTime;
					GameHolder.GameConfig.spanTime = System.currentTimeMillis() - GameHolder.GameConfig.wonTime;
					((Main)this.getContext()).hidePopupGame();
					((Main)this.getContext()).hideGameButton();
				} else {
					// Pausing sets inverted, which stops the countdown in onDraw, and saves
					// elapsed times for the resume.
					GameHolder.GameConfig.inverted = true;
					GameHolder.GameConfig.lastAttemptTime = System.currentTimeMillis() - GameHolder.GameConfig.startTime;
					GameHolder.GameConfig.wonTime = System.currentTimeMillis() - GameHolder.GameConfig.spanTime;
					((Main)this.getContext()).showPopupGameButton();
				}

				GameHolder.SoundPlayer.play(6, 1.0F, true);
				return false;
			}

			// While paused, a tap first closes an open popup; otherwise a tap inside the overlay
			// box moves to the next page, 1 to 2 to 3 and back to 1, with 100 ms between page
			// changes.
			if (GameHolder.GameConfig.inverted) {
				if (Main.popupGameState == 1) {
					((Main) this.getContext()).hidePopupGame();
					return false;
				}

				float margin = 10.0F * GameHolder.GameConfig.wipeSpeed;
				float top = GameHolder.GameConfig.wipeSpeed * 30.0F;
				float bottom = GameHolder.GameConfig.puzzleCols * GameHolder.GameConfig.yScale + top;
				if (x > margin + 0.0F && x < panelX - margin && y > top + margin && y < bottom - margin
						&& System.currentTimeMillis() - GameHolder.GameConfig.yStartTime > 100L) {
					GameHolder.GameConfig.xStep++;
					GameHolder.GameConfig.yStartTime = System.currentTimeMillis();
					if (GameHolder.GameConfig.xStep > 3) {
						GameHolder.GameConfig.xStep = 1;
					}

					GameHolder.SoundPlayer.play(2, 1.0F, true);
				}
			}

			// zeroSeen, a pause, or the popup button call in hardMode stop the touch before the
			// board is reached.
			if (GameHolder.GameConfig.zeroSeen) {
				return false;
			}

			if (GameHolder.GameConfig.hardMode) {
				((Main) this.getContext()).showPopupGameButton();
			}

			if (GameHolder.GameConfig.inverted) {
				return false;
			}

			// The next button is one yScale tall starting at 4.5 yScale - 12 wipeSpeed and works
			// only once the bar is full and no drag is active. It sets gameMode 4 and resets the
			// board move count; gameMode falls back to 0 when the score is below xOrigin or the
			// time left is below waitTime.
			if (x > panelX && x < panelX + GameHolder.GameConfig.xScale) {
				double touchY = y;
				if (touchY > GameHolder.GameConfig.yScale * 4.5 - GameHolder.GameConfig.wipeSpeed * 12.0) {
					if (touchY < GameHolder.GameConfig.yScale * 5.5 - GameHolder.GameConfig.wipeSpeed * 12.0
							&& GameHolder.GameConfig.vibrateOn && !GameHolder.GameConfig.resetFlag) {
						GameHolder.GameConfig.gameMode = 4;
						if (GameHolder.GameConfig.rotationAngle + GameHolder.GameConfig.jitterAmount - GameHolder.GameConfig.xOrigin < 0.0F) {
							GameHolder.GameConfig.gameMode = 0;
						}
						if (GameHolder.GameConfig.kickTime - GameHolder.GameConfig.waitTime < 0L) {
							GameHolder.GameConfig.gameMode = 0;
						}
						GameHolder.GameConfig.itemCount = 0;
						return false;
					}
				}
			}

			// Every touch that reaches here stamps gameTime.
			GameHolder.GameConfig.gameTime = System.currentTimeMillis();
			float boardLeft = (GameHolder.GameConfig.minimumSize - 1.5F * GameHolder.GameConfig.tileSize - GameHolder.GameConfig.tileSize * 5.0F) / 2.0F;
			// Unlike onDraw, this boardTop already includes the 30-unit strip, so it is the top
			// edge of row 1.
			float boardTop = (GameHolder.GameConfig.nightMode - GameHolder.GameConfig.wipeSpeed * 30.0F - GameHolder.GameConfig.uiScale * 5.0F) / 2.0F
					+ GameHolder.GameConfig.wipeSpeed * 30.0F;
			// A press inside the five-by-five board picks the cell by integer division: with
			// boardLeft 519 and tileSize 148, x 819 gives offset 300 / 148 = 2, column 3.
			if (!GameHolder.GameConfig.resetFlag && action == 0 && x > boardLeft && x < GameHolder.GameConfig.tileSize * 5.0F + boardLeft
					&& y > boardTop && y < GameHolder.GameConfig.uiScale * 5.0F + boardTop) {
				int columnOffset = (int) ((x - boardLeft) / GameHolder.GameConfig.tileSize);
				int column = columnOffset + 1;
				int rowOffset = (int) ((y - boardTop) / GameHolder.GameConfig.uiScale);
				int row = rowOffset + 1;
				// Rows flagged in noHintFlags are locked: sound 7 plays and no drag starts.
				if (GameHolder.GameConfig.noHintFlags[row]) {
					GameHolder.SoundPlayer.play(7, 1.0F, true);
					return false;
				}

				// Stores the dragged cell, the tile anchor (centre x, top y) and the last finger
				// position, then sets resetFlag, which marks a drag in progress.
				GameHolder.GameConfig.gapSize = column;
				GameHolder.GameConfig.hiddenCount = row;
				float tileWidth = GameHolder.GameConfig.tileSize;
				GameHolder.GameConfig.kickSpeed = columnOffset * tileWidth + boardLeft + tileWidth / 2.0F;
				GameHolder.GameConfig.lineSpeed = rowOffset * GameHolder.GameConfig.uiScale + boardTop;
				GameHolder.GameConfig.quakeSpeed = x;
				GameHolder.GameConfig.radius = y;
				GameHolder.GameConfig.resetFlag = true;
				GameHolder.SoundPlayer.play(3, 1.0F, true);
			}

			boolean dragging = GameHolder.GameConfig.resetFlag;
			// Each move event shifts the tile anchor by the finger's change since the last event,
			// then looks for a swap.
			if (dragging && action == 2) {
				GameHolder.GameConfig.kickSpeed += x - GameHolder.GameConfig.quakeSpeed;
				GameHolder.GameConfig.lineSpeed += y - GameHolder.GameConfig.radius;
				GameHolder.GameConfig.quakeSpeed = x;
				GameHolder.GameConfig.radius = y;
				float rowHeight = GameHolder.GameConfig.uiScale;
				// targetRow is the row nearest the tile's top edge; truncation toward zero also
				// counts a tile up to half a row above the board as row 1. Nothing is swapped
				// outside rows 1 to 5.
				int targetRow = (int) ((GameHolder.GameConfig.lineSpeed + rowHeight / 2.0F - boardTop) / rowHeight) + 1;
				if (targetRow >= 1 && targetRow <= 5) {
					// Up swap with the next row once the tile has risen more than half a row: row
					// 3 with uiScale 164 and boardTop 160 starts at 488 and swaps once lineSpeed
					// is below 406. A swap ends the drag, counts one move in both counters, checks
					// whether all five words are formed (gameMode 5, which makes rows blink and
					// blocks further touches) and applies the penalty.
					if (GameHolder.GameConfig.hiddenCount > 1
							&& GameHolder.GameConfig.lineSpeed < (GameHolder.GameConfig.hiddenCount - 1.5) * GameHolder.GameConfig.uiScale + boardTop
							&& !GameHolder.GameConfig.noHintFlags[GameHolder.GameConfig.hiddenCount - 1]) {
						String swapped = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount] = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount - 1];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount - 1] = swapped;
						GameHolder.GameConfig.resetFlag = false;
						GameHolder.GameConfig.delayFrames++;
						GameHolder.GameConfig.itemCount++;
						GameHolder.SoundPlayer.play(3, 1.0F, true);
						if (LevelManager.scoreFoundWords() == 5) {
							GameHolder.GameConfig.gameMode = 5;
						}
						applyPenalty();
						return false;
					}

					// Down swap with the next row once the tile has dropped more than half a row,
					// under the same rules.
					if (GameHolder.GameConfig.hiddenCount < 5
							&& GameHolder.GameConfig.lineSpeed > (GameHolder.GameConfig.hiddenCount - 0.5) * GameHolder.GameConfig.uiScale + boardTop
							&& !GameHolder.GameConfig.noHintFlags[GameHolder.GameConfig.hiddenCount + 1]) {
						String swapped = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount] = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount + 1];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount + 1] = swapped;
						GameHolder.GameConfig.resetFlag = false;
						GameHolder.GameConfig.delayFrames++;
						GameHolder.GameConfig.itemCount++;
						GameHolder.SoundPlayer.play(3, 1.0F, true);
						if (LevelManager.scoreFoundWords() == 5) {
							GameHolder.GameConfig.gameMode = 5;
						}
						applyPenalty();
						return false;
					}

					// Reached only when the adjacent row is locked: the tile swaps with targetRow
					// instead, which the thresholds keep strictly above the start row, so a tile
					// can jump past a locked row to an unlocked one.
					if (GameHolder.GameConfig.hiddenCount > 1
							&& GameHolder.GameConfig.lineSpeed < (GameHolder.GameConfig.hiddenCount - 1.5) * GameHolder.GameConfig.uiScale + boardTop
							&& !GameHolder.GameConfig.noHintFlags[targetRow]) {
						String swapped = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount] = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][targetRow];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][targetRow] = swapped;
						GameHolder.GameConfig.resetFlag = false;
						GameHolder.GameConfig.delayFrames++;
						GameHolder.GameConfig.itemCount++;
						GameHolder.SoundPlayer.play(3, 1.0F, true);
						if (LevelManager.scoreFoundWords() == 5) {
							GameHolder.GameConfig.gameMode = 5;
						}
						applyPenalty();
						return false;
					}

					// Same jump past a locked row downward; targetRow here is always below the
					// start row.
					if (GameHolder.GameConfig.hiddenCount < 5
							&& GameHolder.GameConfig.lineSpeed > (GameHolder.GameConfig.hiddenCount - 0.5) * GameHolder.GameConfig.uiScale + boardTop
							&& !GameHolder.GameConfig.noHintFlags[targetRow]) {
						String swapped = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][GameHolder.GameConfig.hiddenCount] = GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][targetRow];
						GameHolder.GameConfig.hintTable[GameHolder.GameConfig.gapSize][targetRow] = swapped;
						GameHolder.GameConfig.resetFlag = false;
						GameHolder.GameConfig.delayFrames++;
						GameHolder.GameConfig.itemCount++;
						GameHolder.SoundPlayer.play(3, 1.0F, true);
						if (LevelManager.scoreFoundWords() == 5) {
							GameHolder.GameConfig.gameMode = 5;
						}
						applyPenalty();
					}
				}

				// Move events return false whether or not a swap happened.
				return false;
			}

			// Lifting the finger without a swap ends the drag; the tile is drawn back in its own
			// cell on the next frame.
			if (dragging && action == 1) {
				GameHolder.GameConfig.resetFlag = false;
			}

			// Every other handled touch clears hideTime and touchHeld and stamps queueTime.
			GameHolder.GameConfig.hideTime = 0L;
			GameHolder.GameConfig.queueTime = System.currentTimeMillis();
			GameHolder.GameConfig.touchHeld = false;
			return true;
		}
		return false;
	}
}
