/*
 * Turns off start help for good. It sets main.skipStartHelp to true, saves it as the string "true"
 * under preference key "nocheckinicio", then dismisses the dialog. This click never sets the flag
 * back to false.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class StartCheckToggleListener implements View.OnClickListener {
    final Main main;
    final Dialog dialog;
    
    StartCheckToggleListener(Main main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
        this.main.skipStartHelp = true;
        
        main.savePreference("nocheckinicio", Boolean.valueOf(main.skipStartHelp).toString());
        this.dialog.dismiss();
    }
}
