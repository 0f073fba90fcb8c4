/*
 * Handles the exit button: it saves the player names through LevelManager, releases the sound
 * player, then finishes the main activity and ends the process with System.exit.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class ExitListener implements View.OnClickListener {

    final Main main;
    final Dialog dialog;

    ExitListener(Main m, Dialog d) {
        main = m;
        dialog = d;
    }

    //
    // SALIR
    //
    @Override
    public void onClick(View v) {
        LevelManager.saveNames();

        SoundPlayer.release();
        main.finish();
        System.exit(0);
        Main.startMainActivity(main.appContext);
        main.finish();
        
        dialog.dismiss();
    }
}
