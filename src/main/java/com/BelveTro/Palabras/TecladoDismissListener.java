/*
 * Plays sound 2 and dismisses the Dialog given to the constructor when the attached view is
 * clicked; the typed name on teclado is left unchanged.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class TecladoDismissListener implements android.view.View.OnClickListener {

    final teclado keyboard;
    final Dialog dialog;

    TecladoDismissListener(teclado teclado1, Dialog dialog1) {
        keyboard = teclado1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        dialog.dismiss();
    }
}
