/*
 * Shows DataModel search results one title per row. getView reuses or inflates the row layout,
 * then sets the R.id.item TextView to the model's getTitle() with a fixed asset font and the given
 * size.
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

import com.renraria.nahj.DataModel;
import com.renraria.nahj.R;

import java.util.ArrayList;

import net.pritevo.logApi.logError;

public class AdapterSearch extends ArrayAdapter<DataModel> {

	/**
	 * This is the same list passed to the superclass, so positions counted by the adapter index
	 * the same items through dataList.get.
	 */
	ArrayList<DataModel>	dataList;
	Context					context;
	int						textViewResourceId, FontSize;
	Activity				activity;

	public AdapterSearch(Context context, int textViewResourceId,
			ArrayList<DataModel> objects, int FontSize) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.FontSize = FontSize;
		dataList = objects;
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
			// The index comes straight from position, and the title is the only DataModel value
			// shown in the row.
			textView.setText(dataList.get(position).getTitle());

			Typeface font = Typeface.createFromAsset(context.getAssets(),
					"fonts/BESFHNBD.TTF");
			textView.setTypeface(font);
			textView.setTextSize(FontSize);
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		// Returns convertView or the newly inflated row even when an exception was logged part-way
		// through.
		return v;
	}
}
