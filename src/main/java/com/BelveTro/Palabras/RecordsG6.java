/*
 * Records screen with four difficulty tabs, from "MUY DIFÍCIL" to "FÁCIL", that all share one
 * content view. onCreate builds the tabs, fills missing score tables through LevelManager and
 * passes tab switches to RecordsTabChangeListener. The level field picks which difficulty the
 * delete-scores confirmation names. Back, the home arrow and menu item 1 leave the screen, and the
 * volume keys drive the music stream.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.BelveTro.Palabras.GameHolder.GameConfig;

public class RecordsG6 extends AppCompatActivity {

	/**
	 * Difficulty 1 to 4, from very hard to easy; onCreate sets it to 1.
	 */
	int level;
    boolean resumed = false;
    private AudioManager audioManager;
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.clear();
		
		menu.add(0, 2, 0, "Borrar puntuaciones")
		.setIcon(R.drawable.ic_menu_close_clear_cancel);
		
		// Item 2 is the only item added here, and it always shows in the action bar.
		menu.findItem(2).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);	
	    
		return(super.onCreateOptionsMenu(menu));
		
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// Back without auto-repeat sets GameConfig.screen to 1 and finishes, but still falls
    	// through to super.onKeyDown below. Any other key first clears GameConfig.colorMode.
    	if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
    		GameHolder.SoundPlayer.play(2, 1.0f, true);
			GameConfig.screen = 1;
			finish(); 
		}else{
			GameConfig.colorMode = false;
			// Volume keys change only the music stream, show the system volume bar and return
			// true, so the default handling does not also run.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {	    			
    			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);	    			
    			return true;
    		}
    		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
    			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);   			
    			return true;
    		}
	    }
				
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every selected item plays sound 1 first; the items handled below then also play sound 2.
		GameHolder.SoundPlayer.play(1, 1.0f, true);
		
		switch (item.getItemId()) {
		
		case 2:	
			
			GameHolder.SoundPlayer.play(2, 1.0f, true);
			
		    Dialog dialog = new Dialog(RecordsG6.this, R.style.FullHeightDialog);
			dialog.setContentView(R.layout.avisoborrarpuntuaciones);
			dialog.setCancelable(true);
			
			
			TextView content1 = (TextView) dialog.findViewById(R.id.Ver4);
			
			// Levels 1 to 4 map to Muy difícil, Difícil, Normal and Fácil; any other value leaves
			// the layout's own text.
			if(level == 1)
			content1.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Muy difícil)?");
			if(level == 2)
			content1.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Difícil)?");
			if(level == 3)
			content1.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Normal)?");
			if(level == 4)
			content1.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Fácil)?");

			
			Button button = (Button) dialog.findViewById(R.id.BNO);
	        // No goes to RecordsDismissListener and Yes goes to ResetRecordsClickListener2, and
	        // both receive this activity and the dialog.
	        button.setOnClickListener(new  RecordsDismissListener(RecordsG6.this,dialog));
	        
	        Button button2 = (Button) dialog.findViewById(R.id.BSI);
	        button2.setOnClickListener(new  ResetRecordsClickListener2(RecordsG6.this,dialog));
			
	        dialog.show();
	        
	        ((TextView) dialog.findViewById(R.id.T6)).setTypeface(GameConfig.fontFace,Typeface.BOLD);   
			((TextView) dialog.findViewById(R.id.Ver4)).setTypeface(GameConfig.fontFace);   
			((Button) dialog.findViewById(R.id.BNO)).setTypeface(GameConfig.fontFace);   
			((Button) dialog.findViewById(R.id.BSI)).setTypeface(GameConfig.fontFace);   
			
			break;
		    
		case android.R.id.home: 
			GameHolder.SoundPlayer.play(2, 1.0f, true);
			// With no declared parent activity the home arrow acts like Back; otherwise it
			// navigates up within the task.
			if (NavUtils.getParentActivityName(this) == null) { 
		           onBackPressed();
		        } else {
		           NavUtils.navigateUpFromSameTask(this);
		        }
			break;
		case 1: 
			GameHolder.SoundPlayer.play(2, 1.0f, true);
			
			Intent intent = new Intent();
	    	setResult(RESULT_OK, intent);	    	
	    	finish();
			break;
		}
		
		return(super.onOptionsItemSelected(item));
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	// The theme is set before super.onCreate so that it applies to the window and to the views
	// created afterwards.
	setTheme(R.style.MainTheme);
	
	super.onCreate(savedInstanceState);
    
    final Window win = getWindow();
    win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    		     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	
	// Level starts at 1, matching tab 0, which is selected at the end of onCreate.
	level = 1;
	LevelManager.saveRecords(level);
	
	LevelManager.setupToolbar(getSupportActionBar(), getResources(),"WORDLE");
		
		setContentView(R.layout.recordsg1);
		
		TabHost host = (TabHost)findViewById(android.R.id.tabhost);		
        host.setup();

        TabHost.TabSpec spec = host.newTabSpec("tab_test1");
        // Each tab has its own label and icon, but all four use R.id.list1 as their content, so
        // one list serves every difficulty.
        spec.setIndicator("MUY DIFÍCIL",getResources().getDrawable(R.drawable.level1_tab));
        spec.setContent(R.id.list1);
        host.addTab(spec);

        spec = host.newTabSpec("tab_test2");
        spec.setIndicator("DIFÍCIL",getResources().getDrawable(R.drawable.level2_tab));
        spec.setContent(R.id.list1);
        host.addTab(spec);
        
        spec = host.newTabSpec("tab_test3");
        spec.setIndicator("NORMAL",getResources().getDrawable(R.drawable.level3_tab));
        spec.setContent(R.id.list1);
        host.addTab(spec);

        spec = host.newTabSpec("tab_test4");
        spec.setIndicator("FÁCIL",getResources().getDrawable(R.drawable.level4_tab));
        spec.setContent(R.id.list1);
        host.addTab(spec);
        
        // The font is loaded from assets only when GameConfig does not already hold one; it is
        // then shared with the other screens and dialogs.
        if (GameConfig.fontFace == null)
            GameConfig.fontFace = Typeface.createFromAsset(getAssets(),"kamn.ttf");

        // All tab titles start grey at 16 dip in the game font; the next step turns only the
        // current tab's title black.
        for(int i=0;i<host.getTabWidget().getChildCount();i++) {
  	      TextView tv = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
  	      tv.setTextColor(0xFF888888);
  	      tv.setTypeface(GameConfig.fontFace);
  	      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
  	    }
        TextView tv = (TextView) host.getCurrentTabView().findViewById(android.R.id.title);
        tv.setTextColor(0xFF000000);
                
        host.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.transp);
        host.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.transp);
        host.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.transp);
        host.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.transp);
        
        host.setOnTabChangedListener(new RecordsTabChangeListener(this,host));
        
        
        // k runs from 1 to 4 while the table index is k-1. LevelManager.saveRecords(k) is called
        // only when cell [k-1][1][1] is still null; for example, difficulty 3 checks
        // boardStrings[2][1][1].
        for (int k = 1; k <= 4; k++) {        
            
        	 if (GameConfig.boardStrings[k-1][1][1] == null)
	        	 LevelManager.saveRecords(k);
        }
		      
        // Switch tabs once so the tab change listener runs for the first tab
        host.setCurrentTab(1);	
        host.setCurrentTab(0);	
        resumed = true;
	
	}
  
	@Override
	public void onPause() {
	super.onPause();
	
	}
  
	@Override
	public void onResume() {
	super.onResume();
	resumed = true;
	}

}
