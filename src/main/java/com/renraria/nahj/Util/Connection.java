/*
 * Fetches comma-separated text from a URL into a list of strings, checks whether the device has a
 * connected network, and tests whether a URL answers with HTTP 200. getTitle sends the SIM serial,
 * brand and device as query parameters and adds every field of every line to the list. getDetail
 * checks connectivity first, keeps the first line's fields, and folds each later line into the
 * last field. All methods use the static context set by the constructor, and each one logs its
 * errors instead of throwing them.
 */
package com.renraria.nahj.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pritevo.logApi.logError;

public class Connection {
	/**
	 * Static, so every Connection instance uses whichever context was passed to the most recent
	 * constructor call.
	 */
	static Context myContext;

	public Connection(Context context) {
		myContext = context;
	}

	public ArrayList<String> getTitle(String strUrl) {
		ArrayList<String> titles = new ArrayList<String>();
		try {
			TelephonyManager telMgr = (TelephonyManager) myContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simId = telMgr.getSimSerialNumber();
			String mobileNo = "";
			URL url = new URL(strUrl + "?SIMId=" + simId + "&Brand="
					+ Build.BRAND + "&Model=" + Build.DEVICE + "&MobileNo="
					+ mobileNo);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream()));
			String str;
			int line = 1;
			while ((str = in.readLine()) != null) {
				// Only the first line takes this path, because line becomes 2 afterward and is
				// never reset. Its first field is replaced by the first run of digits anywhere in
				// the line, so "id42,a,b" gives 42, a, b. If the line has no digit, group() throws
				// and the catch returns the list as filled so far.
				if (line == 1) {
					Pattern p = Pattern.compile("\\d+");
					Matcher m = p.matcher(str);
					m.find();
					String one = m.group();
					String[] words = str.split(",");
					titles.add(one);
					int k = 1;
					while (k < words.length) {
						titles.add(words[k]);
						k++;
					}
					line++;
				} else {
					String[] words = str.split(",");
					int k = 0;
					while (k < words.length) {
						titles.add(words[k]);
						k++;
					}
				}
			}
			in.close();
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
		return titles;
	}

	public ArrayList<String> getDetail(String strUrl) {
		ArrayList<String> titles = new ArrayList<String>();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(myContext);
		int isFarsi = prefs.getInt("isfarsi", -1);
		try {
			boolean isnetworkAvailable = isNetworkAvailable();
			if (isnetworkAvailable) {
				URL url = new URL(strUrl);
				BufferedReader in = new BufferedReader(new InputStreamReader(
						url.openStream()));
				String str;
				int line = 0;
				while ((str = in.readLine()) != null) {
					if (line == 0) {
						String[] words = str.split(",");
						int k = 0;
						while (k < words.length) {
							titles.add(words[k]);
							k++;
						}
						line++;
					} else {
						// Each later line is joined to the last field with a newline, so the lines
						// "a,b", "c" and "d" give a and "b\nc\nd".
						int endIndex = titles.size() - 1;
						String temp = titles.get(endIndex) + "\n" + str;
						titles.remove(endIndex);
						titles.add(temp);
					}
				}
				in.close();
			} else {
				// When offline, the same message is shown either as it is or through
				// ArabicUtilities.reshape. The choice depends on the stored isfarsi preference,
				// which reads as -1 when unset and so takes the reshape path.
				if (isFarsi == 1) {
					Toast.makeText(myContext, "امکان دسترسی به اینترنت وجود ندارد", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(
							myContext,
							ArabicUtilities
									.reshape("امکان دسترسی به اینترنت وجود ندارد"),
							Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
		return titles;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) myContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// An active network that is not yet connected counts as unavailable.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	public boolean ping(String u) {
		boolean reachable = false;
		try {
			URL url = new URL(u);
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Only the connect step is limited to 500 ms. Any response code other than 200, or any
			// exception, leaves the result false.
			urlc.setConnectTimeout(500);
			urlc.connect();
			if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				Log.i("", "* ping "
						+ " with ResponseCode: " + urlc.getResponseCode());
				reachable = true;
			} else {
				Log.i("", "* Connection is too slow" + " with ResponseCode: "
						+ urlc.getResponseCode());
			}
			urlc.disconnect();
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
		return reachable;
	}

}
