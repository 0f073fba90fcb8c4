/*
 * Picks a word from the recent-words dialog. It pushes the word to the front of
 * GameState.suggestionList, shows it on the first player button and stores it as pendingText. It
 * then saves the names and calls AchievementHelper.insertAt(1) before dismissing the dialog.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecentWordListener implements View.OnClickListener {

    final String word;
    final teclado keyboard;
    final Dialog dialog;

    RecentWordListener(teclado k, String s, Dialog d) {
        keyboard = k;
        word = s;
        dialog = d;
    }

    //
    // RECENTES
    //
    @Override
    public void onClick(View v) {
        SoundPlayer.play(2, 1.0f, true);

        // Shifts entries one slot toward the end, dropping the last one: with [A, B, null] the
        // loop yields [A, A, B] and the next line makes it [word, A, B]. A null slot is not copied
        // forward, and a word already in the list is not removed, so it can appear twice.
        for (int i = GameState.suggestionList.length - 1; i >= 1; i -= 1) {
            if (GameState.suggestionList[i - 1] != null) {
                GameState.suggestionList[i] = GameState.suggestionList[i - 1];
            }
        }

        GameState.suggestionList[0] = word;

        Button b = (Button) keyboard.findViewById(R.id.BJugG1);
        b.setText(word);

        GameState.pendingText = word;

        LevelManager.saveNames();

        AchievementHelper as = new AchievementHelper(Palabras.getAppContext());
        as.insertAt(1);
        as.close();

        dialog.dismiss();
    }
}
