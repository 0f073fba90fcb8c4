/*
 * Binds one row of a records list to a saved entry in GameConfig.boardStrings for the level held
 * by RecordsG1. Row i reads entry boardStrings[level - 1][i + 1], so entry 0 is never shown here.
 * Each entry's column 4 decides the path: "0" marks an empty slot and gets blank texts and hidden
 * labels and icons, and any other value fills every field from columns 1 to 14. Both paths set
 * every view, which keeps recycled rows from showing another entry's data.
 */
package com.BelveTro.Palabras;

import static com.BelveTro.Palabras.GameHolder.GameConfig.fontFace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.GameConfig;

public class RecordsG1Adapter extends ArrayAdapter {

    /**
     * Provides the 1-based level that picks the boardStrings table, and the layout inflater for
     * new rows.
     */
    final RecordsG1 screen;

    public RecordsG1Adapter(RecordsG1 recordsg1, Context context1, int i, String astring[]) {
        super(context1, i, astring);
        screen = recordsg1;
    }

    /**
     * Looks up each view by id and overwrites it on every call, because the list hands back
     * recycled rows.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        if (view1 == null) {
            LayoutInflater layoutinflater = screen.getLayoutInflater();
            view1 = layoutinflater.inflate(R.layout.recordsg1detalle, viewgroup, false);
        }

    // Column 4 is the one RecordsG1ResetListener sets to "0" along with columns 1 to 14, so a
    // reset entry takes the blank branch; level 2, row 0 tests boardStrings[1][1][4].
    if (!GameConfig.boardStrings[screen.level - 1][i + 1][4].equals("0")) {
        TextView textview = (TextView) view1.findViewById(R.id.tVNum);
        // Rank is 1-based: row 0 shows "1º", row 4 shows "5º".
        textview.setText((new StringBuilder()).append((i + 1)).append("º").toString());
        textview.setTypeface(fontFace);
        textview.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview1 = (TextView) view1.findViewById(R.id.tVJugador);
        // Column 1 goes to tVJugador, column 2 to tVFecha and column 3 to tVHora.
        textview1.setText(GameConfig.boardStrings[screen.level - 1][i + 1][1]);
        textview1.setTypeface(fontFace);
        textview1.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview2 = (TextView) view1.findViewById(R.id.tVFecha);
        textview2.setText(GameConfig.boardStrings[screen.level - 1][i + 1][2]);

        TextView textview3 = (TextView) view1.findViewById(R.id.tVHora);
        textview3.setText(GameConfig.boardStrings[screen.level - 1][i + 1][3]);
        textview3.setTypeface(fontFace);

        TextView textview4 = (TextView) view1.findViewById(R.id.tVPuntos);
        // Column 4, the value tested above, is shown in tVPuntos.
        textview4.setText(GameConfig.boardStrings[screen.level - 1][i + 1][4]);
        textview4.setTypeface(fontFace);
        textview4.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview5 = (TextView) view1.findViewById(R.id.tvPalLarga);
        // Labels are made visible again here because the empty-slot branch may have hidden them on
        // a recycled row.
        textview5.setVisibility(TextView.VISIBLE);
        textview5.setTypeface(fontFace);

        TextView textview6 = (TextView) view1.findViewById(R.id.PalLarga);
        // Columns 5, 6 and 7 go to PalLarga, PalPuntos and PuntosPalMejor in that order.
        textview6.setText(GameConfig.boardStrings[screen.level - 1][i + 1][5]);
        textview6.setTypeface(fontFace);

        TextView textview7 = (TextView) view1.findViewById(R.id.tvPalPuntos);
        // 0 is View.VISIBLE, the same as the named constant used for tvPalLarga.
        textview7.setVisibility(0);
        textview7.setTypeface(fontFace);

        TextView textview8 = (TextView) view1.findViewById(R.id.PalPuntos);
        textview8.setText(GameConfig.boardStrings[screen.level - 1][i + 1][6]);
        textview8.setTypeface(fontFace);

        TextView textview9 = (TextView) view1.findViewById(R.id.PuntosPalMejor);
        textview9.setText(GameConfig.boardStrings[screen.level - 1][i + 1][7]);
        textview9.setTypeface(fontFace);

        TextView textview10 = (TextView) view1.findViewById(R.id.textPuntos);
        textview10.setVisibility(0);
        textview10.setTypeface(fontFace);

        TextView textview11 = (TextView) view1.findViewById(R.id.tvNumPalOk);
        textview11.setVisibility(0);
        textview11.setTypeface(fontFace);

        TextView textview12 = (TextView) view1.findViewById(R.id.NumPalOk);
        // Column 8 goes to NumPalOk.
        textview12.setText(GameConfig.boardStrings[screen.level - 1][i + 1][8]);
        textview12.setTypeface(fontFace);

        TextView textview13 = (TextView) view1.findViewById(R.id.tvNumPalKO);
        textview13.setVisibility(0);
        textview13.setTypeface(fontFace);

        TextView textview14 = (TextView) view1.findViewById(R.id.NumPalKO);
        // NumPalKO reads column 11, not 9; columns 9 and 10 are used further down for NumBombas
        // and NumRefresh.
        textview14.setText(GameConfig.boardStrings[screen.level - 1][i + 1][11]);
        textview14.setTypeface(fontFace);

        TextView textview15 = (TextView) view1.findViewById(R.id.tvDuracion);
        textview15.setVisibility(TextView.VISIBLE);
        textview15.setTypeface(fontFace);

        TextView textview16 = (TextView) view1.findViewById(R.id.Duracion);
        // Column 12 goes to Duracion.
        textview16.setText(GameConfig.boardStrings[screen.level - 1][i + 1][12]);
        textview16.setTypeface(fontFace);

        TextView textview17 = (TextView) view1.findViewById(R.id.NumBombas);
        // Columns 9, 10, 13 and 14 fill the four counters next to the ivBOMBA, ivREFRESH,
        // ivCOMODIN and ivBLANCO icons.
        textview17.setText(GameConfig.boardStrings[screen.level - 1][i + 1][9]);
        textview17.setTypeface(fontFace);

        TextView textview18 = (TextView) view1.findViewById(R.id.NumRefresh);
        textview18.setText(GameConfig.boardStrings[screen.level - 1][i + 1][10]);
        textview18.setTypeface(fontFace);

        TextView textview19 = (TextView) view1.findViewById(R.id.NumComodines);
        textview19.setText(GameConfig.boardStrings[screen.level - 1][i + 1][13]);
        textview19.setTypeface(fontFace);

        TextView textview20 = (TextView) view1.findViewById(R.id.NumBlancos);
        textview20.setText(GameConfig.boardStrings[screen.level - 1][i + 1][14]);
        textview20.setTypeface(fontFace);

        ((ImageView) view1.findViewById(R.id.ivBOMBA)).setVisibility(ImageView.VISIBLE);

        ((ImageView) view1.findViewById(R.id.ivREFRESH)).setVisibility(ImageView.VISIBLE);

        ((ImageView) view1.findViewById(R.id.ivCOMODIN)).setVisibility(ImageView.VISIBLE);

        ((ImageView) view1.findViewById(R.id.ivBLANCO)).setVisibility(ImageView.VISIBLE);
    } else {
        // Empty slot: the rank still shows, so every position has a numbered line even with no
        // data.
        TextView textview = (TextView) view1.findViewById(R.id.tVNum);
        textview.setText((new StringBuilder()).append((i + 1)).append("º").toString());
        textview.setTypeface(fontFace);
        textview.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview1 = (TextView) view1.findViewById(R.id.tVJugador);
        // Texts are set to "" rather than left alone, clearing whatever a recycled row held.
        textview1.setText("");
        textview1.setTypeface(fontFace);
        textview1.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview2 = (TextView) view1.findViewById(R.id.tVFecha);
        textview2.setText("");

        TextView textview3 = (TextView) view1.findViewById(R.id.tVHora);
        textview3.setText("");
        textview3.setTypeface(fontFace);

        TextView textview4 = (TextView) view1.findViewById(R.id.tVPuntos);
        textview4.setText("");
        textview4.setTypeface(fontFace);
        textview4.setTextAppearance(getContext(), R.style.texto_bold);

        TextView textview5 = (TextView) view1.findViewById(R.id.tvPalLarga);
        // INVISIBLE hides the labels but keeps their space, so empty and filled rows keep the same
        // layout.
        textview5.setVisibility(TextView.INVISIBLE);
        textview5.setTypeface(fontFace);

        TextView textview6 = (TextView) view1.findViewById(R.id.PalLarga);
        textview6.setText("");
        textview6.setTypeface(fontFace);

        TextView textview7 = (TextView) view1.findViewById(R.id.tvPalPuntos);
        textview7.setVisibility(TextView.INVISIBLE);
        textview7.setTypeface(fontFace);

        TextView textview8 = (TextView) view1.findViewById(R.id.PalPuntos);
        textview8.setTypeface(fontFace);
        textview8.setText("");

        TextView textview9 = (TextView) view1.findViewById(R.id.PuntosPalMejor);
        textview9.setText("");
        textview9.setTypeface(fontFace);

        TextView textview10 = (TextView) view1.findViewById(R.id.textPuntos);
        textview10.setVisibility(TextView.INVISIBLE);
        textview10.setTypeface(fontFace);

        TextView textview11 = (TextView) view1.findViewById(R.id.tvNumPalOk);
        textview11.setVisibility(TextView.INVISIBLE);
        textview11.setTypeface(fontFace);

        TextView textview12 = (TextView) view1.findViewById(R.id.NumPalOk);
        textview12.setText("");
        textview12.setTypeface(fontFace);

        TextView textview13 = (TextView) view1.findViewById(R.id.tvNumPalKO);
        textview13.setVisibility(TextView.INVISIBLE);
        textview13.setTypeface(fontFace);

        TextView textview14 = (TextView) view1.findViewById(R.id.NumPalKO);
        textview14.setText("");
        textview14.setTypeface(fontFace);

        TextView textview15 = (TextView) view1.findViewById(R.id.tvDuracion);
        textview15.setVisibility(TextView.INVISIBLE);
        textview15.setTypeface(fontFace);

        TextView textview16 = (TextView) view1.findViewById(R.id.Duracion);
        textview16.setText("");
        textview16.setTypeface(fontFace);

        TextView textview17 = (TextView) view1.findViewById(R.id.NumBombas);
        textview17.setText("");
        textview17.setTypeface(fontFace);

        TextView textview18 = (TextView) view1.findViewById(R.id.NumRefresh);
        textview18.setText("");
        textview18.setTypeface(fontFace);

        TextView textview19 = (TextView) view1.findViewById(R.id.NumComodines);
        textview19.setText("");
        textview19.setTypeface(fontFace);

        TextView textview20 = (TextView) view1.findViewById(R.id.NumBlancos);
        textview20.setText("");
        textview20.setTypeface(fontFace);

        ((ImageView)view1.findViewById(R.id.ivBOMBA)).setVisibility(ImageView.INVISIBLE);

        ((ImageView)view1.findViewById(R.id.ivREFRESH)).setVisibility(ImageView.INVISIBLE);

        ((ImageView)view1.findViewById(R.id.ivCOMODIN)).setVisibility(ImageView.INVISIBLE);

        ((ImageView)view1.findViewById(R.id.ivBLANCO)).setVisibility(ImageView.INVISIBLE);
    }
        // The same view object, inflated or recycled, is returned with every field set.
        return view1;
    }
}
