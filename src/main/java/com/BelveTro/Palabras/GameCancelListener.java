/*
 * When the game dialog is cancelled rather than answered, clears the shared inverted flag and
 * restarts the game activity's timer so play carries on.
 */
package com.BelveTro.Palabras;

import android.content.DialogInterface;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class GameCancelListener implements DialogInterface.OnCancelListener{
    private final game6 gameActivity;

    GameCancelListener(game6 gameActivity) {
        this.gameActivity=gameActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        inverted = false;
        gameActivity.startTimer();
    }
}
