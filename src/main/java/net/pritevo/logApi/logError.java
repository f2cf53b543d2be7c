package net.pritevo.logApi;

import android.content.Context;
import android.util.Log;

/**
 * Logs the exceptions that the app catches, with their stack traces, under the app's package name.
 */
public class logError {

	private static final logError instance = new logError();
	private String tag = "logError";

	public static logError getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		tag = context.getPackageName();
	}

	public void LogError(Exception ex) {
		Log.e(tag, String.valueOf(ex.getMessage()), ex);
	}
}
