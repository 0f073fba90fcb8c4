/*
 * Builds a four-tab records screen, one tab per difficulty level, under the toolbar title ORDENAR
 * PALABRAS, with a toolbar action that asks for confirmation before deleting scores. onCreate
 * creates the tabs and styles their titles with the typeface shared in GameState. It then
 * registers Records3TabListener and switches tabs so that listener runs for the first tab. The
 * difficulty field picks which level the delete dialog names, and the dialog's NO and SI buttons
 * get RecordsDismissListener2 and ResetRecordsListener. Key and menu handling play sounds through
 * SoundPlayer, send the volume keys to the music stream and set flags in GameState.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.BelveTro.Palabras.GameHolder.GameState;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

public class RecordsG3 extends AppCompatActivity {
	/**
	 * Level named by the delete confirmation: 1 to 4 map to Muy difícil, Difícil, Normal and
	 * Fácil, the same order as the tabs. onCreate sets it to 1, and any other value leaves the
	 * dialog text as the layout defines it.
	 */
	int difficulty;
	private AudioManager audioManager;

	boolean ready = false;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// The theme is applied before super.onCreate and setContentView so the inflated views pick
		// it up.
		setTheme(R.style.MainTheme);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);

       difficulty=1;
       LevelManager.saveRecords(1);
		LevelManager.setupToolbar(getSupportActionBar(),getResources(),"ORDENAR PALABRAS");

		this.setContentView(R.layout.recordsg1);

		// setup() is required before adding tabs to a TabHost that is looked up by id rather than
		// hosted by a TabActivity.
		TabHost tabs1=(TabHost)findViewById(android.R.id.tabhost);
		tabs1.setup();

		TabHost.TabSpec spec1=tabs1.newTabSpec("tab_test1");
		spec1.setIndicator("MUY DIFÍCIL", getResources().getDrawable(R.drawable.level1_tab));
		// Every tab uses the same content view R.id.list1, so no tab has a separate list of its
		// own.
		spec1.setContent(R.id.list1);
		tabs1.addTab(spec1);

		TabHost.TabSpec spec2=tabs1.newTabSpec("tab_test2");
		spec2.setIndicator("DIFÍCIL", getResources().getDrawable(R.drawable.level2_tab));
		spec2.setContent(R.id.list1);
		tabs1.addTab(spec2);

		TabHost.TabSpec spec3=tabs1.newTabSpec("tab_test3");
		spec3.setIndicator("NORMAL", getResources().getDrawable(R.drawable.level3_tab));
		spec3.setContent(R.id.list1);
		tabs1.addTab(spec3);

		TabHost.TabSpec spec4=tabs1.newTabSpec("tab_test4");
		spec4.setIndicator("FÁCIL", getResources().getDrawable(R.drawable.level4_tab));
		spec4.setContent(R.id.list1);
		tabs1.addTab(spec4);


		// The typeface is loaded from assets only while GameState has none, then reused by every
		// later screen that checks it.
		if (GameState.fontFace==null)
			GameState.fontFace=Typeface.createFromAsset(getAssets(), "kamn.ttf");
		// Every title starts gray in the shared font at 16 dip. The next statement then turns the
		// current tab black, which is tab 0 because the first added tab becomes current.
		for(int i=0;i<tabs1.getTabWidget().getChildCount();i++)
		{
			TextView tv=(TextView)tabs1.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.GRAY);
			tv.setTypeface(GameState.fontFace);

			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		}
		((TextView)tabs1.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.BLACK);
		// Indices 0 to 3 match the four tabs added above; with fewer tabs, getChildAt would return
		// null here.
		tabs1.getTabWidget().getChildAt(0).setBackgroundResource((R.drawable.transp));
		tabs1.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.transp);
		tabs1.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.transp);
		tabs1.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.transp);

		// The listener is registered before the setCurrentTab calls below so that they reach it.
		tabs1.setOnTabChangedListener(new Records3TabListener(RecordsG3.this,tabs1));
				
				
    
    // For each level i from 1 to 4, saveRecords(i) is called only where
    // GameState.boardStrings[i-1][1][1] is still null; for example, i=3 checks
    // boardStrings[2][1][1].
    for (int i=1;i<5;i++)
    	if (GameState.boardStrings[i-1][1][1]==null)
    		LevelManager.saveRecords(i);
    
    // Switch away and back so the tab change listener runs for the first tab
    tabs1.setCurrentTab(1);
    tabs1.setCurrentTab(0);
    
    ready=true;
    
    
	}
	
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {

		   // Clearing first keeps the item from being added twice if the menu is rebuilt.
		   menu.clear();
	        // Id 2 is the value handled by case 2 in onOptionsItemSelected, and
	        // SHOW_AS_ACTION_ALWAYS keeps the item on the toolbar.
	        menu.add(Menu.NONE,
	                2,
	                Menu.NONE,
	                "Borrar puntuaciones")
	        .setIcon(R.drawable.ic_menu_close_clear_cancel);
	        menu.findItem(2).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);



	        return super.onCreateOptionsMenu(menu);
	    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		    	
        // Only a fresh Back press plays the sound, sets exitFlag and finishes. Repeats from a held
        // key, and every other key, clear GameState.colorMode instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	SoundPlayer.play(2,1F,true);
        	
        	GameState.exitFlag=1;
        	finish();
    		
        } else {
   		     GameState.colorMode=false;
        }

        // The volume keys move the music stream, show the system volume UI and return true, so
        // super never sees them. Every other key, Back included, still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
   		     audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
   		     return true;
		
			}
        
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
   		     audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
   		     return true;
		
			}
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Sound 1 plays for every item, and each handled case then plays sound 2 as well.
	    SoundPlayer.play(1,1F,true);
		
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	SoundPlayer.play(2,1F,true);
	    	// With no parent activity declared, up navigation falls back to the Back behaviour.
	    	if (NavUtils.getParentActivityIntent(this) == null) {
	            onBackPressed();
	         } else {

		    	NavUtils.navigateUpFromSameTask(this);
	         }
	    	
		    		    	
	        break;
	    case 1:
	    	
	    	SoundPlayer.play(2,1F,true);
	    	

	    	
	    	// Hands RESULT_OK with an empty Intent back to the caller before closing.
	    	setResult(RESULT_OK,new Intent());
	    	finish();
	        
	        
	    	
	        break;
	    case 2:
	    	
	    	SoundPlayer.play(2,1F,true);
	    	// Confirmation dialog for deleting scores; it is cancelable, so Back dismisses it
	    	// without either button running.
	    	Dialog avisoBorrar = new Dialog(this,R.style.FullHeightDialog);             	 
	         avisoBorrar.setContentView(R.layout.avisoborrarpuntuaciones);

	         avisoBorrar.setCancelable(true);
	         
	         TextView Ver4=(TextView)avisoBorrar.findViewById(R.id.Ver4);

	         // These are separate ifs, but at most one matches because difficulty holds a single
	         // value.
	         if (difficulty==1)
			     Ver4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Muy difícil)?");
				if (difficulty==2)
					Ver4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Difícil)?");  	    	
				if (difficulty==3)
					Ver4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Normal)?");  	    			
				if (difficulty==4)
					Ver4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Fácil)?");
	         
	         Button clearScores=(Button)avisoBorrar.findViewById(R.id.BNO);
	         clearScores.setOnClickListener(new RecordsDismissListener2(RecordsG3.this,avisoBorrar));
	         Button clearScoresSi=(Button)avisoBorrar.findViewById(R.id.BSI);
	         clearScoresSi.setOnClickListener(new ResetRecordsListener(RecordsG3.this,avisoBorrar));
	         avisoBorrar.show();
	         // Fonts are set after show(); the views belong to the content view set above, so each
	         // lookup finds them.
	         TextView tv2=(TextView)avisoBorrar.findViewById(R.id.T6);
    		     tv2.setTypeface(GameState.fontFace,Typeface.BOLD);
	    		    
    		     tv2=(TextView)avisoBorrar.findViewById(R.id.Ver4);
    	    	 tv2.setTypeface(GameState.fontFace);
    	    	 Button BNO=(Button)avisoBorrar.findViewById(R.id.BNO); 
    	    	 BNO.setTypeface(GameState.fontFace);
    	    	 Button BSI=(Button)avisoBorrar.findViewById(R.id.BSI);
    	    	 BSI.setTypeface(GameState.fontFace);

	            
		    			break;
	    }
		
		// Every case breaks out to this line, so the superclass still sees each item and its
		// result is returned.
		return super.onOptionsItemSelected(item);
	  
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		ready=true;

	}

}
