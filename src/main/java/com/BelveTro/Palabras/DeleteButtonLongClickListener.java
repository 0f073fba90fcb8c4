/*
 * Clears the whole typed name on a long press of the delete key, or plays sound 7 if it is already
 * empty, then refreshes the tVNombreNuevo label and plays sound 2.
 */
package com.BelveTro.Palabras;

import android.view.View;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class DeleteButtonLongClickListener implements android.view.View.OnLongClickListener {

    final teclado keyboard;

    DeleteButtonLongClickListener(teclado teclado1) {
        keyboard = teclado1;
    }

    @Override
    public boolean onLongClick(View view) {
        if (keyboard.typedName.length() > 0) {
            keyboard.typedName = "";
        } else {
            SoundPlayer.play(7, 1.0F, true);
        }
        ((TextView)keyboard.findViewById(R.id.tVNombreNuevo)).setText(keyboard.typedName);
        SoundPlayer.play(2, 1.0F, true);
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }
}
