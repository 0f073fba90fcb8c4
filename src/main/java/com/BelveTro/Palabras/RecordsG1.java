/*
 * Shows the high scores for the word-forming game as a four-tab TabHost, one tab per difficulty
 * from very hard to easy. onCreate builds and styles the tabs and hands tab changes to
 * RecordsG1TabChangeListener. It calls LevelManager.saveRecords for level 1 and for any level
 * whose board string slot is still null, then forces a tab-change event. The level field picks
 * which difficulty the clear-scores dialog names, and that dialog's buttons go to
 * RecordsG1DismissListener and RecordsG1ResetListener.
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

public class RecordsG1 extends AppCompatActivity {
	/**
	 * Stays false until the last step of onCreate, and is set true again on every resume.
	 */
	boolean ready = false;

	@Override
	public void onCreate(Bundle previousState) {
		setTheme(R.style.MainTheme);
		super.onCreate(previousState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Starts at 1 to match tab 0 (MUY DIFÍCIL), which is the tab selected when onCreate ends.
		level = 1;
		LevelManager.saveRecords(1);
		LevelManager.setupToolbar(getSupportActionBar(), getResources(), "FORMAR PALABRAS");
		setContentView(R.layout.recordsg1);

		TabHost tabs = (TabHost) findViewById(android.R.id.tabhost);
		tabs.setup();

		// All four tabs use the same list1 view as content, so what it shows for each difficulty
		// depends on the change listener set below.
		tabs.addTab(tabs.newTabSpec("tab_test1").setIndicator("MUY DIFÍCIL", getResources().getDrawable(R.drawable.level1_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test2").setIndicator("DIFÍCIL", getResources().getDrawable(R.drawable.level2_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test3").setIndicator("NORMAL", getResources().getDrawable(R.drawable.level3_tab)).setContent(R.id.list1));
		tabs.addTab(tabs.newTabSpec("tab_test4").setIndicator("FÁCIL", getResources().getDrawable(R.drawable.level4_tab)).setContent(R.id.list1));

		// The font is loaded once into the shared GameConfig.fontFace and reused afterwards,
		// including by the clear-scores dialog.
		if (GameConfig.fontFace == null) {
			GameConfig.fontFace = Typeface.createFromAsset(getAssets(), "kamn.ttf");
		}

		// Every tab title starts gray at 16dp, and the next statement darkens the current one,
		// which is tab 0 at this point.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
			TextView title = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			title.setTextColor(Color.GRAY);
			title.setTypeface(GameConfig.fontFace);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}

		((TextView) tabs.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(Color.BLACK);

		// Indexes 0 to 3 assume exactly the four tabs added above; with fewer tabs getChildAt
		// would return null here.
		tabs.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.transp);
		tabs.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.transp);

		tabs.setOnTabChangedListener(new RecordsG1TabChangeListener(this, tabs));

		for (int i = 1; i <= 4; ++i) {
			// Level i uses slot i-1, so level 3 checks boardStrings[2][1][1], and a null there
			// triggers saveRecords(3).
			if (GameConfig.boardStrings[i - 1][1][1] == null) {
				LevelManager.saveRecords(i);
			}
		}

		// TabHost ignores setCurrentTab for the tab already shown, so moving to tab 1 and back to
		// 0 makes the listener run for tab 0.
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);

		ready = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Cleared first so repeated calls don't add the item twice; id 2 is the case
		// onOptionsItemSelected treats as clear-scores.
		menu.clear();
		menu.add(0, 2, 0, "Borrar puntuaciones").setIcon(R.drawable.ic_menu_close_clear_cancel);
		menu.findItem(2).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press acts, so a held key doesn't finish twice; the event
		// still reaches the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SoundPlayer.play(2, 1.0F, true);
			GameConfig.screen = 1;
			finish();
		} else {
			// Any other key clears colorMode, and volume keys then adjust the music stream and
			// return true so default handling is skipped.
			GameConfig.colorMode = false;
			if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP) {
				audioManager.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;
			} else if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Sound 1 plays for every item, and each handled case below adds sound 2.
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
				// For a level outside 1 to 4 the message keeps the text from the layout.
				if (level == 1) {
					t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Muy difícil)?");
				}
				if (level == 2) {
					t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Difícil)?");
				}
				if (level == 3) {
					t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Normal)?");
				}
				if (level == 4) {
					t4.setText("¿Seguro que quieres borrar las puntuaciones (Nivel: Fácil)?");
				}

				Button bNo = (Button) dialog.findViewById(R.id.BNO);
				bNo.setOnClickListener(new RecordsG1DismissListener(this, dialog));

				Button bSi = (Button) dialog.findViewById(R.id.BSI);
				bSi.setOnClickListener(new RecordsG1ResetListener(this, dialog));

				dialog.show();

				((TextView) dialog.findViewById(R.id.T6)).setTypeface(GameConfig.fontFace, Typeface.BOLD);
				((TextView) dialog.findViewById(R.id.Ver4)).setTypeface(GameConfig.fontFace);
				((Button) dialog.findViewById(R.id.BNO)).setTypeface(GameConfig.fontFace);
				((Button) dialog.findViewById(R.id.BSI)).setTypeface(GameConfig.fontFace);

				break;
			case android.R.id.home:
				SoundPlayer.play(2, 1.0F, true);
				final Intent upIntent = NavUtils.getParentActivityIntent(this);
				// With no parent activity declared, Up behaves like Back.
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
	 * Fetched in onCreate and used only by the volume keys in onKeyDown.
	 */
	private AudioManager audioManager;
	int level;
}
