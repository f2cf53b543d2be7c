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

	// ICU has no joined forms for these Persian letters, so each is shaped as the Arabic letter
	// that joins the same way, and that letter's form is moved to the Persian letter's forms
	// (isolated, final, initial, medial in both).
	private static final String PERSIAN = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final String ARABIC = "\u0628\u062C\u0632\u0643\u0643\u064A";
	private static final char[] PERSIAN_FORMS = { 0xFB56, 0xFB7A, 0xFB8A, 0xFB8E, 0xFB92, 0xFBFC };
	private static final char[] ARABIC_FORMS = { 0xFE8F, 0xFE9D, 0xFEAF, 0xFED9, 0xFED9, 0xFEF1 };

	public static String reshape(String text) {
		try {
			char[] letters = text.toCharArray();
			for (int i = 0; i < letters.length; i++) {
				int k = PERSIAN.indexOf(letters[i]);
				if (k >= 0)
					letters[i] = ARABIC.charAt(k);
			}
			char[] shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(
					new String(letters)).toCharArray();
			for (int i = 0, j = 0; j < shaped.length; i++, j++) {
				// A lam-alef ligature stands for two letters of the text.
				if (text.charAt(i) == '\u0644' && shaped[j] >= 0xFEF5 && shaped[j] <= 0xFEFC)
					i++;
				int k = PERSIAN.indexOf(text.charAt(i));
				if (k >= 0)
					shaped[j] = (char) (PERSIAN_FORMS[k] + shaped[j] - ARABIC_FORMS[k]);
			}
			return new String(shaped);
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
