/*
 * Reacts to a tab change on the RecordsG2 screen: it maps the tab to a level, restyles the tab
 * titles and rebinds the list to a new RecordsAdapter for that level.
 */
package com.BelveTro.Palabras;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class Records2TabListener implements TabHost.OnTabChangeListener {
    
    final RecordsG2 records;    
    final TabHost tabHost;

    Records2TabListener(RecordsG2 r, TabHost t) {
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
        
        // Tabs 0 to 3 map to levels 1 to 4; any other tab leaves the previous level in place.
        if (i == 0) {
            records.level = 1;
        }
        
        if (i == 1) {
            records.level = 2;
        }
        
        if (i == 2) {
            records.level = 3;
        }
        
        if (i == 3) {
            records.level = 4;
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

        // The adapter's row count is the length of row alertLimit of this level's table, while
        // RecordsAdapter reads each entry from row position + 1 of the same table.
        lv.setAdapter(new RecordsAdapter(records, lv.getContext(), R.layout.recordsg2detalle, GameState.boardStrings[records.level - 1][GameState.alertLimit]));
    }    
}
