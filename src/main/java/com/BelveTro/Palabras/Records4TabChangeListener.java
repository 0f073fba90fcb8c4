/*
 * Reacts to a tab switch on the RecordsG4 screen. It maps tab index 0 to 3 onto difficulty 1 to 4,
 * greys every tab title and then blackens the current one. It then gives list1 a new
 * RecordDetailAdapter over boardStrings[difficulty - 1][alertLimit].
 */
package com.BelveTro.Palabras;

import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

class Records4TabChangeListener implements TabHost.OnTabChangeListener{
    private final RecordsG4 recordsActivity;
    private final TabHost tabHost;

    Records4TabChangeListener(RecordsG4 recordsActivity, TabHost tabHost) {
        this.recordsActivity=recordsActivity;
        this.tabHost=tabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        int pos = tabHost.getCurrentTab();
        // The click sound plays only once the activity marks itself ready, so a tab chosen before
        // then stays silent.
        if (recordsActivity.ready) {
            SoundPlayer.play(2, 1f, true);
        }
        // An index beyond 3 leaves difficulty as the previous tab set it.
        if (pos == 0) {
            recordsActivity.difficulty = 1;
        }
        if (pos == 1) {
            recordsActivity.difficulty = 2;
        }
        if (pos == 2) {
            recordsActivity.difficulty = 3;
        }
        if (pos == 3) {
            recordsActivity.difficulty = 4;
        }
        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
        {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.GRAY);
            tv.setTypeface(fontFace);
        }

        TextView tv=tabHost.getCurrentTabView().findViewById(android.R.id.title);
        tv.setTextColor(Color.BLACK);

        ListView listView = recordsActivity.findViewById(R.id.list1);
        // A new adapter is built on each switch; its row count comes from the array at index
        // alertLimit, while the adapter reads row contents by difficulty.
        ArrayAdapter adapter = new RecordDetailAdapter(recordsActivity,
                listView.getContext(), R.layout.recordsg4detalle, boardStrings[recordsActivity.difficulty - 1][alertLimit]);
        listView.setAdapter(adapter);

    }
}
