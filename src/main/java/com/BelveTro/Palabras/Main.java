/*
 * Runs the app's single main activity for a word game with six modes. It shows a title screen,
 * then a pager of games, and starts the chosen mode at a chosen level. Modes 1–5 run inside this
 * activity on a game layout that holds one view; mode 6 runs in its own activity. An in-game popup
 * handles retry, save, load, delete and exit, and per-mode statistics build up in static counters.
 * Nearly all shared state lives in GameState statics, and GameState.screen decides which screen
 * the menu refresh and back handling serve. onPause writes a backup of a running game, and
 * onResume reloads it and shifts its timers.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class Main extends AppCompatActivity {
    /**
     * Every shown change to these counters is bracketed by LevelManager.loadStats() and
     * saveStatsToPreferences(); new update sites must follow the same order.
     */
    public static Long totalPoints = 0L;
    /**
     * Running total of GameState.killTime across every mode, added in each path that records a
     * finished game. It is the only input toScoreUnits receives through updateTotalTime.
     */
    public static Long totalElapsedTime = 0L;
    /**
     * Counts restarts of mode 1. showResumeDialog adds one when no save file exists, and the
     * hard-mode retry path adds one whether or not the finished game's totals are recorded.
     */
    public static Integer mode1Retries = 0;
    public static Integer mode1Plays = 0;
    public static Long mode1Points = 0L;
    public static Long mode1Time = 0L;
    /**
     * Mode 1 totals, each fed by one GameState counter when a game is recorded: V from gapIndex, W
     * from joinCount, X from hoverIndex, Y from iconIndex, Z from nameIndex and A from matchCount.
     * These fields are named by letter, so read the meaning from the GameState side.
     */
    public static Long mode1FieldV = 0L;
    public static Long mode1FieldW = 0L;
    public static Long mode1FieldX = 0L;
    public static Long mode1FieldY = 0L;
    public static Long mode1FieldZ = 0L;
    public static Long mode1FieldA = 0L;
    /**
     * Per-level counts, raised by one for GameState.cellIndex 1 to 4 every time a mode 1 game is
     * recorded. Click_menu_Game_Delete labels level 1 "Muy difícil" and level 4 "Fácil", so the
     * counts run from hardest to easiest.
     */
    public static Integer mode1WinsLevel1 = 0;
    public static Integer mode1WinsLevel2 = 0;
    public static Integer mode1WinsLevel3 = 0;
    public static Integer mode1WinsLevel4 = 0;
    public static Integer mode2Retries = 0;
    public static Integer mode2Plays = 0;
    public static Long mode2Points = 0L;
    public static Long mode2Time = 0L;
    /**
     * Mode 2 totals: J takes gapIndex, K takes joinCount and L takes iconIndex each time a mode 2
     * game is recorded.
     */
    public static Long mode2FieldJ = 0L;
    public static Long mode2FieldK = 0L;
    public static Long mode2FieldL = 0L;
    public static Integer mode2WinsLevel1 = 0;
    public static Integer mode2WinsLevel2 = 0;
    public static Integer mode2WinsLevel3 = 0;
    public static Integer mode2WinsLevel4 = 0;
    public static Integer mode3Retries = 0;
    public static Integer mode3Plays = 0;
    public static Long mode3Points = 0L;
    public static Long mode3Time = 0L;
    /**
     * Mode 3 totals: U from gapIndex, V from joinCount, W from iconIndex, X from zOrder and Y from
     * zeroIndex, added in the same order in all four recording paths.
     */
    public static Long mode3FieldU = 0L;
    public static Long mode3FieldV = 0L;
    public static Long mode3FieldW = 0L;
    public static Long mode3FieldX = 0L;
    public static Long mode3FieldY = 0L;
    public static Integer mode3WinsLevel1 = 0;
    public static Integer mode3WinsLevel2 = 0;
    public static Integer mode3WinsLevel3 = 0;
    public static Integer mode3WinsLevel4 = 0;
    public static Integer mode4Retries = 0;
    public static Integer mode4Plays = 0;
    public static Long mode4Points = 0L;
    public static Long mode4Time = 0L;
    public static Long mode4FieldH = 0L;
    public static Long mode4FieldI = 0L;
    public static Long mode4FieldJ = 0L;
    public static Long mode4FieldK = 0L;
    public static Integer mode4WinsLevel1 = 0;
    public static Integer mode4WinsLevel2 = 0;
    public static Integer mode4WinsLevel3 = 0;
    public static Integer mode4WinsLevel4 = 0;
    public static Integer mode4FieldP = 0;
    public static Integer mode5Retries = 0;
    public static Integer mode5Plays = 0;
    public static Long mode5Points = 0L;
    public static Long mode5Time = 0L;
    public static Long mode5FieldU = 0L;
    public static Long mode5FieldV = 0L;
    /**
     * Per-length totals for mode 5, sized 8 so that indices 2 to 7 match the word-length loops in
     * the recording paths. Index 0 and 1 are never touched there. Each entry starts as null, and
     * the Long += unboxes it, so loadStats must have filled indices 2–7 before any recording runs.
     */
    public static Long[] mode5LongArrayW = new Long[8];
    public static Long[] mode5LongArrayX = new Long[8];
    public static Integer mode5WinsLevel1 = 0;
    public static Integer mode5WinsLevel2 = 0;
    public static Integer mode5WinsLevel3 = 0;
    public static Integer mode5WinsLevel4 = 0;
    /**
     * Raised by one when a mode 5 game is recorded and GameState.textTitle is exactly 7 characters
     * long.
     */
    public static Integer mode5WordsOfLength7 = 0;
    /**
     * 1 while the in-game popup menu is open and 0 otherwise. It is static, so it survives the
     * activity being rebuilt. hidePopupGame plays the close sound and slide only when it finds 1.
     */
    public static int popupGameState = 0;
    /**
     * The "checking" dialog that onCreate shows unless GameState.victoryFlag is set. This class
     * never dismisses it.
     */
    Dialog loadingDialog;
    /**
     * Only one of these four views is created, by setupGameLayout, according to
     * GameState.inputMode (WordGameView3 serves both modes 1 and 2). The other three stay null.
     * stopCurrentGameSound picks its view from the current mode, so the mode must not change
     * between building the layout and stopping.
     */
    WordGameView3 gameViewOne;
    GameView gameViewThree;
    BoardView gameViewFour;
    WordGameView2 gameViewFive;
    /**
     * Help-dialog suppression flags. loadPreferences reads them from the strings "true"/"false",
     * and savePreferences writes them back. When one is set, its help dialog is built but never
     * shown.
     */
    boolean skipStartHelp;
    boolean skipPagerHelp;
    private boolean skipSwarmHelp;
    private AudioManager audioManager;
    Object pendingObject = null;
    /**
     * 1 while the title-screen popup (popup_window) is open. ClickLOGO uses it to close the popup
     * instead of moving on to the games page.
     */
    int popupState = 0;
    /**
     * The activity itself, captured as a field so the dialog listeners and the exit paths can hand
     * it to startMainActivity.
     */
    Context appContext = this;
    int pendingInt = 0;
    /**
     * Text of the delete-save confirmation. The resume, save and load paths reset it to an empty
     * string.
     */
    String dialogMessage = "";
    /**
     * Turns milliseconds into whole minutes, then divides by 30, truncating at each step. For
     * example, 5,400,000 ms gives 90 minutes, which gives 3. Anything under 1,800,000 ms gives 0.
     */
    private static long toScoreUnits(Long elapsedMs)
    {
        long minutes = elapsedMs / 1000 / 60;
        long hours = minutes / 30;
        return hours;
    }

    /**
     * All three help flags start false, so every help dialog shows until loadPreferences reads the
     * stored values.
     */
    public Main()
    {
        skipStartHelp = false;
        skipPagerHelp = false;
        skipSwarmHelp = false;
        loadingDialog = null;
    }

    /**
     * Builds a multi-line text of the Android build fields for the contact email body. Any
     * exception stops the building and returns the text gathered up to that point, which is never
     * null once the first line is set.
     */
    private String buildDebugInfo()
    {
        String debugInfo = null;
        try {
            debugInfo = "Debug-infos:";
            debugInfo += "\n OS API Level: "+Build.VERSION.SDK_INT;
            debugInfo += "\n Device: "+Build.DEVICE;
            debugInfo += "\n Model (and Product): "+Build.MODEL+" ("+Build.PRODUCT+")";
            debugInfo += "\n RELEASE: "+Build.VERSION.RELEASE;
            debugInfo += "\n BRAND: "+Build.BRAND;
            debugInfo += "\n MANUFACTURER: "+Build.MANUFACTURER;
        } catch (Exception e) {
        }
        return debugInfo;
    }

    /**
     * Checks the achievements database and rebuilds it when its layout is out of date. When
     * loadIds returns null, the tables are created fresh. When the last id is null but the first
     * is not, the stored values are copied out, one cell is forced to 10, the file "Logros.db" is
     * deleted and recreated, and the values are written back. In every other case the database is
     * left as it is. GameState.achievementIds keeps whatever loadIds returned before any rebuild.
     */
    final void checkLogrosDatabase()
    {
        AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
        GameState.achievementIds = db.loadIds();
        String s = "";
        if(GameState.achievementIds==null)
        {
            try{db.createTables();}catch(Exception e){}
            s = "logros.db creada pq no existía";
        }
        else if((GameState.achievementIds[GameState.achievementIds.length-1]==null)&&(GameState.achievementIds[0]!=null))
        {
            Log.i("info","Ops! El archivo logros.db no está actualizado!");
            // The copy must happen before deleteDatabase, because after that call the old values
            // are gone. The same 22×76 shape and the same 75 are passed to writeTable below, so
            // the copy goes back into the same places.
            Integer[][] preExistingVals = db.loadTable(new Integer[22][76],75);
            preExistingVals[1][17] = 10;
            Log.i("info","Valores antiguos copiados");
            deleteDatabase("Logros.db");
            Log.i("info","Logros.db borrado");
            // Runs after the delete so that the tables are created with the new layout. Any
            // exception from creating them is swallowed, and the write below still runs.
            try{db.createTables();}catch(Exception e){}
            Log.i("info","logros.db creada");
            db.writeTable(preExistingVals,75);
            s = "Valores antiguos copiados en logros.db";
        }
        else s = "El archivo logros.db parece que está actualizado";
        Log.i("info",s);
        db.close();
    }


    /**
     * Runs when a level is picked. If a readable save exists for the current mode and level, it
     * shows a dialog to resume it or start over, and it returns without starting anything; the two
     * buttons pass this activity and the dialog to their listeners. Otherwise it counts a retry
     * for the mode and calls startGame(true).
     */
    private void showResumeDialog(View v)
    {
        String fileBack = LevelManager.buildSaveFileName();
        if (LevelManager.isSaveFileValid(fileBack)) {
            String body = LevelManager.readBoardFile(fileBack);
            if (body != null) {
                // The save body is parsed by position: character 0 is a status digit, character 1
                // is skipped, the text from index 2 up to the first '-' is a float score, and
                // everything after that '-' is the player name. For example, "1;1234.6-PLAYER"
                // gives t=1, score text "1234.6", shown points "1235" and player "PLAYER". A body
                // with no '-' or with a non-digit first character throws here.
                int t = Integer.parseInt(body.substring(0, 1));
                String s = body.substring(2, body.indexOf("-"));
                int end = body.indexOf("-");
                String u = body.substring(end + 1);
                String sp = "" + (Math.round(Float.parseFloat(s)));
                Dialog dialog;
                TextView Var1;
                TextView Var2;
                TextView Var3;
                TextView Var4;
                TextView Var5;
                Button BSi;
                Button BNo;
                // The dialog shows the save file's last-modified time, read from the app's private
                // files directory, as a date in day/month/year followed by java.sql.Time's
                // hours:minutes:seconds text.
                File f = new File(getFilesDir().toString() + "/" + fileBack);
                java.sql.Date lastModDate = new java.sql.Date(f.lastModified());
                Time time = new Time(f.lastModified());
                dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                dialog.setContentView(R.layout.avisocargaronuevojuego);
                dialog.setCancelable(true);;
                BNo = (Button) dialog.findViewById(R.id.BNuevo);
                BNo.setOnClickListener(new LevelWinListener(this,dialog));
                BSi = (Button) dialog.findViewById(R.id.BCargar);
                BSi.setOnClickListener(new LoadGameClickListener(this,dialog));
                SoundPlayer.play(1, 1, true);
                dialog.show();
                Var1 = (TextView) dialog.findViewById(R.id.TITULO);
                Var1.setTypeface(GameState.fontFace, Typeface.BOLD);
                Var2 = (TextView) dialog.findViewById(R.id.T6);
                Var2.setTypeface(GameState.fontFace);
                Var2.setText("Jugador: " + u);
                Var3 = (TextView) dialog.findViewById(R.id.Ver4);
                Var3.setTypeface(GameState.fontFace);
                Var3.setText("Puntos: " + sp);
                Var4 = (TextView) dialog.findViewById(R.id.TextView03);
                Var4.setTypeface(GameState.fontFace);
                String dateString = new SimpleDateFormat("dd/MM/yyyy").format(lastModDate)+ " " + time;
                Var4.setText("Grabada el " + dateString);
                Var5 = (TextView) dialog.findViewById(R.id.TextView04);
                Var5.setTypeface(GameState.fontFace, Typeface.BOLD);
                // Status 0 hides the warning line and status 1 says the game is already finished
                // and won't count for records. Any other digit leaves the layout's own text in
                // place.
                if (t == 0) {Var5.setVisibility(View.GONE);}
                if (t == 1) {Var5.setText("Ya finalizada. No válida para guardar puntuación.");}
                BNo = (Button) dialog.findViewById(R.id.BNuevo);
                BNo.setTypeface(GameState.fontFace);
                BSi = (Button) dialog.findViewById(R.id.BCargar);
                BSi.setTypeface(GameState.fontFace);
                dialogMessage = "";
                return;
            }
        }
        else
        {
            // Reached only when no valid save file exists. If the file is valid but readBoardFile
            // returns null, this block is skipped: no retry is counted and startGame still runs.
            LevelManager.loadStats();
            if(GameState.inputMode==1)mode1Retries++;
            if(GameState.inputMode==2)mode2Retries++;
            if(GameState.inputMode==3)mode3Retries++;
            if(GameState.inputMode==4)mode4Retries++;
            if(GameState.inputMode==5)mode5Retries++;
            // Mode 6 has no retry counter here; it moves GameState.stageIndex forward instead,
            // inside the same load/save bracket as the counters.
            if(GameState.inputMode==6)GameState.stageIndex++;
            LevelManager.saveStatsToPreferences();
        }
        startGame(true);
    }

    /**
     * Saves the running game. When a readable save already exists, it only opens an overwrite
     * confirmation, whose Yes button goes to SaveConfirmListener, and returns. When the file is
     * valid but unreadable, or when there is no file, it writes at once, raising
     * GameState.doneFlag around the write.
     */
    private void saveGame() {
        String filenameSaved = LevelManager.buildSaveFileName();
        if (LevelManager.isSaveFileValid(filenameSaved)) {
            String body = LevelManager.readBoardFile(filenameSaved);
            if (body != null) {
                int t = Integer.parseInt(body.substring(0, 1));
                String s = body.substring(2, body.indexOf("-"));
                int end = body.indexOf("-");
                String u = body.substring(end + 1);
                String sp = "" + (Math.round(Float.parseFloat(s)));
                Dialog dialog;
                TextView t4;
                TextView Var1;
                TextView Var2;
                TextView Var3;
                TextView Var4;
                TextView Var5;
                Button BSi;
                Button BNo;
                File f = new File(getFilesDir().toString() + "/" + filenameSaved);
                java.sql.Date lastModDate = new java.sql.Date(f.lastModified());
                Time time = new Time(f.lastModified());
                dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                dialog.setContentView(R.layout.avisosobrescribir);
                dialog.setCancelable(true);;
                // The same save body format as in showResumeDialog, shown so the player can see
                // what would be overwritten.
                BNo = (Button) dialog.findViewById(R.id.BNO);
                BNo.setOnClickListener(new MainDialogClickListener(this,dialog));
                BSi = (Button) dialog.findViewById(R.id.BSI);
                BSi.setOnClickListener(new SaveConfirmListener(this,dialog));
                SoundPlayer.play(1, 1, true);
                dialog.show();
                Var1 = (TextView) dialog.findViewById(R.id.TITULO);
                Var1.setTypeface(GameState.fontFace, Typeface.BOLD);
                t4 = (TextView) dialog.findViewById(R.id.T6);
                t4.setTypeface(GameState.fontFace);
                Var2 = (TextView) dialog.findViewById(R.id.Ver4);
                Var2.setTypeface(GameState.fontFace);
                Var2.setText("Jugador: " + u);
                Var3 = (TextView) dialog.findViewById(R.id.TextView03);
                Var3.setTypeface(GameState.fontFace);
                Var3.setText("Puntos: " + sp);
                Var4 = (TextView) dialog.findViewById(R.id.TextView04);
                Var4.setTypeface(GameState.fontFace);
                String dateString = new SimpleDateFormat("dd/MM/yyyy").format(lastModDate)+ " " + time;
                Var4.setText("Grabada el " + dateString);
                Var5 = (TextView) dialog.findViewById(R.id.TextView05);
                Var5.setTypeface(GameState.fontFace, Typeface.BOLD);
                if (t == 0) {Var5.setVisibility(View.GONE);}
                if (t == 1) {Var5.setText("Ya finalizada. No válida para guardar puntuación.");}
                TextView Var6 = (TextView) dialog.findViewById(R.id.TextView06);
                Var6.setTypeface(GameState.fontFace);
                Button b = (Button) dialog.findViewById(R.id.BSI);
                b.setTypeface(GameState.fontFace);
                Button c = (Button) dialog.findViewById(R.id.BNO);
                c.setTypeface(GameState.fontFace);
                dialogMessage = "";
                return;
            }
            // A valid file whose body can't be read is overwritten without asking.
            GameState.doneFlag = true;
        } else {
            GameState.doneFlag = true;
            SoundPlayer.play(1, 1, true);
        }
        // The file name comes from the current mode and level, the same name that showResumeDialog
        // and the load path read.
        LevelManager.saveData(LevelManager.buildSaveFileName());
        GameState.doneFlag = false;
        GameState.soundOn = true;
        // Setting redrawFlag makes the exit, back and load paths compare the saved value with the
        // current killTime to decide whether unsaved progress exists.
        GameState.redrawFlag = true;
        showToast("Partida guardada");
        // A save now exists, so the open and delete icons that Click_muestra_iconos_game hides
        // when there is no save are shown again.
        ImageView saveImage = (ImageView) findViewById(R.id.item_open);
        saveImage.setVisibility(View.VISIBLE);
        ImageView delImage = (ImageView) findViewById(R.id.item_delete);
        delImage.setVisibility(View.VISIBLE);
    }

    /**
     * Lets WordDatabaseHelper.updateDatabase build or update the word database. A failure shows a
     * non-cancelable error dialog whose OK button goes to ExitListener. The helper is closed
     * whether the update succeeded or not.
     */
    final void createDatabase()
    {
        WordDatabaseHelper dbHelper = new WordDatabaseHelper(this);
        try
        {
            dbHelper.updateDatabase();
        }
        catch (Exception e)
        {
            // This runs on DatabaseLoadTask's worker thread, and a dialog is made on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    showErrorDialog("Error al crear database");
                }
            });
        }
        dbHelper.close();
    }

    /**
     * Counts non-empty letter cells across the tables Letra2 to Letra22 of lemario.db. It runs one
     * query for each of the 27 letters per table, 21 × 27 = 567 queries in all, and returns their
     * sum. Each query is compiled, read and closed before the next one.
     */
    final long countLetterStats()
    {
        Log.i("info","-----STATS DATABASE---------------------------------------------------------------------------------");
        int rootCount[] = new int[24];
        long letterCount = 0;
        String tableName = "Letra";
        int letterId = 0;
        int rootId = 0;
        int maxLetters = 27;
        int maxRoots = 22;
        long queryValue = 0;
        String dbName = "lemario.db";
        SQLiteDatabase db = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        for (rootId = 2; rootId <= maxRoots; rootId++) {
            for (letterId = 1; letterId <= maxLetters; letterId++) {
                // The alphabet holds 27 letters with Ñ between N and O, so letterId 1–27 picks one
                // column name. For example, rootId 2 and letterId 15 build "SELECT SUM(Ñ <> '')
                // FROM Letra2". Each row whose column isn't empty adds 1 to the sum.
                String charact = "ABCDEFGHIJKLMN" +
                        "Ñ" + "OPQRSTUVWXYZ";
                String query = "SELECT SUM(" + charact.substring(letterId - 1, letterId) + " <> '')" + " FROM " + tableName + rootId;
                SQLiteStatement sqlStatement = db.compileStatement(query);
                queryValue = sqlStatement.simpleQueryForLong();
                sqlStatement.close();
                letterCount += queryValue;
                rootCount[rootId] += queryValue;
            }
        }
        db.close();
        return(letterCount);
    }

    /**
     * Stops the running loop of the current mode's view by calling setRunning(false) on its loop
     * object. Modes 1 and 2 both use gameViewOne, because setupGameLayout builds WordGameView3 for
     * both. Mode 6 and any other value do nothing, and the call fails if the matching view was
     * never built.
     */
    final void stopCurrentGameSound()
    {
        if(GameState.inputMode == 1) gameViewOne.state.setRunning(false);
        else if(GameState.inputMode == 2) gameViewOne.state.setRunning(false);
        else if(GameState.inputMode == 3) gameViewThree.loopThread.setRunning(false);
        else if(GameState.inputMode == 4) gameViewFour.inputHandler.setRunning(false);
        else if(GameState.inputMode == 5) gameViewFive.controller.setRunning(false);
    }


    /**
     * Writes the sound and music switches, the three help-suppression flags and the last selected
     * pager game to this activity's preferences, all as strings. When GameState.lostFlag is set,
     * the help flags are cleared first, so all three help dialogs come back.
     */
    private void savePreferences()
    {
        boolean sonido = GameState.sonidos;
        boolean musica = GameState.musicPlaying;
        savePreference("SONIDOS",Boolean.valueOf(sonido).toString());
        savePreference("MUSICA",Boolean.valueOf(musica).toString());
        if(GameState.lostFlag)
        {
            skipStartHelp = false;
            skipPagerHelp = false;
            skipSwarmHelp = false;
        }
        savePreference("nocheckinicio",Boolean.valueOf(skipStartHelp).toString());
        savePreference("nocheckpager",Boolean.valueOf(skipPagerHelp).toString());
        savePreference("nocheckswarm",Boolean.valueOf(skipSwarmHelp).toString());

        savePreference("lastgameselected",Integer.valueOf(GameState.lastGameSelected).toString());
    }

    /**
     * Sets GameState.hardMode before relaunching this activity with FLAG_ACTIVITY_CLEAR_TOP, so
     * the relaunched activity starts with hardMode set. startGame and the retry path clear that
     * flag, while onResume on the title screen sets it too.
     */
    public static void startMainActivity(Context context) {
        GameState.hardMode = true;
        Intent startIntent = new Intent(context,Main.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(startIntent);
    }

    protected static void updateTotalTime()
    {
        long minutes = toScoreUnits(totalElapsedTime);
    }

    /**
     * Reuses the abandon-game layout as a one-button error box. It can't be cancelled, so the only
     * way out is OK, which goes to ExitListener. The No button is hidden, and the Yes button is
     * relabelled "Ok".
     */
    private void showErrorDialog(String message)
    {
        Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.avisoabandonar);
        dialog.setCancelable(false);
        Button ok = (Button) dialog.findViewById(R.id.BSI);
        ok.setOnClickListener(new ExitListener(this,dialog));
        SoundPlayer.play(1, 1, true);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.T6);
        title.setTypeface(GameState.fontFace, Typeface.BOLD);
        title.setText("ERROR");
        TextView text = (TextView) dialog.findViewById(R.id.Ver4);
        text.setTypeface(GameState.fontFace);
        text.setText(message);
        Button no = (Button) dialog.findViewById(R.id.BNO);
        no.setVisibility(View.GONE);
        no.setTypeface(GameState.fontFace);
        ok = (Button) dialog.findViewById(R.id.BSI);
        ok.setText("Ok");
        ok.setTypeface(GameState.fontFace);
    }

    /**
     * Writes one string to getPreferences(MODE_PRIVATE), the activity's own preferences file that
     * loadPreferences reads. commit() writes before it returns, so the value is on disk even when
     * System.exit follows at once.
     */
    final void savePreference(String keyword, String info) {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyword,info);
        editor.commit();
    }
    /**
     * Replaces the content view with the game layout, adds the one view that matches
     * GameState.inputMode, and sizes the six menu icons. Mode 6 and any other mode get an empty
     * game area. Because the layout is inflated anew, icons hidden by an earlier popup are visible
     * again.
     */
    final void setupGameLayout() {
        setContentView(R.layout.game);
        FrameLayout RL1 = (FrameLayout) findViewById(R.id.RL1);
        LinearLayout llBase = (LinearLayout) findViewById(R.id.LLGame);
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window_game);
        ImageView showButton = (ImageView) findViewById(R.id.show_popup_button_game);
        if(GameState.inputMode==1 || GameState.inputMode==2) {
            gameViewOne = new WordGameView3(this);
            llBase.addView(gameViewOne);
        }
        if(GameState.inputMode==3) {
            gameViewThree = new GameView(this);
            llBase.addView(gameViewThree);
        }
        if(GameState.inputMode==4) {
            gameViewFour = new BoardView(this);
            llBase.addView(gameViewFour);
        }
        if(GameState.inputMode==5) {
            gameViewFive = new WordGameView2(this);
            llBase.addView(gameViewFive);
        }
        // Resetting popupGameState before hidePopupGame makes it close the popup without sound or
        // animation. hidePopupGame then shows the menu button, and the next step hides it again
        // unless the game is paused (GameState.inverted).
        popupGameState = 0;
        hidePopupGame();
        if(!GameState.inverted) hideGameButton();
        // Every icon is a square one eighth of the stored screen height. For example, a height of
        // 720 gives 90 × 90 px.
        int space = GameState.screenHeight / 8;
        ImageView item_menu = (ImageView) findViewById(R.id.show_popup_button_game);
        item_menu.getLayoutParams().height=  space;
        item_menu.getLayoutParams().width=  space;
        item_menu.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView item_menu2 = (ImageView) findViewById(R.id.item_retry);
        item_menu2.getLayoutParams().height=  space;
        item_menu2.getLayoutParams().width=  space;
        item_menu2.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView item_menu3 = (ImageView) findViewById(R.id.item_open);
        item_menu3.getLayoutParams().height=  space;
        item_menu3.getLayoutParams().width=  space;
        item_menu3.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView item_menu4 = (ImageView) findViewById(R.id.item_delete);
        item_menu4.getLayoutParams().height=  space;
        item_menu4.getLayoutParams().width=  space;
        item_menu4.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView item_menu5 = (ImageView) findViewById(R.id.item_save);
        item_menu5.getLayoutParams().height=  space;
        item_menu5.getLayoutParams().width=  space;
        item_menu5.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView item_menu6 = (ImageView) findViewById(R.id.item_salir);
        item_menu6.getLayoutParams().height=  space;
        item_menu6.getLayoutParams().width=  space;
        item_menu6.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Stores the usable screen size in GameState. Each side is capped by the display size, and the
     * two are swapped when needed so that screenWidth is always the longer side. For example, a
     * portrait 720 × 1280 gives screenMin 720; width equals min, so width becomes 1280 and height
     * 720.
     */
    public void measureScreen()
    {
        Display mat = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        GameState.screenWidth = metrics.widthPixels;
        GameState.screenHeight = metrics.heightPixels;
        if(GameState.screenWidth > mat.getWidth()) GameState.screenWidth = mat.getWidth();
        if(GameState.screenHeight > mat.getHeight()) GameState.screenHeight = mat.getHeight();
        GameState.screenMin = Math.min(GameState.screenWidth, GameState.screenHeight);
        // Keep the width as the longer side
        if(GameState.screenWidth == GameState.screenMin)
        {
            GameState.screenWidth = GameState.screenHeight;
            GameState.screenHeight = GameState.screenMin;
        }
    }

    /**
     * Builds the games-page help dialog and its OK listener every time, but shows it only while
     * skipPagerHelp is clear. The typefaces are set after show().
     */
    public void showPagerHelpDialog()
    {
        Dialog dialog = null;
        dialog = new Dialog(Main.this,R.style.FullHeightDialog);
        dialog.setContentView(R.layout.aviso_pager);
        dialog.setCancelable(false);
        Button b3 = (Button) dialog.findViewById(R.id.BOK);
        b3.setOnClickListener(new PagerCheckToggleListener(this,dialog));
        if(!skipPagerHelp)
        {
            dialog.show();
            TextView tv = (TextView) dialog.findViewById(R.id.TITULO);
            tv.setTypeface(GameState.fontFace, Typeface.BOLD);
            TextView tv2 = (TextView) dialog.findViewById(R.id.T6);
            tv2.setTypeface(GameState.fontFace);
            Button b2 = (Button) dialog.findViewById(R.id.BOK);
            b2.setTypeface(GameState.fontFace);
        }
    }

    /**
     * Same pattern for the start help dialog: it is built each time and shown only while
     * skipStartHelp is clear. Its OK button goes to StartCheckToggleListener.
     */
    public void showStartHelpDialog()
    {
        Dialog dialog = null;
        dialog = new Dialog(Main.this,R.style.FullHeightDialog);
        dialog.setContentView(R.layout.aviso_inicio);
        dialog.setCancelable(false);
        Button b3 = (Button) dialog.findViewById(R.id.BOK);
        b3.setOnClickListener(new StartCheckToggleListener(this,dialog));
        if(!skipStartHelp)
        {
            dialog.show();
            TextView tv = (TextView) dialog.findViewById(R.id.TITULO);
            tv.setTypeface(GameState.fontFace, Typeface.BOLD);
            TextView tv2 = (TextView) dialog.findViewById(R.id.T6);
            tv2.setTypeface(GameState.fontFace);
            TextView tv3 = (TextView) dialog.findViewById(R.id.Ver4);
            tv3.setTypeface(GameState.fontFace);
            Button b2 = (Button) dialog.findViewById(R.id.BOK);
            b2.setTypeface(GameState.fontFace);
        }
    }

    /**
     * Saves the names first, then blocks play while GameState.pendingText is the literal "...". In
     * that case it shows the missing-name dialog and returns false, and the Dif handlers stop
     * there. Otherwise it returns true.
     */
    public boolean checkPlayerName()
    {
        LevelManager.saveNames();
        if(GameState.pendingText.equals("..."))
        {
            Dialog dialog = null;
            dialog = new Dialog(Main.this,R.style.FullHeightDialog);
            dialog.setContentView(R.layout.avisofaltanombre);
            dialog.setCancelable(true);
            Button b3 = (Button) dialog.findViewById(R.id.BOK);
            b3.setOnClickListener(new MainDismissListener2(this,dialog));
            dialog.show();
            TextView tv = (TextView) dialog.findViewById(R.id.TITULO);
            tv.setTypeface(GameState.fontFace, Typeface.BOLD);
            TextView tv2 = (TextView) dialog.findViewById(R.id.T6);
            tv2.setTypeface(GameState.fontFace);
            Button b2 = (Button) dialog.findViewById(R.id.BOK);
            b2.setTypeface(GameState.fontFace);
            return(false);
        }
        return(true);
    }

    /**
     * Shows a long toast centred on screen, built from toast_layout in the game's font. It uses
     * the application context from Palabras so that it doesn't hold the activity.
     */
    public void showToast(String text)
    {
        Context context = Palabras.getAppContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView text2  = (TextView) layout.findViewById(R.id.text);
        text2.setText(text);
        text2.setTypeface(GameState.fontFace);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Hides the in-game menu button. setupGameLayout calls it when the game isn't paused.
     */
    public void hideGameButton()
    {
        ImageView showButton = (ImageView) findViewById(R.id.show_popup_button_game);
        showButton.setVisibility(View.GONE);
    }


    /**
     * Reads back what savePreferences stored. Sound and music take "true" or "false"; a missing or
     * unreadable value means on. The sound icon shows ic_menu_sound_off while sounds are on, the
     * same pairing used by refreshMenuLayout, Click_menu_sonidos and Click_muestra_iconos. The
     * icon lookup can be null on the game layout, so each use is guarded.
     */
    public void loadPreferences()
    {
        SharedPreferences preferences = Main.this.getPreferences(MODE_PRIVATE);
        String sonidos = preferences.getString("SONIDOS","");
        String musica = preferences.getString("MUSICA","");
        String str_nocheckinicio = preferences.getString("nocheckinicio","");
        String str_nocheckpager = preferences.getString("nocheckpager","");
        String str_nocheckswarm = preferences.getString("nocheckswarm","");
        ImageButton menu_sound = (ImageButton) findViewById(R.id.item_sonidos);
        if (sonidos.equals("true"))
        {
            GameState.sonidos = true;
            if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_off);
        }
        if (sonidos.equals("false"))
        {
            GameState.sonidos = false;
            if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_on);
        }
        if (!(sonidos.equals("true")) && !(sonidos.equals("false")))
        {
            GameState.sonidos = true;
            if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_off);
        }
        if (musica.equals("true")) GameState.musicPlaying = true;
        if (musica.equals("false")) GameState.musicPlaying = false;
        if (!(musica.equals("true")) && !(musica.equals("false"))) GameState.musicPlaying = true;
        // A help flag is set only by the exact string "true". A missing key reads as "", so help
        // is shown.
        skipStartHelp = str_nocheckinicio.equals("true");
        skipPagerHelp = str_nocheckpager.equals("true");
        skipSwarmHelp = str_nocheckswarm.equals("true");

        try
        {
            // A missing key gives "1", and an unreadable number also falls back to 1. onCreate
            // turns the result into pager page lastGameSelected − 1, so the value must stay at
            // least 1.
            GameState.lastGameSelected = Integer.parseInt(preferences.getString("lastgameselected","1"));
        }
        catch(NumberFormatException e)
        {
            GameState.lastGameSelected = 1;
            e.printStackTrace();
        }

        // These six switches are stored as booleans, unlike the string values above, and default
        // to false. Nothing in this class writes them.
        GameState.jumpFlag = preferences.getBoolean("Cheat6", false);
        GameState.isPaused = preferences.getBoolean("Cheat5", false);
        GameState.hasWon = preferences.getBoolean("Cheat4", false);
        GameState.gameOver = preferences.getBoolean("Cheat3", false);
        GameState.finishedFlag = preferences.getBoolean("Cheat2", false);
        GameState.keyPressed = preferences.getBoolean("CheatL", false);
    }


    /**
     * Closes the in-game popup and shows its menu button. The 250 ms slide upward and the sound
     * happen only when popupGameState was 1. The popup is set GONE right after the slide starts,
     * and the state goes back to 0.
     */
    public void hidePopupGame()
    {
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window_game);
        if (popupGameState == 1){
            SoundPlayer.play(1, 1, true);
            Animation animation = new TranslateAnimation(0, 0, 0, -100);
            animation.setDuration(250);
            animation.setFillAfter(false);
            popup.startAnimation(animation);
        }
        popup.setVisibility(View.GONE);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button_game);
        showButton.setVisibility(View.VISIBLE);
        popupGameState = 0;
    }

    /**
     * Rebuilds the visible parts for GameState.screen. Screen 0 shows the title, with the sound
     * icon, the icon sizes (one eighth of the screen height) and the version text. Screen 1 shows
     * the games page, with the achievement summary and the player name. Screen 2 resizes the
     * in-game icons. Any other screen changes nothing.
     */
    public void refreshMenuLayout()
    {
        int space = GameState.screenHeight / 8;
        FrameLayout titulo;
        LinearLayout juegos;
        titulo = (FrameLayout) findViewById(R.id.LLTitulo);
        juegos = (LinearLayout) findViewById(R.id.LLGamesPage);
        if (GameState.screen == 0){
            titulo.setVisibility(View.VISIBLE);
            juegos.setVisibility(View.GONE);
            ImageView menu_sound = (ImageButton) findViewById(R.id.item_sonidos);
            if(GameState.sonidos)
            {
                if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_off);
            }
            else
            {
                if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_on);
            }

            ImageView showy = (ImageView) findViewById(R.id.show_popup_button);
            showy.getLayoutParams().height=  (space);
            showy.getLayoutParams().width = (space);
            showy.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu3 = (ImageView) findViewById(R.id.item_ayuda);
            item_menu3.getLayoutParams().height=  space;
            item_menu3.getLayoutParams().width=  space;
            item_menu3.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu4 = (ImageView) findViewById(R.id.item_contactar);
            item_menu4.getLayoutParams().height=  space;
            item_menu4.getLayoutParams().width=  space;
            item_menu4.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu5 = (ImageView) findViewById(R.id.item_googleplay);
            item_menu5.getLayoutParams().height=  space;
            item_menu5.getLayoutParams().width=  space;
            item_menu5.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu6 = (ImageView) findViewById(R.id.item_sonidos);
            item_menu6.getLayoutParams().height=  space;
            item_menu6.getLayoutParams().width=  space;
            item_menu6.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu7 = (ImageView) findViewById(R.id.item_stats);
            item_menu7.getLayoutParams().height=  space;
            item_menu7.getLayoutParams().width=  space;
            item_menu7.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView item_menu8 = (ImageView) findViewById(R.id.item_exit);
            item_menu8.getLayoutParams().height=  space;
            item_menu8.getLayoutParams().width=  space;
            item_menu8.setScaleType(ImageView.ScaleType.FIT_XY);
            // The version text falls back to an empty string when the package lookup fails, so the
            // label then reads "versión ".
            String version = "";
            PackageInfo packageInfo = null;
            try {
                packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
            TextView vers = (TextView) findViewById(R.id.textViewVer);
            vers.setText("versión " + version);
            vers.setTypeface(GameState.fontFace);
            TextView menuTit = (TextView) findViewById(R.id.T6);
            menuTit.setTypeface(GameState.fontFace);

        }
        if (GameState.screen == 1) {
            titulo.setVisibility(View.GONE);
            juegos.setVisibility(View.VISIBLE);
            Button items;
            AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
            String cont = db.getSummary();
            // An empty summary is treated as a missing database: the tables are created and the
            // summary is read again. If that fails too, the button shows "Logros " followed by the
            // first, empty result.
            if(cont.equals(""))
            {
                try{db.createTables(); cont = db.getSummary();}catch(Exception e){e.printStackTrace();}
            }
            db.close();
            items = (Button) findViewById(R.id.BLogros);
            items.setTypeface(GameState.fontFace);
            items.setText("Logros " + cont);
            items = (Button) findViewById(R.id.BeditarNombres);
            items.setTypeface(GameState.fontFace);
            items.setText(GameState.pendingText);
        }

        // Any exception is swallowed. If one of these views is missing from the current content
        // view, the lookup returns null, the next call throws, and the remaining icons are left at
        // their old size.
        if (GameState.screen == 2) {
            try
            {
                ImageView item_menu = (ImageView) findViewById(R.id.show_popup_button_game);
                item_menu.getLayoutParams().height=  space;
                item_menu.getLayoutParams().width=  space;
                item_menu.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView item_menu2 = (ImageView) findViewById(R.id.item_retry);
                item_menu2.getLayoutParams().height=  space;
                item_menu2.getLayoutParams().width=  space;
                item_menu2.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView item_menu3 = (ImageView) findViewById(R.id.item_open);
                item_menu3.getLayoutParams().height=  space;
                item_menu3.getLayoutParams().width=  space;
                item_menu3.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView item_menu4 = (ImageView) findViewById(R.id.item_delete);
                item_menu4.getLayoutParams().height=  space;
                item_menu4.getLayoutParams().width=  space;
                item_menu4.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView item_menu5 = (ImageView) findViewById(R.id.item_save);
                item_menu5.getLayoutParams().height=  space;
                item_menu5.getLayoutParams().width=  space;
                item_menu5.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView item_menu6 = (ImageView) findViewById(R.id.item_salir);
                item_menu6.getLayoutParams().height=  space;
                item_menu6.getLayoutParams().width=  space;
                item_menu6.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            catch (Exception e)
            {
            }
        }
    }

    public void showPopupGameButton()
    {
        ImageView showButton = (ImageView) findViewById(R.id.show_popup_button_game);
        showButton.setVisibility(View.VISIBLE);
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window_game);
        popup.setVisibility(View.GONE);
    }

    /**
     * Sets the current mode and level (GameState.inputMode and cellIndex) and starts the game.
     * First it copies that level's settings into GameState and calls saveRecords for the level.
     * Mode 6 then opens game6 and returns. Modes 1–5 convert the seconds to milliseconds, restart
     * every clock and counter, and build the game layout. A mode outside 1–6 does nothing.
     */
    public void startGame(boolean existGame)
    {
        Intent gameSix;
        updateTotalTime();
        if ((GameState.inputMode == 1) || (GameState.inputMode == 2) || (GameState.inputMode == 3) || (GameState.inputMode == 4) || (GameState.inputMode == 5) || (GameState.inputMode == 6)) {
            // Mode 1 also clears variantCount and the next-letter slots 1 to 4. From level 1 to
            // level 4 the time limit grows (30 → 75 s), while the spawn, speed-up, bonus and hint
            // delays shrink and the penalty grows.
            if (GameState.inputMode == 1) {
                GameState.variantCount = 0;
                for (int n = 1; n <= 4; n++) {
                    GameState.nextLetters[n] = " ";
                }
                if (GameState.cellIndex == 1) {
                    GameState.maxTime = 30L;
                    GameState.spawnDelaySeconds = 16L;
                    GameState.spawnRate =  75;
                    GameState.speedUpSeconds = 15L;
                    GameState.bonusDelaySeconds = 20L;
                    GameState.bonusRate =  100;
                    GameState.hintDelaySeconds = 15L;
                    GameState.penaltySeconds = 10L;
                    GameState.unitSpeed = (float)1.0;
                    GameState.xPosition = 4;
                    GameState.maxTimeSeconds = 100;
                    GameState.penaltyFactor = (float)4.0;
                    GameState.bonusPoints = 50;
                    GameState.hintFactor = (float)1.0;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.maxTime = 45L;
                    GameState.spawnDelaySeconds = 14L;
                    GameState.spawnRate =  60;
                    GameState.speedUpSeconds = 12L;
                    GameState.bonusDelaySeconds = 17L;
                    GameState.bonusRate =  80;
                    GameState.hintDelaySeconds = 12L;
                    GameState.penaltySeconds = 15L;
                    GameState.unitSpeed = (float)1.2;
                    GameState.xPosition = 4;
                    GameState.maxTimeSeconds = 120;
                    GameState.penaltyFactor = (float)3.0;
                    GameState.bonusPoints = 50;
                    GameState.hintFactor = (float)2.0;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.maxTime = 60L;
                    GameState.spawnDelaySeconds = 12L;
                    GameState.spawnRate =  45;
                    GameState.speedUpSeconds = 9L;
                    GameState.bonusDelaySeconds = 13L;
                    GameState.bonusRate =  60;
                    GameState.hintDelaySeconds = 9L;
                    GameState.penaltySeconds = 20L;
                    GameState.unitSpeed = (float)1.4;
                    GameState.xPosition = 3;
                    GameState.maxTimeSeconds = 140;
                    GameState.penaltyFactor = 2;
                    GameState.bonusPoints = 50;
                    GameState.hintFactor = (float)3.0;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.maxTime = 75L;
                    GameState.spawnDelaySeconds = 10L;
                    GameState.spawnRate =  30;
                    GameState.speedUpSeconds = 5L;
                    GameState.bonusDelaySeconds = 10L;
                    GameState.bonusRate =  40;
                    GameState.hintDelaySeconds = 5L;
                    GameState.penaltySeconds = 25L;
                    GameState.unitSpeed = (float)1.6;
                    GameState.xPosition = 2;
                    GameState.maxTimeSeconds = 160;
                    GameState.penaltyFactor = (float)1.0;
                    GameState.bonusPoints = 50;
                    GameState.hintFactor = (float)4.0;
                    LevelManager.saveRecords(4);
                }
            }
            // Mode 2 keeps a 60 s limit at every level. variantCount goes from 4 at level 1 down
            // to 1 at level 4, and outerIndex and maxTimeSeconds shrink the same way. Values that
            // this mode doesn't set, such as the bonus delays, keep whatever was last stored in
            // GameState.
            if (GameState.inputMode == 2) {
                if (GameState.cellIndex == 1) {
                    GameState.maxTime = 60L;
                    GameState.spawnDelaySeconds = 16L;
                    GameState.spawnRate =  75;
                    GameState.speedUpSeconds = 15L;
                    GameState.penaltySeconds = 40L;
                    GameState.unitSpeed = (float)1.0;
                    GameState.xPosition = 4;
                    GameState.outerIndex = 11;
                    GameState.maxTimeSeconds = 160;
                    GameState.variantCount = 4;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.maxTime = 60L;
                    GameState.spawnDelaySeconds = 14L;
                    GameState.spawnRate =  60;
                    GameState.speedUpSeconds = 12L;
                    GameState.penaltySeconds = 35L;
                    GameState.unitSpeed = (float)1.2;
                    GameState.xPosition = 4;
                    GameState.outerIndex = 10;
                    GameState.maxTimeSeconds = 140;
                    GameState.variantCount = 3;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.maxTime = 60L;
                    GameState.spawnDelaySeconds = 12L;
                    GameState.spawnRate =  45;
                    GameState.speedUpSeconds = 9L;
                    GameState.penaltySeconds = 30L;
                    GameState.unitSpeed = (float)1.4;
                    GameState.xPosition = 3;
                    GameState.outerIndex = 8;
                    GameState.maxTimeSeconds = 120;
                    GameState.variantCount = 2;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.maxTime = 60L;
                    GameState.spawnDelaySeconds = 10L;
                    GameState.spawnRate =  30;
                    GameState.speedUpSeconds = 5L;
                    GameState.penaltySeconds = 25L;
                    GameState.unitSpeed = (float)1.6;
                    GameState.xPosition = 2;
                    GameState.outerIndex = 6;
                    GameState.maxTimeSeconds = 100;
                    GameState.variantCount = 1;
                    LevelManager.saveRecords(4);
                }
            }
            // Mode 3 shortens its limit from 100 s at level 1 to 70 s at level 4, and shortens
            // spawnDelaySeconds and spawnRate together from 4 to 1. The target and streak settings
            // are the same at every level.
            if (GameState.inputMode == 3) {
                if (GameState.cellIndex == 1) {
                    GameState.maxTime = 100L;
                    GameState.spawnDelaySeconds = 4L;
                    GameState.speedUpSeconds = 2L;
                    GameState.spawnRate = 4;
                    GameState.penaltySeconds = 20L;
                    GameState.unitSpeed = (float)1.0;
                    GameState.xPosition = 4;
                    GameState.outerIndex = 11;
                    GameState.maxTimeSeconds = 180;
                    GameState.targetDurationSeconds = 15L;
                    GameState.comboCount = 50;
                    GameState.targetIntervalSeconds = 10L;
                    GameState.streakIntervalSeconds = 10L;
                    GameState.streakChance = 10;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.maxTime = 90L;
                    GameState.spawnDelaySeconds = 3L;
                    GameState.speedUpSeconds = 2L;
                    GameState.spawnRate = 3;
                    GameState.penaltySeconds = 20L;
                    GameState.unitSpeed = (float)1.2;
                    GameState.xPosition = 4;
                    GameState.outerIndex = 10;
                    GameState.maxTimeSeconds = 170;
                    GameState.targetDurationSeconds = 15L;
                    GameState.comboCount = 50;
                    GameState.targetIntervalSeconds = 10L;
                    GameState.streakIntervalSeconds = 10L;
                    GameState.streakChance = 10;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.maxTime = 80L;
                    GameState.spawnDelaySeconds = 2L;
                    GameState.speedUpSeconds = 2L;
                    GameState.spawnRate = 2;
                    GameState.penaltySeconds = 20L;
                    GameState.unitSpeed = (float)1.4;
                    GameState.xPosition = 3;
                    GameState.outerIndex = 8;
                    GameState.maxTimeSeconds = 160;
                    GameState.targetDurationSeconds = 15L;
                    GameState.comboCount = 50;
                    GameState.targetIntervalSeconds = 10L;
                    GameState.streakIntervalSeconds = 10L;
                    GameState.streakChance = 10;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.maxTime = 70L;
                    GameState.spawnDelaySeconds = 1L;
                    GameState.speedUpSeconds = 2L;
                    GameState.spawnRate = 1;
                    GameState.penaltySeconds = 20L;
                    GameState.unitSpeed = (float)1.6;
                    GameState.xPosition = 2;
                    GameState.outerIndex = 6;
                    GameState.maxTimeSeconds = 150;
                    GameState.targetDurationSeconds = 15L;
                    GameState.comboCount = 50;
                    GameState.targetIntervalSeconds = 10L;
                    GameState.streakIntervalSeconds = 10L;
                    GameState.streakChance = 10;
                    LevelManager.saveRecords(4);
                }
            }
            // Mode 4 runs longer at easier levels (150 → 180 s) but with shorter targets (15 → 5
            // s) and smaller combo counts (50 → 20). Every level starts with startEnergy 100 and a
            // 15 s penalty.
            if (GameState.inputMode == 4) {
                if (GameState.cellIndex == 1) {
                    GameState.maxTime = 150L;
                    GameState.maxTimeSeconds = 180;
                    GameState.targetDurationSeconds = 15L;
                    GameState.comboCount = 50;
                    GameState.targetIntervalSeconds = 10L;
                    GameState.startEnergy = 100;
                    GameState.penaltySeconds = 15L;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.maxTime = 160L;
                    GameState.maxTimeSeconds = 190;
                    GameState.targetDurationSeconds = 12L;
                    GameState.comboCount = 40;
                    GameState.targetIntervalSeconds = 8L;
                    GameState.startEnergy = 100;
                    GameState.penaltySeconds = 15L;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.maxTime = 170L;
                    GameState.maxTimeSeconds = 200;
                    GameState.targetDurationSeconds = 9L;
                    GameState.comboCount = 30;
                    GameState.targetIntervalSeconds = 6L;
                    GameState.startEnergy = 100;
                    GameState.penaltySeconds = 15L;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.maxTime = 180L;
                    GameState.maxTimeSeconds = 210;
                    GameState.targetDurationSeconds = 5L;
                    GameState.comboCount = 20;
                    GameState.targetIntervalSeconds = 4L;
                    GameState.startEnergy = 100;
                    GameState.penaltySeconds = 15L;
                    LevelManager.saveRecords(4);
                }
            }
            // Mode 5 sets only its time limit, from 140 s at level 1 up to 200 s at level 4. Every
            // other setting keeps the value already in GameState.
            if (GameState.inputMode == 5) {
                if (GameState.cellIndex == 1) {
                    GameState.maxTime = 140L;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.maxTime = 160L;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.maxTime = 180L;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.maxTime = 200L;
                    LevelManager.saveRecords(4);
                }
            }
            // Mode 6 sets only resultCode, from 7 at level 1 down to 4 at level 4. It then leaves
            // this activity for game6 without running any of the reset steps below.
            if (GameState.inputMode == 6) {
                if (GameState.cellIndex == 1) {
                    GameState.resultCode = 7;
                    LevelManager.saveRecords(1);
                }
                if (GameState.cellIndex == 2) {
                    GameState.resultCode = 6;
                    LevelManager.saveRecords(2);
                }
                if (GameState.cellIndex == 3) {
                    GameState.resultCode = 5;
                    LevelManager.saveRecords(3);
                }
                if (GameState.cellIndex == 4) {
                    GameState.resultCode = 4;
                    LevelManager.saveRecords(4);
                }
                // The screen is marked 2 before launching, so a later onResume here treats the app
                // as being in a game, and the mode 6 backup check applies.
                GameState.screen = 2;
                // A new game starts a new run, not the next word of a run that was left.
                if (existGame) GameState.yieldFlag = false;
                AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
                GameState.achievementIds = db.loadIds();
                db.close();
                gameSix = new Intent(this,game6.class);
                startActivity(gameSix);
                return;
            }
            // From here on the steps cover modes 1–5 only: the in-game reset. The settings chosen
            // above have become the live timers and counters.
            GameState.xStep = 1;
            for (int n = 1; n <= 4; n++) {
                GameState.nextLetters[n] = " ";
            }
            // Stored seconds become milliseconds. For example, mode 1 level 1 gives kickTime 30 ×
            // 1000 = 30000 and levelTime (100 − 1) × 1000 = 99000. voidTime, timeout, xBaseTime,
            // nearestTime and finalTime follow the same × 1000 rule.
            GameState.kickTime = GameState.maxTime * 1000;
            GameState.levelTime = (GameState.maxTimeSeconds - 1) * 1000L;
            GameState.voidTime = GameState.spawnDelaySeconds * 1000;
            GameState.weightIndex = GameState.spawnRate;
            GameState.timeout = GameState.speedUpSeconds * 1000;
            GameState.xBaseTime = GameState.bonusDelaySeconds * 1000;
            GameState.yLimit = GameState.bonusRate;
            GameState.nearestTime = GameState.hintDelaySeconds * 1000;
            GameState.finalTime = GameState.penaltySeconds * 1000;
            // All three clocks start from this moment. onBackPressed later saves offsets against
            // spanTime and mistakeTime, and onResume rebuilds them from those offsets.
            GameState.spanTime = System.currentTimeMillis();
            GameState.mistakeTime = System.currentTimeMillis();
            GameState.startTime = System.currentTimeMillis();
            // killTime starts at 0. The back handling acts only after it passes 500, and the exit
            // check compares it with the saved value.
            GameState.killTime = 0L;
            GameState.wonTime = 0L;
            GameState.versionTime = 0L;
            // A new game starts unpaused (inverted false), with hardMode cleared, which the exit,
            // load and retry paths read as "game running".
            GameState.inverted = false;
            GameState.jokerOn = false;
            GameState.hardMode = false;
            GameState.gravityOn = true;
            GameState.screen = 2;
            GameState.spawnPending = false;
            GameState.bonusPending = false;
            GameState.waitTime = GameState.targetDurationSeconds * 1000;
            GameState.xOrigin = GameState.comboCount;
            GameState.tickDelay = GameState.targetIntervalSeconds * 1000;
            GameState.targetElapsedMs = 0L;
            GameState.targetActive = false;
            GameState.streakCount = 0;
            GameState.tutorialOn = false;
            GameState.useSounds = false;
            GameState.xTime = GameState.streakIntervalSeconds * 1000;
            GameState.yCountLimit = GameState.streakChance;
            GameState.zOrder = 0;
            GameState.streakTimerStart = System.currentTimeMillis();
            Arrays.fill(GameState.streakFlags, false);
            GameState.separatorText = " ";
            GameState.checkEnabled = true;
            GameState.dialogText = "";
            GameState.errorText = "";
            GameState.frameCount = 0;
            GameState.gapIndex = 0;
            GameState.hoverIndex = 0;
            GameState.zeroIndex = 0;
            GameState.iconIndex = 0;
            GameState.joinCount = 0;
            GameState.killTime = 0L;
            GameState.nameIndex = 0;
            GameState.matchCount = 0;
            GameState.delayFrames = 0;
            GameState.itemCount = 0;
            GameState.emptyCells = 0;
            GameState.firstRow = 0;
            for (int n = 1; n <= 5; n++) {
                GameState.playerScores[n] = 0;
            }
            GameState.scoreIndex = 1;
            GameState.xStep = 1;
            GameState.yellowFlag = false;
            GameState.textTitle = "";
            Arrays.fill(GameState.wordLengths, 0);
            Arrays.fill(GameState.wordList, null);
            GameState.shortMisses = 0;
            GameState.mediumMisses = 0;
            GameState.entryCount = 0;
            GameState.shortHits = 0;
            GameState.mediumHits = 0;
            GameState.longHits = 0;
            Arrays.fill(GameState.shortMissesByLength, 0);
            Arrays.fill(GameState.mediumMissesByLength, 0);
            Arrays.fill(GameState.longMissesByLength, 0);
            Arrays.fill(GameState.lengthLimits, 0);
            Arrays.fill(GameState.maxLengths, 0);
            Arrays.fill(GameState.nodeLimits, 0);
            GameState.pageIndex = 1;
            // The visited cells listed by the position slots are cleared before the slots are
            // zeroed, so the slot arrays need at least puzzleRows × puzzleCols + 1 entries,
            // because the loop includes that last index.
            for(int n = 0; n <= GameState.puzzleRows*GameState.puzzleCols; n++) {
                GameState.isVisitedGrid[GameState.numberSlots[n]][GameState.orderSlots[n]] = false;
                GameState.numberSlots[n] = 0;
                GameState.orderSlots[n] = 0;
            }
            GameState.mapCount = 0;
            GameState.currentWord = "";
            GameState.kindCount = 0;
            GameState.letterTotal = 0;
            // The board holds twice as many columns as puzzleCols, counted from 1. The visited
            // grid below is cleared over puzzleCols × puzzleRows, also counted from 1.
            for(int n = 1; n <= GameState.puzzleRows; n++) {
                for(int m = 1; m <= GameState.puzzleCols*2; m++) {
                    GameState.board[n][m] = " ";
                }
            }
            for(int m = GameState.puzzleCols; m >= 1; m--) {
                for(int n = 1; n <= GameState.puzzleRows; n++) {
                    GameState.isVisitedGrid[n][m] = false;
                }
            }
            for(int n = 0; n <= (GameState.levelScores.length-1); n++) {
                GameState.levelScores[n] = 0;
            }
            GameState.yAllowed = false;
            // The screen stays on during play. onResume clears this flag again after it restores a
            // backup.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            GameState.redrawFlag = false;
            GameState.soundOn = false;
            GameState.tickFlag = false;
            GameState.wordCount = 0;
            GameState.xCoord = 0;
            GameState.yCount = 0;
            GameState.zoneCount = 0;
            GameState.attempts = 0;
            GameState.bestScore = 0;
            GameState.correctCount = 0;
            GameState.deathCount = 0;
            GameState.guessCount = 1;
            GameState.errorCount = 1;
            GameState.foundCount = 1;
            GameState.musicOn = false;
            GameState.resetFlag = false;
            GameState.endHandled = false;
            AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
            GameState.achievementIds = db.loadIds();
            db.close();
            // When skipLayoutOnce is set, the reset above still happens but the layout is not
            // rebuilt; the flag is cleared, so only the next call skips the layout.
            if (GameState.skipLayoutOnce) {
                GameState.skipLayoutOnce = false;
                return;
            } else {
                if (GameState.inputMode != 6) {
                    setupGameLayout();
                }
            }
        }
    }


    /**
     * Tapping the logo closes the title popup if it is open. Otherwise it loads the player names,
     * switches to the games page and offers the pager help. The inner repeat of the popupState
     * check changes nothing.
     */
    public void ClickLOGO(View v)
    {
        if (popupState == 1)
        {
            if (popupState == 1)
                OcultaIconos(v);
        }
        else
        {
            SoundPlayer.play(6, 1, true);
            LevelManager.loadNames();
            GameState.screen = 1;
            refreshMenuLayout();
            showPagerHelpDialog();
        }
    }

    /**
     * Goes back from the games page to the title screen. It does nothing on any other screen.
     */
    public void Click_ATRAS(View v)
    {
        if (GameState.screen == 1) {
            SoundPlayer.play(1, 1, true);
            GameState.screen = 0;
            refreshMenuLayout();
        }
    }

    /**
     * Asks before deleting the current mode's save, naming the level in the message. The label is
     * left empty for mode 6 or any level outside 1–4. Yes goes to DeleteSaveListener2, and No goes
     * to MainDialogDismissListener2.
     */
    public void Click_menu_Game_Delete(View v)
    {
        String dif = "";
        if((GameState.inputMode == 1) || (GameState.inputMode == 2) || (GameState.inputMode == 3) || (GameState.inputMode == 4) || (GameState.inputMode == 5))
        {
            if(GameState.cellIndex==1) dif = "Muy difícil";
            if(GameState.cellIndex==2) dif = "Difícil";
            if(GameState.cellIndex==3) dif = "Normal";
            if(GameState.cellIndex==4) dif = "Fácil";
        }

        Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.avisoborrarpartida);
        dialog.setCancelable(true);
        Button b = (Button) dialog.findViewById(R.id.BNO);
        b.setOnClickListener(new MainDialogDismissListener2(this,dialog));
        b = (Button) dialog.findViewById(R.id.BSI);
        b.setOnClickListener(new DeleteSaveListener2(this,dialog));
        SoundPlayer.play(1, 1, true);
        dialog.show();
        TextView a = (TextView) dialog.findViewById(R.id.T6);
        a.setTypeface(GameState.fontFace, Typeface.BOLD);
        a = (TextView) dialog.findViewById(R.id.Ver4);
        dialogMessage = "La partida guardada ("+dif+") será borrada.\n";
        dialogMessage = dialogMessage+"¿Deseas continuar?";
        a.setText(dialogMessage);
        a.setTypeface(GameState.fontFace);
        b = (Button) dialog.findViewById(R.id.BNO);
        b.setTypeface(GameState.fontFace);
        b = (Button) dialog.findViewById(R.id.BSI);
        b.setTypeface(GameState.fontFace);
    }

    /**
     * Handles the in-game exit icon for modes 1–5 on screen 2. While a game runs (hardMode clear),
     * it opens a dialog: plain "abandon?" when nothing is unsaved, or "exit / save / cancel" when
     * progress differs from the save. When the game is over (hardMode set), it records the game's
     * totals and relaunches this activity on the menu.
     */
    public void Click_menu_Game_Exit(View v)
    {
        boolean sv = false;
        if ((GameState.inputMode == 1) || (GameState.inputMode == 2) || (GameState.inputMode == 3) || (GameState.inputMode == 4) || (GameState.inputMode == 5))
        {
            if((!GameState.hardMode)&&(GameState.screen ==2))
            {
                // sv is true only when a save exists for this game (redrawFlag), tickFlag is
                // clear, and the saved value differs from the current killTime. A stored value of
                // 999999 also counts as nothing to save.
                if(GameState.redrawFlag && !(GameState.tickFlag))
                {
                    String backupUrl = LevelManager.buildSaveFileName();
                    long b = LevelManager.loadSavedValue(backupUrl);
                    if (GameState.killTime == b || b == 999999) sv = false;
                    else sv = true;
                }
                else sv = false;
                if(!sv)
                {
                    Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                    dialog.setContentView(R.layout.avisoabandonar);
                    dialog.setCancelable(true);
                    Button b = (Button) dialog.findViewById(R.id.BNO);
                    b.setOnClickListener(new MainCloseListener(this,dialog));
                    b = (Button) dialog.findViewById(R.id.BSI);
                    b.setOnClickListener(new MainResetProgressListener(this,dialog));
                    SoundPlayer.play(1, 1, true);
                    dialog.show();
                    TextView a = (TextView) dialog.findViewById(R.id.T6);
                    a.setTypeface(GameState.fontFace, Typeface.BOLD);
                    TextView a2 = (TextView) dialog.findViewById(R.id.Ver4);
                    a2.setTypeface(GameState.fontFace);
                    b = (Button) dialog.findViewById(R.id.BNO);
                    b.setTypeface(GameState.fontFace);
                    b = (Button) dialog.findViewById(R.id.BSI);
                    b.setTypeface(GameState.fontFace);
                }
                if(sv)
                {
                    Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                    dialog.setContentView(R.layout.avisoabandonarygrabar);
                    dialog.setCancelable(true);
                    Button BCANCELAR = (Button) dialog.findViewById(R.id.BCANCELAR);
                    BCANCELAR.setOnClickListener(new MainCancelClickListener(this,dialog));
                    Button BSI = (Button) dialog.findViewById(R.id.BSALIR);
                    BSI.setOnClickListener(new MainRestartListener(this,dialog));
                    Button BGRABAR = (Button) dialog.findViewById(R.id.BGRABAR);
                    BGRABAR.setOnClickListener(new MainResetDataListener(this,dialog));
                    SoundPlayer.play(1, 1, true);
                    dialog.show();
                    TextView a = (TextView) dialog.findViewById(R.id.TITULO);
                    a.setTypeface(GameState.fontFace, Typeface.BOLD);
                    TextView a2 = (TextView) dialog.findViewById(R.id.T6);
                    a2.setTypeface(GameState.fontFace);
                    TextView a3 = (TextView) dialog.findViewById(R.id.Ver4);
                    a3.setTypeface(GameState.fontFace);
                    BGRABAR = (Button) dialog.findViewById(R.id.BGRABAR);
                    BGRABAR.setTypeface(GameState.fontFace);
                    BSI = (Button) dialog.findViewById(R.id.BSALIR);
                    BSI.setTypeface(GameState.fontFace);
                    BCANCELAR = (Button) dialog.findViewById(R.id.BCANCELAR);
                    BCANCELAR.setTypeface(GameState.fontFace);
                }
            }
            // After the branch above, this branch leaves the game for good: the screen becomes 1
            // before the relaunch. A set tickFlag skips the statistics but still stops the loop
            // and leaves.
            if((GameState.hardMode)&&(GameState.screen ==2))
            {
                SoundPlayer.play(1, 1, true);
                GameState.screen = 1;
                if(!GameState.tickFlag)
                {
                    LevelManager.loadStats();
                    // Every recording site follows the same steps: loadStats, then
                    // totalElapsedTime, then the current mode's counters, then
                    // saveStatsToPreferences, all inside one block.
                    totalElapsedTime += GameState.killTime;
                    if (GameState.inputMode == 1) {
                        mode1Plays++;
                        mode1Points+= Math.round(GameState.rotationAngle);
                        mode1Time += GameState.killTime;
                        mode1FieldV += GameState.gapIndex;
                        mode1FieldW += GameState.joinCount;
                        mode1FieldX += GameState.hoverIndex;
                        mode1FieldY += GameState.iconIndex;
                        mode1FieldZ += GameState.nameIndex;
                        mode1FieldA += GameState.matchCount;
                        if(GameState.cellIndex==1) mode1WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode1WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode1WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode1WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 2) {
                        mode2Plays++;
                        mode2Points+= Math.round(GameState.rotationAngle);
                        mode2Time += GameState.killTime;
                        mode2FieldJ += GameState.gapIndex;
                        mode2FieldK += GameState.joinCount;
                        mode2FieldL += GameState.iconIndex;
                        if(GameState.cellIndex==1) mode2WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode2WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode2WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode2WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 3) {
                        mode3Plays++;
                        mode3Points+= Math.round(GameState.rotationAngle);
                        mode3Time += GameState.killTime;
                        mode3FieldU += GameState.gapIndex;
                        mode3FieldV += GameState.joinCount;
                        mode3FieldW += GameState.iconIndex;
                        mode3FieldX += GameState.zOrder;
                        mode3FieldY += GameState.zeroIndex;
                        if(GameState.cellIndex==1) mode3WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode3WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode3WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode3WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 4) {
                        mode4Plays++;
                        // Mode 4 adds the open board's points (jitterAmount) and words (keyIndex)
                        // before they are stored.
                        mode4Points+= Math.round(GameState.rotationAngle + GameState.jitterAmount);
                        mode4Time += GameState.killTime;
                        mode4FieldH += GameState.gapIndex + GameState.keyIndex;
                        mode4FieldI += GameState.delayFrames;
                        mode4FieldJ += GameState.emptyCells;
                        mode4FieldP += GameState.firstRow;
                        mode4FieldK += GameState.zeroIndex;
                        if(GameState.cellIndex==1) mode4WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode4WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode4WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode4WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 5) {
                        mode5Plays++;
                        mode5Points+= Math.round(GameState.rotationAngle);
                        mode5Time += GameState.killTime;
                        mode5FieldU += GameState.shortHits + GameState.mediumHits + GameState.longHits;
                        mode5FieldV += GameState.shortMisses + GameState.mediumMisses + GameState.entryCount;
                        for (int n = 2; n <= 7; n++) {
                            // Each word length from 2 to 7 adds three GameState per-length values
                            // into W and three into X. For example, lengths of 1, 2 and 0 at index
                            // 4 add 3 to mode5LongArrayW[4].
                            mode5LongArrayW[n] += GameState.lengthLimits[n] + GameState.maxLengths[n] + GameState.nodeLimits[n];
                            mode5LongArrayX[n] += GameState.shortMissesByLength[n] + GameState.mediumMissesByLength[n] + GameState.longMissesByLength[n];
                        }
                        if(GameState.cellIndex==1) mode5WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode5WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode5WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode5WinsLevel4 ++;
                        if (GameState.textTitle.length() == 7) mode5WordsOfLength7 ++;
                    }
                    LevelManager.saveStatsToPreferences();
                }
                // The game loop is stopped before startMainActivity and finish, so the view's
                // thread no longer runs once the activity is replaced.
                stopCurrentGameSound();
                startMainActivity(appContext);
                finish();
            }
        }
    }

    /**
     * Loads the current mode's save. While a game runs (hardMode clear), it only asks first, and
     * the Yes button goes to LoadGameListener. When the game is over, it loads at once, records
     * the ended game's totals, and resumes from the loaded state.
     */
    public void Click_menu_Game_Load(View v)
    {
        Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.avisoalcargar);
        dialog.setCancelable(true);
        Button b = (Button) dialog.findViewById(R.id.BNO);
        b.setOnClickListener(new MainDialogCloseListener(this,dialog));
        b = (Button) dialog.findViewById(R.id.BSI);
        b.setOnClickListener(new LoadGameListener(this,dialog));
        boolean startDialog = GameState.hardMode;
        SoundPlayer.play(1, 1, true);
        if(!startDialog)
        {
            dialog.show();
            TextView a = (TextView) dialog.findViewById(R.id.TITULO);
            a.setTypeface(GameState.fontFace, Typeface.BOLD);
            TextView a2 = (TextView) dialog.findViewById(R.id.T6);
            a2.setTypeface(GameState.fontFace);
            TextView a3 = (TextView) dialog.findViewById(R.id.Ver4);
            a3.setTypeface(GameState.fontFace);
            b = (Button) dialog.findViewById(R.id.BNO);
            b.setTypeface(GameState.fontFace);
            b = (Button) dialog.findViewById(R.id.BSI);
            b.setTypeface(GameState.fontFace);
            // The warning replaces the dialog text only when the save differs from the current
            // progress, using the same killTime and 999999 rule as the exit check.
            if(GameState.redrawFlag && !(GameState.tickFlag))
            {
                String backupUrl = LevelManager.buildSaveFileName();
                long b2 = LevelManager.loadSavedValue(backupUrl);
                if(GameState.killTime == b2 || b2 == 999999)
                {
                }
                else
                {
                    a2 = (TextView) dialog.findViewById(R.id.T6);
                    a2.setText("No puedes volver a cargar la misma partida para volver a un estado anterior. Si lo haces ya no será válida para marcar récord.");
                }
            }
        }
        else
        {
            String load = LevelManager.loadGame(LevelManager.buildSaveFileName());
            // On failure the reason is shown, hardMode goes back to set, and kickTime becomes 0.
            // The "Partida cargada" branch below then doesn't run, so the game stays in its ended
            // state.
            if(!load.equals("OK")) {showToast("Ha habido un error al cargar el archivo\n" + "Causa: " + load); GameState.hardMode = true; GameState.yAllowed = true; GameState.rotationAngle = 0; GameState.kickTime = 0L;}
            // Statistics are recorded after loadGame has run, so the counters add whatever values
            // are in GameState at that point.
            if(!GameState.tickFlag)
            {
                LevelManager.loadStats();
                totalElapsedTime += GameState.killTime;
                if (GameState.inputMode == 1) {
                    mode1Plays++;
                    mode1Points+= Math.round(GameState.rotationAngle);
                    mode1Time += GameState.killTime;
                    mode1FieldV += GameState.gapIndex;
                    mode1FieldW += GameState.joinCount;
                    mode1FieldX += GameState.hoverIndex;
                    mode1FieldY += GameState.iconIndex;
                    mode1FieldZ += GameState.nameIndex;
                    mode1FieldA += GameState.matchCount;
                    if(GameState.cellIndex==1) mode1WinsLevel1 ++;
                    if(GameState.cellIndex==2) mode1WinsLevel2 ++;
                    if(GameState.cellIndex==3) mode1WinsLevel3 ++;
                    if(GameState.cellIndex==4) mode1WinsLevel4 ++;
                }
                if (GameState.inputMode == 2) {
                    mode2Plays++;
                    mode2Points+= Math.round(GameState.rotationAngle);
                    mode2Time += GameState.killTime;
                    mode2FieldJ += GameState.gapIndex;
                    mode2FieldK += GameState.joinCount;
                    mode2FieldL += GameState.iconIndex;
                    if(GameState.cellIndex==1) mode2WinsLevel1 ++;
                    if(GameState.cellIndex==2) mode2WinsLevel2 ++;
                    if(GameState.cellIndex==3) mode2WinsLevel3 ++;
                    if(GameState.cellIndex==4) mode2WinsLevel4 ++;
                }
                if (GameState.inputMode == 3) {
                    mode3Plays++;
                    mode3Points+= Math.round(GameState.rotationAngle);
                    mode3Time += GameState.killTime;
                    mode3FieldU += GameState.gapIndex;
                    mode3FieldV += GameState.joinCount;
                    mode3FieldW += GameState.iconIndex;
                    mode3FieldX += GameState.zOrder;
                    mode3FieldY += GameState.zeroIndex;
                    if(GameState.cellIndex==1) mode3WinsLevel1 ++;
                    if(GameState.cellIndex==2) mode3WinsLevel2 ++;
                    if(GameState.cellIndex==3) mode3WinsLevel3 ++;
                    if(GameState.cellIndex==4) mode3WinsLevel4 ++;
                }
                if (GameState.inputMode == 4) {
                    mode4Plays++;
                    mode4Points+= Math.round(GameState.rotationAngle + GameState.jitterAmount);
                    mode4Time += GameState.killTime;
                    mode4FieldH += GameState.gapIndex + GameState.keyIndex;
                    mode4FieldI += GameState.delayFrames;
                    mode4FieldJ += GameState.emptyCells;
                    mode4FieldP += GameState.firstRow;
                    mode4FieldK += GameState.zeroIndex;
                    if(GameState.cellIndex==1) mode4WinsLevel1 ++;
                    if(GameState.cellIndex==2) mode4WinsLevel2 ++;
                    if(GameState.cellIndex==3) mode4WinsLevel3 ++;
                    if(GameState.cellIndex==4) mode4WinsLevel4 ++;
                }
                if (GameState.inputMode == 5) {
                    mode5Plays++;
                    mode5Points+= Math.round(GameState.rotationAngle);
                    mode5Time += GameState.killTime;
                    mode5FieldU += GameState.shortHits + GameState.mediumHits + GameState.longHits;
                    mode5FieldV += GameState.shortMisses + GameState.mediumMisses + GameState.entryCount;
                    for (int n = 2; n <= 7; n++) {
                        mode5LongArrayW[n] += GameState.lengthLimits[n] + GameState.maxLengths[n] + GameState.nodeLimits[n];
                        mode5LongArrayX[n] += GameState.shortMissesByLength[n] + GameState.mediumMissesByLength[n] + GameState.longMissesByLength[n];
                    }
                    if(GameState.cellIndex==1) mode5WinsLevel1 ++;
                    if(GameState.cellIndex==2) mode5WinsLevel2 ++;
                    if(GameState.cellIndex==3) mode5WinsLevel3 ++;
                    if(GameState.cellIndex==4) mode5WinsLevel4 ++;
                    if (GameState.textTitle.length() == 7) mode5WordsOfLength7 ++;
                }
                LevelManager.saveStatsToPreferences();
            }
            GameState.yAllowed = false;
            GameState.loadPending = false;
            GameState.redrawFlag = true;
            // A positive kickTime after loading means the game has time left. In that case
            // hardMode is cleared so that the running-game paths apply again.
            if (GameState.kickTime > 0) {
                showToast("Partida cargada");
                GameState.hardMode = false;
            }
            AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
            GameState.achievementIds = db.loadIds();
            db.close();
        }
        dialogMessage = "";
    }

    /**
     * Handles the retry icon for modes 1–5 on screen 2. While a game runs, it shows a confirmation
     * whose Yes goes to StartNewGameClickListener. When the game is over, it counts a retry,
     * records the totals unless tickFlag is set, resets GameState much as startGame does, and
     * rebuilds the layout without showing the dialog.
     */
    public void Click_menu_Game_Retry(View v)
    {
        if ((GameState.inputMode == 1) || (GameState.inputMode == 2) || (GameState.inputMode == 3) || (GameState.inputMode == 4) || (GameState.inputMode == 5))
        {
            Dialog dialog = null;

            dialog = new Dialog(Main.this, R.style.FullHeightDialog);
            dialog.setContentView(R.layout.avisovolverajugar);
            dialog.setCancelable(true);

            Button b = (Button) dialog.findViewById(R.id.BNO);
            b.setOnClickListener(new MainDismissListener(this,dialog));
            b = (Button) dialog.findViewById(R.id.BSI);
            b.setOnClickListener(new StartNewGameClickListener(this,dialog));
            SoundPlayer.play(1, 1, true);
            if((!GameState.hardMode)&&(GameState.screen ==2))
            {
                dialog.show();
                TextView a = (TextView) dialog.findViewById(R.id.TITULO);
                a.setTypeface(GameState.fontFace, Typeface.BOLD);
                TextView a2 = (TextView) dialog.findViewById(R.id.T6);
                a2.setTypeface(GameState.fontFace);
                b = (Button) dialog.findViewById(R.id.BNO);
                b.setTypeface(GameState.fontFace);
                b = (Button) dialog.findViewById(R.id.BSI);
                b.setTypeface(GameState.fontFace);
            }
            if((GameState.hardMode)&&(GameState.screen ==2))
            {
                LevelManager.loadStats();
                if (GameState.inputMode == 1) mode1Retries++;
                if (GameState.inputMode == 2) mode2Retries++;
                if (GameState.inputMode == 3) mode3Retries++;
                if (GameState.inputMode == 4) mode4Retries++;
                if (GameState.inputMode == 5) mode5Retries++;
                if(!GameState.tickFlag)
                {
                    totalElapsedTime += GameState.killTime;
                    if (GameState.inputMode == 1) {
                        mode1Plays++;
                        mode1Points+= Math.round(GameState.rotationAngle);
                        mode1Time += GameState.killTime;
                        mode1FieldV += GameState.gapIndex;
                        mode1FieldW += GameState.joinCount;
                        mode1FieldX += GameState.hoverIndex;
                        mode1FieldY += GameState.iconIndex;
                        mode1FieldZ += GameState.nameIndex;
                        mode1FieldA += GameState.matchCount;
                        if(GameState.cellIndex==1) mode1WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode1WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode1WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode1WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 2) {
                        mode2Plays++;
                        mode2Points+= Math.round(GameState.rotationAngle);
                        mode2Time += GameState.killTime;
                        mode2FieldJ += GameState.gapIndex;
                        mode2FieldK += GameState.joinCount;
                        mode2FieldL += GameState.iconIndex;
                        if(GameState.cellIndex==1) mode2WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode2WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode2WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode2WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 3) {
                        mode3Plays++;
                        mode3Points+= Math.round(GameState.rotationAngle);
                        mode3Time += GameState.killTime;
                        mode3FieldU += GameState.gapIndex;
                        mode3FieldV += GameState.joinCount;
                        mode3FieldW += GameState.iconIndex;
                        mode3FieldX += GameState.zOrder;
                        mode3FieldY += GameState.zeroIndex;
                        if(GameState.cellIndex==1) mode3WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode3WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode3WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode3WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 4) {
                        mode4Plays++;
                        mode4Points+= Math.round(GameState.rotationAngle + GameState.jitterAmount);
                        mode4Time += GameState.killTime;
                        mode4FieldH += GameState.gapIndex + GameState.keyIndex;
                        mode4FieldI += GameState.delayFrames;
                        mode4FieldJ += GameState.emptyCells;
                        mode4FieldP += GameState.firstRow;
                        mode4FieldK += GameState.zeroIndex;
                        if(GameState.cellIndex==1) mode4WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode4WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode4WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode4WinsLevel4 ++;
                    }
                    if (GameState.inputMode == 5) {
                        mode5Plays++;
                        mode5Points+= Math.round(GameState.rotationAngle);
                        mode5Time += GameState.killTime;
                        mode5FieldU += GameState.shortHits + GameState.mediumHits + GameState.longHits;
                        mode5FieldV += GameState.shortMisses + GameState.mediumMisses + GameState.entryCount;
                        for (int n = 2; n <= 7; n++) {
                            mode5LongArrayW[n] += GameState.lengthLimits[n] + GameState.maxLengths[n] + GameState.nodeLimits[n];
                            mode5LongArrayX[n] += GameState.shortMissesByLength[n] + GameState.mediumMissesByLength[n] + GameState.longMissesByLength[n];
                        }
                        if(GameState.cellIndex==1) mode5WinsLevel1 ++;
                        if(GameState.cellIndex==2) mode5WinsLevel2 ++;
                        if(GameState.cellIndex==3) mode5WinsLevel3 ++;
                        if(GameState.cellIndex==4) mode5WinsLevel4 ++;
                        if (GameState.textTitle.length() == 7) mode5WordsOfLength7 ++;
                    }
                }
                LevelManager.saveStatsToPreferences();
                // The per-level settings stay in GameState from the last startGame, so the retry
                // reuses them and only turns them back into live millisecond timers. For example,
                // spawnDelaySeconds 12 gives voidTime 12000.
                GameState.kickTime = GameState.maxTime * 1000;
                GameState.voidTime = GameState.spawnDelaySeconds * 1000;
                GameState.weightIndex = GameState.spawnRate;
                GameState.timeout = GameState.speedUpSeconds * 1000;
                GameState.xBaseTime = GameState.bonusDelaySeconds * 1000;
                GameState.yLimit = GameState.bonusRate;
                GameState.nearestTime = GameState.hintDelaySeconds * 1000;
                GameState.waitTime = GameState.targetDurationSeconds * 1000;
                GameState.xOrigin = GameState.comboCount;
                GameState.tickDelay = GameState.targetIntervalSeconds * 1000;
                GameState.finalTime = GameState.penaltySeconds * 1000;
                GameState.spanTime = System.currentTimeMillis();
                GameState.mistakeTime = System.currentTimeMillis();
                GameState.targetTimerStart = System.currentTimeMillis();
                GameState.startTime = System.currentTimeMillis();
                // The old game's loop may still run until its surface goes; a fresh endTime keeps
                // its countdown from taking the time since that game ended off the new clock.
                GameState.endTime = System.currentTimeMillis();
                GameState.waitTime = GameState.targetDurationSeconds * 1000;
                GameState.xOrigin = GameState.comboCount;
                GameState.tickDelay = GameState.targetIntervalSeconds * 1000;
                GameState.streakCount = 0;
                GameState.tutorialOn = false;
                GameState.useSounds = false;
                GameState.xTime = GameState.streakIntervalSeconds * 1000;
                GameState.yCountLimit = GameState.streakChance;
                GameState.zOrder = 0;
                GameState.inverted = false;
                GameState.jokerOn = false;
                GameState.hardMode = false;
                GameState.gravityOn = true;
                GameState.dialogText = "";
                GameState.errorText = "";
                GameState.frameCount = 0;
                GameState.gapIndex = 0;
                GameState.hoverIndex = 0;
                GameState.zeroIndex = 0;
                GameState.iconIndex = 0;
                GameState.joinCount = 0;
                GameState.killTime = 0L;
                GameState.nameIndex = 0;
                GameState.matchCount = 0;
                GameState.delayFrames = 0;
                GameState.itemCount = 0;
                GameState.emptyCells = 0;
                GameState.firstRow = 0;
                for (int n = 1; n <= 5; n++) {
                    GameState.playerScores[n] = 0;
                }
                GameState.scoreIndex = 1;
                GameState.xStep = 1;
                GameState.yellowFlag = false;
                GameState.textTitle = "";
                Arrays.fill(GameState.wordLengths, 0);
                Arrays.fill(GameState.wordList, null);
                GameState.shortMisses = 0;
                GameState.mediumMisses = 0;
                GameState.entryCount = 0;
                GameState.shortHits = 0;
                GameState.mediumHits = 0;
                GameState.longHits = 0;
                Arrays.fill(GameState.shortMissesByLength, 0);
                Arrays.fill(GameState.mediumMissesByLength, 0);
                Arrays.fill(GameState.longMissesByLength, 0);
                Arrays.fill(GameState.lengthLimits, 0);
                Arrays.fill(GameState.maxLengths, 0);
                Arrays.fill(GameState.nodeLimits, 0);
                GameState.pageIndex = 1;
                for(int n = 0; n <= GameState.puzzleRows*GameState.puzzleCols; n++) {
                    GameState.isVisitedGrid[GameState.numberSlots[n]][GameState.orderSlots[n]] = false;
                    GameState.numberSlots[n] = 0;
                    GameState.orderSlots[n] = 0;
                }
                GameState.mapCount = 0;
                GameState.currentWord = "";
                GameState.kindCount = 0;
                GameState.letterTotal = 0;
                for(int n = 0; n <= (GameState.levelScores.length-1); n++) {
                    GameState.levelScores[n] = 0;
                }
                GameState.yAllowed = false;
                GameState.endHandled = false;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
                GameState.achievementIds = db.loadIds();
                db.close();
                GameState.spawnPending = false;
                GameState.targetActive = false;
                GameState.bonusPending = false;
                // Unlike startGame, which zeroes these, the retry path stores the current time in
                // wonTime, versionTime and targetElapsedMs, and restarts streakTimerStart.
                GameState.wonTime = System.currentTimeMillis();
                GameState.versionTime = System.currentTimeMillis();
                GameState.targetElapsedMs = System.currentTimeMillis();
                GameState.streakTimerStart = System.currentTimeMillis();
                Arrays.fill(GameState.streakFlags, false);
                GameState.separatorText = " ";
                GameState.checkEnabled = true;
                GameState.redrawFlag = false;
                GameState.soundOn = false;
                GameState.tickFlag = false;
                GameState.wordCount = 0;
                GameState.xCoord = 0;
                GameState.yCount = 0;
                GameState.zoneCount = 0;
                GameState.attempts = 0;
                GameState.bestScore = 0;
                GameState.correctCount = 0;
                GameState.deathCount = 0;
                GameState.guessCount = 1;
                GameState.errorCount = 1;
                GameState.foundCount = 1;
                GameState.musicOn = false;
                GameState.resetFlag = false;
                updateTotalTime();
                dialog.dismiss();
                // The layout is rebuilt last, after all state is reset, so the new view starts
                // from clean values. The dialog that is dismissed here was never shown on this
                // path.
                setupGameLayout();
            }
        }
    }

    public void Click_menu_Game_Save(View v)
    {
        saveGame();
    }

    /**
     * Saves the names, releases the sound player and commits the preferences before finish() and
     * System.exit(0). Exiting ends the process, so anything written after these calls would be
     * lost.
     */
    public void Click_menu_SALIR(View v)
    {
        SoundPlayer.play(1, 1, true);
        LevelManager.saveNames();
        SoundPlayer.release();
        savePreferences();
        finish();
        System.exit(0);
    }

    /**
     * Marks screen 8, opens the global statistics activity, loads the stored totals so the statics
     * are current, and closes the title popup.
     */
    public void Click_menu_STATS(View v)
    {
        GameState.screen = 8;
        startActivityForResult(new Intent(this, StatsGlobales.class), 0);
        SoundPlayer.play(1, 1, true);
        LevelManager.loadStats();
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button);
        showButton.setVisibility(View.VISIBLE);
        popupState = 0;
    }

    /**
     * Marks screen 9, opens the help activity, and closes the title popup, resetting popupState to
     * 0.
     */
    public void Click_menu_ayuda(View v)
    {
        GameState.screen = 9;
        startActivityForResult(new Intent(this, ayuda.class), 0);
        SoundPlayer.play(1, 1, true);

        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button);
        showButton.setVisibility(View.VISIBLE);
        popupState = 0;
    }

    /**
     * Opens an email composer addressed to the feedback inbox, with the app version in the subject
     * and buildDebugInfo in the body. The ACTION_SENDTO "mailto:" selector limits the choice to
     * email apps. The composer is started only when some app can handle it, and the title popup
     * closes either way.
     */
    public void Click_menu_contacto(View v)
    {
        SoundPlayer.play(1, 1, true);
        String version = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = packageInfo.versionName;
        String emailTo = "feedback@mail.example";
        String subj = "Palabras - v"+version;
        String msgBody = "Errores, sugerencias...\n\n"+ buildDebugInfo()+"\n\n";
        Intent intent2 = new Intent(Intent.ACTION_SENDTO);
        intent2.setData(Uri.parse("mailto:"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, subj);
        intent.putExtra(Intent.EXTRA_TEXT, msgBody);
        intent.setSelector( intent2 );
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button);
        showButton.setVisibility(View.VISIBLE);
        popupState = 0;
    }

    /**
     * Opens the app store search for the publisher's apps through a market: URI.
     */
    public void Click_menu_googleplay(View v)
    {
        SoundPlayer.play(1, 1, true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
        startActivity(intent);
    }

    /**
     * Flips GameState.sonidos and swaps the icon. The click sound plays only when sound is turned
     * back on, after the flag is set.
     */
    public void Click_menu_sonidos(View v)
    {
        ImageButton menu_sound = (ImageButton) findViewById(R.id.item_sonidos);
        if (GameState.sonidos)
        {
            GameState.sonidos = false;
            menu_sound.setImageResource(R.drawable.ic_menu_sound_on);
        }
        else
        {
            GameState.sonidos = true;
            menu_sound.setImageResource(R.drawable.ic_menu_sound_off);
            SoundPlayer.play(1, 1, true);
        }
    }

    /**
     * Opens the title-screen popup with a 250 ms slide downward from 100 px above and hides its
     * open button. Before that it brings the sound icon up to date with the current switch.
     */
    public void Click_muestra_iconos(View v)
    {
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button);
        SoundPlayer.play(1, 1, true);

        ImageButton menu_sound = (ImageButton) findViewById(R.id.item_sonidos);
        if (GameState.sonidos)
        {
            if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_off);
        }
        else
        {
            if (menu_sound != null) menu_sound.setImageResource(R.drawable.ic_menu_sound_on);
        }
        popupState = 1;
        popup.setVisibility(View.VISIBLE);
        showButton.setVisibility(View.GONE);
        Animation animation = new TranslateAnimation(0, 0, -100, 0);
        animation.setDuration(250);
        animation.setFillAfter(false);
        popup.startAnimation(animation);
    }

    /**
     * Opens the in-game popup and hides icons that don't apply: open and delete when no valid save
     * exists, save as well when the game is over, and all three in mode 5. Nothing here makes them
     * visible again; saveGame and setupGameLayout do that.
     */
    public void Click_muestra_iconos_game(View v) {
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window_game);
        ImageButton showButton = (ImageButton) findViewById(R.id.show_popup_button_game);
        SoundPlayer.play(1, 1, true);
        popupGameState = 1;

        if(!GameState.hardMode)
        {
            if (!LevelManager.isSaveFileValid(LevelManager.buildSaveFileName()))
            {
                ImageView item_menu3 = (ImageView) findViewById(R.id.item_open);
                ImageView item_menu4 = (ImageView) findViewById(R.id.item_delete);
                item_menu3.setVisibility(View.GONE);
                item_menu4.setVisibility(View.GONE);
            }
        }
        if(GameState.hardMode)
        {
            if (!LevelManager.isSaveFileValid(LevelManager.buildSaveFileName()))
            {
                ImageView item_menu3 = (ImageView) findViewById(R.id.item_open);
                ImageView item_menu4 = (ImageView) findViewById(R.id.item_delete);
                item_menu3.setVisibility(View.GONE);
                item_menu4.setVisibility(View.GONE);
            }
            ImageView item_menu6 = (ImageView) findViewById(R.id.item_save);
            item_menu6.setVisibility(View.GONE);
        }
        if(GameState.inputMode==5)
        {
            ImageView item_menu3 = (ImageView) findViewById(R.id.item_open);
            ImageView item_menu4 = (ImageView) findViewById(R.id.item_delete);
            ImageView item_menu6 = (ImageView) findViewById(R.id.item_save);
            item_menu3.setVisibility(View.GONE);
            item_menu4.setVisibility(View.GONE);
            item_menu6.setVisibility(View.GONE);
        }
        popup.setVisibility(View.VISIBLE);
        showButton.setVisibility(View.GONE);

        Animation animation = new TranslateAnimation(0, 0, -100, 0);
        animation.setDuration(250);
        animation.setFillAfter(false);
        popup.startAnimation(animation);
    }

    /**
     * Level 1 button. Once a player name exists, the current pager page plus one becomes
     * GameState.inputMode; for example, page 2 gives mode 3. For modes 1–6 the level becomes 1,
     * and any other page leaves cellIndex unchanged. Control then goes to showResumeDialog, which
     * either offers the save or starts the game.
     */
    public void Dif1(View v) {
        SoundPlayer.play(2, 1, true);
        if(!checkPlayerName()) return;
        ViewPager vp = (ViewPager) findViewById(R.id.myPager);
        int v2 = vp.getCurrentItem();
        GameState.inputMode = v2+1;
        if (GameState.inputMode == 1) GameState.cellIndex = 1;
        if (GameState.inputMode == 2) GameState.cellIndex = 1;
        if (GameState.inputMode == 3) GameState.cellIndex = 1;
        if (GameState.inputMode == 4) GameState.cellIndex = 1;
        if (GameState.inputMode == 5) GameState.cellIndex = 1;
        if (GameState.inputMode == 6) GameState.cellIndex = 1;

        showResumeDialog(v);
    }

    /**
     * Same as Dif1, but with level 2.
     */
    public void Dif2(View v) {
        SoundPlayer.play(2, 1, true);
        if(!checkPlayerName()) return;
        ViewPager vp = (ViewPager) findViewById(R.id.myPager);
        int v2 = vp.getCurrentItem();
        GameState.inputMode = v2+1;
        if (GameState.inputMode == 1) GameState.cellIndex = 2;
        if (GameState.inputMode == 2) GameState.cellIndex = 2;
        if (GameState.inputMode == 3) GameState.cellIndex = 2;
        if (GameState.inputMode == 4) GameState.cellIndex = 2;
        if (GameState.inputMode == 5) GameState.cellIndex = 2;
        if (GameState.inputMode == 6) GameState.cellIndex = 2;

        showResumeDialog(v);
    }

    /**
     * Same as Dif1, but with level 3.
     */
    public void Dif3(View v) {
        SoundPlayer.play(2, 1, true);
        if(!checkPlayerName()) return;
        ViewPager vp = (ViewPager) findViewById(R.id.myPager);
        int v2 = vp.getCurrentItem();
        GameState.inputMode = v2+1;
        if (GameState.inputMode == 1) GameState.cellIndex = 3;
        if (GameState.inputMode == 2) GameState.cellIndex = 3;
        if (GameState.inputMode == 3) GameState.cellIndex = 3;
        if (GameState.inputMode == 4) GameState.cellIndex = 3;
        if (GameState.inputMode == 5) GameState.cellIndex = 3;
        if (GameState.inputMode == 6) GameState.cellIndex = 3;

        showResumeDialog(v);
    }

    /**
     * Same as Dif1, but with level 4, the level Click_menu_Game_Delete labels "Fácil".
     */
    public void Dif4(View v) {
        SoundPlayer.play(2, 1, true);
        if(!checkPlayerName()) return;
        ViewPager vp = (ViewPager) findViewById(R.id.myPager);
        int v2 = vp.getCurrentItem();
        GameState.inputMode = v2+1;
        if (GameState.inputMode == 1) GameState.cellIndex = 4;
        if (GameState.inputMode == 2) GameState.cellIndex = 4;
        if (GameState.inputMode == 3) GameState.cellIndex = 4;
        if (GameState.inputMode == 4) GameState.cellIndex = 4;
        if (GameState.inputMode == 5) GameState.cellIndex = 4;
        if (GameState.inputMode == 6) GameState.cellIndex = 4;

        showResumeDialog(v);
    }

    /**
     * Marks screen 3 and opens the name-entry activity with the names freshly loaded.
     */
    public void EditarNombres(View v)
    {
        SoundPlayer.play(2, 1, true);
        LevelManager.loadNames();
        GameState.screen = 3;

        startActivityForResult(new Intent(this, teclado.class), 0);
    }

    /**
     * Closes the title popup with a 250 ms slide upward. The sound plays only when the popup was
     * marked open. The open button is shown again and popupState goes back to 0.
     */
    public void OcultaIconos(View v)
    {
        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        if(popupState == 1) SoundPlayer.play(1, 1, true);
        Animation animation = new TranslateAnimation(0, 0, 0, -100);
        animation.setDuration(250);
        animation.setFillAfter(false);
        popup.startAnimation(animation);
        popup.setVisibility(View.GONE);
        ImageButton showButton2 = (ImageButton) findViewById(R.id.show_popup_button);
        showButton2.setVisibility(View.VISIBLE);
        popupState = 0;
    }

    /**
     * Opens the achievements activity once a player name exists. While the name is still "...", it
     * shows the missing-name dialog instead.
     */
    public void VerLogros(View v) {
        SoundPlayer.play(2, 1, true);
        if(GameState.pendingText.equals("..."))
        {
            Dialog dialog = null;
            dialog = new Dialog(Main.this,R.style.FullHeightDialog);
            dialog.setContentView(R.layout.avisofaltanombre);
            dialog.setCancelable(true);
            Button b3 = (Button) dialog.findViewById(R.id.BOK);
            b3.setOnClickListener(new MainDialogDismissListener(this,dialog));
            dialog.show();
            TextView tv = (TextView) dialog.findViewById(R.id.TITULO);
            tv.setTypeface(GameState.fontFace, Typeface.BOLD);
            TextView tv2 = (TextView) dialog.findViewById(R.id.T6);
            tv2.setTypeface(GameState.fontFace);
            Button b2 = (Button) dialog.findViewById(R.id.BOK);
            b2.setTypeface(GameState.fontFace);
            return;
        }

        startActivityForResult(new Intent(this, logros.class), 0);
    }

    /**
     * Returns to the games page from a screen whose layout contains a back button, and refreshes
     * it.
     */
    public void Volver(View v)
    {
        GameState.screen = 1;
        SoundPlayer.play(2, 1, true);
        refreshMenuLayout();
    }


    /**
     * Back handling by screen. Screen 0 saves the data and exits the process. Screens 8 and 9
     * finish the activity. Screen 1 returns to the title. Screen 2 acts only after 500 ms of play
     * in modes 1–5: a running game is paused and the player is asked whether to abandon it, and an
     * ended game records its totals, deletes "backupload.txt" and relaunches the menu.
     */
    @Override
    public void onBackPressed()
    {
        boolean sv = false;
        if(GameState.screen == 0)
        {
            LevelManager.saveNames();
            SoundPlayer.release();
            savePreferences();
            finish();
            System.exit(0);
        }
        if(GameState.screen == 9)
        {
            SoundPlayer.play(1, 1, true);
            GameState.screen = 0;
            finish();
        }
        if(GameState.screen == 8)
        {
            SoundPlayer.play(1, 1, true);
            GameState.screen = 0;
            finish();
        }
        if(GameState.screen == 1)
        {
            SoundPlayer.play(1, 1, true);
            GameState.screen = 0;
            refreshMenuLayout();
        }
        else if (GameState.screen == 2)
        {
            if(GameState.killTime>500)
            {
                if((GameState.inputMode == 1) || (GameState.inputMode == 2) || (GameState.inputMode == 3) || (GameState.inputMode == 4) || (GameState.inputMode == 5))
                {
                    if(!GameState.hardMode)
                    {
                        if(!GameState.inverted)
                        {
                            // Pausing stores how long each clock has run, not the moment it
                            // started. For example, if mistakeTime was started 40 s before,
                            // versionTime becomes 40000; onResume later sets mistakeTime to now −
                            // 40000, so the count goes on from 40 s.
                            if((!GameState.hardMode))
                            {
                                GameState.inverted = true;
                                GameState.pauseTime = System.currentTimeMillis();
                                GameState.inverted = true;
                                GameState.versionTime = System.currentTimeMillis() - GameState.mistakeTime;
                                GameState.wonTime = System.currentTimeMillis() - GameState.spanTime;
                                GameState.targetElapsedMs = System.currentTimeMillis() - GameState.targetTimerStart;
                                SoundPlayer.play(6, 1, true);
                            }
                        }

                        // Same unsaved-progress test as in Click_menu_Game_Exit. The dialogs that
                        // follow use their own listeners, so a change to the exit flow has to be
                        // made in both places.
                        if(GameState.redrawFlag && !(GameState.tickFlag))
                        {
                            String backupUrl = LevelManager.buildSaveFileName();
                            long b = LevelManager.loadSavedValue(backupUrl);
                            if (GameState.killTime == b || b == 999999) sv = false;
                            else sv = true;
                        }
                        else sv = false;
                        if(!sv)
                        {
                            Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                            dialog.setContentView(R.layout.avisoabandonar);
                            dialog.setCancelable(true);
                            Button b2 = (Button) dialog.findViewById(R.id.BNO);
                            b2.setOnClickListener(new MainDismissClickListener(this,dialog));
                            b2 = (Button) dialog.findViewById(R.id.BSI);
                            b2.setOnClickListener(new NewGameClickListener(this,dialog));
                            dialog.show();
                            TextView a = (TextView) dialog.findViewById(R.id.T6);
                            a.setTypeface(GameState.fontFace, Typeface.BOLD);
                            TextView a2 = (TextView) dialog.findViewById(R.id.Ver4);
                            a2.setTypeface(GameState.fontFace);
                            b2 = (Button) dialog.findViewById(R.id.BNO);
                            b2.setTypeface(GameState.fontFace);
                            b2 = (Button) dialog.findViewById(R.id.BSI);
                            b2.setTypeface(GameState.fontFace);
                        }
                        if(sv)
                        {
                            Dialog dialog = new Dialog(Main.this, R.style.FullHeightDialog);
                            dialog.setContentView(R.layout.avisoabandonarygrabar);
                            dialog.setCancelable(true);
                            Button BCANCELAR = (Button) dialog.findViewById(R.id.BCANCELAR);
                            BCANCELAR.setOnClickListener(new MainOkClickListener(this,dialog));
                            Button BSI = (Button) dialog.findViewById(R.id.BSALIR);
                            BSI.setOnClickListener(new NewGameFromMainClickListener(this,dialog));
                            Button BGRABAR = (Button) dialog.findViewById(R.id.BGRABAR);
                            BGRABAR.setOnClickListener(new ClearBackupClickListener(this,dialog));
                            SoundPlayer.play(1, 1, true);
                            dialog.show();
                            TextView a = (TextView) dialog.findViewById(R.id.TITULO);
                            a.setTypeface(GameState.fontFace, Typeface.BOLD);
                            TextView a2 = (TextView) dialog.findViewById(R.id.T6);
                            a2.setTypeface(GameState.fontFace);
                            TextView a3 = (TextView) dialog.findViewById(R.id.Ver4);
                            a3.setTypeface(GameState.fontFace);
                            BGRABAR = (Button) dialog.findViewById(R.id.BGRABAR);
                            BGRABAR.setTypeface(GameState.fontFace);
                            BSI = (Button) dialog.findViewById(R.id.BSALIR);
                            BSI.setTypeface(GameState.fontFace);
                            BCANCELAR = (Button) dialog.findViewById(R.id.BCANCELAR);
                            BCANCELAR.setTypeface(GameState.fontFace);
                        }
                    }
                    // The screen is re-checked because the block above doesn't change it. Only a
                    // game that is over reaches this recording and relaunch.
                    if((GameState.hardMode)&&(GameState.screen ==2))
                    {
                        SoundPlayer.play(1, 1, true);
                        GameState.screen = 1;
                        if(!GameState.tickFlag)
                        {
                            LevelManager.loadStats();
                            totalElapsedTime += GameState.killTime;
                            if (GameState.inputMode == 1) {
                                mode1Plays++;
                                mode1Points+= Math.round(GameState.rotationAngle);
                                mode1Time += GameState.killTime;
                                mode1FieldV += GameState.gapIndex;
                                mode1FieldW += GameState.joinCount;
                                mode1FieldX += GameState.hoverIndex;
                                mode1FieldY += GameState.iconIndex;
                                mode1FieldZ += GameState.nameIndex;
                                mode1FieldA += GameState.matchCount;
                                if(GameState.cellIndex==1) mode1WinsLevel1 ++;
                                if(GameState.cellIndex==2) mode1WinsLevel2 ++;
                                if(GameState.cellIndex==3) mode1WinsLevel3 ++;
                                if(GameState.cellIndex==4) mode1WinsLevel4 ++;
                            }
                            if (GameState.inputMode == 2) {
                                mode2Plays++;
                                mode2Points+= Math.round(GameState.rotationAngle);
                                mode2Time += GameState.killTime;
                                mode2FieldJ += GameState.gapIndex;
                                mode2FieldK += GameState.joinCount;
                                mode2FieldL += GameState.iconIndex;
                                if(GameState.cellIndex==1) mode2WinsLevel1 ++;
                                if(GameState.cellIndex==2) mode2WinsLevel2 ++;
                                if(GameState.cellIndex==3) mode2WinsLevel3 ++;
                                if(GameState.cellIndex==4) mode2WinsLevel4 ++;
                            }
                            if (GameState.inputMode == 3) {
                                mode3Plays++;
                                mode3Points+= Math.round(GameState.rotationAngle);
                                mode3Time += GameState.killTime;
                                mode3FieldU += GameState.gapIndex;
                                mode3FieldV += GameState.joinCount;
                                mode3FieldW += GameState.iconIndex;
                                mode3FieldX += GameState.zOrder;
                                mode3FieldY += GameState.zeroIndex;
                                if(GameState.cellIndex==1) mode3WinsLevel1 ++;
                                if(GameState.cellIndex==2) mode3WinsLevel2 ++;
                                if(GameState.cellIndex==3) mode3WinsLevel3 ++;
                                if(GameState.cellIndex==4) mode3WinsLevel4 ++;
                            }
                            if (GameState.inputMode == 4) {
                                mode4Plays++;
                                mode4Points+= Math.round(GameState.rotationAngle + GameState.jitterAmount);
                                mode4Time += GameState.killTime;
                                mode4FieldH += GameState.gapIndex + GameState.keyIndex;
                                mode4FieldI += GameState.delayFrames;
                                mode4FieldJ += GameState.emptyCells;
                                mode4FieldP += GameState.firstRow;
                                mode4FieldK += GameState.zeroIndex;
                                if(GameState.cellIndex==1) mode4WinsLevel1 ++;
                                if(GameState.cellIndex==2) mode4WinsLevel2 ++;
                                if(GameState.cellIndex==3) mode4WinsLevel3 ++;
                                if(GameState.cellIndex==4) mode4WinsLevel4 ++;
                            }
                            if (GameState.inputMode == 5) {
                                mode5Plays++;
                                mode5Points+= Math.round(GameState.rotationAngle);
                                mode5Time += GameState.killTime;
                                mode5FieldU += GameState.shortHits + GameState.mediumHits + GameState.longHits;
                                mode5FieldV += GameState.shortMisses + GameState.mediumMisses + GameState.entryCount;
                                for (int n = 2; n <= 7; n++) {
                                    mode5LongArrayW[n] += GameState.lengthLimits[n] + GameState.maxLengths[n] + GameState.nodeLimits[n];
                                    mode5LongArrayX[n] += GameState.shortMissesByLength[n] + GameState.mediumMissesByLength[n] + GameState.longMissesByLength[n];
                                }
                                if(GameState.cellIndex==1) mode5WinsLevel1 ++;
                                if(GameState.cellIndex==2) mode5WinsLevel2 ++;
                                if(GameState.cellIndex==3) mode5WinsLevel3 ++;
                                if(GameState.cellIndex==4) mode5WinsLevel4 ++;
                                if (GameState.textTitle.length() == 7) mode5WordsOfLength7 ++;
                            }
                            LevelManager.saveStatsToPreferences();
                        }
                        updateTotalTime();
                        stopCurrentGameSound();
                        Context context = Palabras.getAppContext();
                        // The file is deleted through the application context before the relaunch,
                        // so the next start finds no leftover file of that name.
                        context.deleteFile("backupload.txt");
                        startMainActivity(appContext);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Loads the sounds and the shared font once, makes the window fullscreen, lays out the title,
     * and measures the screen. It then fixes the board size once per process, shows the loading
     * dialog, starts DatabaseLoadTask, reads the preferences, and sets up the game pager on the
     * last selected game.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        SoundPlayer.init();
        SoundPlayer.attach(this);
        SoundPlayer.load();
        // The font is created only when GameState has none, so rebuilding the activity reuses the
        // loaded typeface.
        if (GameState.fontFace == null) GameState.fontFace = Typeface.createFromAsset(getAssets(), "kamn.ttf");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(-2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        LevelManager.dpToPx(this, 1.0F);
        Display mat = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        mat.getMetrics(metrics);
        int Y = metrics.heightPixels;
        TypedArray styledAttributes = Main.this.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int mActionBarSize = (int) styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();
        View LLtitulo = findViewById(R.id.LLtitulo);
        ViewGroup.LayoutParams llt2 = LLtitulo.getLayoutParams();
        // The title banner is one seventh of the screen height, with a width that keeps a 576:80
        // ratio. For example, a height of 1280 gives a height of 182 and a width of (int)(1280 ×
        // 576 / 7 / 80) = 1316.
        llt2.height = Y/7;
        llt2.width = (int)(Y*576/7.0f/80);
        LLtitulo.setLayoutParams(llt2);
        LLtitulo.requestLayout();

        TransparentPanel popup = (TransparentPanel) findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);
        refreshMenuLayout();
        // The fade-in plays only on the title screen, so returning here into the games page or a
        // game shows no fade.
        if (GameState.screen == 0){
            LinearLayout back = (LinearLayout) findViewById(R.id.LinearLayout01);
            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
            back.startAnimation(fadeIn);
        }
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        measureScreen();
        // Number of board columns that fit the screen width
        int fittingColumns = (int) ((float) GameState.screenWidth / (int) (GameState.screenHeight / (GameState.puzzleCols + 1) * 72.0F / 80.0F) - 2.0F);
        // Columns are computed only while GameState.puzzleRows is 0, so the first value sticks for
        // the process. measureScreen() must run first because the formula uses the
        // landscape-normalised sizes. For example, with width 1280, height 720 and 8 rows: 720 / 9
        // = 80, then 80 × 72 / 80 = 72 px per cell, and 1280 / 72 − 2 = 15.78, which truncates to
        // 15 columns.
        if (GameState.puzzleRows == 0) GameState.puzzleRows = fittingColumns;

        Integer[] IDs = GameState.achievementIds;
        if(!GameState.victoryFlag)
        {
            loadingDialog = new Dialog(Main.this, R.style.FullHeightDialog);
            loadingDialog.setContentView(R.layout.aviso_comprobando);
            TextView tv = (TextView) loadingDialog.findViewById(R.id.TITULO);
            TextView tv2 = (TextView) loadingDialog.findViewById(R.id.tv);
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(Main.this, R.style.texto_bold);
            tv2.setTypeface(GameState.fontFace);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        // The worker task runs createDatabase off the UI thread. Any error dialog from it is
        // posted back with runOnUiThread.
        new DatabaseLoadTask(Main.this).execute("Any parameters my download task needs here");

        // Preferences must be loaded before the pager is placed, because lastGameSelected decides
        // the first page.
        loadPreferences();

        GamePagerAdapter adapter = new GamePagerAdapter(Main.this);
        ViewPager myPager = (ViewPager) findViewById(R.id.myPager);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(GameState.lastGameSelected-1);
        myPager.addOnPageChangeListener(new MainPageChangeListener(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the first back-key press without waiting for onBackPressed: during a game that has
     * run over 500 ms and isn't showing a result, it marks the game paused by back. Every back
     * press then calls onBackPressed and returns false. Any other key clears backPressed. Volume
     * up and down change the music stream and show the system volume bar.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((GameState.screen == 2) && (GameState.killTime>500) && !GameState.showingResult) {
                GameState.inverted = true;
                GameState.pausedByBack = true;
            }
            GameState.backPressed = true;
            onBackPressed();
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            GameState.backPressed = false;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Mode 6 only saves preferences. Modes 1–5 also mark a game on screen 2 as paused and write
     * its state to "backup.txt", which onResume reads. Outside a game, noBackup is set instead.
     */
    @Override
    public void onPause() {
        if(GameState.inputMode==6) savePreferences();
        if(GameState.inputMode!=6)
        {
            savePreferences();
            if((GameState.screen ==2)) GameState.inverted = true;
            if(GameState.inverted && (GameState.screen ==2))
            {
                LevelManager.saveData("backup.txt");
            }
            else  GameState.noBackup = true;
        }
        super.onPause();
    }

    /**
     * Restores the preferences and names, then tries the backup. If the app is in a game of modes
     * 1–6 and the backup loads, it reloads the records and achievements, resumes paused, shifts
     * the clocks by the saved offsets, and either rebuilds the game layout or sends mode 6 back to
     * game6. It always ends by refreshing the current screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPreferences();
        LevelManager.loadNames();
        boolean exists = LevelManager.restoreBackup();
        if(GameState.screen == 0)
        {
            Log.i("info","PANT=0!!!");
            // Being on the title screen means no game is running, so hardMode is set for the
            // in-game icons and the exit logic.
            GameState.hardMode = true;
        }
        if((GameState.screen == 2) && (GameState.inputMode == 1 || GameState.inputMode == 2 || GameState.inputMode == 3 || GameState.inputMode == 4 || GameState.inputMode == 5 || GameState.inputMode == 6) && exists){
            String load = LevelManager.loadGame("backup.txt");
            if(load.equals("OK"))
            {
                if (GameState.inputMode == 1 || GameState.inputMode == 2 || GameState.inputMode == 3 || GameState.inputMode == 4 || GameState.inputMode == 5 || GameState.inputMode == 6)
                {
                    // The records of all four levels are reloaded, not just the current one,
                    // because the backup can belong to any level.
                    LevelManager.saveRecords(1);
                    LevelManager.saveRecords(2);
                    LevelManager.saveRecords(3);
                    LevelManager.saveRecords(4);
                }
                AchievementHelper db = new AchievementHelper(Palabras.getAppContext());
                GameState.achievementIds = db.loadIds();
                if(db.getSummary().equals(""))
                {
                    try{db.createTables(); db.getSummary();}catch(Exception e){e.printStackTrace();}
                    GameState.achievementIds = db.loadIds();
                }
                db.close();
                // The restored game starts paused (inverted and jokerOn set) with backupRestored
                // marked, so the view can tell it came back from a backup.
                GameState.gravityOn = false;
                GameState.backupNoticeShown = false;
                GameState.backupRestored = true;
                GameState.inverted = true;
                GameState.jokerOn = true;
                // Each clock start is set back by the elapsed time saved at pause. For example, 25
                // s on the target clock gives targetTimerStart = now − 25000.
                GameState.mistakeTime = System.currentTimeMillis() - GameState.versionTime;
                GameState.targetTimerStart = System.currentTimeMillis() - GameState.targetElapsedMs;
                GameState.spanTime = System.currentTimeMillis() - GameState.wonTime;
                // The per-level seconds from the loaded backup are turned back into live timers
                // with the same × 1000 rule as startGame.
                GameState.voidTime = GameState.spawnDelaySeconds * 1000;
                GameState.weightIndex = GameState.spawnRate;
                GameState.timeout = GameState.speedUpSeconds * 1000;
                GameState.xBaseTime = GameState.bonusDelaySeconds * 1000;
                GameState.yLimit = GameState.bonusRate;
                GameState.nearestTime = GameState.hintDelaySeconds * 1000;
                GameState.finalTime = GameState.penaltySeconds * 1000;
                GameState.waitTime = GameState.targetDurationSeconds * 1000;
                GameState.xOrigin = GameState.comboCount;
                GameState.tickDelay = GameState.targetIntervalSeconds * 1000;
                GameState.xTime = GameState.streakIntervalSeconds * 1000;
                GameState.yCountLimit = GameState.streakChance;
                // A restored game sits paused, so the screen no longer needs to stay on. startGame
                // and the retry path set the flag again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if(GameState.inputMode!=6)
                {
                    setupGameLayout();
                    showPopupGameButton();
                }
                else
                {
                    // Mode 6 is handed back to game6 through startGame(false), which keeps
                    // GameState.yieldFlag. quitFlag is set for that path.
                    GameState.quitFlag = true;
                    startGame(false);
                }
            }
            else
            {
                Log.i("info","on ResumeMain - error al cargar backup");
            }
            closeOptionsMenu();
        }
        // With no backup in mode 6, quitFlag is cleared so no run is marked as restored.
        if(!exists && (GameState.inputMode==6)){
            Log.i("info","Existe? "+exists+"!!!!");
            GameState.quitFlag = false;
        }
        refreshMenuLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Shows the records for the game on the current pager page. The page index plus one gives the
     * mode, all four levels' records are saved first, and then the matching RecordsG activity
     * opens. A page beyond mode 6 opens nothing, but the mode is still changed.
     */
    public void records(View v)
    {
        ViewPager vp = (ViewPager) findViewById(R.id.myPager);
        int v2 = vp.getCurrentItem();
        GameState.inputMode = v2+1;
        Intent records;
        SoundPlayer.play(2, 1, true);
        if (GameState.inputMode == 1) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG1.class);
            startActivityForResult(records, 0);
        }
        if (GameState.inputMode == 2) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG2.class);
            startActivityForResult(records, 0);
        }
        if (GameState.inputMode == 3) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG3.class);
            startActivityForResult(records, 0);
        }
        if (GameState.inputMode == 4) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG4.class);
            startActivityForResult(records, 0);
        }
        if (GameState.inputMode == 5) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG5.class);
            startActivityForResult(records, 0);
        }
        if (GameState.inputMode == 6) {
            LevelManager.saveRecords(1);
            LevelManager.saveRecords(2);
            LevelManager.saveRecords(3);
            LevelManager.saveRecords(4);
            records = new Intent(this, RecordsG6.class);
            startActivityForResult(records, 0);
        }
    }

}
