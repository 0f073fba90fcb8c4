/*
 * Records the page chosen in a StatsGlobales ViewPager: each selection plays sound 4 and stores
 * the page index in stats.page, while scroll callbacks do nothing.
 */
package com.BelveTro.Palabras;

class StatsPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener { 
	
	final StatsGlobales stats;
	
	StatsPageChangeListener(StatsGlobales s) {
		stats = s;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	// plays a sound and stores the newly selected page
	@Override
	public void onPageSelected(int arg0) {  
		GameHolder.SoundPlayer.play(4, 1.0f, true);
		stats.page = arg0;
	}
}
