package com.renraria.nahj.Adapter;

import android.content.Context;

import com.renraria.nahj.R;

/**
 * The rows of AdapterList for a multiple-choice list: the row layout is a checkable view with the
 * id "item", so the list's check states show on it.
 */
public class AdapterListCheck extends AdapterList {

	public AdapterListCheck(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects,
				context.getResources().getInteger(R.integer.titleSize));
	}
}
