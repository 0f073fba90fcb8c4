package com.BelveTro.Palabras;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The game's shared static state. GameConfig holds what the games, the save files and the
 * records read and write; GameState holds what Main and game6 keep, and shares every
 * GameConfig field of the same name by extending it (letterGrid means another thing there,
 * so GameState keeps its own).
 */
public final class GameHolder {

    public static class GameConfig {
        public static Integer[] achievedFlags = new Integer[76];
        public static Integer[] achievementIds = new Integer[76];
        public static Integer[] achievements = new Integer[76];
        public static boolean actionPending;
        // Ranks per records table (rows 1..15, fields 1..14). The records lists take a row of the
        // table, 15 long, as their list of ranks.
        public static int alertLimit = 15;
        public static boolean allowHints;
        public static int answerCount;
        public static String answerText = " ";
        public static int attemptLimit;
        public static int attempts;
        public static boolean autoPlay;
        public static Integer[] backupEntries = new Integer[100];
        public static int backupExtra;
        public static String bannerText = " ";
        public static float barWidth;
        public static int bestScore;
        public static int blockCount;
        public static String[][][] boardStrings = new String[4][16][15];
        public static long bonusDelaySeconds;
        public static boolean[] bonusList = new boolean[8];
        public static int bonusPoints;
        public static int bonusRate;
        public static boolean borderOn;
        public static boolean captureFlag;
        public static int cellCount;
        public static int cellIndex;
        public static String[][] cellLetters = new String[21][42];
        public static String[][] cellMarks = new String[21][42];
        public static boolean checkEnabled;
        public static long clockTime;
        public static boolean colorMode;
        public static int comboCount;
        public static int correctCount;
        public static String currentWord;
        public static int databaseVersion;
        public static int deathCount;
        public static boolean debugMode;
        public static int delayFrames;
        public static int depthCount;
        public static int depthLevel;
        public static String dialogText;
        public static boolean doneFlag;
        public static float dragLastY;
        public static boolean drawShadow;
        public static long durationTime;
        public static long elapsedTime;
        public static int emptyCells;
        public static long endTime;
        public static int entryCount;
        public static int errorCount;
        public static String errorText;
        public static int extraCount;
        public static int extraLives;
        public static int fieldWidth;
        public static long finalTime;
        public static boolean finishedFlag;
        public static int firstRow;
        public static int fixedCount;
        public static int fixedSize;
        public static boolean flashing;
        public static Typeface fontFace;
        public static int foundCount;
        public static String[] foundWords = new String[1000];
        public static int frameCount;
        public static boolean gameLoaded;
        public static int gameMode;
        public static boolean gameOver;
        public static long gameTime;
        public static int gapIndex;
        public static int gapSize;
        public static boolean gravityOn;
        public static int gridLimit;
        public static int gridSize;
        public static int groupCount;
        public static boolean guessCorrect;
        public static int guessCount;
        public static boolean hardMode;
        public static boolean hasWon;
        public static int hiddenCount;
        public static long hideTime;
        public static int highLimit = 15;
        public static int hintCount;
        public static long hintDelaySeconds;
        public static int hintLevel;
        public static int hintMode;
        public static String[][] hintTable = new String[21][23];
        public static int holdCount;
        public static int hoverIndex;
        public static int iconIndex;
        public static boolean iconVisible;
        public static boolean idleFlag;
        public static int imageCount;
        public static int initialLetters;
        public static int inputMode;
        public static boolean inverted;
        public static boolean isInputLocked;
        public static boolean isPaused;
        public static boolean[][] isVisitedGrid = new boolean[21][21];
        public static int itemCount;
        public static long jingleTime;
        public static float jitterAmount;
        public static int joinCount;
        public static int jointCount;
        public static boolean jokerOn;
        public static int jumpCount;
        public static boolean jumpFlag;
        public static int[][] jumpGrid = new int[21][21];
        public static int[] jumpOffsets = new int[8];
        public static long keepAliveTime;
        public static boolean keepScreenOn;
        public static String[][] keyGrid = new String[21][42];
        public static int keyIndex;
        public static boolean keyPressed;
        public static float kickSpeed;
        public static long kickTime;
        public static long killTime;
        public static int kindCount;
        public static int knownCount;
        public static long lastAttemptTime;
        public static long lastTouchTime;
        public static int[] lengthLimits = new int[8];
        public static String letterAlphabet;
        public static double[] letterFrequencies = new double[29];
        public static int[][] letterGrid = new int[21][21];
        public static int letterTotal;
        public static int[] levelScores = new int[10];
        public static long levelTime;
        public static String licenseKey = "";
        public static int lineCount;
        public static int lineOffset;
        public static float lineSpeed;
        public static boolean[] lockedSlots = new boolean[25];
        public static boolean lockFlag;
        public static int longHits;
        public static int[] longMissesByLength = new int[8];
        public static long loopTime;
        public static boolean lostFlag;
        public static int lowestStage;
        public static int mapCount;
        public static int matchCount;
        public static int[] maxLengths = new int[8];
        public static long maxTime;
        public static int mediumHits;
        public static int mediumMisses;
        // Mode 5, words possible per length in round 2: countMatchesByLetters and the save file
        // call them jumpOffsets, Main's statistics mediumMissesByLength.
        public static int[] mediumMissesByLength = jumpOffsets;
        public static int menuIndex;
        public static String message;
        public static boolean meterFull;
        public static int minimumSize;
        public static long mistakeTime;
        public static int mixedCount;
        public static int moveCount;
        public static int moveLock;
        public static boolean musicOn;
        public static int nameIndex;
        public static long nearestTime;
        public static boolean needsRedraw;
        public static boolean needsRefresh;
        public static int nightMode;
        public static int[] nodeLimits = new int[8];
        public static boolean[] noHintFlags = new boolean[6];
        public static boolean noSound;
        public static int numberOfRounds;
        public static int[] numberSlots = new int[442];
        public static int offsetX;
        public static int optionCount;
        public static String[] optionWords = new String[1000];
        public static int[] orderSlots = new int[442];
        public static int outerIndex;
        public static String outputSpace;
        public static BitmapDrawable overlayDrawable;
        public static boolean overlayOn;
        public static boolean ownedFlag;
        public static int pageIndex;
        public static Bitmap patternBitmap;
        public static boolean pauseFlag;
        public static long pauseTime;
        public static long penaltySeconds;
        public static int pendingAction;
        public static String pendingText = "...";
        public static int[] playerScores = new int[6];
        public static int pointCount;
        public static String prefixText;
        public static boolean pressedFlag;
        public static long prevTime;
        public static String promptText = " ";
        public static long promptTime;
        public static int puzzleCols = 5;
        public static int puzzleRows;
        public static float quakeSpeed;
        public static boolean qualityHigh;
        public static long quarterTime;
        public static String queryText;
        public static Bitmap questionBitmap;
        public static long queueTime;
        public static boolean quitFlag;
        public static int[] quotaCounts = new int[6];
        public static String[] quoteNames = new String[7];
        public static float radius;
        public static boolean readyFlag;
        public static boolean redrawFlag;
        public static boolean resetFlag;
        public static int resultCode;
        public static boolean resumePending;
        public static int revealMode;
        public static float rotationAngle;
        public static boolean roundOver;
        public static int roundTime;
        public static int[] roundTotals1 = new int[8];
        // WordGameView2's names for the words possible per length in rounds 1 to 3 (round 1 is
        // shortMissesByLength, below).
        public static int[] roundTotals2 = jumpOffsets;
        public static int[] roundTotals3 = longMissesByLength;
        public static String[] rowNames = new String[7];
        public static Bitmap rulesBitmap;
        public static float scaleFactor;
        public static int scoreIndex;
        public static boolean scoreStored;
        public static int screen;
        public static int scrollX;
        public static int scrollY;
        public static String separatorText;
        public static int shortHits;
        public static int shortMisses;
        public static int[] shortMissesByLength = roundTotals1;
        public static float slideDuration = 1;
        public static long slideStart;
        public static boolean soundOn;
        public static long spanTime;
        public static long spawnDelaySeconds;
        public static int spawnRate;
        public static long speedUpSeconds;
        public static Bitmap splashBitmap;
        public static int stageIndex;
        public static long startTime;
        public static String startWord;
        public static boolean stateMarker;
        public static long statsTapTime;
        public static int streakChance;
        public static int streakCount;
        // Main's name for mode 3's locked tiles when it clears them for a new game.
        public static boolean[] streakFlags = lockedSlots;
        public static long streakIntervalSeconds;
        public static String[] suggestionList = new String[20];
        public static double sumWeight;
        public static long targetDurationSeconds;
        public static long targetIntervalSeconds;
        public static String textTitle;
        public static long tickDelay;
        public static boolean tickFlag;
        public static int tileCount;
        public static float tileSize;
        public static long timeout;
        public static boolean timeUp;
        public static boolean tipShown;
        public static boolean touchDisabled;
        public static int touchGate;
        public static boolean touchHeld;
        public static boolean touchLocked;
        public static boolean tutorialOn;
        public static String typedText;
        public static float uiScale;
        public static boolean undoEnabled;
        public static String uniqueKey = "";
        public static float unitSpeed;
        public static boolean updateFlag;
        public static boolean updatePending;
        public static String urlText;
        // Mode 3's locked tiles: GameThread's hint locks them here, GameView reads lockedSlots.
        public static boolean[] usedLetters = lockedSlots;
        public static int usedSlots;
        public static String userName;
        public static boolean useSounds;
        public static String[] valueNames = new String[6];
        public static int variantCount = 1;
        public static int variantIndex;
        public static float velocityX;
        public static long versionTime;
        public static boolean vibrateOn;
        public static boolean victoryFlag;
        public static String viewTitle;
        public static int visibleCount;
        public static long voidTime;
        public static String waitingText = "...";
        public static long waitTime;
        public static long walkTime;
        public static int weightIndex;
        public static int widthLimit;
        public static int winCount;
        public static float wipeSpeed;
        public static long wonTime;
        public static int wordCount;
        public static int wordCursor;
        public static int[] wordLengths = new int[8];
        // Mode 5: the words found (GameThread3's foundWords) and the words possible per length
        // in the current round (its wordsPerLength, which it replaces with each new word).
        public static String[] wordList = foundWords;
        public static int[] wordsPerLength = wordLengths;
        public static long xBaseTime;
        public static int xCoord;
        public static int xIndex;
        public static String xLabel;
        public static int xOrigin;
        public static int xPosition;
        public static float xScale;
        public static int xStep;
        public static long xTime;
        public static boolean yAllowed;
        public static int yCount;
        public static int yCountLimit;
        public static boolean yellowFlag;
        public static boolean yieldFlag;
        public static long yieldTime;
        public static int yLimit;
        public static float yScale;
        public static long yStartTime;
        public static long zapTime;
        public static int zeroIndex;
        public static boolean zeroSeen;
        public static String zeroText = " ";
        public static int zoneCount;
        public static float zoomFactor;
        public static boolean zoomFlag;
        public static float zoomLevel;
        public static boolean zoomLocked;
        public static boolean zoomOn;
        public static int zOrder;
    }

    public static class GameState extends GameConfig {
        public static boolean backPressed;
        public static boolean backupNoticeShown;
        public static boolean backupRestored;
        public static String[][] board = new String[21][42];
        public static boolean bonusPending;
        public static int cols;
        public static long elapsedBase;
        public static boolean endHandled;
        public static int exitFlag;
        public static int finishedRound;
        public static boolean gameStopped;
        public static long guessTime;
        public static float hintFactor;
        public static int lastGameSelected;
        public static long lastTapTime;
        public static String[][] letterGrid = new String[21][21];
        public static int level;
        public static boolean loadAnimation;
        public static boolean loadPending;
        public static int maxTimeSeconds;
        public static boolean menuAnimation;
        public static boolean musicPlaying;
        public static String[] nextLetters = new String[5];
        public static boolean noBackup;
        public static int[] pathCols = new int[442];
        public static int pathLength;
        public static int[] pathRows = new int[442];
        public static boolean pausedByBack;
        public static float penaltyFactor;
        public static int recordCount = 15;
        // GameThread3's name for the record tables.
        public static String[][][] records = boardStrings;
        public static int screenHeight;
        public static int screenMin;
        public static int screenSize;
        public static int screenWidth;
        public static boolean scrollPending;
        public static boolean[][] selectedCells = new boolean[21][21];
        public static String selectedWord;
        public static boolean settingsChanged;
        public static boolean showingMessage;
        public static boolean showingResult;
        public static boolean skipLayoutOnce;
        public static boolean sonidos;
        public static boolean spawnPending;
        public static int startEnergy;
        public static long statsBase;
        public static long statsTime;
        public static long streakTimerStart;
        public static boolean targetActive;
        public static long targetElapsedMs;
        public static long targetTimerStart;
        public static boolean transitionHold;
        public static int wordCounter;
        // GameThread3's names for mode 5's words found and possible per length in rounds 1 to 3.
        public static int[] wordsFound1 = lengthLimits;
        public static int[] wordsFound2 = maxLengths;
        public static int[] wordsFound3 = nodeLimits;
        public static int[] wordsTotal1 = shortMissesByLength;
        public static int[] wordsTotal2 = jumpOffsets;
        public static int[] wordsTotal3 = longMissesByLength;
    }

    /**
     * The game's sounds, by id: 1 dialog or menu, 2 click, 3 tile picked up or dropped, 4 page
     * turned, 5 word lost, 6 pause or a new word or board, 7 error, 8 clock tick, 9 word right,
     * 10 record, 11 big success, 12 green letter, 13 not used, 14 options menu. The app ships no
     * sound files, so each id is a short tone of its own from a ToneGenerator on the music
     * stream, the stream the volume keys change. Nothing sounds while the sound setting
     * (GameState.sonidos, preference SONIDOS) is off. The game threads play sounds too, so the
     * methods that touch the generator are synchronized.
     */
    public static class SoundPlayer {

        // Tone and length in ms of each id; index 0 is no id.
        private static final int[] TONES = {
                ToneGenerator.TONE_PROP_BEEP,
                ToneGenerator.TONE_DTMF_1,
                ToneGenerator.TONE_DTMF_2,
                ToneGenerator.TONE_DTMF_3,
                ToneGenerator.TONE_DTMF_4,
                ToneGenerator.TONE_SUP_ERROR,
                ToneGenerator.TONE_DTMF_6,
                ToneGenerator.TONE_PROP_NACK,
                ToneGenerator.TONE_PROP_BEEP,
                ToneGenerator.TONE_PROP_ACK,
                ToneGenerator.TONE_PROP_BEEP2,
                ToneGenerator.TONE_DTMF_A,
                ToneGenerator.TONE_DTMF_B,
                ToneGenerator.TONE_DTMF_C,
                ToneGenerator.TONE_DTMF_D
        };
        private static final int[] LENGTHS_MS = {0, 100, 40, 60, 80, 400, 120, 200, 50, 150, 200, 300, 80, 80, 80};

        private static ToneGenerator toneGenerator;

        /** Main runs this on every onCreate, so a generator left from an earlier Main goes. */
        public static synchronized void init() {
            release();
        }

        /** The volume keys of the activity change the music stream, the one the tones use. */
        public static void attach(Context context) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        public static synchronized void load() {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }

        /**
         * Every caller passes volume 1, and the tones play at the full volume of the music
         * stream. A tone cuts off the one still playing. The flag is false only for game6's green
         * letter and changes nothing here. Before load and after release nothing sounds.
         */
        public static synchronized void play(int id, float volume, boolean flag) {
            if (!GameState.sonidos || toneGenerator == null) return;
            toneGenerator.startTone(TONES[id], LENGTHS_MS[id]);
        }

        public static synchronized void release() {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }

    /**
     * A scaled bitmap that a game view draws with its top-left corner at (x, y). The callers
     * scale the bitmap to its final size first; the owning view is not needed for drawing.
     */
    public static class Sprite {

        private final Bitmap bitmap;
        private final Paint paint = new Paint();

        public Sprite(View owner, Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** alpha goes from 0 (invisible) to 255 (opaque), for the fades. */
        public void draw(Canvas canvas, int x, int y, int alpha) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, x, y, paint);
        }

        public void draw(Canvas canvas, int x, int y) {
            draw(canvas, x, y, 255);
        }
    }

    /**
     * Sets a Typeface on the text it covers, for menus below API 28, where TypefaceSpan takes
     * only a family name.
     */
    public static class LegacyTypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        public LegacyTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    /**
     * The achievements, in the database Logros.db: table Logros with one row per achievement,
     * ids 0 to 75, columns id, titulo, descripcion, puntos and then jugador1 to jugador20, the
     * state of each player (0 locked, 1 unlocked). Column jugadorN belongs to the name in
     * slot N-1 of GameConfig.suggestionList, so the columns move whenever a name is added to or
     * removed from that list (insertAt, deleteAt). The current player is the first slot holding
     * GameConfig.pendingText, or slot 0 when none does. Each call opens and closes the database
     * itself: some callers never call close, and Main deletes the file between two calls on one
     * helper when it migrates an older table.
     */
    public static class AchievementHelper {

        private static final String NAME = "Logros.db";
        private static final int COUNT = 76;
        private static final int PLAYERS = 20;

        private final Context context;

        public AchievementHelper(Context context) {
            this.context = context;
        }

        /**
         * A Logros.db that is not there, not made yet or deleted by teclado's code, is made with
         * its table, so the names and games that come after a deletion find one.
         */
        private SQLiteDatabase open() {
            boolean exists = context.getDatabasePath(NAME).exists();
            SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
            if (!exists) create(db);
            return db;
        }

        private static int currentPlayer() {
            for (int i = 0; i < GameConfig.suggestionList.length; i++) {
                if (GameConfig.suggestionList[i] != null && GameConfig.suggestionList[i].equals(GameConfig.pendingText)) {
                    return i + 1;
                }
            }
            return 1;
        }

        /**
         * The table with its 76 rows, if they are not there yet. The texts say only the number
         * and, where the games show it, what unlocks the achievement.
         */
        public void createTables() {
            SQLiteDatabase db = open();
            try {
                create(db);
            } finally {
                db.close();
            }
        }

        private static void create(SQLiteDatabase db) {
            StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY, titulo TEXT, descripcion TEXT, puntos INTEGER");
            for (int p = 1; p <= PLAYERS; p++) {
                columns.append(", jugador").append(p).append(" INTEGER DEFAULT 0");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS Logros (" + columns + ")");
            for (int id = 0; id < COUNT; id++) {
                db.execSQL("INSERT OR IGNORE INTO Logros (id, titulo, descripcion, puntos) VALUES (?, ?, ?, ?)",
                        new Object[] { id, "Logro " + id, description(id), 10 });
            }
        }

        private static String description(int id) {
            if (id >= 50 && id <= 61) {
                String[] without = { "sin pedir pistas", "sin saltar palabras", "sin fallar" };
                return "Ordenar palabras: 11 palabras seguidas " + without[(id - 50) / 4] + " en el nivel " + ((id - 50) % 4 + 1);
            }
            if (id >= 62 && id <= 64) {
                int[] points = { 1000, 2500, 5000 };
                return "Ordenar palabras: " + points[id - 62] + " puntos en el nivel 1";
            }
            if (id == 65) return "Palabras ocultas: resolver un tablero en los movimientos previstos o menos";
            if (id >= 66 && id <= 68) return "Palabras ocultas: " + (id - 65) * 25 + " palabras";
            if (id == 69) return "Máximas palabras: todas las palabras de una ronda";
            if (id >= 70) return "Máximas palabras: todas las palabras de " + (id - 68) + " letras de una ronda";
            return "";
        }

        /**
         * The current player's state of each achievement, by id. Null when the table does not
         * exist; a table of an older layout, with fewer rows, leaves the last entries null.
         */
        public Integer[] loadIds() {
            SQLiteDatabase db = open();
            try {
                Cursor cursor = db.rawQuery("SELECT jugador" + currentPlayer() + " FROM Logros ORDER BY id", null);
                Integer[] states = new Integer[COUNT];
                for (int i = 0; i < COUNT && cursor.moveToNext(); i++) {
                    states[i] = cursor.getInt(0);
                }
                cursor.close();
                return states;
            } catch (SQLiteException e) {
                return null;
            } finally {
                db.close();
            }
        }

        /** "unlocked/total" of the current player, "" when the table does not exist. */
        public String getSummary() {
            return summary(currentPlayer());
        }

        /**
         * "unlocked/total" of the player in the last slot, the one that adding a name to a full
         * list drops; "" when the table does not exist.
         */
        public String readStatus() {
            return summary(PLAYERS);
        }

        private String summary(int player) {
            SQLiteDatabase db = open();
            try {
                Cursor cursor = db.rawQuery("SELECT COUNT(*), SUM(jugador" + player + " <> 0) FROM Logros", null);
                cursor.moveToFirst();
                String summary = cursor.getInt(1) + "/" + cursor.getInt(0);
                cursor.close();
                return summary;
            } catch (SQLiteException e) {
                return "";
            } finally {
                db.close();
            }
        }

        public boolean hasAchievements(int player) {
            SQLiteDatabase db = open();
            try {
                Cursor cursor = db.rawQuery("SELECT id FROM Logros WHERE jugador" + player + " <> 0", null);
                boolean has = cursor.getCount() > 0;
                cursor.close();
                return has;
            } finally {
                db.close();
            }
        }

        /**
         * Unlocks an achievement for the current player. The games test the loaded states before
         * each call, so the loaded copy is marked too.
         */
        public void unlock(int id) {
            setState(id, 1);
            if (GameConfig.achievementIds != null) GameConfig.achievementIds[id] = 1;
        }

        public void lock(int id) {
            setState(id, 0);
        }

        private void setState(int id, int state) {
            SQLiteDatabase db = open();
            try {
                db.execSQL("UPDATE Logros SET jugador" + currentPlayer() + " = ? WHERE id = ?", new Object[] { state, id });
            } finally {
                db.close();
            }
        }

        /** Locks every achievement of the current player. */
        public void resetAll() {
            SQLiteDatabase db = open();
            try {
                db.execSQL("UPDATE Logros SET jugador" + currentPlayer() + " = 0");
            } finally {
                db.close();
            }
        }

        /**
         * A new name went into slot player-1 and the names from there on moved one slot down:
         * the columns move the same way, the last one drops off and the new player starts with
         * nothing unlocked.
         */
        public void insertAt(int player) {
            StringBuilder set = new StringBuilder();
            for (int p = PLAYERS; p > player; p--) {
                set.append("jugador").append(p).append(" = jugador").append(p - 1).append(", ");
            }
            set.append("jugador").append(player).append(" = 0");
            execute("UPDATE Logros SET " + set);
        }

        /** The name in slot player-1 was removed and the names after it moved one slot up. */
        public void deleteAt(int player) {
            StringBuilder set = new StringBuilder();
            for (int p = player; p < PLAYERS; p++) {
                set.append("jugador").append(p).append(" = jugador").append(p + 1).append(", ");
            }
            set.append("jugador").append(PLAYERS).append(" = 0");
            execute("UPDATE Logros SET " + set);
        }

        private void execute(String sql) {
            SQLiteDatabase db = open();
            try {
                db.execSQL(sql);
            } finally {
                db.close();
            }
        }

        /**
         * The numbers of the first rows, for moving them into a new table: table[0] the ids,
         * table[1] the points and table[2] to table[21] the states of players 1 to 20.
         */
        public Integer[][] loadTable(Integer[][] table, int rows) {
            SQLiteDatabase db = open();
            try {
                Cursor cursor = db.rawQuery("SELECT id, puntos" + playerColumns() + " FROM Logros ORDER BY id", null);
                for (int row = 0; row < rows && cursor.moveToNext(); row++) {
                    for (int column = 0; column < PLAYERS + 2; column++) {
                        table[column][row] = cursor.getInt(column);
                    }
                }
                cursor.close();
                return table;
            } finally {
                db.close();
            }
        }

        /** Writes what loadTable read back into the rows of the same ids. */
        public void writeTable(Integer[][] table, int rows) {
            StringBuilder set = new StringBuilder("puntos = ?");
            for (int p = 1; p <= PLAYERS; p++) {
                set.append(", jugador").append(p).append(" = ?");
            }
            SQLiteDatabase db = open();
            try {
                for (int row = 0; row < rows; row++) {
                    Object[] values = new Object[PLAYERS + 2];
                    for (int column = 1; column < PLAYERS + 2; column++) {
                        values[column - 1] = table[column][row];
                    }
                    values[PLAYERS + 1] = table[0][row];
                    db.execSQL("UPDATE Logros SET " + set + " WHERE id = ?", values);
                }
            } finally {
                db.close();
            }
        }

        private static String playerColumns() {
            StringBuilder columns = new StringBuilder();
            for (int p = 1; p <= PLAYERS; p++) {
                columns.append(", jugador").append(p);
            }
            return columns.toString();
        }

        /** Each call closes what it opened, so there is nothing left to close. */
        public void close() {
        }
    }

    /**
     * The word database lemario.db in the app's databases folder. Table Letra<n> holds the words
     * of n letters in 27 columns, one per first letter (A to N, Ñ, O to Z), each packed from row
     * _id 1 down with '' below its last word. Letra2 to Letra7 also hold each word's letters
     * sorted (Arrays.sort) in the column of the same letter plus "ss", for the anagram searches.
     * Words are upper case without accents, with LL stored as "l" and RR as "r", as the games
     * read them: "calle" is "CAlE" in Letra4. The version of the word list is the database's
     * user_version.
     */
    public static class WordDatabaseHelper {

        private static final String NAME = "lemario.db";
        private static final int VERSION = 14;
        private static final String LETTERS = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
        private static final Pattern WORD = Pattern.compile("[A-ZÑ]{2,22}");

        private final Context context;
        private SQLiteDatabase database;

        public WordDatabaseHelper(Context context) {
            this.context = context;
        }

        /**
         * Makes the tables from the word list in the assets (lemario.txt, Debian's wspanish list
         * that the build puts there) when the database is missing or older than this version,
         * and records the version the game shows. The words an admin added or removed stay until
         * the version changes.
         */
        public void updateDatabase() throws IOException {
            SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
            try {
                if (db.getVersion() < VERSION) {
                    fill(db, readWords());
                }
                GameConfig.databaseVersion = db.getVersion();
            } finally {
                db.close();
            }
        }

        /**
         * Words of the list, by length and first letter, in the list's order. A word that after
         * encoding has another character than A to Z and Ñ, or fewer than 2 or more than 22
         * letters, is left out; one that encodes like an earlier one ("si", "sí") is kept once.
         */
        private List<String>[][] readWords() throws IOException {
            @SuppressWarnings("unchecked")
            List<String>[][] words = new List[23][LETTERS.length()];
            for (List<String>[] byLetter : words) {
                for (int k = 0; k < byLetter.length; k++) {
                    byLetter[k] = new ArrayList<>();
                }
            }
            Set<String> seen = new HashSet<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("lemario.txt"), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String word = encode(line.trim());
                    if (WORD.matcher(word).matches() && seen.add(word)) {
                        words[word.length()][LETTERS.indexOf(word.charAt(0))].add(word);
                    }
                }
            } finally {
                reader.close();
            }
            return words;
        }

        // "cañón" gives "CAÑON", "pingüino" "PINGUINO" and "calle" "CALLE" (LL and RR spelled out).
        private static String encode(String word) {
            return word.toUpperCase(Locale.ROOT)
                    .replace('Á', 'A').replace('É', 'E').replace('Í', 'I')
                    .replace('Ó', 'O').replace('Ú', 'U').replace('Ü', 'U');
        }

        // All tables in one transaction, one prepared insert per table.
        private void fill(SQLiteDatabase db, List<String>[][] words) {
            db.beginTransaction();
            try {
                for (int length = 2; length <= 22; length++) {
                    int columnCount = length <= 7 ? 2 * LETTERS.length() : LETTERS.length();
                    StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY");
                    StringBuilder values = new StringBuilder("NULL");
                    for (int c = 0; c < columnCount; c++) {
                        columns.append(", ").append(LETTERS.charAt(c % LETTERS.length()))
                                .append(c < LETTERS.length() ? "" : "ss").append(" TEXT");
                        values.append(", ?");
                    }
                    db.execSQL("DROP TABLE IF EXISTS Letra" + length);
                    db.execSQL("CREATE TABLE Letra" + length + " (" + columns + ")");

                    int rows = 0;
                    for (List<String> column : words[length]) {
                        rows = Math.max(rows, column.size());
                    }
                    SQLiteStatement insert = db.compileStatement("INSERT INTO Letra" + length + " VALUES (" + values + ")");
                    for (int row = 0; row < rows; row++) {
                        for (int k = 0; k < LETTERS.length(); k++) {
                            String word = row < words[length][k].size() ? words[length][k].get(row) : "";
                            insert.bindString(k + 1, word);
                            if (length <= 7) {
                                char[] letters = word.toCharArray();
                                Arrays.sort(letters);
                                insert.bindString(k + 1 + LETTERS.length(), new String(letters));
                            }
                        }
                        insert.executeInsert();
                    }
                    insert.close();
                }
                db.setVersion(VERSION);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        public void openDatabase() {
            database = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        }

        /** A random word of that many letters (LL and RR count two), null if there is none. */
        public String randomWord(int length) {
            StringBuilder cells = new StringBuilder();
            for (int k = 0; k < LETTERS.length(); k++) {
                if (k > 0) cells.append(" UNION ALL ");
                cells.append("SELECT ").append(LETTERS.charAt(k)).append(" AS word FROM Letra").append(length);
            }
            Cursor cursor = database.rawQuery("SELECT word FROM (" + cells + ") WHERE word <> '' ORDER BY RANDOM() LIMIT 1", null);
            String word = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            return word;
        }

        /** Whether the word, spelled out as the database keeps it, is in the dictionary. */
        public boolean lookupWord(String word) {
            String column = String.valueOf(Character.toUpperCase(word.charAt(0)));
            Cursor cursor = database.rawQuery("SELECT " + column + " FROM Letra" + word.length() + " WHERE " + column + " = ?", new String[] { word });
            boolean found = cursor.getCount() > 0;
            cursor.close();
            return found;
        }

        /** Main.createDatabase closes a helper it never opened. */
        public void close() {
            if (database != null) database.close();
        }
    }
}
