/*
 * Binds one row of the level-records list on the RecordsG2 screen, taking every value from
 * GameState.boardStrings for the screen's current level rather than from the array given to the
 * constructor. List position p shows entry p + 1 of that level's table, so position 0 is labelled
 * 1º and reads entry 1. An entry whose column 4 is 0 is drawn as an empty slot: its texts are
 * cleared and its captions and refresh icon hidden. Otherwise all its fields are filled in.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BelveTro.Palabras.GameHolder.GameState;

public class RecordsAdapter extends ArrayAdapter {

    /**
     * Source of the layout inflater and of the level that selects the table in
     * GameState.boardStrings.
     */
    final RecordsG2 records;

    /**
     * objects only sets how many rows the list has; getView never reads it.
     */
    public RecordsAdapter(RecordsG2 r, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        records = r;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so both branches below must set every view, or values
        // from the row it last showed would remain.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = records.getLayoutInflater();
            v = inflater.inflate(R.layout.recordsg2detalle, parent, false);
        }
        
        // Column 4 holds the score; 0 marks an unused slot, the value ResetRecordsListener writes
        // into columns 1 to 14 of each entry.
        if (!GameState.boardStrings[records.level - 1][position + 1][4].equals("0")) {
            TextView tv = (TextView) v.findViewById(R.id.tVNum);
            // Rank is the 1-based position followed by º, so position 2 shows 3º.
            tv.setText((position + 1) + "º");
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            // Columns read here: 1 player, 2 date, 3 time, 4 score, 5 longest word, 6 its points,
            // 7 PuntosPalMejor, 8 NumPalOk, 11 NumPalKO, 12 duration and 10 refresh count; columns
            // 0, 9 and those after 12 are not shown.
            tv = (TextView) v.findViewById(R.id.tVJugador);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][1]);
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = (TextView) v.findViewById(R.id.tVFecha);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][2]);

            tv = (TextView) v.findViewById(R.id.tVHora);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][3]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tVPuntos);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][4]);
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            // Captions such as this one are made visible again, because a recycled view may come
            // from an empty row that hid them.
            tv = (TextView) v.findViewById(R.id.tvPalLarga);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PalLarga);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][5]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvPalPuntos);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PalPuntos);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][6]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PuntosPalMejor);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][7]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.textPuntos);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvNumPalOk);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumPalOk);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][8]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvNumPalKO);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumPalKO);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][11]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvDuracion);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.Duracion);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][12]);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumRefresh);
            tv.setText(GameState.boardStrings[records.level - 1][position + 1][10]);
            tv.setTypeface(GameState.fontFace);

            // Shown again for the same reason as the captions.
            ImageView iv = (ImageView) v.findViewById(R.id.ivREFRESH);
            iv.setVisibility(View.VISIBLE);
        } else {
            // Empty slot: the rank is still shown, every value is cleared and the captions are
            // hidden.
            TextView tv = (TextView) v.findViewById(R.id.tVNum);
            tv.setText((position + 1) + "º");
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = (TextView) v.findViewById(R.id.tVJugador);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = (TextView) v.findViewById(R.id.tVFecha);
            tv.setText("");

            tv = (TextView) v.findViewById(R.id.tVHora);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tVPuntos);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = (TextView) v.findViewById(R.id.tvPalLarga);
            // INVISIBLE rather than GONE keeps the hidden captions' space in the layout.
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PalLarga);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvPalPuntos);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PalPuntos);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.PuntosPalMejor);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.textPuntos);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvNumPalOk);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumPalOk);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvNumPalKO);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumPalKO);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.tvDuracion);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.Duracion);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            tv = (TextView) v.findViewById(R.id.NumRefresh);
            tv.setText("");
            tv.setTypeface(GameState.fontFace);

            // Hidden so an icon left from a filled row does not show on an empty one.
            ImageView iv = (ImageView) v.findViewById(R.id.ivREFRESH);
            iv.setVisibility(View.INVISIBLE);
        }
        
        return v;
    }
}
