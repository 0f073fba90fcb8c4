/*
 * Tracks the selected tab of the RecordsG1 screen. It maps tab 0 to 3 to level 1 to 4, recolours
 * the tab titles and sets a new RecordsG1Adapter on list1 for that level.
 */
package com.BelveTro.Palabras;

import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsG1TabChangeListener implements TabHost.OnTabChangeListener {

    final RecordsG1 screen;
    final TabHost tabHost;

    RecordsG1TabChangeListener(RecordsG1 recordsg1, TabHost tabhost) {
        screen = recordsg1;
        tabHost = tabhost;
    }

    public void onTabChanged(String s) {
        int i = tabHost.getCurrentTab();
        // Sound 2 plays only once screen.ready is set.
        if (screen.ready)
            SoundPlayer.play(2, 1.0F, true);
        // Any other tab index leaves the previous level in place.
        if (i == 0)
            screen.level = 1;
        if (i == 1)
            screen.level = 2;
        if (i == 2)
            screen.level = 3;
        if (i == 3)
            screen.level = 4;
        // Every tab title first gets the same colour and font; only the current tab is then
        // recoloured.
        for (int j = 0;j < tabHost.getTabWidget().getChildCount();j++) {
            TextView textview = (TextView) tabHost.getTabWidget().getChildAt(j).findViewById(android.R.id.title);
            textview.setTextColor(-7829368);
            textview.setTypeface(GameConfig.fontFace);
        }

        TextView textview1 = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
        textview1.setTextColor(-16777216);
        ListView listview = (ListView) screen.findViewById(R.id.list1);
        // A new adapter is built for each change so the rows read the new level; ArrayAdapter
        // takes its row count from the length of boardStrings[level - 1][alertLimit].
        RecordsG1Adapter recordsg1adapter = new RecordsG1Adapter(screen, listview.getContext(), R.layout.recordsg1detalle, GameConfig.boardStrings[screen.level - 1][GameConfig.alertLimit]);
        listview.setAdapter(recordsg1adapter);
    }
}
