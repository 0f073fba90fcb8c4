/*
 * Renders one row of a records list for the level shown by a RecordsG6 screen, taking every field
 * from the shared table GameHolder.GameConfig.boardStrings. getView reuses convertView when it is
 * given one and otherwise inflates recordsg6detalle from the screen's inflater. A row whose column
 * 4 holds the string "0" is drawn as an empty slot: only its rank shows, every text is cleared and
 * the stat labels are hidden; any other row fills player, date, time, score and six stat values
 * and shows their labels.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class RecordsDetailAdapter extends ArrayAdapter<String>{
	/**
	 * Supplies the layout inflater and the level; level is 1-based, so level 1 reads
	 * boardStrings[0].
	 */
	final RecordsG6 records;
	
	/**
	 * The objects array only sets the row count seen by ArrayAdapter; getView never reads it and
	 * takes all text from boardStrings.
	 */
	public RecordsDetailAdapter(RecordsG6 records, Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.records = records;
	}

	/**
	 * A recycled row still carries the last row's text and label visibility, which is why both
	 * branches set every field and every visibility instead of only the parts that differ.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v==null) {
			LayoutInflater vi = records.getLayoutInflater();
			v = vi.inflate(R.layout.recordsg6detalle, parent,false);
		}
		
		// Indexing is [level-1][position+1][column]: row 0 of each level is skipped, so list
		// position 0 reads row 1. Example: level 2, position 0 checks boardStrings[1][1][4]; if it
		// is "0" the row shows only "1º". Each level needs at least count+1 rows and 11 columns,
		// and column 4 must not be null.
		if(!GameHolder.GameConfig.boardStrings[records.level-1][position+1][4].equals("0")) {
			
			TextView vNum = (TextView)v.findViewById(R.id.tVNum);
			// Rank is 1-based: position 0 shows "1º", position 9 shows "10º".
			vNum.setText((position+1)+"º");
			vNum.setTypeface(GameHolder.GameConfig.fontFace);
			vNum.setTextAppearance(getContext(), R.style.texto_bold);
			
			TextView vJugador = (TextView)v.findViewById(R.id.tVJugador);
			vJugador.setText((GameHolder.GameConfig.boardStrings[records.level-1][position+1][1]));
			vJugador.setTypeface(GameHolder.GameConfig.fontFace);
			vJugador.setTextAppearance(getContext(), R.style.texto_bold);
			
			TextView vFecha = (TextView)v.findViewById(R.id.tVFecha);
			vFecha.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][2]);
			
			TextView vHora = (TextView)v.findViewById(R.id.tVHora);
			vHora.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][3]);
			vHora.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vPuntos = (TextView)v.findViewById(R.id.tVPuntos);
			vPuntos.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][4]);
			vPuntos.setTypeface(GameHolder.GameConfig.fontFace);
			vPuntos.setTextAppearance(getContext(), R.style.texto_bold);
			
			// Each stat has a label view with a tv id, made visible here, and a value view;
			// columns 5 to 10 fill PalEncontradas, PalErroneas, Verdes, Amarillas, Negras and
			// Duracion in that order.
			TextView vEncontradas = (TextView)v.findViewById(R.id.tvPalEncontradas);
			vEncontradas.setVisibility(View.VISIBLE);
			vEncontradas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vEnc = (TextView)v.findViewById(R.id.PalEncontradas);
			vEnc.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][5]);
			vEnc.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vErroneas = (TextView)v.findViewById(R.id.tvPalErroneas);
			vErroneas.setVisibility(View.VISIBLE);
			vErroneas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vErr = (TextView)v.findViewById(R.id.PalErroneas);
			vErr.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][6]);
			vErr.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vVerdes = (TextView)v.findViewById(R.id.tvNumLetrasVerdes);
			vVerdes.setVisibility(View.VISIBLE);
			vVerdes.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vVer = (TextView)v.findViewById(R.id.Verdes);
			vVer.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][7]);
			vVer.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vAmarillas = (TextView)v.findViewById(R.id.tvNumLetrasAmarillas);
			vAmarillas.setVisibility(View.VISIBLE);
			vAmarillas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vAma = (TextView)v.findViewById(R.id.Amarillas);
			vAma.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][8]);
			vAma.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vNegras = (TextView)v.findViewById(R.id.tvNumLetrasNegras);
			vNegras.setVisibility(View.VISIBLE);
			vNegras.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vNeg = (TextView)v.findViewById(R.id.Negras);
			vNeg.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][9]);
			vNeg.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vDuracion = (TextView)v.findViewById(R.id.tvDuracion);
			vDuracion.setVisibility(View.VISIBLE);
			vDuracion.setTypeface(GameHolder.GameConfig.fontFace);
			
			// vDuracion is reused: it held the label view above and now points at the value view.
			vDuracion = (TextView)v.findViewById(R.id.Duracion);
			vDuracion.setText(GameHolder.GameConfig.boardStrings[records.level-1][position+1][10]);
			vDuracion.setTypeface(GameHolder.GameConfig.fontFace);
		}
		else {
			// Texts are set to "" rather than left alone because a recycled row may still show
			// another record; labels use INVISIBLE, not GONE, so the row keeps the same height and
			// layout as a filled one.
			TextView vNum = (TextView)v.findViewById(R.id.tVNum);
			vNum.setText((position+1)+"º");
			vNum.setTypeface(GameHolder.GameConfig.fontFace);
			vNum.setTextAppearance(getContext(), R.style.texto_bold);
			
			TextView vJugador = (TextView)v.findViewById(R.id.tVJugador);
			vJugador.setText("");
			vJugador.setTypeface(GameHolder.GameConfig.fontFace);
			vJugador.setTextAppearance(getContext(), R.style.texto_bold);
			
			TextView vFecha = (TextView)v.findViewById(R.id.tVFecha);
			vFecha.setText("");
			
			TextView vHora = (TextView)v.findViewById(R.id.tVHora);
			vHora.setText("");
			vHora.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vPuntos = (TextView)v.findViewById(R.id.tVPuntos);
			vPuntos.setText("");
			vPuntos.setTypeface(GameHolder.GameConfig.fontFace);
			vPuntos.setTextAppearance(getContext(), R.style.texto_bold);
			
			TextView vEncontradas = (TextView)v.findViewById(R.id.tvPalEncontradas);
			vEncontradas.setVisibility(View.INVISIBLE);
			vEncontradas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vEnc = (TextView)v.findViewById(R.id.PalEncontradas);
			vEnc.setText("");
			vEnc.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vErroneas = (TextView)v.findViewById(R.id.tvPalErroneas);
			vErroneas.setVisibility(View.INVISIBLE);
			vErroneas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vErr = (TextView)v.findViewById(R.id.PalErroneas);
			vErr.setText("");
			vErr.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vVerdes = (TextView)v.findViewById(R.id.tvNumLetrasVerdes);
			vVerdes.setVisibility(View.INVISIBLE);
			vVerdes.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vVer = (TextView)v.findViewById(R.id.Verdes);
			vVer.setText("");
			vVer.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vAmarillas = (TextView)v.findViewById(R.id.tvNumLetrasAmarillas);
			vAmarillas.setVisibility(View.INVISIBLE);
			vAmarillas.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vAma = (TextView)v.findViewById(R.id.Amarillas);
			vAma.setText("");
			vAma.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vNegras = (TextView)v.findViewById(R.id.tvNumLetrasNegras);
			vNegras.setVisibility(View.INVISIBLE);
			vNegras.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vNeg = (TextView)v.findViewById(R.id.Negras);
			vNeg.setText("");
			vNeg.setTypeface(GameHolder.GameConfig.fontFace);
			
			TextView vDuracion = (TextView)v.findViewById(R.id.tvDuracion);
			vDuracion.setVisibility(View.INVISIBLE);
			vDuracion.setTypeface(GameHolder.GameConfig.fontFace);
			
			vDuracion = (TextView)v.findViewById(R.id.Duracion);
			vDuracion.setText("");
			vDuracion.setTypeface(GameHolder.GameConfig.fontFace);
		}
		
		return v;
	}
}
