package com.BelveTro.Palabras;

import com.BelveTro.Palabras.GameHolder.SoundPlayer;

class AyudaPageChangeListener implements androidx.viewpager.widget.m_2 {

    final ayuda screen;

    public void a(int i, float f, int j) {
    }

    public void c(int i) {
    }

    /**
     * Plays sound 4 and stores the new index i in screen.page.
     */
    public void d(int i) {
        SoundPlayer.play(4, 1.0F, true);
        screen.page = i;
    }

    AyudaPageChangeListener(ayuda ayuda1) {
        screen = ayuda1;
    }
}
