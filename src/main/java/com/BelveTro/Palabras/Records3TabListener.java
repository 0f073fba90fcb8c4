/*
 * Reacts to a tab change on the RecordsG3 screen: it maps the tab to a difficulty, restyles the
 * tab titles and rebinds the list to a new RecordsRowAdapter for that difficulty.
 */
package com.BelveTro.Palabras;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class Records3TabListener implements TabHost.OnTabChangeListener {
    
    final RecordsG3 records;    
    final TabHost tabHost;

    Records3TabListener(RecordsG3 r, TabHost t) {
        records = r;
        tabHost = t;
    }
    
    @Override
    public void onTabChanged(String tabId) {
        int i = tabHost.getCurrentTab();
        
        // The click sound plays only once the records screen has set its ready flag.
        if (records.ready) {
            SoundPlayer.play(2, 1.0f, true);
        }
        
        // Tabs 0 to 3 map to difficulties 1 to 4; any other tab leaves the previous difficulty in
        // place.
        if (i == 0) {
            records.difficulty = 1;
        }
        
        if (i == 1) {
            records.difficulty = 2;
        }
        
        if (i == 2) {
            records.difficulty = 3;
        }
        
        if (i == 3) {
            records.difficulty = 4;
        }

        // All titles are first reset to gray in the shared font, so only the current one ends up
        // black.
        for (int j = 0; j < tabHost.getTabWidget().getChildCount(); ++j) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(j).findViewById(android.R.id.title);
            tv.setTextColor(Color.GRAY);
            tv.setTypeface(GameState.fontFace);
        }

        
        TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
        tv.setTextColor(Color.BLACK);

        ListView lv = (ListView) records.findViewById(R.id.list1);

        // The list gets a new RecordsRowAdapter sized by row alertLimit of the table at index
        // difficulty - 1 in GameState.boardStrings.
        lv.setAdapter(new RecordsRowAdapter(records, lv.getContext(), R.layout.recordsg3detalle, GameState.boardStrings[records.difficulty - 1][GameState.alertLimit]));
    }    
}
