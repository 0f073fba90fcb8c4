/*
 * Handles the button that deletes the saved game. It plays click sound 2 and deletes the save file
 * named by LevelManager from the app's private files. On success it also hides the open and delete
 * items of the main screen. A toast reports the outcome, and the dialog is dismissed in either
 * case.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class DeleteSaveListener2 implements View.OnClickListener {

    final Main main;
    final Dialog dialog;

    DeleteSaveListener2(Main m, Dialog d) {
        main = m;
        dialog = d;
    }

    //
    // BORRAR PARTIDA
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        String saveFileName = LevelManager.buildSaveFileName();

        // deleteFile returns false when the file does not exist or cannot be removed.
        boolean b = main.deleteFile(saveFileName);

        if (b) {
            main.showToast("Partida guardada borrada");
            ImageView iv = (ImageView) main.findViewById(R.id.item_open);
            iv.setVisibility(View.GONE);
            iv = (ImageView) main.findViewById(R.id.item_delete);
            iv.setVisibility(View.GONE);
        } else {
            main.showToast("Error!");
        }

        dialog.dismiss();
    }
}
