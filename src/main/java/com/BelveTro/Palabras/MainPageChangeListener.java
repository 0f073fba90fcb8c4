/*
 * Tracks the game chosen in the main screen's view pager. Each page selection plays sound 4 and
 * stores the page in GameState.lastGameSelected, while scroll callbacks are ignored.
 */
package com.BelveTro.Palabras;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class MainPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    final Main main;

    MainPageChangeListener(Main m) {
        main = m;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        SoundPlayer.play(4, 1.0f, true);
        
        // Pages are 0-based and games 1-based, so page 0 stores 1 and page 2 stores 3.
        GameState.lastGameSelected = i + 1;
    }
}
