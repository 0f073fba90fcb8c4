/*
 * Restarts the game6 activity from a dialog button: plays sound 2, turns GameConfig.zoomOn off,
 * dismisses the dialog, then finishes the activity and relaunches it with its own intent.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class Game6RestartListener implements android.view.View.OnClickListener {

    final game6 activity;
    final Dialog dialog;

    Game6RestartListener(game6 game6, Dialog dialog1) {
        activity = game6;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(2, 1.0F, true);
        GameConfig.zoomOn = false;
        dialog.dismiss();
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
        // Enter animation 0 means none, so only the fade-out of the old screen is shown.
        activity.overridePendingTransition(0, R.anim.screen_splash_fade_out);
    }
}
