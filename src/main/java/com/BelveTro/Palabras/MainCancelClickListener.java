/*
 * Closes the given dialog on click without playing a sound or changing any game state.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;

class MainCancelClickListener implements View.OnClickListener {
    private final Main mainActivity;
    private final Dialog dialog;

    MainCancelClickListener(Main main, Dialog dialog) {
        mainActivity = main;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
