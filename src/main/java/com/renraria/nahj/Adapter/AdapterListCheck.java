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

/**
 * Shows string rows with a check mark, for choosing rows of a multiple-choice list. The row layout
 * is a checkable view with the id "item", so the list's check states show on it.
 */
public class AdapterListCheck extends ArrayAdapter<String> {

	Context context;
	int textViewResourceId;
	Activity activity;

	public AdapterListCheck(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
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
			textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/BESFHNBD.TTF"));
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		return v;
	}
}
