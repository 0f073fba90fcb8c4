package com.BelveTro.Palabras;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Holds only static members and is never instantiated.
 * <p>
 * Static helpers for the save files kept in the app's private storage. Every check treats a first
 * line other than "1.00" as a bad save and deletes that file.
 */
public abstract class LevelManager {

    /**
     * Returns the MD5 of "@" + s + SALT as lowercase hex. The salt is appended first and the "@"
     * is prepended afterwards, so a value compared against this must be built in the same order.
     * BigInteger.toString(16) drops leading zeros, so the result can be shorter than 32
     * characters: a digest whose first byte is 0x0F starts with "f", not "0f". Returns null only
     * when no MD5 provider exists. In that case the stack trace is printed.
     */
    public static String md5Hash(final String s) {
        final String SALT = "SALT_PLACEHOLDER";
        String key = s+SALT;
        key = "@"+key;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text hashes equal only
            // when it is encoded the same way on both sides.
            final byte[] bytes=key.getBytes();
            digest.update(bytes,0,bytes.length);
            // Signum 1 makes the digest a positive number, so a first byte with its high bit set
            // does not produce a leading minus sign in the hex text.
            final String hash = new BigInteger(1, digest.digest()).toString(16);
            return hash;
        } catch(final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key parameter is a file path handed to computeFileMd5, which hashes the file's bytes.
     * The 16 digest bytes become exactly 32 hex digits. Unlike md5Hash and the HASH lines of the
     * save files, leading zeros are kept, so the two hex forms of the same digest can differ in
     * length.
     */
    public static String toHexString(String key) throws IOException, NoSuchAlgorithmException {
            byte[] bytes = computeFileMd5(key);
            StringBuilder sb = new StringBuilder();
            for(byte aByte : bytes){
                // Adding 0x100 to the unsigned byte always gives three hex digits, and the first
                // one is dropped. Byte 0x0A gives 266, which is "10a", leaving "0a". Byte -1 gives
                // 255 + 256 = 511, which is "1ff", leaving "ff". Without the mask, negative bytes
                // would produce a sign and the wrong digits.
                String st = Integer.toString((aByte & 0xff) + 0x100, 16).substring(1);
                sb.append(st);
            }
            return sb.toString();
    }

    /**
     * Left-pads the binary form of value with zeros up to padding digits and never cuts longer
     * results. For example, 5 with padding 4 gives "101", which becomes "0101", while 8 with
     * padding 3 stays "1000". countMatchesByLetters relies on both behaviours when it walks every
     * subset of a word.
     */
    private static String toPaddedBinary(int value, int padding) {
        String result = Integer.toBinaryString(value);

        for(int i = result.length(); i < padding; i++) {
            result = "0" + result;
        }

        return result;
    }

    /**
     * Styles an ActionBar with a back arrow. Up navigation is on, the home icon is hidden,
     * ic_menu_back is the up indicator, and the background is a solid R.color.marron read through
     * the application context's resources. The title becomes a SpannableString tinted with
     * 0xFFFFFFFF, which is opaque white. The theme from getActionBarTheme is set on the bar's
     * themed context after the title.
     */
    public static void setupToolbar(ActionBar actionBar, Resources res, String title) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeAsUpIndicator(res.getDrawable(R.drawable.ic_menu_back));
        int backgroundColor = Palabras.getAppContext().getResources().getColor(R.color.marron);
        actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));

        // Now define the color and font face for the title:

        // Define the title:
        final SpannableString toolbarTitle = new SpannableString(title);
        int newTextColor = 0xFFFFFFFF;
        // make letters span to new text color
        toolbarTitle.setSpan(new ForegroundColorSpan(newTextColor), 0, toolbarTitle.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The TypefaceSpan(Typeface) constructor exists only from API 28 (P). On older devices the
        // title keeps the default font but still gets the white color span set above.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            toolbarTitle.setSpan( new TypefaceSpan(GameConfig.fontFace), 0, toolbarTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(toolbarTitle);
        actionBar.getThemedContext().setTheme(getActionBarTheme());
    }

    // Adds the current name to the front of the suggestion list if it is not there yet
    private static void addToHistory() {
        // The name comes from pendingText with every CR and LF removed, then trimmed and cut to 20
        // characters. For example, "  XYZ\r\n" becomes "XYZ". An empty result adds nothing.
        // pendingText must not be null here; loadGame checks that before calling.
        String u = GameConfig.pendingText.replace("\n", "");
        u = u.replace("\r", "").trim();
        if (u.length() > 20) {
            u = u.substring(0, 20);
        }
        if (u.length()>0) {
            boolean isInSuggestions=false;
            // Through j-1, the duplicate check covers indices 0 to length-2. The last slot is not
            // checked, and that is the slot the shift below overwrites when the list is full.
            for (int j = (GameConfig.suggestionList.length - 1); j >= 1; j--) {
                String n = GameConfig.suggestionList[j - 1];
                if (n != null && n.equals(u)) {
                    isInSuggestions = true;
                }
            }
            if (!isInSuggestions) {
                // The shift runs from the back, so each entry is copied into the slot behind it
                // before that slot is read again. ["A","B","C"] with u "D" becomes ["D","A","B"],
                // and the last entry falls off. A null entry is not copied, so the slot after it
                // keeps its old value.
                for (int j = (GameConfig.suggestionList.length - 1); j >= 1; j--) {
                    String n = GameConfig.suggestionList[j - 1];
                    if (n != null) {
                        GameConfig.suggestionList[j] = n;
                    }
                }
                GameConfig.suggestionList[0] = u;
                // saveNames rewrites nombres.txt at once, so the new suggestion is stored even if
                // no game save follows.
                saveNames();
            }
        }
    }

    // Hay que comprobar qué letras de la palabra están en el diccionario:
    public static int[] countMatchesByLetters(String targetWord){
        // La opción que se va a generar vendrá de las posibles combinaciones de la palabra objetivo:
        char[] word = targetWord.toCharArray();
        // Tenemos una palabra con X letras, es necesario proporcionar una variable para las combinaciones
        // que permita ordenar y eliminar duplicados:
        String[] letrasOrdenadas = new String[ (int) Math.pow( 2 ,( (double) word.length ) ) +1];
        // Every counter value from 1 to 2^n picks a subset of the n letters: digit j of the padded
        // binary string selects word[j]. For "SOL", i = 5 is "101", giving "SL", and i = 3 is
        // "011", giving "OL". At i = 2^n the string has n + 1 digits, a 1 then zeros, so only
        // word[0] is picked. Single letters are dropped later anyway. letrasOrdenadas has 2^n + 1
        // slots so index 2^n fits; index 0 stays null.
        int numeroOpciones=(int) Math.pow( 2 , word.length )  ;

        for (int i=1; i<=numeroOpciones; i++) {
            String pos=toPaddedBinary(i,word.length);

            String ss="";
            for (int j=0; j<pos.length(); j++) {
                if (pos.charAt(j) == '1') {
                    ss+=word[j];
                }
            }
            // Sorting the picked letters makes different picks of the same letters equal, so "SL"
            // and "LS" both become "LS". The database lookups below match against these sorted
            // keys.
            char[] ssa = ss.toCharArray();
            Arrays.sort(ssa);
            ss = String.valueOf(ssa);
            letrasOrdenadas[i] = ss;
        }
        // letrasOrdenadas2 receives each distinct sorted key of length 2 up to n exactly once,
        // shortest first, starting at index 1; pcuenta is the next free slot. For "SOL" it ends as
        // LO, LS, OS, LOS in slots 1 to 4. Repeated letters give fewer keys: "OSO" yields "OS",
        // "OO", "OOS". Keys of length 0 or 1 are never copied.
        String[] letrasOrdenadas2 = new String[letrasOrdenadas.length];
        boolean isInUsedz;
        int pcuenta=1;
        // i2 is the key length, from 2 to the word length, and fixes the shortest-first order.
        // Within one length, keys keep the order of their counter value i.
        for (int i2=2; i2<=word.length; i2++) {
            for (int i = 1; i <= numeroOpciones; i++) {
                if (letrasOrdenadas[i].length() == i2) {
                    isInUsedz=false;
                    // The scan covers slots 1 to pcuenta. Slot pcuenta itself is still null at
                    // that moment, so the null test skips it instead of comparing against it.
                    for (int j=1; j<=pcuenta; j++) {
                        if (letrasOrdenadas2[j] != null) {
                            if (letrasOrdenadas2[j].equals(letrasOrdenadas[i])) {
                                isInUsedz = true;
                            }
                        }

                    }
                    if (!(isInUsedz)) {
                        letrasOrdenadas2[pcuenta] = letrasOrdenadas[i];
                        pcuenta++;
                    }
                }
            }
        }

        // Hemos elaborado un array de posibilidades a comprobar en el diccionario.

        int[] matches = new int[8];
            // matches[len] totals the words found for each key length; indices 0 and 1 are never
            // filled because keys are at least two letters long. The array has 8 slots, so key
            // lengths, and thus targetWord, must be at most 7 letters for matches[len] to exist.
            SQLiteDatabase lemario;
            // openOrCreateDatabase opens lemario.db in the app's database folder and creates an
            // empty file when it is absent. The queries below then need the Letra<n> tables to be
            // present in it.
            lemario = Palabras.getAppContext().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
            Cursor palabras = null;
            int i5=1;
            final String alfa="ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ";
            // optionWords is cleared and refilled from index 1 in query order: keys shortest
            // first, and for each key the letters of alfa in order. i5 is the next free slot. It
            // keeps growing over all keys, so optionWords must hold the total number of words
            // found plus one.
            Arrays.fill(GameConfig.optionWords, null);
            String letra;
            for (int i = 1; i <= numeroOpciones; i++) {
                // Slots past the last key are null and skipped, so i can run to numeroOpciones
                // even though fewer distinct keys exist.
                if (letrasOrdenadas2[i] != null) {
                    int mili5Int = letrasOrdenadas2[i].length();
                    // Each key is queried once per letter of alfa, 27 times in all. A 7-letter
                    // word with all letters different has 2^7 - 1 - 7 = 120 keys of length 2 or
                    // more, which means up to 3,240 queries in one call.
                    for (int l8 = 1; l8 <= 27; l8++) {
                        letra = alfa.substring(l8 - 1, l8);
                        // QUERY!
                        palabras = lemario.rawQuery(
                                "SELECT " + letra + " FROM '" + "Letra" + mili5Int + "' WHERE " + letra + "ss = ?",
                                new String[]{letrasOrdenadas2[i]});
                        // The query reads the column named by the letter from table 'Letra<len>',
                        // keeping rows whose column <letter>ss equals the sorted key. For key
                        // "LOS" and letter "S" it is SELECT S FROM 'Letra3' WHERE Sss = ?. Only
                        // the key is bound as a parameter; table and column names are built from
                        // the key length and alfa. getCount gives the number of matching rows.
                        long numberOfRows = palabras.getCount();
                        if (numberOfRows > 0) {
                            // matches are counted by word length
                            matches[mili5Int] += numberOfRows;
                            // The first column of each row is copied into optionWords in cursor
                            // order, and every letter that matches the same key adds its own rows.
                            palabras.moveToFirst();
                            for (int l6 = 1; l6 <= numberOfRows; l6++) {
                                GameConfig.optionWords[i5] = palabras.getString(0);
                                i5++;
                                palabras.moveToNext();
                            }
                        }
                        // Each cursor is closed right after use, before the next rawQuery replaces
                        // the reference in palabras.
                        palabras.close();
                    }
                }
            }
        // scoreIndex chooses which per-length array receives matches[2..7]: 1 fills
        // shortMissesByLength, 2 fills jumpOffsets and 3 fills longMissesByLength. Any other value
        // leaves all three unchanged. The mode 5 sections of saveData and loadGame store and
        // restore the same three arrays.
        if (GameConfig.scoreIndex == 1) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.shortMissesByLength[i] = matches[i];
            }
        }
        if (GameConfig.scoreIndex == 2) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.jumpOffsets[i] = matches[i];
            }
        }
        if (GameConfig.scoreIndex == 3) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.longMissesByLength[i] = matches[i];
            }
        }
            palabras.close();
            // The database is closed before returning. matches also goes back to the caller, with
            // matches[0] and matches[1] always 0.
            lemario.close();

        return matches;
    }


    /**
     * Scores a 5x5 board held in hintTable[1..5][1..5] by reading each column top to bottom as one
     * word and comparing it with the five targets in valueNames[1..5]. jitterAmount and keyIndex
     * are reset and rebuilt from the whole board on every call. playerScores, noHintFlags and
     * kickTime keep their changes across calls. Returns how many columns counted in this call,
     * then checks three achievement thresholds.
     */
    public static int scoreFoundWords(){

        GameConfig.jitterAmount = 0;
        GameConfig.keyIndex=0;
        String value1="";
        String value2="";
        String value3="";
        String value4="";
        String value5="";
        boolean foundThisTime=false;
        int scoreValueIndex=0;
        String c;
        int v3;
        for (int i = 1; i <= 5; i++) {
            value1+=GameConfig.hintTable[i][1];
            value2+=GameConfig.hintTable[i][2];
            value3+=GameConfig.hintTable[i][3];
            value4+=GameConfig.hintTable[i][4];
            value5+=GameConfig.hintTable[i][5];
        }
        for (int i = 1; i <= 5; i++) {
            // The column is read from row 1 to row 5. For example, cells "C", "A", "S", "A", "S"
            // down column 2 give "CASAS". Row 0 and column 0 of hintTable are never part of a
            // word.
            String columnToForm="";
            for (int j=1; j<=5; j++) {
                columnToForm+=GameConfig.hintTable[j][i];
            }
            // First, check if it is on the value list
            foundThisTime = false;
            // The column is a candidate if it equals any of the five targets. If two target slots
            // hold the same text, both are matched and both can record a column.
            for (int i2 = 1; i2 <= 5; i2++) {
                if (GameConfig.valueNames[i2].equals(columnToForm)) {
                    foundThisTime=true;
                }
            }
            if (foundThisTime) {
                // playerScores[k] holds the column where word k was first found, with 0 meaning
                // not yet; kickTime grows by finalTime, the time a found word gives, only on that
                // first find.
                if (columnToForm.equals(GameConfig.valueNames[1])&&GameConfig.playerScores[1]==0) {GameConfig.playerScores[1]=i; GameConfig.kickTime+=GameConfig.finalTime;}
                if (columnToForm.equals(GameConfig.valueNames[2])&&GameConfig.playerScores[2]==0) {GameConfig.playerScores[2]=i; GameConfig.kickTime+=GameConfig.finalTime;}
                if (columnToForm.equals(GameConfig.valueNames[3])&&GameConfig.playerScores[3]==0) {GameConfig.playerScores[3]=i; GameConfig.kickTime+=GameConfig.finalTime;}
                if (columnToForm.equals(GameConfig.valueNames[4])&&GameConfig.playerScores[4]==0) {GameConfig.playerScores[4]=i; GameConfig.kickTime+=GameConfig.finalTime;}
                if (columnToForm.equals(GameConfig.valueNames[5])&&GameConfig.playerScores[5]==0) {GameConfig.playerScores[5]=i; GameConfig.kickTime+=GameConfig.finalTime;}

                // The word only counts in the column where it was first found
                if (columnToForm.equals(GameConfig.valueNames[1])&&(GameConfig.playerScores[1] != i)) {foundThisTime=false;  }
                // For example, if target 2 was first found in column 3, later calls still count it
                // while it sits in column 3, since playerScores[2] equals 3 there. The same text
                // in column 5 sets foundThisTime to false and scores nothing.
                if (columnToForm.equals(GameConfig.valueNames[2])&&(GameConfig.playerScores[2] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[3])&&(GameConfig.playerScores[3] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[4])&&(GameConfig.playerScores[4] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[5])&&(GameConfig.playerScores[5] != i)) {foundThisTime=false;  }
            }

            // A counted column adds 25 plus its letter values to jitterAmount, raises keyIndex and
            // the returned count by one, and sets noHintFlags[i]. Nothing in this method clears
            // noHintFlags.
            if (foundThisTime) {
                // Cálculo de la puntuación.
                // noHintFlags guarda si la palabra (Columna) ha sido encontrada. Si es así suma 1 a keyIndex
                GameConfig.noHintFlags[i] = true;
                // Por cada palabra encontrada darán 25 puntos:
                GameConfig.jitterAmount +=25;
                // Una palabra más encontrada
                GameConfig.keyIndex+=1;
                scoreValueIndex++;
                // Dar 1 punto para AEILNORSTU, 2 para DG, 3 para BCMP, 4 para FHVWY, 5 para K, 8 para ÑJlrX, 10 para QZ
                for (int k=1;k<=columnToForm.length();k++) {
                    // Letters are valued one character at a time. The chained ifs leave v3 at 0
                    // for any character not listed, including lowercase letters other than l and
                    // r. "CASAS" gives C 3 + A 1 + S 1 + A 1 + S 1 = 7, so the column adds 25 + 7
                    // = 32 to jitterAmount.
                    c = columnToForm.substring(k-1,k);
                    v3=0;
                    if (c.equals("A")) {v3=1;}
                    if (c.equals("E")) {v3=1;}
                    if (c.equals("I")) {v3=1;}
                    if (c.equals("L")) {v3=1;}
                    if (c.equals("N")) {v3=1;}
                    if (c.equals("O")) {v3=1;}
                    if (c.equals("R")) {v3=1;}
                    if (c.equals("S")) {v3=1;}
                    if (c.equals("T")) {v3=1;}
                    if (c.equals("U")) {v3=1;}
                    if (c.equals("D")) {v3=2;}
                    if (c.equals("G")) {v3=2;}
                    if (c.equals("B")) {v3=3;}
                    if (c.equals("C")) {v3=3;}
                    if (c.equals("M")) {v3=3;}
                    if (c.equals("P")) {v3=3;}
                    if (c.equals("F")) {v3=4;}
                    if (c.equals("H")) {v3=4;}
                    if (c.equals("V")) {v3=4;}
                    if (c.equals("W")) {v3=4;}
                    if (c.equals("Y")) {v3=4;}
                    if (c.equals("K")) {v3=5;}
                    if (c.equals("\u00d1")) {v3=8;}
                    if (c.equals("J")) {v3=8;}
                    if (c.equals("l")) {v3=8;}
                    if (c.equals("r")) {v3=8;}
                    if (c.equals("X")) {v3=8;}
                    if (c.equals("Q")) {v3=10;}
                    if (c.equals("Z")) {v3=10;}
                    GameConfig.jitterAmount +=v3;
                }
            }
        }

        // Una vez completada la puntuación, desbloquear achievements
        AchievementHelper achievementHelper=new AchievementHelper(Palabras.getAppContext());
        // Each threshold is checked on its own, so one call can unlock several. For example,
        // gapIndex 48 plus keyIndex 3 is 51, which reaches both 25 and 50. A nonzero entry in
        // achievementIds skips the unlock call for that id.
        if (GameConfig.achievementIds[66] == 0) {
            if ((GameConfig.gapIndex + GameConfig.keyIndex) >= 25) {
                achievementHelper.unlock(66);
            }
        }
        if (GameConfig.achievementIds[67] == 0) {
            if ((GameConfig.gapIndex + GameConfig.keyIndex) >= 50) {
                achievementHelper.unlock(67);
            }
        }
        if (GameConfig.achievementIds[68] == 0) {
            if ((GameConfig.gapIndex + GameConfig.keyIndex) >= 75) {
                achievementHelper.unlock(68);
            }
        }

        return scoreValueIndex;
    }


    /**
     * Restores a save written by saveData into GameConfig and returns a status string. "NOT FOUND"
     * means the file is missing, "VERSION=NULL" that it is empty, and "VERSION!=1.00" that the
     * header is different. "ERROR HASH" means the last line is absent or shorter than five
     * characters, and "ERROR DATOS" that a numeric field failed to parse. Otherwise the result is
     * "OK", or "OK-NO CLOSED" if closing fails. Empty and wrong-header files are deleted, with a
     * toast when the deletion succeeds.
     */
    static String loadGame(String filename) {
        // the hashed text begins with the word "null"
        StringBuilder written = new StringBuilder("null");
        String line;
        InputStream in;
        BufferedReader reader;
        BufferedReader reader2;
        try {
            in = (Palabras.getAppContext().openFileInput(filename));
            reader = new BufferedReader(new InputStreamReader(in));
            // reader2 wraps reader, and every exit path closes reader, which also releases the
            // underlying stream.
            reader2 = new BufferedReader(reader);
        } catch (FileNotFoundException e) {
            return "NOT FOUND";
        }

        // rError collects parse failures from the whole file. Parsing goes on after a failure, so
        // every remaining line still reaches the hashed text and the later fields still load.
        boolean rError=false;

        String version;
        try {
            version = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException on the header counts as the version "". That fails the "1.00" test
            // below, so the file is deleted just like one with a wrong header.
            version = "";
        }
        // The version line is appended before it is checked. With the "null" start this gives
        // "null1.00\n", the same opening saveData hashes after its null + estado step.
        written.append(version).append("\n");

        if(version == null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The toast appears only when deleteFile reports that a file was removed. Any
            // exception while showing it is printed and ignored, so the method still returns its
            // status.
            if (Palabras.getAppContext().deleteFile(filename)) {
                try{
                    Toast without_hints = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores erróneos! Partida guardada borrada.", Toast.LENGTH_LONG);
                    without_hints.setGravity(Gravity.CENTER, 0, 0);
                    without_hints.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "VERSION=NULL";
        }

        if(!version.equals("1.00")) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Palabras.getAppContext().deleteFile(filename)) {
                try{
                    Toast without_hints2 = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores erróneos! Partida guardada borrada.", Toast.LENGTH_LONG);
                    without_hints2.setGravity(Gravity.CENTER, 0, 0);
                    without_hints2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A bad backup.txt also loses its companion backupload.txt, the two-line file
            // saveBackup writes and restoreBackup reads.
            if(filename.equals("backup.txt")){
                Palabras.getAppContext().deleteFile("backupload.txt");
                Integer[] entries = GameConfig.backupEntries;
            }
            return "VERSION!=1.00";
        }

        // a failed read keeps the previous line
        line = version;

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read past the end gives null, which is appended as the text "null". That is the same
        // text saveData writes for a null field, so a missing line and a saved null look the same
        // in the hash.
        written.append(line).append("\n");
        if(line != null && line.length()>1){
            GameConfig.tickFlag=true;
            line = line.substring(0,1);
        }
        try {
            // hintLevel and inputMode both receive the mode, and inputMode then selects the
            // optional sections below. If this line fails to parse, neither is assigned, and the
            // previous inputMode steers the rest of the read.
            GameConfig.hintLevel = GameConfig.inputMode = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        // Each read below consumes exactly one line in saveData's order. The hash covers the raw
        // text, not the fields it feeds, so a read added or dropped on one side only still passes
        // the hash check and puts every later value into the wrong field.
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");

        // Text fields take the line as read. A field saved as null was written as "null" and comes
        // back as that four-letter string, while a line missing from the file gives a real null.
        GameConfig.currentWord = line;

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // Integer.parseInt and Long.parseLong throw NumberFormatException for null as well as
            // for bad text. A missing line therefore sets rError and leaves the field unchanged.
            GameConfig.kickTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.maxTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.spawnDelaySeconds = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.spawnRate = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.speedUpSeconds = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.bonusDelaySeconds = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.roundTime = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.hintDelaySeconds = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.penaltySeconds = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // Float.parseFloat throws NullPointerException for null instead of
            // NumberFormatException, which is why every float field also catches
            // NullPointerException.
            GameConfig.unitSpeed = Float.parseFloat(line);
        } catch (NumberFormatException | NullPointerException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.versionTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.wonTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.xPosition = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // cellIndex is the value buildSaveFileName turns into the "-1.txt" to "-4.txt" suffix
            // of the save name.
            GameConfig.cellIndex = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.dialogText=line;

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.errorText=line;

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.frameCount = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // gapIndex is later added to keyIndex in scoreFoundWords to test the achievement
            // thresholds 25, 50 and 75.
            GameConfig.gapIndex = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.hoverIndex = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.iconIndex = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.joinCount = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.killTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.endTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.fixedCount = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.gridSize = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.puzzleRows = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.puzzleCols = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        // Modes 1 and 2 store three grids of (rows+1) × (cols+1) entries each, counted from index
        // 0. With 4 rows and 5 columns that is 30 lines per grid and 90 for the three. Mode 4
        // stores only the letter grid and five target names, and other modes store no board here.
        if(GameConfig.inputMode==1 || GameConfig.inputMode==2) {
            // board: letters, flags and numbers per cell, then counters and the cell order
            for (int i=0;i<=GameConfig.puzzleRows;i++) {
                for (int j = 0; j <= GameConfig.puzzleCols; j++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    // hintTable cells are strings. In mode 4, scoreFoundWords reads rows 1 to 5 of
                    // columns 1 to 5, so row 0 and column 0 are kept in the file but never scored.
                    GameConfig.hintTable[i][j]=line;
                }
            }
            for (int i=0;i<=GameConfig.puzzleRows;i++) {
                for (int j = 0; j <= GameConfig.puzzleCols; j++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    try {
                        // Boolean.parseBoolean returns true only for "true" in any letter case and
                        // false for everything else, including null. A damaged flag line therefore
                        // becomes false without setting rError.
                        GameConfig.isVisitedGrid[i][j]= Boolean.parseBoolean(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int i=0;i<=GameConfig.puzzleRows;i++) {
                for (int j = 0; j <= GameConfig.puzzleCols; j++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    try {
                        GameConfig.jumpGrid[i][j]= Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.kindCount= Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }

            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.letterTotal= Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.mapCount= Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            // The bound is inclusive, so rows*cols+1 lines are read. For example, 4 rows and 5
            // columns give 21 lines here and 21 more for orderSlots. numberSlots and orderSlots
            // need at least that many entries.
            for(int k=0; k<=GameConfig.puzzleRows*GameConfig.puzzleCols; k++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                try {
                    GameConfig.numberSlots[k] = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            for(int k=0; k<=GameConfig.puzzleRows*GameConfig.puzzleCols; k++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                try {
                    GameConfig.orderSlots[k] = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
        } else if(GameConfig.inputMode==4) {
            for (int i=0;i<=GameConfig.puzzleRows;i++) {
                for (int j = 0; j <= GameConfig.puzzleCols; j++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    GameConfig.hintTable[i][j]=line;
                }
            }
            // valueNames[1..5] are the targets scoreFoundWords compares columns against. Slots 1
            // to 4 are read again further down in every mode.
            for (int i = 1; i <= 5; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.valueNames[i]=line;
            }
        }


        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.pauseFlag = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.iconVisible = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.queueTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // rotationAngle is the float line that readBoardFile checks and returns after its "1="
            // or "0=" prefix.
            GameConfig.rotationAngle = Float.parseFloat(line);
        } catch (NumberFormatException | NullPointerException e) {
            rError = true;
            e.printStackTrace();
        }
        // Only backup.txt carries suggestionList, one line per array slot. The array length must
        // therefore be the same when saving and loading, or later fields shift. Missing lines
        // become "" rather than null.
        if(filename.equals("backup.txt")){
            for(int i = 0; i< GameConfig.suggestionList.length; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.suggestionList[i] = line;
                }else{
                    GameConfig.suggestionList[i] = "";
                }
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        // pendingText follows rotationAngle, or the suggestions in backup.txt. readBoardFile
        // returns this line after the float.
        GameConfig.pendingText = line;

        // Null history entries are skipped. A null pendingText is not added to the history.
        boolean foundIt=false;
        for(int i = 0; i< GameConfig.suggestionList.length; i++) {
            if (GameConfig.suggestionList[i] != null && GameConfig.suggestionList[i].equals(GameConfig.pendingText)) foundIt = true;
        }
        // addToHistory trims the name and cuts it to 20 characters before storing it. It also runs
        // its own duplicate check, so a longer name can end up stored in shortened form.
        if(!foundIt && GameConfig.pendingText != null) {
            addToHistory();
        }

        // levelScores holds one line per array slot, so its length fixes how many lines are read
        // here.
        for(int i = 0; i< GameConfig.levelScores.length; i++) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.levelScores[i] = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.levelTime = Long.parseLong(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // hardMode and yAllowed are read here but both are forced to true if the hash check at
            // the end fails.
            GameConfig.hardMode = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.qualityHigh = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.zoomLocked = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.zoomLevel = Float.parseFloat(line);
        } catch (NumberFormatException | NullPointerException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.answerCount = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.nameIndex = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.yAllowed = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.barWidth = Float.parseFloat(line);
        } catch (NumberFormatException | NullPointerException e) {
            rError = true;
            e.printStackTrace();
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        // Most counters from matchCount on are reset to 0 first and parsed only when a line
        // exists. A file that ends early therefore leaves them at 0 without setting rError. The
        // fields read before this point instead keep their old values and set rError.
        GameConfig.matchCount = 0;
        if(line != null) {
            try {
                GameConfig.matchCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.extraCount = 0;
        if(line != null) {
            try {
                GameConfig.extraCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        // These four lines are read in every mode. In mode 4 they overwrite valueNames[1] to [4]
        // read earlier, and only valueNames[5] keeps its board-section value. A missing line leaves
        // the slot empty.
        for(int i=1; i<=4; i++) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.valueNames[i] = "";
            if(line != null) {
                GameConfig.valueNames[i] = line;
                // saveData writes these names as they are. A line holding a single space is also
                // read as an empty name.
                if (line.equals(" ")) GameConfig.valueNames[i] = "";
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.redrawFlag = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.soundOn = Boolean.parseBoolean(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.wordCount = 0;
        if(line != null) {
            try {
                GameConfig.wordCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.xCoord = 0;
        if(line != null) {
            try {
                GameConfig.xCoord = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.yCount = 0;
        if(line != null) {
            try {
                GameConfig.yCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.zoneCount = 0;
        if(line != null) {
            try {
                GameConfig.zoneCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.attempts = 0;
        if(line != null) {
            try {
                GameConfig.attempts = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.bestScore = 0;
        if(line != null) {
            try {
                GameConfig.bestScore = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.correctCount = 0;
        if(line != null) {
            try {
                GameConfig.correctCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.deathCount = 0;
        if(line != null) {
            try {
                GameConfig.deathCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.outerIndex = 0;
        if(line != null) {
            try {
                GameConfig.outerIndex = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        // Mode 3 has a block that ends with one flag per bonusList slot and separatorText.
        // prefixText, queryText and separatorText default to a single space when their line is
        // missing. jumpCount, scrollX and scrollY are not stored and are set to 0. resumePending,
        // needsRefresh and updatePending are set to false.
        if(GameConfig.inputMode == 3) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.errorCount = 0;
            if(line != null) {
                try {
                    GameConfig.errorCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.foundCount = 0;
            if(line != null) {
                try {
                    GameConfig.foundCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.guessCount = 0;
            if(line != null) {
                try {
                    GameConfig.guessCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.prefixText = " ";
            if(line != null) {
                GameConfig.prefixText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.queryText = " ";
            if(line != null) {
                GameConfig.queryText = line;
            }
            GameConfig.resumePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.startTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.tickDelay = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.vibrateOn = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.targetIntervalSeconds = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.zeroIndex = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.lastAttemptTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.targetDurationSeconds = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.comboCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            GameConfig.jumpCount = 0;
            GameConfig.scrollX = 0;
            GameConfig.scrollY = 0;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.musicOn = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            GameConfig.needsRefresh = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.ownedFlag = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.prevTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.streakCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.tutorialOn = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            GameConfig.updatePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.streakIntervalSeconds = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.streakChance = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.zOrder = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // One flag line is read for each entry of bonusList, so the array length fixes the
            // line count.
            for (int i = 0; i < GameConfig.bonusList.length; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    try {
                        GameConfig.bonusList[i] = Boolean.parseBoolean(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.separatorText = " ";
            if(line != null) {
                GameConfig.separatorText = line;
            }
        } else if (GameConfig.inputMode == 4) {
            // Mode 4 starts with delayFrames and emptyCells, then the same timer fields as mode 3
            // (startTime to comboCount) in the same order, then its score state. The timer fields
            // have no reset before the null test, so a missing line keeps their old values.
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.delayFrames = 0;
            if(line != null) {
                try {
                    GameConfig.delayFrames = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }

            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.emptyCells = 0;
            if(line != null) {
                try {
                    GameConfig.emptyCells = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }

            GameConfig.resumePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.startTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.tickDelay = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.vibrateOn = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.targetIntervalSeconds = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.zeroIndex = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.lastAttemptTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.targetDurationSeconds = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.comboCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            GameConfig.jumpCount = 0;
            GameConfig.scrollX = 0;
            GameConfig.scrollY = 0;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.itemCount = 0;
            if(line != null) {
                try {
                    GameConfig.itemCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }

            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                // jitterAmount is the score scoreFoundWords builds. It is parsed as a float and
                // restored before scoring resumes.
                GameConfig.jitterAmount = Float.parseFloat(line);
            } catch (NumberFormatException | NullPointerException e) {
                rError = true;
                e.printStackTrace();
            }
            // this line is only part of the hashed text
            try {
                // This skipped line is hasWon in saveData. It is hashed but not restored.
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                // keyIndex is restored here, but scoreFoundWords resets it to 0 and recounts it
                // from the board on its next call.
                GameConfig.keyIndex = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.moveCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            for(int i=1; i<=5; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.noHintFlags[i] = false;
                if(line != null) {
                    try {
                        GameConfig.noHintFlags[i] = Boolean.parseBoolean(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.offsetX = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.firstRow = 0;
            if(line != null) {
                try {
                    GameConfig.firstRow = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // playerScores[1..5] restore the column in which each target was first found. Targets
            // with a nonzero column are not counted as new finds, so scoreFoundWords does not add
            // finalTime to kickTime again for them.
            for (int iS = 1; iS <= 5; iS++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.playerScores[iS] = 0;
                if(line != null) {
                    try {
                        GameConfig.playerScores[iS] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int iS = 1; iS <= 5; iS++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.quotaCounts[iS] = 0;
                if(line != null) {
                    try {
                        GameConfig.quotaCounts[iS] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
        } else if (GameConfig.inputMode == 5) {
            // Mode 5 starts with scoreIndex. In saveData it also decides which limit array sums up
            // to the wordList count stored below.
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.scoreIndex = 0;
            if(line != null) {
                try {
                    GameConfig.scoreIndex = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // lowestStage only moves down, and only while it is below 4. With lowestStage 3 and
            // scoreIndex 1 it becomes 1. A lowestStage of 4 or more is left alone.
            if(GameConfig.lowestStage<4) {
                if (GameConfig.scoreIndex < GameConfig.lowestStage) GameConfig.lowestStage = GameConfig.scoreIndex;
            }

            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.textTitle = "";
            if(line != null) {
                GameConfig.textTitle = line;
            }
            GameConfig.resumePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.userName = "";
            if(line != null) {
                GameConfig.userName = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.viewTitle = "";
            if(line != null) {
                GameConfig.viewTitle = line;
            }
            // wordLengths[2..7] must come before the found-word list, because its values decide
            // how many lines that list reads.
            for (int i = 2; i <= 7; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.wordLengths[i] = 0;
                if(line != null) {
                    try {
                        GameConfig.wordLengths[i] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            // This count is the sum saveData took from lengthLimits, maxLengths or nodeLimits for
            // scoreIndex 1, 2 or 3, and 0 for any other scoreIndex. It decides how many wordList
            // lines follow. For example, scoreIndex 1 with lengthLimits[2..7] = 3,4,0,0,0,0 stores
            // 7, so wordList[1..7] are read.
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            int auxInt4 = 0;
            if(line != null) {
                try {
                    auxInt4 = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                    auxInt4 = 0;
                }
            }
            int aSL=1;
            // wordList is cleared first, so slots past the count and slots whose line is missing
            // stay null. The index still advances on a missing line, unlike the optionWords loop
            // further down.
            Arrays.fill(GameConfig.wordList, null);
            while (aSL<=auxInt4) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    // Words go into wordList from index 1; index 0 stays null.
                    GameConfig.wordList[aSL] = line;
                }
                aSL++;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.yellowFlag = false;
            if(line != null) {
                try {
                    GameConfig.yellowFlag = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.zeroText = "";
            if(line != null) {
                GameConfig.zeroText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.answerText = "";
            if(line != null) {
                GameConfig.answerText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.bannerText = "";
            if(line != null) {
                GameConfig.bannerText = line;
            }
            // this line is only part of the hashed text
            try {
                // This skipped line is isPaused in saveData. It is hashed but not restored.
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.shortMisses = 0;
            if(line != null) {
                try {
                    GameConfig.shortMisses = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.mediumMisses = 0;
            if(line != null) {
                try {
                    GameConfig.mediumMisses = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.entryCount = 0;
            if(line != null) {
                try {
                    GameConfig.entryCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.shortHits = 0;
            if(line != null) {
                try {
                    GameConfig.shortHits = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.mediumHits = 0;
            if(line != null) {
                try {
                    GameConfig.mediumHits = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.longHits = 0;
            if(line != null) {
                try {
                    GameConfig.longHits = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }

            // per word length (2..7) counters
            for (int aSL2 = 2; aSL2 <= 7; aSL2++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.shortMissesByLength[aSL2] = 0;
                if(line != null) {
                    try {
                        GameConfig.shortMissesByLength[aSL2] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int aSL3 = 2; aSL3 <= 7; aSL3++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.jumpOffsets[aSL3] = 0;
                if(line != null) {
                    try {
                        GameConfig.jumpOffsets[aSL3] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int aSL4 = 2; aSL4 <= 7; aSL4++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.longMissesByLength[aSL4] = 0;
                if(line != null) {
                    try {
                        GameConfig.longMissesByLength[aSL4] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            // lengthLimits, maxLengths and nodeLimits come after wordList even though one of them
            // set its length. The stored count line above is what actually sizes the read.
            for (int aSL5 = 2; aSL5 <= 7; aSL5++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.lengthLimits[aSL5] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthLimits[aSL5] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int aSL6 = 2; aSL6 <= 7; aSL6++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.maxLengths[aSL6] = 0;
                if(line != null) {
                    try {
                        GameConfig.maxLengths[aSL6] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int aSL7 = 2; aSL7 <= 7; aSL7++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.nodeLimits[aSL7] = 0;
                if(line != null) {
                    try {
                        GameConfig.nodeLimits[aSL7] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            // found words, grouped by word length 2..7
            Arrays.fill(GameConfig.optionWords, null);
            // Found words are packed from index 1 in length order, taking wordLengths[len]
            // lines for each length from 2 to 7. For example, counts 2 and 1 for lengths 2 and 3
            // fill optionWords[1] and [2] with two-letter words and [3] with a three-letter word. A
            // null line is skipped without advancing the index.
            int aSL8 = 1;
            for (int aSL9 = 2; aSL9 <= 7; aSL9++) {
                for (int k = 1; k <= GameConfig.wordLengths[aSL9]; k++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    if(line != null) {
                        GameConfig.optionWords[aSL8] = line;
                        aSL8++;
                    }
                }
            }
            // wordCursor is reset to 1, the first filled slot of optionWords.
            GameConfig.wordCursor = 1;
        } else if(GameConfig.inputMode == 6){
            // this line is only part of the hashed text
            try {
                // This skipped line is jumpFlag in saveData. It is hashed but not restored.
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.resultCode = 0;
            if(line != null) {
                try {
                    GameConfig.resultCode = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.lineCount = 0;
            if(line != null) {
                try {
                    GameConfig.lineCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // quoteNames and rowNames each hold six entries from index 1. A missing line leaves
            // the old entry in place.
            for (int aS9 = 1; aS9 <= 6; aS9++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.quoteNames[aS9] = line;
                }
            }
            for (int aS9 = 1; aS9 <= 6; aS9++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.rowNames[aS9] = line;
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.startWord = "";
            if(line != null) {
                GameConfig.startWord = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.typedText = "";
            if(line != null) {
                GameConfig.typedText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.urlText = "";
            if(line != null) {
                GameConfig.urlText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // visibleCount and widthLimit default to 1, not 0, when their line is missing.
            GameConfig.visibleCount = 1;
            if(line != null) {
                try {
                    GameConfig.visibleCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.widthLimit=1;
            if(line != null) {
                try {
                    GameConfig.widthLimit = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // A missing line keeps the previous xLabel.
            if(line != null) {
                GameConfig.xLabel = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.yieldFlag = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.zoomOn = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.autoPlay = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.blockCount = 0;
            if(line != null) {
                try {
                    GameConfig.blockCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.clockTime = 0;
            if(line != null) {
                try {
                    GameConfig.clockTime = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.mixedCount = 0;
            if(line != null) {
                try {
                    GameConfig.mixedCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.numberOfRounds = 0;
            if(line != null) {
                try {
                    GameConfig.numberOfRounds = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.optionCount = 0;
            if(line != null) {
                try {
                    GameConfig.optionCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.pointCount = 0;
            if(line != null) {
                try {
                    GameConfig.pointCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.depthCount = 0;
            if(line != null) {
                try {
                    GameConfig.depthCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // entryCount also appears in the mode 5 section. Each mode reads and writes only its
            // own copy.
            GameConfig.entryCount = 0;
            if(line != null) {
                try {
                    GameConfig.entryCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.fixedSize = 0;
            if(line != null) {
                try {
                    GameConfig.fixedSize = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.gridLimit = 0;
            if(line != null) {
                try {
                    GameConfig.gridLimit = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.holdCount = 0;
            if(line != null) {
                try {
                    GameConfig.holdCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.imageCount = 0;
            if(line != null) {
                try {
                    GameConfig.imageCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        // stateMarker, checkEnabled and debugMode are the last fields restored in every mode. Each
        // is reset to false before its line is parsed.
        GameConfig.stateMarker = false;
        if(line != null) {
            try {
                GameConfig.stateMarker = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.checkEnabled = false;
        if(line != null) {
            try {
                GameConfig.checkEnabled = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.debugMode = false;
        if(line != null) {
            try {
                GameConfig.debugMode = Boolean.parseBoolean(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        // two lines that are only part of the hashed text
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");

        //read last line
        String hashLine;
        try {
            // The line after the last field must be "HASH:" followed by the hex digest that
            // saveData or rewriteWithHash wrote without a trailing newline. This line is not
            // appended to written.
            hashLine = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            hashLine = null;
        }

        if(hashLine!=null) {
            String controlHash;
            try{
                // substring(5) drops the "HASH:" prefix. A line shorter than five characters
                // throws and returns "ERROR HASH", after all fields have already been assigned.
                controlHash = hashLine.substring(5);
            }catch (Exception e){
                e.printStackTrace();
                try {
                    reader.close();
                } catch (IOException p) {
                    p.printStackTrace();
                }
                return "ERROR HASH";
            }

            // The checked text is "@" + written + the same fixed suffix saveData appends. It
            // equals saveData's estado exactly when every line came back unchanged.
            String textToHash = written + "ostia!";
            textToHash = "@" + textToHash;
            String originalString = textToHash;
            String md5Hash;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                byte[] bytes = originalString.getBytes();
                m.update(bytes, 0, bytes.length);
                md5Hash = new BigInteger(1, m.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                Toast toast=Toast.makeText(Palabras.getAppContext(),"Error al hacer hash",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                md5Hash = null;
            }

            // A mismatch does not stop the load. After the toast and the changes below, the method
            // still reaches the rError test and can return "OK" with gameLoaded set.
            if(!md5Hash.equals(controlHash)) {
                Toast toast=Toast.makeText(Palabras.getAppContext(),"Error al cargar. El archivo está modificado.",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                if (filename.equals("backup.txt")) {
                    try {
                        Palabras.getAppContext().deleteFile("backupload.txt");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After a mismatch the score and record are locked, and rotationAngle and kickTime
                // are zeroed even though they were read from the file.
                GameConfig.hardMode = true;
                GameConfig.yAllowed = true;
                GameConfig.rotationAngle = 0;
                GameConfig.kickTime = 0;
            }

            int fi1=1;
            // cellMarks rows 1 to puzzleRows and columns 1 to 2 × puzzleCols are blanked to a
            // single space. With 4 rows and 5 columns that is cellMarks[1..4][1..10]. Row 0 and
            // column 0 are left untouched.
            while (fi1<= GameConfig.puzzleRows) {
                int fi2=1;
                while (fi2<=GameConfig.puzzleCols*2) {
                    GameConfig.cellMarks[fi1][fi2] = " ";
                    fi2++;
                }
                fi1++;
            }

            // rError means at least one numeric or float field failed to parse. Fields that parsed
            // stay assigned, and gameLoaded is not set.
            if(rError) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "ERROR DATOS";
            }
            try {
                reader.close();
                // gameLoaded becomes true only here, and only after close succeeds. A failing
                // close returns "OK-NO CLOSED" without setting it.
                GameConfig.gameLoaded = true;
                return "OK";
            } catch (IOException e) {
                e.printStackTrace();
                return "OK-NO CLOSED";
            }
        }

        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the hash line is missing. The fields are already loaded, but cellMarks is
        // not blanked, the hash lock-down is skipped and gameLoaded stays unset.
        return "ERROR HASH";
    }

	//Obtener frecuencia de cada letra
	static void initLetterFrequencies()
	{
	// letterAlphabet and letterFrequencies are set side by side, and frequency slots 0 to 28 are
	// filled here. How the two line up is decided by the code that reads them.
	GameHolder.GameConfig.letterAlphabet = "01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ";
    
	 GameHolder.GameConfig.letterFrequencies[0] = 12.53;  // %
	 GameHolder.GameConfig.letterFrequencies[1] = 1.42;   // %
	 GameHolder.GameConfig.letterFrequencies[2] = 4.68;   // %  
	 GameHolder.GameConfig.letterFrequencies[3] = 5.86;   // %  
	 GameHolder.GameConfig.letterFrequencies[4] = 13.68;  // %     
	 GameHolder.GameConfig.letterFrequencies[5] = 0.69;   // %   
	 GameHolder.GameConfig.letterFrequencies[6] = 1.01;   // %
	 GameHolder.GameConfig.letterFrequencies[7] = 0.70;   // %
	 GameHolder.GameConfig.letterFrequencies[8] = 6.25;   // %
	 GameHolder.GameConfig.letterFrequencies[9] = 0.44;   // %  
	 GameHolder.GameConfig.letterFrequencies[10] = 0.01;  // %  
	 GameHolder.GameConfig.letterFrequencies[11] = 2.97;  // %
	 GameHolder.GameConfig.letterFrequencies[12] = 2.00;  // %
	 GameHolder.GameConfig.letterFrequencies[13] = 3.15;  // %
	 GameHolder.GameConfig.letterFrequencies[14] = 6.71;  // %     
	 GameHolder.GameConfig.letterFrequencies[15] = 0.31;  // % 
	 GameHolder.GameConfig.letterFrequencies[16] = 8.68;  // %  
	 GameHolder.GameConfig.letterFrequencies[17] = 2.51;  // %  
	 GameHolder.GameConfig.letterFrequencies[18] = 0.88;  // %
	 GameHolder.GameConfig.letterFrequencies[19] = 5.87;  // %
	 GameHolder.GameConfig.letterFrequencies[20] = 1.00;  // %  
	 GameHolder.GameConfig.letterFrequencies[21] = 7.98;  // % 
	 GameHolder.GameConfig.letterFrequencies[22] = 4.63;  // %     
	 GameHolder.GameConfig.letterFrequencies[23] = 3.93;  //  % 
	 GameHolder.GameConfig.letterFrequencies[24] = 0.90;  //  % 
	 GameHolder.GameConfig.letterFrequencies[25] = 0.02;  //  % 
	 GameHolder.GameConfig.letterFrequencies[26] = 0.22;  //  % 
	 GameHolder.GameConfig.letterFrequencies[27] = 0.90;  //  % 
	 GameHolder.GameConfig.letterFrequencies[28] = 0.52;  //  % 

    // sumWeight is reset to 0 first, so repeated calls do not accumulate. It then totals the whole
    // letterFrequencies array, so any slot past 28 is added with whatever it holds. With exactly
    // the 29 values above the total is about 100.45, not 100.
    GameHolder.GameConfig.sumWeight = 0.0;
    for (int i = 0; i < GameHolder.GameConfig.letterFrequencies.length; i++)
    {
    	 GameHolder.GameConfig.sumWeight += GameHolder.GameConfig.letterFrequencies[i];
    }  
	}
	
	////////////////////////////////
	////Restaurar partida cargada
	////////////////////////////////
	
	public static boolean restoreBackup()
	{              
		// Reads backupload.txt, the two lines saveBackup writes: the mode into hintLevel and
		// inputMode, then backupExtra. Returns true only when both lines parse and backup.txt can
		// be opened. An empty backupload.txt deletes it. An unopenable backup.txt deletes both
		// files. A missing backupload.txt or an unparsable line returns false through the outer
		// catch. Nothing from backup.txt itself is loaded here.
		try
		{
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput("backupload.txt"));
			BufferedReader lector = new BufferedReader(archivo);
			BufferedReader br = new BufferedReader(lector);
			String linea = null;
			try {linea = br.readLine();}
			catch (IOException e) {e.printStackTrace();}
			
			if (linea == null)
			{
				try {archivo.close(); lector.close(); br.close();}
				catch (IOException e) {e.printStackTrace();}
				Palabras.getAppContext().deleteFile("backupload.txt");
				return false;
			}
			
			// inputMode is assigned before the second line is parsed, so a bad second line returns
			// false with the mode already replaced.
			GameHolder.GameConfig.hintLevel  =  Integer.parseInt(linea);	
			GameHolder.GameConfig.inputMode = GameHolder.GameConfig.hintLevel;
			try {linea = br.readLine();}
			catch (IOException e) {e.printStackTrace();}
			GameHolder.GameConfig.backupExtra =  Integer.parseInt(linea);

			try
			{
				// backup.txt is opened only to show that it exists, and it is closed again at
				// once.
				InputStreamReader archivoBackup = new InputStreamReader (Palabras.getAppContext().openFileInput("backup.txt"));
				BufferedReader lectorBackup = new BufferedReader(archivoBackup);
				archivoBackup.close();
				lectorBackup.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				Palabras.getAppContext().deleteFile("backup.txt");
				Palabras.getAppContext().deleteFile("backupload.txt");
				br.close();
				return false;
			}

			br.close();
			return true;
		}
		catch (Exception e) {}
		return false;
	}
	
	/**
	 * Reads nombres.txt in the layout saveNames writes: "1.00", pendingText, waitingText, then one
	 * line per suggestionList slot. A single-space line restores a null slot, and a missing line
	 * leaves the slot as it was. allowHints is set only after a full read. A wrong header or an
	 * empty file deletes nombres.txt, and a missing file changes nothing.
	 */
	static void loadNames()
	{
		try
		{
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput("nombres.txt"));
			BufferedReader lector = new BufferedReader(archivo);
			
			BufferedReader br = new BufferedReader(lector);
			String linea = null;
			
			try {linea = br.readLine();}
			catch (IOException e) { e.printStackTrace(); linea = "";}
			
			if (linea != null)  
			{                   
			     if (linea.equals("1.00"))
			     {
			       try {linea = br.readLine();}
			       catch (IOException e) {e.printStackTrace();}
			       // pendingText and waitingText take the line as read, so a file cut short sets
			       // them to null. saveNames writes "..." in place of a null.
			       GameHolder.GameConfig.pendingText = linea;
			       
			       try{linea = br.readLine();}
			       catch (IOException e) {e.printStackTrace();}
			       GameHolder.GameConfig.waitingText = linea;
			       
			       // The loop runs over the array's current length. If the array is longer than
			       // the list in the file, the extra reads return null and those slots keep their
			       // values.
			       for (int i = 0; i <= GameHolder.GameConfig.suggestionList.length-1; i++)
			       {
				       try {linea = br.readLine();}
				       catch (IOException e) {e.printStackTrace();}
				       
				       if (linea != null)
				       {
					   if (linea.equals(" ")) GameHolder.GameConfig.suggestionList[i] = null;
					   else GameHolder.GameConfig.suggestionList[i] = linea;
			          }
			       }			       
			       
			       br.close();
			       archivo.close();
			       lector.close();
			       GameHolder.GameConfig.allowHints = true;
			       return;
			     }

			     else
			     { 
				  try {archivo.close(); lector.close();}
				  catch (IOException e) {e.printStackTrace();}
				  
				  try {Palabras.getAppContext().deleteFile("nombres.txt"); br.close(); return;}
				  catch (FileNotFoundException e) {return;}
				  catch (IOException e) {e.printStackTrace(); return;}
				  
			     }
			}
			else
			{
				try {archivo.close(); lector.close();}
				catch (IOException e) {e.printStackTrace();}
				
				try {Palabras.getAppContext().deleteFile("nombres.txt");br.close(); return;}
				catch (FileNotFoundException e) {return;}
				catch (IOException e) {e.printStackTrace(); return;}
			  }
		}
		catch (FileNotFoundException e) { return;}
		catch (IOException e) {e.printStackTrace(); return;}                   
   }
	
	/**
	 * Loads the record table for the current inputMode and the given level from
	 * "RecordsG<mode>D<level>.txt" into boardStrings[level-1][1..alertLimit][1..14]. For example,
	 * mode 3 level 2 uses RecordsG3D2.txt, and missing lines become "0". Only a file that does not
	 * exist is written: the table is filled with "0" and saved. An existing file is never
	 * rewritten here; saveRecords2 writes the table back.
	 */
	static void saveRecords(int level)
	{
		String G1D1 = "RecordsG1D1.txt";
		String G1D2 = "RecordsG1D2.txt";
		String G1D3 = "RecordsG1D3.txt";
		String G1D4 = "RecordsG1D4.txt";
		String G2D1 = "RecordsG2D1.txt";
		String G2D2 = "RecordsG2D2.txt";
		String G2D3 = "RecordsG2D3.txt";
		String G2D4 = "RecordsG2D4.txt";
		String G3D1 = "RecordsG3D1.txt";
		String G3D2 = "RecordsG3D2.txt";
		String G3D3 = "RecordsG3D3.txt";
		try
		{
    		String nombrebase = "";
    		// The chained ifs leave nombrebase empty for a mode outside 1 to 6 or a level outside
    		// 1 to 4.
    		if (GameHolder.GameConfig.inputMode == 1) 
    		{
    			if (level == 1) nombrebase = G1D1;
    			if (level == 2) nombrebase = G1D2;
    			if (level == 3) nombrebase = G1D3;
    			if (level == 4) nombrebase = G1D4;
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 2)
    		{
    			if (level == 1) nombrebase = G2D1;
    			if (level == 2) nombrebase = G2D2;
    			if (level == 3) nombrebase = G2D3;      			
    			if (level == 4) nombrebase = G2D4;
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 3)
    		{
    			if (level == 1) nombrebase = G3D1;
    			if (level == 2) nombrebase = G3D2;
    			if (level == 3) nombrebase = G3D3;
    			if (level == 4) nombrebase = "RecordsG3D4.txt";
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 4)
    		{
    			if (level == 4) nombrebase = "RecordsG4D4.txt";
    			if (level == 3) nombrebase = "RecordsG4D3.txt";
    			if (level == 2) nombrebase = "RecordsG4D2.txt";
    			if (level == 1) nombrebase = "RecordsG4D1.txt";
    		}
     		
    		if (GameHolder.GameConfig.inputMode == 5)
    		{
    			if (level == 1) nombrebase = "RecordsG5D1.txt";
    			if (level == 2) nombrebase = "RecordsG5D2.txt";
    			if (level == 3) nombrebase = "RecordsG5D3.txt";
    			if (level == 4) nombrebase = "RecordsG5D4.txt";
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 6)
    		{
    			if (level == 1) nombrebase = "RecordsG6D1.txt";
    			if (level == 2) nombrebase = "RecordsG6D2.txt";
    			if (level == 3) nombrebase = "RecordsG6D3.txt";
    			if (level == 4) nombrebase = "RecordsG6D4.txt";
    		}
    					
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput(nombrebase));
			BufferedReader lector = new BufferedReader(archivo);
				
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{
				String valor = "";
				for (int b = 1; b <= 14; b++)
				{
					String linea = null;
					try
					{
						linea = lector.readLine();					    
    				if (linea == null) GameHolder.GameConfig.boardStrings[level-1][r][b] = "0";
    		      else GameHolder.GameConfig.boardStrings[level-1][r][b] = linea;
    				valor = valor + linea + " - ";
    				}
					catch (IOException e) {e.printStackTrace();}
				}

			}//fin for r
			//Leido correctamente: no se reescribe el archivo
			try {lector.close();}
			catch (IOException e) {e.printStackTrace();}
			return;
		}
		catch (FileNotFoundException e) 
		{
			//Si no existe, se rellena con ceros y se crea abajo
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{			    			
				for (int b = 1; b <= 14; b++)//14 numeros de cada linea
				{
					String linea = "0";   
					GameHolder.GameConfig.boardStrings[level-1][r][b] = linea;
				}
			}	
		}
		// Reached only after FileNotFoundException, because the read path returns. The name is
		// rebuilt the same way, and the zero-filled table is written with mode 0, the value of
		// MODE_PRIVATE.
		try
		{
			int modo = GameHolder.GameConfig.inputMode;
			  String nombrearchivo = "";
		      if (modo == 1) 
		      {
		         if (level == 1) nombrearchivo = G1D1;
		         if (level == 2) nombrearchivo = G1D2;
		         if (level == 3) nombrearchivo = G1D3;
		         if (level == 4) nombrearchivo = G1D4;
		      }
		      
		      if (modo == 2)
		      {
		         if (level == 1) nombrearchivo = G2D1;
		         if (level == 2) nombrearchivo = G2D2;
		         if (level == 3) nombrearchivo = G2D3;      			
		         if (level == 4) nombrearchivo = G2D4;
		      }
		      
		      if (modo == 3)
		      {
		         if (level == 1) nombrearchivo = G3D1;
		         if (level == 2) nombrearchivo = G3D2;
		         if (level == 3) nombrearchivo = G3D3;
		         if (level == 4) nombrearchivo = "RecordsG3D4.txt";
		      }
		      
		      if (modo == 4)
		      {
		         if (level == 4) nombrearchivo = "RecordsG4D4.txt";
		         if (level == 3) nombrearchivo = "RecordsG4D3.txt";
		         if (level == 2) nombrearchivo = "RecordsG4D2.txt";
		         if (level == 1) nombrearchivo = "RecordsG4D1.txt";
		      }
		      
		      if (modo == 5)
		      {
		         if (level == 1) nombrearchivo = "RecordsG5D1.txt";
		         if (level == 2) nombrearchivo = "RecordsG5D2.txt";
		         if (level == 3) nombrearchivo = "RecordsG5D3.txt";
		         if (level == 4) nombrearchivo = "RecordsG5D4.txt";
		      }
		      
		      if (modo == 6)
		      {
		         if (level == 1) nombrearchivo = "RecordsG6D1.txt";
		         if (level == 2) nombrearchivo = "RecordsG6D2.txt";
		         if (level == 3) nombrearchivo = "RecordsG6D3.txt";
		         if (level == 4) nombrearchivo = "RecordsG6D4.txt";
		      }      
		      
		OutputStreamWriter salida = new OutputStreamWriter(Palabras.getAppContext().openFileOutput(nombrearchivo, 0));
			    
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{			    			
				for (int b = 1; b <= 14; b++)//14.numeros de cada linea
				{
		         salida.write(GameHolder.GameConfig.boardStrings[level-1][r][b]+"\n");
				} 
			}
			salida.close();
		}
		catch (IOException p) {}
      
  	}
	

	/*************************************************************************************
	SAVE FILE LAYOUT
	Line 1 - Game version ("1.00")
	Line 25 - Time played (milliseconds)
	**************************************************************************************/
	
	//Loads the saved time value and checks if the save game header is correct. If failure return 999999 (a wrong save game is deleted).
	static long loadSavedValue(String name) {
		long milliSecs = 999999;
		
		String temp="";
		
		FileInputStream aux;
		aux = null;
		
		try {
			aux = Palabras.getAppContext().openFileInput(name);
			InputStreamReader InputRead = new InputStreamReader(aux);

			BufferedReader Var_reader = new BufferedReader(InputRead);
			BufferedReader Var_reader2 = new BufferedReader(Var_reader);
			
			temp = "";
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (temp == null) {
				try {
					Var_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				boolean tru = false;
				tru = Palabras.getAppContext().deleteFile(name);

				if (tru == true) {
					try {
						Toast toast = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return 999999;
			} else {
				if (!temp.equals("1.00")) {
					try {
						Var_reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					boolean tru = false;
					tru = Palabras.getAppContext().deleteFile(name);

					if (tru == true) {
						try {
							Toast toast = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					if (name.equals("backup.txt")) {
						Palabras.getAppContext().deleteFile("backupload.txt");
						Integer[] achievements = GameHolder.GameConfig.achievementIds;
					}
					return 999999;
				}
			}

			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (temp != null && temp.length() > 1) {
				temp = temp.substring(0, 1);
			}

			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				// If the file has fewer than 25 lines, temp is null. parseLong then throws
				// NumberFormatException, so 999999 is returned.
				milliSecs = Long.parseLong(temp);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}

			try {
				Var_reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (FileNotFoundException e1) {
			
		}
		
		return milliSecs;
	}
	
	//Checks if exists a word in the DB. Return true if the word can be found.
	static boolean verifySaveFile(String str) {
		
		// A WordDatabaseHelper is created, opened and closed on every call. A caller checking many
		// words pays that open and close for each one.
		WordDatabaseHelper helper = new WordDatabaseHelper(Palabras.getAppContext());
				
		helper.openDatabase();
		
		boolean aux;
		
		aux = helper.lookupWord(str);
		
		helper.close();

		return aux;
	}
	
	//Checks the save game version header; a wrong save game is deleted. Return true if is correct.
	static boolean isSaveFileValid(String name) {
		// Only the first line is inspected, so a file with the right header but a broken body or
		// hash still returns true. These toasts begin with "CHECK:", while loadSavedValue's begin
		// with "RUTINAS:", which shows which check deleted a file.
		String temp="";
		
		FileInputStream aux;
		aux = null;
		
		try {
			aux = Palabras.getAppContext().openFileInput(name);
			InputStreamReader InputRead = new InputStreamReader(aux);

			BufferedReader Var_reader = new BufferedReader(InputRead);
			BufferedReader Var_reader2 = new BufferedReader(Var_reader);
			
			temp = "";
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (temp == null) {
				try {
					Var_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				boolean tru = false;
				tru = Palabras.getAppContext().deleteFile(name);

				if (tru == true) {
					try {
						Toast toast = Toast.makeText(Palabras.getAppContext(), "CHECK: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return false;
			} else {
				if (!temp.equals("1.00")) {
					try {
						Var_reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					boolean tru = false;
					tru = Palabras.getAppContext().deleteFile(name);

					if (tru == true) {
						try {
							Toast toast = Toast.makeText(Palabras.getAppContext(), "CHECK: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					if (name.equals("backup.txt")) {
						Palabras.getAppContext().deleteFile("backupload.txt");
						Integer[] achievements = GameHolder.GameConfig.achievementIds;
					}
					return false;
				}
			}

			try {
				Var_reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			
		} catch (FileNotFoundException e1) {
			
			return false;
		}
		
		return true;
	}

	//Returning filename to save game.
	public static String buildSaveFileName() {
		// Builds "Game<mode>-<cellIndex>.txt" from inputMode 1 to 6 and cellIndex 1 to 4; for
		// example, mode 2 and cellIndex 3 give "Game2-3.txt". Each part is added only when in
		// range. A cellIndex of 0 gives "Game2" with no extension, and an unknown mode with
		// cellIndex 1 gives "-1.txt".
		String filename = "";
		
		if (GameHolder.GameConfig.inputMode == 1) {
			filename = "Game1";
		}
		if (GameHolder.GameConfig.inputMode == 2) {
			filename = "Game2";
		}
		if (GameHolder.GameConfig.inputMode == 3) {
			filename = "Game3";
		}
		if (GameHolder.GameConfig.inputMode == 4) {
			filename = "Game4";
		}
		if (GameHolder.GameConfig.inputMode == 5) {
			filename = "Game5";
		}
		if (GameHolder.GameConfig.inputMode == 6) {
			filename = "Game6";
		}

		if (GameHolder.GameConfig.cellIndex == 1) {
			filename += "-1.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 2) {
			filename += "-2.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 3) {
			filename += "-3.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 4) {
			filename += "-4.txt";
		}
		
		return filename;
	}


	/**
	 * Reads a saved game file, skipping the stored settings and board lines.
	 * Stores the board rows and columns in GameConfig and returns "1=" or "0="
	 * (depending on the length of the second line) followed by the spread value,
	 * "-" and the next line, or null if the file is missing or invalid.
	 */
	static String readBoardFile(String fileName) {
		BufferedReader reader;
		BufferedReader bufferedReader;
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(Palabras.getAppContext().openFileInput(fileName));
			reader = new BufferedReader(inputStreamReader);
			bufferedReader = new BufferedReader(reader);
		} catch (FileNotFoundException e1) {
			return null;
		}

		String line;
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			line = "";
		}

		//read SignatureStatus
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String signature;
		if (line.length() > 1) {
			signature = "1=";
			line = line.substring(0, 1);
		}
		else {
			signature = "0=";
		}

		//skip the stored settings lines
		for (int skipped = 0; skipped < 27; skipped++) {
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		//read DatabaseRows
		boolean invalid;
		try {
			GameConfig.puzzleRows = Integer.parseInt(line);
			invalid = false;
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			invalid = true;
		}

		//read DatabaseCols
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			GameConfig.puzzleCols = Integer.parseInt(line);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			invalid = true;
		}

		//skip the board data stored in inputMode 1 or 2
		if (GameConfig.inputMode == 1 || GameConfig.inputMode == 2) {
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			for (int cell = 0; cell <= GameConfig.puzzleRows * GameConfig.puzzleCols; cell++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for (int cell = 0; cell <= GameConfig.puzzleRows * GameConfig.puzzleCols; cell++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		//skip the board data stored in inputMode 4
		if (GameConfig.inputMode == 4) {
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int skipped = 1; skipped <= 5; skipped++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// These three reads skip pauseFlag, iconVisible and queueTime, which follow the board in
		// every mode.
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//read FileSpreadNumber
		try {
			// This line is rotationAngle in saveData's layout. It must parse as a float, but the
			// parsed value is discarded and the raw text is returned. The line after it is
			// pendingText, or the first suggestion in a file saved as backup.txt.
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing line ends the method with null. A result comes back only when this line parses
		// as a float and both board sizes parsed.
		if (line != null) {
			try {
				Float.parseFloat(line);
				if (invalid) {
					try { reader.close(); } catch (IOException ex) { ex.printStackTrace(); }
					return null;
				}
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
				try { reader.close(); } catch (IOException ex) { ex.printStackTrace(); }
				return null;
			}
			// For example, a rewritten file with rotationAngle 0.0 and next line "XYZ" returns
			// "1=0.0-XYZ". A missing next line is appended as "null".
			String inputSpread = signature + line + "-";

			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			inputSpread = inputSpread + line;

			try {
				reader.close();
				return inputSpread;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		try { reader.close(); } catch (IOException ex) { ex.printStackTrace(); }
		return null;
	}


	
		  /**
		   * Copies the play statistics from static fields of Main and GameHolder.GameState into
		   * SharedPreferences "Main", under the keys loadStats reads back. Renaming a key loses
		   * the value stored under the old one.
		   */
		  public static void saveStatsToPreferences() {
		        SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor = prefs.edit();
		        editor.putLong("StatsInterShown", Main.totalPoints);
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
		        // Only indices 2 to 7 of the mode 5 arrays are stored, one key per word length.
		        editor.putLong("StatsG5PalabrasConseguidas2L", Main.mode5LongArrayW[2]);
		        editor.putLong("StatsG5PalabrasConseguidas3L", Main.mode5LongArrayW[3]);
		        editor.putLong("StatsG5PalabrasConseguidas4L", Main.mode5LongArrayW[4]);
		        editor.putLong("StatsG5PalabrasConseguidas5L", Main.mode5LongArrayW[5]);
		        editor.putLong("StatsG5PalabrasConseguidas6L", Main.mode5LongArrayW[6]);
		        editor.putLong("StatsG5PalabrasConseguidas7L", Main.mode5LongArrayW[7]);
	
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
		        editor.putInt("StatsG6JuegosIniciados", GameHolder.GameState.stageIndex);
		        editor.putInt("StatsG6JuegosCompletados", GameHolder.GameState.tileCount);
		        editor.putInt("StatsG6JuegosDif1", GameHolder.GameState.usedSlots);
		        editor.putInt("StatsG6JuegosDif2", GameHolder.GameState.variantIndex);
		        editor.putInt("StatsG6JuegosDif3", GameHolder.GameState.winCount);
		        editor.putInt("StatsG6JuegosDif4", GameHolder.GameState.xIndex);
		        editor.putLong("StatsG6PuntosTotales", GameHolder.GameState.yieldTime);
		        editor.putLong("StatsG6TiempoJuego", GameHolder.GameState.zapTime);
		        editor.putInt("G6StatsNumeroDePalabrasHechas", GameHolder.GameState.attemptLimit);
		        editor.putInt("G6StatsNumeroDePalabrasErroneas", GameHolder.GameState.bonusPoints);
		        editor.putInt("G6StatsNumeroDeLetrasVerdes", GameHolder.GameState.cellCount);
		        editor.putInt("G6StatsNumeroDeLetrasAmarillas", GameHolder.GameState.depthLevel);
		        editor.putInt("G6StatsNumeroDeLetrasNegro", GameHolder.GameState.extraLives);
		        editor.putInt("G6StatsAcertadaIntento1", GameHolder.GameState.fieldWidth);
		        editor.putInt("G6StatsAcertadaIntento2", GameHolder.GameState.groupCount);
		        editor.putInt("G6StatsAcertadaIntento3", GameHolder.GameState.hintCount);
		        editor.putInt("G6StatsAcertadaIntento4", GameHolder.GameState.initialLetters);
		        editor.putInt("G6StatsAcertadaIntento5", GameHolder.GameState.jumpCount);
		        editor.putInt("G6StatsAcertadaIntento6", GameHolder.GameState.knownCount);

		        // commit writes synchronously, and its boolean result is not checked.
		        editor.commit();
		    }

		  /**
		   * Applies a font to ALL text in the menu, including submenu items.
		   */
		  public static void applyFontToMenu(Menu menu) {
		      // Every top-level item and each item of a direct submenu gets a font span over its
		      // whole title; deeper submenus are not visited. The title is rebuilt from
		      // getTitle().toString(), so spans already on it are dropped.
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
		    				// SPAN_EXCLUSIVE_INCLUSIVE extends the span to text later inserted at
		    				// its end, so a title grown at the end keeps the font.
		    				s.setSpan(tf != null ? new TypefaceSpan(tf) : new TypefaceSpan("sans-serif"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  	
		    		      } else { // Older Android
		    		    	  s.setSpan(tf != null ? new GameHolder.LegacyTypefaceSpan(tf) : new GameHolder.LegacyTypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		    		      }
		          
		          item.setTitle(s);
		          
		          // Handle Submenu (Level 2)
		          if (item.hasSubMenu()) {
		              // Only this one nested level is handled. A submenu item's own submenu keeps
		              // its old titles.
		              Menu subMenu = item.getSubMenu();
		              for (int j = 0; j < subMenu.size(); j++) {
		                  MenuItem subItem = subMenu.getItem(j);
		                  String subText = subItem.getTitle().toString();
		                  SpannableString subS = new SpannableString(subText);
		                  
		                  if (android.os.Build.VERSION.SDK_INT >= 28) { // Modern Android
		      				subS.setSpan(tf != null ? new TypefaceSpan(tf) : new TypefaceSpan("sans-serif"), 0, subText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  	
		      		      } else { // Older Android
		      		    	subS.setSpan(tf != null ? new GameHolder.LegacyTypefaceSpan(tf) : new GameHolder.LegacyTypefaceSpan(Typeface.defaultFromStyle(Typeface.NORMAL)), 0, subText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		      		      }
		                  
		                  subItem.setTitle(subS);
		              }
		          }
		      }
		  }
	

    /**
     * Writes the whole game state to filename, one value per line, in the order loadGame reads it.
     * It then appends "HASH:" and the MD5 of "@" + "null" + all written lines + a fixed suffix.
     * Values go through string concatenation, so null texts become "null" and booleans become
     * "true" or "false". An IOException is logged, and for backup.txt backupload.txt is deleted.
     */
    static void saveData(String filename) {

        try {
            OutputStreamWriter archivo_salida = new OutputStreamWriter(Palabras.getAppContext().openFileOutput(filename, Context.MODE_PRIVATE));

            String estado = "1.00" + "\n" ;
            String str1;
            String hash = null;
            archivo_salida.write(estado);
            // Concatenating null turns the hashed text into "null1.00\n", the same start loadGame
            // gives to written and rewriteWithHash to its buffer.
            estado = null + estado;

            // For backup.txt, screen 2 writes backupload.txt through saveBackup and any other
            // screen deletes it. restoreBackup therefore finds a companion file only for backups
            // made on screen 2.
            if(filename.equals("backup.txt")){
                    if((GameHolder.GameConfig.screen==2)){
                        saveBackup();
                    }else{
                        Palabras.getAppContext().deleteFile("backupload.txt");
                        Integer[] achievedFlags = GameHolder.GameConfig.achievedFlags;
                    }
            }


            // From here each str1 is both written and appended to estado, so the file and the hash
            // see identical text. A value written but not appended, or the reverse, makes every
            // later load report a modified file.
            str1 = Integer.toString(GameHolder.GameConfig.inputMode) +  "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.currentWord + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.kickTime+ "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.maxTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.spawnDelaySeconds + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.spawnRate + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.speedUpSeconds + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.bonusDelaySeconds + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.roundTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.hintDelaySeconds + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.penaltySeconds + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.unitSpeed + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.versionTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.wonTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.xPosition + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.cellIndex + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;



            str1 = "" + GameHolder.GameConfig.dialogText + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.errorText + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;




            str1 = "" + GameHolder.GameConfig.frameCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.gapIndex + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.hoverIndex + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.iconIndex  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.joinCount  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.killTime  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.endTime  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.fixedCount  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.gridSize  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;


            str1 = "" + GameHolder.GameConfig.puzzleRows  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.puzzleCols  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;



            // These loops repeat loadGame's bounds exactly, inclusive ones included. loadGame
            // sizes its reads from the puzzleRows and puzzleCols written just above.
            if(GameHolder.GameConfig.inputMode==1 || GameHolder.GameConfig.inputMode==2){
                for(int i=0;i<=GameHolder.GameConfig.puzzleRows; i++){
                    for(int i2=0;i2<=GameHolder.GameConfig.puzzleCols; i2++){
                        str1 = "" + GameHolder.GameConfig.hintTable[i][i2]+"\n";
                        archivo_salida.write(str1);
                        estado = estado + str1;

                    }
                }

                for(int i=0;i<=GameHolder.GameConfig.puzzleRows; i++){
                    for(int i2=0;i2<=GameHolder.GameConfig.puzzleCols; i2++){
                        str1 = "" + GameHolder.GameConfig.isVisitedGrid[i][i2]+"\n";
                        archivo_salida.write(str1);
                        estado = estado + str1;

                    }
                }

                for(int i=0;i<=GameHolder.GameConfig.puzzleRows; i++){
                    for(int i2=0;i2<=GameHolder.GameConfig.puzzleCols; i2++){
                        str1 = "" + GameHolder.GameConfig.jumpGrid[i][i2]+"\n";
                        archivo_salida.write(str1);
                        estado = estado + str1;

                    }
                }
                str1 = "" + GameHolder.GameConfig.kindCount  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.letterTotal  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.mapCount  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int j=0; j<=(GameHolder.GameConfig.puzzleRows)*(GameHolder.GameConfig.puzzleCols); j++) {
                    str1 = "" + GameHolder.GameConfig.numberSlots[j]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int j=0; j<=(GameHolder.GameConfig.puzzleRows)*(GameHolder.GameConfig.puzzleCols); j++) {
                    str1 = "" + GameHolder.GameConfig.orderSlots[j]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;
                }

            }


            if(GameHolder.GameConfig.inputMode==4){
                for(int i=0;i<=GameHolder.GameConfig.puzzleRows; i++){
                    for(int i2=0;i2<=GameHolder.GameConfig.puzzleCols; i2++){
                        str1 = "" + GameHolder.GameConfig.hintTable[i][i2]+"\n";
                        archivo_salida.write(str1);
                        estado = estado + str1;

                    }
                }
                for(int i=1;i<=5; i++){

                    str1 = "" + GameHolder.GameConfig.valueNames[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }
            }

            str1 = "" + GameHolder.GameConfig.pauseFlag  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.iconVisible  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.queueTime  + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.rotationAngle + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;



            // The suggestion list is saved only into backup.txt, and loadGame reads it only from a
            // file with that name.
            if(filename.equals("backup.txt")) {


                for(int i=0;i<=GameHolder.GameConfig.suggestionList.length-1; i++){

                    str1 = "" + GameHolder.GameConfig.suggestionList[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;
                }
            }

            str1 = "" + GameHolder.GameConfig.pendingText + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            for(int i=0;i<=GameHolder.GameConfig.levelScores.length-1; i++){

                str1 = "" + GameHolder.GameConfig.levelScores[i]+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;
            }

            str1 = "" + GameHolder.GameConfig.levelTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.hardMode+"\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.qualityHigh + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.zoomLocked + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.zoomLevel + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;



            str1 = "" + GameHolder.GameConfig.answerCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.nameIndex + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.yAllowed + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.barWidth + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.matchCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.extraCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            for(int i=1;i<=4; i++){

                str1 = "" + GameHolder.GameConfig.valueNames[i]+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

            }

            str1 = "" + GameHolder.GameConfig.redrawFlag + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.soundOn + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.wordCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.xCoord + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.yCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.zoneCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;


            str1 = "" + GameHolder.GameConfig.attempts+"\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.bestScore + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.correctCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.deathCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;


            str1 = "" + GameHolder.GameConfig.outerIndex + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            if(GameHolder.GameConfig.inputMode==3){
                str1 = "" + GameHolder.GameConfig.errorCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.foundCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.guessCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.prefixText + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.queryText + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.startTime+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.tickDelay + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.vibrateOn + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.targetIntervalSeconds + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.zeroIndex + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.lastAttemptTime + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.targetDurationSeconds+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.comboCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.musicOn + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.ownedFlag + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.prevTime + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.streakCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.tutorialOn + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.streakIntervalSeconds+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.streakChance + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.zOrder + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=0;i<GameHolder.GameConfig.bonusList.length;i++){

                    str1 = "" + GameHolder.GameConfig.bonusList[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;
                }

                str1 = "" + GameHolder.GameConfig.separatorText+ "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

            }

            if(GameHolder.GameConfig.inputMode==4){
                str1 = "" + GameHolder.GameConfig.delayFrames  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.emptyCells+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.startTime  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.tickDelay+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.vibrateOn  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.targetIntervalSeconds+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.zeroIndex  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.lastAttemptTime+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.targetDurationSeconds  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.comboCount+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.itemCount  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.jitterAmount+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                // hasWon is written and hashed, but loadGame skips this line without restoring it.
                str1 = "" + GameHolder.GameConfig.hasWon  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.keyIndex+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.moveCount  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=1;i<=5; i++){

                    str1 = "" + GameHolder.GameConfig.noHintFlags[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                str1 = "" + GameHolder.GameConfig.offsetX + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.firstRow + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=1;i<=5; i++){

                    str1 = "" + GameHolder.GameConfig.playerScores[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=1;i<=5; i++){

                    str1 = "" + GameHolder.GameConfig.quotaCounts[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }


            }


            if(GameHolder.GameConfig.inputMode==5){
                str1 = "" + GameHolder.GameConfig.scoreIndex + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.textTitle + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.userName+ "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.viewTitle + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                for(int i=2;i<=7; i++){

                    str1 = "" + GameHolder.GameConfig.wordLengths[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                // sumdiccionario picks the limit array by scoreIndex and totals indices 2 to 7;
                // any other scoreIndex gives 0. loadGame reads this count, not the arrays, to know
                // how many wordList lines follow, so wordList[1..sum] must exist.
                int sumdiccionario = 0;

                if(GameHolder.GameConfig.scoreIndex ==1 ){
                    for(int i=2;i<=7; i++) {
                        sumdiccionario = sumdiccionario + GameHolder.GameConfig.lengthLimits[i];
                    }
                }
                if(GameHolder.GameConfig.scoreIndex ==2){
                    for(int i=2;i<=7; i++) {
                        sumdiccionario = sumdiccionario + GameHolder.GameConfig.maxLengths[i];
                    }
                }

                if(GameHolder.GameConfig.scoreIndex ==3){
                    for(int i=2;i<=7; i++) {
                        sumdiccionario = sumdiccionario + GameHolder.GameConfig.nodeLimits[i];
                    }
                }



                str1 = "" + sumdiccionario+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=1;i<=sumdiccionario; i++){

                    str1 = "" + GameHolder.GameConfig.wordList[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                str1 = ""+ GameHolder.GameConfig.yellowFlag + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = ""+ GameHolder.GameConfig.zeroText+ "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = ""+ GameHolder.GameConfig.answerText + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = ""+ GameHolder.GameConfig.bannerText+ "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                // isPaused is written and hashed, but loadGame skips this line without restoring
                // it.
                str1 = ""+ GameHolder.GameConfig.isPaused + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.shortMisses + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.mediumMisses + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.entryCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.shortHits + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.mediumHits + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.longHits + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=2;i<=7; i++){

                    str1 = GameHolder.GameConfig.shortMissesByLength[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.jumpOffsets[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.longMissesByLength[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }
                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.lengthLimits[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }
                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.maxLengths[i] + "\n";

                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.nodeLimits[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                // s runs on across lengths, so wordLengths[2] = 2 and wordLengths[3] = 1 write
                // optionWords[1], [2] and [3]. loadGame refills the same slots in the same order.
                int s = 1;
                for(int j=2; j<=7;j++){
                    for(int i=1; i<=GameHolder.GameConfig.wordLengths[j]; i++) {
                        str1 = GameHolder.GameConfig.optionWords[s] + "\n";
                        archivo_salida.write(str1);
                        estado = estado + str1;
                        s++;

                    }
                }





            }

            if(GameHolder.GameConfig.inputMode==6) {
                // jumpFlag is written and hashed, but loadGame skips this line without restoring
                // it.
                str1 = GameHolder.GameConfig.jumpFlag + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.resultCode + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.lineCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;




                for(int i=1;i<=6; i++) {
                    str1 = GameHolder.GameConfig.quoteNames[i] + "\n" ;
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=1;i<=6; i++) {
                    str1 = GameHolder.GameConfig.rowNames[i] + "\n" ;
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                str1 = GameHolder.GameConfig.startWord + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.typedText + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.urlText + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.visibleCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.widthLimit + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.xLabel + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.yieldFlag + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.zoomOn + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.autoPlay + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.blockCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.clockTime + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.mixedCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.numberOfRounds + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.optionCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.pointCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.depthCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.entryCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.fixedSize + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.gridLimit + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.holdCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.imageCount + "\n" ;
                archivo_salida.write(str1);
                estado = estado + str1;
            }




            str1 = "" + GameHolder.GameConfig.stateMarker + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = ""+ GameHolder.GameConfig.checkEnabled + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.debugMode + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            // finishedFlag and gameOver close the layout in every mode. loadGame reads them only
            // into the hashed text.
            str1 = "" + GameHolder.GameConfig.finishedFlag + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.gameOver + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            // The fixed suffix and the "@" prefix must match what loadGame and rewriteWithHash
            // add, or every check reports a modified file.
            estado = estado + "ostia!";
            estado = "@" + estado;



            // Hash MD5 del contenido guardado, escrito al final del fichero
            try {
                MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
                byte[] bytes = estado.getBytes();
                digest.update(bytes, 0, bytes.length);
                hash = new BigInteger(1, digest.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                Toast mensaje = Toast.makeText(Palabras.getAppContext(),"Error al hacer hash",Toast.LENGTH_LONG);
                mensaje.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL,0,0);
                mensaje.show();
            }

            // The HASH line gets no trailing newline. If the digest failed, "HASH:null" is
            // written, which does not match a digest computed on load.
            str1 = "HASH:"+hash;
            archivo_salida.write(str1);

            //Vaciamos y cerramos
            archivo_salida.flush();
            //Cerramos el flujo de datos
            archivo_salida.close();

        } catch (IOException er) {

            // The failure is only logged at info level; nothing is thrown to the caller.
            Log.i("Info", "Guardando " + filename + "...ERROR");

            if (filename.equals("backup.txt")) {
                Palabras.getAppContext().deleteFile("backupload.txt");
            }

        }

    }



    /**
     * Writes backupload.txt as two lines, inputMode then backupExtra, the exact lines
     * restoreBackup parses. An IOException is ignored.
     */
    static void saveBackup() {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput("backupload.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(GameHolder.GameConfig.inputMode + "\n");
            outputStreamWriter.write(GameHolder.GameConfig.backupExtra + "\n");
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    static void rewriteWithHash(String file) {
        Palabras.getAppContext().deleteFile("temp.txt");

        String cadHash = "";

        try {
            // temp.txt is deleted first and then opened for writing, so each call starts from an
            // empty file.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput("temp.txt", Context.MODE_PRIVATE));
            InputStreamReader inputStreamReader1 = new InputStreamReader(Palabras.getAppContext().openFileInput(file));
            BufferedReader  bufferedReader0 = new BufferedReader(inputStreamReader1);
            @SuppressWarnings("all")
            BufferedReader bufferedReader1 = new BufferedReader(bufferedReader0);
            // Any non-null start value lets the loop run. It ends after the read that returns
            // null, and that pass writes nothing.
            String inputString = "enga!";
            // buffer starts as null, so the first += makes it begin with "null", the same start
            // saveData and loadGame hash.
            String buffer = null;
            int bufferLong = 0;
            boolean repeat = false;
            while (inputString != null) {
                try {
                    inputString = bufferedReader1.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                    repeat = true;
                }
                bufferLong += 1;
                // For example, "4" becomes "4 ". The space is part of the hashed text too, so the
                // new digest covers the changed line.
                if (bufferLong == 2) {  //Segunda linea: solo se guarda su primer caracter
                    if (inputString != null) {
                        outputStreamWriter.write(inputString.charAt(0) + " \n");
                        buffer += inputString.charAt(0) + " \n";
                    }
                } else {
                    // Lines of five characters or fewer skip the HASH: test and are copied as they
                    // are, for example "1.00" or "true". Longer lines starting with "HASH:" are
                    // dropped so the old digest is not hashed.
                    if ((inputString != null) && (inputString.length() > 5)) {                      //Evita guardar el HASH anterior
                        if (inputString.startsWith("HASH:") == false) {
                            outputStreamWriter.write(inputString + "\n");
                            buffer += inputString + "\n";
                        }
                    } else if (inputString != null) {                                               //Resto de lineas sin comprobar
                        outputStreamWriter.write(inputString + "\n");
                        buffer += inputString + "\n";
                    }
                }
            }
            buffer += "ostia!";

            cadHash = "@" + buffer;
            String digest = null;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                byte[] input = cadHash.getBytes();
                m.update(input, 0, input.length);
                BigInteger bigInt = new BigInteger(1, m.digest());
                digest = bigInt.toString(16);
            } catch (NoSuchAlgorithmException E) {
                E.printStackTrace();
                Toast toast = Toast.makeText(Palabras.getAppContext(), "Error al hacer hash", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // The HASH line is written without a trailing newline, the same form saveData uses, so
            // a later rewrite recognises and drops it.
            outputStreamWriter.write("HASH" + ":" + digest);

            // Closing bufferedReader0 also closes the input stream. The writer is closed before
            // the rename so temp.txt is complete when it replaces file.
            bufferedReader0.close();
            outputStreamWriter.close();

            // repeat is set by any read error. In that case file stays in place and temp.txt is
            // left behind. The renameTo result is not checked.
            if (!repeat) {
                Log.i("info", "Borrado " + file + " Ok? " + Palabras.getAppContext().deleteFile(file));
                File mipath = Palabras.getAppContext().getFilesDir();
                if (mipath.exists()) {
                    File tmpFile = new File(mipath, "temp.txt");
                    File origFile = new File(mipath, file);
                    if (tmpFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        tmpFile.renameTo(origFile);
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Overwrites nombres.txt with "1.00", pendingText, waitingText and one line per suggestionList
     * slot, the layout loadNames reads. A null pendingText or waitingText is first replaced in
     * GameConfig by "...", so the call also changes them in memory.
     */
    static void saveNames() {

        int cont = 0;
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput("nombres.txt", Context.MODE_PRIVATE));

            //"double" Número de versión
            outputStreamWriter.write("1.00\n");

            //"String" Nombre del jugador seleccionado
            if (GameHolder.GameConfig.pendingText == null){GameHolder.GameConfig.pendingText = "...";}
            outputStreamWriter.write(GameHolder.GameConfig.pendingText + "\n");

            //"String" Nombre del jugador en espera
            if (GameHolder.GameConfig.waitingText == null){GameHolder.GameConfig.waitingText = "...";}
            outputStreamWriter.write(GameHolder.GameConfig.waitingText + "\n");

            //"String []" Sugerencias de nombres
            while (cont <= GameHolder.GameConfig.suggestionList.length - 1) {
                // Slots that are null or hold the text "null" are written as a single space, which
                // loadNames turns back into null.
                if (GameHolder.GameConfig.suggestionList[cont] == null || GameHolder.GameConfig.suggestionList[cont].equals("null")) {
                    outputStreamWriter.write(" " + "\n");
                } else {
                    outputStreamWriter.write(GameHolder.GameConfig.suggestionList[cont] + "\n");
                }

                cont += 1;
            }

            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    /**
     * Writes boardStrings[player-1], rows 1 to alertLimit with 14 lines each, into
     * "RecordsG<mode>D<player>.txt" for the current inputMode. These are the names and layout
     * saveRecords reads. A null entry is written as "null".
     */
    static void saveRecords2(int player) {
        try {
            String file = "";

            int juego = GameHolder.GameConfig.inputMode;

            if (juego == 1) {
                if (player == 1) {file = "RecordsG1D1.txt";}
                if (player == 2) {file = "RecordsG1D2.txt";}
                if (player == 3) {file = "RecordsG1D3.txt";}
                if (player == 4) {file = "RecordsG1D4.txt";}
            }

            if (juego == 2) {
                if (player == 1) {file = "RecordsG2D1.txt";}
                if (player == 2) {file = "RecordsG2D2.txt";}
                if (player == 3) {file = "RecordsG2D3.txt";}
                if (player == 4) {file = "RecordsG2D4.txt";}
            }

            if (juego == 3) {
                if (player == 1) {file = "RecordsG3D1.txt";}
                if (player == 2) {file = "RecordsG3D2.txt";}
                if (player == 3) {file = "RecordsG3D3.txt";}
                if (player == 4) {file = "RecordsG3D4.txt";}
            }

            if (juego == 4) {
                if (player == 1) {file = "RecordsG4D1.txt";}
                if (player == 2) {file = "RecordsG4D2.txt";}
                if (player == 3) {file = "RecordsG4D3.txt";}
                if (player == 4) {file = "RecordsG4D4.txt";}
            }

            if (juego == 5) {
                if (player == 1) {file = "RecordsG5D1.txt";}
                if (player == 2) {file = "RecordsG5D2.txt";}
                if (player == 3) {file = "RecordsG5D3.txt";}
                if (player == 4) {file = "RecordsG5D4.txt";}
            }

            if (juego == 6) {
                if (player == 1) {file = "RecordsG6D1.txt";}
                if (player == 2) {file = "RecordsG6D2.txt";}
                if (player == 3) {file = "RecordsG6D3.txt";}
                if (player == 4) {file = "RecordsG6D4.txt";}
            }

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput(file, Context.MODE_PRIVATE));
            // Each write has its own catch, so one failed line is printed and the loop goes on
            // with the next.
            for (int i = 1; i <= GameHolder.GameConfig.alertLimit; i++) {
                for (int j = 1; j <= 14; j++) {
                    try {
                        outputStreamWriter.write(GameHolder.GameConfig.boardStrings[player - 1][i][j] + "\n");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    /**
     * Reads back the statistics saved by saveStatsToPreferences from SharedPreferences "Main". Any
     * key not yet stored, as on a first run, gives 0.
     */
    public static void loadStats() {
        SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
        Main.totalPoints = prefs.getLong("StatsInterShown", 0);
        Main.totalElapsedTime = prefs.getLong("StatsTotalTiempoJuego", 0);

        Main.mode1Retries = prefs.getInt("StatsG1JuegosIniciados", 0);
        Main.mode1Plays = prefs.getInt("StatsG1JuegosCompletados", 0);
        Main.mode1Points = prefs.getLong("StatsG1PuntosTotales", 0);
        Main.mode1Time = prefs.getLong("StatsG1TiempoJuego", 0);
        Main.mode1FieldV = prefs.getLong("StatsG1PalabrasOK", 0);
        Main.mode1FieldW = prefs.getLong("StatsG1PalabrasKO", 0);
        Main.mode1FieldX = prefs.getLong("StatsG1Bombas", 0);
        Main.mode1FieldY = prefs.getLong("StatsG1Revolver", 0);
        Main.mode1FieldZ = prefs.getLong("StatsG1Bloques", 0);
        Main.mode1FieldA = prefs.getLong("StatsG1Comodines", 0);
        Main.mode1WinsLevel1 = prefs.getInt("StatsG1JuegosDif1", 0);
        Main.mode1WinsLevel2 = prefs.getInt("StatsG1JuegosDif2", 0);
        Main.mode1WinsLevel3 = prefs.getInt("StatsG1JuegosDif3", 0);
        Main.mode1WinsLevel4 = prefs.getInt("StatsG1JuegosDif4", 0);

        Main.mode2Retries = prefs.getInt("StatsG2JuegosIniciados", 0);
        Main.mode2Plays = prefs.getInt("StatsG2JuegosCompletados", 0);
        Main.mode2Points = prefs.getLong("StatsG2PuntosTotales", 0);
        Main.mode2Time = prefs.getLong("StatsG2TiempoJuego", 0);
        Main.mode2FieldJ = prefs.getLong("StatsG2PalabrasOK", 0);
        Main.mode2FieldK = prefs.getLong("StatsG2PalabrasKO", 0);
        Main.mode2FieldL = prefs.getLong("StatsG2Revolver", 0);
        Main.mode2WinsLevel1 = prefs.getInt("StatsG2JuegosDif1", 0);
        Main.mode2WinsLevel2 = prefs.getInt("StatsG2JuegosDif2", 0);
        Main.mode2WinsLevel3 = prefs.getInt("StatsG2JuegosDif3", 0);
        Main.mode2WinsLevel4 = prefs.getInt("StatsG2JuegosDif4", 0);

        Main.mode3Retries = prefs.getInt("StatsG3JuegosIniciados", 0);
        Main.mode3Plays = prefs.getInt("StatsG3JuegosCompletados", 0);
        Main.mode3Points = prefs.getLong("StatsG3PuntosTotales", 0);
        Main.mode3Time = prefs.getLong("StatsG3TiempoJuego", 0);
        Main.mode3FieldU = prefs.getLong("StatsG3PalabrasOK", 0);
        Main.mode3FieldV = prefs.getLong("StatsG3PalabrasKO", 0);
        Main.mode3FieldW = prefs.getLong("StatsG3Revolver", 0);
        Main.mode3FieldX = prefs.getLong("StatsG3Varitas", 0);
        Main.mode3FieldY = prefs.getLong("StatsG3Pasar", 0);
        Main.mode3WinsLevel1 = prefs.getInt("StatsG3JuegosDif1", 0);
        Main.mode3WinsLevel2 = prefs.getInt("StatsG3JuegosDif2", 0);
        Main.mode3WinsLevel3 = prefs.getInt("StatsG3JuegosDif3", 0);
        Main.mode3WinsLevel4 = prefs.getInt("StatsG3JuegosDif4", 0);

        Main.mode4Retries = prefs.getInt("StatsG4JuegosIniciados", 0);
        Main.mode4Plays = prefs.getInt("StatsG4JuegosCompletados", 0);
        Main.mode4Points = prefs.getLong("StatsG4PuntosTotales", 0);
        Main.mode4Time = prefs.getLong("StatsG4TiempoJuego", 0);
        Main.mode4FieldH = prefs.getLong("StatsG4PalabrasOK", 0);
        Main.mode4FieldI = prefs.getLong("StatsG4Movimientos", 0);
        Main.mode4FieldJ = prefs.getLong("StatsG4TablerosOK", 0);
        Main.mode4FieldK = prefs.getLong("StatsG4Pasar", 0);
        Main.mode4WinsLevel1 = prefs.getInt("StatsG4JuegosDif1", 0);
        Main.mode4WinsLevel2 = prefs.getInt("StatsG4JuegosDif2", 0);
        Main.mode4WinsLevel3 = prefs.getInt("StatsG4JuegosDif3", 0);
        Main.mode4WinsLevel4 = prefs.getInt("StatsG4JuegosDif4", 0);

        Main.mode5Retries = prefs.getInt("StatsG5JuegosIniciados", 0);
        Main.mode5Plays = prefs.getInt("StatsG5JuegosCompletados", 0);
        Main.mode5Points = prefs.getLong("StatsG5PuntosTotales", 0);
        Main.mode5Time = prefs.getLong("StatsG5TiempoJuego", 0);
        Main.mode5FieldU = prefs.getLong("StatsG5PalabrasErroneas", 0);
        Main.mode5FieldV = prefs.getLong("StatsG5PalabrasRepetidas", 0);
        Main.mode5LongArrayW[2] = prefs.getLong("StatsG5PalabrasConseguidas2L", 0);
        Main.mode5LongArrayW[3] = prefs.getLong("StatsG5PalabrasConseguidas3L", 0);
        Main.mode5LongArrayW[4] = prefs.getLong("StatsG5PalabrasConseguidas4L", 0);
        Main.mode5LongArrayW[5] = prefs.getLong("StatsG5PalabrasConseguidas5L", 0);
        Main.mode5LongArrayW[6] = prefs.getLong("StatsG5PalabrasConseguidas6L", 0);
        Main.mode5LongArrayW[7] = prefs.getLong("StatsG5PalabrasConseguidas7L", 0);
        Main.mode5LongArrayX[2] = prefs.getLong("StatsG5PalabrasPosibles2L", 0);
        Main.mode5LongArrayX[3] = prefs.getLong("StatsG5PalabrasPosibles3L", 0);
        Main.mode5LongArrayX[4] = prefs.getLong("StatsG5PalabrasPosibles4L", 0);
        Main.mode5LongArrayX[5] = prefs.getLong("StatsG5PalabrasPosibles5L", 0);
        Main.mode5LongArrayX[6] = prefs.getLong("StatsG5PalabrasPosibles6L", 0);
        Main.mode5LongArrayX[7] = prefs.getLong("StatsG5PalabrasPosibles7L", 0);
        Main.mode5WinsLevel1 = prefs.getInt("StatsG5JuegosDif1", 0);
        Main.mode5WinsLevel2 = prefs.getInt("StatsG5JuegosDif2", 0);
        Main.mode5WinsLevel3 = prefs.getInt("StatsG5JuegosDif3", 0);
        Main.mode5WinsLevel4 = prefs.getInt("StatsG5JuegosDif4", 0);
        Main.mode5WordsOfLength7 = prefs.getInt("StatsG5JuegosCompletados7Letras", 0);

        GameHolder.GameConfig.stageIndex = prefs.getInt("StatsG6JuegosIniciados", 0);
        GameHolder.GameConfig.tileCount = prefs.getInt("StatsG6JuegosCompletados", 0);
        GameHolder.GameConfig.usedSlots = prefs.getInt("StatsG6JuegosDif1", 0);
        GameHolder.GameConfig.variantIndex = prefs.getInt("StatsG6JuegosDif2", 0);
        GameHolder.GameConfig.winCount = prefs.getInt("StatsG6JuegosDif3", 0);
        GameHolder.GameConfig.xIndex = prefs.getInt("StatsG6JuegosDif4", 0);
        GameHolder.GameConfig.yieldTime = prefs.getLong("StatsG6PuntosTotales", 0);
        GameHolder.GameConfig.zapTime = prefs.getLong("StatsG6TiempoJuego", 0);
        GameHolder.GameConfig.attemptLimit = prefs.getInt("G6StatsNumeroDePalabrasHechas", 0);
        GameHolder.GameConfig.bonusPoints = prefs.getInt("G6StatsNumeroDePalabrasErroneas", 0);
        GameHolder.GameConfig.cellCount = prefs.getInt("G6StatsNumeroDeLetrasVerdes", 0);
        GameHolder.GameConfig.depthLevel = prefs.getInt("G6StatsNumeroDeLetrasAmarillas", 0);
        GameHolder.GameConfig.extraLives = prefs.getInt("G6StatsNumeroDeLetrasNegro", 0);
        GameHolder.GameConfig.fieldWidth = prefs.getInt("G6StatsAcertadaIntento1", 0);
        GameHolder.GameConfig.groupCount = prefs.getInt("G6StatsAcertadaIntento2", 0);
        GameHolder.GameConfig.hintCount = prefs.getInt("G6StatsAcertadaIntento3", 0);
        GameHolder.GameConfig.initialLetters = prefs.getInt("G6StatsAcertadaIntento4", 0);
        GameHolder.GameConfig.jumpCount = prefs.getInt("G6StatsAcertadaIntento5", 0);
        GameHolder.GameConfig.knownCount = prefs.getInt("G6StatsAcertadaIntento6", 0);
    }

    /**
     * Turns milliseconds into "HH:MM:SS" with whole seconds: 3,723,000 ms is 3723 s, shown as
     * "01:02:03". Seconds are taken modulo 86,400, so whole days are dropped: 90,000,000 ms is
     * 90,000 s, which leaves 3,600 s and shows "01:00:00".
     */
    public static String formatTime(long time) {
        time = time / 1000;
        long h = time % 86400 / 3600;
        long m = time % 86400 % 3600 / 60;
        long s = time % 86400 % 3600 % 60;
        return (String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s));
    }

    /**
     * This is the style setupToolbar applies to the action bar's themed context.
     */
    public static int getActionBarTheme() {
        return R.style.CustomActionBarTheme;
    }

    /**
     * Opens path with FileInputStream, so it needs a file path, unlike the bare names
     * openFileInput takes elsewhere in this class. The stream is read in 1024-byte chunks until
     * read returns -1. Returns the 16 raw digest bytes that toHexString turns into hex.
     */
    public static byte[] computeFileMd5(String path) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream = new FileInputStream(path);

        byte[] buffer = new byte[1024];
        MessageDigest digester = MessageDigest.getInstance("MD5");
        int bytesRead;
        do {
            bytesRead = inputStream.read(buffer);
            // A read can return 0 bytes without reaching the end; only positive counts update the
            // digest, and only -1 ends the loop.
            if (bytesRead > 0)
                digester.update(buffer, 0, bytesRead);
        }
        while (bytesRead != -1);
        inputStream.close();
        return digester.digest();
    }

    /**
     * Multiplies valueInDp by the display density from the context's metrics. For example, 16 dp
     * on a density-2.0 screen gives 32.0 px. The result is a float and is not rounded.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

}
