/*
 * Renders and handles touch for a letter-tile word game on a SurfaceView. The screen shows two
 * rows of tiles that the player moves letters between, per-length found/total counters with
 * progress bars, a countdown bar, the score and animated score popups. An optional overlay shows
 * round statistics, a high-score table or a paged word list. All game state lives in static fields
 * of GameHolder.GameConfig, which onDraw reads and onTouchEvent changes, so both share that state
 * with other code. Sprites are loaded lazily from onDraw into a list whose positions are fixed by
 * the order of adds in loadSprites, and the drawing code addresses them by those positions.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordGameView2 extends SurfaceView {

	/**
	 * Used only for bitmap drawing; filtering is switched on before the stretched bars are drawn
	 * so scaled bitmaps are smoothed.
	 */
	Paint paint = new Paint();
	/**
	 * Shared transform for every scaled bitmap; each use resets it first, because postScale and
	 * postTranslate add onto whatever the matrix already holds.
	 */
	Matrix matrix = new Matrix();
	long startTime = System.currentTimeMillis();
	Random seededRandom = new Random(startTime);
	final Random random = new Random();
	String text = "";
	/**
	 * Reused for all text and for the translucent overlay rectangles; size, alignment, colour and
	 * alpha persist between uses, so each block sets what it needs and drawOverlay begins with
	 * reset.
	 */
	private final Paint textPaint = new Paint();	
	/**
	 * Holds GameHolder.Sprite objects at positions fixed by loadSprites: 0 and 1 blank covers, 2
	 * to 30 letter tiles in letterAlphabet order, 31 the tile border, 70 the sprite shown to leave
	 * the word list, 78/79 pause and resume, 82 their border, 84 to 86 the validate buttons and
	 * border, 87 the list button. Reordering the adds breaks every get(n) in this class.
	 */
	public List sprites = new ArrayList();
	public GameThread3 controller = new GameThread3(this);

	/**
	 * Fetched once; the constructor registers the surface callback on it.
	 */
	private final SurfaceHolder holder = getHolder();
	
	/**
	 * Returns x as a percentage of y with up to two decimals and no grouping, or "0" when y is
	 * zero, so a length with no words never divides by zero; 3 of 8 gives "37.5" and 2 of 3 gives
	 * "66.67".
	 */
	private String formatPercent(float x,Integer y)
	{
		String str = "0";
		if (y != 0) {str = new DecimalFormat("####.##").format((x/y) * 100);}
		return str;
	}
	
	/**
	 * Draws the overlay page chosen by GameConfig.xStep: 1 to 3 show one round's counts, 4 all
	 * rounds summed, 5 the high-score table, 99 the paged word list. The panel bounds and button
	 * position here must stay aligned with the tap regions onTouchEvent tests while the overlay is
	 * shown.
	 */
	private void drawOverlay(Canvas canvas)
	{		
		textPaint.reset();
		textPaint.setColor(Color.WHITE);
		textPaint.setAlpha(50);
		// Dims the whole screen; after getCanvasXY minimumSize holds the width and nightMode the
		// height.
		canvas.drawRect(0,0,GameHolder.GameConfig.minimumSize,GameHolder.GameConfig.nightMode,textPaint);
		textPaint.setColor(Color.BLACK);
		textPaint.setAlpha(200);		
		// xx0 is the panel's right limit, leaving 1.5 tile widths for the right-hand button
		// column; xx is a 10-unit margin at the current scale.
		float xx0 = GameHolder.GameConfig.minimumSize - (GameHolder.GameConfig.xScale * 1.5f);
		float xx = 0.0f + (GameHolder.GameConfig.scaleFactor*10);
		float yy0 = (GameHolder.GameConfig.scaleFactor*30);
		float yy1 = yy0+(GameHolder.GameConfig.yScale*GameHolder.GameConfig.puzzleCols);
		// The dark panel is inset by xx on each side below a 30-unit top band and covers
		// puzzleCols tile heights; onTouchEvent tests a similar rectangle built from wipeSpeed
		// instead of scaleFactor.
		canvas.drawRect(xx,yy0+xx,xx0-xx,yy1-xx,textPaint);
		textPaint.setAlpha(255);
		// right edge of the score column
		float px = (xx0-xx-xx-xx-(GameHolder.GameConfig.scaleFactor*60));		
		// Steps 1 to 4 share one layout: round header, player, difficulty, three total lines and
		// one row per word length.
		if(GameHolder.GameConfig.xStep >= 1 && GameHolder.GameConfig.xStep <= 4){	
			xx = GameHolder.GameConfig.scaleFactor*10;
			yy0 = GameHolder.GameConfig.scaleFactor*30;
					
			textPaint.setTypeface(GameHolder.GameConfig.fontFace);			          
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.WHITE);	
			textPaint.setTextSize((GameHolder.GameConfig.scaleFactor)*25);
			textPaint.setTextAlign(Align.RIGHT);
			// Step 4 is the all-rounds summary, so the header shows a word instead of a round
			// number.
			if (GameHolder.GameConfig.xStep == 4) {
				canvas.drawText("RONDA: "+"Todas", xx0-(xx*6), yy0+(xx*4), textPaint);
			}
			else {
				canvas.drawText("RONDA: "+GameHolder.GameConfig.xStep, xx0-(xx*6), yy0+(xx*4), textPaint);
			}
			int triLen = GameHolder.GameConfig.textTitle.length();
			textPaint.setTextAlign(Align.LEFT);
			float yC = yy0 + (xx*3) + (GameHolder.GameConfig.scaleFactor*25);
			float yI = GameHolder.GameConfig.scaleFactor*28;
				canvas.drawText("Jugador: "+ GameHolder.GameConfig.pendingText, xx*3,yC,textPaint);
				yC += yI;
				// cellIndex 4 maps to the easiest label down to 1 for the hardest; any other value
				// prints an empty label, still followed by the number in brackets.
				canvas.drawText("Nivel de dificultad: "+ (GameHolder.GameConfig.cellIndex == 4 ? "Fácil"  
				: GameHolder.GameConfig.cellIndex == 3 ? "Normal" : GameHolder.GameConfig.cellIndex == 2 ? "Difícil" 
				: GameHolder.GameConfig.cellIndex == 1 ? "Muy difícil" : "")+ " ("+GameHolder.GameConfig.cellIndex+")", xx*3,yC,textPaint);
				yC += yI;
				// pI, pU and pC feed the three labelled total lines and pX the overall percentage;
				// pC2..pC7 and pX2..pX7 hold the count and percentage for word lengths 2 to 7.
				String pI="", pU="", pC="", pX="";
				String pC2 = "",pC3 = "",pC4 = "",pC5 = "",pC6 = "",pC7 = "";
				String pX2 = "",pX3 = "",pX4 = "",pX5 = "",pX6 = "",pX7 = "";
				// Steps 1 to 3 each read their own pair of arrays, found counts and totals,
				// indexed by word length 2 to 7; for example lengthLimits[3] = 4 with
				// roundTotals1[3] = 10 shows "4 / 10" and "40%".
				if (GameHolder.GameConfig.xStep == 1) {
					pI=""+GameHolder.GameConfig.shortHits;
					pU=""+GameHolder.GameConfig.shortMisses;
					int found = GameHolder.GameConfig.lengthLimits[2] + GameHolder.GameConfig.lengthLimits[3] + GameHolder.GameConfig.lengthLimits[4] + 
							 GameHolder.GameConfig.lengthLimits[5] + GameHolder.GameConfig.lengthLimits[6] + GameHolder.GameConfig.lengthLimits[7];
					int total = GameHolder.GameConfig.roundTotals1[2] + GameHolder.GameConfig.roundTotals1[3] + GameHolder.GameConfig.roundTotals1[4] +
							GameHolder.GameConfig.roundTotals1[5] + GameHolder.GameConfig.roundTotals1[6] + GameHolder.GameConfig.roundTotals1[7];
					pC = found+" / "+total;
					pX = formatPercent(found,total) + "%";
					pC2 = GameHolder.GameConfig.lengthLimits[2] +" / "+ GameHolder.GameConfig.roundTotals1[2];
					pC3 = GameHolder.GameConfig.lengthLimits[3] +" / "+ GameHolder.GameConfig.roundTotals1[3];
					pC4 = GameHolder.GameConfig.lengthLimits[4] +" / "+ GameHolder.GameConfig.roundTotals1[4];
					pC5 = GameHolder.GameConfig.lengthLimits[5] +" / "+ GameHolder.GameConfig.roundTotals1[5];
					pC6 = GameHolder.GameConfig.lengthLimits[6] +" / "+ GameHolder.GameConfig.roundTotals1[6];
					pC7 = GameHolder.GameConfig.lengthLimits[7] +" / "+ GameHolder.GameConfig.roundTotals1[7];
					pX2 = formatPercent(GameHolder.GameConfig.lengthLimits[2],GameHolder.GameConfig.roundTotals1[2]) + "%"; 
					pX3 = formatPercent(GameHolder.GameConfig.lengthLimits[3],GameHolder.GameConfig.roundTotals1[3]) + "%"; 
					pX4 = formatPercent(GameHolder.GameConfig.lengthLimits[4],GameHolder.GameConfig.roundTotals1[4]) + "%"; 
					pX5 = formatPercent(GameHolder.GameConfig.lengthLimits[5],GameHolder.GameConfig.roundTotals1[5]) + "%"; 
					pX6 = formatPercent(GameHolder.GameConfig.lengthLimits[6],GameHolder.GameConfig.roundTotals1[6]) + "%"; 
					pX7 = formatPercent(GameHolder.GameConfig.lengthLimits[7],GameHolder.GameConfig.roundTotals1[7]) + "%"; 
				}
				// Round 2 pairs maxLengths with roundTotals2 in the same way.
				if (GameHolder.GameConfig.xStep == 2) {
					pI=""+GameHolder.GameConfig.mediumHits;
					pU=""+GameHolder.GameConfig.mediumMisses;
					int found = GameHolder.GameConfig.maxLengths[2] + GameHolder.GameConfig.maxLengths[3] + GameHolder.GameConfig.maxLengths[4] + 
							 GameHolder.GameConfig.maxLengths[5] + GameHolder.GameConfig.maxLengths[6] + GameHolder.GameConfig.maxLengths[7];
					int total = GameHolder.GameConfig.roundTotals2[2] + GameHolder.GameConfig.roundTotals2[3] + GameHolder.GameConfig.roundTotals2[4] +
							GameHolder.GameConfig.roundTotals2[5] + GameHolder.GameConfig.roundTotals2[6] + GameHolder.GameConfig.roundTotals2[7];
					pC = found+" / "+total;
					pX = formatPercent(found,total) + "%";
					pC2 = GameHolder.GameConfig.maxLengths[2] +" / "+ GameHolder.GameConfig.roundTotals2[2];
					pC3 = GameHolder.GameConfig.maxLengths[3] +" / "+ GameHolder.GameConfig.roundTotals2[3];
					pC4 = GameHolder.GameConfig.maxLengths[4] +" / "+ GameHolder.GameConfig.roundTotals2[4];
					pC5 = GameHolder.GameConfig.maxLengths[5] +" / "+ GameHolder.GameConfig.roundTotals2[5];
					pC6 = GameHolder.GameConfig.maxLengths[6] +" / "+ GameHolder.GameConfig.roundTotals2[6];
					pC7 = GameHolder.GameConfig.maxLengths[7] +" / "+ GameHolder.GameConfig.roundTotals2[7];
					pX2 = formatPercent(GameHolder.GameConfig.maxLengths[2],GameHolder.GameConfig.roundTotals2[2]) + "%"; 
					pX3 = formatPercent(GameHolder.GameConfig.maxLengths[3],GameHolder.GameConfig.roundTotals2[3]) + "%"; 
					pX4 = formatPercent(GameHolder.GameConfig.maxLengths[4],GameHolder.GameConfig.roundTotals2[4]) + "%"; 
					pX5 = formatPercent(GameHolder.GameConfig.maxLengths[5],GameHolder.GameConfig.roundTotals2[5]) + "%"; 
					pX6 = formatPercent(GameHolder.GameConfig.maxLengths[6],GameHolder.GameConfig.roundTotals2[6]) + "%"; 
					pX7 = formatPercent(GameHolder.GameConfig.maxLengths[7],GameHolder.GameConfig.roundTotals2[7]) + "%"; 
				}
				// Round 3 pairs nodeLimits with roundTotals3, and its second line shows
				// entryCount.
				if (GameHolder.GameConfig.xStep == 3) {
					pI=""+GameHolder.GameConfig.longHits;
					pU=""+GameHolder.GameConfig.entryCount;
					int found = GameHolder.GameConfig.nodeLimits[2] + GameHolder.GameConfig.nodeLimits[3] + GameHolder.GameConfig.nodeLimits[4] + 
							 GameHolder.GameConfig.nodeLimits[5] + GameHolder.GameConfig.nodeLimits[6] + GameHolder.GameConfig.nodeLimits[7];
					int total = GameHolder.GameConfig.roundTotals3[2] + GameHolder.GameConfig.roundTotals3[3] + GameHolder.GameConfig.roundTotals3[4] +
							GameHolder.GameConfig.roundTotals3[5] + GameHolder.GameConfig.roundTotals3[6] + GameHolder.GameConfig.roundTotals3[7];
					pC = found+" / "+total;
					pX = formatPercent(found,total) + "%";
					pC2 = GameHolder.GameConfig.nodeLimits[2] +" / "+ GameHolder.GameConfig.roundTotals3[2];
					pC3 = GameHolder.GameConfig.nodeLimits[3] +" / "+ GameHolder.GameConfig.roundTotals3[3];
					pC4 = GameHolder.GameConfig.nodeLimits[4] +" / "+ GameHolder.GameConfig.roundTotals3[4];
					pC5 = GameHolder.GameConfig.nodeLimits[5] +" / "+ GameHolder.GameConfig.roundTotals3[5];
					pC6 = GameHolder.GameConfig.nodeLimits[6] +" / "+ GameHolder.GameConfig.roundTotals3[6];
					pC7 = GameHolder.GameConfig.nodeLimits[7] +" / "+ GameHolder.GameConfig.roundTotals3[7];
					pX2 = formatPercent(GameHolder.GameConfig.nodeLimits[2],GameHolder.GameConfig.roundTotals3[2]) + "%"; 
					pX3 = formatPercent(GameHolder.GameConfig.nodeLimits[3],GameHolder.GameConfig.roundTotals3[3]) + "%"; 
					pX4 = formatPercent(GameHolder.GameConfig.nodeLimits[4],GameHolder.GameConfig.roundTotals3[4]) + "%"; 
					pX5 = formatPercent(GameHolder.GameConfig.nodeLimits[5],GameHolder.GameConfig.roundTotals3[5]) + "%"; 
					pX6 = formatPercent(GameHolder.GameConfig.nodeLimits[6],GameHolder.GameConfig.roundTotals3[6]) + "%"; 
					pX7 = formatPercent(GameHolder.GameConfig.nodeLimits[7],GameHolder.GameConfig.roundTotals3[7]) + "%"; 
				}
				// The summary adds the three rounds' found counts and totals per length before
				// dividing, so 2 of 4 plus 6 of 6 shows 8 of 10, 80%, not the 75% average of the
				// two percentages.
				if (GameHolder.GameConfig.xStep == 4) {
					pI=""+(GameHolder.GameConfig.shortHits + GameHolder.GameConfig.mediumHits + GameHolder.GameConfig.longHits);
					pU=""+(GameHolder.GameConfig.shortMisses + GameHolder.GameConfig.mediumMisses + GameHolder.GameConfig.entryCount);
					int f2 = GameHolder.GameConfig.lengthLimits[2] + GameHolder.GameConfig.maxLengths[2] + GameHolder.GameConfig.nodeLimits[2];
					int f3 = GameHolder.GameConfig.lengthLimits[3] + GameHolder.GameConfig.maxLengths[3] + GameHolder.GameConfig.nodeLimits[3];
					int f4 = GameHolder.GameConfig.lengthLimits[4] + GameHolder.GameConfig.maxLengths[4] + GameHolder.GameConfig.nodeLimits[4];
					int f5 = GameHolder.GameConfig.lengthLimits[5] + GameHolder.GameConfig.maxLengths[5] + GameHolder.GameConfig.nodeLimits[5];
					int f6 = GameHolder.GameConfig.lengthLimits[6] + GameHolder.GameConfig.maxLengths[6] + GameHolder.GameConfig.nodeLimits[6];
					int f7 = GameHolder.GameConfig.lengthLimits[7] + GameHolder.GameConfig.maxLengths[7] + GameHolder.GameConfig.nodeLimits[7];
					int t2 = GameHolder.GameConfig.roundTotals1[2] + GameHolder.GameConfig.roundTotals2[2] + GameHolder.GameConfig.roundTotals3[2];
					int t3 = GameHolder.GameConfig.roundTotals1[3] + GameHolder.GameConfig.roundTotals2[3] + GameHolder.GameConfig.roundTotals3[3];
					int t4 = GameHolder.GameConfig.roundTotals1[4] + GameHolder.GameConfig.roundTotals2[4] + GameHolder.GameConfig.roundTotals3[4];
					int t5 = GameHolder.GameConfig.roundTotals1[5] + GameHolder.GameConfig.roundTotals2[5] + GameHolder.GameConfig.roundTotals3[5];
					int t6 = GameHolder.GameConfig.roundTotals1[6] + GameHolder.GameConfig.roundTotals2[6] + GameHolder.GameConfig.roundTotals3[6];
					int t7 = GameHolder.GameConfig.roundTotals1[7] + GameHolder.GameConfig.roundTotals2[7] + GameHolder.GameConfig.roundTotals3[7];
					int found = f2 + f3 + f4 + f5 + f6 + f7;
					int total = t2 + t3 + t4 + t5 + t6 + t7;
					pC = found+" / "+total;
					pX = formatPercent(found,total) + "%";
					pC2 = f2 +" / "+ t2;
					pC3 = f3 +" / "+ t3;
					pC4 = f4 +" / "+ t4;
					pC5 = f5 +" / "+ t5;
					pC6 = f6 +" / "+ t6;
					pC7 = f7 +" / "+ t7;
					pX2 = formatPercent(f2,t2) + "%"; 
					pX3 = formatPercent(f3,t3) + "%"; 
					pX4 = formatPercent(f4,t4) + "%"; 
					pX5 = formatPercent(f5,t5) + "%"; 
					pX6 = formatPercent(f6,t6) + "%"; 
					pX7 = formatPercent(f7,t7) + "%"; 
				}
				canvas.drawText("Palabras incorrectas: "+pI,xx*3,yC,textPaint);
				yC += yI;
				canvas.drawText("Palabras repetidas: "+pU, xx*3,yC,textPaint);
				yC += yI;
				// Spaces keep the fraction and percentage apart from the label.
				canvas.drawText("Palabras correctas:    "+pC +"   "+ pX,xx*3,yC,textPaint);
				// An extra half line separates the totals from the per-length table.
				yC += yI + (yI / 2);
				// Each table row has three columns, the label left-aligned at xL, the count
				// centred 100 units right and the percentage left-aligned 180 units right, so
				// alignment is switched for every column.
				float xL = (xx*3)+yI;
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText("2L", xL,yC,textPaint);
				textPaint.setTextAlign(Align.CENTER);
				canvas.drawText(pC2,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(pX2 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				yC += yI;
				canvas.drawText("3L", xL,yC,textPaint);
				textPaint.setTextAlign(Align.CENTER);
				canvas.drawText(pC3,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(pX3 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				yC += yI;
				canvas.drawText("4L", xL,yC,textPaint);
				textPaint.setTextAlign(Align.CENTER);
				canvas.drawText(pC4,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(pX4 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				yC += yI;
				canvas.drawText("5L", xL,yC,textPaint);
				textPaint.setTextAlign(Align.CENTER);
				canvas.drawText(pC5,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
				textPaint.setTextAlign(Align.LEFT);				
				canvas.drawText(pX5 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				yC += yI;
				canvas.drawText("6L", xL,yC,textPaint);
				textPaint.setTextAlign(Align.CENTER);
				canvas.drawText(pC6,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(pX6 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				yC += yI;
				// The 7-letter row appears only when the title has at least seven letters.
				if (triLen >= 7) {
					canvas.drawText("7L", xL,yC,textPaint);
					textPaint.setTextAlign(Align.CENTER);
					canvas.drawText(pC7,xL+(GameHolder.GameConfig.scaleFactor*100),yC,textPaint);
					textPaint.setTextAlign(Align.LEFT);
					canvas.drawText(pX7 ,xL+(GameHolder.GameConfig.scaleFactor*180),yC,textPaint);
				}

				// The list button appears only once the round has ended (yellowFlag, or the timer
				// at zero) or is paused, and only on the current round's page; onTouchEvent checks
				// the same condition before opening the list.
				if((GameHolder.GameConfig.yellowFlag || GameHolder.GameConfig.kickTime == 0 || GameHolder.GameConfig.isPaused) && GameHolder.GameConfig.xStep == GameHolder.GameConfig.scoreIndex){
					// Any exception while drawing the button, such as a sprite list shorter than
					// 88 entries, is swallowed so the rest of the overlay still shows.
					try{
						int dW = Math.round(xx0-xx-(GameHolder.GameConfig.xScale*2.0f));
						int dH = Math.round((GameHolder.GameConfig.scaleFactor*240));
						GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(87);
						wS.draw(canvas, dW, dH,255);
					} catch(Exception x1) {}	
				}	
				
		}		
		// Step 5 is the high-score table for the current difficulty, cellIndex - 1 selecting the
		// board; rows start at 1, column 1 holds the name and column 4 the score as text.
		if(GameHolder.GameConfig.xStep == 5){  //SCORE
			float xxx = GameHolder.GameConfig.scaleFactor*10;
			textPaint.setTextAlign(Align.LEFT);
			textPaint.setTypeface(GameHolder.GameConfig.fontFace);			          
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*25);
			float xS = 0.0f+(xxx*3);
			yy0 = (GameHolder.GameConfig.scaleFactor*30)+(xxx*3) + (GameHolder.GameConfig.scaleFactor*25);
			float yI = GameHolder.GameConfig.scaleFactor*28;
			canvas.drawText("Posición actual mejores puntuaciones:",xS,yy0,textPaint);
			yy0 += yI + yI;
													
			// pStars is the current score, the same rounded rotationAngle onDraw prints at the top
			// right.
			int pStars = Math.round(GameHolder.GameConfig.rotationAngle);
			int findStars = 0; int posStars = 0;
			
			// findStars becomes the first row whose score is strictly below pStars, the place the
			// player would take, and posStars the last row with a positive score; every score up
			// to highLimit must parse as an integer or parseInt throws. Scores 50, 40, 30, 0 with
			// pStars 35 give findStars 3 and posStars 3.
			for(int x=1;x<=GameHolder.GameConfig.highLimit;++x) {							
				if( pStars > Integer.parseInt(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4]) && findStars == 0) 
				{ findStars = x; }				

				if(Integer.parseInt(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4]) >0) 
				{
					posStars = (x);
				}
			}
			
			// In hardMode with zoomLocked the insertion point moves up one row, and the rows
			// listed below the player then skip one entry and keep their own numbers.
			if(GameHolder.GameConfig.zoomLocked && GameHolder.GameConfig.hardMode){ findStars--;}			
			if(findStars > 0) {
				// From tenth place down, only the nine rows directly above the player are listed
				// before the player's line; findStars 14 lists rows 5 to 13.
				if(findStars >= 10) {
					int xSta = findStars - 9;
					int xFinal = findStars - 1;
					textPaint.setColor(Color.WHITE);
					for(int x=xSta;x<=xFinal;++x) {
							if(GameHolder.GameConfig.hardMode){
								textPaint.setColor(Color.WHITE);
								// In hardMode the row just above the player turns green while
								// neither zoomLocked nor tickFlag is set.
								if (x == xFinal && !GameHolder.GameConfig.zoomLocked && !GameHolder.GameConfig.tickFlag) {textPaint.setColor(Color.GREEN);}
							}					
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText(x+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
							// Rows whose score text is "0" show their place and score but no name.
							if(!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4].equals("0")) {
								textPaint.setTextAlign(Align.LEFT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][1],GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);
							}
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4],px,yy0,textPaint);						
							yy0 += yI;			
					}

					// The player's line is green or red: outside hardMode by tickFlag (green when
					// clear), in hardMode by zoomLocked (green when set).
					if(!GameHolder.GameConfig.hardMode){		
						if(!GameHolder.GameConfig.tickFlag){
								textPaint.setColor(Color.GREEN);
						}else{
								textPaint.setColor(Color.RED);
						}
					}
					else
					{
						if(GameHolder.GameConfig.zoomLocked){
							textPaint.setColor(Color.GREEN);
						}else{
							textPaint.setColor(Color.RED);
						}
					}
				
					// The place number is left out when the score is zero or below.
					if(pStars > 0) {
						textPaint.setTextAlign(Align.RIGHT);
						canvas.drawText(findStars+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
					}
					textPaint.setTextAlign(Align.LEFT);
					canvas.drawText(GameHolder.GameConfig.pendingText,GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);						
					textPaint.setTextAlign(Align.RIGHT);
					canvas.drawText(""+pStars,px,yy0,textPaint);		
				}
				else {
					// Above tenth place the table starts at row 1, puts the player's line after
					// row findStars - 1 and then continues below it to fill ten places.
					int xFinal = findStars - 1;
					textPaint.setColor(Color.WHITE);
					for(int x=1;x<=xFinal;++x) {
							if(GameHolder.GameConfig.hardMode){
								textPaint.setColor(Color.WHITE);
								if (x == xFinal && !GameHolder.GameConfig.zoomLocked && !GameHolder.GameConfig.tickFlag) {textPaint.setColor(Color.GREEN);}
							}					
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText(x+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
							if(!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4].equals("0")) {
								textPaint.setTextAlign(Align.LEFT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][1],GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);
							}
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4],px,yy0,textPaint);						
							yy0 += yI;			
					}
					
					if(!GameHolder.GameConfig.hardMode){		
						if(!GameHolder.GameConfig.tickFlag){
								textPaint.setColor(Color.GREEN);
						}else{
								textPaint.setColor(Color.RED);
						}
					}
					else
					{
						if(GameHolder.GameConfig.zoomLocked){
							textPaint.setColor(Color.GREEN);
						}else{
							textPaint.setColor(Color.RED);
						}
					}	
					
					if(pStars > 0) {
						textPaint.setTextAlign(Align.RIGHT);
						canvas.drawText(findStars+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
					}
					textPaint.setTextAlign(Align.LEFT);
					canvas.drawText(GameHolder.GameConfig.pendingText,GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);						
					textPaint.setTextAlign(Align.RIGHT);
					canvas.drawText(""+pStars,px,yy0,textPaint);		
					yy0 += yI;	
					
					int xSta;
					int xFin;
					int zzVal;
					// the rows below the player shift down by one position
					if(GameHolder.GameConfig.hardMode && GameHolder.GameConfig.zoomLocked ){
						xSta = findStars+1;						
						xFin = 10;
						zzVal = 0;
					}
					else{						
						xSta = findStars;
						xFin = 9; 						
						zzVal = 1;
					}
					
					textPaint.setColor(Color.WHITE);
					for(int x=xSta;x<=xFin;++x) {	
						// Rows scored "0" are skipped entirely, so the table stops at the last
						// scored row without blank lines.
						if(!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4].equals("0")) {
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText((x+zzVal)+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
							if(!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4].equals("0")) {
								textPaint.setTextAlign(Align.LEFT);
								canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][1],GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);
							}
							textPaint.setTextAlign(Align.RIGHT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4],px,yy0,textPaint);						
							yy0 += yI;
						}
					}

				}					
			}
			
			// posStars bounds the fallback listing used when the player ranks below every scored
			// row.
			int xFinal = posStars;
			
			// findStars is 0 when pStars beats no row, or when the hardMode adjustment took it
			// from 1 to 0: then up to nine rows ending at posStars are listed, followed by the
			// player's line without a place number. posStars 15 lists rows 7 to 15; posStars 4
			// lists rows 1 to 4.
			if(findStars == 0) {
				if(xFinal >= 9) {findStars = xFinal - 8;} else {findStars = 1;}
				textPaint.setColor(Color.WHITE);
				for(int x=findStars;x<=xFinal;++x) {
						textPaint.setTextAlign(Align.RIGHT);
						canvas.drawText(x+"º",xS+(GameHolder.GameConfig.scaleFactor*40),yy0,textPaint);
						if(!GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4].equals("0")) {
							textPaint.setTextAlign(Align.LEFT);
							canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][1],GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);
						}
						textPaint.setTextAlign(Align.RIGHT);
						canvas.drawText(GameHolder.GameConfig.boardStrings[GameHolder.GameConfig.cellIndex - 1][x][4],px,yy0,textPaint);						
						yy0 += yI;			
				}				
				
				// Here only tickFlag picks the colour, whatever the mode.
				if(!GameHolder.GameConfig.tickFlag){
						textPaint.setColor(Color.GREEN);
				}else{
						textPaint.setColor(Color.RED);
				}
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(GameHolder.GameConfig.pendingText,GameHolder.GameConfig.scaleFactor*120,yy0,textPaint);						
				textPaint.setTextAlign(Align.RIGHT);
				canvas.drawText(""+pStars,px,yy0,textPaint);		
			}
				
		}//scoreboard
		
		// Step 99 lists twelve valid words per page from pageIndex, each in green when it also
		// appears in wordList.
		if(GameHolder.GameConfig.xStep == 99){
			float xxx = GameHolder.GameConfig.scaleFactor*10;
			float xS = 0.0f+(xxx*3);
			yy0 = (GameHolder.GameConfig.scaleFactor*30)+(xxx*3) + (GameHolder.GameConfig.scaleFactor*25);
			yy1 = GameHolder.GameConfig.scaleFactor*28;
			
			textPaint.setTypeface(GameHolder.GameConfig.fontFace);			          
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*25);
			textPaint.setTextAlign(Align.LEFT);
						
			// pageIndex is kept between 1 and the total word count wL; past wL it drops to wL -
			// 12, or 1 when that is smaller, so wL 30 with pageIndex 40 resets it to 18.
			if(GameHolder.GameConfig.pageIndex < 1) GameHolder.GameConfig.pageIndex = 1;
			int wL = GameHolder.GameConfig.wordLengths[2] + GameHolder.GameConfig.wordLengths[3] + GameHolder.GameConfig.wordLengths[4] + 
					GameHolder.GameConfig.wordLengths[5] + GameHolder.GameConfig.wordLengths[6] + GameHolder.GameConfig.wordLengths[7];
			if(GameHolder.GameConfig.pageIndex > wL) {
				wL -= 12;
				GameHolder.GameConfig.pageIndex = Math.max(wL, 1);
			}
			int pageStart = GameHolder.GameConfig.pageIndex;
			for(int r=pageStart;r<pageStart+12;++r){				
				  // Empty slots in optionWords take no line, so a page can show fewer than twelve
				  // rows.
				  if (GameHolder.GameConfig.optionWords[r] == null) continue;
				  int hasWord = 0;
				  int g = 1;
				  // Linear search of wordList from index 1, ending at the array's end, a null
				  // entry, the text "null", or the first match.
				  while (hasWord == 0) {
						  if (g >= GameHolder.GameConfig.wordList.length) {break;}
						  String listed = GameHolder.GameConfig.wordList[g];
						  if (listed == null || "null".equals(listed)) {break;}
						  if(GameHolder.GameConfig.wordList[g].equals(GameHolder.GameConfig.optionWords[r]))
						  {
							  hasWord = 1;
						  }
						  g++;
				  }
				  
				  if (hasWord!=0){
					textPaint.setColor(Color.GREEN);
				  }else{
					textPaint.setColor(Color.WHITE);
				  } 
				textPaint.setTextAlign(Align.RIGHT);
				// Each line shows the slot number right-aligned, then the word.
				canvas.drawText(""+r,xS+(GameHolder.GameConfig.scaleFactor*50),yy0,textPaint);
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText("- "+GameHolder.GameConfig.optionWords[r],xS+(GameHolder.GameConfig.scaleFactor*75),yy0,textPaint);
				yy0 += yy1;			
			}
						
			// Sprite 70 is drawn where the list button was, and a tap there in onTouchEvent
			// returns to the round page.
			try{
				int dW = Math.round(xx0-xxx-(GameHolder.GameConfig.xScale*2.0f));
				int dH = Math.round((GameHolder.GameConfig.scaleFactor*240));
				GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(70);					
				wS.draw(canvas, dW, dH,255);					
			} catch(Exception x1) {}
		}
	}
	
	/**
	 * Decodes one drawable and scales it to its on-screen size, returning it wrapped in a
	 * GameHolder.Sprite bound to this view. It first recomputes the shared scale values from
	 * lineOffset, the shorter screen side, against a 480-pixel reference: lineOffset 720 gives
	 * scaleFactor 1.5, xScale 111 and yScale 123. Letter tiles scale by wipeSpeed so the title
	 * fits the width; buttons scale by scaleFactor only.
	 */
	private GameHolder.Sprite loadSprite(int resourceId) {
		Bitmap combined = BitmapFactory.decodeResource(getResources(), resourceId);
		GameHolder.GameConfig.scaleFactor = GameHolder.GameConfig.lineOffset / 480.0f;
		GameHolder.GameConfig.xScale = Math.round(Math.round(74 * GameHolder.GameConfig.scaleFactor));
		GameHolder.GameConfig.yScale = Math.round(Math.round(82 * GameHolder.GameConfig.scaleFactor));
		// wipeSpeed divides the width left after two tile margins by title length + 2 tiles of 74
		// units; a 1280 width, xScale 111 and a 6-letter title give 1058 / 592 ≈ 1.787, making a
		// letter tile about 129 × 143 pixels.
		GameHolder.GameConfig.wipeSpeed = (GameHolder.GameConfig.minimumSize - (GameHolder.GameConfig.xScale*2.0f)) / ((GameHolder.GameConfig.textTitle.length()+2)*74);
		GameHolder.GameConfig.scaleFactor = GameHolder.GameConfig.lineOffset / 480.0f;
		// yWidth is passed as the bitmap width and xHeight as its height; the checks below
		// override the default tile size for specific drawables, and the last matching check wins.
		float yWidth=(GameHolder.GameConfig.wipeSpeed*72);
		float xHeight=(GameHolder.GameConfig.wipeSpeed*80);
        // The clock icon is a 32-unit square that does not depend on title length.
        if(resourceId==R.drawable.reloj){
            xHeight = (GameHolder.GameConfig.scaleFactor*32);
            yWidth = (GameHolder.GameConfig.scaleFactor*32);
        }	
		// The tile border is four units larger each way than a letter tile, so it frames the tile.
		if(resourceId==R.drawable.borde){
			yWidth=(GameHolder.GameConfig.wipeSpeed*76);
			xHeight=(GameHolder.GameConfig.wipeSpeed*84);
			}	
		// borde2 frames the 72 × 80 buttons and so scales by scaleFactor like them.
		if(resourceId==R.drawable.borde2){
			yWidth=(GameHolder.GameConfig.scaleFactor*76);
			xHeight=(GameHolder.GameConfig.scaleFactor*84);
			}
		// Button icons keep a size set by scaleFactor so they do not shrink with longer titles.
		if (resourceId == R.drawable.undo || resourceId == R.drawable.reset || resourceId == R.drawable.bomb || resourceId == R.drawable.refresh || resourceId == R.drawable.pause || resourceId == R.drawable.resume
			|| resourceId == R.drawable.next || resourceId == R.drawable.varita || resourceId == R.drawable.lista){
			yWidth=(GameHolder.GameConfig.scaleFactor*72);
			xHeight=(GameHolder.GameConfig.scaleFactor*80);
		}
		// The validate buttons are 108 units wide, about the 1.5 × xScale tap width onTouchEvent
		// uses.
		if(resourceId==R.drawable.validar || resourceId==R.drawable.validarko){
			yWidth=(GameHolder.GameConfig.scaleFactor*108);
			xHeight=(GameHolder.GameConfig.scaleFactor*80);
			}
		if(resourceId==R.drawable.validarborde){
			yWidth=(GameHolder.GameConfig.scaleFactor*112);
			xHeight=(GameHolder.GameConfig.scaleFactor*84);
			}			
		// createScaledBitmap rejects sizes of zero or below, so a lineOffset or minimumSize of
		// zero, which the view has before getCanvasXY sees a measured size, makes this throw.
		Bitmap scaledCombined = Bitmap.createScaledBitmap(combined, Math.round(yWidth), Math.round(xHeight), true);
		return new GameHolder.Sprite(this, scaledCombined);		
	}

	/**
	 * Rebuilds the sprite list in the fixed order the rest of the class indexes by, then
	 * recomputes the shared layout values and prepares the tiled background and bar bitmaps. The
	 * first 31 entries follow letterAlphabet character by character, so a character's position in
	 * that string is its tile's index. Bitmaps kept in GameConfig are decoded only while still
	 * null, so later reloads reuse them.
	 */
	private void loadSprites() {
		try{this.sprites.clear();}
		catch(Exception e){
			e.printStackTrace();}				

		this.sprites.add(loadSprite(R.drawable.blank1));
		this.sprites.add(loadSprite(R.drawable.blank2));		
		this.sprites.add(loadSprite(R.drawable.a));
		this.sprites.add(loadSprite(R.drawable.b));
		this.sprites.add(loadSprite(R.drawable.c));
		this.sprites.add(loadSprite(R.drawable.d));
		this.sprites.add(loadSprite(R.drawable.e));
		this.sprites.add(loadSprite(R.drawable.f));
		this.sprites.add(loadSprite(R.drawable.g));
		this.sprites.add(loadSprite(R.drawable.h));
		this.sprites.add(loadSprite(R.drawable.i));
		this.sprites.add(loadSprite(R.drawable.j));
		this.sprites.add(loadSprite(R.drawable.k));
		this.sprites.add(loadSprite(R.drawable.l));		
		this.sprites.add(loadSprite(R.drawable.ll));
		this.sprites.add(loadSprite(R.drawable.m));
		this.sprites.add(loadSprite(R.drawable.n));
		this.sprites.add(loadSprite(R.drawable.ene));
		this.sprites.add(loadSprite(R.drawable.o));
		this.sprites.add(loadSprite(R.drawable.p));
		this.sprites.add(loadSprite(R.drawable.q));
		this.sprites.add(loadSprite(R.drawable.r));
		this.sprites.add(loadSprite(R.drawable.rr));
		this.sprites.add(loadSprite(R.drawable.s));
		this.sprites.add(loadSprite(R.drawable.t));
		this.sprites.add(loadSprite(R.drawable.u));
		this.sprites.add(loadSprite(R.drawable.v));
		this.sprites.add(loadSprite(R.drawable.w));
		this.sprites.add(loadSprite(R.drawable.x));
		this.sprites.add(loadSprite(R.drawable.y));
		this.sprites.add(loadSprite(R.drawable.z));		
		this.sprites.add(loadSprite(R.drawable.borde));
		this.sprites.add(loadSprite(R.drawable.flecha1));
		this.sprites.add(loadSprite(R.drawable.flecha2));
		this.sprites.add(loadSprite(R.drawable.flecha3));
		this.sprites.add(loadSprite(R.drawable.flecha4));
		this.sprites.add(loadSprite(R.drawable.flecha5));
		this.sprites.add(loadSprite(R.drawable.flecha6));
		this.sprites.add(loadSprite(R.drawable.flecha7));
		this.sprites.add(loadSprite(R.drawable.flecha8));			
		this.sprites.add(loadSprite(R.drawable.reloj));

		this.sprites.add(loadSprite(R.drawable.a2));
		this.sprites.add(loadSprite(R.drawable.b2));
		this.sprites.add(loadSprite(R.drawable.c2));
		this.sprites.add(loadSprite(R.drawable.d2));
		this.sprites.add(loadSprite(R.drawable.e2));
		this.sprites.add(loadSprite(R.drawable.f2));
		this.sprites.add(loadSprite(R.drawable.g2));
		this.sprites.add(loadSprite(R.drawable.h2));
		this.sprites.add(loadSprite(R.drawable.i2));
		this.sprites.add(loadSprite(R.drawable.j2));
		this.sprites.add(loadSprite(R.drawable.k2));
		this.sprites.add(loadSprite(R.drawable.l2));		
		this.sprites.add(loadSprite(R.drawable.ll2));
		this.sprites.add(loadSprite(R.drawable.m2));
		this.sprites.add(loadSprite(R.drawable.n2));
		this.sprites.add(loadSprite(R.drawable.ene2));
		this.sprites.add(loadSprite(R.drawable.o2));
		this.sprites.add(loadSprite(R.drawable.p2));
		this.sprites.add(loadSprite(R.drawable.q2));
		this.sprites.add(loadSprite(R.drawable.r2));
		this.sprites.add(loadSprite(R.drawable.rr2));
		this.sprites.add(loadSprite(R.drawable.s2));
		this.sprites.add(loadSprite(R.drawable.t2));
		this.sprites.add(loadSprite(R.drawable.u2));
		this.sprites.add(loadSprite(R.drawable.v2));
		this.sprites.add(loadSprite(R.drawable.w2));
		this.sprites.add(loadSprite(R.drawable.x2));
		this.sprites.add(loadSprite(R.drawable.y2));
		this.sprites.add(loadSprite(R.drawable.z2));
		
		this.sprites.add(loadSprite(R.drawable.undo));
		this.sprites.add(loadSprite(R.drawable.reset));
		this.sprites.add(loadSprite(R.drawable.x2l));
		this.sprites.add(loadSprite(R.drawable.x3l));
		this.sprites.add(loadSprite(R.drawable.x2p));
		this.sprites.add(loadSprite(R.drawable.x3p));
		this.sprites.add(loadSprite(R.drawable.bomb));
		this.sprites.add(loadSprite(R.drawable.refresh));
		this.sprites.add(loadSprite(R.drawable.pause));
		this.sprites.add(loadSprite(R.drawable.resume));
		
		this.sprites.add(loadSprite(R.drawable.joker));
		this.sprites.add(loadSprite(R.drawable.joker2));
		this.sprites.add(loadSprite(R.drawable.borde2));
		
		this.sprites.add(loadSprite(R.drawable.next));
		this.sprites.add(loadSprite(R.drawable.validar));
		this.sprites.add(loadSprite(R.drawable.validarko));
		this.sprites.add(loadSprite(R.drawable.validarborde));
		this.sprites.add(loadSprite(R.drawable.lista));
		
		// tileSize and uiScale are the letter-tile pitch (74 units) and height (82 units) at
		// wipeSpeed; onDraw places tiles with them and onTouchEvent maps a tap to a column with
		// them.
		GameHolder.GameConfig.scaleFactor = GameHolder.GameConfig.lineOffset / 480.0f;
		GameHolder.GameConfig.xScale = Math.round(Math.round(74 * GameHolder.GameConfig.scaleFactor));
		GameHolder.GameConfig.yScale = Math.round(Math.round(82 * GameHolder.GameConfig.scaleFactor));
		GameHolder.GameConfig.wipeSpeed = (GameHolder.GameConfig.minimumSize - (GameHolder.GameConfig.xScale*2.0f)) / ((GameHolder.GameConfig.textTitle.length()+2)*74);			
		GameHolder.GameConfig.tileSize = Math.round(GameHolder.GameConfig.wipeSpeed*74);
		GameHolder.GameConfig.uiScale = Math.round(GameHolder.GameConfig.wipeSpeed*82);
				
		// The tiled background is decoded once, but its bounds are reset on every reload so it
		// follows the current screen size.
		if(GameHolder.GameConfig.overlayDrawable == null){
			 GameHolder.GameConfig.overlayDrawable = new BitmapDrawable( BitmapFactory.decodeResource(getResources(), R.drawable.tile));
		}				 
		GameHolder.GameConfig.overlayDrawable.setBounds(
				 0,0,GameHolder.GameConfig.minimumSize,GameHolder.GameConfig.nightMode
			 );
		GameHolder.GameConfig.overlayDrawable.setTileModeXY(TileMode.REPEAT,TileMode.REPEAT);  
		 // zoomFactor, two units at scaleFactor, is the offset onDraw uses to draw a button as
		 // pressed.
		 GameHolder.GameConfig.velocityX = GameHolder.GameConfig.wipeSpeed*2;
		 GameHolder.GameConfig.zoomFactor = GameHolder.GameConfig.scaleFactor*2; 
		 
		// patternBitmap draws the timer bar; the other three are the background, fill and frame of
		// each per-length bar in onDraw.
		if(GameHolder.GameConfig.patternBitmap == null){
			GameHolder.GameConfig.patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.barrastats); 
			}
        if(GameHolder.GameConfig.questionBitmap == null){
			GameHolder.GameConfig.questionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.barrastatscen);
			}
        if(GameHolder.GameConfig.rulesBitmap == null){
			GameHolder.GameConfig.rulesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.barrastatsintro);
			}
        if(GameHolder.GameConfig.splashBitmap == null){
			GameHolder.GameConfig.splashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.barrastatsout);
			}
	}

    /**
     * Only registers a ThreadSurfaceCallback built with this view on the surface holder; sprites
     * are loaded later, on the first draw.
     */
    public WordGameView2(Context context) {
            super(context);
            this.holder.addCallback(new ThreadSurfaceCallback(this));
    }		
	
	
	/**
	 * Stores the drawable area in GameConfig: the display's pixel size capped by this view's size,
	 * ordered so minimumSize holds the longer side and nightMode the shorter, with lineOffset also
	 * the shorter. A 720 × 1280 display gives minimumSize 1280 and nightMode 720, so layout is
	 * always computed as landscape. The context must be an AppCompatActivity for the cast, and
	 * getWidth and getHeight are zero before layout, which would zero every size.
	 */
	public void getCanvasXY() {
			DisplayMetrics dM = new DisplayMetrics();
			((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dM);
			GameHolder.GameConfig.minimumSize = dM.widthPixels; 
			GameHolder.GameConfig.nightMode = dM.heightPixels; 

			if (GameHolder.GameConfig.minimumSize > getWidth())
			{
				GameHolder.GameConfig.minimumSize = getWidth();
			}
			if (GameHolder.GameConfig.nightMode > getHeight())
			{
				GameHolder.GameConfig.nightMode = getHeight();
			}
			
			GameHolder.GameConfig.lineOffset = Math.min(GameHolder.GameConfig.minimumSize, GameHolder.GameConfig.nightMode);			
			// When the width was the shorter side the two values swap; equal sides swap to the
			// same values.
			if (GameHolder.GameConfig.minimumSize == GameHolder.GameConfig.lineOffset)
			{
				GameHolder.GameConfig.minimumSize = GameHolder.GameConfig.nightMode;
				GameHolder.GameConfig.nightMode = GameHolder.GameConfig.lineOffset;
			}

		}	
	
	
	/**
	 * Paints one frame from GameConfig in layers: background, validate button, the two tile rows,
	 * per-length counters and bars, score, countdown, score popups, then the overlay and pause
	 * button, so later layers cover earlier ones. It also advances the countdown by the time since
	 * the previous frame. tipShown is true for the length of a draw and false again on both exits.
	 */
	@Override
	protected void onDraw(Canvas canvas) {		
		GameHolder.GameConfig.tipShown = true;
		// letterAlphabet maps each tile character to its sprite index; lowercase l and r sit at 14
		// and 22, the positions of the ll and rr drawables.
		if (GameHolder.GameConfig.letterAlphabet == null) {
			GameHolder.GameConfig.letterAlphabet = "01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ";			
		}
		// When keepScreenOn is set, or the list is still empty, sprites are rebuilt and
		// keepScreenOn is cleared, so setting it forces a reload on the next frame.
		if (GameHolder.GameConfig.keepScreenOn || this.sprites.size() == 0){
			loadSprites();
			GameHolder.GameConfig.keepScreenOn = false;					
		}
		try{
			canvas.drawColor(Color.BLACK);	
		}catch(Exception x){x.printStackTrace();}			
		// The themed background colour replaces the black fill.
		canvas.drawColor(getResources().getColor(R.color.fondomarron));
		// yBlock is the left offset of both tile rows, half the width left after two margins and
		// the title's tiles: width 1280, xScale 111, six tiles and tileSize 132 give (1058 - 792)
		// / 2 = 133.
		float yBlock = (GameHolder.GameConfig.minimumSize-(GameHolder.GameConfig.xScale*2.0f)) - (GameHolder.GameConfig.textTitle.length()*GameHolder.GameConfig.tileSize);
		yBlock /= 2;
		// While readyFlag is set only the round banner and a searching message are shown, and the
		// timer does not advance because the method returns before the countdown code.
		if(GameHolder.GameConfig.readyFlag){
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*60);
			textPaint.setTextAlign(Align.CENTER);
			textPaint.setTypeface(GameHolder.GameConfig.fontFace);	
			textPaint.setColor(getResources().getColor(R.color.marron));
			canvas.drawText("RONDA "+GameHolder.GameConfig.scoreIndex,(GameHolder.GameConfig.minimumSize/2.0f),(GameHolder.GameConfig.nightMode/2.0f),textPaint);
			textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*30);
			canvas.drawText("Buscando palabras válidas...",(GameHolder.GameConfig.minimumSize/2.0f),(GameHolder.GameConfig.nightMode/2.0f)+(GameHolder.GameConfig.scaleFactor*35),textPaint);
			GameHolder.GameConfig.tipShown = false;
			return;
		}
		
		// Without musicOn the validate button sits on the right below the score; with it, another
		// validate sprite is centred at the bottom. When noSound is set the button is drawn alone,
		// shifted by zoomFactor to look pressed; otherwise border sprite 86 goes on top.
		if(!GameHolder.GameConfig.musicOn) {

			int vi = Math.round(GameHolder.GameConfig.minimumSize-(GameHolder.GameConfig.xScale/2.0f)-(GameHolder.GameConfig.xScale*1.5f));
			int v = Math.round((GameHolder.GameConfig.yScale*3.0f)+(GameHolder.GameConfig.scaleFactor*30));			
			
			GameHolder.Sprite wS;
			if (!GameHolder.GameConfig.noSound) {
				((GameHolder.Sprite) sprites.get(84)).draw(canvas, vi, v,255);
				wS = (GameHolder.Sprite) sprites.get(86);
			}
			else {
				wS = (GameHolder.Sprite) sprites.get(84);
				vi = vi + Math.round(GameHolder.GameConfig.zoomFactor);
				v = v + Math.round(GameHolder.GameConfig.zoomFactor);
			}
			wS.draw(canvas, vi, v,255);
		}
		else {
			GameHolder.Sprite wS;
			int vi;
			float v;
			if (!GameHolder.GameConfig.noSound) {
				((GameHolder.Sprite) sprites.get(85)).draw(canvas, Math.round((int)((GameHolder.GameConfig.minimumSize/2.0f) - (GameHolder.GameConfig.xScale*1.5f)/2.0f)), Math.round(GameHolder.GameConfig.nightMode-(GameHolder.GameConfig.yScale*1.5f)),255);
				wS = (GameHolder.Sprite) sprites.get(86);
				vi = Math.round((int)((GameHolder.GameConfig.minimumSize/2.0f) - (GameHolder.GameConfig.xScale*1.5f)/2.0f));
				v = GameHolder.GameConfig.nightMode-(GameHolder.GameConfig.yScale*1.5f);
			}
			else {
				wS = (GameHolder.Sprite) sprites.get(85);
				vi = Math.round((int)((GameHolder.GameConfig.minimumSize/2.0f) - (GameHolder.GameConfig.xScale*1.5f)/2.0f) + GameHolder.GameConfig.zoomFactor);
				v = GameHolder.GameConfig.nightMode-(GameHolder.GameConfig.yScale*1.5f) + GameHolder.GameConfig.zoomFactor;
			}
			wS.draw(canvas, vi, Math.round(v),255);
		}
		
		//JOKER COVER		
		if(GameHolder.GameConfig.jokerOn && !GameHolder.GameConfig.hardMode) {
			if (!GameHolder.GameConfig.hardMode) {
				
					// viewTitle is the lower row at 4.25 tile heights and userName the upper row
					// at 2.5, the same bands onTouchEvent tests.
					for(int i = 1;i <= GameHolder.GameConfig.viewTitle.length();i++) {
						int ix;
						String sChars = GameHolder.GameConfig.viewTitle.substring(i-1, i);
						if(sChars.equals("-") || GameHolder.GameConfig.letterAlphabet.indexOf(sChars) < 15){
							ix = 0;
						}
						else{
							ix = 1;
						}
						if(ix >= 0 && ix < 80) {
							try{
								GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(ix);
								wS.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*4.25f),255);								
								GameHolder.Sprite wSB = (GameHolder.Sprite) sprites.get(31);
								wSB.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*4.25f),255);
							}catch(Exception e){e.printStackTrace();	}			
						}
					}
					for(int i = 1;i <= GameHolder.GameConfig.userName.length();i++) {
						int ix;
						String sChars = GameHolder.GameConfig.userName.substring(i-1, i);
						if(sChars.equals("-")){
							ix = 0;
						}
						else{
							ix = GameHolder.GameConfig.letterAlphabet.indexOf(sChars);						
						}	
						// Empty slots and the two non-letter characters, index below 2, are drawn
						// at alpha 150; a character missing from letterAlphabet gives -1 and is
						// dimmed too.
						int alp=255; if(ix < 2) alp =150;
						int cover = ix < 15 ? 0 : 1;
						if(cover >= 0 && cover < 80) {
							try{
								GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(cover);
								wS.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*2.5f),alp);								
								GameHolder.Sprite wSB = (GameHolder.Sprite) sprites.get(31);
								wSB.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*2.5f),alp);
							}catch(Exception e){e.printStackTrace();	}			
						}
					}			
				}
		}
		else {
			// In normal play each character's tile is the sprite at its letterAlphabet position,
			// with border 31 over it; a dash draws blank tile 0 and a character not in the
			// alphabet (index -1) is skipped.
			for(int i = 1;i <= GameHolder.GameConfig.viewTitle.length();i++) {
				int ix;
				String sChars = GameHolder.GameConfig.viewTitle.substring(i-1, i);
				if(sChars.equals("-")){
					ix = 0;
				}
				else{
					ix = GameHolder.GameConfig.letterAlphabet.indexOf(sChars);
				}
				if(ix >= 0 && ix < 80) {
					try{
						GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(ix);
						wS.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*4.25f),255);								
						GameHolder.Sprite wSB = (GameHolder.Sprite) sprites.get(31);
						wSB.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*4.25f),255);
					}catch(Exception e){e.printStackTrace();	}			
				}
			}
			for(int i = 1;i <= GameHolder.GameConfig.userName.length();i++) {
				int ix;
				String sChars = GameHolder.GameConfig.userName.substring(i-1, i);
				if(sChars.equals("-")){
					ix = 0;
				}
				else{
					ix = GameHolder.GameConfig.letterAlphabet.indexOf(sChars);						
				}	
				int alp=255; if(ix < 2) alp =150;
				if(ix >= 0 && ix < 80) {
					try{
						GameHolder.Sprite wS = (GameHolder.Sprite) sprites.get(ix);
						wS.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*2.5f),alp);								
						GameHolder.Sprite wSB = (GameHolder.Sprite) sprites.get(31);
						wSB.draw(canvas, Math.round(yBlock+ (GameHolder.GameConfig.tileSize *(i-1))),Math.round(GameHolder.GameConfig.yScale*2.5f),alp);
					}catch(Exception e){e.printStackTrace();	}			
				}
			}
		}

		// found / total counters per word length, in two columns
		float xs = GameHolder.GameConfig.xScale;
		// Lengths 2 to 4 go in the left column and 5 to 7 in a right column near mid-width: with
		// width 1280 and xs 111, medio is 529, the right labels start at 584.5 and their counts
		// end at 695.5.
		float xx = xs + xs;
		float medio = ((GameHolder.GameConfig.minimumSize - (xs*3))/2) + xs - (xs/2);
		float xLabel2 = (xs/2) + medio;
		float xCount2 = xs + xLabel2;
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*20);
		textPaint.setTypeface(GameHolder.GameConfig.fontFace);	
		textPaint.setColor(getResources().getColor(R.color.marron));
		float y0 = GameHolder.GameConfig.yScale + (GameHolder.GameConfig.scaleFactor*18);
		String sFound = null;
		// The row position advances even for a length with no words, so each length keeps a fixed
		// row.
		for(int f=2;f<=4;++f) {
			if(GameHolder.GameConfig.wordLengths[f]>0) {
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(f+"L ", xs, y0, textPaint);
				textPaint.setTextAlign(Align.RIGHT);
				// The found count comes from the current round's array, scoreIndex 1 to 3; any
				// other scoreIndex leaves sFound at its previous value.
				if(GameHolder.GameConfig.scoreIndex == 1){sFound = ""+GameHolder.GameConfig.lengthLimits[f];}
				if(GameHolder.GameConfig.scoreIndex == 2){sFound = ""+GameHolder.GameConfig.maxLengths[f];}
				if(GameHolder.GameConfig.scoreIndex == 3){sFound = ""+GameHolder.GameConfig.nodeLimits[f];}
				canvas.drawText(sFound+"/"+GameHolder.GameConfig.wordLengths[f], xx, y0, textPaint);
			}
			y0 += GameHolder.GameConfig.scaleFactor*25;
		}
		float y1 = GameHolder.GameConfig.yScale + (GameHolder.GameConfig.scaleFactor*18);
		for(int f=5;f<=7;++f) {
			if(GameHolder.GameConfig.wordLengths[f]>0) {
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(f+"L ", xLabel2, y1, textPaint);
				textPaint.setTextAlign(Align.RIGHT);
				if(GameHolder.GameConfig.scoreIndex == 1){sFound = ""+GameHolder.GameConfig.lengthLimits[f];}
				if(GameHolder.GameConfig.scoreIndex == 2){sFound = ""+GameHolder.GameConfig.maxLengths[f];}
				if(GameHolder.GameConfig.scoreIndex == 3){sFound = ""+GameHolder.GameConfig.nodeLimits[f];}
				canvas.drawText(sFound+"/"+GameHolder.GameConfig.wordLengths[f], xCount2, y1, textPaint);
			}
			y1 += GameHolder.GameConfig.scaleFactor*25;
		}

		// progress bars per word length
		paint.setFilterBitmap(true);
		// Each bar is scaled horizontally by wWidth / 400, so a 400-pixel-wide source fills
		// wWidth, the gap between the counts and the middle; vertically it is scaled by
		// scaleFactor.
		float barOffset = 5.0f*GameHolder.GameConfig.scaleFactor;
		float wWidth = medio - xx - (GameHolder.GameConfig.scaleFactor*10);
		int sLE = 0;
		for(int f=2;f<=4;++f) {			
			if(GameHolder.GameConfig.wordLengths[f]>0) {
				float yBar = GameHolder.GameConfig.yScale + ((f-2)*25)*GameHolder.GameConfig.scaleFactor;
				matrix.reset();
				matrix.postScale((wWidth/400.0f),GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xx+barOffset, yBar); 
				// Three layers per bar: questionBitmap full width, rulesBitmap stretched by the
				// found fraction, splashBitmap full width on top; 3 of 12 found with wWidth 300
				// gives a fill scale of 0.25 × 300 / 400 = 0.1875. wordLengths[f] is above zero
				// here, so the fraction cannot divide by zero.
				canvas.drawBitmap(GameHolder.GameConfig.questionBitmap, matrix,paint);
				matrix.reset();
				if(GameHolder.GameConfig.scoreIndex == 1){sLE = GameHolder.GameConfig.lengthLimits[f];}
				if(GameHolder.GameConfig.scoreIndex == 2){sLE = GameHolder.GameConfig.maxLengths[f];}
				if(GameHolder.GameConfig.scoreIndex == 3){sLE = GameHolder.GameConfig.nodeLimits[f];}
				matrix.postScale(((((float)sLE)/GameHolder.GameConfig.wordLengths[f])*wWidth)/400.0f,GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xx+barOffset, yBar); 
				canvas.drawBitmap(GameHolder.GameConfig.rulesBitmap, matrix,paint);
				matrix.reset();
				matrix.postScale((wWidth/400.0f),GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xx+barOffset, yBar); 
				canvas.drawBitmap(GameHolder.GameConfig.splashBitmap, matrix,paint);
			}
		}
		for(int f=5;f<=7;++f) {			 
			if(GameHolder.GameConfig.wordLengths[f]>0) {
				float yBar = GameHolder.GameConfig.yScale + ((f-5)*25)*GameHolder.GameConfig.scaleFactor;
				matrix.reset();
				matrix.postScale((wWidth/400.0f),GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xCount2+barOffset, yBar); 
				canvas.drawBitmap(GameHolder.GameConfig.questionBitmap, matrix,paint);
				matrix.reset();
				if(GameHolder.GameConfig.scoreIndex == 1){sLE = GameHolder.GameConfig.lengthLimits[f];}
				if(GameHolder.GameConfig.scoreIndex == 2){sLE = GameHolder.GameConfig.maxLengths[f];}
				if(GameHolder.GameConfig.scoreIndex == 3){sLE = GameHolder.GameConfig.nodeLimits[f];}
				matrix.postScale(((((float)sLE)/GameHolder.GameConfig.wordLengths[f])*wWidth)/400.0f,GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xCount2+barOffset, yBar); 
				canvas.drawBitmap(GameHolder.GameConfig.rulesBitmap, matrix,paint);
				matrix.reset();
				matrix.postScale((wWidth/400.0f),GameHolder.GameConfig.scaleFactor);
				matrix.postTranslate(xCount2+barOffset, yBar); 
				canvas.drawBitmap(GameHolder.GameConfig.splashBitmap, matrix,paint);
			}
		}			 
				
		// iX is the left edge of the right-hand button column, shared by the score, the pause
		// button below and the tap test in onTouchEvent.
		int iX = (int)(GameHolder.GameConfig.minimumSize-(GameHolder.GameConfig.xScale*1.5f));
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize((GameHolder.GameConfig.lineOffset*30)/480.0f);		
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setTypeface(GameHolder.GameConfig.fontFace);
		canvas.drawText(Math.round(GameHolder.GameConfig.rotationAngle)+"",iX+(GameHolder.GameConfig.xScale/2.0f),Math.round(GameHolder.GameConfig.yScale*1.5),textPaint);
		
		// The countdown advances only while inverted is clear: kickTime loses the milliseconds
		// since endTime, killTime gains them, and endTime moves to now. Resuming sets endTime to
		// now first, so the paused span is not charged.
		if(!GameHolder.GameConfig.inverted) {
			long z = GameHolder.GameConfig.kickTime;
			z /= 1000;

			GameHolder.GameConfig.kickTime -= (System.currentTimeMillis()-GameHolder.GameConfig.endTime);
			
			GameHolder.GameConfig.killTime += System.currentTimeMillis() - GameHolder.GameConfig.endTime;
			GameHolder.GameConfig.endTime = System.currentTimeMillis();

			long z1 = GameHolder.GameConfig.kickTime;
			z1 /= 1000;			
			// A tick sound plays each time the whole-second value changes to 9 or less, e.g.
			// 10,050 ms dropping to 9,950 ms changes 10 to 9. kickTime can fall below zero here;
			// the display below clamps it.
			if(z!=z1) {		
				if(z1 <= 9) {
					GameHolder.SoundPlayer.play(8, 1.0f,true);
				}
			}
		}

		// remaining time
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(GameHolder.GameConfig.scaleFactor*20);
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setTypeface(GameHolder.GameConfig.fontFace);	
		textPaint.setColor(Color.BLACK);
				
		// Adding 1 before truncating rounds the seconds up, so 9,950 ms shows 10 and 50 ms shows
		// 1; exactly zero, negative times and hardMode all show 0.
		int tiempo = (int)((GameHolder.GameConfig.kickTime/1000.0f)+1);
		if(tiempo == 1 && GameHolder.GameConfig.kickTime == 0){tiempo = 0;}
		if(tiempo < 0 || GameHolder.GameConfig.hardMode) tiempo = 0;
		canvas.drawText(""+tiempo,GameHolder.GameConfig.xScale/2.0f,(int)(GameHolder.GameConfig.scaleFactor*20),textPaint);

		// The timer bar spans the width minus three tile widths at 60 seconds or more and shrinks
		// linearly below that: 30 s on a 1280 screen with xScale 111 gives 473.5. patternBitmap is
		// scaled horizontally by that value itself, so its drawn width is yVal times the bitmap's
		// width.
		float yVal = 0;
		if(GameHolder.GameConfig.kickTime/1000.0f >= 60) {
			yVal = GameHolder.GameConfig.minimumSize - (GameHolder.GameConfig.xScale*3.0f);
			}
		else {
			yVal = Math.max(0f, (GameHolder.GameConfig.kickTime/1000.0f) * (GameHolder.GameConfig.minimumSize - (GameHolder.GameConfig.xScale*3.0f)) / 60);
		}
		paint.setFilterBitmap(true);
		matrix.reset();
		matrix.postScale(yVal,GameHolder.GameConfig.scaleFactor);
		matrix.postTranslate(GameHolder.GameConfig.xScale,(GameHolder.GameConfig.scaleFactor*3));
		canvas.drawBitmap(GameHolder.GameConfig.patternBitmap, matrix,paint);

			// A score popup runs for one second after quarterTime: promptText grows and fades in
			// its last 500 ms, "+ 0" and "- 0" are not shown, and a text starting with "+" is
			// blue, anything else red.
			if(GameHolder.GameConfig.roundOver){
				if(System.currentTimeMillis() - GameHolder.GameConfig.quarterTime < 1000){
					if(!(GameHolder.GameConfig.promptText.equals("+ 0") || GameHolder.GameConfig.promptText.equals("- 0"))){						
						if(GameHolder.GameConfig.promptText.startsWith("+")){textPaint.setColor(Color.BLUE);} else {textPaint.setColor(Color.RED);}
						textPaint.setAntiAlias(true);
						textPaint.setTextSize((GameHolder.GameConfig.lineOffset*40)/480.0f);
						// yTPa rises from 0 to 60 over the second and is scaled to the screen: at
						// 500 ms with lineOffset 720 the text grows 45 pixels beyond its 60-pixel
						// base. Nothing is drawn while alphaFactor is still 0.
						float yTPa = (float)((System.currentTimeMillis() - GameHolder.GameConfig.quarterTime) * 60L) / 1000;
						float alphaFactor = (yTPa * GameHolder.GameConfig.lineOffset) / 480.0f;
						textPaint.setTextSize(((GameHolder.GameConfig.lineOffset*40)/480.0f)+alphaFactor);
						textPaint.setTextAlign(Align.CENTER);
						textPaint.setTypeface(GameHolder.GameConfig.fontFace);
					    textPaint.setAlpha(255);
					    // In the last 500 ms alpha falls linearly from 255; at 750 ms it is 255 -
					    // 127 = 128.
					    if(System.currentTimeMillis() > (GameHolder.GameConfig.quarterTime+(1000))-500) {
					    	int num = 255-(int)(((System.currentTimeMillis() - ((1000+GameHolder.GameConfig.quarterTime)-500)) * 255) / 500);
					    	if(num > 255) {num = 255;}
					    	textPaint.setAlpha(num);
					    }					
						if(alphaFactor>0){canvas.drawText(GameHolder.GameConfig.promptText, GameHolder.GameConfig.minimumSize/2.0f,GameHolder.GameConfig.nightMode/2.0f,textPaint);}					
						// The secondary texts appear only when they start with "+", in grey: by
						// the counters, over the score, and below the timer sliding down with
						// alphaFactor.
						if(GameHolder.GameConfig.zeroText.startsWith("+")){
							float cs = GameHolder.GameConfig.minimumSize/2.0f;
							float ds = GameHolder.GameConfig.yScale+(GameHolder.GameConfig.scaleFactor*43);					
							textPaint.setColor(Color.GRAY);
							if(alphaFactor>0){canvas.drawText(GameHolder.GameConfig.zeroText, cs,ds,textPaint);}
						}					
					    if(GameHolder.GameConfig.answerText.startsWith("+")){
						    float is = iX+(GameHolder.GameConfig.xScale/2.0f);
						    float js = Math.round(GameHolder.GameConfig.yScale*1.5);
						    textPaint.setColor(Color.GRAY);
							if(alphaFactor>0){canvas.drawText(GameHolder.GameConfig.answerText, is, js, textPaint);}							    
					    }					
						if(GameHolder.GameConfig.bannerText.startsWith("+")){
							float bs = GameHolder.GameConfig.minimumSize/2.0f;
							float yBP = Math.round(GameHolder.GameConfig.scaleFactor*20) + alphaFactor;
							textPaint.setColor(Color.GRAY);
							if(alphaFactor>0) {canvas.drawText(GameHolder.GameConfig.bannerText, bs, yBP, textPaint);}
						}
					}
				}
				else{
					// After the second the texts are blanked, quarterTime is pushed 50 s back so
					// the one-second test stays false, roundOver is cleared and alpha restored,
					// since textPaint is shared with later drawing.
					GameHolder.GameConfig.promptText = " ";
					GameHolder.GameConfig.zeroText = " ";
					GameHolder.GameConfig.answerText = " ";
					GameHolder.GameConfig.bannerText = " ";
					GameHolder.GameConfig.quarterTime = System.currentTimeMillis() - 50000;
					GameHolder.GameConfig.roundOver = false;
					textPaint.setAlpha(255);
					
				}
			}
			
		// The overlay is drawn after the board so it covers it, and the pause/resume button after
		// that so it stays on top.
		if (GameHolder.GameConfig.jokerOn) {drawOverlay(canvas);}
		// The button shows sprite 79 while jokerOn and 78 otherwise; within 100 ms of the last tap
		// (jingleTime) it is drawn offset by zoomFactor without its border 82, giving a pressed
		// look.
		if(!GameHolder.GameConfig.hardMode) {
			if(GameHolder.GameConfig.jokerOn) {
				if(System.currentTimeMillis() - GameHolder.GameConfig.jingleTime <= 100) {
					GameHolder.Sprite ws = (GameHolder.Sprite) sprites.get(79);						
					ws.draw(canvas, Math.round(iX + GameHolder.GameConfig.zoomFactor),Math.round((0 *GameHolder.GameConfig.yScale) + GameHolder.GameConfig.zoomFactor),255);						
				}
				else {
				GameHolder.Sprite ws = (GameHolder.Sprite) sprites.get(79);
				ws.draw(canvas, iX,Math.round(0 *GameHolder.GameConfig.yScale),255);
				ws = (GameHolder.Sprite) sprites.get(82);
				ws.draw(canvas, iX,Math.round(0 *GameHolder.GameConfig.yScale),255);
				}
			}
			else {				
				if(System.currentTimeMillis() - GameHolder.GameConfig.jingleTime <= 100) {
					GameHolder.Sprite ws = (GameHolder.Sprite) sprites.get(78);						
					ws.draw(canvas, Math.round(iX + GameHolder.GameConfig.zoomFactor),Math.round((0 *GameHolder.GameConfig.yScale) + GameHolder.GameConfig.zoomFactor),255);						
				}
				else {
				GameHolder.Sprite ws = (GameHolder.Sprite) sprites.get(78);
				ws.draw(canvas, iX,Math.round(0 *GameHolder.GameConfig.yScale),255);
				ws = (GameHolder.Sprite) sprites.get(82);
				ws.draw(canvas, iX,Math.round(0 *GameHolder.GameConfig.yScale),255);
				}
			}
		}		
		
		GameHolder.GameConfig.tipShown = false;
	}
	
	
	/**
	 * Hit-tests a touch against the regions onDraw and drawOverlay paint, in order: pause/resume
	 * button, overlay panel, validate button, then the two tile rows. Returning false on the first
	 * event of a gesture makes Android stop sending that gesture's later events, so only taps
	 * reaching the end, which return true, are followed to the finger lift. Each region has its
	 * own timestamp debounce.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {			
					
			int eventAction = event.getAction();
			// touchGate, touchLocked and readyFlag block all input, and returning false here also
			// drops the rest of the gesture.
			if(GameHolder.GameConfig.touchGate > 0 || GameHolder.GameConfig.touchLocked || GameHolder.GameConfig.readyFlag) {return false;}
			float x1 = event.getX();
			float y1 = event.getY();
				
			//JOKER
			float iX = GameHolder.GameConfig.minimumSize-(GameHolder.GameConfig.xScale*1.5f);				
			// The pause/resume button is the tile-sized square at the top of the right column; it
			// is inactive in hardMode and until a finger lift clears resetFlag, and taps under 200
			// ms apart are ignored.
			if( x1 > iX && x1 < iX+GameHolder.GameConfig.xScale && y1 > 0 && y1 < 1.0f*GameHolder.GameConfig.yScale && !GameHolder.GameConfig.hardMode && !GameHolder.GameConfig.resetFlag){	
				if(System.currentTimeMillis() - GameHolder.GameConfig.jingleTime > 200){
					GameHolder.GameConfig.jingleTime = System.currentTimeMillis();
					
					// Pausing sets inverted, which stops the countdown in onDraw, saves the
					// elapsed offsets from startTime and spanTime for rebasing on resume, and
					// opens the overlay at the current round's page.
					if(!GameHolder.GameConfig.jokerOn) {
						GameHolder.GameConfig.inverted = true;
						GameHolder.GameConfig.lastAttemptTime = System.currentTimeMillis()-GameHolder.GameConfig.startTime;
						GameHolder.GameConfig.wonTime = System.currentTimeMillis()-GameHolder.GameConfig.spanTime;			
						GameHolder.GameConfig.xStep = GameHolder.GameConfig.scoreIndex;
						((Main)getContext()).showPopupGameButton();
					}
					else {
						((Main)getContext()).hideGameButton();
						// If the round has ended, the tap starts the next round instead of
						// resuming: scoreIndex advances, the timer resets to maxTime seconds and
						// touchGate blocks input, while inverted and jokerOn stay as they are.
						if(GameHolder.GameConfig.yellowFlag || GameHolder.GameConfig.kickTime == 0) {
							GameHolder.GameConfig.scoreIndex = GameHolder.GameConfig.scoreIndex + 1;
							GameHolder.GameConfig.kickTime = GameHolder.GameConfig.maxTime * 1000L;
							GameHolder.GameConfig.touchGate = 4;
							
							return false;
						}
						// Resuming rebases the clocks so the pause is excluded: if 10 s had passed
						// at pause, startTime becomes now - 10 s; endTime = now keeps onDraw from
						// charging the paused span to kickTime.
						GameHolder.GameConfig.inverted = false;
						GameHolder.GameConfig.jokerOn = false;
						GameHolder.GameConfig.endTime = System.currentTimeMillis();
						GameHolder.GameConfig.startTime = System.currentTimeMillis()-GameHolder.GameConfig.lastAttemptTime;
						GameHolder.GameConfig.spanTime = System.currentTimeMillis()-GameHolder.GameConfig.wonTime;						
						((Main)getContext()).hidePopupGame();
						((Main)getContext()).hideGameButton();
					}
					GameHolder.SoundPlayer.play(6,1.0f,true);
					return false;
				}
			}

	
			//SCORE
			if(GameHolder.GameConfig.inverted)
			{
					// While the overlay is shown and Main.popupGameState is 1, a tap only calls
					// hidePopupGame.
					if(Main.popupGameState == 1) 
					{
						((Main)getContext()).hidePopupGame();
						return false;
					}
					
					// The panel rectangle is rebuilt here with wipeSpeed margins; taps inside it,
					// more than 100 ms after the previous one, navigate the overlay.
					float yy0 = GameHolder.GameConfig.wipeSpeed*10;
					float yy1 = (GameHolder.GameConfig.wipeSpeed*30);
					float yy2 = (GameHolder.GameConfig.puzzleCols * GameHolder.GameConfig.yScale) + yy1;
					if( x1 > 0+yy0 && x1 < (iX-yy0) && y1 > yy1+yy0 && y1 < yy2-yy0 && System.currentTimeMillis() - GameHolder.GameConfig.statsTapTime > 100){										
						int dH = Math.round((GameHolder.GameConfig.scaleFactor*240));

						// The list button square, two to one tile widths left of the panel edge
						// and one tile high from 240 units down, toggles between a round page and
						// the word list; opening the list needs the same ended-or-paused condition
						// drawOverlay uses to show the button.
						if(x1 > (iX-yy0)-(GameHolder.GameConfig.xScale*2.0f) && x1 < (iX-yy0)-GameHolder.GameConfig.xScale && y1 > dH && y1 < Math.round((GameHolder.GameConfig.scaleFactor*240)+GameHolder.GameConfig.yScale))
						{		
							if (GameHolder.GameConfig.xStep == 99){
							GameHolder.GameConfig.xStep = GameHolder.GameConfig.scoreIndex;
							GameHolder.GameConfig.statsTapTime = System.currentTimeMillis();
							GameHolder.SoundPlayer.play(2,1.0f,true);	
							return false;
							}
							if (GameHolder.GameConfig.xStep == GameHolder.GameConfig.scoreIndex && (GameHolder.GameConfig.yellowFlag || GameHolder.GameConfig.kickTime == 0 || GameHolder.GameConfig.isPaused)){
								GameHolder.GameConfig.xStep = 99;
								GameHolder.GameConfig.statsTapTime = System.currentTimeMillis();
								GameHolder.SoundPlayer.play(2,1.0f,true);	
								return false;
							}
						}
						
						// On the list, taps above aW page back twelve words and taps below page
						// forward, each only while the new start stays within 1 and wL. aW is half
						// the panel height measured from 0: with puzzleCols 5, yScale 123 and
						// wipeSpeed 1.787, yy1 is about 53.6, yy2 668.6 and aW 307.5.
						if (GameHolder.GameConfig.xStep == 99){
							int wL = GameHolder.GameConfig.wordLengths[2] + GameHolder.GameConfig.wordLengths[3] + GameHolder.GameConfig.wordLengths[4] + 
									 GameHolder.GameConfig.wordLengths[5] + GameHolder.GameConfig.wordLengths[6]+ GameHolder.GameConfig.wordLengths[7];
							float aW = (yy2-yy1)/2;				
							if(y1 < aW) {
								if(GameHolder.GameConfig.pageIndex-12 > 0){
									GameHolder.GameConfig.pageIndex -= 12;
									GameHolder.SoundPlayer.play(2,1.0f,true);	
								}
							}	
							if(y1 > aW) {
								if(GameHolder.GameConfig.pageIndex+12 <= wL){
									GameHolder.GameConfig.pageIndex += 12;
									GameHolder.SoundPlayer.play(2,1.0f,true);	
								}
							}
							GameHolder.GameConfig.statsTapTime = System.currentTimeMillis();
							return false;
						}
						// Other taps step through the pages, skipping rounds not yet reached:
						// round 1 cycles 1, 4, 5; round 2 cycles 1, 2, 4, 5; round 3 cycles 1 to
						// 5, and past 5 it wraps to 1.
						GameHolder.GameConfig.xStep = GameHolder.GameConfig.xStep + 1;
						if (GameHolder.GameConfig.xStep == 2 && GameHolder.GameConfig.scoreIndex == 1){GameHolder.GameConfig.xStep = 4;}
						if (GameHolder.GameConfig.xStep == 3 && GameHolder.GameConfig.scoreIndex < 3){GameHolder.GameConfig.xStep = 4;}
						if (GameHolder.GameConfig.xStep > 5){GameHolder.GameConfig.xStep = 1;}															
						GameHolder.GameConfig.statsTapTime = System.currentTimeMillis();
						GameHolder.SoundPlayer.play(2,1.0f,true);	
					}
			}			

			// In hardMode the popup button is shown on every tap that gets this far.
			if(GameHolder.GameConfig.hardMode)
			{
				((Main)getContext()).showPopupGameButton();
			}
			
			// With the overlay shown, taps never reach the board.
			if(GameHolder.GameConfig.inverted)
			{
				((Main)getContext()).showPopupGameButton();
				return false;
			}
			
			// v and vi are the x and y of the right-side validate button drawn when musicOn is
			// off; a tap there sets noSound, which onDraw shows as a pressed button, debounced by
			// prevTime and ignored while noSound is already set.
			int v = Math.round(GameHolder.GameConfig.minimumSize-(GameHolder.GameConfig.xScale/2.0f)-(GameHolder.GameConfig.xScale*1.5f));
			int vi = Math.round((GameHolder.GameConfig.yScale*3.0f)+(GameHolder.GameConfig.scaleFactor*30));
			if( x1 > v && x1 < v+(GameHolder.GameConfig.xScale*1.5) && y1 > vi && y1 < vi+GameHolder.GameConfig.yScale  && !GameHolder.GameConfig.noSound && System.currentTimeMillis() - GameHolder.GameConfig.prevTime > 200){	
					GameHolder.GameConfig.prevTime = System.currentTimeMillis();
					GameHolder.GameConfig.noSound = true;	
				}	
			
			// yy0 is the top of the lower tile row (4.25 tile heights) and yy1 of the upper (2.5),
			// each uiScale tall; the column is the tap's distance from xScale divided by tileSize,
			// and viewTitle and userName must be at least titleLength long for the substrings
			// below.
			float xx = GameHolder.GameConfig.xScale;
			float yy = GameHolder.GameConfig.yScale;
			float yy1 = 2.5f*yy;
			float yy0 = 4.25f*yy;
			int titleLength = GameHolder.GameConfig.textTitle.length();
			// A letter tapped in the lower row moves to the first dash of the upper row and leaves
			// a dash behind: viewTitle "CASA", userName "----" and a tap on column 2 give dash 0,
			// userName "S---" and viewTitle "CA-A". Tapping a dash does nothing, and gameTime
			// debounces repeats within 100 ms.
			if( x1 > xx && x1 < (xx+(titleLength*GameHolder.GameConfig.tileSize)) && y1 > yy0 && y1 < yy0+GameHolder.GameConfig.uiScale && System.currentTimeMillis() - GameHolder.GameConfig.gameTime > 100){
				int ex = (int)((x1-xx)/GameHolder.GameConfig.tileSize);
				String sChar = GameHolder.GameConfig.viewTitle.substring(ex, ex+1);
				if(!sChar.equals("-")){
					GameHolder.SoundPlayer.play(3,1.0f,true);
					int dash = GameHolder.GameConfig.userName.indexOf("-");
					if(dash > 0 && dash < titleLength) {
						GameHolder.GameConfig.userName = GameHolder.GameConfig.userName.substring(0,dash) + sChar + GameHolder.GameConfig.userName.substring(dash+1, titleLength);
					}
					if(dash == 0) {
						GameHolder.GameConfig.userName = sChar +  GameHolder.GameConfig.userName.substring(dash+1, titleLength);
					}
					if(dash == titleLength) {
						GameHolder.GameConfig.userName = GameHolder.GameConfig.userName.substring(0,dash) + sChar;  
					}
					if(ex > 0 && ex < titleLength) {
						GameHolder.GameConfig.viewTitle = GameHolder.GameConfig.viewTitle.substring(0,ex) + "-" + GameHolder.GameConfig.viewTitle.substring(ex+1, titleLength);
					}
					if(ex == 0) {
						GameHolder.GameConfig.viewTitle = "-" + GameHolder.GameConfig.viewTitle.substring(ex+1, titleLength); 
					}
					if(ex == titleLength) {
						GameHolder.GameConfig.viewTitle = GameHolder.GameConfig.viewTitle.substring(0,ex) + "-"; 
					}
				}
				GameHolder.GameConfig.gameTime = System.currentTimeMillis();				
			}
			// The reverse move: a letter tapped in the upper row returns to the first dash of the
			// lower row, and its slot becomes a dash.
			if( x1 > xx && x1 < (xx+(titleLength*GameHolder.GameConfig.tileSize)) && y1 > yy1 && y1 < yy1+GameHolder.GameConfig.uiScale && System.currentTimeMillis() - GameHolder.GameConfig.gameTime > 100){
				int ex = (int)((x1-xx)/GameHolder.GameConfig.tileSize);
				String sChar = GameHolder.GameConfig.userName.substring(ex, ex+1);
				if(!sChar.equals("-")){
					GameHolder.SoundPlayer.play(3,1.0f,true);	
					int dash = GameHolder.GameConfig.viewTitle.indexOf("-");
					if(dash > 0 && dash < titleLength) {
						GameHolder.GameConfig.viewTitle = GameHolder.GameConfig.viewTitle.substring(0,dash) + sChar + GameHolder.GameConfig.viewTitle.substring(dash+1, titleLength);
					}
					if(dash == 0) {
						GameHolder.GameConfig.viewTitle = sChar +  GameHolder.GameConfig.viewTitle.substring(dash+1, titleLength);
					}
					if(dash == titleLength) {
						GameHolder.GameConfig.viewTitle = GameHolder.GameConfig.viewTitle.substring(0,dash) + sChar;  
					}					
					if(ex > 0 && ex < titleLength) {
						GameHolder.GameConfig.userName = GameHolder.GameConfig.userName.substring(0,ex) + "-" + GameHolder.GameConfig.userName.substring(ex+1, titleLength);
					}
					if(ex == 0) {
						GameHolder.GameConfig.userName = "-" + GameHolder.GameConfig.userName.substring(ex+1, titleLength);
					}
					if(ex == titleLength) {
						GameHolder.GameConfig.userName = GameHolder.GameConfig.userName.substring(0,ex) + "-";
					}
				}
				GameHolder.GameConfig.gameTime = System.currentTimeMillis();
				
			}

			// resetFlag stays set, disabling the pause/resume button, until a finger lift reaches
			// this method.
			if(GameHolder.GameConfig.resetFlag) {
				if(eventAction == MotionEvent.ACTION_UP) {
					GameHolder.GameConfig.resetFlag = false;
				}	
			}

			// Any tap reaching here counts as activity: hideTime and idleFlag are cleared and
			// queueTime stamped. Returning true keeps the rest of the gesture coming, including
			// the lift checked above.
			GameHolder.GameConfig.hideTime = 0;
			GameHolder.GameConfig.queueTime = System.currentTimeMillis();
			GameHolder.GameConfig.idleFlag = false;
			return true;

	}	

}
