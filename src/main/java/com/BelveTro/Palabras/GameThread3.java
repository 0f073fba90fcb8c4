package com.BelveTro.Palabras;

import android.graphics.Canvas;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

/**
 * Game loop thread for the word view: draws frames, runs the round countdown, checks guesses, ends
 * rounds and stores records. All game state lives in the static GameHolder.GameState fields shared
 * with the view.
 */
public class GameThread3 extends Thread {
    long startTime = System.currentTimeMillis();
    Random random = new Random(startTime);
    long sleepMs;
    final Random secondRandom = new Random();
    private final WordGameView2 view;
    private volatile boolean running = false;
    long slowFrameMs = 100;
    long fastFrameMs = 20;
    long lastDrawTime;
    /**
     * Stores the finished game in the record table of the current level if its rounded score beats
     * a saved one. Row layout: 1 name, 2 date, 3 time of day, 4 score, 5 all words found over
     * total with percent, 6 to 11 the same for word lengths 2 to 7, 12 errors, 13 repeats, 14 play
     * time.
     */
    private void recordHighScore() {
        // Comprobamos si se ha logrado una mejor puntuación
        GameHolder.GameState.yAllowed = true;
        // The score is rounded here and again when stored in field 4, so a float score of 120.5
        // compares and saves as 121.
        int p = Math.round(GameHolder.GameState.rotationAngle);
        int b = 0;

        // Para cada puntuación guardada en los records
        for (int i = 1; i <= GameHolder.GameState.recordCount; i++) {
            // Field 4 holds the score as a decimal string; Integer.parseInt throws
            // NumberFormatException on anything else, and the exception leaves this method with
            // yAllowed already set. Rows are 1-based and the first row beaten wins, so b is
            // the best rank reached when rows run from highest to lowest score.
            if (p > Integer.parseInt(GameHolder.GameState.records[GameHolder.GameState.level - 1][i][4])) {
                // Si hay una puntuación mayor que la guardada es que se ha logrado un record
                if (b == 0) {
                    b = i;
                }
            }
        }


        if (b > 0) {
            // Se ha logrado un record, ordenamos las puntuaciones
            GameHolder.GameState.zoomLocked = true;
            // Shift rows b to recordCount-1 down one place, fields 1 to 14, working from the
            // bottom up so no row is overwritten before it is copied; the old last row is dropped.
            for (int i = (GameHolder.GameState.recordCount - 1); i >= b; i--) {
                // Pasar cada puntuación una posición hacia abajo
                System.arraycopy(GameHolder.GameState.records[GameHolder.GameState.level - 1][i], 1, GameHolder.GameState.records[GameHolder.GameState.level - 1][i + 1], 1, 14);
            }
            // Copiar en este record el jugador y su puntuación
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][1] = GameHolder.GameState.pendingText;
            // dateFormatter, date and formattedTime are instance fields reused for the date and
            // then the time of day, in the default locale and time zone.
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            date = new Date();
            formattedTime = dateFormatter.format(date);
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][2] = formattedTime;
            dateFormatter = new SimpleDateFormat("HH:mm");
            date = new Date();

            formattedTime = dateFormatter.format(date);

            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][3] = formattedTime;
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][4] = "" + Math.round(GameHolder.GameState.rotationAngle);

            // Counts per word length, index 2 to 7, summed over the three rounds; the wordsTotal
            // arrays below give the matching totals.
            int c = GameHolder.GameState.wordsFound1[2] + GameHolder.GameState.wordsFound2[2] + GameHolder.GameState.wordsFound3[2];
            int d = GameHolder.GameState.wordsFound1[3] + GameHolder.GameState.wordsFound2[3] + GameHolder.GameState.wordsFound3[3];
            int e = GameHolder.GameState.wordsFound1[4] + GameHolder.GameState.wordsFound2[4] + GameHolder.GameState.wordsFound3[4];
            int f = GameHolder.GameState.wordsFound1[5] + GameHolder.GameState.wordsFound2[5] + GameHolder.GameState.wordsFound3[5];
            int g = GameHolder.GameState.wordsFound1[6] + GameHolder.GameState.wordsFound2[6] + GameHolder.GameState.wordsFound3[6];
            int h = GameHolder.GameState.wordsFound1[7] + GameHolder.GameState.wordsFound2[7] + GameHolder.GameState.wordsFound3[7];

            int ca = GameHolder.GameState.wordsTotal1[2] + GameHolder.GameState.wordsTotal2[2] + GameHolder.GameState.wordsTotal3[2];
            int da = GameHolder.GameState.wordsTotal1[3] + GameHolder.GameState.wordsTotal2[3] + GameHolder.GameState.wordsTotal3[3];
            int ea = GameHolder.GameState.wordsTotal1[4] + GameHolder.GameState.wordsTotal2[4] + GameHolder.GameState.wordsTotal3[4];
            int fa = GameHolder.GameState.wordsTotal1[5] + GameHolder.GameState.wordsTotal2[5] + GameHolder.GameState.wordsTotal3[5];
            int ga = GameHolder.GameState.wordsTotal1[6] + GameHolder.GameState.wordsTotal2[6] + GameHolder.GameState.wordsTotal3[6];
            int ha = GameHolder.GameState.wordsTotal1[7] + GameHolder.GameState.wordsTotal2[7] + GameHolder.GameState.wordsTotal3[7];

            int t = (c + d + e + f + g + h);
            int ta = (ca + da + ea + fa + ga + ha);

            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][5] = (c + d + e + f + g + h) + " / " + (ca + da + ea + fa + ga + ha) + "   (" + formatPercent(t, ta) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][6] = (c) + " / " + (ca) + "   (" + formatPercent(c, ca) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][7] = (d) + " / " + (da) + "   (" + formatPercent(d, da) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][8] = (e) + " / " + (ea) + "   (" + formatPercent(e, ea) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][9] = (f) + " / " + (fa) + "   (" + formatPercent(f, fa) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][10] = (g) + " / " + (ga) + "   (" + formatPercent(g, ga) + "%)";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][11] = (h) + " / " + (ha) + "   (" + formatPercent(h, ha) + "%)";

            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][12] = (GameHolder.GameState.shortHits + GameHolder.GameState.mediumHits + GameHolder.GameState.longHits) + "";
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][13] = (GameHolder.GameState.shortMisses + GameHolder.GameState.mediumMisses + GameHolder.GameState.entryCount) + "";

            // Example: 3,725,000 ms gives t1 3725, h1 1, m1 2, s1 5, stored as "1:02:05"; 125,000
            // ms gives "02:05". A time under a minute also passes the under-an-hour test, so
            // 42,000 ms is stored as "00:42".
            long ms = GameHolder.GameState.killTime;
            long t1 = ms / 1000;
            int h1 = (int) (t1 / 3600);
            int m1 = (int) ((t1 / 60) % 60);
            int s1 = (int) (t1 % 60);
            // Prefix a zero and keep the last two characters: 5 becomes "05", 12 stays "12".
            String mm = "0" + m1;
            mm = mm.substring(mm.length() - 2);
            String ss = "0" + s1;
            ss = ss.substring(ss.length() - 2);
            String s2 = "";
            if (ms < 1000 * 60) {
                s2 = ss;
            }
            if (ms < 1000 * 60 * 60) {
                s2 = mm + ":" + ss;
            }
            if (ms >= 1000 * 60 * 60) {
                s2 = h1 + ":" + mm + ":" + ss;
            }
            GameHolder.GameState.records[GameHolder.GameState.level - 1][b][14] = s2;
            // Three chimes 300 ms apart; the sleeps block this thread, so nothing is drawn for
            // about 0.9 s.
            if (b <= GameHolder.GameState.recordCount) {
                GameHolder.SoundPlayer.play(10, 1.0F, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                GameHolder.SoundPlayer.play(10, 1.0F, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                GameHolder.SoundPlayer.play(10, 1.0F, true);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
            }
            // Saved only after every field of row b is written.
            LevelManager.saveRecords2(GameHolder.GameState.level);
        }

    }

    /**
     * Adds the value of selectedWord to the score: letter values summed, then multiplied by word
     * length (x1.2 for 3 letters up to x2.0 for 7, none for other lengths), plus 50 when this word
     * completes its length in the current round. Example: "CASA" is 3+1+1+1 = 6, times 1.4 = 8.4,
     * shown as "+ 8".
     */
    private void scoreWord() {
        float palPts = 0;

        float points = 0;

        for (int q = 1; q <= GameHolder.GameState.selectedWord.length(); q++) {
            // Letters are compared one at a time as single-character strings; a letter in no group
            // adds 0.
            String s1 = GameHolder.GameState.selectedWord.substring(q - 1, q);
            /*
            A - e - i - l - n - o - r - s - t - u
             */
            if (s1.equals("A") || s1.equals("E") || s1.equals("I") || s1.equals("L") || s1.equals("N") || s1.equals("O") || s1.equals("R") || s1.equals("S") || s1.equals("T") || s1.equals("U")) {
                points += 1;
            }
            /*
            d - g
             */
            if (s1.equals("D") || s1.equals("G")) points += 2;
            /*
            c - b - p - m
             */
            if (s1.equals("B") || s1.equals("C") || s1.equals("M") || s1.equals("P")) points += 3;
            /*
            f - h - v - w - y
             */
            if (s1.equals("F") || s1.equals("H") || s1.equals("V") || s1.equals("W") || s1.equals("Y")) points += 4;
            /*
            k
             */
            if (s1.equals("K")) points += 5;
            /*
            Ñ - j - l - r - X
             */
            if (s1.equals("Ñ") || s1.equals("J") || s1.equals("l") || s1.equals("r") || s1.equals("X")) points += 8;
            /*
            q - Z
             */
            if (s1.equals("Q") || s1.equals("Z")) points += 10;
        }

        if (GameHolder.GameState.selectedWord.length() == 3) {
            points *= 1.2F;
        }
        if (GameHolder.GameState.selectedWord.length() == 4) {
            points *= 1.4F;
        }
        if (GameHolder.GameState.selectedWord.length() == 5) {
            points *= 1.6F;
        }
        if (GameHolder.GameState.selectedWord.length() == 6) {
            points *= 1.8F;
        }
        if (GameHolder.GameState.selectedWord.length() == 7) {
            points *= 2.0F;
        }

        palPts = points;
        int c;
        c = 0;
        if (GameHolder.GameState.scoreIndex == 1) {
            c = GameHolder.GameState.wordsFound1[GameHolder.GameState.selectedWord.length()];
        }
        if (GameHolder.GameState.scoreIndex == 2) {
            c = GameHolder.GameState.wordsFound2[GameHolder.GameState.selectedWord.length()];
        }
        if (GameHolder.GameState.scoreIndex == 3) {
            c = GameHolder.GameState.wordsFound3[GameHolder.GameState.selectedWord.length()];
        }
        // si se han acertado todas las palabras de esta longitud
        if (c == GameHolder.GameState.wordsPerLength[GameHolder.GameState.selectedWord.length()]) {
            palPts += 50;
            GameHolder.GameState.zeroText = "+50";
            // Achievements 70 to 75 match word lengths 2 to 7; each is unlocked only while its
            // flag is still 0.
            GameHolder.AchievementHelper helper = new GameHolder.AchievementHelper(Palabras.getAppContext());
            if (GameHolder.GameState.achievementIds[70] == 0 && GameHolder.GameState.selectedWord.length() == 2) {
                helper.unlock(70);
            }
            if (GameHolder.GameState.achievementIds[71] == 0 && GameHolder.GameState.selectedWord.length() == 3) {
                helper.unlock(71);
            }
            if (GameHolder.GameState.achievementIds[72] == 0 && GameHolder.GameState.selectedWord.length() == 4) {
                helper.unlock(72);
            }
            if (GameHolder.GameState.achievementIds[73] == 0 && GameHolder.GameState.selectedWord.length() == 5) {
                helper.unlock(73);
            }
            if (GameHolder.GameState.achievementIds[74] == 0 && GameHolder.GameState.selectedWord.length() == 6) {
                helper.unlock(74);
            }
            if (GameHolder.GameState.achievementIds[75] == 0 && GameHolder.GameState.selectedWord.length() == 7) {
                helper.unlock(75);
            }
        }

        // score stays a float; only the display text is rounded.
        GameHolder.GameState.rotationAngle += palPts;

        GameHolder.GameState.promptText = "+ " + Math.round(palPts);
    }

    /**
     * Levels 1 and 2 draw a 7-letter word, levels 3 and 4 a 6-letter one; any other level asks for
     * length 0. The database is opened and closed on every call.
     */
    private String pickWord() {
        GameHolder.WordDatabaseHelper helper = new GameHolder.WordDatabaseHelper(Palabras.getAppContext());
        helper.openDatabase();
        int wordLen = 0;
        if (GameHolder.GameState.level == 4) {
            wordLen = 6;
        }
        if (GameHolder.GameState.level == 3) {
            wordLen = 6;
        }
        if (GameHolder.GameState.level == 2) {
            wordLen = 7;
        }
        if (GameHolder.GameState.level == 1) {
            wordLen = 7;
        }

        String word = helper.randomWord(wordLen);
        helper.close();
        return word;
    }

    /**
     * Returns true only when redrawFlag (saving) and tickFlag are set. Otherwise, with saving on, it
     * writes the file named from game type and level, level 3 giving "Game5-3.txt", and returns
     * false; with saving off it just returns false.
     */
    private boolean resumeSavedGame() {
        if (GameHolder.GameState.redrawFlag) {
            if (GameHolder.GameState.tickFlag) {
                return true;
            }
            String s1 = null;
            // comprobar el archivo segun el tipo de juego
            if (GameHolder.GameState.inputMode == 5) {
                s1 = "Game5";
            }

            // asignar el archivo según el nivel
            if (GameHolder.GameState.level == 1) {
                s1 = s1 + "-1.txt";
            }
            if (GameHolder.GameState.level == 2) {
                s1 = s1 + "-2.txt";
            }
            if (GameHolder.GameState.level == 3) {
                s1 = s1 + "-3.txt";
            }
            if (GameHolder.GameState.level == 4) {
                s1 = s1 + "-4.txt";
            }
            LevelManager.rewriteWithHash(s1);
        }
        return false;
    }

    /**
     * Blanks the letter grid, picks and shuffles a new word and resets the per-word state. It
     * always returns true, so the retry loops in callers run it once. The word needs at least 2
     * letters for the distinct-position loop below to end.
     */
    private boolean prepareNewWord() {

        // Inicializar letras y frecuencias
        LevelManager.initLetterFrequencies();

        for (int r = 1; r <= GameHolder.GameState.puzzleCols; r++) {
            for (int c = 1; c <= GameHolder.GameState.cols; c++) {
                GameHolder.GameState.letterGrid[r][c] = " ";
            }
        }

        // readyFlag stays true until the new word, its rows and counts are set.
        GameHolder.GameState.readyFlag = true;
        GameHolder.GameState.currentWord = pickWord();
        // textTitle keeps the word as picked; the view sizes the letter rows by it and the record
        // counts 7-letter words by it. currentWord is shuffled below.
        GameHolder.GameState.textTitle = GameHolder.GameState.currentWord;

        // A new Random with the same seed is made on every call, so words of equal length get the
        // same swap positions within one thread.
        Random rnd = new Random(startTime);
        // barajar letras de la palabra
        for (int i = 1; i < 50; i++) {
            // Each pass swaps two random positions, which may be the same one; 49 passes in all.
            int n1 = rnd.nextInt(GameHolder.GameState.currentWord.length());
            int n2 = rnd.nextInt(GameHolder.GameState.currentWord.length());

            char[] chars = GameHolder.GameState.currentWord.toCharArray();
            char temp = chars[n1];
            chars[n1] = chars[n2];
            chars[n2] = temp;
            GameHolder.GameState.currentWord = String.valueOf(chars);
        }

        // si la palabra barajada es igual que la original

        if (GameHolder.GameState.textTitle.equals(GameHolder.GameState.currentWord)) {
            // volver a barajar
            int n1 = 0;
            int n2 = 0;
            // comprobar que los números son distintos
            while (n1 == n2) {
                // Positions are drawn 1-based and used minus 1; the loop repeats until they
                // differ, so two different positions are swapped.
                n1 = rnd.nextInt(GameHolder.GameState.currentWord.length()) + 1;
                n2 = rnd.nextInt(GameHolder.GameState.currentWord.length()) + 1;
            }
            char[] chars = GameHolder.GameState.currentWord.toCharArray();
            char temp = chars[n1 - 1];
            chars[n1 - 1] = chars[n2 - 1];
            chars[n2 - 1] = temp;
            GameHolder.GameState.currentWord = String.valueOf(chars);
        }

        drawFrame(0);
        // viewTitle (lower row) starts as the shuffled word; userName (upper row) as dashes below.
        GameHolder.GameState.viewTitle = GameHolder.GameState.currentWord;
        // Generar cadena con tantos guiones como letras tenga la palabra a adivinar
        GameHolder.GameState.userName = "";

        for (int i = 1; i <= GameHolder.GameState.currentWord.length(); i++) {
            GameHolder.GameState.userName = GameHolder.GameState.userName + "-";
        }

        // Array para almacenar la cantidad de palabras por número de letras
        GameHolder.GameState.wordsPerLength = LevelManager.countMatchesByLetters(GameHolder.GameState.currentWord);
        // The view, the save file and the statistics read these counts as wordLengths.
        GameHolder.GameState.wordLengths = GameHolder.GameState.wordsPerLength;

        // Resetear el contador de palabras
        GameHolder.GameState.wordCounter = 1;

        GameHolder.GameState.readyFlag = false;

        return true;
    }

    /**
     * Returns "0" for a zero denominator instead of dividing. Up to two decimals, trailing zeros
     * dropped: 7 of 20 gives "35", 1 of 3 gives "33.33". DecimalFormat follows the default locale,
     * so the separator may be a comma. den is unboxed, so null throws NullPointerException.
     */
    private String formatPercent(float num, Integer den) {
        if (den == 0) {
            return "0";
        }
        double percentage = (num / den) * 100;
        DecimalFormat df = new DecimalFormat("####.##");
        return df.format(percentage);

    }

    /**
     * userName holds one character per position of currentWord, '-' for an empty slot. The chosen
     * letters must form a single run of at least 2; that run becomes selectedWord and is checked
     * against foundWords, then against LevelManager.verifySaveFile. Example: "--CAS--" gives a 3,
     * b 5 and "CAS"; "C-AS---" breaks the run and counts as an error.
     */
    private void checkGuess() {
        GameHolder.GameState.idleFlag = false;
        GameHolder.GameState.guessCorrect = false;
        drawFrame(0);

        // Resetear la cadena de la palabra encontrada
        GameHolder.GameState.selectedWord = "";

        // Encontrar la secuencia de letras seleccionadas y comprobar que es contigua
        int a = 0;
        int b = 0;
        boolean f1 = false;
        boolean f2 = true;
        boolean f3 = false;
        for (int i = 1; i <= GameHolder.GameState.currentWord.length(); i++) {
            String s = GameHolder.GameState.userName.substring(i - 1, i);
            if (!s.equals("-") && f1 && f3) {
                // Si aparece otra letra después de cerrar la secuencia, no es contigua
                f2 = false;
            }
            if (!s.equals("-") && !f1) {
                // Si no es un guion y no se ha guardado todavía la posición inicial de la
                // secuencia
                // se guarda la posición
                a = i;
                f1 = true;
            }
            if (s.equals("-") && f1 && !f3) {
                // Si es un guion y se había guardado la posición inicial
                // y no se ha guardado todavía la posición final de la secuencia
                // se guarda la posición
                b = i - 1;
                f3 = true;
            }
            if (i == GameHolder.GameState.currentWord.length() && f1 && !f3) {
                // Si es el final de la palabra y ya se había guardado la
                // posición inicial se guarda como la posición final la
                // longitud total de la palabra
                b = GameHolder.GameState.currentWord.length();
                f3 = true;
            }
        }

        if (b - a + 1 >= 2 && f2 && a - 1 < b) {
            // Si el tamaño de la secuencia es al menos 2
            // y además es contigua

            GameHolder.GameState.selectedWord = GameHolder.GameState.userName.substring(a - 1, b);

            // Recorrer la lista de palabras ya encontradas
            boolean f = false;
            int i = 1;
            // Scans from index 1 and stops at the first null or "null" entry; i is then the first
            // free slot, where a new word is stored below. Index 0 is never read here.
            while (!f && i < GameHolder.GameState.foundWords.length) {
                if (GameHolder.GameState.foundWords[i] != null && !"null".equals(GameHolder.GameState.foundWords[i])) {
                    if (GameHolder.GameState.foundWords[i].equals(GameHolder.GameState.selectedWord)) {
                        f = true;
                    }
                    i = i + 1;
                } else {
                    break;
                }
            }

            if (f) {
                // Si se encontró la palabra, contarla como repetida
                if (GameHolder.GameState.scoreIndex == 1) {
                    GameHolder.GameState.shortMisses = GameHolder.GameState.shortMisses + 1;
                }
                if (GameHolder.GameState.scoreIndex == 2) {
                    GameHolder.GameState.mediumMisses = GameHolder.GameState.mediumMisses + 1;
                }
                if (GameHolder.GameState.scoreIndex == 3) {
                    GameHolder.GameState.entryCount = GameHolder.GameState.entryCount + 1;
                }
                return;
            }

            // Si no se encontró la palabra
            // comprobar si es una palabra válida
            boolean f2b = LevelManager.verifySaveFile(GameHolder.GameState.selectedWord);

            if (f2b) {
                GameHolder.GameState.foundWords[i] = GameHolder.GameState.selectedWord;
                if (GameHolder.GameState.scoreIndex == 1) {
                    GameHolder.GameState.wordsFound1[GameHolder.GameState.selectedWord.length()] = GameHolder.GameState.wordsFound1[GameHolder.GameState.selectedWord.length()] + 1;
                }
                if (GameHolder.GameState.scoreIndex == 2) {
                    GameHolder.GameState.wordsFound2[GameHolder.GameState.selectedWord.length()] = GameHolder.GameState.wordsFound2[GameHolder.GameState.selectedWord.length()] + 1;
                }
                if (GameHolder.GameState.scoreIndex == 3) {
                    GameHolder.GameState.wordsFound3[GameHolder.GameState.selectedWord.length()] = GameHolder.GameState.wordsFound3[GameHolder.GameState.selectedWord.length()] + 1;
                }
                // scoreWord runs after the found counter for this length was raised, so the +50
                // length bonus fires on the word that completes the set.
                scoreWord();
                // Se ha encontrado la palabra
                // quitar los guiones y mostrar la letra
                for (int x = 1; x <= GameHolder.GameState.currentWord.length(); x++) {
                    String s = GameHolder.GameState.userName.substring(x - 1, x);
                    if (!s.equals("-")) {
                        int p = GameHolder.GameState.viewTitle.indexOf("-");
                        if (p > 0 && p < GameHolder.GameState.currentWord.length()) {
                            // Both pieces are cut at the word length, so viewTitle keeps the
                            // same length as currentWord.
                            GameHolder.GameState.viewTitle = GameHolder.GameState.viewTitle.substring(0, p) + s
                                    + GameHolder.GameState.viewTitle.substring(p + 1, GameHolder.GameState.currentWord.length());
                        }
                        if (p == 0) {
                            GameHolder.GameState.viewTitle = s + GameHolder.GameState.viewTitle.substring(p + 1, GameHolder.GameState.currentWord.length());
                        }
                        if (p == GameHolder.GameState.currentWord.length()) {
                            GameHolder.GameState.viewTitle = GameHolder.GameState.viewTitle.substring(0, p) + s;
                        }
                        if (x - 1 > 0 && x - 1 < GameHolder.GameState.currentWord.length()) {
                            GameHolder.GameState.userName = GameHolder.GameState.userName.substring(0, x - 1) + "-"
                                    + GameHolder.GameState.userName.substring(x, GameHolder.GameState.currentWord.length());
                        }
                        if (x - 1 == 0) {
                            GameHolder.GameState.userName = "-" + GameHolder.GameState.userName.substring(x, GameHolder.GameState.currentWord.length());
                        }
                        if (x - 1 == GameHolder.GameState.currentWord.length()) {
                            GameHolder.GameState.userName = GameHolder.GameState.userName.substring(0, x - 1) + "-";
                        }
                    }
                }
            }
            GameHolder.GameState.idleFlag = true;
            if (f2b) {
                GameHolder.GameState.guessCorrect = true;
                GameHolder.GameState.guessTime = System.currentTimeMillis();
                // Sonido de acierto
                GameHolder.SoundPlayer.play(9, 1.0F, true);
            } else {
                // Contar el error
                if (GameHolder.GameState.scoreIndex == 1) {
                    GameHolder.GameState.shortHits = GameHolder.GameState.shortHits + 1;
                }
                if (GameHolder.GameState.scoreIndex == 2) {
                    GameHolder.GameState.mediumHits = GameHolder.GameState.mediumHits + 1;
                }
                if (GameHolder.GameState.scoreIndex == 3) {
                    GameHolder.GameState.longHits = GameHolder.GameState.longHits + 1;
                }
            }
        } else {
            GameHolder.GameState.idleFlag = true;
            // comprobar que el usuario haya tocado la pantalla para no dar errores al inicio
            if (!(a == 0 && b == 0)) {
                if (GameHolder.GameState.scoreIndex == 1) {
                    GameHolder.GameState.shortHits = GameHolder.GameState.shortHits + 1;
                }
                if (GameHolder.GameState.scoreIndex == 2) {
                    GameHolder.GameState.mediumHits = GameHolder.GameState.mediumHits + 1;
                }
                if (GameHolder.GameState.scoreIndex == 3) {
                    GameHolder.GameState.longHits = GameHolder.GameState.longHits + 1;
                }

            }
        }

    }

    /**
     * One game step: draws, scores a released touch, ends the round when every word length is
     * complete, and on transition step 4 loads the next word.
     */
    private void updateRound() {

        // Elegir el modo de dibujo según el estado del juego
        if (GameHolder.GameState.showingMessage || GameHolder.GameState.loadAnimation || GameHolder.GameState.menuAnimation || GameHolder.GameState.settingsChanged

                || GameHolder.GameState.screen != 2) {
            drawFrame(1);
        } else {
            drawFrame(0);
        }
        // Si se ha levantado el dedo de la pantalla, es tiempo de comprobar la jugada
        if (GameHolder.GameState.noSound && !GameHolder.GameState.idleFlag) {

            // checkGuess returns early on a repeated word with idleFlag and guessCorrect both
            // false, so a repeat still plays the miss sound below but is counted in repeats, not
            // errors.
            checkGuess();

            if (!GameHolder.GameState.guessCorrect) {

                // La jugada no fue acierto: sonido de jugada errónea
                GameHolder.SoundPlayer.play(7, 1F, true);

            } else {
                // Palabra acertada: actualizar marca de tiempo
                GameHolder.GameState.quarterTime = System.currentTimeMillis();
                GameHolder.GameState.roundOver = true;
                GameHolder.GameState.yellowFlag = true;

                // Lengths 2 up to the word length are compared with wordsPerLength; any count
                // below its total leaves yellowFlag false.
                for (int q = 2; q <= GameHolder.GameState.currentWord.length(); q++) {
                    int c = 0;
                    if (GameHolder.GameState.scoreIndex == 1) {
                        c = GameHolder.GameState.wordsFound1[q];
                    }
                    if (GameHolder.GameState.scoreIndex == 2) {
                        c = GameHolder.GameState.wordsFound2[q];
                    }
                    if (GameHolder.GameState.scoreIndex == 3) {
                        c = GameHolder.GameState.wordsFound3[q];
                    }
                    if (c != GameHolder.GameState.wordsPerLength[q]) {
                        GameHolder.GameState.yellowFlag = false;
                    }
                }
                // si se acertaron todas las palabras
                if (GameHolder.GameState.yellowFlag) {

                    GameHolder.GameState.finishedRound = GameHolder.GameState.scoreIndex;
                    GameHolder.GameState.inverted = true;
                    int bono = 500;
                    GameHolder.GameState.rotationAngle += bono;
                    // Sumar al marcador 5 puntos por cada segundo restante
                    int s = (int) (GameHolder.GameState.kickTime / 1000.0F + 1);

                    if (s == 1 && GameHolder.GameState.kickTime == 0) s = 0;
                    if (s < 0) s = 0;
                    // si la partida ha terminado no se suman segundos
                    if (GameHolder.GameState.hardMode) s = 0;

                    GameHolder.GameState.rotationAngle = GameHolder.GameState.rotationAngle + (s * 5);
                    // tras la tercera ronda termina la partida, once its seconds are added
                    if (GameHolder.GameState.scoreIndex >= 3) {
                        GameHolder.GameState.hardMode = true;
                    }
                    GameHolder.GameState.answerText = "+500";
                    GameHolder.GameState.bannerText = "+" + (s * 5);
                    GameHolder.AchievementHelper helper = new GameHolder.AchievementHelper(Palabras.getAppContext());
                    if (GameHolder.GameState.achievementIds[69] == 0) {
                        helper.unlock(69);
                    }
                }

            }

            GameHolder.GameState.noSound = false;
        }

        GameHolder.GameState.loadAnimation = false;

        // Pasar a la siguiente palabra
        if (GameHolder.GameState.touchGate == 4 && !GameHolder.GameState.transitionHold) {
            // Al cambiar a la siguiente palabra se restablece el tiempo
            GameHolder.GameState.currentWord = "";
            Arrays.fill(GameHolder.GameState.wordsPerLength, 0);
            Arrays.fill(GameHolder.GameState.foundWords, null);

            // The long literal keeps the product in long arithmetic.
            GameHolder.GameState.kickTime = (GameHolder.GameState.maxTime * 1000L);
            GameHolder.GameState.yellowFlag = false;
            // usar el método prepareNewWord para obtener nueva palabra
            boolean s = prepareNewWord();

            while (!s) {
                s = prepareNewWord();
            }

            // Limpiar matriz de letras
            for (int i = 1; i <= GameHolder.GameState.puzzleCols; i++) {
                for (int j = 1; j <= GameHolder.GameState.cols; j++) {
                    GameHolder.GameState.selectedCells[i][j] = false;
                }
            }

            for (int i = 1; i <= GameHolder.GameState.puzzleCols; i++) {
                for (int j = 1; j <= GameHolder.GameState.cols * 2; j++) {
                    GameHolder.GameState.cellLetters[i][j] = " ";
                }
            }

            GameHolder.GameState.selectedWord = "";

            for (int i = 1; i <= GameHolder.GameState.puzzleCols * GameHolder.GameState.cols; i++) {
                GameHolder.GameState.pathRows[i] = 0;
                GameHolder.GameState.pathCols[i] = 0;
            }

            GameHolder.GameState.pathLength = 0;

            GameHolder.GameState.inverted = false;
            GameHolder.GameState.jokerOn = false;

            // endTime is reset so the countdown in run does not subtract the time spent preparing
            // the word.
            GameHolder.GameState.endTime = System.currentTimeMillis();
            // Actualizar tiempos de juego
            GameHolder.GameState.elapsedTime = System.currentTimeMillis() - GameHolder.GameState.elapsedBase;
            GameHolder.GameState.statsTime = System.currentTimeMillis() - GameHolder.GameState.statsBase;
            GameHolder.GameState.touchGate = 0;
            GameHolder.GameState.noSound = false;
        }

    }

    /**
     * Draws one frame. sleepMs becomes slowFrameMs in mode 0 and fastFrameMs in mode 1, minus
     * the draw time; a 6 ms draw sleeps 94 or 14 ms. The sleep runs while the holder lock is held
     * and before the canvas is posted. Exceptions from drawing are swallowed; the canvas is still posted in
     * finally.
     */
    public void drawFrame(int i) {
        Canvas c = null;
        try {
            c = view.getHolder().lockCanvas();
            // lockCanvas gives null while the surface is not ready; the frame is then skipped with
            // no sleep.
            if (c == null) return;
            synchronized (view.getHolder()) {
                lastDrawTime = System.currentTimeMillis();
                view.onDraw(c);
                if (i == 0) sleepMs = slowFrameMs -
                        (System.currentTimeMillis() - lastDrawTime);
                if (i == 1) sleepMs = fastFrameMs -
                        (System.currentTimeMillis() - lastDrawTime);

                try {
                    if (sleepMs > 0) {
                        Thread.sleep(sleepMs);
                    }
                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                try {
                    view.getHolder().unlockCanvasAndPost(c);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    public void setRunning(boolean run) {
        running = run;
    }

    public GameThread3(WordGameView2 view) {
        this.view = view;
    }

    /**
     * screenSize is the shorter side of the view and is set only while it is 0, so the first
     * measured size is kept.
     */
    @Override
    public void run() {
        // Establecer la resolución del juego
        if (view.getWidth() < view.getHeight()) {
            if (GameHolder.GameState.screenSize == 0) {

                GameHolder.GameState.screenSize = view.getWidth();
                GameHolder.GameState.screenWidth = view.getWidth();
                GameHolder.GameState.screenHeight = view.getHeight();
            }

        } else {
            if (GameHolder.GameState.screenSize == 0) {

                GameHolder.GameState.screenSize = view.getHeight();
                GameHolder.GameState.screenWidth = view.getWidth();
                GameHolder.GameState.screenHeight = view.getHeight();
            }

        }

        // level is this thread's name for the difficulty, which Main sets as cellIndex before it
        // makes the view and this thread.
        GameHolder.GameState.level = GameHolder.GameState.cellIndex;

        // A resumed game keeps its state unless a restart was asked for.
        if (GameHolder.GameState.jokerOn && !GameHolder.GameState.gravityOn) {
            // Si se ha regresado a juego y ya se reiniciaron valores, no es necesario
            // reiniciar
        } else {
            // Si no ha sido reanudada o se ha regresado a jugar reiniciar valores
            GameHolder.GameState.hardMode = false;
            GameHolder.GameState.gameStopped = false;
            // Si se ha pedido reiniciar la partida
            if (GameHolder.GameState.gravityOn) {
                GameHolder.GameState.scoreIndex = 1;
                GameHolder.GameState.finishedRound = 1;
                GameHolder.GameState.yellowFlag = false;
                GameHolder.GameState.currentWord = "";
                Arrays.fill(GameHolder.GameState.wordsPerLength, 0);
                Arrays.fill(GameHolder.GameState.foundWords, null);
                GameHolder.GameState.shortMisses = 0;
                GameHolder.GameState.mediumMisses = 0;
                GameHolder.GameState.entryCount = 0;
                GameHolder.GameState.shortHits = 0;
                GameHolder.GameState.mediumHits = 0;
                GameHolder.GameState.longHits = 0;
                Arrays.fill(GameHolder.GameState.wordsTotal1, 0);

                Arrays.fill(GameHolder.GameState.wordsFound1, 0);

                // Inicializar las letras y sus frecuencias
                LevelManager.initLetterFrequencies();

                boolean s = prepareNewWord();

                while (!s) {

                    s = prepareNewWord();
                }

                // Limpiar matriz de letras
                for (int i = 1; i <= GameHolder.GameState.puzzleCols; i++) {
                    for (int j = 1; j <= GameHolder.GameState.cols; j++) {
                        GameHolder.GameState.selectedCells[i][j] = false;
                    }
                }

                for (int i = 1; i <= GameHolder.GameState.puzzleCols; i++) {
                    for (int j = 1; j <= GameHolder.GameState.cols * 2; j++) {
                        GameHolder.GameState.cellLetters[i][j] = " ";
                    }
                }

                GameHolder.GameState.selectedWord = "";

                for (int i = 1; i <= GameHolder.GameState.puzzleCols * GameHolder.GameState.cols; i++) {
                    GameHolder.GameState.pathRows[i] = 0;
                    GameHolder.GameState.pathCols[i] = 0;
                }

                GameHolder.GameState.pathLength = 0;

                GameHolder.GameState.rotationAngle = 0;

                GameHolder.GameState.noSound = false;
                GameHolder.GameState.endTime = System.currentTimeMillis();

            }

            GameHolder.GameState.gravityOn = false;
        }

        // Letter frequencies are set up again on every start, resumed games included.
        LevelManager.initLetterFrequencies();

        // Bucle principal del juego
        while (running) {
            // Dibujar
            drawFrame(0);

            // lastTapTime is cleared once more than 200 ms have passed since it was set.
            if (System.currentTimeMillis() - GameHolder.GameState.lastTapTime > 200) {
                GameHolder.GameState.lastTapTime = 0;
            }

            if (!GameHolder.GameState.inverted || GameHolder.GameState.touchGate > 0) {
                // Actualizar ronda
                updateRound();
            }

            // jokerOn copies inverted before the time-out test below, so a round that times
            // out in this pass is seen as over only on the next pass, after one more draw and
            // update.
            GameHolder.GameState.jokerOn = GameHolder.GameState.inverted;
            // Correr la cuenta atrás si está activa
            if (!GameHolder.GameState.inverted) {
                // The countdown and playTimeMs both advance by the real time since endTime,
                // however long drawing and updates took. A tick sounds whenever the whole seconds
                // left change at 9 or below: 10,050 ms to 9,980 ms goes from 10 to 9 and ticks.
                long old = GameHolder.GameState.kickTime / 1000;
                GameHolder.GameState.kickTime = GameHolder.GameState.kickTime
                        - (System.currentTimeMillis() - GameHolder.GameState.endTime);
                GameHolder.GameState.killTime += System.currentTimeMillis() - GameHolder.GameState.endTime;
                GameHolder.GameState.endTime = System.currentTimeMillis();




                long n = GameHolder.GameState.kickTime / 1000;
                if (old != n && n <= 9)
                    GameHolder.SoundPlayer.play(8, 1F, true);
            }

            // si el tiempo se ha acabado; a game already over at 0 is not ended again, so a retry
            // that Main starts meanwhile keeps its clock
            if (GameHolder.GameState.kickTime < 0 || (GameHolder.GameState.kickTime == 0 && !GameHolder.GameState.hardMode)) {
                // si la ronda no había terminado, terminarla
                if (!GameHolder.GameState.inverted) {
                    GameHolder.GameState.finishedRound = GameHolder.GameState.scoreIndex;
                    // tras la tercera palabra termina la partida
                    if (GameHolder.GameState.scoreIndex >= 3) {
                        GameHolder.GameState.hardMode = true;
                    }

                }
                // The clock is clamped to 0 so the time left never stays negative.
                GameHolder.GameState.inverted = true;
                GameHolder.GameState.kickTime = 0;
            }

            if (GameHolder.GameState.loadAnimation) GameHolder.GameState.loadAnimation = false;

            if (GameHolder.GameState.menuAnimation) GameHolder.GameState.menuAnimation = false;

            if (GameHolder.GameState.scrollPending) GameHolder.GameState.scrollPending = false;

            // Si se acaba de cambiar un ajuste se guarda una copia de seguridad
            if (GameHolder.GameState.settingsChanged) {
                // settingsChanged also selects draw mode 1 in updateRound, so it is cleared only
                // after that pass.
                LevelManager.saveData("backup.txt");
                GameHolder.GameState.settingsChanged = false;
            }

            // Runs once per game: yAllowed is set below whatever recordHighScore finds, and
            // recordHighScore also sets it first. With a score of 0 or off screen state 2 it stays
            // false and the check is tried again on later passes.
            if (GameHolder.GameState.hardMode && !GameHolder.GameState.yAllowed) {
                if (GameHolder.GameState.jokerOn) {
                    if (GameHolder.GameState.screen == 2 && GameHolder.GameState.rotationAngle > 0) {
                        // resumeSavedGame returns true only when redrawFlag and tickFlag are
                        // set; then no record is stored. Otherwise it writes the level file first
                        // and the high score is checked after.
                        if (!resumeSavedGame()) {
                            recordHighScore();
                            if (GameHolder.GameState.soundOn) {
                                // Same file name rule as resumeSavedGame, written again after the
                                // record is stored.
                                String s1 = null;
                                if (GameHolder.GameState.inputMode == 5) {
                                    s1 = "Game5";
                                }
                                // asignar el archivo correspondiente según el nivel
                                if (GameHolder.GameState.level == 1) {
                                    s1 = s1 + "-1.txt";
                                }
                                if (GameHolder.GameState.level == 2) {
                                    s1 = s1 + "-2.txt";
                                }
                                if (GameHolder.GameState.level == 3) {
                                    s1 = s1 + "-3.txt";
                                }
                                if (GameHolder.GameState.level == 4) {
                                    s1 = s1 + "-4.txt";
                                }

                                LevelManager.rewriteWithHash(s1);
                            }
                        }
                        GameHolder.GameState.yAllowed = true;
                    }
                }


            }
        }
    }

    SimpleDateFormat dateFormatter;
    Date date;
    String formattedTime;

}
