/*
 * Loads the saved game when its button is pressed, raising GameState.borderOn for the duration and
 * resetting several game-state fields if loading fails. Only input modes 1 to 5 read the file.
 * Afterwards the redraw flag is set, the achievement ids are reloaded through AchievementHelper
 * and the dialog is dismissed.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class LoadGameListener implements View.OnClickListener {

    final Main main;
    final Dialog dialog;

    LoadGameListener(Main m, Dialog d) {
        main = m;
        dialog = d;
    }

    //
    // CARGAR PARTIDA
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        GameState.borderOn = true;
        main.closeOptionsMenu();

        if (GameState.inputMode == 1
                || GameState.inputMode == 2
                || GameState.inputMode == 3
                || GameState.inputMode == 4
                || GameState.inputMode == 5) {
            String saveFileName = LevelManager.buildSaveFileName();

            // loadGame returns OK on success and otherwise a cause, which is shown in the toast.
            String s = LevelManager.loadGame(saveFileName);
            if (!s.equals("OK")) {
                main.showToast("Ha habido un error al cargar el archivo\nCausa: " + s);
                // After a failed load these fields are reset; setting kickTime to 0 keeps the
                // Partida cargada toast below from showing.
                GameState.hardMode = true;
                GameState.yAllowed = true;
                GameState.rotationAngle = 0.0f;
                GameState.kickTime = 0;
            } else {
                TextView t = (TextView) dialog.findViewById(R.id.T6);
                String str = t.getText().toString();
                // When the dialog text starts with No puedes, the loaded file is rewritten through
                // rewriteWithHash and tickFlag is set, so later saves in SaveGameListener rewrite
                // it the same way.
                if (str.startsWith("No puedes")) {
                    LevelManager.rewriteWithHash(saveFileName);
                    GameState.tickFlag = true;
                }
            }
        }
        GameState.redrawFlag = true;

        // kickTime is checked whatever the input mode, so a positive value left from earlier state
        // also shows the toast.
        if (GameState.kickTime > 0) {
            main.showToast("Partida cargada");
            GameState.yAllowed = false;
        }

        AchievementHelper as = new AchievementHelper(Palabras.getAppContext());
        GameState.achievementIds = as.loadIds();
        as.close();

        GameState.borderOn = false;

        dialog.dismiss();
    }
}
