/*
 * Fills each row of a records list from the shared boardStrings table, indexed by difficulty - 1,
 * then by rank position + 1, then by column. A row whose column 4 is the text 0 is shown as an
 * empty slot with its captions hidden. Otherwise its columns fill the name, date, time, score and
 * the counters beside the visible captions. The activity supplies difficulty and the inflater; the
 * objects array passed to super only sets how many rows the list has.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import static com.BelveTro.Palabras.GameHolder.GameConfig.*;

public class RecordDetailAdapter extends ArrayAdapter {
    /**
     * Supplies the difficulty used as the first table index and the inflater used when a row is
     * first created.
     */
    private final RecordsG4 recordsActivity;

    public RecordDetailAdapter(RecordsG4 recordsActivity, Context c, int resourceId, String[] objects){
        super(c, resourceId, objects);
        this.recordsActivity=recordsActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives with whatever its previous position set, so both branches must
        // set every text and visibility, not only the ones that differ.
        View row=convertView;
        if(row==null){
            LayoutInflater inflater = recordsActivity.getLayoutInflater();
            row = inflater.inflate(R.layout.recordsg4detalle, parent, false);
        }

        // Column 4 holds the score, and the text 0 marks an unused slot; e.g. difficulty 2 and
        // position 0 read boardStrings[1][1][4].
        if (!boardStrings[recordsActivity.difficulty - 1][position + 1][4].equals("0")) {

            TextView tv = row.findViewById(R.id.tVNum);
            // The rank label is one-based with an ordinal sign, e.g. position 2 gives 3º.
            tv.setText((position + 1) + "º");
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = row.findViewById(R.id.tVJugador);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][1]);
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = row.findViewById(R.id.tVFecha);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][2]);

            tv = row.findViewById(R.id.tVHora);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][3]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tVPuntos);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][4]);
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            // Captions become visible only for filled rows; the values shown beside them come from
            // columns 5, 6, 7, 10 and 8, in display order.
            tv = row.findViewById(R.id.tvNumPalOk);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.NumPalOk);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][5]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvNumMovs);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.NumMovs);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][6]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvTabOK);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.TabOK);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][7]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvTabOKminmovs);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.TabOKminmovs);
            // Column 10 is read here, out of sequence; column 9 feeds NumNext below.
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][10]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvDuracion);
            tv.setVisibility(View.VISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.Duracion);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][8]);
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.NumNext);
            tv.setText(boardStrings[recordsActivity.difficulty - 1][position + 1][9]);
            tv.setTypeface(fontFace);
            // ivNEXT is shown together with the column 9 value.
            ImageView iv = row.findViewById(R.id.ivNEXT);
            iv.setVisibility(View.VISIBLE);
        } else{
            // For an empty slot the rank number stays, every other text is blanked, and each
            // caption and the ivNEXT image are hidden with INVISIBLE, which keeps their layout
            // space.
            TextView tv = row.findViewById(R.id.tVNum);
            tv.setText((position + 1) + "º");
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = row.findViewById(R.id.tVJugador);
            tv.setText("");
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = row.findViewById(R.id.tVFecha);
            tv.setText("");

            tv = row.findViewById(R.id.tVHora);
            tv.setText("");
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tVPuntos);
            tv.setText("");
            tv.setTypeface(fontFace);
            tv.setTextAppearance(getContext(), R.style.texto_bold);

            tv = row.findViewById(R.id.tvNumPalOk);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.NumPalOk);
            tv.setText("");
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvNumMovs);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.NumMovs);
            tv.setText("");
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvTabOK);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.TabOK);
            tv.setText("");
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.tvTabOKminmovs);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.TabOKminmovs);
            tv.setText("");
            tv.setTypeface(fontFace);


            tv = row.findViewById(R.id.tvDuracion);
            tv.setVisibility(View.INVISIBLE);
            tv.setTypeface(fontFace);
            tv = row.findViewById(R.id.Duracion);
            tv.setText("");
            tv.setTypeface(fontFace);

            tv = row.findViewById(R.id.NumNext);
            tv.setText("");
            tv.setTypeface(fontFace);
            ImageView iv = row.findViewById(R.id.ivNEXT);
            iv.setVisibility(View.INVISIBLE);
        }
        return row;
    }

}
