/*
 * Saves the running game to the file named by LevelManager, then shows a toast, dismisses the
 * dialog and resumes the timer unless zoom or auto-play is on.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class SaveGameListener implements View.OnClickListener {

    final game6 game;
    final Dialog dialog;

    SaveGameListener(game6 g, Dialog d) {
        game = g;
        dialog = d;
    }

    //
    // GUARDAR PARTIDA
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        // doneFlag stays raised only while the save and the optional rewrite run.
        GameState.doneFlag = true;

        String saveFileName = LevelManager.buildSaveFileName();
        
        LevelManager.saveData(saveFileName);
        
        // tickFlag is set by LoadGameListener when a loaded game was rewritten with
        // rewriteWithHash, so saves of that game get the same rewrite.
        if (GameState.tickFlag) {
            LevelManager.rewriteWithHash(saveFileName);    
        }
        
        GameState.doneFlag = false;

        GameState.soundOn = true;
        GameState.redrawFlag = true;
        game.showToast("Partida guardada");

        dialog.dismiss();

        // Same resume check as the dialog cancel and dismiss listeners.
        if (!GameState.zoomOn && !GameState.autoPlay) {

            GameState.inverted = false;
            game.startTimer();
        }
    }
}
