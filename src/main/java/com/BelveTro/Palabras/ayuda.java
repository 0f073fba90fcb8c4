/*
 * Help screen built on a ViewPager fed by HelpPagerAdapter. The page shown is read from the
 * "AyudaPage" key of the "Main" preferences in onCreate and written back in onPause. Back and menu
 * item 1 set GameConfig.screen to 0 and finish, Click_Enlace opens a web page, and the volume keys
 * adjust the music stream.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.BelveTro.Palabras.GameHolder.GameConfig;

public class ayuda extends AppCompatActivity {

	/**
	 * Page index that onPause writes to the preferences.
	 */
	int page;
    private AudioManager audioManager;
    
    /**
     * It is public and takes a View, so a layout can use it as an android:onClick handler. It
     * plays the click sound and passes a fixed address to whichever app handles ACTION_VIEW.
     */
    public void Click_Enlace(View v) {
		
    	GameHolder.SoundPlayer.play(1, 1.0f, true);		
    			
	    Intent intent;
	
	    intent = new Intent(Intent.ACTION_VIEW);
	    intent
	        .setData(Uri
	        .parse("http://es.wikipedia.org/wiki/Frecuencia_de_aparici%C3%B3n_de_letras"));
	    startActivity(intent);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		SharedPreferences prefs = Palabras.getAppContext().getSharedPreferences("Main", 0);

		page = prefs.getInt("AyudaPage", 0); 
		
		// Window features must be requested before setContentView; the no-title request is made
		// through both the framework and AppCompat calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		requestWindowFeature(-2);
		
		if (GameConfig.fontFace == null)
		GameConfig.fontFace = Typeface.createFromAsset(getAssets(),"kamn.ttf");
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		// setTheme runs before setContentView so that the inflated views pick up MainTheme.
		setTheme(R.style.MainTheme);
		
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
     	
		final Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.ayuda);
		
		HelpPagerAdapter myPagerAdapter = new HelpPagerAdapter(ayuda.this);
		 
		ViewPager myPager = (ViewPager) findViewById(R.id.myPagerAyuda);
		myPager.setAdapter(myPagerAdapter);
		// The pager opens on the restored page, and AyudaPageChangeListener receives this
		// activity.
		myPager.setCurrentItem(page); 
		myPager.setOnPageChangeListener(new AyudaPageChangeListener(ayuda.this)); 
		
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		// Only a first Back press, not an auto-repeat, leaves the screen; returning false after
		// finish reports the key as unhandled.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
	            && (event.getRepeatCount() == 0)) {
			GameConfig.screen = 0;
			finish();
			return false;
		}
	    
		// Volume keys affect only the music stream and return true, so the system default does not
		// also act.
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
        edit.putInt("AyudaPage", page);
        // commit writes synchronously, so the page is stored before the pause completes.
        edit.commit();
        
	
        super.onPause();
        
	}
	
	@Override
	public void onResume() {
	
		super.onResume();

	}

}
