/*
 * Fills each row of the logros list from parallel arrays on the logros screen: row i shows ids[i],
 * titles[i] and descriptions[i] in GameConfig.fontFace, plus a grey or gold trophy taken from
 * unlocked[i]. Before the trophy is picked, missing shared data is rebuilt: the suggestion list,
 * the names from LevelManager and the unlocked flags read back through AchievementHelper.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;

public class LogrosAdapter extends ArrayAdapter {

    final logros screen;

    public LogrosAdapter(logros logros1, Context context1, int i, String astring[]) {
        super(context1, i, astring);
        screen = logros1;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        // Rows are inflated only when the list offers no recycled view; a recycled row has every
        // field overwritten below.
        if (view1 == null) {
            LayoutInflater layoutinflater = screen.getLayoutInflater();
            view1 = layoutinflater.inflate(R.layout.logros_detalle, viewgroup, false);
        }
        TextView textview = (TextView) view1.findViewById(R.id.tvId);
        // The empty-string append turns the id into text, so ids[i] = 7 shows "7".
        textview.setText((new StringBuilder()).append("").append(screen.ids[i]).toString());
        textview.setTypeface(GameConfig.fontFace);
        TextView textview1 = (TextView) view1.findViewById(R.id.tvTitulo);
        textview1.setText(screen.titles[i]);
        textview1.setTypeface(GameConfig.fontFace);
        TextView textview2 = (TextView) view1.findViewById(R.id.tvExplicacion);
        textview2.setText(screen.descriptions[i]);
        textview2.setTypeface(GameConfig.fontFace);
        ImageView imageview = (ImageView) view1.findViewById(R.id.ivCOPA);
        // Reloads when the flag for this row or either shared GameConfig value is null; the helper
        // is closed right after loadIds so it is not kept open.
        if (screen.unlocked[i] == null || GameConfig.pendingText == null || GameConfig.suggestionList == null) {
            if (GameConfig.suggestionList == null)
                GameConfig.suggestionList = new String[20];
            LevelManager.loadNames();
            AchievementHelper achievementhelper = new AchievementHelper(Palabras.getAppContext());
            screen.unlocked = achievementhelper.loadIds();
            achievementhelper.close();
        }
        // A stored 0 means locked: unlocked[3] = 0 gives the grey trophy, any other value the gold
        // one.
        if (screen.unlocked[i].intValue() == 0) {
            imageview.setImageResource(R.drawable.swarm_trophy_grey);
        } else {
            imageview.setImageResource(R.drawable.swarm_trophy_gold);
        }
        return view1;
    }
}
