/*
 * Draws the whole game screen of a letter-reordering word game on a SurfaceView and turns touches
 * into game state. onDraw paints the word as a centred row of letter tiles, plus the validate,
 * refresh, wand, next and pause buttons and the cooldown bars of the middle three. It also draws
 * the score, the countdown and its time bar, and, while paused, the results overlay from
 * drawResults. All state lives in GameConfig fields: onTouchEvent writes flags such as resetFlag,
 * noSound, inverted and pendingAction, and onDraw reads them to pick tile images, pressed offsets
 * and colours, also advancing the countdown itself. Tiles come from loadAllTiles in a fixed order
 * that onDraw indexes by number, sized from the minimumSize, nightMode and lineOffset values that
 * getCanvasXY stores. The layout formulas in onDraw and the hit boxes in onTouchEvent repeat the
 * same expressions and must change together.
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

import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.Sprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Everything it draws or hit-tests comes from GameConfig fields; the view itself keeps only
 * paints, the tile list and the surface plumbing.
 */
public class GameView extends SurfaceView 
{
	/**
	 * bitmapPaint and bitmapMatrix are reused for every stretched patternBitmap bar; the matrix is
	 * reset before each use because postScale and postTranslate compose onto whatever transform it
	 * already holds.
	 */
	Paint bitmapPaint=new Paint();
	Matrix bitmapMatrix=new Matrix();
	/**
	 * Built once in the constructor around this view; nothing in this class starts or stops it.
	 */
	public GameThread loopThread;
	/**
	 * Scaled sprites in the fixed order of loadAllTiles, so a list position is the tile's
	 * identity: onDraw asks for 31 for the letter border, 82 for the button border, 84 to 87 for
	 * the validate and wand images, and so on.
	 */
	public List <Sprite> tiles;
	long seedTime = System.currentTimeMillis();
	/**
	 * Seeded from seedTime, so the same seedTime reproduces the same sequence; unseededRandom
	 * below takes the default seed instead.
	 */
	Random	random=new Random(seedTime);
	final Random unseededRandom=new Random();
	String pendingText="";
	/**
	 * One paint serves all text and filled rectangles, and colour, size, alignment and alpha carry
	 * over from one drawing step to the next, so each step sets what it needs before drawing.
	 */
	private final Paint textPaint=new Paint();
	/**
	 * Kept from getHolder(); the constructor registers the surface callback on it.
	 */
	private final SurfaceHolder surfaceHolder;
	
	// Pause overlay with the statistics, letter count and high score pages.
	private void drawResults(Canvas canvas)
	{
		// The overlay appears only in input mode 3; onDraw calls this whenever jokerOn is set, so
		// any other mode shows no panel even while paused.
		if(GameConfig.inputMode==3)
		{
			// A white veil at alpha 50 over the full screen, minimumSize wide and nightMode tall,
			// dims the board behind the panel.
			textPaint.setColor(Color.WHITE);
			textPaint.setAlpha(50);
			canvas.drawRect((float)0, (float)0, GameConfig.minimumSize, GameConfig.nightMode, textPaint);
			// Black panel at alpha 200, inset 10 scaleFactor units on each side, from 40 units
			// down to puzzleCols rows of yScale; onTouchEvent tests the same box to flip pages, so
			// both must change together.
			textPaint.setColor(Color.BLACK);
			textPaint.setAlpha(200);
			// The right edge stops 1.5 xScale short of the screen edge, leaving uncovered the
			// right-hand column that holds the pause button, the score and the next button.
			float xOrderbox=(float)GameConfig.minimumSize-1.50f*GameConfig.xScale;
			canvas.drawRect((float)(0)+(float)10*GameConfig.scaleFactor, (float)(30)*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor,(float)(xOrderbox-(float)10*GameConfig.scaleFactor),(float)(30)*GameConfig.scaleFactor+(float)GameConfig.puzzleCols*GameConfig.yScale-(float)10*GameConfig.scaleFactor,textPaint);
			textPaint.setAlpha(255); 
			
			float xBarStart=(float)60*GameConfig.scaleFactor;
			// xBarEnd works out to xOrderbox minus 90 scaleFactor units and serves both as the far
			// end of the page 2 bars and as the right-aligned x of score columns. Example with
			// scaleFactor 2.25, minimumSize 2340 and xScale 167: xOrderbox 2089.5, xBarStart 135,
			// xBarEnd 1887.
			float xBarEnd=((float)xOrderbox-(float)10*GameConfig.scaleFactor)-((float)(0)+(float)10*GameConfig.scaleFactor)-(float)10*GameConfig.scaleFactor-xBarStart;
            // In hardMode with hintMode 2 the solution word is written above the panel, and
            // separatorText becomes a single space, which onDraw reads as no previous word and so
            // hides its bottom line.
            if(GameConfig.hardMode && GameConfig.hintMode==2)
            {
            	textPaint.setTextAlign(Paint.Align.CENTER);
        		textPaint.setTypeface(GameConfig.fontFace);
            	textPaint.setAntiAlias(true);
            	textPaint.setColor(getResources().getColor(R.color.marron));
            	textPaint.setTextSize((float)30*GameConfig.scaleFactor); 
            	// The alphabet stores the double letters as lowercase l and r, so they are spelled
            	// out as LL and RR for display; every other character prints as stored.
            	canvas.drawText("La palabra era: "+GameConfig.queryText.replace("r", "RR").replace("l", "LL"), (float)GameConfig.minimumSize/2, (float)35*GameConfig.scaleFactor, textPaint);
            	GameConfig.separatorText=" ";
            } 
			
			// Game statistics
			if(GameConfig.xStep==1)
			{
				// Page 1 lists the player and the game counters. The first row sits at y = 85
				// scaleFactor units (panel top 40 plus 45) and each further row 28 units lower, so
				// row k is at 85 + 28k.
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(GameConfig.fontFace);
            	textPaint.setAntiAlias(true);
            	textPaint.setColor(Color.WHITE);
            	textPaint.setTextSize((float)25*GameConfig.scaleFactor);
            	canvas.drawText("Jugador: "+GameConfig.pendingText, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor, textPaint);
            	// cellIndex 4 down to 1 runs from the easiest level name to the hardest; any other
            	// value prints an empty name with the raw number.
            	switch(GameConfig.cellIndex)
    			{
    				case 4: canvas.drawText("Nivel de dificultad: Fácil ("+GameConfig.cellIndex+")", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor, textPaint); break;
    				case 3: canvas.drawText("Nivel de dificultad: Normal ("+GameConfig.cellIndex+")", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor, textPaint); break;
    				case 2: canvas.drawText("Nivel de dificultad: Difícil ("+GameConfig.cellIndex+")", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor, textPaint); break;
    				case 1: canvas.drawText("Nivel de dificultad: Muy difícil ("+GameConfig.cellIndex+")", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor, textPaint); break;
    				default: canvas.drawText("Nivel de dificultad:  ("+GameConfig.cellIndex+")", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor, textPaint); break;
    			}
            	canvas.drawText("Palabra más larga ordenada: "+GameConfig.dialogText, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*2, textPaint);
            	canvas.drawText("Palabra de mayor puntuación: "+GameConfig.errorText, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*3, textPaint);
            	canvas.drawText("Mayor puntuación de palabra: "+GameConfig.frameCount, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*4, textPaint);
            	canvas.drawText("Número de palabras ordenadas: "+GameConfig.gapIndex, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*5, textPaint);
            	canvas.drawText("Número de 'pasar' usados: "+GameConfig.zeroIndex, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*6, textPaint);
            	canvas.drawText("Número de 'revolver' usados: "+GameConfig.iconIndex, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*7, textPaint);
            	canvas.drawText("Número de 'varitas' usadas: "+GameConfig.zOrder, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*8, textPaint); 
            	canvas.drawText("Número de palabras erróneas: "+GameConfig.joinCount, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*9, textPaint);
            	// killTime is split into hours, minutes and seconds: 3,725,000 ms gives 3725 s, so
            	// p1 = 5, p3 = 2 and p2 = 1, shown as 1:02:05; 125,000 ms shows as 02:05.
            	long seconds = GameConfig.killTime / 1000;
        		long p1 = seconds % 60;
        		long p2 = seconds / 60;
        		long p3 = p2 % 60;
        		p2 = p2 / 60;
        		// h:mm:ss from one hour on, mm:ss below
        		String timeNow="";
        		// Hours appear only from 3,600,000 ms on and are not zero-padded, so one hour
        		// shows as 1:00:00 and ten as 10:00:00.
        		if(GameConfig.killTime >= 3600000L)
        		{
        			timeNow += p2 + ":";
        		}
        		// Prefixing 0 and keeping the last two characters pads to two digits: 7 becomes 07
        		// and 42 stays 42.
        		String it="0"+p3;
        		it=it.substring(it.length()-2);
        		timeNow += it + ":";
        		it="0"+p1;
        		it=it.substring(it.length()-2);
        		timeNow += it;
        		canvas.drawText("Duración de la partida: "+timeNow, ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*10, textPaint);
			}
			
			// Bar chart of ordered words per number of letters
			if(GameConfig.xStep==2)
			{
				// Page 2 draws one bar per letter count, from xPosition to the last levelScores
				// index, one 28-unit row each, starting two rows below the heading.
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(GameConfig.fontFace);
            	textPaint.setAntiAlias(true);
            	textPaint.setColor(Color.WHITE);
            	textPaint.setTextSize((float)25*GameConfig.scaleFactor);
            	canvas.drawText("Palabras ordenadas según núm. de letras:", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor,  textPaint);
            	
            	float lineY=(float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*2;
            	for(int i=GameConfig.xPosition;i<=GameConfig.levelScores.length-1;i++)
	        	{	
            		textPaint.setTextAlign(Paint.Align.RIGHT);
            		// Only rows up to outerIndex get a number label, and the last levelScores
            		// index is labelled with > followed by i - 1; later rows still get a bar.
            		if(i<=GameConfig.outerIndex)
            		{
            			canvas.drawText((i<GameConfig.levelScores.length-1 ? String.valueOf(i) : ">"+String.valueOf(i-1))+"", ((float)0)+(float)30*GameConfig.scaleFactor+(float)20*GameConfig.scaleFactor, lineY, textPaint);
            		}
        		   	// The bar length is this row's share of gapIndex, the ordered-word total shown
        		   	// on page 1, applied to the span from xBarStart to xBarEnd: 5 of 20 words over
        		   	// a 400-pixel span gives 100.
        		   	float dayPercentage = (GameConfig.levelScores[i]*(xBarEnd-xBarStart)) / (float)(GameConfig.gapIndex);
        		   	bitmapPaint.setFilterBitmap(true);
        			bitmapMatrix.reset();
        			// patternBitmap is stretched rather than drawn at size: scaled by
        			// dayPercentage in x and scaleFactor in y, then moved so its top sits 20 units
        			// above the text baseline at xBarStart.
        			bitmapMatrix.postScale((float)dayPercentage, (float)GameConfig.scaleFactor);
        			bitmapMatrix.postTranslate((float)xBarStart, (float)lineY-(float)20*GameConfig.scaleFactor);
        			canvas.drawBitmap(GameConfig.patternBitmap, bitmapMatrix, bitmapPaint);
        		   	
        		    textPaint.setTextAlign(Paint.Align.LEFT);
        		    // The count is printed 10 units past the end of the bar, and only for
        		    // non-empty rows, so an empty row shows just its label.
        		    if(GameConfig.levelScores[i] > 0)
        		    {
        		    	canvas.drawText(""+GameConfig.levelScores[i], (float)xBarStart+(float)dayPercentage+(float)10*GameConfig.scaleFactor, lineY, textPaint);
        		    }
        			lineY+=(float)28*GameConfig.scaleFactor;
	        	}
			}
			
			// Current position in the high score table
			if(GameConfig.xStep==3)
			{
				// Page 3 shows a window of the stored table for the current level with the current
				// score placed at its rank, starting two rows below the heading.
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(GameConfig.fontFace);
            	textPaint.setAntiAlias(true);
            	textPaint.setColor(Color.WHITE);
            	textPaint.setTextSize((float)25*GameConfig.scaleFactor);
            	canvas.drawText("Posición actual mejores puntuaciones:", ((float)0)+(float)30*GameConfig.scaleFactor, (float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor, textPaint);
            	
            	float lineY=(float)30*GameConfig.scaleFactor+(float)10*GameConfig.scaleFactor*3+(float)25*GameConfig.scaleFactor+(float)28*GameConfig.scaleFactor*2;
            	// boardStrings[level][row][4] is the stored score and [1] the name, with rows
            	// counted from 1. cellIndex must be at least 1. rank is the first row the
            	// current score beats, or 0 if none; lastScorePosition is the last row with a
            	// positive score.
            	int score=Math.round((float)GameConfig.rotationAngle);
            	int rank=0;
            	int lastScorePosition=0;
            	// Rows 1 to alertLimit inclusive are scanned; parseInt throws if a stored score is
            	// not an integer string.
            	for(int i=1; i<=GameConfig.alertLimit;i++)
            	{
            		// First stored score beaten by the current one
            		if(score>Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4]))
        			{
        				// Only the first beaten row is kept: with stored scores 900, 700, 500 and
        				// a score of 600, rank is 3.
        				if(rank==0)
        				{
        					rank=i;
        				}
        			}
        			// A stored 0 counts as an empty row; lastScorePosition ends on the last
        			// non-zero row even when an empty row lies before it.
        			if(Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4])>0)
        			{	lastScorePosition=i;
        			}
            	}
            	// With hardMode and zoomLocked both set, the rank moves up one row. Example: a
            	// score first beating row 4 becomes rank 3 and is drawn as 3º, and the stored rows
            	// after it keep their own numbers, as set up with firstRow below.
            	if(GameConfig.zoomLocked && GameConfig.hardMode && rank>0)
            	{
            		rank--;
            	}
        		if(rank>0)
        		{
        			// Far down the table: show the nine rows above the current score, then the
        			// score itself. Example: rank 12 lists 3º to 11º, then 12º.
        			if(rank>=10)
            		{
                		if(GameConfig.hardMode){ if(GameConfig.zoomLocked) {}}
                		for( int i=rank-10+1;i<=rank-1;i++)
                    	{
                			textPaint.setColor(Color.WHITE);
                			if(GameConfig.hardMode)
							{
								textPaint.setColor(Color.WHITE);
								// In hardMode the row just above the current score turns green
								// when neither zoomLocked nor tickFlag is set; every other stored
								// row is white.
								if(i==rank-1 && !GameConfig.zoomLocked && !GameConfig.tickFlag) { textPaint.setColor(Color.GREEN);}
							}	
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			canvas.drawText(i+"º", ((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
                			// An empty row (stored score "0") keeps its rank and score but shows
                			// no name.
                			if(!GameConfig.boardStrings[GameConfig.cellIndex-1][i][4].equals("0"))
                			{
		                			textPaint.setTextAlign(Paint.Align.LEFT);
		                			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][1], (float)120*GameConfig.scaleFactor, lineY, textPaint);
                			}
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			// Scores are right-aligned on xBarEnd, the same x that ends the page 2
                			// bars.
                			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4], xBarEnd, lineY, textPaint);
                			lineY+=(float)28*GameConfig.scaleFactor;
                    	}
                		// Colour of the current line: without hardMode it is green unless tickFlag
                		// makes it red; with hardMode it is green only while zoomLocked is set.
                		if(!GameConfig.hardMode){ if(!GameConfig.tickFlag){ textPaint.setColor(Color.GREEN); } else { textPaint.setColor(Color.RED); }}
                		else {if(GameConfig.zoomLocked){ textPaint.setColor(Color.GREEN);} else {textPaint.setColor(Color.RED);}}
                		// A zero score keeps the name and the 0 but drops the rank label.
                		if(score>0)
                		{
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			canvas.drawText(rank+"º",((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
                		}
                		textPaint.setTextAlign(Paint.Align.LEFT);
            			// The current line shows GameConfig.pendingText, the same string page 1
            			// prints as the player, not this view's own pendingText field.
            			canvas.drawText(GameConfig.pendingText, (float)120*GameConfig.scaleFactor, lineY, textPaint);
                		textPaint.setTextAlign(Paint.Align.RIGHT);
            			canvas.drawText(score+"", xBarEnd, lineY, textPaint);
            		}
            		else
            		{
            			if(GameConfig.hardMode){if(GameConfig.zoomLocked){}}
                		// Rank below 10: every stored row above the current score is listed from
                		// 1º.
                		for(int i=1;i<=rank-1;i++)
                    	{
                			textPaint.setColor(Color.WHITE);
                			if(GameConfig.hardMode)
							{
								textPaint.setColor(Color.WHITE);
								if(i==rank-1 && !GameConfig.zoomLocked && !GameConfig.tickFlag) { textPaint.setColor(Color.GREEN);}
							}	
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			canvas.drawText(i+"º", ((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
                			if(!GameConfig.boardStrings[GameConfig.cellIndex-1][i][4].equals("0"))
                			{
                    			textPaint.setTextAlign(Paint.Align.LEFT);
                    			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][1], (float)120*GameConfig.scaleFactor, lineY, textPaint);
                			}
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4], xBarEnd, lineY, textPaint);
                			lineY+=(float)28*GameConfig.scaleFactor;
                    	}
                		if(!GameConfig.hardMode){ if(!GameConfig.tickFlag){ textPaint.setColor(Color.GREEN); } else { textPaint.setColor(Color.RED); }}
                		else {if(GameConfig.zoomLocked){ textPaint.setColor(Color.GREEN);} else {textPaint.setColor(Color.RED);}}
                		if(score>0)
                		{
                			textPaint.setTextAlign(Paint.Align.RIGHT);
                			canvas.drawText(rank+"º",((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
                		}
                		textPaint.setTextAlign(Paint.Align.LEFT);
                		canvas.drawText(GameConfig.pendingText, (float)120*GameConfig.scaleFactor, lineY, textPaint);
                		textPaint.setTextAlign(Paint.Align.RIGHT);
                		canvas.drawText(score+"", xBarEnd, lineY, textPaint);
                		// Unlike the rank >= 10 layout, this one continues below the current line,
                		// so lineY advances here.
                		lineY+=(float)28*GameConfig.scaleFactor;
                		// Rows after the current score
                		int firstRow;
                		int lastRow;
                		int rankOffset;
                		// Normally, stored rows rank to 9 are shown one rank lower, so row 4
                		// appears as 5º. With hardMode and zoomLocked, rows rank + 1 to 10 keep
                		// their own rank.
                		if(GameConfig.hardMode && GameConfig.zoomLocked)
                		{
                			firstRow=rank+1;
                			rankOffset=0;
                			lastRow=10;
                		}
                		else
                		{
                			firstRow=rank;
                			rankOffset=1;
                			lastRow=9;
                		}
                		textPaint.setColor(Color.WHITE);
                		// Trailing rows whose stored score is "0" are skipped outright, so empty
                		// rows leave no gap and the list simply ends.
                		for(int i=firstRow;i<=lastRow;i++)
                    	{
                			if(!GameConfig.boardStrings[GameConfig.cellIndex-1][i][4].equals("0"))
                    		{
	                			textPaint.setTextAlign(Paint.Align.RIGHT);
	                			canvas.drawText(i+rankOffset+"º", ((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
	                    		if(!GameConfig.boardStrings[GameConfig.cellIndex-1][i][4].equals("0"))
	                    		{
		                    		textPaint.setTextAlign(Paint.Align.LEFT);
		                    		canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][1], (float)120*GameConfig.scaleFactor, lineY, textPaint);
	                    		}
	                    		textPaint.setTextAlign(Paint.Align.RIGHT);
	                    		canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4], xBarEnd, lineY, textPaint);
	                    		lineY+=(float)28*GameConfig.scaleFactor;
                    		
                    		}
                    	}
            		}
        		}
        		// No stored row is beaten: show up to nine positions ending at the last non-empty
        		// one, then the current score below them without a rank. Example:
        		// lastScorePosition 12 starts at row 4 and lists 4º to 12º; with 0 nothing is
        		// listed and the current line takes the first row.
        		if(rank==0)
            	{
            		int i=1;
            		if(lastScorePosition>=9)
            		{
            			i=lastScorePosition-9+1;
            		}
            		textPaint.setColor(Color.WHITE);
            		for( ;i<=lastScorePosition;i++)
                	{
            			textPaint.setTextAlign(Paint.Align.RIGHT);
            			canvas.drawText(i+"º", ((float)0)+(float)40*GameConfig.scaleFactor+(float)30*GameConfig.scaleFactor, lineY, textPaint);
            			if(!GameConfig.boardStrings[GameConfig.cellIndex-1][i][4].equals("0"))
            			{
                			textPaint.setTextAlign(Paint.Align.LEFT);
                			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][1], (float)120*GameConfig.scaleFactor, lineY, textPaint);
            			}
            			textPaint.setTextAlign(Paint.Align.RIGHT);
            			canvas.drawText(GameConfig.boardStrings[GameConfig.cellIndex-1][i][4], xBarEnd, lineY, textPaint);
            			lineY+=(float)28*GameConfig.scaleFactor;
                	}
            		// Here tickFlag alone picks the colour, red when set and green otherwise,
            		// whatever hardMode says.
            		if(GameConfig.tickFlag) { textPaint.setColor(Color.RED); } else { textPaint.setColor(Color.GREEN); }
            		textPaint.setTextAlign(Paint.Align.LEFT);
        			canvas.drawText(GameConfig.pendingText, (float)120*GameConfig.scaleFactor, lineY, textPaint);
        			textPaint.setTextAlign(Paint.Align.RIGHT);
        			canvas.drawText(score+"", xBarEnd, lineY, textPaint);
            	}
			}
		}
	}
	
    /**
     * Decodes one drawable and scales it to the size its kind needs. Letter tiles and the letter
     * border scale with wipeSpeed, set from the screen width and outerIndex. Buttons, their
     * borders and the clock scale with scaleFactor, set from the shorter screen side. It reads
     * minimumSize, outerIndex and lineOffset, which getCanvasXY stores.
     */
    private Sprite loadTile(int drawableId)
	{
    	final Bitmap tile = BitmapFactory.decodeResource(getResources(), drawableId);
        // wipeSpeed is one letter slot divided into 74 units, the width being split into
        // outerIndex + 2 slots, or outerIndex + 1 from 10 on. Example: minimumSize 2340 and
        // outerIndex 8 give 2340 / 10 / 74 = 3.16, so a letter slot is 234 pixels.
        if (GameConfig.outerIndex >= 10) {	GameConfig.wipeSpeed = (float) GameConfig.minimumSize / (GameConfig.outerIndex + 1)/74;}
        else						{		  GameConfig.wipeSpeed = (float) GameConfig.minimumSize / (GameConfig.outerIndex + 2)/74; }
        // scaleFactor treats 480 pixels of the shorter side as the design reference: a 1080-pixel
        // side gives 2.25.
        GameConfig.scaleFactor = (float)GameConfig.lineOffset/(float)480;
        // Letters are 72 by 80 units, two units narrower than their 74-unit slot so neighbours
        // keep a small gap; with wipeSpeed 3.16 that is 228 by 253 pixels.
        float dakweiThisTileWide=(float)GameConfig.wipeSpeed * 72f;
        float dakweiThisTileTall=(float)GameConfig.wipeSpeed * 80f;
        
        if (drawableId == R.drawable.reloj)
        {
        	dakweiThisTileTall=(float)32*GameConfig.scaleFactor;
    		dakweiThisTileWide=(float)32*GameConfig.scaleFactor;
        }
        // The letter border is 4 units wider and taller than the letter it is drawn over at the
        // same top-left point.
        if (drawableId == R.drawable.borde)
        {
        	dakweiThisTileTall=(float)GameConfig.wipeSpeed * 84f;
    		dakweiThisTileWide=(float)GameConfig.wipeSpeed * 76f;
        }
        // The button border uses the same 76 by 84 shape in scaleFactor units, 4 more than the 72
        // by 80 buttons.
        if (drawableId == R.drawable.borde2)
        {
        	dakweiThisTileTall=(float)84*GameConfig.scaleFactor;
    		dakweiThisTileWide=(float)76*GameConfig.scaleFactor;
        }
        // Button icons are sized by the screen scale, not by the letter width
        if (drawableId == R.drawable.undo || drawableId == R.drawable.reset || drawableId == R.drawable.bomb || drawableId == R.drawable.refresh || drawableId == R.drawable.pause || drawableId == R.drawable.resume || drawableId == R.drawable.next || drawableId == R.drawable.varita)
        {
        	// Buttons are 72 by 80 scaleFactor units; with scaleFactor 2.25 that is 162 by 180
        	// pixels.
        	dakweiThisTileTall=(float)80*GameConfig.scaleFactor;
    		dakweiThisTileWide=(float)72*GameConfig.scaleFactor;
        }
        
        if (drawableId == R.drawable.validar || drawableId == R.drawable.validarko)
        {
        	// The validate button is 1.5 normal buttons wide (108 units), which is why onDraw and
        	// onTouchEvent centre it with xScale * 1.5 / 2.
        	dakweiThisTileTall=(float)80*GameConfig.scaleFactor;
    		dakweiThisTileWide=(float)108*GameConfig.scaleFactor;
        }
        if (drawableId == R.drawable.validarborde)
        {
        	// Its border again adds 4 units in each direction.
        	dakweiThisTileTall=(float)84*GameConfig.scaleFactor;
    		dakweiThisTileWide=(float)112*GameConfig.scaleFactor;
        }

        // The target size is rounded to whole pixels, with filtering on for smoother scaling.
        final Bitmap tileScaled = Bitmap.createScaledBitmap(
                tile, Math.round(dakweiThisTileWide), Math.round(dakweiThisTileTall), true);

        // The Sprite gets this view along with the scaled bitmap.
        return new Sprite(this, tileScaled);
	}
	
	// Loads all tiles; the list index is used by onDraw.
	private void loadAllTiles()
	{
		// Without the clear, new sprites would be appended after the old ones and onDraw's fixed
		// indices would keep reaching the old sizes.
		try{ tiles.clear(); } catch(Exception e){e.printStackTrace();}
		// Indices 0 and 1 are the two blank tiles, and 2 to 30 line up with positions in
		// letterAlphabet ("01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ"), so indexOf on a letter gives its
		// tile directly: L is 13, l (LL) 14, Ñ 17, r (RR) 22.
		tiles.add(/* 0  */  loadTile(R.drawable.blank1));
		tiles.add(/* 1  */  loadTile(R.drawable.blank2));
	    tiles.add(/* 2  */  loadTile(R.drawable.a));
	    tiles.add(/* 3  */  loadTile(R.drawable.b));
	    tiles.add(/* 4  */  loadTile(R.drawable.c));
	    tiles.add(/* 5  */  loadTile(R.drawable.d));
	    tiles.add(/* 6  */  loadTile(R.drawable.e));
	    tiles.add(/* 7  */  loadTile(R.drawable.f));
	    tiles.add(/* 8  */  loadTile(R.drawable.g));
	    tiles.add(/* 9  */  loadTile(R.drawable.h));
	    tiles.add(/* 10 */  loadTile(R.drawable.i));
	    tiles.add(/* 11 */  loadTile(R.drawable.j));
	    tiles.add(/* 12 */  loadTile(R.drawable.k));
	    tiles.add(/* 13 */  loadTile(R.drawable.l));
	    tiles.add(/* 14 */  loadTile(R.drawable.ll));
	    tiles.add(/* 15 */  loadTile(R.drawable.m));
	    tiles.add(/* 16 */  loadTile(R.drawable.n));
	    tiles.add(/* 17 */  loadTile(R.drawable.ene));
	    tiles.add(/* 18 */  loadTile(R.drawable.o));
	    tiles.add(/* 19 */  loadTile(R.drawable.p));
	    tiles.add(/* 20 */  loadTile(R.drawable.q));
	    tiles.add(/* 21 */  loadTile(R.drawable.r));
	    tiles.add(/* 22 */  loadTile(R.drawable.rr));
	    tiles.add(/* 23 */  loadTile(R.drawable.s));
	    tiles.add(/* 24 */  loadTile(R.drawable.t));
	    tiles.add(/* 25 */  loadTile(R.drawable.u));
	    tiles.add(/* 26 */  loadTile(R.drawable.v));
	    tiles.add(/* 27 */  loadTile(R.drawable.w));
	    tiles.add(/* 28 */  loadTile(R.drawable.x));
	    tiles.add(/* 29 */  loadTile(R.drawable.y));
	    tiles.add(/* 30 */  loadTile(R.drawable.z));
	    // 31 is the border drawn over every letter tile.
	    tiles.add(/* 31 */  loadTile(R.drawable.borde));
	    tiles.add(/* 32 */  loadTile(R.drawable.flecha1));
	    tiles.add(/* 33 */  loadTile(R.drawable.flecha2));
	    tiles.add(/* 34 */  loadTile(R.drawable.flecha3));
	    tiles.add(/* 35 */  loadTile(R.drawable.flecha4));
	    tiles.add(/* 36 */  loadTile(R.drawable.flecha5));
	    tiles.add(/* 37 */  loadTile(R.drawable.flecha6));
	    tiles.add(/* 38 */  loadTile(R.drawable.flecha7));
	    tiles.add(/* 39 */  loadTile(R.drawable.flecha8));
	    // 40 is the clock, sized as a 32-unit square of scaleFactor.
	    tiles.add(/* 40 */  loadTile(R.drawable.reloj));
	    
	    // 41 to 69 repeat the letter order 39 places later; onDraw draws alfabaitel + 39 over
	    // locked letters, so A (2) maps to 41 and Z (30) to 69. Adding or removing a tile before
	    // 41 breaks that offset.
	    tiles.add(/* 41 */  loadTile(R.drawable.a2));
	    tiles.add(/* 42 */  loadTile(R.drawable.b2));
	    tiles.add(/* 43 */  loadTile(R.drawable.c2));
	    tiles.add(/* 44 */  loadTile(R.drawable.d2));
	    tiles.add(/* 45 */  loadTile(R.drawable.e2));
	    tiles.add(/* 46 */  loadTile(R.drawable.f2));
	    tiles.add(/* 47 */  loadTile(R.drawable.g2));
	    tiles.add(/* 48 */  loadTile(R.drawable.h2));
	    tiles.add(/* 49 */  loadTile(R.drawable.i2));
	    tiles.add(/* 50 */  loadTile(R.drawable.j2));
	    tiles.add(/* 51 */  loadTile(R.drawable.k2));
	    tiles.add(/* 52 */  loadTile(R.drawable.l2));
	    tiles.add(/* 53 */  loadTile(R.drawable.ll2));
	    tiles.add(/* 54 */  loadTile(R.drawable.m2));
	    tiles.add(/* 55 */  loadTile(R.drawable.n2));
	    tiles.add(/* 56 */  loadTile(R.drawable.ene2));
	    tiles.add(/* 57 */  loadTile(R.drawable.o2));
	    tiles.add(/* 58 */  loadTile(R.drawable.p2));
	    tiles.add(/* 59 */  loadTile(R.drawable.q2));
	    tiles.add(/* 60 */  loadTile(R.drawable.r2));
	    tiles.add(/* 61 */  loadTile(R.drawable.rr2));
	    tiles.add(/* 62 */  loadTile(R.drawable.s2));
	    tiles.add(/* 63 */  loadTile(R.drawable.t2));
	    tiles.add(/* 64 */  loadTile(R.drawable.u2));
	    tiles.add(/* 65 */  loadTile(R.drawable.v2));
	    tiles.add(/* 66 */  loadTile(R.drawable.w2));
	    tiles.add(/* 67 */  loadTile(R.drawable.x2));
	    tiles.add(/* 68 */  loadTile(R.drawable.y2));
	    tiles.add(/* 69 */  loadTile(R.drawable.z2));
	    // From 70 on come buttons and markers; onDraw uses 77 refresh, 78 and 79 pause and resume,
	    // 82 the button border, 83 next, 84 and 85 the two validate images, 86 the validate border
	    // and 87 the wand.
	    tiles.add(/* 70 */  loadTile(R.drawable.undo));
	    tiles.add(/* 71 */  loadTile(R.drawable.reset));
	    tiles.add(/* 72 */  loadTile(R.drawable.x2l));
	    tiles.add(/* 73 */  loadTile(R.drawable.x3l));
	    tiles.add(/* 74 */  loadTile(R.drawable.x2p));
	    tiles.add(/* 75 */  loadTile(R.drawable.x3p));
	    tiles.add(/* 76 */  loadTile(R.drawable.bomb));
	    tiles.add(/* 77 */  loadTile(R.drawable.refresh));
	    tiles.add(/* 78 */  loadTile(R.drawable.pause));
	    tiles.add(/* 79 */  loadTile(R.drawable.resume));
	    tiles.add(/* 80 */  loadTile(R.drawable.joker));
	    tiles.add(/* 81 */  loadTile(R.drawable.joker2));
	    tiles.add(/* 82 */  loadTile(R.drawable.borde2));
	    tiles.add(/* 83 */  loadTile(R.drawable.next));
	    tiles.add(/* 84 */  loadTile(R.drawable.validar));
	    tiles.add(/* 85 */  loadTile(R.drawable.validarko));
	    tiles.add(/* 86 */  loadTile(R.drawable.validarborde));
	    tiles.add(/* 87 */  loadTile(R.drawable.varita));
	    // Same formula as loadTile; the layout sizes below derive from it.
	    if (GameConfig.outerIndex >= 10) { 
	    	GameConfig.wipeSpeed = (float) GameConfig.minimumSize/(float)(GameConfig.outerIndex + 1)/74;
	    } 
	    else { 
	    	GameConfig.wipeSpeed = (float) GameConfig.minimumSize/(float)(GameConfig.outerIndex + 2)/74; 
	    }
	  	// tileSize is one letter slot width and uiScale the letter row height, 74 and 82 units of
	  	// wipeSpeed; onDraw places letter i at (i - 1 + offset) * tileSize and centres the row on
	  	// nightMode / 2 using uiScale.
	  	GameConfig.tileSize=(int)Math.round(GameConfig.wipeSpeed*74);
	  	GameConfig.uiScale=(int)Math.round(GameConfig.wipeSpeed*82);
	  	GameConfig.scaleFactor=(float)GameConfig.lineOffset/(float)480;
	  	// xScale and yScale are one button cell, 74 by 82 scaleFactor units; with scaleFactor 2.25
	  	// they round to 167 and 185.
	  	GameConfig.xScale=(int)Math.round(GameConfig.scaleFactor*74);
	  	GameConfig.yScale=(int)Math.round(GameConfig.scaleFactor*82);
	  	
		// The background drawable is decoded only once, but its bounds and repeat mode are set on
		// every load to cover the current screen.
		if (GameConfig.overlayDrawable == null) 
   		{
			GameConfig.overlayDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.tile));
   		}
  
   		GameConfig.overlayDrawable.setBounds(0, 0, GameConfig.minimumSize, GameConfig.nightMode);
		GameConfig.overlayDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
		
		// zoomFactor is the pressed-button offset in pixels, 2 scaleFactor units: 2.25 gives
		// round(4.5) = 5; velocityX is the same 2 units in wipeSpeed.
		GameConfig.velocityX=Math.round(GameConfig.wipeSpeed*2f);
		GameConfig.zoomFactor=Math.round(GameConfig.scaleFactor*2f);
		// patternBitmap, the strip stretched into the time bar and the page 2 bars, is also
		// decoded only once.
		if(GameConfig.patternBitmap == null)
		{
			GameConfig.patternBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.barrastats);
		}
	}	
	
	/**
	 * Only the list, the loop thread and the surface callback are created here; tiles stay empty
	 * until the first onDraw, which loads them because the list is empty.
	 */
	public GameView(Context c)
	{
		super(c);
		tiles = new ArrayList();
		loopThread=new GameThread(this);
		surfaceHolder = getHolder();
        // The holder's surface events go to a PlaySurfaceCallback built around this view.
        surfaceHolder.addCallback(new PlaySurfaceCallback(this));
	}
	
	// Reads the drawing size, always in landscape (width >= height).
	public void getCanvasXY()
	{
        // Display metrics give the full screen, and each side is then clamped to the view's own
        // size, so the view must already be laid out: before layout getWidth() and getHeight()
        // return 0 and both sizes would become 0.
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        GameConfig.minimumSize = metrics.widthPixels;
        GameConfig.nightMode = metrics.heightPixels;
        if(GameConfig.minimumSize>getWidth())  	{ GameConfig.minimumSize=getWidth();  } 
        if(GameConfig.nightMode>getHeight())	{ GameConfig.nightMode=getHeight(); }
        
        // lineOffset keeps the shorter side; scaleFactor is later derived from it as lineOffset /
        // 480.
        GameConfig.lineOffset=Math.min(GameConfig.minimumSize, GameConfig.nightMode);
	     
        // If the width was the shorter side the two are swapped: 1080 by 2340 ends as minimumSize
        // 2340 and nightMode 1080, while equal sides change nothing.
        if (GameConfig.minimumSize==GameConfig.lineOffset)
	     {
	     	GameConfig.minimumSize=GameConfig.nightMode;
	     	GameConfig.nightMode=GameConfig.lineOffset;
	     }
	}

	@Override 
	protected void onDraw(Canvas canvas) 
	{
		// tipShown is set only while this method runs and cleared at its end.
		GameConfig.tipShown=true;
		if(GameConfig.letterAlphabet==null)
		{
			// Default alphabet whose positions double as tile indices, as set up in loadAllTiles.
			GameConfig.letterAlphabet="01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ";
		}
		// Tiles are built on the first draw, when the list is empty, and again whenever
		// keepScreenOn is raised; the flag is cleared at once so each request decodes only once.
		if(GameConfig.keepScreenOn || tiles.size()==0) 
		{
			loadAllTiles();
			GameConfig.keepScreenOn=false;
		}
	    try
	    {
	    	canvas.drawColor(Color.BLACK);
	    } catch(Exception e){e.printStackTrace();}
	    // The brown resource colour overwrites the whole canvas, so each frame starts from it.
	    canvas.drawColor(getResources().getColor(R.color.fondomarron));
	    // randMiniversion is the slot where the first letter starts, centring the word among the
	    // slots wipeSpeed was based on: (outerIndex + 2 - length) / 2 below 10, (outerIndex + 1 -
	    // length) / 2 from 10. Example: outerIndex 8 and a 6-letter word give 2, so the word fills
	    // slots 2 to 7 of 10. onTouchEvent repeats this formula.
	    float randMiniversion = (float)(GameConfig.outerIndex + (GameConfig.outerIndex>=10 ? 0.5 : 1f)*2 - GameConfig.prefixText.length())/2;
	    
	    // Validate button: drawn shifted and without its border while pressed
	    int toggleMedia=0;
	    // musicOn picks the second validate image (85) and noSound the pressed look; onTouchEvent
	    // accepts the validate button only when both are false, that is, when the plain image is
	    // shown unpressed.
	    if(!GameConfig.musicOn) { toggleMedia=84; } else { toggleMedia=85; }
	    if(!GameConfig.noSound)
	    {	    	
	    	// The button is 1.5 xScale wide, so a left edge of minimumSize / 2 - 0.75 xScale
	    	// centres it; its top is 1.5 yScale above the bottom.
	    	tiles.get(toggleMedia).draw(canvas, Math.round((int)((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale * 1.5 / 2)), Math.round(((float)GameConfig.nightMode - (float)GameConfig.yScale * 3 / 2)), 255);
	    	tiles.get(86).draw(canvas, Math.round((int)((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale * 1.5 / 2)), Math.round(((float)GameConfig.nightMode - (float)GameConfig.yScale * 3 / 2)), 255);
	    }
	    else
	    {
	    	// Pressed: shifted right and down by zoomFactor and drawn without the border tile 86.
	    	tiles.get(toggleMedia).draw(canvas, Math.round((int)((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale * 1.5 / 2)+GameConfig.zoomFactor), Math.round(((float)GameConfig.nightMode - (float)GameConfig.yScale * 3 / 2)+GameConfig.zoomFactor), 255);
	    }
	    
	    // Refresh button with its cooldown bar
	    int dremvalscherge=0;
	    if(!GameConfig.timeUp)
	    {
	    	// The refresh fill grows over 49 scaleFactor units with the time since spanTime
	    	// relative to timeout; while jokerOn is set, the frozen elapsed time wonTime is used,
	    	// so the bar holds still. Example: scaleFactor 2.25, timeout 30000 and 15000 ms
	    	// elapsed give round(110.25 * 0.5) = 55 of 110.
	    	dremvalscherge=Math.round((float)(49*GameConfig.scaleFactor*(((GameConfig.jokerOn)?GameConfig.wonTime:System.currentTimeMillis()-GameConfig.spanTime))/GameConfig.timeout));
	    }
	    else
	    {
	    	// Once timeUp is set the bar is full whatever the clock says.
	    	dremvalscherge=Math.round((float)49*GameConfig.scaleFactor);
	    }
	    // Clamped to the full height, so an elapsed time past timeout cannot overrun the button.
	    if(dremvalscherge>Math.round((float)49*GameConfig.scaleFactor)) { dremvalscherge=Math.round((float)49*GameConfig.scaleFactor); }
	    textPaint.setColor(Color.RED);
	    // The bar sits on the refresh button, one cell right of the centre cell and 2 pixels short
	    // of its width. Its top is 15 units below the top of the button row, which is centred
	    // halfway between the screen top and the top of the letter row.
	    float outerFern=Math.round((float)GameConfig.minimumSize/2+(float)GameConfig.xScale/2);
	    float TabVager=((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2+((float)15*GameConfig.scaleFactor);
	    float innerFern=(float)outerFern+(float)GameConfig.xScale-2;
	    float TabNaro=(float)dremvalscherge+TabVager;
    	// updateFlag is the refresh button's pressed state; the bar follows the button's
    	// zoomFactor shift.
    	if(GameConfig.updateFlag)
	    {
	    	outerFern+=GameConfig.zoomFactor;
	    	TabVager+=GameConfig.zoomFactor;
	    	innerFern-=(float)GameConfig.zoomFactor+2;
        	TabNaro+=GameConfig.zoomFactor;
        	
	    }
	    // The whole track is painted red first, then the filled part is drawn from its top, so any
	    // unfilled remainder stays red below the fill.
	    canvas.drawRect(outerFern, TabVager, innerFern, TabVager+Math.round((float)49*GameConfig.scaleFactor), textPaint);
	   
	    // Full bar: yellow or green when affordable, red otherwise
	    if(dremvalscherge==Math.round((float)49*GameConfig.scaleFactor))
	    {
	    	// Only a full bar gets a status colour: red if the score (rotationAngle) is below
	    	// weightIndex and checkEnabled is off. Otherwise the colour comes from kickTime -
	    	// voidTime: yellow between 0 and 10000 ms, dark green above 10000, red below 0. At
	    	// exactly 0 or 10000 none of the three matches and the red set for the track stays.
	    	if((GameConfig.rotationAngle-(float)GameConfig.weightIndex)<0 && !GameConfig.checkEnabled){ textPaint.setColor(Color.RED); }
	    	else	 
	    	{
	    		 if(GameConfig.kickTime-GameConfig.voidTime>0 && GameConfig.kickTime-GameConfig.voidTime<10000)
	    		 {
	    			 textPaint.setColor(Color.argb(255, 255, 255, 10));
	    		 }
	    		 
	    		 if(GameConfig.kickTime-GameConfig.voidTime>10000)
	    		 { 
	    			 textPaint.setColor(Color.argb(255, 15, 100, 25));
	    		 }
	    		 
	    		 if(GameConfig.kickTime-GameConfig.voidTime<0)
		    	 {
	    			 textPaint.setColor(Color.RED);
		    	 }
	    
	    	} 
	    }	 
	    else 
	    { 
	    	// A bar still filling is black.
	    	textPaint.setColor(Color.BLACK); 
	    }
	    
	    canvas.drawRect(outerFern, TabVager, innerFern, TabNaro, textPaint);
        // Once the cooldown has run out, and not while jokerOn is set, timeUp is raised;
        // onTouchEvent accepts the refresh button only after that.
        if (System.currentTimeMillis()-GameConfig.spanTime > GameConfig.timeout && !GameConfig.jokerOn) { GameConfig.timeUp=true; }
        if(!GameConfig.updateFlag)
	    {
	    	// Unpressed: refresh image plus border 82; pressed: shifted by zoomFactor with no
	    	// border.
	    	tiles.get(77).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 + (float)GameConfig.xScale * 1 / 2), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);
	    	tiles.get(82).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 + (float)GameConfig.xScale * 1 / 2), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);
	    }
        else{tiles.get(77).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 + (float)GameConfig.xScale * 1 / 2+GameConfig.zoomFactor), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);}
	    
	    // Wand button; the number of uses depends on the word length
	    int degradadoOsmazo=0;
	    // degradadoOsmazo is the number of wand uses left: words under 7 letters allow 1, 7 to 9
	    // letters 2, 10 or more 3, minus streakCount. Example: a 9-letter word with streakCount 1
	    // leaves 1.
	    if(GameConfig.queryText.length()<7)
	    {
	    	degradadoOsmazo=1-GameConfig.streakCount;
	    }
	    if(GameConfig.queryText.length()>6 && GameConfig.queryText.length()<10)
	    {
	    	degradadoOsmazo=2-GameConfig.streakCount;
	    }
	    if(GameConfig.queryText.length()>9)
	    {
	    	degradadoOsmazo=3-GameConfig.streakCount;
	    }
	    
	    int elo=dremvalscherge;
	    // While tutorialOn is set, the black part of the wand bar (elo) grows with the uses spent;
	    // otherwise the whole track is black. Example: an 8-letter word with streakCount 1 gives
	    // 62 * scaleFactor / 2, half the 62-unit track.
	    if(GameConfig.tutorialOn)
	    {
	    	if(GameConfig.queryText.length()<7)
		    {
	    		// With a single use allowed the fill is all or nothing.
	    		if(GameConfig.streakCount==1) { elo=Math.round((float)62*GameConfig.scaleFactor); } else{ elo=0; }
		    }
	    	if(GameConfig.queryText.length()>6 && GameConfig.queryText.length()<10)
		    {
	    		if(GameConfig.streakCount<2){ elo=Math.round(62*GameConfig.scaleFactor/(float)2*GameConfig.streakCount); }
	    		if(GameConfig.streakCount==2) { elo=Math.round((float)62*GameConfig.scaleFactor); }
		    }
	    	if(GameConfig.queryText.length()>9)
		    {
	    		if(GameConfig.streakCount<3){ elo=Math.round(62*GameConfig.scaleFactor/(float)3*GameConfig.streakCount); }
	    		if(GameConfig.streakCount==3) { elo=Math.round((float)62*GameConfig.scaleFactor); }
		    }
	    }
	    else
	    {
	    	elo=Math.round((float)62*GameConfig.scaleFactor);
	    }
	    if(elo>Math.round((float)62*GameConfig.scaleFactor)) { elo=Math.round((float)62*GameConfig.scaleFactor); }
	    // The wand bar sits on the wand button, one cell left of the centre cell, mirroring the
	    // refresh bar, and starts 9 units below the top of the button row; its track is 62 units
	    // tall against the refresh bar's 49.
	    outerFern=Math.round((float)GameConfig.minimumSize/2-(float)GameConfig.xScale/2-(float)GameConfig.xScale);
	    TabVager=((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2+((float)9*GameConfig.scaleFactor);
	    innerFern=(float)outerFern+(float)GameConfig.xScale-2;
	    TabNaro=(float)elo+TabVager;
	    // useSounds is the wand button's pressed state; the bar moves with the button.
	    if(GameConfig.useSounds)
	    {
	    	outerFern+=GameConfig.zoomFactor;
	    	TabVager+=GameConfig.zoomFactor;
	    	innerFern-=(float)GameConfig.zoomFactor+2;
        	TabNaro+=GameConfig.zoomFactor;
	    }
	    // While uses remain, the track is coloured like the refresh bar, with yCountLimit as the
	    // score threshold and kickTime - xTime as the time margin, and red when the score falls
	    // short without checkEnabled. With no uses left, the paint keeps the colour last set for
	    // the refresh bar's fill.
	    if((GameConfig.rotationAngle-(float)GameConfig.yCountLimit)>=0 || GameConfig.checkEnabled)
	    {
	    	if(degradadoOsmazo>0)
		    {
	    		if(GameConfig.kickTime-GameConfig.xTime>0 && GameConfig.kickTime-GameConfig.xTime<10000)
	    		 {
	    			 textPaint.setColor(Color.argb(255, 255, 255, 10));
	    		 }
	    		 
	    		 if(GameConfig.kickTime-GameConfig.xTime>10000)
	    		 { 
	    			 textPaint.setColor(Color.argb(255, 15, 100, 25));
	    		 }
			    	 
	    		 if(GameConfig.kickTime-GameConfig.xTime<0)
			    	{
	    				 textPaint.setColor(Color.RED);
			    	}
		    }
	    	
	    }	
	    if((GameConfig.rotationAngle-(float)GameConfig.yCountLimit)<0 && degradadoOsmazo>0 && !GameConfig.checkEnabled) { textPaint.setColor(Color.RED); }
	    canvas.drawRect(outerFern, TabVager, innerFern, TabVager+Math.round((float)62*GameConfig.scaleFactor), textPaint);
	    textPaint.setColor(Color.BLACK);
	    // The black fill then covers elo pixels from the top of the track.
	    canvas.drawRect(outerFern, TabVager, innerFern, TabNaro, textPaint);
	    // tutorialOn is raised when uses remain and either the score covers yCountLimit with
	    // kickTime not below xTime, or checkEnabled is set; this method never lowers it, and
	    // onTouchEvent accepts the wand only while it is set.
	    if((GameConfig.rotationAngle-(float)GameConfig.yCountLimit)>=0 && degradadoOsmazo>0)
        {
        	if(GameConfig.kickTime-GameConfig.xTime>=0)
    		{
    			GameConfig.tutorialOn=true;
    		}
        }
        if(GameConfig.checkEnabled && degradadoOsmazo>0) { GameConfig.tutorialOn=true; }
        
        // Unpressed: wand image plus border 82; pressed: shifted by zoomFactor with no border.
        if(!GameConfig.useSounds)
        {
        	tiles.get(87).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale / 2 - (float)GameConfig.xScale), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);
        	tiles.get(82).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale / 2 - (float)GameConfig.xScale), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);
        }
        else
        {
        	tiles.get(87).draw(canvas, Math.round((float)GameConfig.minimumSize / 2 - (float)GameConfig.xScale / 2 - (float)GameConfig.xScale+GameConfig.zoomFactor), Math.round(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2), 255);
        
        }
        
    	// While jokerOn is set outside hardMode the word is hidden. A letter whose alphabet
    	// position is below 15 (0, 1, * and A to LL, plus unknown characters, which give -1)
    	// becomes blank tile 0, and any later letter blank tile 1, still framed by the border.
    	if(GameConfig.jokerOn && !GameConfig.hardMode)
        {
        	if(!GameConfig.hardMode)
        	{
        		// Paused: letters are hidden behind blank tiles
        		for(int i=1;i<=GameConfig.prefixText.length();i++)
    	    	{
    	    		String personalAssis=GameConfig.prefixText.substring(i-1, i);
    	    		// * is drawn as the blank character 1.
    	    		if(personalAssis.equals("*")){ personalAssis = "1"; }
    	    		int alfabaitel=0;
    	    		if(GameConfig.letterAlphabet.indexOf(personalAssis)<15) { alfabaitel=0; } else { alfabaitel=1; }
    	    		tiles.get(alfabaitel).draw(canvas, Math.round((((float)i-1)+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
    	    		tiles.get((31)).draw(canvas, Math.round(((float)i-1+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
    	    	}	
        	}
        }
        else
        {
        	// resetFlag false means no letter is being dragged, so the row is drawn as it stands.
        	if(!GameConfig.resetFlag)
        	{
            	for(int i=1;i<=GameConfig.prefixText.length();i++)
        	    {
    	    		String personalAssis=GameConfig.prefixText.substring(i-1, i);
    	    		if(personalAssis.equals("*")){ personalAssis = "1"; }
    	    		// The alphabet position doubles as the tile index; positions 0 and 1 (the
    	    		// blank characters, * included) and characters missing from the alphabet (-1)
    	    		// draw no letter.
    	    		int alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
    	    		if(alfabaitel<80)
    	    		{
    	    			alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
    	    		}
    	    		if(alfabaitel>1 && alfabaitel<80)
    	    		{
    	    			try
    	    			{
	    	    			// Letter i is drawn at x = (i - 1 + randMiniversion) * tileSize with
	    	    			// its top at nightMode / 2 - uiScale / 2, and border tile 31 goes over
	    	    			// it at the same point.
	    	    			tiles.get(alfabaitel).draw(canvas, Math.round((((float)i-1)+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
	        	    		tiles.get((31)).draw(canvas, Math.round(((float)i-1+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
    	    			} catch(Exception e){e.printStackTrace();}
    	    		}
    	    		// Locked letters use the second letter set, 39 tiles further on
    	    		if(GameConfig.lockedSlots[i])
    	    		{
	    	    		// lockedSlots uses 1-based slot numbers like i; the overlay is drawn over
	    	    		// the normal letter and its border.
	    	    		tiles.get(alfabaitel+39).draw(canvas, Math.round((((float)i-1)+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
    	    		}
    	    	}
        	}
        	// A letter is being dragged
        	if(GameConfig.resetFlag)
        	{
	        		// While dragging, every letter is redrawn in place, with the dragged letter's
	        		// current slot in the word (jointCount) at alpha 100; locked overlays stay
	        		// opaque.
	        		for(int i=1;i<=GameConfig.prefixText.length();i++)
	        	    {
	        			int alpha;
	        			
	        			if(i!=GameConfig.jointCount) { alpha=255; } else { alpha=100; }
	        			String personalAssis=GameConfig.prefixText.substring(i-1, i);
	        			if(personalAssis.equals("*")){ personalAssis = "1"; }
	        			int alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
	        			if(alfabaitel<80)
	        			{
	        				alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
	        			}
	        			if(alfabaitel>1 && alfabaitel<80)
	        			{
	        				try
	        				{
		        				tiles.get(alfabaitel).draw(canvas, Math.round((((float)i-1)+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), alpha);
		        	    		tiles.get((31)).draw(canvas, Math.round(((float)i-1+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), alpha);
	        				} catch(Exception e){e.printStackTrace();}
	        			}
	        			if(GameConfig.lockedSlots[i])
	        			{
	        				tiles.get(alfabaitel+39).draw(canvas, Math.round((((float)i-1)+randMiniversion)*GameConfig.tileSize), Math.round((float)GameConfig.nightMode / 2 - (float)GameConfig.uiScale / 2), 255);
	        			}
	        	    }
	        		
	        		// The dragged letter at the touch position
	        		String personalAssis=GameConfig.prefixText.substring(GameConfig.jointCount-1, GameConfig.jointCount);
        			if(personalAssis.equals("*")){ personalAssis = "1"; }
        			int alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
        			if(alfabaitel<80)
        			{
        				alfabaitel=GameConfig.letterAlphabet.indexOf(personalAssis);
        			}
        			
        			// The floating copy is centred horizontally on kickSpeed, the drag's x, with
        			// its top at lineSpeed; onTouchEvent moves both.
        			int juchhe8=(int)(GameConfig.kickSpeed-(float)GameConfig.tileSize/2);
        			int juchhe9=(int)((GameConfig.lineSpeed));
        			if(alfabaitel>1 && alfabaitel<80)
        			{
        				try {
        	    		tiles.get(alfabaitel).draw(canvas, juchhe8, juchhe9, 255);
	    	    		tiles.get((31)).draw(canvas, juchhe8, juchhe9, 255);
        				} catch(Exception e){e.printStackTrace();}
        			}
        	}

        }
     
        // Next button with its cooldown bar
        outerFern=(int)(GameConfig.minimumSize-(float)GameConfig.xScale*1.5);
        // The fill grows with time since startTime over tickDelay, frozen at lastAttemptTime while
        // paused, and stays full once vibrateOn is set. It is capped at 43 * scaleFactor.
        elo=Math.round(!GameConfig.vibrateOn ? (GameConfig.jokerOn ? GameConfig.lastAttemptTime : (System.currentTimeMillis()-GameConfig.startTime))*(GameConfig.scaleFactor*(float)43)/GameConfig.tickDelay : GameConfig.scaleFactor*(float)43);
        if (elo > Math.round(GameConfig.scaleFactor*(float)43)) { elo = Math.round(GameConfig.scaleFactor*(float)43); }
        // The next bar's track top is 4.5 yScale + 7 scaleFactor units, 19 units below the next
        // button's top at 4.5 yScale - 12 units; with yScale 185 and scaleFactor 2.25 those are
        // 848.25 and 805.5.
        TabVager=(float)GameConfig.yScale*(float)4.5+((float)19*GameConfig.scaleFactor)-(GameConfig.scaleFactor*(float)12);
        TabNaro=(float)elo+TabVager;
        int preSdl7=(int)outerFern;
    	// undoEnabled is the next button's pressed state: the bar moves down and right by
    	// zoomFactor, its right edge staying put.
    	if(GameConfig.undoEnabled)
        {
            innerFern=(float)outerFern+(float)GameConfig.xScale - (float)GameConfig.zoomFactor-2;
            TabVager += (float)GameConfig.zoomFactor;
            TabNaro += (float)GameConfig.zoomFactor;
            preSdl7 += (float)GameConfig.zoomFactor;
        }
        else
        {
            innerFern=(float)outerFern+(float)GameConfig.xScale - 2;
        }
        textPaint.setColor(Color.RED);
        // Red track first, as with the other bars.
        canvas.drawRect(preSdl7, TabVager, innerFern, TabVager+Math.round(GameConfig.scaleFactor*(float)43), textPaint);
        
        if(elo==Math.round(GameConfig.scaleFactor*(float)43))
        {
        	// A full bar follows the same colour rule, with xOrigin as the score threshold and
        	// kickTime - waitTime as the time margin; onTouchEvent refuses the next button under
        	// the same two conditions that turn it red.
        	if((GameConfig.rotationAngle-GameConfig.xOrigin)<0 && !GameConfig.checkEnabled) { textPaint.setColor(Color.RED); }
        	else
        	{
        		 if(GameConfig.kickTime-GameConfig.waitTime>0 && GameConfig.kickTime-GameConfig.waitTime<10000)
        		 {
        			 textPaint.setColor(Color.argb(255, 255, 255, 10));
        		 }
        		 
        		 if(GameConfig.kickTime-GameConfig.waitTime>10000)
        		 { 
        			 textPaint.setColor(Color.argb(255, 15, 100, 25));
        		 }
        		 
        		 if(GameConfig.kickTime-GameConfig.waitTime<0)
            	 {
        			 textPaint.setColor(Color.RED);
            	 } 
        	}
        }
        else 
        { 
        	textPaint.setColor(Color.BLACK);
        } 
        canvas.drawRect(preSdl7, TabVager, innerFern, TabNaro, textPaint);
        
	    // vibrateOn is what lets onTouchEvent accept the next button.
	    if (System.currentTimeMillis()-GameConfig.startTime > GameConfig.tickDelay && !GameConfig.jokerOn) 
	    {
	    	GameConfig.vibrateOn=true;
	    }
	    
	    if(!GameConfig.undoEnabled)
	    {
	    	// The next button's top is 4.5 yScale - 12 scaleFactor units, matching the hit box in
	    	// onTouchEvent, which spans one yScale down from there.
	    	tiles.get(83).draw(canvas, Math.round((int)((float)outerFern)), (int)Math.round((double)GameConfig.yScale*4.5-(double)GameConfig.scaleFactor*12.0), 255);
	    	tiles.get(82).draw(canvas, Math.round((int)((float)outerFern)), (int)Math.round((double)GameConfig.yScale*4.5-(double)GameConfig.scaleFactor*12.0), 255);
        }
	    else
	    {
	    	tiles.get(83).draw(canvas, Math.round((float)GameConfig.zoomFactor+(float)outerFern), (int)Math.round((double)GameConfig.yScale*4.5-(double)GameConfig.scaleFactor*12.0+(double)GameConfig.zoomFactor), 255);
	    }
        
        // After gameOver the answer is written right-aligned half a cell left of the next button,
        // 65 units below the puzzleCols rows; it is magenta when currentWord holds LL or RR and
        // dark grey otherwise.
        if(GameConfig.gameOver)
        {
        	textPaint.setColor(Color.DKGRAY);
        	if(GameConfig.currentWord.contains("LL") || GameConfig.currentWord.contains("RR"))
        	{
        		textPaint.setColor(Color.MAGENTA);
        	}
	        textPaint.setAntiAlias(true);
	        int xameterkafoorosit=GameConfig.lineOffset;
	    	// lineOffset * 28 / 480 equals 28 scaleFactor units.
	    	textPaint.setTextSize((float)xameterkafoorosit*28/480);
	    	textPaint.setTextAlign(Paint.Align.RIGHT);
			textPaint.setTypeface(GameConfig.fontFace);
			float super1= (GameConfig.puzzleCols*GameConfig.yScale) + ((float)GameConfig.scaleFactor*(float)65);
	    	canvas.drawText(GameConfig.queryText.replace("r", "RR").replace("l", "LL"), ((float)outerFern-(float)GameConfig.xScale/2), super1, textPaint);
        }
        
        // Any separatorText other than a single space is shown as the previous word along the
        // bottom edge.
        if(!GameConfig.separatorText.equals(" "))
        {
        	textPaint.setTextAlign(Paint.Align.CENTER);
    		textPaint.setTypeface(GameConfig.fontFace);
        	textPaint.setAntiAlias(true);
        	textPaint.setColor(getResources().getColor(R.color.marron));
        	textPaint.setTextSize((float)30*GameConfig.scaleFactor); 
        	canvas.drawText("La palabra anterior era: "+GameConfig.separatorText.replace("r", "RR").replace("l", "LL"), (float)GameConfig.minimumSize/2, ((float)GameConfig.nightMode - (float)5*GameConfig.scaleFactor), textPaint);
        }
        
        // Score
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize((float)GameConfig.lineOffset*30/480);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(GameConfig.fontFace);
        // The score is rotationAngle rounded, centred over the right-hand button column at 1.5
        // yScale.
        canvas.drawText(""+Math.round(GameConfig.rotationAngle), (float)GameConfig.xScale/2+outerFern, (float)Math.round((double)GameConfig.yScale*1.5), textPaint);
        
        // Count down the remaining time while not paused
        if(!GameConfig.inverted)
        {
        	// Counting down: the time since endTime comes off kickTime and is added to killTime,
        	// then endTime moves to now, so each frame charges only its own interval. Resuming in
        	// onTouchEvent resets endTime, so paused time is never charged.
        	long previousSeconds=GameConfig.kickTime/1000;
        	GameConfig.kickTime=GameConfig.kickTime-(System.currentTimeMillis()-GameConfig.endTime);
        	GameConfig.killTime+=System.currentTimeMillis()-GameConfig.endTime;
        	GameConfig.endTime=System.currentTimeMillis();
        	// A tick sound plays whenever the whole-second value changes at 9 or below: 10,020 ms
        	// falling to 9,990 ms moves 10 to 9 and plays it. Java division truncates toward zero,
        	// so -999 to 999 ms all count as second 0.
        	long currentSeconds=GameConfig.kickTime/1000;
        	if(previousSeconds!=currentSeconds && currentSeconds<=9)
        	{
        		SoundPlayer.play(8, 1, true);
        	}
        }
        
        // Remaining seconds and time bar
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(GameConfig.scaleFactor*20);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(GameConfig.fontFace);
        textPaint.setColor(Color.BLACK);
        // Shows the second being counted down: 9500 ms gives 10. Before any points are scored, the
        // value is capped at maxTime.
        int secondsLeft=(int)(GameConfig.kickTime/1000f+1);
        if(secondsLeft>GameConfig.maxTime && GameConfig.rotationAngle==0)
        {
        	secondsLeft=(int)GameConfig.maxTime;
        }
        // The counter reads 0 in hardMode and once time has run out.
        canvas.drawText(""+(secondsLeft<0 || GameConfig.hardMode ? 0 : secondsLeft), (float)GameConfig.xScale/2, (float)(int)(GameConfig.scaleFactor*20), textPaint);
        // The time bar spans minimumSize - 3 xScale at 60 seconds or more and shrinks linearly
        // below, never under 0 (30 s gives half); patternBitmap is scaled by that amount in x and
        // placed at x = xScale, 3 units from the top.
        float timeBarWidth=GameConfig.kickTime/1000f>=60 ? GameConfig.minimumSize-GameConfig.xScale*3f : Math.max(0f, GameConfig.kickTime/1000f*(GameConfig.minimumSize-GameConfig.xScale*3f)/60);
        bitmapPaint.setFilterBitmap(true);
        bitmapMatrix.reset();
        bitmapMatrix.postScale(timeBarWidth, GameConfig.scaleFactor);
        bitmapMatrix.postTranslate(GameConfig.xScale, GameConfig.scaleFactor*3);
        canvas.drawBitmap(GameConfig.patternBitmap, bitmapMatrix, bitmapPaint);
        
        // Points gained or lost, growing and fading out for one second
        if(GameConfig.roundOver)
        {
        	// The popup lasts 1000 ms from quarterTime, "+ 0" and "- 0" are never shown, and a
        	// leading + is white while anything else is red.
        	if(System.currentTimeMillis()-GameConfig.quarterTime<1000) 
            {
            	if(!GameConfig.promptText.equals("+ 0") && !GameConfig.promptText.equals("- 0"))
            	{
	            	if(GameConfig.promptText.startsWith("+"))
	            	{
	            		textPaint.setColor(Color.WHITE);
	            	}
	            	else
	            	{
	            		textPaint.setColor(Color.RED);
	            	}
	            	
		        	textPaint.setAntiAlias(true);
		        	int xameterkafoorosit=GameConfig.lineOffset;
		    		textPaint.setTextSize(xameterkafoorosit*(float)40/480);
		    		// The size grows by 60 units per second over the base 40, so at 500 ms it is
		    		// 70 units; at 0 ms nothing is drawn, since zoomFactorOx is not yet above 0.
		    		float zoomFactoro=(float)((System.currentTimeMillis()-GameConfig.quarterTime)*60L)/1000;
		    		float zoomFactorOx=zoomFactoro*(float)xameterkafoorosit/(float)480;
		    		textPaint.setTextSize((float)xameterkafoorosit*(float)40/480+zoomFactorOx);
		    		textPaint.setTextAlign(Paint.Align.CENTER);
		    		textPaint.setTypeface(GameConfig.fontFace);
		    		textPaint.setAlpha(255);
		    		
		    		// During the last 500 ms the alpha falls linearly from 255: at 750 ms it is
		    		// 255 - 63750 / 500 = 255 - 127 = 128.
		    		if(System.currentTimeMillis()>(GameConfig.quarterTime+1000-500))
		    		{
		    			int alfans=255-(int)((System.currentTimeMillis()-(1000+GameConfig.quarterTime-500))*255/500);
		    			if(alfans>255){alfans=255;}
		    			textPaint.setAlpha(alfans);
		    		}
		    		
		    		float super1= (float)GameConfig.minimumSize/2;
		    		float super2= (float)GameConfig.nightMode/2;
		    		if(zoomFactorOx>0)
		    		{
		    			canvas.drawText(GameConfig.promptText, super1, super2, textPaint);
		    		}
            	}
            }
            else
            {
            	 // After the second the popup is retired: quarterTime moves 50 seconds into the
            	 // past so the 1000 ms test fails, and the paint's alpha is restored for later
            	 // drawing.
            	 GameConfig.promptText=" ";
            	 GameConfig.quarterTime=(long)(System.currentTimeMillis()-50000);
            	 GameConfig.roundOver=false;
            	 textPaint.setAlpha(255);
            }
        }
        
	    // The overlay is drawn after the board so it covers it, but before the pause button so
	    // that button stays visible on top.
	    if(GameConfig.jokerOn)
	    {
	    	drawResults(canvas);
	    }
	     
	    // Pause / resume button, drawn shifted for 100 ms after a press
    	if(!GameConfig.hardMode)
        {
    		int pauseTile;
    		// 78 pauses and 79 resumes; the button sits at the top of the right column, x =
    		// minimumSize - 1.5 xScale.
    		if(!GameConfig.jokerOn) { pauseTile=78; } else { pauseTile=79; }
    		// jingleTime is stamped by onTouchEvent on each toggle.
    		if(System.currentTimeMillis()-GameConfig.jingleTime<=100)
    		{
    			tiles.get(pauseTile).draw(canvas, Math.round(outerFern+GameConfig.zoomFactor), Math.round(GameConfig.yScale*0f+GameConfig.zoomFactor), 255);
    		}
    		else
    		{
    			tiles.get(pauseTile).draw(canvas, (int)outerFern, Math.round(GameConfig.yScale*0f), 255);
    			tiles.get(82).draw(canvas, (int)outerFern, Math.round(GameConfig.yScale*0f), 255);
    		}
        }
    	// Drawing is over, so the flag set at the start is cleared.
    	GameConfig.tipShown=false;
	}

   	/**
   	 * Buttons are tested first, each returning on a hit, then letter dragging; a button hit mostly
   	 * sets a GameConfig flag, which onDraw shows as the pressed look, or a pendingAction code.
   	 */
   	@Override
   	public boolean onTouchEvent(MotionEvent event)
   	{
   		int touchAction=event.getAction();
   		
   		// Touches are ignored while touchDisabled is set or a pendingAction above 0 is waiting;
   		// zero or negative values let them through.
   		if(GameConfig.pendingAction<=0 && !GameConfig.touchDisabled)
   		{
   			float xBarStart2 = event.getX();
   			float yBarStart = event.getY();
	   
	        // Pause / resume button
	        if(xBarStart2>(float)GameConfig.minimumSize-(float)1.5*GameConfig.xScale && xBarStart2<(float)GameConfig.minimumSize-(float)1.5*GameConfig.xScale+GameConfig.xScale && yBarStart>0 && yBarStart<(float)GameConfig.yScale*1 && !GameConfig.hardMode && !GameConfig.resetFlag && System.currentTimeMillis()-GameConfig.jingleTime>200)
	        {
	        		// The pause hit box is the top cell of the right column. It works outside
	        		// hardMode only, never mid-drag, and at most once per 200 ms, timed by
	        		// jingleTime, which also drives the 100 ms pressed look in onDraw.
	        		GameConfig.jingleTime=System.currentTimeMillis();
	        		if(GameConfig.jokerOn)
            		{
	        			// Resuming clears inverted and jokerOn, resets endTime so the countdown
	        			// skips the pause, and moves startTime and spanTime so the next and
	        			// refresh cooldowns continue from their saved elapsed times. Example: 4000
	        			// ms had passed on the next bar, so startTime becomes now - 4000.
	        			GameConfig.inverted=false;
	        			GameConfig.jokerOn=false;
	        			GameConfig.endTime=System.currentTimeMillis();
	            		GameConfig.startTime=System.currentTimeMillis()-GameConfig.lastAttemptTime;
	                	GameConfig.spanTime=System.currentTimeMillis()-GameConfig.wonTime;
	            		((Main)getContext()).hidePopupGame();
	            		((Main)getContext()).hideGameButton();
            		}
            		else
				    {
	            		// Pausing sets only inverted here, which stops the countdown in onDraw,
	            		// and freezes the elapsed cooldown times in lastAttemptTime and wonTime,
	            		// which onDraw shows while jokerOn is set.
	            		GameConfig.inverted=true;
				    	GameConfig.lastAttemptTime = System.currentTimeMillis()-GameConfig.startTime;
	                	GameConfig.wonTime = System.currentTimeMillis()-GameConfig.spanTime;
				      	((Main)getContext()).showPopupGameButton();
	            	}
            		SoundPlayer.play(6, 1, true);
	        		// The toggle consumes the event; returning false on ACTION_DOWN also means
	        		// Android sends no further events of that gesture to this view.
	        		return false;
	        }
	        
   			if(GameConfig.inverted)
   			{
   				// While paused, a touch with popupGameState 1 only closes that popup.
   				if(Main.popupGameState ==1)
   				{
   					((Main)getContext()).hidePopupGame();
   					return false;
   				}
   				// Touching the results panel switches to the next page
		   		float toothdavar=(float)10*GameConfig.scaleFactor;
	        	float login=(float)30*GameConfig.scaleFactor;
	        	float paseitzch=login+(float)GameConfig.puzzleCols*(float)GameConfig.yScale;
	        	// Page switching uses the panel box that drawResults paints, cycling xStep 1, 2, 3
	        	// and back to 1 at most once per 100 ms.
	        	if(xBarStart2>((float)0)+toothdavar && xBarStart2<((float)GameConfig.minimumSize-(float)1.5*GameConfig.xScale)-toothdavar && yBarStart>login+toothdavar && yBarStart<paseitzch-toothdavar && System.currentTimeMillis()-GameConfig.yStartTime>100)
		        {
		        		GameConfig.xStep+=1;
		        		GameConfig.yStartTime=System.currentTimeMillis();
		        		if(GameConfig.xStep>3) { GameConfig.xStep=1; }
		        		SoundPlayer.play(2, 1, true);
		        }
   			}
	        // From here a touch may change the game, so zeroSeen and inverted (paused) stop it; in
	        // hardMode the popup button is shown first.
	        if (GameConfig.zeroSeen) { return false; }
   			if(GameConfig.hardMode){ ((Main)getContext()).showPopupGameButton(); }
   			
   			if(GameConfig.inverted)
   			{
   				return false;
   			}
   			
   			// Validate button
		    if(xBarStart2>(float)GameConfig.minimumSize/2-(float)GameConfig.xScale*1.5/2 && xBarStart2<(float)GameConfig.minimumSize/2+(float)GameConfig.xScale*1.5/2 && yBarStart>(float)GameConfig.nightMode-(float)GameConfig.yScale*3/2 && yBarStart<(float)GameConfig.nightMode-(float)GameConfig.yScale*1/2 && !GameConfig.noSound && !GameConfig.musicOn && !GameConfig.resetFlag && System.currentTimeMillis()-GameConfig.prevTime>500)
		    {
		    		// The validate hit box matches the 1.5-cell button at the bottom centre. It is
		    		// accepted only with the plain image shown unpressed (noSound and musicOn both
		    		// false), not mid-drag, and 500 ms after the last press. Setting noSound draws
		    		// it pressed and blocks repeats, and ownedFlag is raised.
		    		GameConfig.prevTime=System.currentTimeMillis();
		    		GameConfig.ownedFlag=true;
		    		GameConfig.noSound=true;
		    }	 
		    	
		    // Next button
		    if(xBarStart2>(float)GameConfig.minimumSize-(float)1.5*GameConfig.xScale && xBarStart2<(float)GameConfig.minimumSize-(float)1.5*GameConfig.xScale+GameConfig.xScale && yBarStart>(double)GameConfig.yScale*4.5-(double)GameConfig.scaleFactor*12.0 && yBarStart<(double)GameConfig.yScale*5.5-(double)GameConfig.scaleFactor*12.0 && GameConfig.vibrateOn && !GameConfig.resetFlag)
		    {
		    	// The next hit box is one cell of the right column starting 4.5 yScale - 12 units
		    	// down, open only once vibrateOn is set; pendingAction 4 is set, then withdrawn to
		    	// 0 under the two conditions that colour the next bar red.
		    	GameConfig.pendingAction=4;
		    	if(GameConfig.rotationAngle-GameConfig.xOrigin<0 && !GameConfig.checkEnabled){ GameConfig.pendingAction=0; }
		    	if(GameConfig.kickTime-GameConfig.waitTime<0) { GameConfig.pendingAction=0; }
		    	return false;
		    }		    

		    // Wand button
		    if(xBarStart2>(float)GameConfig.minimumSize/2-(float)GameConfig.xScale/2-(float)GameConfig.xScale && xBarStart2<(float)GameConfig.minimumSize/2-(float)GameConfig.xScale/2-(float)GameConfig.xScale+GameConfig.xScale && yBarStart>(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2) && yBarStart<(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2+(float)GameConfig.yScale/2) && GameConfig.tutorialOn && GameConfig.pendingAction==0 && !GameConfig.resetFlag)
		    {
		    	// Same rule as the wand bar colour: the score must cover yCountLimit (or
		    	// checkEnabled), and kickTime must not be below xTime.
		    	GameConfig.pendingAction=6;
		    	if(GameConfig.rotationAngle-GameConfig.yCountLimit<0 && !GameConfig.checkEnabled){ GameConfig.pendingAction=0; }
		    	if(GameConfig.kickTime-GameConfig.xTime<0) { GameConfig.pendingAction=0; }
		    	return false;
		    }

		    // Refresh button
		    if(xBarStart2>(float)GameConfig.minimumSize/2+(float)GameConfig.xScale/2 && xBarStart2<(float)GameConfig.minimumSize/2+(float)GameConfig.xScale/2+(float)GameConfig.xScale && yBarStart>(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2-(float)GameConfig.yScale/2) && yBarStart<(((float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2)/2+(float)GameConfig.yScale/2)  && GameConfig.timeUp && GameConfig.pendingAction==0 && !GameConfig.resetFlag)
		    {
		    	// Refresh needs timeUp and no waiting action; it sets pendingAction 5 unless the
		    	// score is below weightIndex without checkEnabled or kickTime is below voidTime,
		    	// the same rules that make the refresh bar red.
		    	GameConfig.pendingAction=5;
		    	if(GameConfig.rotationAngle-GameConfig.weightIndex<0 && !GameConfig.checkEnabled){ GameConfig.pendingAction=0; }
		    	if(GameConfig.kickTime-GameConfig.voidTime<0) { GameConfig.pendingAction=0; }
		    	return false;
		    }		   
		    
			// promptTime is stamped for every touch that gets past the buttons.
			GameConfig.promptTime=System.currentTimeMillis();
	    			
	    	// Must match the randMiniversion formula in onDraw, or touches would land on different
	    	// slots than the ones drawn.
	    	float randMiniversion = (GameConfig.outerIndex + (GameConfig.outerIndex>=10 ? 0.5f : 1f)*2 - GameConfig.prefixText.length())/2;
	    	
	    	// Start dragging a letter
	    	if(!GameConfig.resetFlag)
	    	{
    	    	if(touchAction==MotionEvent.ACTION_DOWN)
    	    	{
    	    		// A press inside the word row picks the slot under the finger. Example:
    	    		// tileSize 234, randMiniversion 2 and x = 750 give (750 - 468) / 234 = 1.2, so
    	    		// slot index 1 and jointCount 2.
    	    		if(xBarStart2>(float)GameConfig.tileSize*randMiniversion && xBarStart2<(float)GameConfig.tileSize*(GameConfig.prefixText.length()+randMiniversion) && yBarStart>(float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2 && yBarStart<(float)GameConfig.nightMode/2+(float)GameConfig.uiScale/2)
    	    		{
    	    			int elof=(int)(((float)xBarStart2-((float)randMiniversion * (float)GameConfig.tileSize))/(float)GameConfig.tileSize);
    	    			// Locked letters cannot be picked up; returning false on ACTION_DOWN drops
    	    			// the rest of this gesture.
    	    			if(GameConfig.lockedSlots[elof+1])
    	    			{
    	    				return false;
    	    			}
    	    			GameConfig.jointCount=elof+1;
    	    			// kickSpeed starts at the picked slot's centre ((1 + 2) * 234 + 117 = 819
    	    			// in the example above) and lineSpeed at the row top, so the floating
    	    			// letter starts exactly over its slot; quakeSpeed and dragLastY keep the
    	    			// last touch point for move deltas.
    	    			GameConfig.kickSpeed=((float)elof+(float)randMiniversion)*(float)GameConfig.tileSize+(float)GameConfig.tileSize/2;
    					GameConfig.lineSpeed=(float)GameConfig.nightMode/2-(float)GameConfig.uiScale/2;
    					GameConfig.quakeSpeed=(float)xBarStart2;
    					GameConfig.dragLastY=yBarStart;
    					
    					// resetFlag now marks a drag: onDraw draws the floating letter and every
    					// button test refuses touches until ACTION_UP.
    					GameConfig.resetFlag=true;
    	    			SoundPlayer.play(3, 1, true);
    	    		}
    	    	}
	    	}
    	    	
    	   	// Move the dragged letter and reorder the word, skipping locked slots
    	   	if(GameConfig.resetFlag && touchAction==MotionEvent.ACTION_MOVE)
	 		{
    	   		// The floating letter moves by the finger's change since the last event, so the
    	   		// offset between finger and letter centre is kept.
    	   		GameConfig.kickSpeed+=(float)xBarStart2-GameConfig.quakeSpeed;
    	   		GameConfig.lineSpeed+=(float)yBarStart-GameConfig.dragLastY;
	   			GameConfig.quakeSpeed=(float)xBarStart2;
	   			GameConfig.dragLastY=(float)yBarStart;
			    
			    // tobbangloro becomes the 1-based slot under kickSpeed: the first slot whose right
			    // edge, (slot + randMiniversion) * tileSize, is at or past it, kept between 1 and
			    // the word length. Example: tileSize 234, randMiniversion 2, kickSpeed 1100: right
			    // edges 702, 936, 1170, so slot 3.
			    int tobbangloro=1;
			    float doucht=((float)0+randMiniversion)*(float)GameConfig.tileSize+(float)GameConfig.tileSize*2/2;
			    while(doucht<GameConfig.kickSpeed && tobbangloro<GameConfig.prefixText.length())
				{
				    doucht=((float)tobbangloro+randMiniversion)*(float)GameConfig.tileSize+(float)GameConfig.tileSize*2/2;
				    tobbangloro++;
				}
			   char[] kapligabako=GameConfig.prefixText.toCharArray();
			   char thread=kapligabako[GameConfig.jointCount-1];
			   // Moving left: the letters from the target slot up to the old slot shift one place
			   // right, and the dragged letter drops into the target.
			   if(GameConfig.jointCount>tobbangloro)
			   {
				   // Example: ABCDE, dragging D from slot 4 to slot 2, copies B and C one place
				   // right, giving ABBCE, then D goes to index 1: ADBCE.
				   System.arraycopy(kapligabako, tobbangloro-1, kapligabako, tobbangloro, GameConfig.jointCount-tobbangloro);
				   kapligabako[tobbangloro-1]=thread;
				   // Each locked slot passed over is swapped back, returning its letter to its own
				   // slot and pushing the displaced letter one place on; walking upward lets a
				   // letter pass a run of several locked slots in turn.
				   for(int i=tobbangloro+1;i<=GameConfig.jointCount;i++)
				   {
					   if(GameConfig.lockedSlots[i-1])
					   {
						   char micholca=kapligabako[i-1];
		    	   			kapligabako[i-1] = kapligabako[i-2];
						   kapligabako[i-2] = micholca;
					   }
				   }
				   
				   // The dragged letter's new slot is the target advanced past any locked slots,
				   // which is where the swaps above leave it.
				   int   gloriaMla=tobbangloro;
				   while(GameConfig.lockedSlots[gloriaMla]){ gloriaMla++; }
				   GameConfig.jointCount=gloriaMla;
				   GameConfig.prefixText=String.valueOf(kapligabako);
				   // Any reorder clears musicOn, which brings back the plain validate image and
				   // lets the validate button be pressed again.
				   GameConfig.musicOn=false;
			   }
			   // Moving right mirrors this: letters after the old slot up to the target shift one
			   // place left, the dragged letter lands in the target, locked letters are swapped
			   // back walking downward, and the new slot steps down past locked slots.
			   if(GameConfig.jointCount<tobbangloro)
			   {
				   int oakzh=(tobbangloro+1)-(GameConfig.jointCount+1);
				   // Example: ABCDE, dragging B from slot 2 to slot 4, shifts C and D left, giving
				   // ACDDE, then B goes to index 3: ACDBE.
				   if(oakzh>=0) System.arraycopy(kapligabako, (GameConfig.jointCount+1)-1, kapligabako, (GameConfig.jointCount+1)-2, oakzh);
				   kapligabako[tobbangloro-1]=thread;
				   
				   for(int i=tobbangloro-1;i>=GameConfig.jointCount;i--)
				   {
					   if(GameConfig.lockedSlots[i+1])
					   {
						   char micholca=kapligabako[i-1];
		    	   			kapligabako[i-1] = kapligabako[i];
						   kapligabako[i] = micholca;
					   }
				   }
				   
				   int   gloriaMla=tobbangloro;
				   while(GameConfig.lockedSlots[gloriaMla]){ gloriaMla--; }
				   GameConfig.jointCount=gloriaMla;
				   GameConfig.prefixText=String.valueOf(kapligabako);
				   GameConfig.musicOn=false;
			   }
			   // Moves end here; the gesture keeps arriving because its ACTION_DOWN returned true.
			   return false;
	 		}    	   
    	   	
	   		if (GameConfig.resetFlag && touchAction == MotionEvent.ACTION_UP)
	   		{
	   			// Releasing ends the drag; the letter is already in place, since every move wrote
	   			// prefixText.
	   			GameConfig.resetFlag=false;
	   			SoundPlayer.play(3, 1, true);
	   		}
		   	
		    // Any touch that gets this far resets hideTime, stamps queueTime and clears
		    // iconVisible.
		    GameConfig.hideTime=0L;
		    GameConfig.queueTime=(long)System.currentTimeMillis();
		    GameConfig.iconVisible=false;
		    // Returning true, notably on ACTION_DOWN, keeps the rest of the gesture coming to this
		    // view, which dragging needs.
		    return true;
		}
	    
		// Ignored touches return false.
		return false;
	} 
}
