/*
 * On each tab switch in RecordsG6, maps the current tab index to records.level. It greys every tab
 * title in the shared font and turns the selected title black. It then puts a new
 * RecordsDetailAdapter on list1, fed from boardStrings for that level.
 */
package com.BelveTro.Palabras;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class RecordsTabChangeListener implements TabHost.OnTabChangeListener {
    final RecordsG6 records;
    final TabHost tabHost;
    
    RecordsTabChangeListener(RecordsG6 records, TabHost tabHost2) {
        this.records = records;
        this.tabHost = tabHost2;
    }

    public void onTabChanged(String arg0) {
        int ilevel = tabHost.getCurrentTab();
        // Sound plays only while records.resumed is true, so tab changes made before that flag is
        // set are silent.
        if (records.resumed)
            SoundPlayer.play(2, 1.0f, true);
        // Tab indexes 0 to 3 map to levels 1 to 4, e.g. tab 2 gives level 3; any other index
        // leaves level unchanged.
        if (ilevel==0)
        	records.level = 1;
        if (ilevel==1)
        	records.level = 2;
        if (ilevel==2)
        	records.level = 3;
        if (ilevel==3)
        	records.level = 4;
        
        // Every title is reset to grey before the current one is made black, so only one title
        // stays black.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); ++i) {
            TextView tabTitle = (TextView) this.tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabTitle.setTextColor(Color.GRAY);
            tabTitle.setTypeface(GameConfig.fontFace);
        }
        TextView currentTitle = (TextView) this.tabHost.getCurrentTabView().findViewById(android.R.id.title);
        currentTitle.setTextColor(Color.BLACK);
        
        ListView list = (ListView)records.findViewById(R.id.list1);
        // Rows come from boardStrings[level-1][alertLimit], e.g. level 3 reads
        // boardStrings[2][alertLimit]; a fresh adapter is built on every change.
        list.setAdapter(new RecordsDetailAdapter(records, list.getContext(), R.layout.recordsg6detalle, GameConfig.boardStrings[records.level-1][GameConfig.alertLimit]));
    }
}
