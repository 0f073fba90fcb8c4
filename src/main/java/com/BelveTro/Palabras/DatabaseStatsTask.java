/*
 * Counts the words stored in the private SQLite database lemario.db, grouped by word length and
 * first letter, and lays the counts out as a vertical list of text views inside a scroll view.
 * onPreExecute shows dialog 1. doInBackground runs buildStats, which reports progress to the
 * activity's progress dialog after each length table. onPostExecute dismisses dialog 1 and shows
 * the result. buildStats stores its new scroll view in the activity's scrollView field and
 * showContent reads it back, so showContent has to run after buildStats.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class DatabaseStatsTask extends AsyncTask<String, Integer, Object> {

    /**
     * Activity that owns the progress dialog, dialog 1 and the scrollView field this task fills.
     */
    final teclado activity;

    DatabaseStatsTask(teclado a) {
        activity = a;
    }
    
    void showContent() {
        activity.setContentView(activity.scrollView);         
    }
    
    //
    // GENERATE DATABASE DATA
    //
    protected Object buildStats(String... urls) {
        // Running total over every table and letter, kept as a long, the type simpleQueryForLong
        // returns.
        long palTotales = 0;

        //
        // GET DATABASE DATA
        //
        int[] stats = new int[24]; // STAT COUNTERS

        ScrollView sV;              // WHOLE WINDOW
        sV = new ScrollView(activity);
        // Published before the content is built, so showContent can later set it as the content
        // view.
        activity.scrollView = sV;
        LinearLayout lL = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lL.setLayoutParams(params);
        lL.setOrientation(LinearLayout.VERTICAL);

        // Twenty-seven letters including Ñ; each one is also a column name in every LetraN table
        // and is queried separately below.
        final String LETRAS = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
        SQLiteDatabase theDb = activity.openOrCreateDatabase("lemario.db", Context.MODE_PRIVATE, null);

        TextView tv;
        tv = new TextView(activity);
        tv.setText("Database: version " + theDb.getVersion());
        lL.addView(tv);
        
        // Reads tables Letra2 to Letra22; stats is indexed directly by length, so indexes 0, 1 and
        // 23 stay zero.
        for (int i = 2; i <= 22; i += 1) {    // TABLAS QUE CONTIENEN PALABRAS DE LONGITUD 'i'

            tv = new TextView(activity);
            tv.setText("    TABLA Letra" + i + ":");
            lL.addView(tv);
            
            for (int j = 1; j <= 27; j += 1) {    // <> DE CADA LETRA POSIBLE EN PRIMERA POSICIÓN
                String s = LETRAS.substring(j - 1, j); //Primera letra

                // SQLite evaluates s <> '' as 1 or 0 for each row, so SUM counts the rows whose
                // column for this letter holds a non-empty string; rows where it is NULL add
                // nothing.
                SQLiteStatement stmt = theDb.compileStatement("SELECT SUM(" + s + " <> '') FROM Letra" + i);
                long palabrasEstaLetra = stmt.simpleQueryForLong();
                stmt.close();

                // The long count is narrowed to int before it is added to the per-length total.
                stats[i] += (int) palabrasEstaLetra;
                palTotales += palabrasEstaLetra;
                
                tv = new TextView(activity);
                tv.setText("        " + s + ": " + palabrasEstaLetra);
                lL.addView(tv);
            }

            // Progress is the length as a share of 22: length 2 gives 9 after truncation, 11 gives
            // 50 and 22 gives 100.
            float porcentaje = (float) ((float)i / 22) * 100;
            updateProgress(Float.valueOf(porcentaje).intValue()) ;
        }
        theDb.close();

        tv = new TextView(activity);
        tv.setText(" ");
        lL.addView(tv);

        tv = new TextView(activity);
        tv.setText("STATS DATABASE 'lemario.db':");
        lL.addView(tv);
        
        tv = new TextView(activity);
        tv.setText("|\t\tNum palabras por longitud:");
        lL.addView(tv);

        for (int i = 2; i <= 22; i += 1) {
            tv = new TextView(activity);
            tv.setText("|\t\t\tDe " + i + " letras: " + stats[i]);
            lL.addView(tv);
        }
        
        tv = new TextView(activity);
        tv.setText("|\t\tNum palabras totales:" + palTotales);
        lL.addView(tv);
        
        sV.addView(lL);
        // The result is carried by the activity's scrollView field, not by the return value, which
        // onPostExecute ignores.
        return null;
    }

    protected void updateProgress(Integer... progress) {
        activity.progressDialog.setProgress(progress[0]);
    }

    @Override
    protected Object doInBackground(String[] arg0) {
        return buildStats(arg0);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Closes the dialog opened in onPreExecute before the statistics view is swapped in.
        activity.dismissDialog(1);
        showContent();
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(1);
    }
}
