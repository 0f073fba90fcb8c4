package com.BelveTro.Palabras;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds only static save logic. Being abstract, it cannot be instantiated directly.
 */
public abstract class LevelManager {

    /**
     * Writes a snapshot of GameHolder.GameConfig to filename, one value per line, and ends with an
     * MD5 trailer computed over a modified copy of those lines. Which sections appear depends on
     * inputMode and on whether filename is backup.txt. I/O errors are logged and never rethrown.
     */
    static void saveData(String filename) {

        try {
            // MODE_PRIVATE replaces any existing file with this name. If opening fails, nothing is
            // written and the IOException branch runs.
            OutputStreamWriter archivo_salida = new OutputStreamWriter(Palabras.getAppContext().openFileOutput(filename, Context.MODE_PRIVATE));

            // The version line is written first and is also part of the hashed text.
            String estado = "1.00" + "\n" ;
            String str1;
            String hash = null;
            archivo_salida.write(estado);
            // The null literal concatenates as the text "null", so the hash input starts with
            // "null1.00\n" while the file starts with "1.00\n". A reader that recomputes the hash
            // must rebuild this same prefix.
            estado = null + estado;

            // This runs only for backup.txt. With backupMode 2, saveBackup() runs before any game
            // field is written. Otherwise backupload.txt is deleted.
            if(filename.equals("backup.txt")){
                    if((GameHolder.GameConfig.backupMode==2)){
                        saveBackup();
                    }else{
                        Palabras.getAppContext().deleteFile("backupload.txt");
                        Integer[] achievedFlags = GameHolder.GameConfig.achievedFlags;
                    }
            }


            // Each value goes on its own line, in a fixed order that loading must follow line for
            // line. "" + value writes "null" for a null reference. A text value that contains a
            // newline would add a line and shift every later field.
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

            str1 = "" + GameHolder.GameConfig.nextTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.openCount + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.pauseTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.quotaTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.roundTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.scoreTime + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.totalTime + "\n";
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



            // The blocks below depend on inputMode: 1 or 2, then 3, 4, 5 and 6 each add their own
            // section. Only one section runs for a given inputMode (1 and 2 share one). So fields
            // listed in two sections, such as startTime, still appear only once in a file.
            if(GameHolder.GameConfig.inputMode==1 || GameHolder.GameConfig.inputMode==2){
                // These loops use <=, so hintTable, isVisitedGrid and jumpGrid need at least
                // puzzleRows+1 rows and puzzleCols+1 columns. A 4x5 puzzle writes 5*6 = 30 lines
                // per grid.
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

                // This bound is also inclusive. For a 4x5 puzzle it writes numberSlots[0..20],
                // which is 21 lines, so the array must hold rows*cols+1 entries. The same holds
                // for orderSlots below.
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
                // valueNames[0] is never written. Mode 4 writes entries 1..5 here, and every mode
                // writes 1..4 again further down. So a mode-4 file holds entries 1..4 twice.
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



            if(filename.equals("backup.txt")) {


                // Only backup.txt carries suggestionList, so backup files and other save files
                // differ in layout from here on. A loader must know which kind it reads.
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

            // This runs for every inputMode, after the mode-specific grids and before the mode 3
            // to 6 sections.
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

                str1 = "" + GameHolder.GameConfig.yieldCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.zeroIndex + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.lastAttemptTime + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.bestTime+"\n";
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


                str1 = "" + GameHolder.GameConfig.validUntil+"\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.wrongCount + "\n";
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


                str1 = "" + GameHolder.GameConfig.yieldCount+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.zeroIndex  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;


                str1 = "" + GameHolder.GameConfig.lastAttemptTime+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.bestTime  + "\n";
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

                str1 = "" + GameHolder.GameConfig.hasWon  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.keyIndex+  "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = "" + GameHolder.GameConfig.moveCount  + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                // This writes indices 1..5 only, so noHintFlags, playerScores and quotaCounts each
                // need at least 6 entries.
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


                // Per-length tables use indices 2..7, one for each word length from 2 to 7, so
                // each writes six lines. Indices 0 and 1 are skipped, and each array needs at
                // least 8 entries.
                for(int i=2;i<=7; i++){

                    str1 = "" + GameHolder.GameConfig.wordLengths[i]+"\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                // The word count comes from one of three per-length tables, chosen by scoreIndex.
                // Any other scoreIndex leaves it at 0, so only the line "0" is written and no
                // words follow. Example: lengthLimits[2..7] = 3,4,5,5,4,3 gives 24, followed by
                // wordList[1..24].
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



                // The count is written before the words so a reader knows how many lines to
                // consume. wordList[0] is never written, so wordList needs sumdiccionario+1
                // entries.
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

                str1 = ""+ GameHolder.GameConfig.isPaused + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.choiceCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.diceCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.entryCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.fillCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.gridCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.hotspotCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                for(int i=2;i<=7; i++){

                    str1 = GameHolder.GameConfig.insertOffsets[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.jumpOffsets[i] + "\n";
                    archivo_salida.write(str1);
                    estado = estado + str1;

                }

                for(int i=2;i<=7; i++) {
                    str1 = GameHolder.GameConfig.kernelSizes[i] + "\n";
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

                // s runs through all lengths in one sequence starting at 1. With wordLengths[2..7]
                // = 2,2,1,0,0,0 it writes optionWords[1..5]. The array must hold the sum of
                // wordLengths[2..7] plus one.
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
                str1 = GameHolder.GameConfig.jumpFlag + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.resultCode + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;

                str1 = GameHolder.GameConfig.lineCount + "\n";
                archivo_salida.write(str1);
                estado = estado + str1;




                // quoteNames and rowNames are written from index 1 to 6, so each needs at least 7
                // entries.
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

                str1 = GameHolder.GameConfig.endIndex + "\n" ;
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

            str1 = "" + GameHolder.GameConfig.finishedFlag + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            str1 = "" + GameHolder.GameConfig.gameOver + "\n";
            archivo_salida.write(str1);
            estado = estado + str1;

            // Appended only to the hashed text, never written to the file.
            estado = estado + "ostia!";
            // The hash covers "@" + "null" + every written line + the fixed suffix above, not the
            // raw file bytes. Changing the prefix, the suffix or the field order changes every
            // hash, so existing files would no longer match.
            estado = "@" + estado;



            // Hash MD5 del contenido guardado, escrito al final del fichero
            try {
                MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset. A verifier must encode with the
                // same charset, or text with non-ASCII characters hashes differently.
                byte[] bytes = estado.getBytes();
                digest.update(bytes, 0, bytes.length);
                // BigInteger drops leading zeros, so the hex string can be shorter than 32
                // characters. A digest whose first byte is 0x0a gives a string that starts with
                // "a" and is 31 characters long. Compare numerically, or pad before comparing
                // text.
                hash = new BigInteger(1, digest.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // After this message the save goes on, and the file still ends with a trailer.
                Toast mensaje = Toast.makeText(Palabras.getAppContext(),"Error al hacer hash",Toast.LENGTH_LONG);
                mensaje.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL,0,0);
                mensaje.show();
            }

            // If MD5 was unavailable, hash is still null here and the trailer reads "HASH:null".
            // The trailer has no trailing newline and is not part of the hashed text.
            str1 = "HASH:"+hash;
            archivo_salida.write(str1);

            //Vaciamos y cerramos
            archivo_salida.flush();
            //Cerramos el flujo de datos
            archivo_salida.close();

        } catch (IOException er) {

            Log.i("Info", "Guardando " + filename + "...ERROR");

            // A failed backup.txt save also deletes backupload.txt. The partly written backup.txt
            // is left as it is.
            if (filename.equals("backup.txt")) {
                Palabras.getAppContext().deleteFile("backupload.txt");
            }

        }

    }


}
