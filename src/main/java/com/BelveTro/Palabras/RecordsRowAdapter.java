/*
 * Fills one row of the records list on each getView call, for the difficulty held by the RecordsG3
 * screen. Row position p reads entry p+1 of that difficulty's table in
 * GameHolder.GameState.boardStrings, so entry 0 of each table is never shown. If column 4 of a row
 * is "0", the row is drawn blank and its labels and icons are hidden. Any other row copies columns
 * 1 to 12 and column 14 into the layout's text views and makes the labels and icons visible. Both
 * branches set every view, because a recycled row may still hold another slot's content.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists the saved records for one difficulty. The text shown comes from
 * GameHolder.GameState.boardStrings, not from the adapter's entries.
 */
public class RecordsRowAdapter extends ArrayAdapter<String>{
	
	/**
	 * Supplies the 1-based difficulty that picks the boardStrings table, and the inflater for new
	 * rows; both are read on every getView call.
	 */
	private final RecordsG3 records;
	
	/**
	 * ArrayAdapter sizes the list from entries, so entries must not be longer than the selected
	 * table minus its unused entry 0. A longer array makes getView index past the end of the
	 * table.
	 */
	public RecordsRowAdapter(RecordsG3 records, Context context, int resource,
			String[] entries) {
		super(context, resource, entries);
		this.records=records;
	}

	/**
	 * Looks the table up again for each row, so any change to boardStrings shows the next time
	 * that row is drawn, without building a new adapter.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View recordView = convertView;
        // A null convertView means no row is available for reuse, so one is inflated from
        // recordsg3detalle without attaching it to parent; the list attaches it itself.
        if(recordView == null) {
        	recordView=records.getLayoutInflater().inflate(R.layout.recordsg3detalle, parent, false);
        }
		
		// difficulty is 1-based: difficulty 2 selects boardStrings[1], and position 0 then reads
		// boardStrings[1][1].
		String[][] recordData=GameHolder.GameState.boardStrings[records.difficulty-1];
		
		// a score of "0" marks an empty slot
		if(!recordData[position+1][4].equals("0")){
	     
		// Ranks are numbered from 1, so position 0 shows "1º" and position 4 shows "5º". Empty
		// slots keep this same label.
		TextView textViewNum = (TextView) recordView.findViewById(R.id.tVNum);
		textViewNum.setText((position+1)+"º");
		textViewNum.setTypeface(GameHolder.GameState.fontFace);
		textViewNum.setTextAppearance(getContext(), R.style.texto_bold);
		

		
		TextView textViewJugador = (TextView) recordView.findViewById(R.id.tVJugador);
		// Column 1 goes to tVJugador. These lines index boardStrings directly, which reads the
		// same row as recordData.
		textViewJugador.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][1]);
		textViewJugador.setTypeface(GameHolder.GameState.fontFace);
		textViewJugador.setTextAppearance(getContext(), R.style.texto_bold);

		
		// Columns 2 and 3 fill tVFecha and tVHora; of these two, only tVHora gets the shared font
		// here.
		TextView textViewFecha = (TextView) recordView.findViewById(R.id.tVFecha);
		textViewFecha.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][2]);

		
		TextView textViewHora = (TextView) recordView.findViewById(R.id.tVHora);
		textViewHora.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][3]);
		textViewHora.setTypeface(GameHolder.GameState.fontFace);
		
		// Column 4 is the value that was checked against "0". Any other text, even an empty
		// string, counts as a filled slot and is displayed here, while a null value throws
		// NullPointerException at that check.
		TextView textViewPuntos = (TextView) recordView.findViewById(R.id.tVPuntos);
		textViewPuntos.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][4]);
		textViewPuntos.setTypeface(GameHolder.GameState.fontFace);
		textViewPuntos.setTextAppearance(getContext(), R.style.texto_bold);
		

		
		// Labels and icons are set VISIBLE in this branch because a recycled view may come from an
		// empty slot that hid them.
		TextView tvpallarga = (TextView) recordView.findViewById(R.id.tvPalLarga);
		tvpallarga.setVisibility(View.VISIBLE);
		tvpallarga.setTypeface(GameHolder.GameState.fontFace);
		TextView textpallarga= (TextView) recordView.findViewById(R.id.PalLarga);
		textpallarga.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][5]);
		textpallarga.setTypeface(GameHolder.GameState.fontFace);
		
		
		TextView tvpalpuntos = (TextView) recordView.findViewById(R.id.tvPalPuntos);
		tvpalpuntos.setVisibility(View.VISIBLE);
		tvpalpuntos.setTypeface(GameHolder.GameState.fontFace);
		TextView textpalpuntos= (TextView) recordView.findViewById(R.id.PalPuntos);
		textpalpuntos.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][6]);
		textpalpuntos.setTypeface(GameHolder.GameState.fontFace);
		
		// PuntosPalMejor has no paired label view here, so only its text changes between the two
		// branches.
		TextView textPuntosPalMejor= (TextView) recordView.findViewById(R.id.PuntosPalMejor);
		textPuntosPalMejor.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][7]);
		textPuntosPalMejor.setTypeface(GameHolder.GameState.fontFace);
		
		TextView textPuntos = (TextView) recordView.findViewById(R.id.textPuntos);
		textPuntos.setVisibility(View.VISIBLE);
		textPuntos.setTypeface(GameHolder.GameState.fontFace);
		
		TextView tvnumpalok = (TextView) recordView.findViewById(R.id.tvNumPalOk);
		tvnumpalok.setVisibility(View.VISIBLE);
		tvnumpalok.setTypeface(GameHolder.GameState.fontFace);
		TextView textnumpalok= (TextView) recordView.findViewById(R.id.NumPalOk);
		textnumpalok.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][8]);
		textnumpalok.setTypeface(GameHolder.GameState.fontFace);
		
		TextView tvnumPalKO = (TextView) recordView.findViewById(R.id.tvNumPalKO);
		tvnumPalKO.setVisibility(View.VISIBLE);
		tvnumPalKO.setTypeface(GameHolder.GameState.fontFace);
		TextView textnumpalKO= (TextView) recordView.findViewById(R.id.NumPalKO);
		// Columns are not read in index order: NumPalKO takes column 11, Duracion column 12,
		// NumRefresh column 10, NumVaritas column 14 and NumNext column 9. Column 13 is not
		// displayed.
		textnumpalKO.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][11]);
		textnumpalKO.setTypeface(GameHolder.GameState.fontFace);
		
		
		TextView tvDuracion = (TextView) recordView.findViewById(R.id.tvDuracion);
		tvDuracion.setVisibility(View.VISIBLE);
		tvDuracion.setTypeface(GameHolder.GameState.fontFace);
		TextView textDuracion= (TextView) recordView.findViewById(R.id.Duracion);
		textDuracion.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][12]);
		textDuracion.setTypeface(GameHolder.GameState.fontFace);
		
		
		TextView textNumRefresh= (TextView) recordView.findViewById(R.id.NumRefresh);
		textNumRefresh.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][10]);
		textNumRefresh.setTypeface(GameHolder.GameState.fontFace);
		
		
		TextView textNumVaritas= (TextView) recordView.findViewById(R.id.NumVaritas);
		textNumVaritas.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][14]);
		textNumVaritas.setTypeface(GameHolder.GameState.fontFace);
		
		TextView textNumNext= (TextView) recordView.findViewById(R.id.NumNext);
		textNumNext.setText(GameHolder.GameState.boardStrings[records.difficulty-1][position+1][9]);
		textNumNext.setTypeface(GameHolder.GameState.fontFace);
		
		
		// The three icon views carry no text; only their visibility differs between the two
		// branches.
		ImageView refresh=(ImageView) recordView.findViewById(R.id.ivREFRESH);
		refresh.setVisibility(View.VISIBLE);
		
		ImageView varita=(ImageView) recordView.findViewById(R.id.ivVARITA);
		varita.setVisibility(View.VISIBLE);
		
		ImageView next=(ImageView) recordView.findViewById(R.id.ivNEXT);
		next.setVisibility(View.VISIBLE);
	
		}else{
			 // Empty slot: the rank stays numbered, every value text is set to "", and each label
			 // and icon is made INVISIBLE. Unlike GONE, INVISIBLE keeps the view's layout space,
			 // so blank rows keep the layout of filled ones.
			 TextView textViewNum = (TextView) recordView.findViewById(R.id.tVNum);
			 textViewNum.setText((position+1)+"º");
			 textViewNum.setTypeface(GameHolder.GameState.fontFace);
			 textViewNum.setTextAppearance(getContext(), R.style.texto_bold);
			 
				

				
				TextView textViewJugador = (TextView) recordView.findViewById(R.id.tVJugador);
				// Text is cleared explicitly rather than left alone, because a reused row would
				// otherwise still show another slot's values.
				textViewJugador.setText("");
				textViewJugador.setTypeface(GameHolder.GameState.fontFace);
				textViewJugador.setTextAppearance(getContext(), R.style.texto_bold);

				
				TextView textViewFecha = (TextView) recordView.findViewById(R.id.tVFecha);
				textViewFecha.setText("");

				
				TextView textViewHora = (TextView) recordView.findViewById(R.id.tVHora);
				textViewHora.setText("");
				textViewHora.setTypeface(GameHolder.GameState.fontFace);
				
				TextView textViewPuntos = (TextView) recordView.findViewById(R.id.tVPuntos);
				textViewPuntos.setText("");
				textViewPuntos.setTypeface(GameHolder.GameState.fontFace);
				textViewPuntos.setTextAppearance(getContext(), R.style.texto_bold);
				

				
				TextView tvpallarga = (TextView) recordView.findViewById(R.id.tvPalLarga);
				tvpallarga.setVisibility(View.INVISIBLE);
				tvpallarga.setTypeface(GameHolder.GameState.fontFace);
				tvpallarga.setTypeface(GameHolder.GameState.fontFace);
				TextView textpallarga= (TextView) recordView.findViewById(R.id.PalLarga);
				textpallarga.setText("");
				textpallarga.setTypeface(GameHolder.GameState.fontFace);
				
				
				TextView tvpalpuntos = (TextView) recordView.findViewById(R.id.tvPalPuntos);
				tvpalpuntos.setVisibility(View.INVISIBLE);
				tvpalpuntos.setTypeface(GameHolder.GameState.fontFace);
				TextView textpalpuntos= (TextView) recordView.findViewById(R.id.PalPuntos);
				textpalpuntos.setText("");
				textpalpuntos.setTypeface(GameHolder.GameState.fontFace);
				
				TextView textPuntosPalMejor= (TextView) recordView.findViewById(R.id.PuntosPalMejor);
				textPuntosPalMejor.setText("");
				textPuntosPalMejor.setTypeface(GameHolder.GameState.fontFace);
				
				TextView textPuntos = (TextView) recordView.findViewById(R.id.textPuntos);
				textPuntos.setVisibility(View.INVISIBLE);
				textPuntos.setTypeface(GameHolder.GameState.fontFace);
				
				TextView tvnumpalok = (TextView) recordView.findViewById(R.id.tvNumPalOk);
				tvnumpalok.setVisibility(View.INVISIBLE);
				tvnumpalok.setTypeface(GameHolder.GameState.fontFace);
				TextView textnumpalok= (TextView) recordView.findViewById(R.id.NumPalOk);
				textnumpalok.setText("");
				textnumpalok.setTypeface(GameHolder.GameState.fontFace);
				
				TextView tvnumPalKO = (TextView) recordView.findViewById(R.id.tvNumPalKO);
				tvnumPalKO.setVisibility(View.INVISIBLE);
				tvnumPalKO.setTypeface(GameHolder.GameState.fontFace);
				TextView textnumpalKO= (TextView) recordView.findViewById(R.id.NumPalKO);
				textnumpalKO.setText("");
				textnumpalKO.setTypeface(GameHolder.GameState.fontFace);
				
				
				TextView tvDuracion = (TextView) recordView.findViewById(R.id.tvDuracion);
				tvDuracion.setVisibility(View.INVISIBLE);
				tvDuracion.setTypeface(GameHolder.GameState.fontFace);
				TextView textDuracion= (TextView) recordView.findViewById(R.id.Duracion);
				textDuracion.setText("");
				textDuracion.setTypeface(GameHolder.GameState.fontFace);
				
				
				TextView textNumRefresh= (TextView) recordView.findViewById(R.id.NumRefresh);
				textNumRefresh.setText("");
				textNumRefresh.setTypeface(GameHolder.GameState.fontFace);
				
				
				TextView textNumVaritas= (TextView) recordView.findViewById(R.id.NumVaritas);
				textNumVaritas.setText("");
				textNumVaritas.setTypeface(GameHolder.GameState.fontFace);
				
				TextView textNumNext= (TextView) recordView.findViewById(R.id.NumNext);
				textNumNext.setText("");
				textNumNext.setTypeface(GameHolder.GameState.fontFace);
				
				
				ImageView refresh=(ImageView) recordView.findViewById(R.id.ivREFRESH);
				refresh.setVisibility(View.INVISIBLE);
				
				ImageView varita=(ImageView) recordView.findViewById(R.id.ivVARITA);
				varita.setVisibility(View.INVISIBLE);
				
				ImageView next=(ImageView) recordView.findViewById(R.id.ivNEXT);
				next.setVisibility(View.INVISIBLE);	
		}
		         
		            
		// The same view is returned whether it was reused or newly inflated, and its contents now
		// match the slot at position.
		return recordView;
	}

	
}
