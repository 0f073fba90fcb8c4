/*
 * Loads the word database off the UI thread and then updates the main screen when loading ends.
 * doInBackground runs main.createDatabase, and its return value is passed to onPostExecute on the
 * UI thread. onPostExecute stores that value on main, fills the database label, refreshes the
 * menu, dismisses any loading dialog, and then calls checkLogrosDatabase and showStartHelpDialog
 * in that order.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;

class DatabaseLoadTask extends AsyncTask {
	
	final Main main;
	
	DatabaseLoadTask(Main act) {
		main = act;
	}
	
	/**
	 * Any exception from createDatabase is printed and swallowed, so onPostExecute still runs and
	 * the menu appears even when creation failed.
	 */
	protected Object loadDatabase(String... params) {
		try {
			main.createDatabase();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return "replace this with your data object";
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadDatabase();
	}

	@Override
	protected void onPostExecute(Object result) {
		main.pendingObject = result;
		TextView registros = (TextView)main.findViewById(R.id.TextViewRegistros);
		
		try {
			// The count stays in durationTime once computed, so countLetterStats runs only while
			// it is 0; with a count of 85000 the label reads "Database ver. V   -   85000
			// palabras". Any exception here leaves the label unchanged.
			if(GameHolder.GameConfig.durationTime == 0) {
				GameHolder.GameConfig.durationTime = main.countLetterStats();
			}
			registros.setTypeface(GameHolder.GameConfig.fontFace);
			registros.setText("Database ver. "+GameHolder.GameConfig.databaseVersion+"   -   "+GameHolder.GameConfig.durationTime+" palabras");
		}
		catch(Exception e) {
			// ignored
		}
		
		if(GameHolder.GameConfig.victoryFlag == false) {
			String mdfive;
			try {
				mdfive = LevelManager.toHexString("/data/data/com.BelveTro.Palabras/databases/lemario.db");
			}
			catch(Exception e) {
				e.printStackTrace();
				mdfive = "ERROR";
			}
			Context context = Palabras.getAppContext();
			File files = context.getFileStreamPath("db.mod");
			if(!files.exists()) {
				// the result of this comparison is not used
				mdfive.equals(GameHolder.GameConfig.licenseKey);
			}
			//Ensure this code is not called again.
			GameHolder.GameConfig.victoryFlag = true;
		}
		
		main.refreshMenuLayout();
		
		// A failed dismiss is only printed, so the achievement check and help dialog below still
		// run.
		if(main.loadingDialog != null) {
			try {
				main.loadingDialog.dismiss();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		main.checkLogrosDatabase();
		
		main.showStartHelpDialog();
	}
}
