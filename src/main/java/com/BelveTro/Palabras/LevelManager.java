package com.BelveTro.Palabras;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import androidx.appcompat.app.ActionBar;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public abstract class LevelManager {

    public static String md5Hash(final String s) {
        final String SALT = "SALT_PLACEHOLDER";
        // The hashed text is "@" + input + SALT, encoded with the platform default charset.
        String key = s+SALT;
        key = "@"+key;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            final byte[] bytes=key.getBytes();
            digest.update(bytes,0,bytes.length);
            // The hex string has no zero padding, so a digest starting with a zero byte yields
            // fewer than 32 digits.
            final String hash = new BigInteger(1, digest.digest()).toString(16);
            return hash;
        } catch(final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then receive null.
        return null;
    }

    public static String toHexString(String key) throws IOException, NoSuchAlgorithmException {
            byte[] bytes = computeFileMd5(key);
            StringBuilder sb = new StringBuilder();
            for(byte aByte : bytes){
                // Adding 0x100 forces three hex digits, and dropping the first leaves two per
                // byte: 0x0A gives "10a", then "0a".
                String st = Integer.toString((aByte & 0xff) + 0x100, 16).substring(1);
                sb.append(st);
            }
            return sb.toString();
    }

    /**
     * Left-pads with zeros up to padding digits and never truncates, e.g. (5, 4) gives "0101".
     */
    private static String toPaddedBinary(int value, int padding) {
        String result = Integer.toBinaryString(value);

        for(int i = result.length(); i < padding; i++) {
            result = "0" + result;
        }

        return result;
    }

    public static void setupToolbar(ActionBar actionBar, Resources res, String title) {
        actionBar.t(true);
        actionBar.w(true);
        actionBar.u(false);
        actionBar.v(res.getDrawable(R.drawable.ic_menu_back));
        int backgroundColor = Palabras.getAppContext().getResources().getColor(R.color.marron);
        actionBar.r(new ColorDrawable(backgroundColor));

        // Now define the color and font face for the title:

        // Define the title:
        final SpannableString toolbarTitle = new SpannableString(title);
        int newTextColor = 0xFFFFFFFF;
        // make letters span to new text color
        toolbarTitle.setSpan(new ForegroundColorSpan(newTextColor), 0, toolbarTitle.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            toolbarTitle.setSpan( new TypefaceSpan(GameConfig.fontFace), 0, toolbarTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.z(toolbarTitle);
        actionBar.k().setTheme(getActionBarTheme());
    }

    // Adds the current name to the front of the suggestion list if it is not there yet
    private static void addToHistory() {
        // Line breaks are removed and the name trimmed and capped at 20 characters; an empty
        // result is not stored.
        String u = GameConfig.pendingText.replace("\n", "");
        u = u.replace("\r", "").trim();
        if (u.length() > 20) {
            u = u.substring(0, 20);
        }
        if (u.length()>0) {
            boolean isInSuggestions=false;
            // Only slots 0 to length-2 are compared, since the last slot is dropped by the shift
            // below.
            for (int j = (GameConfig.suggestionList.length - 1); j >= 1; j--) {
                String n = GameConfig.suggestionList[j - 1];
                if (n != null && n.equals(u)) {
                    isInSuggestions = true;
                }
            }
            if (!isInSuggestions) {
                // The shift runs from the end so each entry is copied before it is overwritten;
                // null entries are not moved.
                for (int j = (GameConfig.suggestionList.length - 1); j >= 1; j--) {
                    String n = GameConfig.suggestionList[j - 1];
                    if (n != null) {
                        GameConfig.suggestionList[j] = n;
                    }
                }
                GameConfig.suggestionList[0] = u;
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
        // For n letters there are 2^n bit patterns; each one picks a subset of letters, e.g.
        // "CASA" with i=5 gives "0101", which picks "AA".
        int numeroOpciones=(int) Math.pow( 2 , word.length )  ;

        for (int i=1; i<=numeroOpciones; i++) {
            String pos=toPaddedBinary(i,word.length);

            String ss="";
            for (int j=0; j<pos.length(); j++) {
                if (pos.charAt(j) == '1') {
                    ss+=word[j];
                }
            }
            char[] ssa = ss.toCharArray();
            // The picked letters are sorted so that every anagram shares one lookup key.
            Arrays.sort(ssa);
            ss = String.valueOf(ssa);
            letrasOrdenadas[i] = ss;
        }
        String[] letrasOrdenadas2 = new String[letrasOrdenadas.length];
        boolean isInUsedz;
        int pcuenta=1;
        // Only keys of 2 to n letters are kept, grouped by length, with a linear scan to drop
        // duplicates; slot 0 stays unused because pcuenta starts at 1.
        for (int i2=2; i2<=word.length; i2++) {
            for (int i = 1; i <= numeroOpciones; i++) {
                if (letrasOrdenadas[i].length() == i2) {
                    isInUsedz=false;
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
            SQLiteDatabase lemario;
            lemario = Palabras.getAppContext().openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);
            Cursor palabras = null;
            int i5=1;
            final String alfa="ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ";
            // Clearing first stops words from an earlier call from surviving; results are written
            // from index 1.
            Arrays.fill(GameConfig.optionWords, null);
            String letra;
            for (int i = 1; i <= numeroOpciones; i++) {
                if (letrasOrdenadas2[i] != null) {
                    int mili5Int = letrasOrdenadas2[i].length();
                    // Each of the 27 letters in alfa, Ñ included, is queried against the table for
                    // this key length, matching the sorted key in the column named after the
                    // letter plus "ss".
                    for (int l8 = 1; l8 <= 27; l8++) {
                        letra = alfa.substring(l8 - 1, l8);
                        // QUERY!
                        palabras = lemario.rawQuery(
                                "SELECT " + letra + " FROM '" + "Letra" + mili5Int + "' WHERE " + letra + "ss = ?",
                                new String[]{letrasOrdenadas2[i]});
                        long numberOfRows = palabras.getCount();
                        if (numberOfRows > 0) {
                            // matches are counted by word length
                            matches[mili5Int] += numberOfRows;
                            palabras.moveToFirst();
                            for (int l6 = 1; l6 <= numberOfRows; l6++) {
                                GameConfig.optionWords[i5] = palabras.getString(0);
                                i5++;
                                palabras.moveToNext();
                            }
                        }
                        palabras.close();
                    }
                }
            }
        // Lengths 2 to 7 are copied into the array chosen by scoreIndex; any other value copies
        // nothing.
        if (GameConfig.scoreIndex == 1) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.insertOffsets[i] = matches[i];
            }
        }
        if (GameConfig.scoreIndex == 2) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.wordCounts[i] = matches[i];
            }
        }
        if (GameConfig.scoreIndex == 3) {
            // Word target length
            for (int i=2;i<=7;i++) {
                GameConfig.kernelSizes[i] = matches[i];
            }
        }
            palabras.close();
            lemario.close();

        return matches;
    }


    public static int scoreFoundWords(){

        // Score and word count restart at zero, so they reflect only this pass over the grid.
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
            String columnToForm="";
            // Column i is read top to bottom, rows 1 to 5, before it is checked against the five
            // word names.
            for (int j=1; j<=5; j++) {
                columnToForm+=GameConfig.hintTable[j][i];
            }
            // First, check if it is on the value list
            foundThisTime = false;
            for (int i2 = 1; i2 <= 5; i2++) {
                if (GameConfig.valueNames[i2].equals(columnToForm)) {
                    foundThisTime=true;
                }
            }
            if (foundThisTime) {
                // playerScores[k] holds the column where word k was first found, with 0 meaning
                // not yet; kickTime grows by scoreStep only on that first find.
                if (columnToForm.equals(GameConfig.valueNames[1])&&GameConfig.playerScores[1]==0) {GameConfig.playerScores[1]=i; GameConfig.kickTime+=GameConfig.scoreStep;}
                if (columnToForm.equals(GameConfig.valueNames[2])&&GameConfig.playerScores[2]==0) {GameConfig.playerScores[2]=i; GameConfig.kickTime+=GameConfig.scoreStep;}
                if (columnToForm.equals(GameConfig.valueNames[3])&&GameConfig.playerScores[3]==0) {GameConfig.playerScores[3]=i; GameConfig.kickTime+=GameConfig.scoreStep;}
                if (columnToForm.equals(GameConfig.valueNames[4])&&GameConfig.playerScores[4]==0) {GameConfig.playerScores[4]=i; GameConfig.kickTime+=GameConfig.scoreStep;}
                if (columnToForm.equals(GameConfig.valueNames[5])&&GameConfig.playerScores[5]==0) {GameConfig.playerScores[5]=i; GameConfig.kickTime+=GameConfig.scoreStep;}

                // The word only counts in the column where it was first found
                if (columnToForm.equals(GameConfig.valueNames[1])&&(GameConfig.playerScores[1] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[2])&&(GameConfig.playerScores[2] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[3])&&(GameConfig.playerScores[3] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[4])&&(GameConfig.playerScores[4] != i)) {foundThisTime=false;  }
                if (columnToForm.equals(GameConfig.valueNames[5])&&(GameConfig.playerScores[5] != i)) {foundThisTime=false;  }
            }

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
        // Each achievement is tried only while its entry is 0, at 25, 50 and 75 words counting
        // gapIndex and keyIndex together.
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

        // Returns how many words were counted in this call.
        return scoreValueIndex;
    }

}
