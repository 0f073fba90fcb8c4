/*
 * Global statistics screen: it shows Main.totalElapsedTime as play time and a StatsPagerAdapter
 * pager. The pager's position is kept between visits under the "StatsPage" key of the "Main"
 * preferences. onCreate reads the position, and onPause writes it and also finishes the activity,
 * so leaving the screen in any way closes it. Back and menu item 1 set GameConfig.screen to 0 and
 * finish.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.GameConfig;

public class StatsGlobales extends AppCompatActivity {

	int page;
    private AudioManager audioManager;
    
    // Formats a duration in milliseconds as "h:mm:ss", prefixed with the day count from one day on
    private String formatDuration(long elapsedTime){
	    
	    // Each unit is taken from the full total and reduced below by modulo. For example,
	    // 90061000 ms gives 90061 s, 1501 min and 25 h, which become 1 day, 1 h, 1 min and 1 s.
	    long seconds = elapsedTime / 1000;
		long minutes = elapsedTime / (60 * 1000);
		long hours = elapsedTime / (60 * 60 * 1000);

		int days = (int) (seconds / 86400);
		hours = hours % 24;
		minutes = minutes % 60;
		seconds = seconds % 60;

		String durationS = "";
		
		// Prefixing "0" and keeping the last two characters pads the value to two digits: 5
		// becomes "05" and 45 stays "45". Hours are not padded, so 3725000 ms prints "1:02:05".
		String minutesS = ("0" + Long.toString(minutes)).substring(("0" + Long.toString(minutes)).length()-2);
		String secondsS = ("0" + Long.toString(seconds)).substring(("0" + Long.toString(seconds)).length()-2);		
		if(elapsedTime < 24 * 60 * 60 * 1000)
		durationS = hours+":"+minutesS+":"+secondsS;
		
		// From 86400000 ms on, days is at least 1, so one of the two branches always sets the
		// text, for example "1 día 1:01:01".
		if(elapsedTime >= 24 * 60 * 60 * 1000){
			if(days == 1)
				durationS = days+" día "+hours+":"+minutesS+":"+secondsS;
		    if(days > 1)
		    	durationS = days+" días "+hours+":"+minutesS+":"+secondsS;		    	
		}
		
		return durationS;
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
	
	}
    	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", 0);

		// Defaults to the first page when nothing has been stored yet.
		page = prefs.getInt("StatsPage", 0); 
		
		// Window features must be requested before setContentView; the no-title request is made
		// through both the framework and AppCompat calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		requestWindowFeature(-2);
		
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (GameConfig.fontFace == null)
			GameConfig.fontFace = Typeface.createFromAsset(getBaseContext().getAssets(),"kamn.ttf");
		
		setTheme(R.style.MainTheme);
		
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
     	
		final Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.stats_globales);
		
		((TextView) findViewById(R.id.textView01)).setTypeface(GameConfig.fontFace);
		TextView tv = (TextView) findViewById(R.id.TV01);
		tv.setTypeface(GameConfig.fontFace);
		
		tv.setText(formatDuration(Main.totalElapsedTime));
		
		
		StatsPagerAdapter myPagerAdapter2 = new StatsPagerAdapter(StatsGlobales.this);
		 
		ViewPager myPager2 = (ViewPager) findViewById(R.id.myPagerStats);
		myPager2.setAdapter(myPagerAdapter2);
		// The pager reopens on the stored page, and StatsPageChangeListener receives this
		// activity.
		myPager2.setCurrentItem(page); 
		myPager2.setOnPageChangeListener(new StatsPageChangeListener(StatsGlobales.this)); 
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.clear();
		
		menu.add(0, 1, 0, "Atrás")
		.setIcon(R.drawable.ic_menu_back);
		
		return(super.onCreateOptionsMenu(menu));
    	
	}

	@Override
	public void onDestroy() {
	    
	super.onDestroy();
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		// Back returns false after finishing, which reports the key as unhandled. The volume keys
		// below return true, so the default volume handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			GameConfig.screen = 0;
			finish();
			return false;
		}
	    
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {	    			
	    	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);    			
	    	return true;
	    }	    
	    else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
	    	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);	    		
	    	return true;
	    }
	    
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		GameHolder.SoundPlayer.play(2, 1.0f, true);		
		
		switch (item.getItemId()) {
		    case 1:
		    	GameConfig.screen = 0;
		    	finish();
		        break;
		}
		
		return(super.onOptionsItemSelected(item));
	}
	
	@Override
    public void onPause() {
		
		SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", 0);
        SharedPreferences.Editor edit = prefs.edit();
        // commit writes synchronously, so the page is stored before finish runs.
        edit.putInt("StatsPage", page);
        edit.commit();
         
        setResult(RESULT_OK, new Intent());	    	
        finish();
	
        super.onPause();
        
	}
	
	@Override
	public void onResume() {
	   
		super.onResume();
	
	}

}
