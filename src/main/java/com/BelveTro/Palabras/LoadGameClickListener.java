/*
 * Loads a saved game from a dialog on the Main screen. It starts the game and reads the save file
 * for input modes 1 to 6. It then reloads achievement ids, saves records and either builds the
 * game layout or, for mode 6, starts the game again. A failed load shows its cause and resets
 * hardMode, yAllowed, rotationAngle and kickTime.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class LoadGameClickListener implements View.OnClickListener {

    private final Main mainActivity;
    private final Dialog dialog;

    LoadGameClickListener(Main main, Dialog dialog) {
        mainActivity = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);

        borderOn = true;
        mainActivity.startGame(false);
        String message;

        // Any other inputMode skips loading entirely and leaves kickTime as it was.
        switch (inputMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                final String baseName = LevelManager.buildSaveFileName();
                message = LevelManager.loadGame(baseName);
                if (!message.equals("OK")) {
                    mainActivity.showToast("Ha habido un error al cargar el archivo\nCausa: " + message);
                    hardMode = true;
                    yAllowed = true;
                    rotationAngle = 0f;
                    kickTime = 0L;
                }
                break;
        }
        redrawFlag = true;
        // The loaded toast appears only when kickTime is positive; a failed load has just set it
        // to 0, which suppresses the toast.
        if (kickTime > 0L) {
            mainActivity.showToast("Partida cargada");
            yAllowed = false;
        }
        LevelManager.saveRecords(cellIndex);
        screen = 2;

        AchievementHelper achievementHelper = new AchievementHelper(Palabras.getAppContext());

        achievementIds = achievementHelper.loadIds();
        achievementHelper.close();

        borderOn=false;
        inverted = true;
        gravityOn = false;
        // For mode 6, quitFlag is raised and startGame is called a second time in place of
        // building the game layout.
        if (inputMode != 6) {
            mainActivity.setupGameLayout();
        } else {
            quitFlag = true;
            mainActivity.startGame(false);
        }
        dialog.dismiss();
    }
}
