package com.BelveTro.Palabras;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class holds only static helpers, and being abstract it cannot be instantiated.
 */
public abstract class LevelManager {

    /**
     * Writes two lines: the input mode, then the backup data. Any IOException is swallowed, so a
     * failed save gives no signal.
     */
    static void saveBackup() {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput("backupload.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(GameHolder.GameConfig.inputMode + "\n");
            outputStreamWriter.write(GameHolder.GameConfig.backupData + "\n");
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    /**
     * Rewrites the given private file through temp.txt. Any earlier HASH line is removed, and a
     * new "HASH:" line with an MD5 of the kept content is added.
     */
    static void rewriteWithHash(String file) {
        Palabras.getAppContext().deleteFile("temp.txt");

        String cadHash = "";

        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(Palabras.getAppContext().openFileOutput("temp.txt", Context.MODE_PRIVATE));
            InputStreamReader inputStreamReader1 = new InputStreamReader(Palabras.getAppContext().openFileInput(file));
            BufferedReader  bufferedReader0 = new BufferedReader(inputStreamReader1);
            @SuppressWarnings("all")
            BufferedReader bufferedReader1 = new BufferedReader(bufferedReader0);
            // This non-null starting value only lets the loop run the first time. The loop stops
            // after readLine returns null at end of file, and that final null read still
            // increments bufferLong.
            String inputString = "enga!";
            String buffer = null;
            int bufferLong = 0;
            boolean repeat = false;
            while (inputString != null) {
                try {
                    inputString = bufferedReader1.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure is recorded so that the original file is not replaced at the
                    // end.
                    repeat = true;
                }
                bufferLong += 1;
                // The second line is cut down to its first character plus " \n", both in the file
                // and in the hashed text.
                if (bufferLong == 2) {  //Segunda linea: solo se guarda su primer caracter
                    if (inputString != null) {
                        outputStreamWriter.write(inputString.charAt(0) + " \n");
                    }
                    buffer += inputString.charAt(0) + " \n";
                } else {
                    // Only lines longer than 5 characters that start with "HASH:" are dropped. A
                    // line of exactly "HASH:" or anything shorter is copied as is.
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

            // The hashed text is "@" followed by the accumulated buffer. Because buffer starts as
            // null, Java concatenation makes it begin with "null", so the input is "@null" + kept
            // lines + "ostia!". A checker must rebuild exactly this string to get a matching
            // digest.
            cadHash = "@" + buffer;
            String digest = null;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                byte[] input = cadHash.getBytes();
                m.update(input, 0, input.length);
                BigInteger bigInt = new BigInteger(1, m.digest());
                // BigInteger drops leading zeros, so the hex digest can be shorter than 32
                // characters. For example, a digest whose first byte is 0x0a gives a string that
                // starts with "a" and is 31 characters long.
                digest = bigInt.toString(16);
            } catch (NoSuchAlgorithmException E) {
                E.printStackTrace();
                Toast toast = Toast.makeText(Palabras.getAppContext(), "Error al hacer hash", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // The hash goes on the last line with no trailing newline, so the next rewrite meets
            // it as the final line and drops it.
            outputStreamWriter.write("HASH" + ":" + digest);

            bufferedReader0.close();
            outputStreamWriter.close();

            // The original is deleted before the rename because File.renameTo is not guaranteed to
            // overwrite an existing target. If the rename then fails, only temp.txt is left.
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
     * The layout is the version "1.00", the pending name, the waiting name, then one line per
     * suggestion. The line count therefore depends on the length of suggestionList.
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
                // A null entry, or the literal text "null", is written as a single space so each
                // suggestion still takes exactly one line.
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
     * The file name is RecordsG<mode>D<player>.txt, for input modes 1 to 6 and players 1 to 4. Any
     * other pair leaves the name empty.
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
            // Indices i and j start at 1. boardStrings[player - 1] therefore needs at least
            // alertLimit + 1 rows of 15 entries each, and it writes alertLimit × 14 lines.
            for (int i = 1; i <= GameHolder.GameConfig.alertLimit; i++) {
                for (int j = 1; j <= 14; j++) {
                    // A failed write of one entry is only logged, and the loop goes on with the
                    // rest.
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
     * Every missing key defaults to 0. Each getInt or getLong must match the type the value was
     * stored with, or SharedPreferences throws ClassCastException.
     */
    public static void loadStats() {
        SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", Context.MODE_PRIVATE);
        Main.statsInterShown = prefs.getLong("StatsInterShown", 0);
        Main.statsTotalTiempoJuego = prefs.getLong("StatsTotalTiempoJuego", 0);

        Main.statsG1JuegosIniciados = prefs.getInt("StatsG1JuegosIniciados", 0);
        Main.statsG1JuegosCompletados = prefs.getInt("StatsG1JuegosCompletados", 0);
        Main.statsG1PuntosTotales = prefs.getLong("StatsG1PuntosTotales", 0);
        Main.statsG1TiempoJuego = prefs.getLong("StatsG1TiempoJuego", 0);
        Main.statsG1PalabrasOK = prefs.getLong("StatsG1PalabrasOK", 0);
        Main.statsG1PalabrasKO = prefs.getLong("StatsG1PalabrasKO", 0);
        Main.statsG1Bombas = prefs.getLong("StatsG1Bombas", 0);
        Main.statsG1Revolver = prefs.getLong("StatsG1Revolver", 0);
        Main.statsG1Bloques = prefs.getLong("StatsG1Bloques", 0);
        Main.statsG1Comodines = prefs.getLong("StatsG1Comodines", 0);
        Main.statsG1JuegosDif1 = prefs.getInt("StatsG1JuegosDif1", 0);
        Main.statsG1JuegosDif2 = prefs.getInt("StatsG1JuegosDif2", 0);
        Main.statsG1JuegosDif3 = prefs.getInt("StatsG1JuegosDif3", 0);
        Main.statsG1JuegosDif4 = prefs.getInt("StatsG1JuegosDif4", 0);

        Main.statsG2JuegosIniciados = prefs.getInt("StatsG2JuegosIniciados", 0);
        Main.statsG2JuegosCompletados = prefs.getInt("StatsG2JuegosCompletados", 0);
        Main.statsG2PuntosTotales = prefs.getLong("StatsG2PuntosTotales", 0);
        Main.statsG2TiempoJuego = prefs.getLong("StatsG2TiempoJuego", 0);
        Main.statsG2PalabrasOK = prefs.getLong("StatsG2PalabrasOK", 0);
        Main.statsG2PalabrasKO = prefs.getLong("StatsG2PalabrasKO", 0);
        Main.statsG2Revolver = prefs.getLong("StatsG2Revolver", 0);
        Main.statsG2JuegosDif1 = prefs.getInt("StatsG2JuegosDif1", 0);
        Main.statsG2JuegosDif2 = prefs.getInt("StatsG2JuegosDif2", 0);
        Main.statsG2JuegosDif3 = prefs.getInt("StatsG2JuegosDif3", 0);
        Main.statsG2JuegosDif4 = prefs.getInt("StatsG2JuegosDif4", 0);

        Main.statsG3JuegosIniciados = prefs.getInt("StatsG3JuegosIniciados", 0);
        Main.statsG3JuegosCompletados = prefs.getInt("StatsG3JuegosCompletados", 0);
        Main.statsG3PuntosTotales = prefs.getLong("StatsG3PuntosTotales", 0);
        Main.statsG3TiempoJuego = prefs.getLong("StatsG3TiempoJuego", 0);
        Main.statsG3PalabrasOK = prefs.getLong("StatsG3PalabrasOK", 0);
        Main.statsG3PalabrasKO = prefs.getLong("StatsG3PalabrasKO", 0);
        Main.statsG3Revolver = prefs.getLong("StatsG3Revolver", 0);
        Main.statsG3Varitas = prefs.getLong("StatsG3Varitas", 0);
        Main.statsG3Pasar = prefs.getLong("StatsG3Pasar", 0);
        Main.statsG3JuegosDif1 = prefs.getInt("StatsG3JuegosDif1", 0);
        Main.statsG3JuegosDif2 = prefs.getInt("StatsG3JuegosDif2", 0);
        Main.statsG3JuegosDif3 = prefs.getInt("StatsG3JuegosDif3", 0);
        Main.statsG3JuegosDif4 = prefs.getInt("StatsG3JuegosDif4", 0);

        Main.statsG4JuegosIniciados = prefs.getInt("StatsG4JuegosIniciados", 0);
        Main.statsG4JuegosCompletados = prefs.getInt("StatsG4JuegosCompletados", 0);
        Main.statsG4PuntosTotales = prefs.getLong("StatsG4PuntosTotales", 0);
        Main.statsG4TiempoJuego = prefs.getLong("StatsG4TiempoJuego", 0);
        Main.statsG4PalabrasOK = prefs.getLong("StatsG4PalabrasOK", 0);
        Main.statsG4Movimientos = prefs.getLong("StatsG4Movimientos", 0);
        Main.statsG4TablerosOK = prefs.getLong("StatsG4TablerosOK", 0);
        Main.statsG4Pasar = prefs.getLong("StatsG4Pasar", 0);
        Main.statsG4JuegosDif1 = prefs.getInt("StatsG4JuegosDif1", 0);
        Main.statsG4JuegosDif2 = prefs.getInt("StatsG4JuegosDif2", 0);
        Main.statsG4JuegosDif3 = prefs.getInt("StatsG4JuegosDif3", 0);
        Main.statsG4JuegosDif4 = prefs.getInt("StatsG4JuegosDif4", 0);

        Main.statsG5JuegosIniciados = prefs.getInt("StatsG5JuegosIniciados", 0);
        Main.statsG5JuegosCompletados = prefs.getInt("StatsG5JuegosCompletados", 0);
        Main.statsG5PuntosTotales = prefs.getLong("StatsG5PuntosTotales", 0);
        Main.statsG5TiempoJuego = prefs.getLong("StatsG5TiempoJuego", 0);
        Main.statsG5PalabrasErroneas = prefs.getLong("StatsG5PalabrasErroneas", 0);
        Main.statsG5PalabrasRepetidas = prefs.getLong("StatsG5PalabrasRepetidas", 0);
        // These word-length counters use indices 2 to 7, so both arrays need a length of at least
        // 8.
        Main.statsG5PalabrasConseguidas[2] = prefs.getLong("StatsG5PalabrasConseguidas2L", 0);
        Main.statsG5PalabrasConseguidas[3] = prefs.getLong("StatsG5PalabrasConseguidas3L", 0);
        Main.statsG5PalabrasConseguidas[4] = prefs.getLong("StatsG5PalabrasConseguidas4L", 0);
        Main.statsG5PalabrasConseguidas[5] = prefs.getLong("StatsG5PalabrasConseguidas5L", 0);
        Main.statsG5PalabrasConseguidas[6] = prefs.getLong("StatsG5PalabrasConseguidas6L", 0);
        Main.statsG5PalabrasConseguidas[7] = prefs.getLong("StatsG5PalabrasConseguidas7L", 0);
        Main.statsG5PalabrasPosibles[2] = prefs.getLong("StatsG5PalabrasPosibles2L", 0);
        Main.statsG5PalabrasPosibles[3] = prefs.getLong("StatsG5PalabrasPosibles3L", 0);
        Main.statsG5PalabrasPosibles[4] = prefs.getLong("StatsG5PalabrasPosibles4L", 0);
        Main.statsG5PalabrasPosibles[5] = prefs.getLong("StatsG5PalabrasPosibles5L", 0);
        Main.statsG5PalabrasPosibles[6] = prefs.getLong("StatsG5PalabrasPosibles6L", 0);
        Main.statsG5PalabrasPosibles[7] = prefs.getLong("StatsG5PalabrasPosibles7L", 0);
        Main.statsG5JuegosDif1 = prefs.getInt("StatsG5JuegosDif1", 0);
        Main.statsG5JuegosDif2 = prefs.getInt("StatsG5JuegosDif2", 0);
        Main.statsG5JuegosDif3 = prefs.getInt("StatsG5JuegosDif3", 0);
        Main.statsG5JuegosDif4 = prefs.getInt("StatsG5JuegosDif4", 0);
        Main.statsG5JuegosCompletados7Letras = prefs.getInt("StatsG5JuegosCompletados7Letras", 0);

        // Mode 6 statistics are loaded into GameHolder.GameConfig rather than Main.
        GameHolder.GameConfig.statsG6JuegosIniciados = prefs.getInt("StatsG6JuegosIniciados", 0);
        GameHolder.GameConfig.statsG6JuegosCompletados = prefs.getInt("StatsG6JuegosCompletados", 0);
        GameHolder.GameConfig.statsG6JuegosDif1 = prefs.getInt("StatsG6JuegosDif1", 0);
        GameHolder.GameConfig.statsG6JuegosDif2 = prefs.getInt("StatsG6JuegosDif2", 0);
        GameHolder.GameConfig.statsG6JuegosDif3 = prefs.getInt("StatsG6JuegosDif3", 0);
        GameHolder.GameConfig.statsG6JuegosDif4 = prefs.getInt("StatsG6JuegosDif4", 0);
        GameHolder.GameConfig.statsG6PuntosTotales = prefs.getLong("StatsG6PuntosTotales", 0);
        GameHolder.GameConfig.statsG6TiempoJuego = prefs.getLong("StatsG6TiempoJuego", 0);
        GameHolder.GameConfig.g6StatsNumeroDePalabrasHechas = prefs.getInt("G6StatsNumeroDePalabrasHechas", 0);
        GameHolder.GameConfig.g6StatsNumeroDePalabrasErroneas = prefs.getInt("G6StatsNumeroDePalabrasErroneas", 0);
        GameHolder.GameConfig.g6StatsNumeroDeLetrasVerdes = prefs.getInt("G6StatsNumeroDeLetrasVerdes", 0);
        GameHolder.GameConfig.g6StatsNumeroDeLetrasAmarillas = prefs.getInt("G6StatsNumeroDeLetrasAmarillas", 0);
        GameHolder.GameConfig.g6StatsNumeroDeLetrasNegro = prefs.getInt("G6StatsNumeroDeLetrasNegro", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento1 = prefs.getInt("G6StatsAcertadaIntento1", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento2 = prefs.getInt("G6StatsAcertadaIntento2", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento3 = prefs.getInt("G6StatsAcertadaIntento3", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento4 = prefs.getInt("G6StatsAcertadaIntento4", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento5 = prefs.getInt("G6StatsAcertadaIntento5", 0);
        GameHolder.GameConfig.g6StatsAcertadaIntento6 = prefs.getInt("G6StatsAcertadaIntento6", 0);
    }

    /**
     * Converts milliseconds to HH:MM:SS and discards whole days. For example, 90,061,000 ms is
     * 90,061 s, which leaves 3,661 s after the modulo 86,400, giving "01:01:01".
     */
    public static CharSequence formatTime(long time) {
        time = time / 1000;
        long h = time % 86400 / 3600;
        long m = time % 86400 % 3600 / 60;
        long s = time % 86400 % 3600 % 60;
        return (String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s));
    }

    public static int getActionBarTheme() {
        return R.style.CustomActionBarTheme;
    }

    /**
     * Returns the 16 raw digest bytes, unlike rewriteWithHash, which stores a hex string of an MD5
     * over text.
     */
    public static byte[] computeFileMd5(String path) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream = new FileInputStream(path);

        byte[] buffer = new byte[1024];
        MessageDigest digester = MessageDigest.getInstance("MD5");
        int bytesRead;
        do {
            bytesRead = inputStream.read(buffer);
            // Only the bytes actually read are hashed. A return of -1 marks end of stream and
            // stops the loop.
            if (bytesRead > 0)
                digester.update(buffer, 0, bytesRead);
        }
        while (bytesRead != -1);
        inputStream.close();
        return digester.digest();
    }

    /**
     * Scales by the display density. For example, 10 dp at a density of 2.0 gives 20 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

}
