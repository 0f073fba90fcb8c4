package com.BelveTro.Palabras;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import com.BelveTro.Palabras.GameHolder.GameConfig;

/**
 * Holds only static members and is never instantiated.
 */
public abstract class LevelManager {

    /**
     * Loads a saved game from the app's private file into the static fields of GameConfig, one
     * value per line, in a fixed order that depends on inputMode. Returns "NOT FOUND",
     * "VERSION=NULL", "VERSION!=1.00", "ERROR HASH", "ERROR DATOS", "OK" or "OK-NO CLOSED". Fields
     * are overwritten as they are read, so every return after the version check can leave
     * GameConfig partly or fully replaced. Only "OK" sets gameLoaded.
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
            // All reads go through reader2. Reading from reader directly would skip lines that
            // reader2 has already buffered.
            reader2 = new BufferedReader(reader);
        } catch (FileNotFoundException e) {
            // A missing file returns before any GameConfig field is touched.
            return "NOT FOUND";
        }

        boolean rError=false;

        String version;
        try {
            version = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives "", which fails the version check below. The file is then deleted
            // and the method returns "VERSION!=1.00".
            version = "";
        }
        // After this line the hashed text begins "null1.00\n" for a valid file.
        written.append(version).append("\n");

        // A null version means the file is empty. It is deleted, and the toast is shown only if
        // the deletion succeeded.
        if(version == null) {
            try {
                // Closing reader closes the file stream that reader2 reads from.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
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

        // Only version "1.00" is accepted. Any other first line deletes the file.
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
            // For backup.txt, a rejected version also deletes backupload.txt.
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
        // When the file ends early, readLine returns null. StringBuilder.append(null) then adds
        // the four characters "null", so a missing line is hashed exactly as if the file held the
        // word null on that line.
        written.append(line).append("\n");
        // A second line longer than one character sets tickFlag and keeps only its first
        // character. For example, "21" sets tickFlag and gives mode 2. A one-character line leaves
        // tickFlag as it was.
        if(line.length()>1){
            GameConfig.tickFlag=true;
            line = line.substring(0,1);
        }
        try {
            // hintLevel and inputMode both take the same digit. If parsing fails, neither changes,
            // and the branches below follow whatever inputMode held before this load.
            GameConfig.hintLevel = GameConfig.inputMode = Integer.parseInt(line.substring(0, 1));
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

        // currentWord becomes null when the file ends here.
        GameConfig.currentWord = line;

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            // Long.parseLong and Integer.parseInt throw NumberFormatException on null, so a
            // missing line here sets rError rather than keeping a default.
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
            GameConfig.nextTime = Long.parseLong(line);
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
            GameConfig.openCount = Integer.parseInt(line);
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
            GameConfig.pauseTime = Long.parseLong(line);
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
            GameConfig.quotaTime = Long.parseLong(line);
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
            GameConfig.roundNumber = Integer.parseInt(line);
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
            GameConfig.scoreTime = Long.parseLong(line);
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
            GameConfig.totalTime = Long.parseLong(line);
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
            GameConfig.unitSpeed = Float.parseFloat(line);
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

        // Modes 1 and 2 share one board layout, and mode 4 reads letters plus five word slots. Any
        // other mode reads nothing here, so its lines must not appear at this point in the file.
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
                    GameConfig.cellLetters[i][j]=line;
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
                        // Boolean.parseBoolean does not throw NumberFormatException. Any text
                        // other than "true" in any letter case, including null, gives false, so a
                        // malformed flag line never sets rError.
                        GameConfig.cellRevealed[i][j]= Boolean.parseBoolean(line);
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
                        GameConfig.cellValues[i][j]= Integer.parseInt(line);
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
                GameConfig.boardCounter= Integer.parseInt(line);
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
                GameConfig.boardMarker= Integer.parseInt(line);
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
                GameConfig.boardCursor= Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            // The bound is inclusive, so rows*cols+1 lines are read. For example, 4 rows and 5
            // columns give 21 lines here and 21 more for cellMapping. cellSequence and cellMapping
            // need at least that many entries.
            for(int k=0; k<=GameConfig.puzzleRows*GameConfig.puzzleCols; k++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                try {
                    GameConfig.cellSequence[k] = Integer.parseInt(line);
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
                    GameConfig.cellMapping[k] = Integer.parseInt(line);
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
                    GameConfig.cellLetters[i][j]=line;
                }
            }
            for (int i = 1; i <= 5; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                // Mode 4 word slots use indices 1 to 5.
                GameConfig.wordSlots[i]=line;
            }
        }


        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.pausedFlag = Boolean.parseBoolean(line);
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
            GameConfig.hintsUsed = Boolean.parseBoolean(line);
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
            GameConfig.elapsedTime = Long.parseLong(line);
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
            GameConfig.savedScore = Float.parseFloat(line);
        } catch (NumberFormatException e) {
            rError = true;
            e.printStackTrace();
        }
        // Only backup.txt carries history lines. For other files the history array keeps its
        // previous contents and no lines are consumed. A missing line stores "" rather than null.
        if(filename.equals("backup.txt")){
            for(int i = 0; i< GameConfig.historyEntries.length; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                // Each backup history line is stored as read.
                if(line != null) {
                    GameConfig.historyEntries[i] = line;
                }else{
                    GameConfig.historyEntries[i] = "";
                }
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        GameConfig.currentEntry = line;

        // Null history entries are skipped. If currentEntry is null it matches nothing, so
        // addToHistory is always called.
        boolean foundIt=false;
        for(int i = 0; i< GameConfig.historyEntries.length; i++) {
            if (GameConfig.historyEntries[i] != null && GameConfig.historyEntries[i].equals(GameConfig.currentEntry)) foundIt = true;
        }
        if(!foundIt) {
            addToHistory();
        }

        // One line per entry of levelScores, so the array length fixes the line count.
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
            GameConfig.lastPlayTime = Long.parseLong(line);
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
            GameConfig.scoreLocked = Boolean.parseBoolean(line);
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
            GameConfig.autoCheck = Boolean.parseBoolean(line);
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
            GameConfig.showTimer = Boolean.parseBoolean(line);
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
            GameConfig.activeLevel = Integer.parseInt(line);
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
            GameConfig.nextLevel = Integer.parseInt(line);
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
            GameConfig.recordLocked = Boolean.parseBoolean(line);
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
            GameConfig.bonusFactor = Float.parseFloat(line);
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
        // Lines read with a null check default to 0 when the file ends early, without setting
        // rError. A present but non-numeric line still sets rError.
        GameConfig.movesMade = 0;
        if(line != null) {
            try {
                GameConfig.movesMade = Integer.parseInt(line);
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
        GameConfig.usedHints = 0;
        if(line != null) {
            try {
                GameConfig.usedHints = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        // These four lines are read in every mode. In mode 4 they overwrite wordSlots[1] to [4]
        // read earlier, and only wordSlots[5] keeps its board-section value. A missing line leaves
        // the slot empty.
        for(int i=1; i<=4; i++) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.wordSlots[i] = "";
            if(line != null) {
                GameConfig.wordSlots[i] = line;
                // A single space in the file stands for an empty slot.
                if (line.equals(" ")) GameConfig.wordSlots[i] = "";
            }
        }

        try {
            line = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        written.append(line).append("\n");
        try {
            GameConfig.rotationOn = Boolean.parseBoolean(line);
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
        GameConfig.wordsFound = 0;
        if(line != null) {
            try {
                GameConfig.wordsFound = Integer.parseInt(line);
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
        GameConfig.wordsMissed = 0;
        if(line != null) {
            try {
                GameConfig.wordsMissed = Integer.parseInt(line);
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
        GameConfig.lettersPlaced = 0;
        if(line != null) {
            try {
                GameConfig.lettersPlaced = Integer.parseInt(line);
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
        GameConfig.attemptCount = 0;
        if(line != null) {
            try {
                GameConfig.attemptCount = Integer.parseInt(line);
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
        GameConfig.bonusCount = 0;
        if(line != null) {
            try {
                GameConfig.bonusCount = Integer.parseInt(line);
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
        GameConfig.comboCount = 0;
        if(line != null) {
            try {
                GameConfig.comboCount = Integer.parseInt(line);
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
        GameConfig.dailyCount = 0;
        if(line != null) {
            try {
                GameConfig.dailyCount = Integer.parseInt(line);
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
        GameConfig.oStr0 = 0;
        if(line != null) {
            try {
                GameConfig.oStr0 = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
        }
        // Mode 3 lines follow the shared section. Modes 1 and 2 read nothing more here.
        if(GameConfig.inputMode == 3) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // A missing line gives 0 rather than setting rError.
            GameConfig.gameType = 0;
            if(line != null) {
                try {
                    GameConfig.gameType = Integer.parseInt(line);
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
            GameConfig.extraLives = 0;
            if(line != null) {
                try {
                    GameConfig.extraLives = Integer.parseInt(line);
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
            GameConfig.failCount = 0;
            if(line != null) {
                try {
                    GameConfig.failCount = Integer.parseInt(line);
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
            // A missing line leaves a single space here, not an empty string.
            GameConfig.promptText = " ";
            if(line != null) {
                GameConfig.promptText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.questionText = " ";
            if(line != null) {
                GameConfig.questionText = line;
            }
            // resumePending is reset rather than read, so it does not take a line in the file.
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
                    GameConfig.turnTime = Long.parseLong(line);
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
                    GameConfig.validated = Boolean.parseBoolean(line);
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
                    GameConfig.bestTime = Long.parseLong(line);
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
                    GameConfig.attemptIndex = Integer.parseInt(line);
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
                    GameConfig.accumulatedTime = Long.parseLong(line);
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
                    GameConfig.bonusTime = Long.parseLong(line);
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
                    GameConfig.clueCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // These values are reset rather than read, so they take no lines in the file.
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
                    GameConfig.markMode = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // needsRefresh is reset without consuming a line.
            GameConfig.needsRefresh = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.overlayShown = Boolean.parseBoolean(line);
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
                    GameConfig.phaseTime = Long.parseLong(line);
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
                    GameConfig.stepCount = Integer.parseInt(line);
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
                    GameConfig.timerRunning = Boolean.parseBoolean(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // updatePending is reset without consuming a line.
            GameConfig.updatePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            if(line != null) {
                try {
                    GameConfig.visibleTime = Long.parseLong(line);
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
                    GameConfig.wrongCount = Integer.parseInt(line);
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
                    GameConfig.zoneCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // One flag line is read for each entry of answeredFlags, so the array length fixes the
            // line count.
            for (int i = 0; i < GameConfig.answeredFlags.length; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    try {
                        GameConfig.answeredFlags[i] = Boolean.parseBoolean(line);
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
            // A missing line leaves a single space.
            GameConfig.bufferText = " ";
            if(line != null) {
                GameConfig.bufferText = line;
            }
        } else if (GameConfig.inputMode == 4) {
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // Mode 4 adds these lines after the shared section; modes 3, 5 and 6 each have their
            // own layout.
            GameConfig.difficulty = 0;
            if(line != null) {
                try {
                    GameConfig.difficulty = Integer.parseInt(line);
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
            GameConfig.errorCount = 0;
            if(line != null) {
                try {
                    GameConfig.errorCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }

            // resumePending is reset without consuming a line.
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
                    GameConfig.turnTime = Long.parseLong(line);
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
                    GameConfig.validated = Boolean.parseBoolean(line);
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
                    GameConfig.bestTime = Long.parseLong(line);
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
                    GameConfig.attemptIndex = Integer.parseInt(line);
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
                    GameConfig.accumulatedTime = Long.parseLong(line);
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
                    GameConfig.bonusTime = Long.parseLong(line);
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
                    GameConfig.clueCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // These values are reset rather than read.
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
                // Float.parseFloat has no null check here, unlike the counters around it.
                GameConfig.progressRatio = Float.parseFloat(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            // this line is only part of the hashed text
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
            try {
                GameConfig.keyCount = Integer.parseInt(line);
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
                GameConfig.matchCount = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                rError = true;
                e.printStackTrace();
            }
            // Slots use indices 1 to 5. A missing line gives false.
            for(int i=1; i<=5; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.slotUsed[i] = false;
                if(line != null) {
                    try {
                        GameConfig.slotUsed[i] = Boolean.parseBoolean(line);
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
                GameConfig.optionIndex = Integer.parseInt(line);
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
            GameConfig.foundCount = 0;
            if(line != null) {
                try {
                    GameConfig.foundCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // Indices 1 to 5. A missing line gives 0.
            for (int iS = 1; iS <= 5; iS++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.slotPoints[iS] = 0;
                if(line != null) {
                    try {
                        GameConfig.slotPoints[iS] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            // Indices 1 to 5. A missing line gives 0.
            for (int iS = 1; iS <= 5; iS++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.slotQueue[iS] = 0;
                if(line != null) {
                    try {
                        GameConfig.slotQueue[iS] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
        } else if (GameConfig.inputMode == 5) {
            // Mode 5 lines follow the shared section.
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.stageIndex = 0;
            if(line != null) {
                try {
                    GameConfig.stageIndex = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // lowestStage is lowered only while it is below 4. For example, 3 with a saved stage
            // of 1 becomes 1, but 5 stays 5 whatever the saved stage.
            if(GameConfig.lowestStage<4) {
                if (GameConfig.stageIndex < GameConfig.lowestStage) GameConfig.lowestStage = GameConfig.stageIndex;
            }

            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.titleText = "";
            if(line != null) {
                GameConfig.titleText = line;
            }
            // resumePending is reset without consuming a line.
            GameConfig.resumePending = false;
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.upperText = "";
            if(line != null) {
                GameConfig.upperText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.valueText = "";
            if(line != null) {
                GameConfig.valueText = line;
            }
            // wordsPerLength[2..7] must come before the found-word list, because its values decide
            // how many lines that list reads.
            for (int i = 2; i <= 7; i++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.wordsPerLength[i] = 0;
                if(line != null) {
                    try {
                        GameConfig.wordsPerLength[i] = Integer.parseInt(line);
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
            // auxInt4 is the count of extra-word lines that follow. A missing or bad count gives 0
            // and reads none.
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
            // The extra words are cleared first so that none remain from an earlier load when this
            // file lists fewer.
            Arrays.fill(GameConfig.extraWords, null);
            // Reads auxInt4 lines into indices 1..auxInt4. Zero or a negative count reads none. A
            // null line leaves its slot null, but the index still advances.
            while (aSL<=auxInt4) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.extraWords[aSL] = line;
                }
                aSL++;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.bonusFound = false;
            if(line != null) {
                try {
                    GameConfig.bonusFound = Boolean.parseBoolean(line);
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
            GameConfig.lettersText = "";
            if(line != null) {
                GameConfig.lettersText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.lastWord = "";
            if(line != null) {
                GameConfig.lastWord = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.bestWord = "";
            if(line != null) {
                GameConfig.bestWord = line;
            }
            // this line is only part of the hashed text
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
            GameConfig.roundScore = 0;
            if(line != null) {
                try {
                    GameConfig.roundScore = Integer.parseInt(line);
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
            GameConfig.roundBonus = 0;
            if(line != null) {
                try {
                    GameConfig.roundBonus = Integer.parseInt(line);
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
            GameConfig.roundWords = 0;
            if(line != null) {
                try {
                    GameConfig.roundWords = Integer.parseInt(line);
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
            GameConfig.roundHints = 0;
            if(line != null) {
                try {
                    GameConfig.roundHints = Integer.parseInt(line);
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
            GameConfig.roundErrors = 0;
            if(line != null) {
                try {
                    GameConfig.roundErrors = Integer.parseInt(line);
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
            GameConfig.roundTime = 0;
            if(line != null) {
                try {
                    GameConfig.roundTime = Integer.parseInt(line);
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
                GameConfig.lengthTotals[aSL2] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthTotals[aSL2] = Integer.parseInt(line);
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
                GameConfig.lengthFound[aSL3] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthFound[aSL3] = Integer.parseInt(line);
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
                GameConfig.lengthHinted[aSL4] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthHinted[aSL4] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            for (int aSL5 = 2; aSL5 <= 7; aSL5++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                GameConfig.lengthScored[aSL5] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthScored[aSL5] = Integer.parseInt(line);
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
                GameConfig.lengthBonus[aSL6] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthBonus[aSL6] = Integer.parseInt(line);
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
                GameConfig.lengthMissed[aSL7] = 0;
                if(line != null) {
                    try {
                        GameConfig.lengthMissed[aSL7] = Integer.parseInt(line);
                    } catch (NumberFormatException e) {
                        rError = true;
                        e.printStackTrace();
                    }
                }
            }
            // found words, grouped by word length 2..7
            Arrays.fill(GameConfig.foundWords, null);
            // Found words are packed from index 1 in length order, taking wordsPerLength[len]
            // lines for each length from 2 to 7. For example, counts 2 and 1 for lengths 2 and 3
            // fill foundWords[1] and [2] with two-letter words and [3] with a three-letter word. A
            // null line is skipped without advancing the index.
            int aSL8 = 1;
            for (int aSL9 = 2; aSL9 <= 7; aSL9++) {
                for (int k = 1; k <= GameConfig.wordsPerLength[aSL9]; k++) {
                    try {
                        line = reader2.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    written.append(line).append("\n");
                    if(line != null) {
                        GameConfig.foundWords[aSL8] = line;
                        aSL8++;
                    }
                }
            }
            // The word cursor always restarts at 1 after a mode 5 load.
            GameConfig.wordCursor = 1;
        } else if(GameConfig.inputMode == 6){
            // this line is only part of the hashed text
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
            // A missing line gives 0.
            GameConfig.rackSize = 0;
            if(line != null) {
                try {
                    GameConfig.rackSize = Integer.parseInt(line);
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
            GameConfig.letterCount = 0;
            if(line != null) {
                try {
                    GameConfig.letterCount = Integer.parseInt(line);
                } catch (NumberFormatException e) {
                    rError = true;
                    e.printStackTrace();
                }
            }
            // Rack indices 1 to 6. A missing line keeps the previous letter rather than clearing
            // it.
            for (int aS9 = 1; aS9 <= 6; aS9++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.rackLetters[aS9] = line;
                }
            }
            // Indices 1 to 6. A missing line keeps the previous answer.
            for (int aS9 = 1; aS9 <= 6; aS9++) {
                try {
                    line = reader2.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                written.append(line).append("\n");
                if(line != null) {
                    GameConfig.rackAnswers[aS9] = line;
                }
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.solutionText = "";
            if(line != null) {
                GameConfig.solutionText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.targetText = "";
            if(line != null) {
                GameConfig.targetText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            GameConfig.usedText = "";
            if(line != null) {
                GameConfig.usedText = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            // Round and turn default to 1, not 0, when the line is missing.
            GameConfig.currentRound = 1;
            if(line != null) {
                try {
                    GameConfig.currentRound = Integer.parseInt(line);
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
            GameConfig.currentTurn=1;
            if(line != null) {
                try {
                    GameConfig.currentTurn = Integer.parseInt(line);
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
            // A missing line keeps the previous lastGuess.
            if(line != null) {
                GameConfig.lastGuess = line;
            }
            try {
                line = reader2.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            written.append(line).append("\n");
            try {
                GameConfig.guessCorrect = Boolean.parseBoolean(line);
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
                GameConfig.revealUsed = Boolean.parseBoolean(line);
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
                GameConfig.shuffleUsed = Boolean.parseBoolean(line);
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
            GameConfig.roundStartTime = 0;
            if(line != null) {
                try {
                    GameConfig.roundStartTime = Long.parseLong(line);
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
            GameConfig.playerScore = 0;
            if(line != null) {
                try {
                    GameConfig.playerScore = Integer.parseInt(line);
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
            GameConfig.rivalScore = 0;
            if(line != null) {
                try {
                    GameConfig.rivalScore = Integer.parseInt(line);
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
            GameConfig.playerWins = 0;
            if(line != null) {
                try {
                    GameConfig.playerWins = Integer.parseInt(line);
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
            GameConfig.rivalWins = 0;
            if(line != null) {
                try {
                    GameConfig.rivalWins = Integer.parseInt(line);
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
            GameConfig.streakCount = 0;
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
            GameConfig.bestStreak = 0;
            if(line != null) {
                try {
                    GameConfig.bestStreak = Integer.parseInt(line);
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
            GameConfig.winCount = 0;
            if(line != null) {
                try {
                    GameConfig.winCount = Integer.parseInt(line);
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
            GameConfig.lossCount = 0;
            if(line != null) {
                try {
                    GameConfig.lossCount = Integer.parseInt(line);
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
            GameConfig.drawCount = 0;
            if(line != null) {
                try {
                    GameConfig.drawCount = Integer.parseInt(line);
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
            GameConfig.gamesPlayed = 0;
            if(line != null) {
                try {
                    GameConfig.gamesPlayed = Integer.parseInt(line);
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
        // These three flags are read in every mode. A missing line gives false.
        GameConfig.tutorialDone = false;
        if(line != null) {
            try {
                GameConfig.tutorialDone = Boolean.parseBoolean(line);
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
        GameConfig.reviewShown = false;
        if(line != null) {
            try {
                GameConfig.reviewShown = Boolean.parseBoolean(line);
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
        GameConfig.shareShown = false;
        if(line != null) {
            try {
                GameConfig.shareShown = Boolean.parseBoolean(line);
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
        // The line after the two trailing lines must be the hash line. Anything after it is never
        // read.
        try {
            hashLine = reader2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            hashLine = null;
        }

        // Without a hash line the load ends with "ERROR HASH" and the marks are not reset.
        if(hashLine!=null) {
            String controlHash;
            try{
                // The first five characters of the last line are a prefix that is not compared. A
                // line shorter than five characters throws here and the load ends with "ERROR
                // HASH". A line of exactly five characters gives an empty control hash, which
                // never matches.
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

            // The text that gets hashed is "@", then "null", then every line read from the version
            // line onward, each followed by "\n", then the fixed suffix "ostia!". Any change to
            // the number or order of reads, or to which lines are appended, changes the digest.
            // Every file already saved would then fail the check.
            String textToHash = written + "ostia!";
            textToHash = "@" + textToHash;
            String originalString = textToHash;
            String md5Hash;
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                // getBytes() uses the default charset, which is UTF-8 on Android, so non-ASCII
                // text in the file is hashed as its UTF-8 bytes.
                byte[] bytes = originalString.getBytes();
                m.update(bytes, 0, bytes.length);
                // BigInteger(1, digest) reads the 16 bytes as a positive number. toString(16)
                // drops leading zeros, so the hex string is not always 32 characters. For example,
                // a digest starting with byte 0x0a yields a 31-character string starting with "a".
                // The stored hash must be in this same unpadded lowercase form to compare equal.
                md5Hash = new BigInteger(1, m.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                Toast toast=Toast.makeText(Palabras.getAppContext(),"Error al hacer hash",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                md5Hash = null;
            }

            // A mismatch does not stop the load. All values read above stay in GameConfig, and the
            // method can still return "OK". The only effects are the toast, the deletion of
            // backupload.txt for a backup, and the locks and zeroed values below.
            if(!md5Hash.equals(controlHash)) {
                Toast toast=Toast.makeText(Palabras.getAppContext(),"Error al cargar. El archivo está modificado.",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                // backupload.txt is deleted only when the mismatching file is backup.txt.
                if (filename.equals("backup.txt")) {
                    try {
                        Palabras.getAppContext().deleteFile("backupload.txt");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After a mismatch the score and record are locked, and savedScore and kickTime
                // are zeroed even though they were read from the file.
                GameConfig.scoreLocked = true;
                GameConfig.recordLocked = true;
                GameConfig.savedScore = 0;
                GameConfig.kickTime = 0;
            }

            // Clears cellMarks for rows 1..puzzleRows and columns 1..2*puzzleCols, leaving index 0
            // as it was. For example, 4 rows and 5 columns clear 4 by 10 cells. This runs only
            // when a hash line was present.
            int fi1=1;
            while (fi1<= GameConfig.puzzleRows) {
                int fi2=1;
                while (fi2<=GameConfig.puzzleCols*2) {
                    GameConfig.cellMarks[fi1][fi2] = " ";
                    fi2++;
                }
                fi1++;
            }

            // Parse errors are reported only after the hash check, the locks and the mark reset.
            // The fields that did parse stay loaded, but gameLoaded is not set.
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
                // gameLoaded is set only after the close succeeds. "OK-NO CLOSED" leaves it
                // unchanged.
                GameConfig.gameLoaded = true;
                return "OK";
            } catch (IOException e) {
                e.printStackTrace();
                return "OK-NO CLOSED";
            }
        }

        // Reached when the file ends before a hash line. Every field has already been overwritten,
        // and nothing is locked or reset.
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "ERROR HASH";
    }

}
