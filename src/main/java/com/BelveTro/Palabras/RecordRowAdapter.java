/*
 * Binds each row of a records list to GameConfig.boardStrings, picking the slice by the owning
 * RecordsG5's difficulty. getView reuses or inflates a recordsg5detalle row. It then shows the
 * stored record or blanks the row, depending on whether column 4 holds "0". Row position p reads
 * record p+1, so record index 0 is never shown. For difficulty 3 or 4 the NumPalOk7L pair is
 * removed from layout in both branches.
 */
package com.BelveTro.Palabras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.GameConfig;

public class RecordRowAdapter extends ArrayAdapter<String> {

	
/**
 * Supplies the layout inflater and difficulty; difficulty d selects boardStrings[d-1], so
 * difficulty 1 reads index 0.
 */
final RecordsG5 activity;
	
	public RecordRowAdapter(RecordsG5 context, Context context2, int textViewResourceId,
			String[] objects) {
		// ArrayAdapter uses objects only for the row count; getView takes all text from
		// GameConfig.boardStrings, not from objects.
		super(context2, textViewResourceId, objects);
		activity = context;
	}

	/**
	 * Requires position+1 to be a valid record index and columns 1 to 14 to exist in
	 * boardStrings[difficulty-1], or the lookups throw. Example: difficulty 2, position 0 reads
	 * boardStrings[1][1][1..14] and labels the row "1º".
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
    	// A recycled row keeps the text and visibility of its last bind, so both branches below
    	// set the row's views instead of trusting inflated defaults.
    	if (rowView == null)
    	{
	    	LayoutInflater inflater = activity.getLayoutInflater();
	    	// attachToRoot is false so the ListView adds the row itself; parent is passed only to
	    	// resolve layout params.
	    	rowView = inflater.inflate(R.layout.recordsg5detalle, parent, false); 
		} 
    	
    	// a score of "0" marks an empty record slot
    	if (!GameConfig.boardStrings[activity.difficulty-1][position+1][4].equals("0"))
    	{
    	
	    	// The ordinal label is set in both branches, e.g. position 4 shows "5º".
	    	TextView tv = (TextView) rowView.findViewById(R.id.tVNum);
	    	tv.setText((position+1)+"º");
	    	tv.setTypeface(GameConfig.fontFace);
	    	tv.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv1 = (TextView) rowView.findViewById(R.id.tVJugador);
	    	// Columns 1, 2 and 3 of the record fill tVJugador, tVFecha and tVHora.
	    	tv1.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][1]);
	    	tv1.setTypeface(GameConfig.fontFace);
	    	tv1.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv2 = (TextView) rowView.findViewById(R.id.tVFecha);
	    	tv2.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][2]);
	    	
	
    	    TextView tv3 = (TextView) rowView.findViewById(R.id.tVHora);
	    	tv3.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][3]);
	    	tv3.setTypeface(GameConfig.fontFace);
	
		    TextView tv4 = (TextView) rowView.findViewById(R.id.tVPuntos);
	    	// tVPuntos shows column 4, the same value whose "0" test chose this branch.
	    	tv4.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][4]);
	    	tv4.setTypeface(GameConfig.fontFace);
	    	tv4.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv5 = (TextView) rowView.findViewById(R.id.tvNumPalOk);
	    	// Each tv-prefixed label is made VISIBLE again because the empty-row branch sets it
	    	// INVISIBLE and the row may be reused.
	    	tv5.setVisibility(View.VISIBLE);
	    	tv5.setTypeface(GameConfig.fontFace);
	    	TextView tv5t = (TextView) rowView.findViewById(R.id.NumPalOk);
	    	// Columns 5 to 11 go in order to NumPalOk, then NumPalOk2L through NumPalOk7L, one
	    	// column per value view.
	    	tv5t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][5]);
	    	tv5t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv6 = (TextView) rowView.findViewById(R.id.tvNumPalOk2L);
	    	tv6.setVisibility(View.VISIBLE);
	    	tv6.setTypeface(GameConfig.fontFace);
	    	TextView tv6t = (TextView) rowView.findViewById(R.id.NumPalOk2L);
	    	tv6t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][6]);
	    	tv6t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv7 = (TextView) rowView.findViewById(R.id.tvNumPalOk3L);
	    	tv7.setVisibility(View.VISIBLE);
	    	tv7.setTypeface(GameConfig.fontFace);
	    	TextView tv7t = (TextView) rowView.findViewById(R.id.NumPalOk3L);
	    	tv7t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][7]);
	    	tv7t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv8 = (TextView) rowView.findViewById(R.id.tvNumPalOk4L);
	    	tv8.setVisibility(View.VISIBLE);
	    	tv8.setTypeface(GameConfig.fontFace);
	    	TextView tv8t = (TextView) rowView.findViewById(R.id.NumPalOk4L);
	    	tv8t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][8]);
	    	tv8t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv9 = (TextView) rowView.findViewById(R.id.tvNumPalOk5L);
	    	tv9.setVisibility(View.VISIBLE);
	    	tv9.setTypeface(GameConfig.fontFace);
	    	TextView tv9t = (TextView) rowView.findViewById(R.id.NumPalOk5L);
	    	tv9t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][9]);
	    	tv9t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv10 = (TextView) rowView.findViewById(R.id.tvNumPalOk6L);
	    	tv10.setVisibility(View.VISIBLE);
	    	tv10.setTypeface(GameConfig.fontFace);
	    	TextView tv10t = (TextView) rowView.findViewById(R.id.NumPalOk6L);
	    	tv10t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][10]);
	    	tv10t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv11 = (TextView) rowView.findViewById(R.id.tvNumPalOk7L);
	    	tv11.setVisibility(View.VISIBLE);
	    	tv11.setTypeface(GameConfig.fontFace);
	    	TextView tv11t = (TextView) rowView.findViewById(R.id.NumPalOk7L);
	    	tv11t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][11]);
	    	tv11t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv12 = (TextView) rowView.findViewById(R.id.tvNumPalERR);
	    	tv12.setVisibility(View.VISIBLE);
	    	tv12.setTypeface(GameConfig.fontFace);
	    	TextView tv12t = (TextView) rowView.findViewById(R.id.NumPalERR);
	    	// Columns 12, 13 and 14 fill NumPalERR, NumPalREP and Duracion, the last columns read.
	    	tv12t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][12]);
	    	tv12t.setTypeface(GameConfig.fontFace);
	    	 
	    	TextView tv13 = (TextView) rowView.findViewById(R.id.tvNumPalREP);
	    	tv13.setVisibility(View.VISIBLE);
	    	tv13.setTypeface(GameConfig.fontFace);
	    	TextView tv13t = (TextView) rowView.findViewById(R.id.NumPalREP);
	    	tv13t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][13]);
	    	tv13t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv14 = (TextView) rowView.findViewById(R.id.tvDuracion);
	    	tv14.setVisibility(View.VISIBLE);
	    	tv14.setTypeface(GameConfig.fontFace);
	    	TextView tv14t = (TextView) rowView.findViewById(R.id.Duracion);
	    	tv14t.setText(GameConfig.boardStrings[activity.difficulty-1][position+1][14]);
	    	tv14t.setTypeface(GameConfig.fontFace);
	    	
	    	// For difficulty 3 or 4 the NumPalOk7L label and value, fed from column 11, are GONE.
	    	// Other difficulties set both VISIBLE so a reused row gets them back.
	    	if ((activity.difficulty==3) || (activity.difficulty==4))
	    	{
	    		tv11 = (TextView) rowView.findViewById(R.id.tvNumPalOk7L);
		    	tv11.setVisibility(View.GONE);
		    	tv11t = (TextView) rowView.findViewById(R.id.NumPalOk7L);
		    	tv11t.setVisibility(View.GONE);
	    	}
	    	else
	    	{
	    		tv11 = (TextView) rowView.findViewById(R.id.tvNumPalOk7L);
		    	tv11.setVisibility(View.VISIBLE);
		    	tv11t = (TextView) rowView.findViewById(R.id.NumPalOk7L);
		    	tv11t.setVisibility(View.VISIBLE);
	    	}
    	}
    	
    	else
    	{
    		// Empty slot: only the ordinal is kept, and every text is set to "" so a reused row
    		// shows no stale record.
    		TextView tv = (TextView) rowView.findViewById(R.id.tVNum);
	    	tv.setText((position+1)+"º");
	    	tv.setTypeface(GameConfig.fontFace);
	    	tv.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv1 = (TextView) rowView.findViewById(R.id.tVJugador);
	    	tv1.setText("");
	    	tv1.setTypeface(GameConfig.fontFace);
	    	tv1.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv2 = (TextView) rowView.findViewById(R.id.tVFecha);
	    	tv2.setText("");
	    	
	    	TextView tv3 = (TextView) rowView.findViewById(R.id.tVHora);
	    	tv3.setText("");
	    	tv3.setTypeface(GameConfig.fontFace);
	
		    TextView tv4 = (TextView) rowView.findViewById(R.id.tVPuntos);
	    	tv4.setText("");
	    	tv4.setTypeface(GameConfig.fontFace);
	    	tv4.setTextAppearance(getContext(), R.style.texto_bold);
	    	
	    	TextView tv5 = (TextView) rowView.findViewById(R.id.tvNumPalOk);
	    	// INVISIBLE rather than GONE keeps each label's space, so an empty row keeps the
	    	// layout of a filled one.
	    	tv5.setVisibility(View.INVISIBLE);
	    	tv5.setTypeface(GameConfig.fontFace);
	    	TextView tv5t = (TextView) rowView.findViewById(R.id.NumPalOk);
	    	tv5t.setText("");
	    	tv5t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv6 = (TextView) rowView.findViewById(R.id.tvNumPalOk2L);
	    	tv6.setVisibility(View.INVISIBLE);
	    	tv6.setTypeface(GameConfig.fontFace);
	    	TextView tv6t = (TextView) rowView.findViewById(R.id.NumPalOk2L);
	    	tv6t.setText("");
	    	tv6t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv7 = (TextView) rowView.findViewById(R.id.tvNumPalOk3L);
	    	tv7.setVisibility(View.INVISIBLE);
	    	tv7.setTypeface(GameConfig.fontFace);
	    	TextView tv7t = (TextView) rowView.findViewById(R.id.NumPalOk3L);
	    	tv7t.setText("");
	    	tv7t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv8 = (TextView) rowView.findViewById(R.id.tvNumPalOk4L);
	    	tv8.setVisibility(View.INVISIBLE);
	    	tv8.setTypeface(GameConfig.fontFace);
	    	TextView tv8t = (TextView) rowView.findViewById(R.id.NumPalOk4L);
	    	tv8t.setText("");
	    	tv8t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv9 = (TextView) rowView.findViewById(R.id.tvNumPalOk5L);
	    	tv9.setVisibility(View.INVISIBLE);
	    	tv9.setTypeface(GameConfig.fontFace);
	    	TextView tv9t = (TextView) rowView.findViewById(R.id.NumPalOk5L);
	    	tv9t.setText("");
	    	tv9t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv10 = (TextView) rowView.findViewById(R.id.tvNumPalOk6L);
	    	tv10.setVisibility(View.INVISIBLE);
	    	tv10.setTypeface(GameConfig.fontFace);
	    	TextView tv10t = (TextView) rowView.findViewById(R.id.NumPalOk6L);
	    	tv10t.setText("");
	    	tv10t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv11 = (TextView) rowView.findViewById(R.id.tvNumPalOk7L);
	    	tv11.setVisibility(View.INVISIBLE);
	    	tv11.setTypeface(GameConfig.fontFace);
	    	TextView tv11t = (TextView) rowView.findViewById(R.id.NumPalOk7L);
	    	tv11t.setText("");
	    	tv11t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv12 = (TextView) rowView.findViewById(R.id.tvNumPalERR);
	    	tv12.setVisibility(View.INVISIBLE);
	    	tv12.setTypeface(GameConfig.fontFace);
	    	TextView tv12t = (TextView) rowView.findViewById(R.id.NumPalERR);
	    	tv12t.setText("");
	    	tv12t.setTypeface(GameConfig.fontFace);
	    	
	    	TextView tv13 = (TextView) rowView.findViewById(R.id.tvNumPalREP);
	    	tv13.setVisibility(View.INVISIBLE);
	    	tv13.setTypeface(GameConfig.fontFace);
	    	TextView tv13t = (TextView) rowView.findViewById(R.id.NumPalREP);
	    	tv13t.setText("");
	    	tv13t.setTypeface(GameConfig.fontFace);
	
	    	TextView tv14 = (TextView) rowView.findViewById(R.id.tvDuracion);
	    	tv14.setVisibility(View.INVISIBLE);
	    	tv14.setTypeface(GameConfig.fontFace);
	    	TextView tv14t = (TextView) rowView.findViewById(R.id.Duracion);
	    	tv14t.setText("");
	    	tv14t.setTypeface(GameConfig.fontFace);
	    	
	    	// Same rule as the filled branch: for difficulty 3 or 4 the NumPalOk7L pair is GONE.
	    	// Otherwise the label stays INVISIBLE and the value empty.
	    	if ((activity.difficulty==3) || (activity.difficulty==4))
	    	{
	    		tv11 = (TextView) rowView.findViewById(R.id.tvNumPalOk7L);
		    	tv11.setVisibility(View.GONE);
		    	tv11t = (TextView) rowView.findViewById(R.id.NumPalOk7L);
		    	tv11t.setVisibility(View.GONE);
	    	}
    	}
    	
		// Returns the recycled or newly inflated row, filled in either branch.
		return rowView;
	}
	}
