/*
 * Builds menu rows from two parallel lists, where the same position in titleList gives the text
 * for R.id.txt_title and in iconList gives the drawable resource for R.id.img_icon. The row count
 * comes from titleList through the superclass, so iconList needs at least as many entries. A
 * shorter iconList makes get throw, and that exception is caught and logged.
 */
package com.renraria.nahj.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renraria.nahj.R;

import java.util.ArrayList;

import net.pritevo.logApi.logError;

public class AdapterListMenu extends ArrayAdapter<String> {

	Context context;
	int textViewResourceId;
	Activity activity;

	/**
	 * The same titleList object is handed to the superclass, so both read the same entries.
	 */
	ArrayList<String> titleList;
	ArrayList<Integer> iconList;

	public AdapterListMenu(Context context, int textViewResourceId,
			ArrayList<String> titleList, ArrayList<Integer> iconList) {

		super(context, textViewResourceId, titleList);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.titleList = titleList;
		this.iconList = iconList;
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
				// Recycled rows skip inflation, but each row still gets its font, title and icon
				// set, so values left over from reuse are overwritten.
				v = inflater.inflate(textViewResourceId, null);
			}
			TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
			ImageView icon = (ImageView) v.findViewById(R.id.img_icon);

			Typeface font = Typeface.createFromAsset(context.getAssets(),
					"fonts/BTABASSO.TTF");
			txt_title.setTypeface(font);

			txt_title.setText(titleList.get(position));
			icon.setImageResource(iconList.get(position));
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		return v;
	}
}
