/*
 * Plays sound 4 and stores the selected index in the ayuda screen's page field whenever the pager
 * settles on a new page; scroll callbacks do nothing.
 */
package com.BelveTro.Palabras;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class AyudaPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    final ayuda screen;

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageSelected(int i) {
        SoundPlayer.play(4, 1.0F, true);
        screen.page = i;
    }

    AyudaPageChangeListener(ayuda ayuda1) {
        screen = ayuda1;
    }
}
