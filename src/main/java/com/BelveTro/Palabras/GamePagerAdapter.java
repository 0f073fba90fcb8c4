/*
 * Supplies the six game pages of a ViewPager on the main screen, each inflated from its own
 * game_detail layout. instantiateItem picks the layout by position, applies the shared font from
 * GameHolder.GameConfig to the title and buttons, and adds the page at child index 0 of the pager.
 * The returned key is the page view itself, which is why destroyItem can remove it directly and
 * isViewFromObject can compare by identity.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class GamePagerAdapter extends androidx.viewpager.widget.PagerAdapter { 
	
	final Main main;
	
	GamePagerAdapter(Main m) {
		main = m;
	}

	// removes the page view from the pager
	@Override
	public void destroyItem(View container, int position, Object obj) {
		((ViewPager)container).removeView((View) obj);
	}

	// number of pages
	@Override
	public int getCount() {
		// Positions 0 to 5 are the only ones the switch in instantiateItem maps to a layout, so
		// this count and that switch must change together.
		return 6;
	}

	// inflates the page for the given position and adds it to the pager
	@Override
	public Object instantiateItem(View container, int position){
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resId;
        switch (position) {
        case 0:
            resId = R.layout.game_detail1;
            break;
        case 1:
            resId = R.layout.game_detail2;
            break;
        case 2:
            resId = R.layout.game_detail3;
            break;
        case 3:
            resId = R.layout.game_detail4;
            break;
        case 4:
            resId = R.layout.game_detail5;
            break;
        case 5:
            resId = R.layout.game_detail6;
            break;
    	default:
    		resId = 0;
        }
		// Every game_detail layout must contain the title id and the five button ids used below,
		// because each lookup is cast and used with no null check.
		View page = inflater.inflate(resId, null);
		((TextView)page.findViewById(R.id.tVTituloGame1)).setTypeface(GameHolder.GameConfig.fontFace, Typeface.BOLD);
		((Button)page.findViewById(R.id.BG1Dif1)).setTypeface(GameHolder.GameConfig.fontFace);
		((Button)page.findViewById(R.id.BG1Dif2)).setTypeface(GameHolder.GameConfig.fontFace);
		((Button)page.findViewById(R.id.BG1Dif3)).setTypeface(GameHolder.GameConfig.fontFace);
		((Button)page.findViewById(R.id.BG1Dif4)).setTypeface(GameHolder.GameConfig.fontFace);
		((Button)page.findViewById(R.id.BRecordsG1)).setTypeface(GameHolder.GameConfig.fontFace);
		((ViewPager)container).addView(page,0);
		// The view is both the page and its key; isViewFromObject matches them by reference.
		return page;
	}

	// whether the page view belongs to the given object
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	// no state is saved
	@Override
	public Parcelable saveState() {
		// Returning null saves no adapter state, so the pager has nothing of this adapter's to
		// restore.
		return null;
	}
}
