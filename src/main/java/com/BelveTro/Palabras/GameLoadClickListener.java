/*
 * Handles the load button of the dialog shown over a running game. It reads the save file named by
 * LevelManager and falls back to default shared settings if that fails. It then reloads
 * achievement ids, closes the dialog and refreshes the board. All state passes through the static
 * fields of GameConfig, so later readers see whatever these writes leave behind. borderOn stays
 * true only while the load is in progress.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameLoadClickListener implements View.OnClickListener {

    private final game6 gameActivity;
    private final Dialog dialog;

    GameLoadClickListener(game6 gameActivity, Dialog dialog) {
        this.gameActivity=gameActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1f, true);

        borderOn = true;
        gameActivity.closeOptionsMenu();
        //cargar partida
        final String baseName = LevelManager.buildSaveFileName();
        String message = LevelManager.loadGame(baseName);

        // loadGame signals success only with the exact text OK; any other text is the failure
        // cause and is shown to the player.
        if (!message.equals("OK")) {
            gameActivity.showToast("Ha habido un error al cargar el archivo\nCausa: " + message);
            hardMode = true;
            yAllowed = true;
            rotationAngle = 0f;
            kickTime = 0L;
        } else {
            final TextView tvActionGroup6 = dialog.findViewById(R.id.T6);
            String texto =  tvActionGroup6.getText().toString();

            // Only when the dialog's T6 text begins with No puedes is the save rewritten through
            // rewriteWithHash and tickFlag raised.
            if( texto.startsWith("No puedes")) {
                LevelManager.rewriteWithHash(baseName);
                tickFlag=true;
            }
        }
        redrawFlag = true;

        gameActivity.showToast("Partida cargada");
        yAllowed = false;

        AchievementHelper achievementHelper =
                new AchievementHelper(Palabras.getAppContext());

        achievementIds = achievementHelper.loadIds();
        achievementHelper.close();
        borderOn=false;

        dialog.dismiss();

        quitFlag = true;
        gameActivity.refreshBoard();

        // The timer restarts only when neither zoomOn nor autoPlay is set; otherwise the game
        // stays paused after loading.
        if (!zoomOn && !autoPlay){
            inverted = false;
            gameActivity.startTimer();
        }
    }
}
