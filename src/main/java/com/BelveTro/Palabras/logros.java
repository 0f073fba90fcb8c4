/*
 * Shows the achievements list read from the Logros table of Logros.db, together with the unlocked
 * ids from GameHolder.AchievementHelper. onCreate first opens the database once only to test that
 * it opens, and on failure sets screen to 1 and finishes before any layout is set. Otherwise it
 * copies every row into parallel arrays by index, closes the cursor and database, and binds a
 * LogrosAdapter over the titles with a LogrosItemClickListener. The options menu holds one delete
 * item whose confirmation dialog wires its buttons to LogrosDismissListener and
 * LogrosCloseListener.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class logros extends androidx.appcompat.app.AppCompatActivity {
	AudioManager audioManager;
	/**
	 * count is declared before the arrays because their initializers read it in declaration order.
	 * The copy loop writes one row per entry, so the table must have at most 76 rows; entries past
	 * the table's row count stay null, yet the adapter still gets all 76 titles.
	 */
	int count = 76;
	Integer[] ids = new Integer[count];
	String[]  titles = new String[count];
	String[] descriptions = new String[count];
	Integer[] points = new Integer[count];
	/**
	 * Replaced in onCreate by the array from loadIds, so its initial length has no effect.
	 */
	Integer[] unlocked = new Integer[count];
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setTheme(R.style.MainTheme);
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		GameHolder.AchievementHelper helper = new GameHolder.AchievementHelper(Palabras.getAppContext());
		unlocked = helper.loadIds();
		helper.close();
		
		final String logrosPath = getDatabasePath("Logros.db").getPath();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		
		// Test open whose handle is closed at once. If openDatabase throws, database is still
		// null, so the inner close throws and is only printed; either way the method returns.
		try {
			database = SQLiteDatabase.openDatabase(logrosPath, null, SQLiteDatabase.OPEN_READONLY);
			database.close();
		}
		catch(Exception e) {
			e.printStackTrace();
			try {
				database.close();
			}
			catch(Exception f) {
				f.printStackTrace();
			}
			GameHolder.GameConfig.screen = 1;
			this.finish();
			return;
		}
		database = SQLiteDatabase.openDatabase(logrosPath, null, SQLiteDatabase.OPEN_READONLY);
		cursor = database.rawQuery("Select * from Logros", null);
		// Columns are read by position (0 id, 1 title, 2 description, 3 points), so the table's
		// column order must match; with zero rows the loop never runs.
		final int numRecords = cursor.getCount();
		cursor.moveToFirst();
		for(int i=0;i<numRecords;i++) {
			ids[i] = cursor.getInt(0);
			titles[i] = cursor.getString(1);
			descriptions[i] = cursor.getString(2);
			points[i] = cursor.getInt(3);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LevelManager.setupToolbar(getSupportActionBar(), getResources(), "LOGROS");
		
		setContentView(R.layout.logros);
		final ListView lv = (ListView) findViewById(R.id.listviewlogros); 
		LogrosAdapter ad = new LogrosAdapter(this,this,R.layout.logros_detalle, titles);
		lv.setAdapter(ad);
		lv.setOnItemClickListener(new LogrosItemClickListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Clearing first keeps repeated calls from adding a second delete item; id 2 is the value
		// onOptionsItemSelected checks.
		menu.clear();
		menu.add(Menu.NONE, 2, Menu.NONE,"Borrar logros").setIcon(R.drawable.ic_menu_close_clear_cancel);
		menu.findItem(2).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back with no repeat plays a sound, sets screen to 1 and finishes, but does not return,
		// so the key still reaches super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			GameHolder.SoundPlayer.play(2, 1.0f, true);
			GameHolder.GameConfig.screen = 1;
			this.finish();
		}
		// Volume keys are consumed here and adjust the music stream with the system volume panel
		// shown.
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		    return true;
		}
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		    return true;
		}
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		switch(id) {
		// Case 2 is the item added in onCreateOptionsMenu; the dialog reuses the
		// avisoborrarpuntuaciones layout with its title and message replaced.
		case 2:
			GameHolder.SoundPlayer.play(2, 1.0f, true);
			final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
			dialog.setContentView(R.layout.avisoborrarpuntuaciones);
			dialog.setCancelable(true);
			((TextView)dialog.findViewById(R.id.Ver4)).setText("¿Seguro que quieres borrar los logros para este jugador?"); 
			((TextView)dialog.findViewById(R.id.T6)).setText("Borrar logros");
			Button cerrar = (Button)dialog.findViewById(R.id.BNO);
			cerrar.setOnClickListener(new LogrosDismissListener(this,dialog));
			Button eliminar = (Button)dialog.findViewById(R.id.BSI);
			eliminar.setOnClickListener(new LogrosCloseListener(this,dialog));
			dialog.show();
			
			((TextView)dialog.findViewById(R.id.T6)).setTypeface(GameHolder.GameConfig.fontFace,Typeface.BOLD);
			((TextView)dialog.findViewById(R.id.Ver4)).setTypeface(GameHolder.GameConfig.fontFace);
			((Button)dialog.findViewById(R.id.BNO)).setTypeface(GameHolder.GameConfig.fontFace);
			((Button)dialog.findViewById(R.id.BSI)).setTypeface(GameHolder.GameConfig.fontFace);
			break;
		case android.R.id.home:
    		GameHolder.SoundPlayer.play(2, 1.0f, true);
			// With no parent activity declared, up navigation acts like back and just finishes.
			if (androidx.core.app.NavUtils.getParentActivityIntent(this) == null) {
				onBackPressed();
            }
            else {
                androidx.core.app.NavUtils.navigateUpFromSameTask(this);
            }
			break;
		}
		// super runs for the handled cases too, so the return value is whatever the parent gives.
		return super.onOptionsItemSelected(item);
	}
}
