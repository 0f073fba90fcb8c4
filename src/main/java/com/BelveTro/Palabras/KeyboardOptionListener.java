/*
 * Handles the confirm button for deleting a player: it plays click sound 2, asks the keyboard
 * screen to remove the player at the index fixed when the listener was built, and dismisses the
 * dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class KeyboardOptionListener implements View.OnClickListener {

    final teclado keyboard;
    final int index;
    final Dialog dialog;

    KeyboardOptionListener(teclado k, int i, Dialog d) {
        keyboard = k;
        index = i;
        dialog = d;    
    }

    //
    // BORRAR JUGADOR
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);
        keyboard.removePlayer(index);
        dialog.dismiss();
    }
}
