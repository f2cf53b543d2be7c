/*
 * Shows an array of strings as list rows, each in the BESFHNBD font asset at the size given to the
 * constructor. getView reuses convertView when one is offered and otherwise inflates the given
 * layout, then fills its item text view.
 */
package com.renraria.nahj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyListItem extends ArrayAdapter<String> {

	Activity activity; 
	Context context;
	int textViewResourceId;
	int FontSize;
	public MyListItem(Context context, int textViewResourceId, String[] objects,int FontSize) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.textViewResourceId=textViewResourceId;
		this.FontSize=FontSize;
	}   
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(textViewResourceId, null);
		}
		// The row layout given to the constructor must hold a TextView with id item.
		TextView textView = (TextView) v.findViewById(R.id.item);
		textView.setText(getItem(position));
		Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/BESFHNBD.TTF");
        textView.setTypeface(tf);
        textView.setTextSize(FontSize);
		return v;
	}
}
