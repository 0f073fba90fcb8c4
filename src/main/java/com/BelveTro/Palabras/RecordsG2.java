/*
 * Shows the high scores for the word-search game in four difficulty tabs, reusing the recordsg1
 * layout, with tab changes handed to Records2TabListener. onCreate styles the tabs, calls
 * LevelManager.saveRecords for level 1 and for any level whose board string slot is null, then
 * forces a tab-change event. The level field chooses the difficulty named in the clear-scores
 * dialog, which menu id 2 opens and whose buttons go to RecordsG2DismissListener and
 * RecordsG2ResetListener. Back, Up and volume keys are handled here, with sounds through
 * SoundPlayer.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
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

import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

public class RecordsG2 extends AppCompatActivity {
	/**
	 * False until onCreate finishes, then set true there and on every resume.
	 */
	boolean ready = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.MainTheme);

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Level 1 corresponds to tab 0, the tab left selected at the end of onCreate.
		level = 1;
		LevelManager.saveRecords(1);

		LevelManager.setupToolbar(getSupportActionBar(), getResources(), "BUSCAR PALABRAS");

		setContentView(R.layout.recordsg1);

		TabHost tabs = (TabHost) findViewById(android.R.id.tabhost);
		tabs.setup();

		// Every tab points at the same list1 view, so the listener decides what it shows for each
		// difficulty.
		tabs.addTab(tabs.newTabSpec("tab_test1").setIndicator("MUY DIFÍCIL",  getResources().getDrawable(R.drawable.level1_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test2").setIndicator("DIFÍCIL",  getResources().getDrawable(R.drawable.level2_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test3").setIndicator("NORMAL",  getResources().getDrawable(R.drawable.level3_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test4").setIndicator("FÁCIL",  getResources().getDrawable(R.drawable.level4_tab)).setContent(R.id.list1));

		// The font is created only if no earlier screen has already loaded it into
		// GameConfig.fontFace.
		if (GameConfig.fontFace == null){
			GameConfig.fontFace = Typeface.createFromAsset(getAssets(), "kamn.ttf");
		}

		// Titles start gray at 16dp; the current tab, tab 0 here, is made black right after.
		for(int i=0;i< tabs.getTabWidget().getChildCount();i++)
		{
			TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.GRAY);
			tv.setTypeface(GameConfig.fontFace);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}

		((TextView) tabs.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.BLACK);

		// These four fixed indexes must match the four addTab calls above.
		tabs.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.transp);

		tabs.setOnTabChangedListener(new Records2TabListener(this, tabs));

		for (int i=1;i<=4;++i) {
			// Slot i-1 belongs to level i, so for i = 1 the check is boardStrings[0][1][1].
			if (GameConfig.boardStrings[i - 1][1][1] == null) {
				LevelManager.saveRecords(i);
			}
		}

		// Selecting the already-current tab 0 would not fire the listener, so tab 1 is selected
		// first to force a change event for tab 0.
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);

		ready = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing avoids duplicate items; id 2 links this item to the clear-scores case below.
		menu.clear();
		menu.add(0, 2, 0, "Borrar puntuaciones").setIcon(R.drawable.ic_menu_close_clear_cancel);
		menu.findItem(2).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeated back event is skipped here, so holding the key cannot finish the activity
		// again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SoundPlayer.play(2, 1.0F, true);
			GameConfig.screen = 1;
			finish();
		}
		else{
			// Non-back keys clear colorMode; volume keys are consumed after changing the music
			// stream volume.
			GameConfig.colorMode = false;
			if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP) {
				audioManager.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI );
				return true;
			} else if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI );
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every item triggers sound 1 before the switch, and the handled cases add sound 2.
		SoundPlayer.play(1, 1.0F, true);
		switch (item.getItemId()) {
			case 1:
				SoundPlayer.play(2, 1.0F, true);
				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
				break;
			case 2:
				SoundPlayer.play(2, 1.0F, true);
				final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
				dialog.setContentView(R.layout.avisoborrarpuntuaciones);
				dialog.setCancelable(true);
				TextView t4 = (TextView) dialog.findViewById(R.id.Ver4);
				// Levels outside 1 to 4 leave the message as set by the layout.
				if (level == 1){t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Muy difícil)?");}
				if (level == 2){t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Difícil)?");}
				if (level == 3){t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Normal)?");}
				if (level == 4){t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Fácil)?");}
				Button bNo = (Button) dialog.findViewById(R.id.BNO);
				bNo.setOnClickListener(new RecordsG2DismissListener(this, dialog));
				Button bSi = (Button) dialog.findViewById(R.id.BSI);
				bSi.setOnClickListener(new RecordsG2ResetListener(this, dialog));
				dialog.show();
				((TextView) dialog.findViewById(R.id.T6)).setTypeface(GameConfig.fontFace, Typeface.BOLD);
				((TextView) dialog.findViewById(R.id.Ver4)).setTypeface(GameConfig.fontFace);
				((Button) dialog.findViewById(R.id.BNO)).setTypeface(GameConfig.fontFace);
				((Button) dialog.findViewById(R.id.BSI)).setTypeface(GameConfig.fontFace);
				break;
			case android.R.id.home:
				SoundPlayer.play(2, 1.0F, true);
				final Intent upIntent = NavUtils.getParentActivityIntent(this);
				// A null parent intent means no Up target is declared, so Back is used instead.
				if (upIntent == null) {
					onBackPressed();
				} else {
					NavUtils.navigateUpFromSameTask(this);
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		ready = true;
	}

	/**
	 * Set in onCreate and read only by onKeyDown for volume changes.
	 */
	private AudioManager audioManager;
	int level;
}
