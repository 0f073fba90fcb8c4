/*
 * Renders a letter-grid word game on a SurfaceView and turns touches into letter paths and button
 * presses. Nearly all state is static in GameConfig: getCanvasXY stores the screen size there, and
 * loadSprites and createSprite derive scales from it and build a positional sprite list. Each
 * frame, onDraw reads the grids, the path and the timers, advances the clock, and latches
 * meterFull and zoomLocked. onTouchEvent writes the same fields: it selects or trims the path in
 * numberSlots and orderSlots, toggles pause, and handles the side-column buttons by screen band.
 * While jokerOn is set, drawStatusPanel overlays one of three pages chosen by xStep.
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

import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.Sprite;

public class WordGameView3 extends SurfaceView {
    /**
     * Slot in the path where a tap on an already visited cell was found. onTouchEvent sets it to 1
     * before searching, so its value between touches carries nothing.
     */
    int searchIndex;
    /**
     * Used only for the stretched patternBitmap draws (the time gauge and the histogram bars),
     * with bitmap filtering on. Keeping it apart from textPaint means those draws take no colour
     * or alpha from the text state.
     */
    Paint paint = new Paint();
    /**
     * Shared transform for the gauge and histogram bitmaps. Each use resets it first, so the scale
     * and translation of the previous bar do not accumulate.
     */
    Matrix matrix = new Matrix();
    /**
     * Construction time, used as the seed of random, so random's sequence can be reproduced from
     * seedTime. unseededRandom is seeded by the library instead.
     */
    long seedTime = System.currentTimeMillis();
    Random random = new Random(seedTime);
    final Random unseededRandom = new Random();
    String text = "";
    /**
     * One paint is reused for all text and meter rectangles, so each block sets the colour, size,
     * alignment and typeface it needs before drawing. setColor also replaces the alpha channel.
     * That is why the status panel and the prompt call setAlpha after setColor, and why a faded
     * prompt alpha does not reach the next block that sets a colour.
     */
    private final Paint textPaint = new Paint();
    /**
     * Raw list of Sprite filled by loadSprites. Its positions are hard-coded indexes throughout
     * onDraw.
     */
    public List sprites = new ArrayList();
    /**
     * Created in the field initializer with this view, so it exists before the constructor
     * registers the surface callback.
     */
    public GameLoopThread state = new GameLoopThread(this);
    private final SurfaceHolder holder;

    public WordGameView3(Context context) {
        super(context);
        // The holder's callback receives the surface created, changed and destroyed events;
        // GameSurfaceCallback is given this view.
        holder = getHolder();
        holder.addCallback(new GameSurfaceCallback(this));
    }

    /**
     * Calculates the dimensions of the canvas.
     */
    public void getCanvasXY() {
        // Needs the context to be an AppCompatActivity, or the cast throws ClassCastException. It
        // also needs the view to be laid out: before layout getWidth and getHeight are 0, which
        // would clamp both sizes to 0. Afterwards minimumSize holds the longer of the two usable
        // sides and nightMode the shorter. lineOffset also holds the shorter side, and loadSprites
        // scales everything from it.
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) getContext())
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

        // The display size is only an upper bound here; the next two checks cut each side down to
        // the view's own size.
        GameConfig.minimumSize = dm.widthPixels;
        GameConfig.nightMode = dm.heightPixels;

        if (GameConfig.minimumSize > getWidth()) {
            GameConfig.minimumSize = getWidth();
        }

        if (GameConfig.nightMode > getHeight()) {
            GameConfig.nightMode = getHeight();
        }

        GameConfig.lineOffset = Math.min(GameConfig.minimumSize, GameConfig.nightMode);

        // Swaps so that the larger side ends in minimumSize. Example: a 1080 by 1920 display and a
        // 1080 by 1794 view give minimumSize 1080 and nightMode 1794 after clamping. lineOffset is
        // then 1080, which equals minimumSize, so they swap to minimumSize 1794 and nightMode
        // 1080. With equal sides the swap leaves both values unchanged.
        if (GameConfig.minimumSize == GameConfig.lineOffset) {
            GameConfig.minimumSize = GameConfig.nightMode;
            GameConfig.nightMode = GameConfig.lineOffset;
        }
    }

    /**
     * Load the sprites.
     */
    private void loadSprites() {
        // Clearing first lets a rebuild replace the list. Appending a second set would leave the
        // old bitmaps at the fixed indexes 0 to 82 that onDraw reads, so a new scale would never
        // show.
        try {
            sprites.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order fixes the indexes onDraw uses. 0 and 1 are blank1 and blank2, and 2 to 30 are
        // a to z in the order added. 31 is borde, 32 to 39 are flecha1 to flecha8, and 40 is
        // reloj. 41 to 69 are a2 to z2, each 39 above its partner (a at 2, a2 at 41). 70 is undo,
        // 71 reset, 72 to 75 x2l, x3l, x2p and x3p, 76 bomb, 77 refresh, 78 pause, 79 resume, 80
        // joker, 81 joker2 and 82 borde2. Inserting or reordering any line shifts every later
        // index.
        sprites.add(createSprite(R.drawable.blank1));
        sprites.add(createSprite(R.drawable.blank2));
        sprites.add(createSprite(R.drawable.a));
        sprites.add(createSprite(R.drawable.b));
        sprites.add(createSprite(R.drawable.c));
        sprites.add(createSprite(R.drawable.d));
        sprites.add(createSprite(R.drawable.e));
        sprites.add(createSprite(R.drawable.f));
        sprites.add(createSprite(R.drawable.g));
        sprites.add(createSprite(R.drawable.h));
        sprites.add(createSprite(R.drawable.i));
        sprites.add(createSprite(R.drawable.j));
        sprites.add(createSprite(R.drawable.k));
        sprites.add(createSprite(R.drawable.l));
        sprites.add(createSprite(R.drawable.ll));
        sprites.add(createSprite(R.drawable.m));
        sprites.add(createSprite(R.drawable.n));
        sprites.add(createSprite(R.drawable.ene));
        sprites.add(createSprite(R.drawable.o));
        sprites.add(createSprite(R.drawable.p));
        sprites.add(createSprite(R.drawable.q));
        sprites.add(createSprite(R.drawable.r));
        sprites.add(createSprite(R.drawable.rr));
        sprites.add(createSprite(R.drawable.s));
        sprites.add(createSprite(R.drawable.t));
        sprites.add(createSprite(R.drawable.u));
        sprites.add(createSprite(R.drawable.v));
        sprites.add(createSprite(R.drawable.w));
        sprites.add(createSprite(R.drawable.x));
        sprites.add(createSprite(R.drawable.y));
        sprites.add(createSprite(R.drawable.z));
        sprites.add(createSprite(R.drawable.borde));
        sprites.add(createSprite(R.drawable.flecha1));
        sprites.add(createSprite(R.drawable.flecha2));
        sprites.add(createSprite(R.drawable.flecha3));
        sprites.add(createSprite(R.drawable.flecha4));
        sprites.add(createSprite(R.drawable.flecha5));
        sprites.add(createSprite(R.drawable.flecha6));
        sprites.add(createSprite(R.drawable.flecha7));
        sprites.add(createSprite(R.drawable.flecha8));
        sprites.add(createSprite(R.drawable.reloj));
        sprites.add(createSprite(R.drawable.a2));
        sprites.add(createSprite(R.drawable.b2));
        sprites.add(createSprite(R.drawable.c2));
        sprites.add(createSprite(R.drawable.d2));
        sprites.add(createSprite(R.drawable.e2));
        sprites.add(createSprite(R.drawable.f2));
        sprites.add(createSprite(R.drawable.g2));
        sprites.add(createSprite(R.drawable.h2));
        sprites.add(createSprite(R.drawable.i2));
        sprites.add(createSprite(R.drawable.j2));
        sprites.add(createSprite(R.drawable.k2));
        sprites.add(createSprite(R.drawable.l2));
        sprites.add(createSprite(R.drawable.ll2));
        sprites.add(createSprite(R.drawable.m2));
        sprites.add(createSprite(R.drawable.n2));
        sprites.add(createSprite(R.drawable.ene2));
        sprites.add(createSprite(R.drawable.o2));
        sprites.add(createSprite(R.drawable.p2));
        sprites.add(createSprite(R.drawable.q2));
        sprites.add(createSprite(R.drawable.r2));
        sprites.add(createSprite(R.drawable.rr2));
        sprites.add(createSprite(R.drawable.s2));
        sprites.add(createSprite(R.drawable.t2));
        sprites.add(createSprite(R.drawable.u2));
        sprites.add(createSprite(R.drawable.v2));
        sprites.add(createSprite(R.drawable.w2));
        sprites.add(createSprite(R.drawable.x2));
        sprites.add(createSprite(R.drawable.y2));
        sprites.add(createSprite(R.drawable.z2));
        sprites.add(createSprite(R.drawable.undo));
        sprites.add(createSprite(R.drawable.reset));
        sprites.add(createSprite(R.drawable.x2l));
        sprites.add(createSprite(R.drawable.x3l));
        sprites.add(createSprite(R.drawable.x2p));
        sprites.add(createSprite(R.drawable.x3p));
        sprites.add(createSprite(R.drawable.bomb));
        sprites.add(createSprite(R.drawable.refresh));
        sprites.add(createSprite(R.drawable.pause));
        sprites.add(createSprite(R.drawable.resume));
        sprites.add(createSprite(R.drawable.joker));
        sprites.add(createSprite(R.drawable.joker2));
        sprites.add(createSprite(R.drawable.borde2));


        // Derived after the list is built; createSprite computes wipeSpeed itself because it runs
        // first. wipeSpeed is lineOffset / 480. tileSize and uiScale are 74 and 82 times wipeSpeed
        // times 5 / puzzleCols, and xScale and yScale are the same without the column factor.
        // Example: lineOffset 1080 gives wipeSpeed 2.25. With puzzleCols 5, tileSize =
        // round(166.5) = 167 and uiScale = round(184.5) = 185, equal to xScale and yScale. With
        // puzzleCols 6, tileSize = round(138.75) = 139.
        GameConfig.wipeSpeed = GameConfig.lineOffset / 480f;
        GameConfig.tileSize = Math.round(GameConfig.wipeSpeed * 74f / GameConfig.puzzleCols * 5f);
        GameConfig.uiScale = Math.round(GameConfig.wipeSpeed * 82f / GameConfig.puzzleCols * 5f);
        GameConfig.xScale = Math.round(GameConfig.wipeSpeed * 74f);
        GameConfig.yScale = Math.round(GameConfig.wipeSpeed * 82f);

        // Decoded only while the static field is null, so later rebuilds reuse it. Its bounds and
        // repeat tiling are reapplied on every call and cover the whole minimumSize by nightMode
        // area.
        if (GameConfig.overlayDrawable == null) {
            GameConfig.overlayDrawable = new BitmapDrawable(
                    BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.tile)
            );
        }

        GameConfig.overlayDrawable.setBounds(0, 0, GameConfig.minimumSize,
                GameConfig.nightMode);
        GameConfig.overlayDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        // Pixel offsets for the pressed look. velocityX shifts visited tiles, the direction
        // sprites and the pause button; zoomFactor shifts pressed buttons in the side column.
        // Example: wipeSpeed 2.25 and puzzleCols 5 give round(4.5) = 5 for both. velocityX shrinks
        // as puzzleCols grows, zoomFactor does not.
        GameConfig.velocityX = Math.round(GameConfig.wipeSpeed * 2.0f / GameConfig.puzzleCols * 5.0f);
        GameConfig.zoomFactor = Math.round(GameConfig.wipeSpeed * 2.0f);

        // Loaded once, like overlayDrawable. onDraw and drawStatusPanel stretch it with matrix to
        // draw bars of any length.
        if (GameConfig.patternBitmap == null) {
            GameConfig.patternBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.barrastats);
        }
    }

    /**
     * Creates a sprite.
     */
    private Sprite createSprite(int resource) {
        // Each sprite is decoded at full size and scaled to a size derived from lineOffset,
        // puzzleCols and the resource id. The branches below override the default size, and each
        // resource matches at most one of them.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);

        // Recomputed here because loadSprites assigns wipeSpeed only after all sprites are
        // created. Without this line the first build would scale with a stale or unset value.
        GameConfig.wipeSpeed = GameConfig.lineOffset / 480f;
        // Default size for grid tiles: 72 by 80 design pixels, scaled by wipeSpeed and by 5 /
        // puzzleCols. That is two design pixels less each way than the 74 by 82 pitch behind
        // tileSize and uiScale. Example: wipeSpeed 2.25 and puzzleCols 5 give 162 by 180 inside a
        // 167 by 185 cell.
        float scaledWidth = GameConfig.wipeSpeed * (72f / GameConfig.puzzleCols * 5f);
        float scaledHeight = GameConfig.wipeSpeed * (80f / GameConfig.puzzleCols * 5f);

        // reloj has a fixed 32 by 32 design size that ignores puzzleCols.
        if (resource == R.drawable.reloj) {
            scaledHeight = 32 * GameConfig.wipeSpeed;
            scaledWidth = 32 * GameConfig.wipeSpeed;
        }

        // borde is 76 by 84, larger than the 74 by 82 cell pitch, and shrinks with puzzleCols like
        // the tiles. Drawn at a cell's corner, it reaches slightly into the neighbouring cells.
        if (resource == R.drawable.borde) {
            scaledWidth = GameConfig.wipeSpeed * (76f / GameConfig.puzzleCols * 5f);
            scaledHeight = GameConfig.wipeSpeed * (84f / GameConfig.puzzleCols * 5f);
        }

        // borde2 is drawn over the side-column buttons, so it takes the same 76 by 84 size without
        // the puzzleCols factor.
        if (resource == R.drawable.borde2) {
            scaledHeight = 84 * GameConfig.wipeSpeed;
            scaledWidth = 76 * GameConfig.wipeSpeed;
        }

        // Side-column buttons keep 72 by 80 whatever puzzleCols is, matching xScale and yScale,
        // which also lack the column factor.
        if (resource == R.drawable.undo
                || resource == R.drawable.reset
                || resource == R.drawable.bomb
                || resource == R.drawable.refresh
                || resource == R.drawable.pause
                || resource == R.drawable.resume)
        {
            scaledHeight = 80 * GameConfig.wipeSpeed;
            scaledWidth = 72 * GameConfig.wipeSpeed;
        }

        // The last argument asks for filtered scaling. Math.round turns the float sizes into whole
        // pixels, so a size that rounds to 0 makes createScaledBitmap throw.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(scaledWidth),
                Math.round(scaledHeight),
                true
        );

        return new Sprite(WordGameView3.this, scaledBitmap);
    }

    /**
     * Draws the board.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // tipShown is raised for the whole frame and lowered on the method's last line. An
        // exception that escapes before then leaves it raised.
        GameConfig.tipShown = true;

        int currentIndex;

        // Sprites are built on the first frame and rebuilt whenever keepScreenOn is raised, so a
        // change of size or scale takes effect on the next draw.
        if (GameConfig.keepScreenOn || sprites.size() == 0) {
            loadSprites();
            GameConfig.keepScreenOn = false;
        }

        // Each frame first repaints the full background, so nothing from the previous frame stays
        // under the new one.
        canvas.drawColor(getResources().getColor(R.color.fondomarron));

        // Paused and not finished: every cell is drawn face down, as blank1 or blank2 plus borde,
        // so no letters are visible. The blank depends only on the tile's position in
        // letterAlphabet: below 15 gives blank1, anything else blank2. A tile not found there
        // gives -1 and so also blank1.
        if (GameConfig.jokerOn && !GameConfig.hardMode) {

            if (!GameConfig.hardMode) {
                for (int column = 1; column <= GameConfig.puzzleRows; column++) {
                    for (int row = 1; row <= GameConfig.puzzleCols; row++) {
                        // The arrays are 1-based and indexed [column][row]. column runs to
                        // puzzleRows and sets x; row runs to puzzleCols and sets y. The
                        // two-character tiles LL and RR are looked up as the single characters l
                        // and r, and # and * as 1.
                        String letter = GameConfig.hintTable[column][row];

                        if (letter.equals("LL")) {
                            letter = "l";
                        }
                        if (letter.equals("RR")) {
                            letter = "r";
                        }
                        if (letter.equals("#")) {
                            letter = "1";
                        }

                        if (letter.equals("*")) {
                            letter = "1";
                        }

                        // Here only the size of the position matters. The other branches use the
                        // same position directly as a sprite index, so letterAlphabet must follow
                        // the sprite order built in loadSprites.
                        currentIndex = GameConfig.letterAlphabet.indexOf(letter);

                        if (currentIndex < 15) {
                            currentIndex = 0;
                        } else {
                            currentIndex = 1;
                        }

                        Sprite sprite = ((Sprite) sprites.get(currentIndex));
                        // Cell origin: x = (column - 1) * tileSize, and y = (row - 1) * uiScale
                        // plus a top margin of 30 * wipeSpeed. Example: column 3, row 2, tileSize
                        // 167, uiScale 185 and wipeSpeed 2.25 give x 334 and y round(252.5) = 253.
                        sprite.draw(canvas,
                                Math.round((column - 1) * GameConfig.tileSize),
                                Math.round((row - 1) * (GameConfig.uiScale) + 30f * GameConfig.wipeSpeed));
                        sprite = ((Sprite) sprites.get(31));
                        sprite.draw(canvas,
                                Math.round((column - 1) * GameConfig.tileSize),
                                Math.round((row - 1) * (GameConfig.uiScale) + 30f * GameConfig.wipeSpeed));
                    }
                }
            }
        } else {
            // Slide animation: keyGrid has 2 * puzzleCols rows and is drawn shifted up by
            // puzzleCols rows, then moved down by dyOffset. Its rows 1 to puzzleCols start above
            // the visible board and the rest start on the board rows. For each column, hintTable
            // is then drawn at its normal place on top. Once dyOffset reaches uiScale the keyGrid
            // has moved exactly one row down.
            if (GameConfig.overlayOn) {
                float dyOffset;
                Sprite sprite;
                // dyOffset is the milliseconds since slideStart times uiScale / slideDuration,
                // capped at uiScale so the movement stops after one row.
                dyOffset = (GameConfig.uiScale / GameConfig.slideDuration)
                        * (System.currentTimeMillis() - GameConfig.slideStart);

                if (dyOffset > GameConfig.uiScale) {
                    dyOffset = GameConfig.uiScale;
                }

                for (int column = 1; column <= GameConfig.puzzleRows; column++) {
                    for (int row = 1; row <= GameConfig.puzzleCols * 2; row++) {
                        // Blank and dash entries in keyGrid leave their spot empty.
                        if (!GameConfig.keyGrid[column][row].equals(" ") &&
                                !GameConfig.keyGrid[column][row].equals("-")) {
                            String letter = GameConfig.keyGrid[column][row];

                            if (letter.equals("LL")) {
                                letter = "l";
                            }
                            if (letter.equals("RR")) {
                                letter = "r";
                            }
                            if (letter.equals("#")) {
                                letter = "1";
                            }
                            // A * tile goes straight to index 80, the joker sprite; anything else
                            // is looked up in letterAlphabet. Every keyGrid entry other than blank
                            // and dash must therefore be * or be found in letterAlphabet, because
                            // a -1 index makes sprites.get throw.
                            if (letter.equals("*")) {
                                letter = "*";
                                currentIndex = 80;
                            } else {
                                currentIndex = 0;
                            }

                            if (currentIndex < 80) {
                                currentIndex = GameConfig.letterAlphabet.indexOf(letter);
                            }

                            sprite = ((Sprite) sprites.get(currentIndex));
                            sprite.draw(canvas,
                                    Math.round((column - 1) * GameConfig.tileSize),
                                    Math.round(((row - 1) - GameConfig.puzzleCols) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + dyOffset)
                            );
                            sprite = ((Sprite) sprites.get(31));
                            sprite.draw(canvas,
                                    Math.round((column - 1) * GameConfig.tileSize),
                                    Math.round(((row - 1) - GameConfig.puzzleCols) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + dyOffset)
                            );

                            // letterGrid and jumpGrid hold a bonus value per cell. Values 1 to 4
                            // select sprites 72 to 75 (x2l, x3l, x2p, x3p) through the +71 offset,
                            // and 0 draws nothing.
                            currentIndex = GameConfig.letterGrid[column][row];

                            if (currentIndex > 0) {
                                sprite = ((Sprite) sprites.get(currentIndex + 71));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round(((row - 1) - GameConfig.puzzleCols) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + dyOffset)
                                );
                            }
                        }
                    }
                    // Second pass for this column: the current board at its normal place. Entries
                    // whose index is 0 or less are skipped entirely, borde included.
                    for (int row = 1; row <= GameConfig.puzzleCols; row++) {
                        if (!GameConfig.hintTable[column][row].equals(" ")) {
                            String letter = GameConfig.hintTable[column][row];

                            if (letter.equals("LL")) {
                                letter = "l";
                            }
                            if (letter.equals("RR")) {
                                letter = "r";
                            }
                            if (letter.equals("#")) {
                                letter = "1";
                            }
                            if (letter.equals("*")) {
                                currentIndex = 80;
                            } else {
                                currentIndex = 0;
                            }
                            if (currentIndex < 80) {
                                currentIndex = GameConfig.letterAlphabet.indexOf(letter);
                            }

                            if (currentIndex > 0) {
                                sprite = ((Sprite) sprites.get(currentIndex));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                );
                            }

                            if (currentIndex > 0) {
                                sprite = ((Sprite) sprites.get(31));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                );
                            }

                            currentIndex = GameConfig.jumpGrid[column][row];

                            if (currentIndex > 0) {
                                sprite = ((Sprite) sprites.get(currentIndex + 71));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                );
                            }
                        }
                    }
                }
            }

            // Normal play: a tile found at index 1 draws blank2 with borde, indexes 2 to 79 and
            // the joker at 80 are drawn raised or pressed, and index 0 or -1 draws nothing,
            // leaving the background. Each try block only prints an exception and moves on to the
            // next cell.
            if (!GameConfig.overlayOn) {
                for (int column = 1; column <= GameConfig.puzzleRows; column++) {
                    for (int row = 1; row <= GameConfig.puzzleCols; row++) {
                        String letter = GameConfig.hintTable[column][row];

                        if (letter.equals("LL")) {
                            letter = "l";
                        }

                        if (letter.equals("RR")) {
                            letter = "r";
                        }

                        if (letter.equals("#")) {
                            letter = "1";
                        }

                        if (letter.equals("*")) {
                            letter = "*";
                            currentIndex = 80;
                        } else {
                            currentIndex = 0;
                        }

                        if (currentIndex < 80) {
                            currentIndex = GameConfig.letterAlphabet.indexOf(letter);
                        }

                        try {
                            if (currentIndex == 1) {
                                Sprite sprite = ((Sprite) sprites.get(currentIndex));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                );
                                sprite = ((Sprite) sprites.get(31));
                                sprite.draw(canvas,
                                        Math.round((column - 1) * GameConfig.tileSize),
                                        Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // A visited cell, one on the current path, is drawn shifted down and
                            // right by velocityX, with the sprite 39 places further on drawn over
                            // it and no borde, which gives the pressed look. Index 2 (a), for
                            // example, pairs with 41 (a2). An unvisited cell stays in place with
                            // borde. The bonus overlay follows the same offset as its tile.
                            if (currentIndex > 1 && currentIndex < 80) {
                                if (GameConfig.isVisitedGrid[column][row]) {
                                    Sprite sprite = ((Sprite) sprites.get(currentIndex));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize + GameConfig.velocityX),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                                    );
                                    sprite = ((Sprite) sprites.get(currentIndex + 39));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize + GameConfig.velocityX),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                                    );
                                    int multiplier = GameConfig.jumpGrid[column][row];

                                    if (multiplier > 0) {
                                        sprite = ((Sprite) sprites.get(multiplier + 71));
                                        sprite.draw(canvas,
                                                Math.round((column - 1) * GameConfig.tileSize + GameConfig.velocityX),
                                                Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                                        );
                                    }
                                } else {

                                    Sprite sprite = ((Sprite) sprites.get(currentIndex));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                    );
                                    sprite = ((Sprite) sprites.get(31));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                    );

                                    int multiplier = GameConfig.jumpGrid[column][row];

                                    if (multiplier > 0) {
                                        sprite = ((Sprite) sprites.get(multiplier + 71));
                                        sprite.draw(canvas,
                                                Math.round((column - 1) * GameConfig.tileSize),
                                                Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                        );
                                    }
                                }
                            }

                            // The joker has the same pressed and raised looks, with joker2 at 81
                            // as its pressed overlay.
                            if (currentIndex == 80) {
                                if (GameConfig.isVisitedGrid[column][row]) {
                                    Sprite sprite = ((Sprite) sprites.get(80));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize + GameConfig.velocityX),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                                    );
                                    sprite = ((Sprite) sprites.get(81));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize + GameConfig.velocityX),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                                    );
                                } else {
                                    Sprite sprite = ((Sprite) sprites.get(80));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                    );

                                    sprite = ((Sprite) sprites.get(31));
                                    sprite.draw(canvas,
                                            Math.round((column - 1) * GameConfig.tileSize),
                                            Math.round((row - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed))
                                    );
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // barLeftX centres a button of width xScale in the space right of the board. The board
        // spans puzzleRows * tileSize, and the rest of minimumSize is split in half. Example:
        // minimumSize 1794, puzzleRows 5, tileSize 167 and xScale 167 leave 959 pixels, so
        // barLeftX = round(835 + 479.5 - 83.5) = 1231. onTouchEvent and drawStatusPanel recompute
        // the same value, so all three must change together.
        float reservedHeight = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
        int barLeftX = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reservedHeight / 2f
                - GameConfig.xScale / 2f);

        // Undo button at y = 1.25 * yScale. For 100 ms after keepAliveTime, set when onTouchEvent
        // took an undo tap, it is drawn shifted by zoomFactor without borde2, which reads as a
        // press. Otherwise it is drawn in place with borde2. The reset button below follows the
        // same rule with loopTime, at 2.25 * yScale.
        long elapsedUpdateDelay = System.currentTimeMillis() - GameConfig.keepAliveTime;

        Sprite sprite = ((Sprite) sprites.get(70));

        if (elapsedUpdateDelay > 100) {
            sprite.draw(canvas, barLeftX, (int) Math.round(GameConfig.yScale * 1.25));
            sprite = ((Sprite) sprites.get(82));
            sprite.draw(canvas, barLeftX, (int) Math.round(GameConfig.yScale * 1.25));
        } else {
            sprite.draw(canvas,
                    Math.round(barLeftX + GameConfig.zoomFactor),
                    (int) Math.round(GameConfig.yScale * 1.25 + GameConfig.zoomFactor)
            );
        }

        long jingleTimeDelta = System.currentTimeMillis() - GameConfig.loopTime;

        sprite = ((Sprite) sprites.get(71));
        if (jingleTimeDelta > 100) {
            sprite.draw(canvas, barLeftX, (int) Math.round(GameConfig.yScale * 2.25));
            sprite = ((Sprite) sprites.get(82));
            sprite.draw(canvas, barLeftX, (int) Math.round(GameConfig.yScale * 2.25));
        } else {
            sprite.draw(canvas,
                    Math.round(barLeftX + GameConfig.zoomFactor),
                    (int) Math.round(GameConfig.yScale * 2.25 + GameConfig.zoomFactor)
            );
        }

        int meterWidthFill;

        // The bomb meter exists only when inputMode is 1. Its fill is a height growing downward:
        // the time since mistakeTime over nearestTime, times 47 * wipeSpeed. With nearestTime
        // 20000 ms, 10000 ms elapsed and wipeSpeed 1.5, fill = round(10000 * 70.5 / 20000) = 35 of
        // 71 pixels. Once meterFull is set the meter shows full regardless of time.
        if (GameConfig.inputMode == 1) {

            meterWidthFill = Math.round(
                    !GameConfig.meterFull
                            ? (GameConfig.jokerOn
                            ? GameConfig.versionTime
                            : System.currentTimeMillis() - GameConfig.mistakeTime)
                            * (GameConfig.wipeSpeed * 47f) / GameConfig.nearestTime
                            : GameConfig.wipeSpeed * 47f
            );

            // Caps the fill at the full meter height, because the elapsed time keeps growing past
            // nearestTime.
            if (meterWidthFill > Math.round(GameConfig.wipeSpeed * 47f)) {
                meterWidthFill = Math.round(GameConfig.wipeSpeed * 47f);
            }

            // The meter starts at barLeftX, its top is at 4 * yScale + 5 * wipeSpeed, and it is
            // xScale - 2 wide. Example: yScale 185 and wipeSpeed 2.25 put the top at 751.25, and
            // the full height of round(105.75) = 106 ends at 857.25.
            float meterX = barLeftX;
            float meterY = GameConfig.yScale * 4f + 17f * GameConfig.wipeSpeed - GameConfig.wipeSpeed * 12f;
            float meterRight = GameConfig.xScale + meterX - 2f;
            float meterFillBottom = meterWidthFill + meterY;

            // While the bomb is armed, the whole meter moves by zoomFactor and narrows from the
            // right, matching the pressed bomb icon drawn below.
            if (GameConfig.pressedFlag) {
                meterX = meterX + GameConfig.zoomFactor;
                meterFillBottom = meterFillBottom + GameConfig.zoomFactor;
                meterY = meterY + GameConfig.zoomFactor;
                meterRight = meterRight - GameConfig.zoomFactor - 2f;
            }

            textPaint.setColor(Color.RED);
            // A red background covers the full meter height. The fill drawn later covers it from
            // the top, so the red left below the fill is the part of nearestTime still to pass.
            canvas.drawRect(meterX, meterY, meterRight, meterY + Math.round(GameConfig.wipeSpeed * 47f), textPaint);

            // A full meter's colour shows whether the bomb can be armed. It is red when the score is
            // below yLimit or kickTime is below xBaseTime, the two cases onTouchEvent refuses.
            // Otherwise it is yellow while kickTime - xBaseTime is under 10000 ms and green above
            // that. At exactly 0 or 10000 no branch matches, and the red set above remains.
            if (meterWidthFill == Math.round(GameConfig.wipeSpeed * 47f)) {
                if (GameConfig.rotationAngle - GameConfig.yLimit >= 0) {
                    long statTimeDelta = GameConfig.kickTime - GameConfig.xBaseTime;
                    if (statTimeDelta > 0 && statTimeDelta < 10000) {
                        textPaint.setColor(Color.argb(255, 255, 255, 10));
                    }

                    if (statTimeDelta > 10000) {
                        textPaint.setColor(Color.argb(255, 15, 100, 25));
                    }

                    if (statTimeDelta < 0) {
                        textPaint.setColor(Color.RED);
                    }
                } else {
                    textPaint.setColor(Color.RED);
                }
            } else {
                textPaint.setColor(Color.BLACK);
            }

            // Black while filling; once full, the colour chosen above covers the whole red
            // background.
            canvas.drawRect(meterX, meterY, meterRight, meterFillBottom, textPaint);

            // meterFull latches true once nearestTime has fully passed while not paused; this
            // method never clears it.
            if (System.currentTimeMillis() - GameConfig.mistakeTime > GameConfig.nearestTime
                    && !GameConfig.jokerOn) {
                GameConfig.meterFull = true;
            }

            // The bomb icon is drawn after the meter, over the same band, starting 12 * wipeSpeed
            // above 4 * yScale. While armed it is shifted by zoomFactor and drawn without borde2.
            if (!GameConfig.pressedFlag) {
                sprite = ((Sprite) sprites.get(76));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 4f - GameConfig.wipeSpeed * 12.0)
                );
                sprite = ((Sprite) sprites.get(82));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 4f - GameConfig.wipeSpeed * 12.0)
                );
            } else {
                sprite = ((Sprite) sprites.get(76));
                sprite.draw(canvas,
                        Math.round(barLeftX + GameConfig.zoomFactor),
                        (int) Math.round(GameConfig.yScale * 4f - GameConfig.wipeSpeed * 12.0 + GameConfig.zoomFactor)
                );
            }
        }

        int spanMeterFill;

        // Refresh meter, built like the bomb meter. The fill is the time since spanTime (wonTime
        // while paused) over timeout, times 49 * wipeSpeed, or full once zoomLocked is set.
        // Example: timeout 30000, 15000 ms elapsed and wipeSpeed 2 give round(15000 * 98 / 30000)
        // = 49 of 98 pixels.
        spanMeterFill = Math.round(
                !GameConfig.zoomLocked
                        ? (GameConfig.jokerOn
                        ? GameConfig.wonTime
                        : System.currentTimeMillis() - GameConfig.spanTime)
                        * (49 * GameConfig.wipeSpeed) / GameConfig.timeout
                        : 49 * GameConfig.wipeSpeed
        );

        if (spanMeterFill > Math.round(GameConfig.wipeSpeed * 49)) {
            spanMeterFill = Math.round(GameConfig.wipeSpeed * 49);
        }

        // The top depends on inputMode. In mode 1 it is at 5 * yScale + 3 * wipeSpeed, about one
        // yScale below the bomb meter. In mode 2, which draws no bomb, it is at 4 * yScale + 45 *
        // wipeSpeed. Any other mode leaves it at 0, the top of the screen.
        float meterStartX = barLeftX;
        float meterStartY = 0;

        if (GameConfig.inputMode == 1) {
            meterStartY = GameConfig.yScale * 5f + 15 * GameConfig.wipeSpeed - GameConfig.wipeSpeed * 12f;
        }

        if (GameConfig.inputMode == 2) {
            meterStartY = GameConfig.yScale * 4f + GameConfig.wipeSpeed * 30f + 15 * GameConfig.wipeSpeed;
        }

        float meterEndX = GameConfig.xScale + meterStartX - 2f;
        float meterFillHeight = meterStartY + spanMeterFill;

        // updateFlag gives this meter the pressed look, as pressedFlag does for the bomb meter.
        if (GameConfig.updateFlag) {
            meterStartX = meterStartX + GameConfig.zoomFactor;
            meterStartY = meterStartY + GameConfig.zoomFactor;
            meterEndX = meterEndX - GameConfig.zoomFactor - 2f;
            meterFillHeight = meterFillHeight + GameConfig.zoomFactor;
        }

        // Same two layers as the bomb meter: a red background 49 * wipeSpeed tall, then the fill
        // over it from the top.
        textPaint.setColor(Color.RED);
        canvas.drawRect(
                meterStartX,
                meterStartY,
                meterEndX,
                meterStartY + Math.round(GameConfig.wipeSpeed * 49),
                textPaint
        );

        // Same colour rule: red when the score is below weightIndex or kickTime is below voidTime,
        // which are the cases where onTouchEvent cancels the refresh.
        if (spanMeterFill == Math.round(49 * GameConfig.wipeSpeed)) {
            if (GameConfig.rotationAngle - GameConfig.weightIndex >= 0) {

                long statTimeDelta = GameConfig.kickTime - GameConfig.voidTime;
                if (statTimeDelta > 0 && statTimeDelta < 10000) {
                    textPaint.setColor(Color.argb(255, 255, 255, 10));
                }

                if (statTimeDelta > 10000) {
                    textPaint.setColor(Color.argb(255, 15, 100, 25));
                }

                if (statTimeDelta < 0) {
                    textPaint.setColor(Color.RED);
                }
            } else {
                textPaint.setColor(Color.RED);
            }

        } else {
            textPaint.setColor(Color.BLACK);
        }

        canvas.drawRect(
                meterStartX,
                meterStartY,
                meterEndX,
                meterFillHeight,
                textPaint
        );

        // zoomLocked latches like meterFull: it is set once timeout has passed while not paused
        // and is never cleared here. onTouchEvent requires it before a refresh tap counts.
        if (System.currentTimeMillis() - GameConfig.spanTime > GameConfig.timeout
                && !GameConfig.jokerOn) {
            GameConfig.zoomLocked = true;
        }

        // Refresh icon in mode 1, 12 * wipeSpeed above 5 * yScale. That matches the touch band
        // onTouchEvent checks, from 5 * yScale - 12 * wipeSpeed to 6 * yScale - 12 * wipeSpeed.
        if (GameConfig.inputMode == 1) {

            if (!GameConfig.updateFlag) {
                sprite = ((Sprite) sprites.get(77));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 5f - GameConfig.wipeSpeed * 12.0)
                );
                sprite = ((Sprite) sprites.get(82));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 5f - GameConfig.wipeSpeed * 12.0)
                );
            } else {
                sprite = ((Sprite) sprites.get(77));
                sprite.draw(canvas,
                        Math.round(barLeftX + GameConfig.zoomFactor),
                        (int) Math.round(GameConfig.yScale * 5f - GameConfig.wipeSpeed * 12.0 + GameConfig.zoomFactor)
                );
            }
        }

        // In mode 2 the icon moves up to 4 * yScale + 30 * wipeSpeed, the band onTouchEvent uses
        // for refresh in that mode.
        if (GameConfig.inputMode == 2) {
            if (!GameConfig.updateFlag) {
                sprite = ((Sprite) sprites.get(77));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 4f + GameConfig.wipeSpeed * 30.0)
                );

                sprite = ((Sprite) sprites.get(82));
                sprite.draw(canvas,
                        barLeftX,
                        (int) Math.round(GameConfig.yScale * 4f + GameConfig.wipeSpeed * 30.0)
                );
            } else {
                sprite = ((Sprite) sprites.get(77));
                sprite.draw(canvas,
                        Math.round(barLeftX + GameConfig.zoomFactor),
                        (int) Math.round(GameConfig.yScale * 4f + GameConfig.wipeSpeed * 30.0 + GameConfig.zoomFactor)
                );
            }
        }

        // Direction sprites are drawn only while playing or finished and not sliding. Each
        // consecutive pair of path slots, from 1 to mapCount, picks one of the flecha sprites from
        // the step between the two cells. The sprite is drawn at the first cell's pressed
        // position, pushed 16 * wipeSpeed toward the second cell. A path of 0 or 1 cells draws
        // none, and a pair that is not a one-cell step draws nothing.
        if ((!GameConfig.jokerOn || GameConfig.hardMode)
                && !GameConfig.overlayOn) {
            float dotGridSpacingX = 16f * GameConfig.wipeSpeed;
            float dotGridSpacingY = 16f * GameConfig.wipeSpeed;

            for (int colIndex = 1; colIndex < GameConfig.mapCount; colIndex++) {
                int column1 = GameConfig.numberSlots[colIndex];
                int row1 = GameConfig.orderSlots[colIndex];
                int column2 = GameConfig.numberSlots[colIndex + 1];
                int row2 = GameConfig.orderSlots[colIndex + 1];

                // Rows grow downward, so a rowDiff of -1 is a step up. Indexes 32 to 39 go
                // counter-clockwise from the right: right, up-right, up, up-left, left, down-left,
                // down, down-right. Example: from (2, 3) to (3, 2), colDiff is 1 and rowDiff -1,
                // so sprite 33 is drawn 16 * wipeSpeed right of and above the first cell's
                // position.
                int colDiff = column2 - column1;
                int rowDiff = row2 - row1;

                if (colDiff == 1 && rowDiff == 0) {
                    sprite = ((Sprite) sprites.get(32));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) + dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                    );
                }
                if (colDiff == 1 && rowDiff == -1) {
                    sprite = ((Sprite) sprites.get(33));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) + dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX - dotGridSpacingY)
                    );
                }
                if (colDiff == 0 && rowDiff == -1) {
                    sprite = ((Sprite) sprites.get(34));
                    sprite.draw(canvas,
                            Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX - dotGridSpacingY)
                    );
                }
                if (colDiff == -1 && rowDiff == -1) {
                    sprite = ((Sprite) sprites.get(35));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) - dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX - dotGridSpacingY)
                    );
                }
                if (colDiff == -1 && rowDiff == 0) {
                    sprite = ((Sprite) sprites.get(36));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) - dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX)
                    );
                }
                if (colDiff == -1 && rowDiff == 1) {
                    sprite = ((Sprite) sprites.get(37));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) - dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX + dotGridSpacingY)
                    );
                }
                if (colDiff == 0 && rowDiff == 1) {
                    sprite = ((Sprite) sprites.get(38));
                    sprite.draw(canvas,
                            Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX + dotGridSpacingY)
                    );
                }
                if (colDiff == 1 && rowDiff == 1) {
                    sprite = ((Sprite) sprites.get(39));
                    sprite.draw(canvas,
                            (int) (Math.round((column1 - 1) * GameConfig.tileSize + GameConfig.velocityX) + dotGridSpacingX),
                            Math.round((row1 - 1) * (GameConfig.uiScale) + (30f * GameConfig.wipeSpeed) + GameConfig.velocityX + dotGridSpacingY)
                    );
                }
            }
        }

        float wordBaselineY;

        // The current word goes under the board, and the later colour checks win. It is black by
        // default, magenta when the word contains LL or RR, green while pauseFlag is set, and red
        // when iconVisible is set without pauseFlag.
        if (!GameConfig.jokerOn) {

            textPaint.setColor(Color.BLACK);

            if (GameConfig.currentWord.contains("LL") || GameConfig.currentWord.contains("RR")) {
                textPaint.setColor(Color.MAGENTA);
            }

            if (GameConfig.pauseFlag) {
                textPaint.setColor(Color.argb(255, 15, 100, 25));
            }

            if (!GameConfig.pauseFlag && GameConfig.iconVisible) {
                textPaint.setColor(Color.RED);
            }

            textPaint.setAntiAlias(true);
            // Text size 28 * lineOffset / 480, which equals 28 * wipeSpeed.
            textPaint.setTextSize(GameConfig.lineOffset * 28f / 480f);
            textPaint.setTextAlign(Align.LEFT);
            textPaint.setTypeface(GameConfig.fontFace);

            // The baseline is 35 * wipeSpeed below the board's bottom edge at puzzleCols * uiScale
            // + 30 * wipeSpeed. Example: puzzleCols 5, uiScale 185 and wipeSpeed 2.25 give
            // 1071.25.
            wordBaselineY = GameConfig.puzzleCols * (GameConfig.uiScale) + 65f * GameConfig.wipeSpeed;

            // Lower-case r and l in the word are shown as RR and LL.
            canvas.drawText(GameConfig.currentWord.replace("r", "RR").replace("l", "LL"),
                    55f * GameConfig.wipeSpeed,
                    wordBaselineY,
                    textPaint);
        } else {

            textPaint.setColor(Color.BLACK);

            textPaint.setAntiAlias(true);
            textPaint.setTextSize(GameConfig.lineOffset * 28f / 480f);
            textPaint.setTextAlign(Align.LEFT);
            textPaint.setTypeface(GameConfig.fontFace);

            wordBaselineY = GameConfig.puzzleCols * GameConfig.uiScale + 65f * GameConfig.wipeSpeed;

            // Reached only while jokerOn is set: PAUSADO when hardMode is clear, FIN DE JUEGO when
            // it is set, never both.
            if (GameConfig.jokerOn &&
                    !GameConfig.hardMode) {
                canvas.drawText("PAUSADO", 10f * GameConfig.wipeSpeed, wordBaselineY, textPaint);
            }

            if (GameConfig.hardMode) {
                canvas.drawText("FIN DE JUEGO", 10f * GameConfig.wipeSpeed, wordBaselineY, textPaint);
            }
        }

        // reloj appears left of the word when more than a second has passed since queueTime, which
        // touches reset. queueTime must also be above 0 and the path must have at least xPosition
        // cells.
        if (!GameConfig.jokerOn && !GameConfig.iconVisible) {
            if ((System.currentTimeMillis() - GameConfig.queueTime) > 1000) {
                if (GameConfig.queueTime > 0 && GameConfig.mapCount >= GameConfig.xPosition) {
                    sprite = ((Sprite) sprites.get(40));
                    sprite.draw(canvas,
                            (int) (5f * GameConfig.wipeSpeed),
                            (int) (wordBaselineY - 25f * GameConfig.wipeSpeed)
                    );
                }
            }
        }

        // In mode 2 the right end of the word line shows valueNames[1] to valueNames[variantCount]
        // in turn, two seconds each, right-aligned at the board's right edge. variantCount must be
        // at least 1, because a cycle length of 0 makes the modulo throw ArithmeticException.
        if (GameConfig.inputMode == 2) {
            if (GameConfig.hardMode ||
                    !GameConfig.jokerOn) {

                textPaint.setColor(getResources().getColor(R.color.marron));

                textPaint.setAntiAlias(true);
                textPaint.setTextSize(GameConfig.lineOffset * 28f / 480f);
                textPaint.setTextAlign(Align.RIGHT);
                textPaint.setTypeface(GameConfig.fontFace);

                wordBaselineY = GameConfig.puzzleCols * (GameConfig.uiScale) + 65f * GameConfig.wipeSpeed;

                String displayText = GameConfig.valueNames[1];
                long variantCycleMs = GameConfig.variantCount * 2000L;
                long cycleTime = System.currentTimeMillis();
                // Example: variantCount 3 gives a 6000 ms cycle. A clock value whose remainder is
                // 4500 gives 4500 / 2000 + 1 = 3, so valueNames[3] is shown.
                int valueIndex = (int) (cycleTime % variantCycleMs / 2000L + 1L);

                String nextValue = GameConfig.valueNames[valueIndex];

                // With finishedFlag set, any entry equal to valueNames[1] is shown in darkgreen
                // when its turn comes; other entries keep marron.
                if (GameConfig.finishedFlag) {
                    if (nextValue.equals(GameConfig.valueNames[1])) {
                        textPaint.setColor(getResources().getColor(R.color.darkgreen));
                    }
                }

                canvas.drawText(
                        nextValue.replace("r", "RR").replace("l", "LL"),
                        GameConfig.puzzleRows * GameConfig.tileSize, wordBaselineY, textPaint);

            }
        }

        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        // The score uses slightly larger text than the word line, 30 * wipeSpeed.
        textPaint.setTextSize(GameConfig.lineOffset * 30f / 480f);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTypeface(GameConfig.fontFace);

        // The score, rounded, is centred under the button column at 3.5625 * yScale + 11 * wipeSpeed,
        // between the reset band and the bomb band.
        canvas.drawText("" + Math.round(GameConfig.rotationAngle),
                barLeftX + GameConfig.xScale / 2f,
                (float) (GameConfig.yScale / 2f * 7.125 + 15f * GameConfig.wipeSpeed
                        - GameConfig.wipeSpeed * 4f), textPaint);

        // The clock runs only while inverted is false. The time since endTime comes off
        // kickTime and is added to killTime, and endTime moves to now. Pausing sets inverted
        // and resuming sets endTime to now, so paused time counts against neither.
        if (!GameConfig.inverted) {
            // Whole seconds before and after the update decide the tick. Sound 8 plays once each
            // time the displayed second changes to 9 or below, including 0 and negative values.
            // Example: kickTime falling from 9050 to 8990 changes 9 to 8 and plays it. Falling
            // from 9990 to 9010 stays at 9 and plays nothing.
            long oldTimeSeconds = GameConfig.kickTime / 1000L;
            GameConfig.kickTime = GameConfig.kickTime - (System.currentTimeMillis() - GameConfig.endTime);
            GameConfig.killTime = GameConfig.killTime + (System.currentTimeMillis() - GameConfig.endTime);
            GameConfig.endTime = System.currentTimeMillis();
            long newTimeSeconds = GameConfig.kickTime / 1000L;

            if (oldTimeSeconds != newTimeSeconds) {
                if (newTimeSeconds <= 9) {
                    SoundPlayer.play(8, 1, true);
                }
            }
        }

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20f * GameConfig.wipeSpeed);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTypeface(GameConfig.fontFace);
        textPaint.setColor(Color.BLACK);

        float countdownTextY = (int) (GameConfig.wipeSpeed * 20f);
        float countdownTextX = GameConfig.xScale / 2f;

        // The display rounds up by adding 1 before truncating, so 8990 ms shows 9 and exactly 9000
        // ms shows 10.
        int secondsRemaining = (int) (GameConfig.kickTime / 1000f + 1);

        // With a score of 0, the display is capped at maxTime.
        if (secondsRemaining > GameConfig.maxTime && GameConfig.rotationAngle == 0) {
            secondsRemaining = (int) GameConfig.maxTime;
        }

        // A negative count or a finished game shows 0.
        canvas.drawText("" + ((secondsRemaining < 0 || GameConfig.hardMode) ? 0 : secondsRemaining), countdownTextX, countdownTextY, textPaint);

        float gaugeWidth = 0;

        // The time gauge runs from x = xScale to the board's right edge. It is full at 60 seconds
        // or more, proportional below, and never negative. Example: puzzleRows 5, tileSize 167,
        // xScale 167 and kickTime 30000 give (835 - 167) * 30 / 60 = 334.
        if (GameConfig.kickTime / 1000f >= 60) {
            gaugeWidth = GameConfig.puzzleRows * GameConfig.tileSize - GameConfig.xScale;
        } else {
            gaugeWidth = Math.max(0f, (GameConfig.kickTime / 1000f) * (GameConfig.puzzleRows * GameConfig.tileSize
                    - GameConfig.xScale) / 60f);
        }

        paint.setFilterBitmap(true);
        matrix.reset();
        // patternBitmap is scaled by gaugeWidth across and by wipeSpeed down, then moved to
        // (xScale, 3 * wipeSpeed). Its drawn width is therefore gaugeWidth times the bitmap's own
        // width.
        matrix.postScale(gaugeWidth, GameConfig.wipeSpeed);
        matrix.postTranslate(GameConfig.xScale, 3f * GameConfig.wipeSpeed);
        canvas.drawBitmap(GameConfig.patternBitmap, matrix, paint);

        // Prompt after a round: for one second after promptTime, promptText grows from 40 *
        // wipeSpeed by 60 * wipeSpeed per second and fades out in the second half. After that, the
        // else branch clears the prompt and roundOver.
        if (GameConfig.roundOver) {
            long toastElapsed = System.currentTimeMillis() - GameConfig.promptTime;

            if (toastElapsed < 1000) {

                // Text starting with + is white; anything else is red.
                if (GameConfig.promptText.startsWith("+")) {
                    textPaint.setColor(Color.WHITE);
                } else {
                    textPaint.setColor(Color.RED);
                }

                textPaint.setAntiAlias(true);
                textPaint.setTextSize(GameConfig.lineOffset * 40f / 480f);

                // Example at 500 ms: textSizeScale is 30 and textSizeDelta is 30 * wipeSpeed, so
                // the size is 70 * wipeSpeed.
                float textSizeScale = (float) ((System.currentTimeMillis() - GameConfig.promptTime) * 60L) / 1000;
                float textSizeDelta = textSizeScale * GameConfig.lineOffset / 480f;
                textPaint.setTextSize(((GameConfig.lineOffset) * 40f) / 480f + textSizeDelta);
                textPaint.setTextAlign(Align.CENTER);
                textPaint.setTypeface(GameConfig.fontFace);
                textPaint.setAlpha(255);

                // The fade starts at 500 ms: alpha = 255 - (elapsed - 500) * 255 / 500 in whole
                // numbers, so at 750 ms it is 255 - 127 = 128. setAlpha is called after setColor,
                // which would otherwise reset it.
                if (System.currentTimeMillis() > (GameConfig.promptTime + 1000 - 500)) {
                    int alpha = 255 - (int) ((System.currentTimeMillis() - (1000 + GameConfig.promptTime - 500)) * 255L / 500L);

                    if (alpha > 255) {
                        alpha = 255;
                    }
                    textPaint.setAlpha(alpha);
                }

                // Centred on the board: half of puzzleRows * tileSize across, and half of
                // puzzleCols * uiScale down plus the top margin.
                float textX = GameConfig.puzzleRows / 2f * (GameConfig.tileSize);
                float textY = GameConfig.puzzleCols / 2f * (GameConfig.uiScale) + 30f * GameConfig.wipeSpeed;

                // Nothing is drawn while textSizeDelta is not positive, that is, when no time, or
                // negative time, has passed since promptTime.
                if (textSizeDelta > 0) {
                    canvas.drawText(GameConfig.promptText, textX, textY, textPaint);
                }
            } else {
                // This puts promptTime 50 seconds in the past, so any later check of the time
                // since promptTime is far outside the one-second window. alpha returns to 255 for
                // later text.
                GameConfig.promptText = " ";
                GameConfig.promptTime = System.currentTimeMillis() - 50000;
                GameConfig.roundOver = false;
                textPaint.setAlpha(255);
            }
        }

        // The paused panel is drawn over the board, meters and text but before the pause button,
        // so the resume button ends up on top of it.
        if (GameConfig.jokerOn) {
            drawStatusPanel(canvas);
        }

        // The pause button (78) shows during play and the resume button (79) while paused; a
        // finished game draws neither. For 100 ms after jingleTime, the time of the last tap on
        // it, the icon is offset by velocityX without borde2.
        if (!GameConfig.jokerOn && !GameConfig.hardMode) {
            if ((System.currentTimeMillis() - GameConfig.jingleTime) <= 100) {
                sprite = ((Sprite) sprites.get(78));
                sprite.draw(canvas,
                        Math.round(barLeftX + GameConfig.velocityX),
                        Math.round(0.0f * (GameConfig.uiScale) + GameConfig.velocityX)
                );
            } else {
                sprite = ((Sprite) sprites.get(78));
                sprite.draw(canvas,
                        barLeftX,
                        Math.round(0.0f * (GameConfig.uiScale))
                );
                sprite = ((Sprite) sprites.get(82));
                sprite.draw(canvas,
                        barLeftX,
                        Math.round(0.0f * (GameConfig.uiScale))
                );
            }
        } else if (!GameConfig.hardMode) {
            if ((System.currentTimeMillis() - GameConfig.jingleTime) <= 100) {
                sprite = ((Sprite) sprites.get(79));
                sprite.draw(canvas,
                        Math.round(barLeftX + GameConfig.velocityX),
                        Math.round(0.0f * (GameConfig.uiScale) + GameConfig.velocityX)
                );
            } else {
                sprite = ((Sprite) sprites.get(79));
                sprite.draw(canvas,
                        barLeftX,
                        Math.round(0.0f * (GameConfig.uiScale))
                );
                sprite = ((Sprite) sprites.get(82));
                sprite.draw(canvas,
                        barLeftX,
                        Math.round(0.0f * (GameConfig.uiScale))
                );
            }
        }

        GameConfig.tipShown = false;
    }

    /**
     * Draws the status panel.
     */
    private void drawStatusPanel(Canvas canvas) {
        // Builds the paused page over the finished frame: a light wash over the whole screen, a
        // dark box over the board area, then the page chosen by xStep. Page 1 lists labelled
        // counters, page 2 draws bars from levelScores, and page 3 lists rows from boardStrings.
        // An inputMode other than 1 or 2 draws nothing.
        if (GameConfig.inputMode == 1 || GameConfig.inputMode == 2) {
            float reservedHeight = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
            int barLeftX = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reservedHeight / 2f - GameConfig.xScale / 2f);

            // setColor resets alpha, so setAlpha must follow it; 50 of 255 gives a faint wash.
            textPaint.setColor(Color.WHITE);
            textPaint.setAlpha(50);

            canvas.drawRect(0f, 0f, GameConfig.minimumSize, GameConfig.nightMode, textPaint);

            textPaint.setColor(Color.BLACK);
            textPaint.setAlpha(200);

            // Dark box: from 10 * wipeSpeed in from the left to 10 * wipeSpeed short of barLeftX,
            // and from 40 * wipeSpeed down to 10 * wipeSpeed above the board's bottom. The button
            // column stays uncovered.
            float sidePadding = GameConfig.wipeSpeed * 10f;
            float panelTopY = GameConfig.wipeSpeed * 30f;
            float panelBottomY = GameConfig.puzzleCols * GameConfig.uiScale + panelTopY;
            float panelLeftX = sidePadding + 0f;
            float panelRightX = barLeftX - sidePadding;

            canvas.drawRect(panelLeftX, panelTopY + sidePadding, panelRightX, panelBottomY - sidePadding, textPaint);

            textPaint.setAlpha(255);

            // Numbers right-align at rightColumnX and bars start at 60 * wipeSpeed. Example:
            // barLeftX 1231 and wipeSpeed 2.25 give panelRightX 1208.5 and rightColumnX = 1208.5 -
            // 22.5 - 22.5 - 135 = 1028.5.
            float barStartX = GameConfig.wipeSpeed * 60f;
            float rightColumnX = panelRightX - panelLeftX - sidePadding - barStartX;

            // In a finished mode-2 game with revealMode 2, valueNames[1] is shown with r and l
            // expanded, centred above the box at 29 * wipeSpeed.
            if (GameConfig.inputMode == 2 && GameConfig.hardMode && GameConfig.revealMode == 2) {

                String messageLabel = "La palabra era: ";
                String solutionText = GameConfig.valueNames[1].replace("r", "RR").replace("l", "LL");

                textPaint.setTextAlign(Align.CENTER);
                textPaint.setTypeface(GameConfig.fontFace);
                textPaint.setAntiAlias(true);
                textPaint.setColor(getResources().getColor(R.color.marron));
                textPaint.setTextSize(GameConfig.wipeSpeed * 28f);

                canvas.drawText(messageLabel + solutionText,
                        GameConfig.minimumSize / 2f,
                        GameConfig.wipeSpeed * 29f,
                        textPaint);
            }

            // Page 1 lines start at 85 * wipeSpeed and step by 28 * wipeSpeed. A line that exists
            // in only one mode advances lineY only when drawn, and a label that differs by mode
            // shares one slot, so neither mode leaves gaps.
            if (GameConfig.xStep == 1) {
                textPaint.setTextAlign(Align.LEFT);
                textPaint.setTypeface(GameConfig.fontFace);
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(GameConfig.wipeSpeed * 25f);

                float textOffset = GameConfig.wipeSpeed * 10f * 3f;
                float textX = textOffset + 0f;
                float lineY = GameConfig.wipeSpeed * 30f + textOffset + GameConfig.wipeSpeed * 25f;
                float lineHeight = GameConfig.wipeSpeed * 28f;

                canvas.drawText("Jugador: " + GameConfig.pendingText,
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                // cellIndex values 4 to 1 pick the difficulty label, and any other value gives an
                // empty label; the number is always added in brackets.
                canvas.drawText("Nivel de dificultad: "
                                + (GameConfig.cellIndex == 4 ? "Fácil" :
                                GameConfig.cellIndex == 3 ? "Normal" :
                                        GameConfig.cellIndex == 2 ? "Difícil" :
                                                GameConfig.cellIndex == 1 ? "Muy difícil" : "")
                                + " (" + GameConfig.cellIndex + ")",
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                if (GameConfig.inputMode == 1) {
                    canvas.drawText("Palabra más larga creada: "
                                    + GameConfig.dialogText,
                            textX,
                            lineY,
                            textPaint);
                }
                if (GameConfig.inputMode == 2) {
                    canvas.drawText("Palabra más larga buscada: "
                                    + GameConfig.dialogText,
                            textX,
                            lineY,
                            textPaint);
                }
                lineY += lineHeight;
                canvas.drawText("Palabra de mayor puntuación: "
                                + GameConfig.errorText,
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                canvas.drawText("Mayor puntuación de palabra: "
                                + GameConfig.frameCount,
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                if (GameConfig.inputMode == 1) {
                    canvas.drawText("Número de palabras formadas: "
                                    + GameConfig.gapIndex,
                            textX,
                            lineY,
                            textPaint);
                }
                if (GameConfig.inputMode == 2) {
                    canvas.drawText("Número de palabras buscadas: "
                                    + GameConfig.gapIndex,
                            textX,
                            lineY,
                            textPaint);
                }
                lineY += lineHeight;
                if (GameConfig.inputMode == 1) {
                    canvas.drawText("Número de bombas usadas: "
                                    + GameConfig.hoverIndex,
                            textX,
                            lineY,
                            textPaint);
                    lineY += lineHeight;
                }
                canvas.drawText("Número de 'revolver' usados: "
                                + GameConfig.iconIndex,
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                canvas.drawText("Número de palabras erróneas: "
                                + GameConfig.joinCount,
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight;
                if (GameConfig.inputMode == 1) {
                    canvas.drawText("Número de bloques eliminados: "
                                    + GameConfig.nameIndex,
                            textX,
                            lineY,
                            textPaint);
                    lineY += lineHeight;
                }
                if (GameConfig.inputMode == 1) {
                    canvas.drawText("Número de comodines usados: "
                                    + GameConfig.matchCount,
                            textX,
                            lineY,
                            textPaint);
                    lineY += lineHeight;
                }

                // killTime is shown as mm:ss below one hour and as h:mm:ss from one hour on. Each
                // field keeps its last two digits after a leading 0 is added. Example: 3725000 ms
                // is 3725 seconds, giving 1:02:05; 65000 ms gives 01:05.
                String displayDigits = "";
                long totalSeconds = GameConfig.killTime / 1000L;
                int hours = (int) (totalSeconds / 3600);
                int minutes = (int) ((totalSeconds / 60) % 60);
                int seconds = (int) (totalSeconds % 60);
                if (GameConfig.killTime < 60000) {
                    displayDigits = ("0" + seconds).substring(("0" + seconds).length() - 2);
                }
                if (GameConfig.killTime < 3600000) {
                    displayDigits = ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" + ("0" + seconds).substring(("0" + seconds).length() - 2);
                }
                if (GameConfig.killTime >= 3600000) {
                    displayDigits = hours + ":" + ("0" + minutes).substring(("0" + minutes).length() - 2) + ":" + ("0" + seconds).substring(("0" + seconds).length() - 2);
                }
                canvas.drawText("Duración de la partida: " + displayDigits,
                        textX,
                        lineY,
                        textPaint);
            }
            // Page 2 has one row per levelScores entry from xPosition to the last, labelled with
            // its index; the last label is > followed by the index minus 1. In mode 2 labels stop
            // after outerIndex, though the bars are still drawn.
            if (GameConfig.xStep == 2) {
                textPaint.setTextAlign(Align.LEFT);
                textPaint.setTypeface(GameConfig.fontFace);
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(GameConfig.wipeSpeed * 25f);

                float textOffset = GameConfig.wipeSpeed * 10f * 3f;
                float textX = textOffset + 0f;
                float lineY = GameConfig.wipeSpeed * 30f + textOffset + GameConfig.wipeSpeed * 25f;
                float lineHeight = GameConfig.wipeSpeed * 28f;

                canvas.drawText("Palabras según núm. de letras:",
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight + lineHeight;
                for (int i = GameConfig.xPosition; i <= GameConfig.levelScores.length - 1; i++) {
                    textPaint.setTextAlign(Align.RIGHT);
                    if (GameConfig.inputMode == 1) {
                        canvas.drawText(
                                (i < GameConfig.levelScores.length - 1 ? "" + i : ">" + (i - 1)),
                                GameConfig.wipeSpeed * 20f + textX,
                                lineY,
                                textPaint
                        );
                    }

                    if (GameConfig.inputMode == 2 &&
                            i <= GameConfig.outerIndex) {
                        canvas.drawText(
                                (i < GameConfig.levelScores.length - 1 ? "" + i : ">" + (i - 1)),
                                GameConfig.wipeSpeed * 20f + textX,
                                lineY,
                                textPaint
                        );
                    }

                    // Bar length is this entry's share of gapIndex across the span from barStartX
                    // to rightColumnX. Example: levelScores[i] 3, gapIndex 12 and a span of 893.5
                    // give 223.375.
                    float length = GameConfig.levelScores[i] * (rightColumnX - barStartX) / GameConfig.gapIndex;

                    paint.setFilterBitmap(true);
                    matrix.reset();
                    matrix.postScale(length, GameConfig.wipeSpeed);
                    matrix.postTranslate(barStartX, lineY - GameConfig.wipeSpeed * 20f);
                    canvas.drawBitmap(GameConfig.patternBitmap, matrix, paint);
                    textPaint.setTextAlign(Align.LEFT);
                    // The count is printed 10 * wipeSpeed past the bar's end, and only when it is
                    // above 0.
                    if (GameConfig.levelScores[i] > 0) {
                        canvas.drawText(
                                "" + GameConfig.levelScores[i],
                                length + barStartX + GameConfig.wipeSpeed * 10f,
                                lineY,
                                textPaint
                        );
                    }
                    lineY += lineHeight;
                }
            }

            // Page 3 shows a window of about ten rows of boardStrings[cellIndex - 1] around where
            // the current score would fall. Column 1 of a row is drawn at 120 * wipeSpeed, and
            // column 4, the value compared with the score, is right-aligned at rightColumnX.
            if (GameConfig.xStep == 3) {
                textPaint.setTextAlign(Align.LEFT);
                textPaint.setTypeface(GameConfig.fontFace);
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(GameConfig.wipeSpeed * 25f);

                float textOffset = GameConfig.wipeSpeed * 10f * 3f;
                float textX = textOffset + 0f;
                float lineY = GameConfig.wipeSpeed * 30f + textOffset + GameConfig.wipeSpeed * 25f;
                float lineHeight = GameConfig.wipeSpeed * 28f;

                canvas.drawText("Posición actual mejores puntuaciones:",
                        textX,
                        lineY,
                        textPaint);
                lineY += lineHeight + lineHeight;

                // The score is rounded before comparing, as on the main screen.
                int myRank = Math.round(GameConfig.rotationAngle);
                int nearestRank = 0;
                int myLastRecord = 0;

                // find the first entry beaten by the current score and the last non-empty entry
                for (int i = 1; i <= GameConfig.alertLimit; i++) {
                    // Every column-4 string from 1 to alertLimit must parse as an integer, or
                    // parseInt throws NumberFormatException. nearestRank stays 0 when no entry is
                    // below the score. Example: scores 900, 700, 500, 0 with myRank 600 give
                    // nearestRank 3 and myLastRecord 3.
                    if (myRank > Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4]) &&
                            nearestRank == 0) {
                        nearestRank = i;
                    }
                    if (Integer.parseInt(GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4]) > 0) {
                        myLastRecord = i;
                    }
                }

                // When the score is already stored in a finished game, nearestRank moves back by
                // one place.
                if (GameConfig.scoreStored &&
                        GameConfig.hardMode) {
                    nearestRank = nearestRank - 1;
                }

                // Rank 10 or lower: the nine rows just above it (nearestRank - 9 to nearestRank -
                // 1) are listed, then the player's line numbered nearestRank. Rows after it are
                // not shown. Example: nearestRank 14 lists rows 5 to 13 and then the player as
                // 14º.
                if (nearestRank > 0) {
                    if (nearestRank >= 10) {
                        if (GameConfig.hardMode) {
                            boolean stored = GameConfig.scoreStored;
                        }

                        int firstIndex = nearestRank - 9;
                        int lastIndex = nearestRank - 1;

                        textPaint.setColor(Color.WHITE);

                        for (int i = firstIndex; i <= lastIndex; i++) {
                            if (GameConfig.hardMode) {
                                textPaint.setColor(Color.WHITE);

                                // In a finished game, the last listed row turns green while
                                // neither scoreStored nor tickFlag is set; every other listed row
                                // stays white.
                                if (i == lastIndex && !GameConfig.scoreStored &&
                                        !GameConfig.tickFlag) {
                                    textPaint.setColor(Color.GREEN);
                                }
                            }
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    i + "º",
                                    textX + GameConfig.wipeSpeed * 40f,
                                    lineY,
                                    textPaint
                            );
                            if (!GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4].equals("0")) {
                                textPaint.setTextAlign(Align.LEFT);
                                canvas.drawText(
                                        GameConfig.boardStrings[GameConfig.cellIndex - 1][i][1],
                                        GameConfig.wipeSpeed * 120f,
                                        lineY,
                                        textPaint
                                );
                            }
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4],
                                    rightColumnX,
                                    lineY,
                                    textPaint
                            );
                            lineY += lineHeight;
                        }
                        // Player line colour: in play it is green unless tickFlag is set; in a
                        // finished game it is green once scoreStored is set and red before. The
                        // rank number is drawn only for a score above 0, while pendingText and the
                        // score always are.
                        if (!GameConfig.hardMode) {
                            if (!GameConfig.tickFlag) {
                                textPaint.setColor(Color.GREEN);
                            } else {
                                textPaint.setColor(Color.RED);
                            }
                        } else if (GameConfig.scoreStored) {
                            textPaint.setColor(Color.GREEN);
                        } else {
                            textPaint.setColor(Color.RED);
                        }
                        if (myRank > 0) {
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    nearestRank + "º",
                                    GameConfig.wipeSpeed * 40f + textX,
                                    lineY,
                                    textPaint
                            );
                        }
                        textPaint.setTextAlign(Align.LEFT);
                        canvas.drawText(
                                GameConfig.pendingText,
                                GameConfig.wipeSpeed * 120f,
                                lineY,
                                textPaint
                        );
                        textPaint.setTextAlign(Align.RIGHT);
                        canvas.drawText(
                                "" + myRank,
                                rightColumnX,
                                lineY,
                                textPaint
                        );
                    } else {
                        if (GameConfig.hardMode) {
                            boolean stored = GameConfig.scoreStored;
                        }

                        // Rank below 10: rows 1 to nearestRank - 1 come first (none when the
                        // player is first), then the player's line, then the following rows.
                        int lastIndex = nearestRank - 1;

                        textPaint.setColor(Color.WHITE);

                        for (int i = 1; i <= lastIndex; i++) {
                            if (GameConfig.hardMode) {
                                textPaint.setColor(Color.WHITE);

                                if (i == lastIndex && !GameConfig.scoreStored &&
                                        !GameConfig.tickFlag) {
                                    textPaint.setColor(Color.GREEN);
                                }
                            }
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    i + "º",
                                    textX + GameConfig.wipeSpeed * 40f,
                                    lineY,
                                    textPaint
                            );
                            if (!GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4].equals("0")) {
                                textPaint.setTextAlign(Align.LEFT);
                                canvas.drawText(
                                        GameConfig.boardStrings[GameConfig.cellIndex - 1][i][1],
                                        GameConfig.wipeSpeed * 120f,
                                        lineY,
                                        textPaint
                                );
                            }
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4],
                                    rightColumnX,
                                    lineY,
                                    textPaint
                            );
                            lineY += lineHeight;
                        }
                        if (!GameConfig.hardMode) {
                            if (!GameConfig.tickFlag) {
                                textPaint.setColor(Color.GREEN);
                            } else {
                                textPaint.setColor(Color.RED);
                            }
                        } else if (GameConfig.scoreStored) {
                            textPaint.setColor(Color.GREEN);
                        } else {
                            textPaint.setColor(Color.RED);
                        }
                        if (myRank > 0) {
                            textPaint.setTextAlign(Align.RIGHT);
                            canvas.drawText(
                                    nearestRank + "º",
                                    GameConfig.wipeSpeed * 40f + textX,
                                    lineY,
                                    textPaint
                            );
                        }
                        textPaint.setTextAlign(Align.LEFT);
                        canvas.drawText(
                                GameConfig.pendingText,
                                GameConfig.wipeSpeed * 120f,
                                lineY,
                                textPaint
                        );
                        textPaint.setTextAlign(Align.RIGHT);
                        canvas.drawText(
                                "" + myRank,
                                rightColumnX,
                                lineY,
                                textPaint
                        );
                        lineY += lineHeight;

                        int firstIndex;
                        int endIndex;
                        int rankShift;
                        // In a finished game with the score stored, rows nearestRank + 1 to 10
                        // follow with their own numbers. Otherwise rows nearestRank to 9 follow,
                        // each labelled one place lower, so the list still ends at 10º. Example:
                        // nearestRank 4, not stored, lists rows 1 to 3, the player as 4º, then
                        // rows 4 to 9 as 5º to 10º. Rows scoring 0 are skipped.
                        if (GameConfig.hardMode &&
                                GameConfig.scoreStored) {
                            firstIndex = nearestRank + 1;
                            rankShift = 0;
                            endIndex = 10;
                        } else {
                            firstIndex = nearestRank;
                            rankShift = 1;
                            endIndex = 9;
                        }

                        textPaint.setColor(Color.WHITE);

                        for (int i = firstIndex; i <= endIndex; i++) {
                            if (!GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4].equals("0")) {
                                textPaint.setTextAlign(Align.RIGHT);
                                canvas.drawText(
                                        i + rankShift + "º",
                                        GameConfig.wipeSpeed * 40f + textX,
                                        lineY,
                                        textPaint
                                );
                                if (!GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4].equals("0")) {
                                    textPaint.setTextAlign(Align.LEFT);
                                    canvas.drawText(
                                            GameConfig.boardStrings[GameConfig.cellIndex - 1][i][1],
                                            GameConfig.wipeSpeed * 120f,
                                            lineY,
                                            textPaint
                                    );
                                }
                                textPaint.setTextAlign(Align.RIGHT);
                                canvas.drawText(
                                        GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4],
                                        rightColumnX,
                                        lineY,
                                        textPaint
                                );
                                lineY += lineHeight;
                            }
                        }
                    }
                }

                // Reached when no entry is below the score, or when the adjustment above brought
                // nearestRank to 0. Up to nine rows ending at myLastRecord are listed, then the
                // player's line without a rank number, red when tickFlag is set and green
                // otherwise. Example: myLastRecord 12 lists rows 4 to 12; with myLastRecord 0 only
                // the player's line appears.
                if (nearestRank == 0) {
                    int firstIndex;
                    if (myLastRecord >= 9) {
                        firstIndex = myLastRecord - 8;
                    } else {
                        firstIndex = 1;
                    }

                    textPaint.setColor(Color.WHITE);

                    for (int i = firstIndex; i <= myLastRecord; i++) {
                        textPaint.setTextAlign(Align.RIGHT);
                        canvas.drawText(
                                i + "º",
                                GameConfig.wipeSpeed * 40f + textX,
                                lineY,
                                textPaint
                        );
                        if (!GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4].equals("0")) {
                            textPaint.setTextAlign(Align.LEFT);
                            canvas.drawText(
                                    GameConfig.boardStrings[GameConfig.cellIndex - 1][i][1],
                                    GameConfig.wipeSpeed * 120f,
                                    lineY,
                                    textPaint
                            );
                        }
                        textPaint.setTextAlign(Align.RIGHT);
                        canvas.drawText(
                                GameConfig.boardStrings[GameConfig.cellIndex - 1][i][4],
                                rightColumnX,
                                lineY,
                                textPaint
                        );
                        lineY += lineHeight;
                    }

                    if (GameConfig.tickFlag) {
                        textPaint.setColor(Color.RED);
                    } else {
                        textPaint.setColor(Color.GREEN);
                    }
                    textPaint.setTextAlign(Align.LEFT);
                    canvas.drawText(
                            GameConfig.pendingText,
                            GameConfig.wipeSpeed * 120f,
                            lineY,
                            textPaint
                    );
                    textPaint.setTextAlign(Align.RIGHT);
                    canvas.drawText(
                            "" + myRank,
                            rightColumnX,
                            lineY,
                            textPaint
                    );
                }
            }
        }
    }

    /**
     * Handles touch events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch passes a fixed order of checks: lock flags, the pause button, the paused
        // panel, the side-column buttons by vertical band, then the grid. Returning false for an
        // ACTION_DOWN means the view gets no further events of that gesture. Only touches that
        // start a word or reach the end of the method keep a drag alive.
        int action = event.getAction();

        int column, row;

        double angle, orthogonalAngle, diagonalAngle;

        // Any nonzero moveLock (this method sets 4 for a bomb target and 5 for a refresh) blocks
        // every touch while it stays set; overlayOn blocks them during the slide.
        if (GameConfig.moveLock > 0) return false;

        if (GameConfig.overlayOn) return false;

        if (GameConfig.touchLocked) return false;

        float x = event.getX();
        float y = event.getY();

        // Same barLeftX formula as onDraw, so the touch bands line up with the drawn buttons.
        float reservedHeight = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
        int barLeftX = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reservedHeight / 2f - GameConfig.xScale / 2f);

        // Pause or resume: a tap in the top band, from 0 to yScale, while the game is not
        // finished, at most once per 200 ms. jingleTime also drives the 100 ms pressed look in
        // onDraw.
        if (x > barLeftX && x < GameConfig.xScale + barLeftX
                && y > 0 && y < (GameConfig.yScale * 1f)
                && !GameConfig.overlayOn && !GameConfig.hardMode &&
                System.currentTimeMillis() - GameConfig.jingleTime > 200) {
            GameConfig.jingleTime = System.currentTimeMillis();
            // Resuming clears inverted, which restarts the clock, and sets endTime to now,
            // which drops the paused time. It also rebuilds mistakeTime and spanTime from the
            // saved elapsed times, so both meters continue where they froze. Pausing saves those
            // elapsed times in versionTime and wonTime, which onDraw shows while jokerOn is set.
            // For example, if mistakeTime was 8000 ms in the past when pausing, versionTime
            // becomes 8000, and after resuming mistakeTime is again 8000 ms before now.
            if (GameConfig.jokerOn) {
                GameConfig.inverted = false;
                GameConfig.jokerOn = false;
                GameConfig.endTime = System.currentTimeMillis();
                GameConfig.mistakeTime = System.currentTimeMillis() - GameConfig.versionTime;
                GameConfig.spanTime = System.currentTimeMillis() - GameConfig.wonTime;
                ((Main) getContext()).hidePopupGame();
                ((Main) getContext()).hideGameButton();
            } else {
                GameConfig.inverted = true;
                GameConfig.versionTime = System.currentTimeMillis() - GameConfig.mistakeTime;
                GameConfig.wonTime = System.currentTimeMillis() - GameConfig.spanTime;
                ((Main) getContext()).showPopupGameButton();
            }
            // On an ACTION_DOWN, returning false ends delivery of this gesture, so the tap cannot
            // also select a cell.
            SoundPlayer.play(6, 1, true);
            return false;
        }

        // While paused, a touch with popupGameState 1 only calls hidePopupGame. Otherwise a touch
        // inside the dark box, inset by 10 * wipeSpeed, turns the panel page from 1 to 2 to 3 and
        // back to 1, at most once per 100 ms through yStartTime.
        if (GameConfig.inverted) {
            if (Main.popupGameState == 1) {
                ((Main) getContext()).hidePopupGame();
                return false;
            }

            float reservedHeight2 = GameConfig.minimumSize - GameConfig.puzzleRows * GameConfig.tileSize;
            barLeftX = Math.round(GameConfig.puzzleRows * GameConfig.tileSize + reservedHeight2 / 2f - GameConfig.xScale / 2f);

            float friction = 10f * GameConfig.wipeSpeed;

            float leftBoundary = 0;
            float topBoundary = 30f * GameConfig.wipeSpeed;

            float rightBoundary = barLeftX;

            float bottomBoundary = GameConfig.puzzleCols * (GameConfig.uiScale) + topBoundary;
            if (x > (leftBoundary + friction) && x < (rightBoundary - friction)
                    && y > (topBoundary + friction) && y < (bottomBoundary - friction)) {
                if (System.currentTimeMillis() - GameConfig.yStartTime > 100) {
                    GameConfig.xStep++;
                    GameConfig.yStartTime = System.currentTimeMillis();
                    if (GameConfig.xStep > 3) {
                        GameConfig.xStep = 1;
                    }
                    SoundPlayer.play(2, 1, true);
                }
            }
        }

        // zeroSeen stops all further handling, including the button bands and the grid.
        if (GameConfig.zeroSeen) {
            return false;
        }

        // In a finished game any touch calls showPopupGameButton and then continues.
        if (GameConfig.hardMode) {
            ((Main) getContext()).showPopupGameButton();
        }

        // Paused touches end here, after the page turn above.
        if (GameConfig.inverted) {
            return false;
        }

        // Undo is the band from 1.25 to 2.25 yScale, taken at most once per 100 ms. It disarms the
        // bomb and removes the last path cell. There is no return, so the same touch goes on to
        // the later checks.
        if (x > barLeftX && x < GameConfig.xScale + barLeftX) {
            if (y > (GameConfig.yScale * 1.25) && y < (GameConfig.yScale * 2.25) && !GameConfig.overlayOn) {
                if ((System.currentTimeMillis() - GameConfig.keepAliveTime) > 100) {
                    GameConfig.pressedFlag = false;

                    GameConfig.keepAliveTime = System.currentTimeMillis();
                    SoundPlayer.play(2, 1, true);

                    // The last cell's visited mark and slot are cleared, and currentWord is cut to
                    // mapCount characters. kindCount and letterTotal take the new last slot, so an
                    // emptied path leaves them at slot 0's values, and ACTION_DOWN treats 0 and 0
                    // as no path. queueTime is reset so reloj waits again.
                    if (GameConfig.mapCount > 0) {
                        GameConfig.isVisitedGrid[GameConfig.numberSlots[GameConfig.mapCount]][GameConfig.orderSlots[GameConfig.mapCount]] = false;
                        GameConfig.numberSlots[GameConfig.mapCount] = 0;
                        GameConfig.orderSlots[GameConfig.mapCount] = 0;
                        GameConfig.mapCount = GameConfig.mapCount - 1;
                        GameConfig.currentWord = GameConfig.currentWord.substring(0, GameConfig.mapCount);
                        GameConfig.kindCount = GameConfig.numberSlots[GameConfig.mapCount];
                        GameConfig.letterTotal = GameConfig.orderSlots[GameConfig.mapCount];
                        GameConfig.queueTime = System.currentTimeMillis();
                        GameConfig.iconVisible = false;
                    }
                }
            }
        }

        // Reset is the band from 2.25 to 3.25 yScale, taken at most once per 100 ms. It clears
        // every slot from 0 to puzzleRows * puzzleCols together with the visited mark at its
        // coordinates. It then empties the word and zeroes kindCount and letterTotal, so the next
        // ACTION_DOWN starts a new word. It also disarms the bomb and clears pauseFlag.
        if (x > barLeftX && x < GameConfig.xScale + barLeftX) {

            if (y > (GameConfig.yScale * 2.25) && y < (GameConfig.yScale * 3.25) && !GameConfig.overlayOn && !GameConfig.zeroSeen) {
                if ((System.currentTimeMillis() - GameConfig.loopTime) > 100) {
                    GameConfig.pauseFlag = false;
                    GameConfig.pressedFlag = false;
                    GameConfig.loopTime = System.currentTimeMillis();

                    for (int k = 0; k <= GameConfig.puzzleRows * GameConfig.puzzleCols; k++) {
                        GameConfig.isVisitedGrid[GameConfig.numberSlots[k]][GameConfig.orderSlots[k]] = false;
                        GameConfig.numberSlots[k] = 0;
                        GameConfig.orderSlots[k] = 0;
                    }
                    GameConfig.mapCount = 0;
                    GameConfig.currentWord = "";
                    GameConfig.kindCount = 0;
                    GameConfig.letterTotal = 0;
                    SoundPlayer.play(2, 1, true);
                }
            }
        }

        if (x > barLeftX && x < GameConfig.xScale + barLeftX) {
            double lowerBound = (double) (GameConfig.yScale * 4f) - GameConfig.wipeSpeed * 12.0;
            double upperBound = (double) (GameConfig.yScale * 5f) - GameConfig.wipeSpeed * 12.0;

            // The bomb toggles only once its meter is full (meterFull). Disarming is always
            // allowed, but arming is undone when the score is below yLimit or kickTime is below
            // xBaseTime. The click sounds only when the state actually changed.
            if (y > lowerBound && y < upperBound && !GameConfig.overlayOn && GameConfig.meterFull) {
                boolean tempState = GameConfig.pressedFlag;
                GameConfig.pressedFlag = !tempState;
                if (GameConfig.rotationAngle - GameConfig.yLimit < 0 && GameConfig.pressedFlag) {
                    GameConfig.pressedFlag = false;
                }
                if (GameConfig.kickTime - GameConfig.xBaseTime < 0 && GameConfig.pressedFlag) {
                    GameConfig.pressedFlag = false;
                }
                if (tempState != GameConfig.pressedFlag) {
                    SoundPlayer.play(2, 1, true);
                }
                // Returns whether or not the state changed, so a tap in the bomb band never
                // reaches the grid.
                return false;
            }
        }

        // Refresh in mode 1 uses the band from 5 to 6 yScale, less 12 * wipeSpeed, and needs the
        // refresh meter full (zoomLocked) and no pending moveLock. moveLock 5 marks the request.
        // It is withdrawn when the score is below weightIndex or kickTime is below voidTime, the
        // cases where onDraw shows the full meter in red.
        if (GameConfig.inputMode == 1 && x > barLeftX && x < GameConfig.xScale + barLeftX) {
            double lowerBound = (double) (GameConfig.yScale * 5f) - GameConfig.wipeSpeed * 12.0;
            double upperBound = (double) (GameConfig.yScale * 6f) - GameConfig.wipeSpeed * 12.0;

            if (y > lowerBound && y < upperBound && !GameConfig.overlayOn && GameConfig.zoomLocked && GameConfig.moveLock == 0) {
                GameConfig.moveLock = 5;
                if (GameConfig.rotationAngle - GameConfig.weightIndex < 0) {
                    GameConfig.moveLock = 0;
                }
                if (GameConfig.kickTime - GameConfig.voidTime < 0) {
                    GameConfig.moveLock = 0;
                }
                return false;
            }
        }

        // Mode 2 uses the band from 4 to 5 yScale, plus 30 * wipeSpeed, where onDraw places the
        // refresh icon in that mode; the rules are the same.
        if (GameConfig.inputMode == 2 && x > barLeftX && x < barLeftX + GameConfig.xScale) {
            double lowerBound = (double) (GameConfig.yScale * 4f) + GameConfig.wipeSpeed * 30.0;
            double upperBound = (double) (GameConfig.yScale * 5f) + GameConfig.wipeSpeed * 30.0;
            if (y > lowerBound && y < upperBound && !GameConfig.overlayOn && GameConfig.zoomLocked && GameConfig.moveLock == 0) {
                GameConfig.moveLock = 5;
                if (GameConfig.rotationAngle - GameConfig.weightIndex < 0) {
                    GameConfig.moveLock = 0;
                }
                if (GameConfig.kickTime - GameConfig.voidTime < 0) {
                    GameConfig.moveLock = 0;
                }
                return false;
            }
        }

        // Every touch that gets this far records its time, including undo and reset taps that fell
        // through.
        GameConfig.lastTouchTime = System.currentTimeMillis();

        // Subtracting half a cell and rounding after adding 1 gives floor(x / tileSize) + 1 for
        // the column, and the same for the row after removing the 30 * wipeSpeed margin. Example:
        // x 400 and tileSize 167 give round(2.895) = 3. y 300, uiScale 185 and wipeSpeed 2.25 give
        // round(1.757) = 2.
        float shiftedX = x - GameConfig.tileSize / 2f;
        float shiftedY = y - GameConfig.uiScale / 2f;

        column = Math.round(shiftedX / GameConfig.tileSize + 1f);
        row = Math.round((shiftedY - (GameConfig.wipeSpeed * 30f)) / GameConfig.uiScale + 1f);

        // Touches outside the grid, including the rest of the side column, stop here.
        if (column < 1 || column > GameConfig.puzzleRows || row < 1 || row > GameConfig.puzzleCols) {
            return false;
        }

        // With the bomb armed, a grid tap records the target cell in fixedCount and gridSize and
        // sets moveLock 4 instead of selecting a letter. That moveLock then blocks further touches
        // at the top of this method.
        if (GameConfig.pressedFlag && GameConfig.moveLock == 0) {
            GameConfig.fixedCount = column;
            GameConfig.gridSize = row;
            GameConfig.moveLock = 4;
            return false;
        }

        // A touch on the path's last cell is ignored. This also skips the ACTION_UP handling below
        // when the finger is lifted on that cell.
        if (column == GameConfig.numberSlots[GameConfig.mapCount]
                && row == GameConfig.orderSlots[GameConfig.mapCount]) {
            return false;
        }

        // Lifting the finger clears iconVisible and pauseFlag and restarts the one-second wait
        // before reloj shows.
        if (action == MotionEvent.ACTION_UP) {
            GameConfig.iconVisible = false;
            GameConfig.pauseFlag = false;
            GameConfig.hideTime = 0;
            GameConfig.queueTime = System.currentTimeMillis();
            GameConfig.iconVisible = false;
        }

        // ACTION_DOWN checks its cases in order. It starts a path when none exists, trims back
        // when the cell is already on the path, and ignores a # cell. A cell not next to the last
        // one restarts the path, and a neighbouring cell is appended.
        if (action == MotionEvent.ACTION_DOWN) {
            SoundPlayer.play(2, 1, true);

            // No path yet: the cell starts a word of one slot. Returning true keeps the gesture's
            // move events coming, so a drag can extend the word.
            if (GameConfig.kindCount == 0
                    && GameConfig.letterTotal == 0
                    && !GameConfig.hintTable[column][row].equals("#")) {
                GameConfig.isVisitedGrid[column][row] = true;
                GameConfig.kindCount = column;
                GameConfig.letterTotal = row;
                GameConfig.currentWord = GameConfig.hintTable[column][row];
                GameConfig.mapCount = 1;
                GameConfig.numberSlots[GameConfig.mapCount] = column;
                GameConfig.orderSlots[GameConfig.mapCount] = row;
                GameConfig.iconVisible = false;
                GameConfig.hideTime = 0;
                GameConfig.queueTime = System.currentTimeMillis();
                GameConfig.pauseFlag = false;

                return true;
            } else if (GameConfig.isVisitedGrid[column][row]) {

                // Finds the tapped cell's slot by a linear search from 1, which gives up one past
                // puzzleRows * puzzleCols. Later cells lose their visited marks and slots, the
                // word is cut to searchIndex characters, and the tapped cell becomes the last.
                // Example: on a 5-cell path, tapping the third cell leaves mapCount 3 and unmarks
                // cells 4 and 5.
                searchIndex = 1;

                while (!((GameConfig.numberSlots[searchIndex] == column) &&
                        (GameConfig.orderSlots[searchIndex] == row))) {
                    if (searchIndex > (GameConfig.puzzleRows * GameConfig.puzzleCols)) {
                        break;
                    }
                    searchIndex++;
                }

                for (int k = searchIndex + 1; k <= GameConfig.puzzleRows * GameConfig.puzzleCols; k++) {
                    if (GameConfig.isVisitedGrid[GameConfig.numberSlots[k]][GameConfig.orderSlots[k]]) {
                        GameConfig.isVisitedGrid[GameConfig.numberSlots[k]][GameConfig.orderSlots[k]] = false;
                    }
                }
                GameConfig.currentWord = GameConfig.currentWord.substring(0, searchIndex);

                for (int k = searchIndex + 1; k <= GameConfig.puzzleRows * GameConfig.puzzleCols; k++) {
                    GameConfig.numberSlots[k] = 0;
                    GameConfig.orderSlots[k] = 0;
                }
                GameConfig.mapCount = searchIndex;
                GameConfig.kindCount = GameConfig.numberSlots[GameConfig.mapCount];
                GameConfig.letterTotal = GameConfig.orderSlots[GameConfig.mapCount];

                GameConfig.iconVisible = false;
            } else if (GameConfig.hintTable[column][row].equals("#")) {
                // A # cell can never be selected.
                return false;
            } else if (!(Math.abs(column - GameConfig.kindCount) < 2 &&
                    Math.abs(row - GameConfig.letterTotal) < 2)) {
                // More than one column or one row away from the last cell, with diagonal
                // neighbours counting as next to it: all visited marks are cleared and the word
                // restarts at this cell.
                for (int k = 1; k <= GameConfig.puzzleRows; k++) {
                    for (int j = 1; j <= GameConfig.puzzleCols; j++) {
                        GameConfig.isVisitedGrid[k][j] = false;
                    }
                }
                GameConfig.isVisitedGrid[column][row] = true;
                GameConfig.currentWord = GameConfig.hintTable[column][row];
                GameConfig.kindCount = column;
                GameConfig.letterTotal = row;
                GameConfig.mapCount = 1;
                GameConfig.numberSlots[GameConfig.mapCount] = column;
                GameConfig.orderSlots[GameConfig.mapCount] = row;
                GameConfig.pauseFlag = false;

                GameConfig.iconVisible = false;
            } else {
                // A path holds at most 20 cells; further taps are ignored.
                if (GameConfig.mapCount >= 20) {
                    return false;
                }

                GameConfig.currentWord = GameConfig.currentWord + GameConfig.hintTable[column][row];
                GameConfig.isVisitedGrid[column][row] = true;
                GameConfig.mapCount = GameConfig.mapCount + 1;
                GameConfig.numberSlots[GameConfig.mapCount] = column;
                GameConfig.orderSlots[GameConfig.mapCount] = row;
                GameConfig.kindCount = column;
                GameConfig.letterTotal = row;

                GameConfig.iconVisible = false;
                GameConfig.pauseFlag = false;
            }
        }

        // Drag extension: a cell is appended only when the finger's direction from the last cell's
        // centre points at that cell. This keeps a diagonal drag from picking up a side cell it
        // crosses near a corner.
        if (action == MotionEvent.ACTION_MOVE) {
            // Centre of the last path cell in pixels: slot column * tileSize - tileSize / 2
            // across, and slot row * uiScale - uiScale / 2 + 30 * wipeSpeed down.
            float lastCellCenterX = GameConfig.numberSlots[GameConfig.mapCount] * GameConfig.tileSize
                    - GameConfig.tileSize / 2f;
            float lastCellCenterY = GameConfig.orderSlots[GameConfig.mapCount] * GameConfig.uiScale
                    - GameConfig.uiScale / 2f + GameConfig.wipeSpeed * 30f;

            if (GameConfig.hintTable[column][row].equals("#")) {
                return false;
            }

            if (!GameConfig.isVisitedGrid[column][row]) {
                // Screen y grows downward, so lastCellCenterY - y makes angles positive upward: 0
                // is right, pi / 2 is up and -pi / 2 is down.
                angle = Math.atan2(lastCellCenterY - y, x - lastCellCenterX);
                // orthogonalAngle is half of atan2(42, 38), about 0.418 rad, and diagonalAngle is
                // about 0.368 rad; the two always sum to pi / 4. The right and left sectors are
                // therefore atan2(42, 38) wide, about 0.835 rad. The up and down sectors are about
                // 0.735 rad, and each diagonal sector is exactly pi / 4.
                orthogonalAngle = Math.atan2(42.0, 38.0) / 2.0;
                diagonalAngle = (Math.PI / 2 - Math.atan2(42.0, 38.0)) / 2.0;

                int lastColumn = GameConfig.numberSlots[GameConfig.mapCount];
                int lastRow = GameConfig.orderSlots[GameConfig.mapCount];

                // the drag direction must match the side the last selected cell lies on
                boolean follows;
                // Each sector requires the last cell to be the neighbour on the opposite side of
                // the new cell. Example: last cell (2, 2) and a finger over (3, 1), up and to the
                // right at about 0.785 rad. That falls in the second sector, which needs
                // lastColumn 2 and lastRow 2, so the cell is appended.
                if (angle > -orthogonalAngle && angle <= orthogonalAngle) {
                    follows = lastColumn == column - 1 && lastRow == row;
                } else if (angle > orthogonalAngle && angle <= orthogonalAngle * 2 + diagonalAngle) {
                    follows = lastColumn == column - 1 && lastRow == row + 1;
                } else if (angle > orthogonalAngle * 2 + diagonalAngle && angle <= diagonalAngle + Math.PI / 2) {
                    follows = lastColumn == column && lastRow == row + 1;
                } else if (angle > diagonalAngle + Math.PI / 2 && angle <= Math.PI - orthogonalAngle) {
                    follows = lastColumn == column + 1 && lastRow == row + 1;
                } else if (angle > Math.PI - orthogonalAngle || angle <= orthogonalAngle - Math.PI) {
                    follows = lastColumn == column + 1 && lastRow == row;
                } else if (angle <= -Math.PI / 2 - diagonalAngle) {
                    follows = lastColumn == column + 1 && lastRow == row - 1;
                } else if (angle <= -orthogonalAngle * 2 - diagonalAngle) {
                    follows = lastColumn == column && lastRow == row - 1;
                } else {
                    follows = angle <= -orthogonalAngle
                            && lastColumn == column - 1 && lastRow == row - 1;
                }

                // Appending matches the tap case: the tile string is added to the word, and the
                // cell is marked, recorded and made the last. A path already holding 20 cells
                // ignores the move.
                if (follows) {
                    if (GameConfig.mapCount >= 20) {
                        return false;
                    }

                    SoundPlayer.play(2, 1, true);
                    GameConfig.currentWord = GameConfig.currentWord
                            + GameConfig.hintTable[column][row];
                    GameConfig.isVisitedGrid[column][row] = true;
                    GameConfig.mapCount = GameConfig.mapCount + 1;
                    GameConfig.numberSlots[GameConfig.mapCount] = column;
                    GameConfig.orderSlots[GameConfig.mapCount] = row;
                    GameConfig.kindCount = column;
                    GameConfig.letterTotal = row;
                }
            }
        }

        // Any touch that gets here restarts the reloj wait and clears iconVisible. Returning true
        // keeps the gesture's later events coming.
        GameConfig.hideTime = 0;
        GameConfig.queueTime = System.currentTimeMillis();
        GameConfig.iconVisible = false;

        return true;
    }

}
