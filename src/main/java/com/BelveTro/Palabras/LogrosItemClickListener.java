/*
 * Toggles one achievement when its row is tapped, but only while GameConfig.keyPressed is set. The
 * change is written through AchievementHelper and mirrored in screen.unlocked, so LogrosAdapter
 * draws the same state when it rebinds the row.
 */
package com.BelveTro.Palabras;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;

class LogrosItemClickListener implements AdapterView.OnItemClickListener {

    final logros screen;

    LogrosItemClickListener(logros logros1) {
        screen = logros1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (!GameConfig.keyPressed)
            return;

        adapterview.getItemAtPosition(position).toString();
        AchievementHelper achievementhelper = new AchievementHelper(Palabras.getAppContext());
        // The flags are loaded here only when the first slot is still null.
        if (screen.unlocked[0] == null)
            screen.unlocked = achievementhelper.loadIds();
        // Flip by stored value: 0 becomes 1 through unlock(position), any other value becomes 0
        // through lock(position).
        if (screen.unlocked[position].intValue() == 0) {
            achievementhelper.unlock(position);
            screen.unlocked[position] = Integer.valueOf(1);
        } else {
            achievementhelper.lock(position);
            screen.unlocked[position] = Integer.valueOf(0);
        }
        // Only the tapped row's trophy is redrawn, without rebuilding the list.
        ImageView trophy = (ImageView) view.findViewById(R.id.ivCOPA);
        if (screen.unlocked[position].intValue() == 0) {
            trophy.setImageResource(R.drawable.swarm_trophy_grey);
        } else {
            trophy.setImageResource(R.drawable.swarm_trophy_gold);
        }
        achievementhelper.close();
    }
}
