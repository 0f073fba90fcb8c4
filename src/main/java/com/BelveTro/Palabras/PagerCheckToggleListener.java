/*
 * Turns off pager help for good. It sets main.skipPagerHelp to true, saves it as the string "true"
 * under preference key "nocheckpager", then dismisses the dialog. This click never sets the flag
 * back to false.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class PagerCheckToggleListener implements View.OnClickListener {
    final Main main;
    final Dialog dialog;
    
    PagerCheckToggleListener(Main main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    public void onClick(View v) {
    	SoundPlayer.play(2, 1.0f, true);
        this.main.skipPagerHelp = true;

        this.main.savePreference("nocheckpager", Boolean.valueOf(main.skipPagerHelp).toString());
        this.dialog.dismiss();
    }
}
