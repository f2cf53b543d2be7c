package com.renraria.nahj.Util;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.preference.PreferenceManager;

import net.pritevo.logApi.logError;

/**
 * Turns Arabic and Persian letters into their joined presentation forms, for devices that do not
 * join them themselves.
 */
public class ArabicUtilities {

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (Exception e) {
			logError.getInstance().LogError(e);
			return text;
		}
	}

	/**
	 * The saved choice "isfarsi" = 1 means the device shows Persian itself, so the text is left as
	 * it is.
	 */
	public static String reshape(String text, Context context) {
		if (PreferenceManager.getDefaultSharedPreferences(context).getInt("isfarsi", -1) == 1)
			return text;
		return reshape(text);
	}
}
