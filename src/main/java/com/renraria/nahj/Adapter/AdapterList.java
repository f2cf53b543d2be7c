/*
 * Binds an array of strings to list rows. getView reuses convertView when one is given and
 * otherwise inflates the layout passed to the constructor, then writes the item at position into
 * the R.id.item TextView with a font from assets and the configured size.
 */
package com.renraria.nahj.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renraria.nahj.R;

import net.pritevo.logApi.logError;

public class AdapterList extends ArrayAdapter<String> {

	Context context;
	/**
	 * textViewResourceId is the row layout inflated for new rows; FontSize goes to setTextSize,
	 * which reads it as scaled pixels.
	 */
	int textViewResourceId,FontSize;
	Activity activity;

	public AdapterList(Context context, int textViewResourceId,
			String[] objects, int FontSize) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.FontSize = FontSize;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(textViewResourceId, null);
			}
			TextView textView = (TextView) v.findViewById(R.id.item);
			textView.setText(getItem(position));
			
			// The typeface is created from the asset on every getView call, including calls for
			// recycled rows.
			Typeface font = Typeface.createFromAsset(
					context.getAssets(), "fonts/BESFHNBD.TTF");
			textView.setTypeface(font);
			textView.setTextSize(FontSize);
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		// If inflation or lookup throws, the error is logged and v is returned as it stood,
		// possibly null.
		return v;
	}
}
