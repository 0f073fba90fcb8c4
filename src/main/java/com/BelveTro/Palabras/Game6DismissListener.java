/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; no game6 state is changed.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class Game6DismissListener implements android.view.View.OnClickListener {

    final game6 activity;
    final Dialog dialog;

    Game6DismissListener(game6 game6, Dialog dialog1) {
        activity = game6;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
