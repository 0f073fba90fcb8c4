/*
 * Runs the player-selection screen. An on-screen keyboard builds text in typedName, and ENTER
 * (TecOK) either adds or selects that text as a name in the shared GameConfig.suggestionList, or
 * runs a management action when the result of LevelManager.md5Hash for the text matches one of a
 * fixed set of values. Those actions toggle GameConfig flags saved in the Main preferences, delete
 * databases or statistics, or switch on dbMode; in dbMode, ENTER looks a word up in lemario.db
 * through checkWordExists, and LemaMAS and LemaMENOS add or remove it. Word tables are named Letra
 * plus the word length, with a column per letter plus, for lengths 2 to 7, a column of sorted
 * letters; adding and removing fill and empty each letter column from _id 1 upward. Player names
 * stay in step with achievement rows through AchievementHelper, using list position plus one.
 */
package com.BelveTro.Palabras;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.BelveTro.Palabras.GameHolder.AchievementHelper;
import com.BelveTro.Palabras.GameHolder.GameConfig;
import com.BelveTro.Palabras.GameHolder.SoundPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;

/** Pantalla de teclado para introducir el nombre del jugador y los códigos de gestión */
public class teclado extends AppCompatActivity {

	ScrollView scrollView;

	/**
	 * Built in onCreateDialog for id 1 and kept in this package-visible field, so code outside
	 * that method can reach the same dialog; null until that dialog is first created.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Text typed on the on-screen keyboard: each letter key appends to it, limitTypedName cuts it
	 * to 20 characters, TecBACK drops the last character, and TecOK reads it and, on most paths,
	 * resets it to empty.
	 */
	String typedName = "";

	/**
	 * Set by either of the two database codes in TecOK. While it is set, ENTER sends any text
	 * longer than one character to checkWordExists instead of the player list. The back key and
	 * the home button clear it.
	 */
	private boolean dbMode = false;

	/**
	 * Obtained in onCreate and used by onKeyDown to move the music stream volume.
	 */
	private AudioManager audioManager;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme is set before super.onCreate so the activity and its action bar are built with
		// it.
		setTheme(R.style.MainTheme);
		super.onCreate(savedInstanceState);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


		// pantalla completa
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LevelManager.setupToolbar(getSupportActionBar(), getResources(), "SELECCIÓN DE JUGADOR");

		setContentView(R.layout.teclado);

		LevelManager.dpToPx(this, 1.0f);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);

		// The keyboard view gets half of the screen height left after the action bar, and a width
		// that keeps a 775 to 256.5 ratio to that height. Example: 1920 pixels minus a 168 pixel
		// action bar gives 1752, so the height is 876 and the width is 1752*775/2/256.5, about
		// 2646 after truncation. If the theme lacks actionBarSize, the default -1 is subtracted,
		// which adds one pixel.
		int k1 = outMetrics.heightPixels;
		int[] textSizeAttr = new int[] { android.R.attr.actionBarSize };
		TypedArray styledAttrs = obtainStyledAttributes(textSizeAttr);
		int actionBarHeight = styledAttrs.getDimensionPixelSize(0, -1);
		styledAttrs.recycle();
		k1 = k1-actionBarHeight;

		View v333 = findViewById(R.id.keyb);
		ViewGroup.LayoutParams params = v333.getLayoutParams();
		params.height = k1/2;
		params.width = (int) ((k1*775)/2.0f/256.5f);
		// Writing the params back and requesting layout makes the new size take effect on the
		// keyboard container.
		v333.setLayoutParams(params);
		v333.requestLayout();


		// Marks this screen as the current one in shared state; onResume sets it again, and
		// leaving through back or home sets it to 1.
		GameConfig.screen = 3;

		TextView BJugG1= (Button) findViewById(R.id.BJugG1);
		BJugG1.setTextColor(Color.BLACK);
		BJugG1.setTypeface(GameConfig.fontFace);
		// The selector button shows the currently chosen player, kept in GameConfig.pendingText.
		BJugG1.setText(GameConfig.pendingText);

		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setTextColor(Color.BLACK);
		Teclado.setTypeface(GameConfig.fontFace);
		Teclado.setText("");
		TextView t222 = (TextView) findViewById(R.id.tViewjugseleccionado);
		t222.setTypeface(GameConfig.fontFace);
		TextView t333 = (TextView) findViewById(R.id.TEXTOESTADO);
		t333.setTypeface(GameConfig.fontFace);

		// pulsación larga sobre el botón de borrar
		ImageButton imgbutton612 = (ImageButton) findViewById(R.id.ImageButtonBORRAR);
		// A long press on the delete key is handled by DeleteButtonLongClickListener, which
		// receives this activity.
		imgbutton612.setOnLongClickListener (new DeleteButtonLongClickListener(this));

		// ocultamos el panel de la base de datos
		LinearLayout ll22=(LinearLayout)findViewById(R.id.LLDB);
		// The database panel stays hidden until a management code in TecOK makes it visible.
		ll22.setVisibility(View.GONE);
		TextView b1=(TextView)findViewById(R.id.tVNombreNuevo);
		b1.setHint("Introduce un nombre");
		b1.setGravity(Gravity.CENTER_HORIZONTAL);  //horizontal


		// Any exception from setting up the achievement database is printed and ignored, so the
		// screen still opens.
		try { initDatabase();
		} catch (Exception ignore) { ignore.printStackTrace(); }

	}

	/** inicializa la base de datos de logros */
	private void initDatabase() {
		// Errors from createTables are swallowed, and the helper is closed in every case because
		// the close call sits outside that try.
		AchievementHelper dbHelper = new AchievementHelper(this);
		try { dbHelper.createTables(); } catch (Exception ignore) { }
		dbHelper.close();
	}

	@Override
	public void onBackPressed() {
		// Only finishes the activity and saves nothing; the home-button path in
		// onOptionsItemSelected calls saveNames before it calls this.
		finish();
	}

	/**
	 * Called after every letter key. When typedName has grown past 20 characters, it is cut back
	 * to the first 20, sound 7 plays and the field is rewritten, so a 21st letter shows for a
	 * moment and is then removed. Shorter text is left untouched.
	 */
	private void limitTypedName() {
		TextView Teclado = (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setGravity(Gravity.CENTER_HORIZONTAL);
		if (typedName.length() > 20) {
			typedName = typedName.substring(0,20);
			SoundPlayer.play(7,1,true);
			Teclado.setText(typedName);
		}
	}

	/** busca una palabra en la base de datos */
	private void checkWordExists(String palabraDB) {
		// Clears the typed text so the next word starts empty, then shows the searched word in the
		// status field, which LemaMAS and LemaMENOS later read back as their input.
		typedName = "";
		TextView Teclado = (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText("");
		TextView Teclado2 = (TextView) findViewById(R.id.TEXTOESTADO);
		Teclado2.setText(palabraDB+" - buscando...");

		// The word picks both the table and the column: for CASA the query runs on table Letra4,
		// column C, and matches the exact text.
		String leta = palabraDB.substring(0, 1);

		int longi = palabraDB.length();

		SQLiteDatabase mydatabase6 = openOrCreateDatabase("lemario.db", MODE_PRIVATE, null);
		String selectQuery = "SELECT "+leta+" FROM Letra"+longi+" WHERE "+leta+"='"+palabraDB+"'";

		Cursor c22 = mydatabase6.rawQuery(selectQuery, null);
		// A found word turns the status green and leaves only the remove button (LemaMENOS)
		// usable. A missing word turns it red and leaves only the add button (LemaMAS) usable, so
		// each button only acts on a word whose state suits it.
		if (c22.getCount()>0) {
			Log.i("info","DB: "+palabraDB+" está en la db");

			TextView teclado7 = (TextView) findViewById(R.id.TEXTOESTADO);
			teclado7.setText(palabraDB);
			teclado7.setTextColor(getResources().getColor(R.color.darkgreen));
			Button b1 =  (Button)findViewById(R.id.LemaMAS);
			b1.setEnabled(false);
			b1.setTextColor(Color.GRAY);
			Button b2 =  (Button)findViewById(R.id.LemaMENOS);
			b2.setEnabled(true);
			b2.setTextColor(Color.BLACK);

		} else {
			Log.i("info","DB: "+palabraDB+" NO está en la db");

			TextView teclado7 = (TextView) findViewById(R.id.TEXTOESTADO);
			teclado7.setText(palabraDB);
			teclado7.setTextColor(getResources().getColor(R.color.red));
			Button b1 =  (Button)findViewById(R.id.LemaMAS);
			b1.setEnabled(true);
			b1.setTextColor(Color.BLACK);
			Button b2 =  (Button)findViewById(R.id.LemaMENOS);
			b2.setEnabled(false);
			b2.setTextColor(Color.GRAY);
		}

		// Cursor and connection are closed here; each database method in this class opens its own
		// connection.
		c22.close();
		mydatabase6.close();


	}

	/** crea el fichero vacío db.mod como marca de que la base de datos se ha modificado */
	private void markDatabaseModified() {
		try {
			// MODE_PRIVATE truncates any existing db.mod and nothing is written, so after every
			// change the file exists but stays empty.
			FileOutputStream stream = openFileOutput("db.mod", MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(stream);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** borra un jugador de la lista por su posición (desde 0) */
	public void removePlayer (int index) {
		// oldname is the selection shown before removal and is used only for the toast;
		// ClickJugG1menos passes the index of that same name.
		String oldname = GameConfig.pendingText;
		boolean needsProc = false;
		// Every entry after index moves one slot left; needsProc stays false only when index is
		// the last slot, where the loop body never runs.
		for (int i=index; i<=GameConfig.suggestionList.length-2; i++) {
			GameConfig.suggestionList[i] = GameConfig.suggestionList[i+1];
			needsProc=true;
		}
		// The placeholder is set first and is only replaced below when a neighbouring name is
		// found.
		GameConfig.pendingText = "...";

		// In both cases the last freed slot becomes null. Example: [ANA, LUIS, PEPE, null, ...]
		// with index 1 becomes [ANA, PEPE, null, ...].
		if (!needsProc) GameConfig.suggestionList[index]=null;
		else GameConfig.suggestionList[GameConfig.suggestionList.length-1] = null;

		// The new selection is the entry that slid into index, or the entry before it when index
		// now holds null or the text "null"; if neither applies it stays "...". In the example
		// above PEPE is selected; removing PEPE at index 1 of [ANA, PEPE, null, ...] selects ANA.
		if (GameConfig.suggestionList[index]!=null) if (!GameConfig.suggestionList[index].equals("null")) GameConfig.pendingText = GameConfig.suggestionList[index];
		if (GameConfig.suggestionList[index]!=null) if (GameConfig.suggestionList[index].equals("null")) if (index>0) GameConfig.pendingText = GameConfig.suggestionList[index-1];
		if (GameConfig.suggestionList[index]==null) if (index>0) if (GameConfig.suggestionList[index-1]!=null) GameConfig.pendingText = GameConfig.suggestionList[index-1];
		Button bJugG12 = (Button) findViewById(R.id.BJugG1);
		bJugG12.setText(GameConfig.pendingText);

		// No toast is shown when the removed selection was the placeholder "...".
		if (!oldname.equals("...")) showToast(""+oldname+ " borrado de la lista", Toast.LENGTH_SHORT);
		// The list is saved before the achievement row is dropped.
		LevelManager.saveNames();

		// eliminamos los logros de este jugador
		AchievementHelper dbHelper2 = new AchievementHelper(Palabras.getAppContext());
		// Achievement rows are addressed by list position plus one, so index 0 maps to row 1.
		dbHelper2.deleteAt(index+1);
		dbHelper2.close();

	}

	/**
	 * Builds a centred toast from the toast_layout view with the game font. Only LENGTH_SHORT and
	 * LENGTH_LONG set a duration, so any other value keeps the Toast default.
	 */
	public void showToast(String s, int length) {
		LayoutInflater inflater = getLayoutInflater();
		View toastLayout = inflater.inflate(R.layout.toast_layout, null);
		TextView text = (TextView) toastLayout.findViewById(R.id.text);
		text.setText(s);
		text.setTypeface(GameConfig.fontFace);
		Toast toast = new Toast(Palabras.getAppContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		if (length==Toast.LENGTH_SHORT) toast.setDuration(Toast.LENGTH_SHORT);
		if (length==Toast.LENGTH_LONG) 	toast.setDuration(Toast.LENGTH_LONG);

		toast.setView(toastLayout);
		toast.show();
	}


	/**
	 * Cycles the selector to the next name. After the entry equal to the shown name, it shows the
	 * following non-null entry, or wraps to entry 0 when the match is the last slot or the next
	 * slot is null. Example: [ANA, LUIS, null, ...] showing LUIS moves to ANA. With no matching
	 * entry, the text is unchanged.
	 */
	public void ClickJugG1(View view) {
		SoundPlayer.play(2,1.0f,true);
		TextView BJugG1 = (Button) findViewById(R.id.BJugG1);
		CharSequence nombre = BJugG1.getText();

		for (int i=0; i<(GameConfig.suggestionList).length; i++) {
			if (GameConfig.suggestionList[i]!=null)
				if ( (GameConfig.suggestionList[i].equals(nombre))) {
					if (i==(GameConfig.suggestionList.length-1)) {
						if (GameConfig.suggestionList[0]!=null) BJugG1.setText(GameConfig.suggestionList[0]);
					} else if (GameConfig.suggestionList[(i+1)]!=null) {
						BJugG1.setText(GameConfig.suggestionList[(i+1)]);
					} else {
						if (GameConfig.suggestionList[0]!=null) BJugG1.setText(GameConfig.suggestionList[0]);
					}
				}
		}

		// The shown text becomes the pending selection, and the text "null" is turned into the
		// placeholder "...".
		GameConfig.pendingText = (String) BJugG1.getText();
		if (GameConfig.pendingText.equals("null")) GameConfig.pendingText = "...";
	}

	/**
	 * Deletes the selected player, asking for confirmation first when that player has
	 * achievements.
	 */
	public void ClickJugG1menos(View view) {
		SoundPlayer.play(2,1.0f,true);
		TextView BJugG1 = (Button) findViewById(R.id.BJugG1);
		int playerIndex = 0;
		// Scanning from the end and overwriting playerIndex leaves the lowest index that holds
		// pendingText; if no entry matches, index 0 is used.
		for (int i=GameConfig.suggestionList.length-1; i>=0; i--) {
			if (GameConfig.suggestionList[i]!=null)
				if ( (GameConfig.suggestionList[i].equals(GameConfig.pendingText))) {
					playerIndex = i;
				}
		}

		String nombre = null;
		nombre = GameConfig.suggestionList[playerIndex];

		AchievementHelper dbHelper6 = new AchievementHelper(Palabras.getAppContext());
		// hasAchievements takes the one-based row, matching deleteAt in removePlayer and insertAt
		// in TecOK.
		if (dbHelper6.hasAchievements(playerIndex+1)) {
			final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
			dialog.setContentView(R.layout.avisoborrarpartida);
			dialog.setCancelable(true);
			TextView warningText = (TextView)dialog.findViewById(R.id.Ver4);
			warningText.setText("Este jugador tiene logros conseguidos. Si lo eliminas se perderán.\n¿Deseas continuar?");
			TextView titleText = (TextView)dialog.findViewById(R.id.T6);
			titleText.setText("BORRAR JUGADOR");

			// The index is copied to a final local and handed, with the dialog, to
			// KeyboardOptionListener for the confirm button; the cancel button goes to
			// TecladoDismissListener.
			final int finalPlayerIndex = playerIndex;
			//adding listener to detect button click
			Button bNO = (Button) dialog.findViewById(R.id.BNO);
			bNO.setOnClickListener(new TecladoDismissListener(this,dialog));
			Button bSI = (Button) dialog.findViewById(R.id.BSI);
			bSI.setOnClickListener(new KeyboardOptionListener(this,finalPlayerIndex,dialog));

			SoundPlayer.play(1,1.0f,true);
			dialog.show();

			titleText.setTypeface(GameConfig.fontFace,Typeface.BOLD);
			warningText.setTypeface(GameConfig.fontFace);

			bNO.setTypeface(GameConfig.fontFace);
			bSI.setTypeface(GameConfig.fontFace);

			// The helper is closed on both branches; without the dialog, removePlayer opens its
			// own helper for deleteAt.
			dbHelper6.close();
		} else {
			dbHelper6.close();
			removePlayer(playerIndex);
		}

	}


	/**
	 * Adds the word shown in the status field to lemario.db. The method is only reachable while
	 * the add button is enabled, which checkWordExists does for a word it did not find.
	 */
	public void LemaMAS(View view) {

		SoundPlayer.play(2,1.0f,true);

		TextView guay = (TextView) findViewById(R.id.TEXTOESTADO);
		String guay2 = (String) guay.getText();

		String leta = guay2.substring(0, 1);

		int longi = guay2.length();

		// maxi counts every row of the table, and nnnn is one past the number of non-empty entries
		// in the letter column, which is the next free slot when that column is filled from _id 1
		// upward.
		int maxi = 0;
		SQLiteDatabase mydatabase = openOrCreateDatabase("lemario.db", MODE_PRIVATE, null);
		String selectQuery = "SELECT * FROM Letra"+longi;
		Cursor c2 = mydatabase.rawQuery(selectQuery, null);
		maxi = c2.getCount();
		c2.close();
		// The length(...) > 0 test leaves out both NULL and empty entries, so slots blanked by
		// LemaMENOS are not counted.
		selectQuery = "SELECT "+leta+" FROM Letra"+longi+" WHERE length("+leta+") >0";
		c2 = mydatabase.rawQuery(selectQuery, null);
		int nnnn= c2.getCount()+1;
		// When the slot is past the last row, a new row is inserted and then addressed as _id
		// nnnn, which relies on the new row's _id equalling that count; otherwise row nnnn exists
		// and only its letter column is filled. Example: Letra4 with 10 rows and 7 words under C
		// gives nnnn 8, so CASA goes into row 8.
		if (nnnn > maxi) {
			String fff = "INSERT INTO Letra"+longi+" ("+leta+") VALUES ('"+guay2+"')";
			mydatabase.execSQL(fff);
			Log.i("info","DB: insertamos nueva fila: "+nnnn+"     LEMA+: "+guay2);

			// Tables for lengths 2 to 7 also store the word's letters sorted, in the column named
			// after the letter plus ss; CASA stores AACS in Css.
			if (longi>1 && longi<=7) {
				char[] albb = new char[0];
				albb = guay2.toCharArray();
				Arrays.sort(albb);
				String abca = new String(albb);
				mydatabase.execSQL("UPDATE Letra"+longi+" SET "+leta+"ss = \'"+abca+"\' WHERE _id= "+nnnn);;
			}
		} else {
			String fff = "UPDATE Letra"+longi+" SET "+leta+" = '"+guay2+"' WHERE _id= "+nnnn;
			mydatabase.execSQL(fff);
			Log.i("info","DB: fila modificada: "+nnnn+"     LEMA+: "+guay2);

			if (longi>1 && longi<=7) {
				char[] albb = new char[0];
				albb = guay2.toCharArray();
				Arrays.sort(albb);
				String abca = new String(albb);
				mydatabase.execSQL("UPDATE Letra"+longi+" SET "+leta+"ss = \'"+abca+"\' WHERE _id= "+nnnn);;
			}

		}

		// After adding, the word counts as present, so the buttons switch to the found state used
		// by checkWordExists.
		TextView t333 = (TextView) findViewById(R.id.TEXTOESTADO);
		t333.setTextColor(getResources().getColor(R.color.darkgreen));
		Button b1 =  (Button)findViewById(R.id.LemaMAS);
		b1.setEnabled(false);
		b1.setTextColor(Color.GRAY);
		Button b2 =  (Button)findViewById(R.id.LemaMENOS);
		b2.setEnabled(true);
		b2.setTextColor(Color.BLACK);

		c2.close();

		mydatabase.close();

		// db.mod is written only after the database connection is closed.
		markDatabaseModified();

	}

	/**
	 * Removes the word shown in the status field while keeping its letter column filled from _id
	 * 1: the column's last word moves into the freed slot and the last slot is blanked. The method
	 * is reachable while the remove button is enabled, which checkWordExists does for a found
	 * word.
	 */
	public void LemaMENOS(View view) {

		SoundPlayer.play(2,1.0f,true);

		TextView guay = (TextView) findViewById(R.id.TEXTOESTADO);
		String guay2 = (String) guay.getText();

		String leta = guay2.substring(0, 1);

		int longi = guay2.length();

		int maxi = 0;
        String lastWord = null;
		String lastWordss = null;
		SQLiteDatabase mydatabase = openOrCreateDatabase("lemario.db", MODE_PRIVATE, null);
		// Only full-length entries count, so blanked slots are excluded; maxi is their count, and
		// lastWord is the entry on the cursor's last row.
		String selectQuery = "SELECT _id,"+leta+" FROM Letra"+longi+" WHERE length("+leta+") ="+longi;
		Cursor c2 = mydatabase.rawQuery(selectQuery, null);
		maxi = c2.getCount();
        c2.moveToLast();
        lastWord = c2.getString(1); // que es la última palabra que existe en ese _id (fila)
		// For lengths 2 to 7, maxi and the moved sorted value come from the ss column instead, and
		// both columns are then changed together.
		if (longi>1 && longi<=7) {
			selectQuery = "SELECT _id,"+leta+"ss FROM Letra"+longi+" WHERE length("+leta+"ss) ="+longi;
			c2.close();
			c2 = mydatabase.rawQuery(selectQuery, null);
			maxi = c2.getCount();
			c2.moveToLast();
			lastWordss = c2.getString(1); // que es la última palabra que existe en ese _id (fila)
		}
        String fff = null;
		// The last slot is blanked first. Example: column C of Letra4 holds 8 words in rows 1 to 8
		// and CASA is in row 3; row 8 is emptied here, and below, its word is written into row 3.
		if (longi>1 && longi<=7) {
			fff = "UPDATE Letra"+longi+" SET "+leta+" = '' WHERE _id= "+maxi;
			mydatabase.execSQL(fff);
			fff = "UPDATE Letra"+longi+" SET "+leta+"ss = '' WHERE _id= "+maxi;
		} else {
			fff = "UPDATE Letra"+longi+" SET "+leta+" = '' WHERE _id= "+maxi;
		}
        mydatabase.execSQL(fff);

        // ahora análisis del borrado
        selectQuery = "SELECT _id,"+leta+" FROM Letra"+longi+" WHERE "+leta+"='"+guay2+"'";
        c2.close();
        c2 = mydatabase.rawQuery(selectQuery, null);
        c2.moveToFirst();
        if (c2.getCount()!=0) {
            int foundID = Integer.parseInt(c2.getString(0));
			// Only a slot before the last one needs the moved word; the ss column gets lastWordss
			// in the same row.
			if (foundID < maxi) {
				// la palabra borrada se sustituye por la última de la lista
				if (longi>1 && longi<=7) {
					fff = "UPDATE Letra"+longi+" SET "+leta+" = '" + lastWord + "' WHERE _id= " + foundID;
					mydatabase.execSQL(fff);
					fff = "UPDATE Letra"+longi+" SET "+leta+"ss = '" + lastWordss + "' WHERE _id= " + foundID;
				} else {
					fff = "UPDATE Letra"+longi+" SET "+leta+" = '" + lastWord + "' WHERE _id= " + foundID;
				}
				mydatabase.execSQL(fff);
				Log.i("info","DB: eliminados palabra de pos: "+foundID+"     LEMA+: "+guay2);
			}
			// The row is read across the letter columns. The loop stops one short of
			// getColumnCount, so it concatenates the first 26 of the 27 selected columns and skips
			// nulls.
			selectQuery = "SELECT A,B,C,D,E,F,G,H,I,J,K,L,M,N,Ñ,O,P,Q,R,S,T,U,V,W,X,Y,Z FROM Letra"+longi+" WHERE _id="+foundID;
            c2.close();
			c2 = mydatabase.rawQuery(selectQuery, null);
            c2.moveToFirst();
            // si la fila se ha quedado sin palabras se elimina
            String DEACUERDO = "";
            for (int z5=0; z5<(c2.getColumnCount()-1); z5++) {
				if (c2.getString(z5)!=null) DEACUERDO = DEACUERDO+c2.getString(z5);
            }
            // An empty concatenation means none of those columns in the row still holds text, so
            // the row is deleted.
            if (DEACUERDO.length()==0) {
                mydatabase.execSQL("DELETE FROM Letra"+longi+" WHERE _id= "+foundID);
                Log.i("info","DB: \t\tademás eliminados row porque es el ultimo termino: "+foundID);
            }
        }

		TextView t333 = (TextView) findViewById(R.id.TEXTOESTADO);
		t333.setTextColor(getResources().getColor(R.color.red));
		Button b2 =  (Button)findViewById(R.id.LemaMENOS);
		b2.setEnabled(false);
		b2.setTextColor(Color.GRAY);
		Button b1 =  (Button)findViewById(R.id.LemaMAS);
		b1.setEnabled(true);
		b1.setTextColor(Color.BLACK);

		c2.close();

		mydatabase.close();

		markDatabaseModified();

	}


	/**
	 * Every letter key follows the same steps: append the letter, show the whole text, play sound
	 * 2, then let limitTypedName cut the text back to 20 characters.
	 */
	public void TecA(View view) {
        typedName = typedName+"A";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecB(View view) {
		typedName = typedName+"B";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	/**
	 * Deleting on empty text plays sound 7 and leaves typedName empty; sound 2 plays in both
	 * cases. No length check is needed because the text only gets shorter.
	 */
	public void TecBACK(View view) {
		if (typedName.length()>0) typedName = typedName.substring(0, typedName.length()-1);
		else {
			SoundPlayer.play(7,1,true);
		}
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
	}

	public void TecC(View view) {
		typedName = typedName+"C";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecD(View view) {
		typedName = typedName+"D";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecE(View view) {
		typedName = typedName+"E";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	/**
	 * Appends Ñ, which is also one of the letter columns queried in the word tables.
	 */
	public void TecENE(View view) {
		typedName = typedName+"Ñ";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecF(View view) {
		typedName = typedName+"F";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecG(View view) {
		typedName = typedName+"G";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecH(View view) {
		typedName = typedName+"H";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecI(View view) {
		typedName = typedName+"I";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecJ(View view) {
		typedName = typedName+"J";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecK(View view) {
		typedName = typedName+"K";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecL(View view) {
		typedName = typedName+"L";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecM(View view) {
		typedName = typedName+"M";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecN(View view) {
		typedName = typedName+"N";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecO(View view) {
		typedName = typedName+"O";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	/** tecla ENTER: añade el nombre escrito a la lista de jugadores
	 * o ejecuta el código de gestión cuyo hash coincide
	 */
	public void TecOK(View view) {

        // The input line is cleared at once, while typedName is reset only on the paths below that
        // do so.
        TextView Teclado = (TextView) findViewById(R.id.tVNombreNuevo);
        Teclado.setText("");
        SoundPlayer.play(2,1.0f,true);

        // Spaces at the ends are trimmed and the text is cut to 20 characters before hashing, so
        // the same text is both compared and stored.
        String texto = typedName.trim();

        if (texto.length()>20) {
			texto = texto.substring(0,20);
		}

		String valor;
		// If hashing fails, valor becomes ERROR, which matches none of the codes, so the text is
		// handled as a player name.
		try {
			valor = LevelManager.md5Hash(texto);
		} catch (Exception e) {
			e.printStackTrace();
			valor = "ERROR";
		}

		// Codes are checked in order and each ends with return. The first three need dbMode off.
		// The dbMode lookup branch comes before the rest, so while dbMode is on, any text longer
		// than one character goes to checkWordExists, and the later codes are only reached with
		// dbMode off or with single-character text.
		if (texto.length() > 0) {
            // Batch update: each word of WORDS1 is added and each word of WORDS2 is removed, with
            // the same slot rules as LemaMAS and LemaMENOS, on one connection closed at the end.
            // db.mod is not written on this path.
            if (valor.equals("3870ea0218186e3bc6840e9542c384f0") && !dbMode) { // < autoadd
                List<String> WORDS1 = Arrays.asList("".split("\\s*,\\s*"));

				List<String> WORDS2 = Arrays.asList("".split("\\s*,\\s*"));

                int longi, nnnn, maxi;
                String leta;

                String fff;
                SQLiteDatabase mydatabase = openOrCreateDatabase("lemario.db", MODE_PRIVATE, null);
                String selectQuery;

				// Each word picks its table by length and its column by first letter, as in
				// checkWordExists.
				for (int word=0; word<WORDS1.size(); word++) {
					String curword = WORDS1.get(word);
					leta = curword.substring(0, 1);
					longi = curword.length();

					// Words already in their column are skipped, so running the batch twice adds
					// nothing new.
					selectQuery = "SELECT "+leta+" FROM Letra"+longi+" WHERE "+leta+"='"+curword+"'";
					Cursor c22 = mydatabase.rawQuery(selectQuery, null);
					if (c22.getCount()>0) {
						Log.i("ADD", "ADD "+curword+" > YA ESTÁ!");
						c22.close();
						continue;
					}
					c22.close();

					// Same free-slot rule as LemaMAS: the row count is compared with one past the
					// non-empty entries of the letter column.
					selectQuery = "SELECT * FROM Letra"+longi;
					c22 = mydatabase.rawQuery(selectQuery, null);
					maxi = c22.getCount();
					c22.close();
					selectQuery = "SELECT "+leta+" FROM Letra"+longi+" WHERE length("+leta+") >0";
					c22 = mydatabase.rawQuery(selectQuery, null);
					nnnn = c22.getCount() + 1;
					c22.close();
					if (nnnn > maxi) {
						fff = "INSERT INTO Letra"+longi+" ("+leta+") VALUES ('"+curword+"')";
						mydatabase.execSQL(fff);
						Log.i("info","DB: insertamos nueva fila: "+nnnn+"     LEMA+: "+curword);
						if (longi>1 && longi<=7) {
							char[] albb = curword.toCharArray();
							Arrays.sort(albb);
							String abca = new String(albb);
							mydatabase.execSQL("UPDATE Letra"+longi+" SET "+leta+"ss = \'"+abca+"\' WHERE _id= "+nnnn);;
						}

					} else {

						fff = "UPDATE Letra"+longi+" SET "+leta+" = '"+curword+"' WHERE _id= "+nnnn;
						mydatabase.execSQL(fff);
						Log.i("info","DB: fila modificada: "+nnnn+"     LEMA+: "+curword);

						if (longi>1 && longi<=7) {
							char[] albb = curword.toCharArray();
							Arrays.sort(albb);
							String abca = new String(albb);
							mydatabase.execSQL("UPDATE Letra"+longi+" SET "+leta+"ss = \'"+abca+"\' WHERE _id= "+nnnn);;
						}

					}

					Log.i("ADD", "ADD "+curword+" > ADDED Ok");

				}

                Log.i("ADD", "ADD lista de PALABRAS Finalizado.");

				for (int word=0; word<WORDS2.size(); word++) {
					String curword = WORDS2.get(word);
					leta = curword.substring(0, 1);
					longi = curword.length();

					// Words that are not present are skipped before anything is blanked.
					selectQuery = "SELECT "+leta+" FROM Letra"+longi+" WHERE "+leta+"='"+curword+"'";
					Cursor c22 = mydatabase.rawQuery(selectQuery, null);
					if (c22.getCount()==0) {
						Log.i("QUIT", "QUIT "+curword+" > NO ESTÁ!");
						c22.close();
						continue;
					}
					c22.close();

					String lastBuQu;
					String lastBuQuss = null;
					// maxi and the last entries are taken as in LemaMENOS: from full-length
					// entries of the letter column, or of the ss column for lengths 2 to 7.
					selectQuery = "SELECT _id,"+leta+" FROM Letra"+longi+" WHERE length("+leta+") ="+longi;
					c22 = mydatabase.rawQuery(selectQuery, null);
					maxi = c22.getCount();
					c22.moveToLast();
					lastBuQu = c22.getString(1); // que es la última palabra que existe en ese _id (fila)
					if (longi>1 && longi<=7) {
						selectQuery = "SELECT _id,"+leta+"ss FROM Letra"+longi+" WHERE length("+leta+"ss) ="+longi;
						c22.close();
						c22 = mydatabase.rawQuery(selectQuery, null);
						maxi = c22.getCount();
						c22.moveToLast();
						lastBuQuss = c22.getString(1); // que es la última palabra que existe en ese _id (fila)
					}

					// The last slot is blanked, then its word moves into the removed word's row
					// when that row is earlier, as in LemaMENOS.
					if (longi>1 && longi<=7) {
						fff = "UPDATE Letra"+longi+" SET "+leta+" = '' WHERE _id= "+maxi;
						mydatabase.execSQL(fff);
						fff = "UPDATE Letra"+longi+" SET "+leta+"ss = '' WHERE _id= "+maxi;
					} else {
						fff = "UPDATE Letra"+longi+" SET "+leta+" = '' WHERE _id= "+maxi;
					}
					mydatabase.execSQL(fff);

					// ahora análisis del borrado
					selectQuery = "SELECT _id,"+leta+" FROM Letra"+longi+" WHERE "+leta+"='"+curword+"'";
					// The word is looked up again after blanking; if it sat in the last slot it is
					// already gone, and this block is skipped.
					c22 = mydatabase.rawQuery(selectQuery, null);
					c22.moveToFirst();
					if (c22.getCount()!=0) {
						int lastID = Integer.parseInt(c22.getString(0));
						if (lastID < maxi) {
							// la palabra borrada se sustituye por la última de la lista
							if (longi>1 && longi<=7) {
								fff = "UPDATE Letra"+longi+" SET "+leta+" = '" + lastBuQu + "' WHERE _id= " + lastID;
								mydatabase.execSQL(fff);
								fff = "UPDATE Letra"+longi+" SET "+leta+"ss = '" + lastBuQuss + "' WHERE _id= " + lastID;
							} else {
								fff = "UPDATE Letra"+longi+" SET "+leta+" = '" + lastBuQu + "' WHERE _id= " + lastID;
							}
							mydatabase.execSQL(fff);
						}
						// Same emptiness check as in LemaMENOS, deleting the row when the
						// concatenated entries are empty.
						selectQuery = "SELECT A,B,C,D,E,F,G,H,I,J,K,L,M,N,Ñ,O,P,Q,R,S,T,U,V,W,X,Y,Z FROM Letra"+longi+" WHERE _id="+lastID;
						c22.close();
						c22 = mydatabase.rawQuery(selectQuery, null);
						c22.moveToFirst();
						// si la fila se ha quedado sin palabras se elimina
						String DEACUERDO = "";
						for (int z5=0; z5<(c22.getColumnCount()-1); z5++) {
							if (c22.getString(z5)!=null) DEACUERDO = DEACUERDO+c22.getString(z5);
						}
						c22.close();
						if (DEACUERDO.length()==0) {
							mydatabase.execSQL("DELETE FROM Letra"+longi+" WHERE _id= "+lastID);
						}
					}
					Log.i("QUIT", "QUIT "+curword+" > QUIT Ok");
				}
                Log.i("QUIT", "QUIT lista de PALABRAS Finalizado.");

				mydatabase.close();
	            // The typed text is cleared and the player list is left untouched.
	            typedName = "";
	            return;




            } else if (valor.equals("d8d978e80eab7e72f6aa21598fa5fd0c") && !dbMode) {
				// Management mode: the player list is hidden, the database panel is shown, and
				// both word buttons start disabled until checkWordExists sets them for a looked-up
				// word.
				SoundPlayer.play(11,1.0f,true);
				LinearLayout LLNAMES = (LinearLayout) findViewById(R.id.LLNombres);
				LLNAMES.setVisibility(View.GONE);
				TextView Titulo = (TextView) findViewById(R.id.tViewjugseleccionado);
				Titulo.setText("Gestión de la base de datos");
				LinearLayout ll22=(LinearLayout)findViewById(R.id.LLDB);
				ll22.setVisibility(View.VISIBLE);
				TextView b1=(TextView)findViewById(R.id.tVNombreNuevo);
				b1.setHint("Introduce una palabra...");
				TextView T333 = (TextView)findViewById(R.id.TEXTOESTADO);
				T333.setTextColor(Color.BLACK);
				Button butt1 = (Button)findViewById(R.id.LemaMAS);
				butt1.setEnabled(false);
				butt1.setTextColor(Color.GRAY);
				Button butt2 = (Button)findViewById(R.id.LemaMENOS);
				butt2.setEnabled(false);
				butt2.setTextColor(Color.GRAY);

				dbMode = true;
				typedName = "";
				return;
            } else if (valor.equals("3289f19947ce82388ffd7277344d0903") && !dbMode) {
		// Lookup-only mode: the same panel is shown, but the add and remove buttons are hidden, so
		// words can be checked and not changed.
		SoundPlayer.play(11,1.0f,true);
		LinearLayout LLNAMES = (LinearLayout) findViewById(R.id.LLNombres);
		LLNAMES.setVisibility(View.GONE);
		TextView Titulo = (TextView) findViewById(R.id.tViewjugseleccionado);
		Titulo.setText("Consulta existencia de palabras en la base de datos");
		LinearLayout ll22=(LinearLayout)findViewById(R.id.LLDB);
		ll22.setVisibility(View.VISIBLE);
		TextView b1=(TextView)findViewById(R.id.tVNombreNuevo);
		b1.setHint("Introduce una palabra...");
		TextView T333 = (TextView)findViewById(R.id.TEXTOESTADO);
		T333.setTextColor(Color.BLACK);
		Button butt1 = (Button)findViewById(R.id.LemaMAS);
		butt1.setVisibility(View.INVISIBLE);
		Button butt2 = (Button)findViewById(R.id.LemaMENOS);
		butt2.setVisibility(View.INVISIBLE);

		dbMode = true;
		typedName = "";
		return;
            } else if (dbMode && texto.length()>1) {
                // Single-character text is not looked up. It falls through to the other checks
                // and, with dbMode on, ends in the final else, which plays sound 7 and keeps
                // typedName as it was.
                checkWordExists(texto);
                return;
            } else if (valor.equals("4f459208fe9f4c10d45d5414fd27e05f")) {
				SoundPlayer.play(11,1.0f,true);
				TextView Teclado2 = (TextView) findViewById(R.id.tVNombreNuevo);
				// Starts DatabaseStatsTask on this activity, then clears the typed text.
				new DatabaseStatsTask(this).execute("");
                typedName = "";
                Teclado2.setText("");
                return;
            } else if (valor.equals("acdcc8f0ab77ec87e821b4ff798aa4a7")) {
		SoundPlayer.play(11,1.0f,true);
		// deleteDatabase returns false when nothing was removed, and the toast reports which case
		// happened.
		boolean borrado = deleteDatabase("Logros.db");
		String r = "Error al borrar Logros.db. No existe (?)";
		if (borrado) r = "Logros.db borrado";
		showToast(r,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("82eafbc03fa8ab2918d0972228f6e289")) {
		SoundPlayer.play(11,1.0f,true);
			 GameConfig.lostFlag = true; // bandera que si está a true implica que se van a volver a mostrar los avisos informativos
			// The flag is only ever set here, never cleared; the toast lists the notices it brings
			// back.
			showToast("Al salir de la app volverán a aparecer los avisos:\naviso: dónde está la ayuda\naviso: uso de swarm\naviso: cómo seleccionar tipo de juego",Toast.LENGTH_LONG);
			 typedName = "";
                return;

            } else if (valor.equals("844c4b515a4f3a61f703958dd0cf9d74")) {
		SoundPlayer.play(11,1.0f,true);
                // borramos lemario.db
		String output = "¡DEBES REINICIAR LA APLICACION!";
		// On success, two toasts are queued: the deletion notice, then the restart warning. On
		// failure, only the error text is shown.
		boolean borrado = deleteDatabase("lemario.db");
		if (!borrado) output = "Error al borrar Lemario.db. No existe (?)";
		else showToast("lemario.db borrado",Toast.LENGTH_LONG);
		showToast(output,Toast.LENGTH_LONG);
            	typedName = "";
                return;
            } else if (valor.equals("a4d40708d2503a2742d2e9673b2c6d84")) {
		SoundPlayer.play(11,1.0f,true);
                String output = "¡CHEAT Game2 activado!";
		// Codes of this kind flip a GameConfig flag, report the new state, and save it in the Main
		// preferences under their own key, here Cheat2, so the state outlasts a restart.
		GameConfig.finishedFlag = !GameConfig.finishedFlag;
                if (!GameConfig.finishedFlag) output = "¡CHEAT Game2 Desactivado!";
		showToast(output,Toast.LENGTH_LONG);
		SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
		appSharedPrefsEditor5.putBoolean("Cheat2",GameConfig.finishedFlag);
		appSharedPrefsEditor5.commit();
                typedName = "";
                return;

            } else if (valor.equals("39786ec88dae3c84ba3186d823f1be03")) {
		SoundPlayer.play(11,1.0f,true);
				String output = "¡CHEAT Game3 activado!";
		// Same toggle-and-save steps with gameOver under Cheat3.
		GameConfig.gameOver = !GameConfig.gameOver;
				if (!GameConfig.gameOver) output = "¡CHEAT Game3 Desactivado!";
		showToast(output,Toast.LENGTH_LONG);
		SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
		appSharedPrefsEditor5.putBoolean("Cheat3",GameConfig.gameOver);
		appSharedPrefsEditor5.commit();
				typedName = "";
                return;

            } else if (valor.equals("538869ea2950b044eff7fc044f8d1e8")) {
		SoundPlayer.play(11,1.0f,true);
				String output = "¡CHEAT Game4 activado!";
		// Same toggle-and-save steps with hasWon under Cheat4.
		GameConfig.hasWon = !GameConfig.hasWon;
				if (!GameConfig.hasWon) output = "¡CHEAT Game4 Desactivado!";
		showToast(output,Toast.LENGTH_LONG);
		SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
		appSharedPrefsEditor5.putBoolean("Cheat4",GameConfig.hasWon);
		appSharedPrefsEditor5.commit();
				typedName = "";
                return;

            } else if (valor.equals("d2405eceb482b1960394dad50773f4fe")) {
		SoundPlayer.play(11,1.0f,true);
				String output = "¡CHEAT Game5 activado!";
		// Same toggle-and-save steps with isPaused under Cheat5.
		GameConfig.isPaused = !GameConfig.isPaused;
				if (!GameConfig.isPaused) output = "¡CHEAT Game5 Desactivado!";
		showToast(output,Toast.LENGTH_LONG);
		SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
		appSharedPrefsEditor5.putBoolean("Cheat5",GameConfig.isPaused);
		appSharedPrefsEditor5.commit();
				typedName = "";
                return;

            } else if (valor.equals("4cbe53fa59b6e9e667d575dc3336db0c")) {
        SoundPlayer.play(11,1.0f,true);
                // Unlike the others, this code only sets keyPressed to true; entering it again
                // does not turn it off.
                GameConfig.keyPressed = true;
				String output = "¡CHEAT Logros Locales activado!";
		showToast(output,Toast.LENGTH_LONG);
		SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
                appSharedPrefsEditor5.putBoolean("CheatL",GameConfig.keyPressed);
                appSharedPrefsEditor5.commit();
                typedName = "";
                return;

            } else if (valor.equals("7875fd2fb5dc6202eaf31486728ca881")) {
                SoundPlayer.play(11, 1.0f, true);
                String output = "¡CHEAT Game6 activado!";
                // Same toggle-and-save steps with jumpFlag under Cheat6.
                GameConfig.jumpFlag = !GameConfig.jumpFlag;
                if (!GameConfig.jumpFlag) output = "¡CHEAT Game6 Desactivado!";
                showToast(output,Toast.LENGTH_LONG);
                SharedPreferences appPrefs5 = Palabras.getAppContext().getSharedPreferences("Main",0);
                SharedPreferences.Editor appSharedPrefsEditor5 = appPrefs5.edit();
                appSharedPrefsEditor5.putBoolean("Cheat6",GameConfig.jumpFlag);
                appSharedPrefsEditor5.commit();
                typedName = "";
                return;

            } else if (valor.equals("b378c2b002aaaab8a861f98bdee54c02")) {
                SoundPlayer.play(11, 1.0f, true);
                // The six codes from here each clear the saved statistics of one game, 1 to 6,
                // through clearGameStats; none of them passes 0.
                int gameIdTestBorrado = 1;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("5039a71e434da23788ff06ee255f2305")) {
                SoundPlayer.play(11, 1.0f, true);
                int gameIdTestBorrado = 2;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("9438b05b0bcf652afa51a9a4009a166f")) {
                SoundPlayer.play(11, 1.0f, true);
                int gameIdTestBorrado = 3;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("8e2511e8683405334ea4191ce6510fd9")) {
                SoundPlayer.play(11, 1.0f, true);
                int gameIdTestBorrado = 4;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("4a9f6b90a47f0dc53efc32dd14ea0627")) {
                SoundPlayer.play(11, 1.0f, true);
                int gameIdTestBorrado = 5;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            } else if (valor.equals("4ab827263d4d4a7566b88f6d145fce09")) {
                SoundPlayer.play(11, 1.0f, true);
                int gameIdTestBorrado = 6;
                clearGameStats(gameIdTestBorrado);
                String output = "¡STATS GAME " + gameIdTestBorrado + " borradas!";
                showToast(output,Toast.LENGTH_LONG);
                typedName = "";
                return;

            }
        }

        // Player-name path, taken only outside dbMode and only for non-empty text.
        if (texto.length() > 0 && !dbMode) {

		    // cnp counts entries equal to the text among slots 0 to length-2; the last slot is not
		    // compared.
		    int cnp = 0;
            for (int pls=(GameConfig.suggestionList).length-1; pls>=1; pls--) {
                String otro = GameConfig.suggestionList[pls-1];
                if (otro!=null) if (otro.equals(texto)) {
					cnp++;
				}
			}
			// okaymaxnames true means adding needs confirmation through the dialog; it stays false
			// while slot 19 is empty.
			boolean okaymaxnames = false;

		if (cnp == 0) {
			// Slot 19 being in use is taken as the list being full, so adding would push the
			// oldest name out. The text of readStatus before its first / decides: 0 adds at once,
			// and any other value sets okaymaxnames.
			if (GameConfig.suggestionList[19] != null) {

				AchievementHelper dbHelper5 = new AchievementHelper(Palabras.getAppContext());
				String input = dbHelper5.readStatus();
				if (input.equals("")) {
					// sin estado: se crea la base de datos y se vuelve a leer
					try {
						dbHelper5.createTables();
						input = dbHelper5.readStatus();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				dbHelper5.close();

				String ws = input.substring(0, input.indexOf("/"));
				boolean wonOrLostInThisIndex = !ws.equals("0");
				if (!wonOrLostInThisIndex) {
					okaymaxnames = false;
				} else {
					okaymaxnames = true;
				}

			}

			if (!okaymaxnames) {

				// Shifts every non-null entry one slot right, working from the end down, then puts
				// the new name in slot 0; the entry in the last slot is overwritten and lost.
				// Example: [ANA, LUIS, null, ...] plus PEPE gives [PEPE, ANA, LUIS, null, ...].
				for (int pls=(GameConfig.suggestionList).length-1; pls>=1; pls--) {
					String otro = GameConfig.suggestionList[pls-1];
					if (otro!=null) GameConfig.suggestionList[pls] = otro;
				}
				GameConfig.suggestionList[0]=texto;
				TextView Button_PLG1 = (Button) findViewById(R.id.BJugG1);
				Button_PLG1.setText(texto);
				GameConfig.pendingText = texto;
				// Names are saved before a new achievement row is inserted at row 1, the row that
				// matches slot 0 where the new name now sits.
				LevelManager.saveNames();

				// crea los logros
				AchievementHelper dbHelper4 = new AchievementHelper(Palabras.getAppContext());
				dbHelper4.insertAt(1);
				dbHelper4.close();

			}

		    if (okaymaxnames) {
				// The warning dialog cannot be cancelled by back or an outside tap. The confirm
				// button hands the text to RecentWordListener, and the other button goes to
				// KeyboardDismissListener.
				final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
				dialog.setContentView(R.layout.avisoabandonar);
				dialog.setCancelable(false);

				//adding listener to detect button click
				Button bNO = (Button)dialog.findViewById(R.id.BNO);
				Button bSI = (Button)dialog.findViewById(R.id.BSI);
				bNO.setOnClickListener(new KeyboardDismissListener(this,dialog));
				bSI.setOnClickListener(new RecentWordListener(this,texto,dialog));

				SoundPlayer.play(1,1.0f,true);
				dialog.show();

				TextView titleText = (TextView)dialog.findViewById(R.id.T6);
				titleText.setTypeface(GameConfig.fontFace,Typeface.BOLD);
				titleText.setText("ATENCIÓN");
				TextView warningText = (TextView)dialog.findViewById(R.id.Ver4);
				warningText.setTypeface(GameConfig.fontFace);
				warningText.setText("La lista de nombres de jugador está completa y el más antiguo (que será borrado) tiene logros conseguidos.\n¿Deseas continuar?");

				bNO.setTypeface(GameConfig.fontFace);
				bSI.setTypeface(GameConfig.fontFace);
			}

		}
            // A name already in the list is just selected, with no reordering and no change to
            // achievements.
            if (cnp > 0) {
			//si estaba repetido seleccionarlo
			Button BJugG1= (Button) findViewById(R.id.BJugG1);
			BJugG1.setText(texto);
			GameConfig.pendingText = texto;

		    }
            // The text is cleared whether the name was added, selected or left waiting on the
            // dialog.
            typedName = "";
        } else {
            // Empty text, or any text that reaches here while dbMode is on, only plays sound 7,
            // and typedName is kept.
            SoundPlayer.play(7,1,true);
        }
	}


	public void TecP(View view) {
		typedName = typedName+"P";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecQ(View view) {
		typedName = typedName+"Q";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecR(View view) {
		typedName = typedName+"R";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecS(View view) {
		typedName = typedName+"S";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecT(View view) {
		typedName = typedName+"T";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecU(View view) {
		typedName = typedName+"U";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecV(View view) {
		typedName = typedName+"V";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecW(View view) {
		typedName = typedName+"W";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecX(View view) {
		typedName = typedName+"X";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecY(View view) {
		typedName = typedName+"Y";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	public void TecZ(View view) {
		typedName = typedName+"Z";
		TextView Teclado= (TextView) findViewById(R.id.tVNombreNuevo);
		Teclado.setText(typedName);
		SoundPlayer.play(2,1.0f,true);
		limitTypedName();
	}

	/**
	 * Only id 1 produces a dialog: a horizontal progress dialog that is stored in progressDialog.
	 * Every other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 1) {
			return null;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("Espera");
		progressDialog.setMessage("Leyendo la base de datos...");
		return progressDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is emptied so this screen shows no menu items.
		menu.clear();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first, non-repeated back press plays a sound, sets screen 1, saves names and clears
		// dbMode. Volume keys change the music volume and return early. Any other key, including a
		// repeated back press, skips those steps but still reaches finish().
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SoundPlayer.play(2,1.0f,true);
			GameConfig.screen = 1;
			LevelManager.saveNames();
			dbMode = false;
		} else {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;
			}
		}
		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Sound 1 plays for every item. The home button also plays sound 2, saves names, sets
		// screen 1 and clears dbMode before leaving.
		SoundPlayer.play(1,1.0f,true);
		if (item.getItemId() == android.R.id.home) {
			SoundPlayer.play(2,1.0f,true);
			LevelManager.saveNames();
			GameConfig.screen = 1;
			dbMode = false;
			// sin actividad padre se vuelve atrás; si no, se navega hacia arriba
			if (NavUtils.getParentActivityIntent(this) == null) {
				onBackPressed();
			} else {
				NavUtils.navigateUpFromSameTask(this);
			}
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
		// Restores the screen marker when this screen becomes visible again after another one
		// changed it.
		GameConfig.screen = 3;
	}

	/** borra las estadísticas guardadas del juego indicado (0: estadísticas generales)
	 * @param idem el juego cuyas estadísticas se borran.
	 */
	private void clearGameStats(int idem) {

		// All removals go into one editor and are applied by the single commit at the end. A value
		// with no matching case removes nothing and commits an empty edit.
		SharedPreferences appPref6 = Palabras.getAppContext().getSharedPreferences("Main",0);
		SharedPreferences.Editor appSharedPrefs6 = appPref6.edit();

		// Each case lists the preference keys of one game; cases 1 to 6 are the ones the codes in
		// TecOK reach, so clearGameStats(3), for example, removes the 13 StatsG3 keys.
		switch (idem) {
			case 0:
				appSharedPrefs6.remove("StatsInterShown");
				appSharedPrefs6.remove("StatsTotalTiempoJuego");
				break;
			case 1:
				appSharedPrefs6.remove("StatsG1JuegosIniciados").commit();
				appSharedPrefs6.remove("StatsG1JuegosIniciados");
				appSharedPrefs6.remove("StatsG1JuegosCompletados");
				appSharedPrefs6.remove("StatsG1PuntosTotales");
				appSharedPrefs6.remove("StatsG1TiempoJuego");
				appSharedPrefs6.remove("StatsG1PalabrasOK");
				appSharedPrefs6.remove("StatsG1PalabrasKO");
				appSharedPrefs6.remove("StatsG1Bombas");
				appSharedPrefs6.remove("StatsG1Revolver");
				appSharedPrefs6.remove("StatsG1Bloques");
				appSharedPrefs6.remove("StatsG1Comodines");
				appSharedPrefs6.remove("StatsG1JuegosDif1");
				appSharedPrefs6.remove("StatsG1JuegosDif2");
				appSharedPrefs6.remove("StatsG1JuegosDif3");
				appSharedPrefs6.remove("StatsG1JuegosDif4");
				break;
			case 2:
				appSharedPrefs6.remove("StatsG2JuegosIniciados");
				appSharedPrefs6.remove("StatsG2JuegosCompletados");
				appSharedPrefs6.remove("StatsG2PuntosTotales");
				appSharedPrefs6.remove("StatsG2TiempoJuego");
				appSharedPrefs6.remove("StatsG2PalabrasOK");
				appSharedPrefs6.remove("StatsG2PalabrasKO");
				appSharedPrefs6.remove("StatsG2Revolver");
				appSharedPrefs6.remove("StatsG2JuegosDif1");
				appSharedPrefs6.remove("StatsG2JuegosDif2");
				appSharedPrefs6.remove("StatsG2JuegosDif3");
				appSharedPrefs6.remove("StatsG2JuegosDif4");
				break;
			case 3:
				appSharedPrefs6.remove("StatsG3JuegosIniciados");
				appSharedPrefs6.remove("StatsG3JuegosCompletados");
				appSharedPrefs6.remove("StatsG3PuntosTotales");
				appSharedPrefs6.remove("StatsG3TiempoJuego");
				appSharedPrefs6.remove("StatsG3PalabrasOK");
				appSharedPrefs6.remove("StatsG3PalabrasKO");
				appSharedPrefs6.remove("StatsG3Revolver");
				appSharedPrefs6.remove("StatsG3Varitas");
				appSharedPrefs6.remove("StatsG3Pasar");
				appSharedPrefs6.remove("StatsG3JuegosDif1");
				appSharedPrefs6.remove("StatsG3JuegosDif2");
				appSharedPrefs6.remove("StatsG3JuegosDif3");
				appSharedPrefs6.remove("StatsG3JuegosDif4");
				break;
			case 4:
				appSharedPrefs6.remove("StatsG4JuegosIniciados");
				appSharedPrefs6.remove("StatsG4JuegosCompletados");
				appSharedPrefs6.remove("StatsG4PuntosTotales");
				appSharedPrefs6.remove("StatsG4TiempoJuego");
				appSharedPrefs6.remove("StatsG4PalabrasOK");
				appSharedPrefs6.remove("StatsG4Movimientos");
				appSharedPrefs6.remove("StatsG4TablerosOK");
				appSharedPrefs6.remove("StatsG4Pasar");
				appSharedPrefs6.remove("StatsG4JuegosDif1");
				appSharedPrefs6.remove("StatsG4JuegosDif2");
				appSharedPrefs6.remove("StatsG4JuegosDif3");
				appSharedPrefs6.remove("StatsG4JuegosDif4");
				break;
			case 5:
				appSharedPrefs6.remove("StatsG5JuegosIniciados");
				appSharedPrefs6.remove("StatsG5JuegosCompletados");
				appSharedPrefs6.remove("StatsG5PuntosTotales");
				appSharedPrefs6.remove("StatsG5TiempoJuego");
				appSharedPrefs6.remove("StatsG5PalabrasErroneas");
				appSharedPrefs6.remove("StatsG5PalabrasRepetidas");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas2L");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas3L");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas4L");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas5L");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas6L");
				appSharedPrefs6.remove("StatsG5PalabrasConseguidas7L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles2L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles3L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles4L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles5L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles6L");
				appSharedPrefs6.remove("StatsG5PalabrasPosibles7L");
				appSharedPrefs6.remove("StatsG5JuegosDif1");
				appSharedPrefs6.remove("StatsG5JuegosDif2");
				appSharedPrefs6.remove("StatsG5JuegosDif3");
				appSharedPrefs6.remove("StatsG5JuegosDif4");
				appSharedPrefs6.remove("StatsG5JuegosCompletados7Letras");
				break;
			case 6:
				appSharedPrefs6.remove("StatsG6JuegosIniciados");
				appSharedPrefs6.remove("StatsG6JuegosCompletados");
				appSharedPrefs6.remove("StatsG6JuegosDif1");
				appSharedPrefs6.remove("StatsG6JuegosDif2");
				appSharedPrefs6.remove("StatsG6JuegosDif3");
				appSharedPrefs6.remove("StatsG6JuegosDif4");
				appSharedPrefs6.remove("StatsG6PuntosTotales");
				appSharedPrefs6.remove("StatsG6TiempoJuego");
				appSharedPrefs6.remove("G6StatsNumeroDePalabrasHechas");
				appSharedPrefs6.remove("G6StatsNumeroDePalabrasErroneas");
				appSharedPrefs6.remove("G6StatsNumeroDeLetrasVerdes");
				appSharedPrefs6.remove("G6StatsNumeroDeLetrasAmarillas");
				appSharedPrefs6.remove("G6StatsNumeroDeLetrasNegro");
				appSharedPrefs6.remove("G6StatsAcertadaIntento1");
				appSharedPrefs6.remove("G6StatsAcertadaIntento2");
				appSharedPrefs6.remove("G6StatsAcertadaIntento3");
				appSharedPrefs6.remove("G6StatsAcertadaIntento4");
				appSharedPrefs6.remove("G6StatsAcertadaIntento5");
				appSharedPrefs6.remove("G6StatsAcertadaIntento6");
				break;
		}

		appSharedPrefs6.commit();

	}

}
