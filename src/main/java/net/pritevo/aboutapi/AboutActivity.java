/*
 * Shows a nine-row table of information about the app, filled from values cached in the default
 * shared preferences or from built-in string resources. onCreate compares the version code in the
 * intent with the one last saved. If the saved code is non-zero and not older, the cache is shown
 * at once. Otherwise, when a network exists, GetAboutInfo posts the product id and device
 * identifiers in the background, stores the JSON reply and the version code, and then renders the
 * table. With no network, the resource defaults are shown.
 */
package net.pritevo.aboutapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.pritevo.logApi.logError;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AboutActivity extends Activity {

	/**
	 * Hidden completely when the background download fails.
	 */
	LinearLayout lin_table;
	TextView txt_title;
	String Id = "";
	SharedPreferences prefs;
	/**
	 * The version code from the intent extra, saved to preferences only after a reply without
	 * "Error" has been handled.
	 */
	String lastVersionCode = "";
	int prefInt = 0;
	ProgressBar prog_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		try {
			prog_view = (ProgressBar) findViewById(R.id.progress_about);
			lin_table = (LinearLayout) findViewById(R.id.linearTable);
			txt_title = (TextView) findViewById(R.id.txt_title);
			txt_title.setText(getString(R.string.txt_about_title));
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			Bundle bundle = getIntent().getExtras();
			Id = bundle.getString(getString(R.string.product_id));
			lastVersionCode = bundle.getString("version_code");
			String prefVersion = prefs.getString(
					getString(R.string.pref_version_code), "0");
			// If the extra is missing or not numeric, valueOf throws. The catch only logs it, so
			// no rows are drawn and the spinner stays visible.
			int lastVCInt = Integer.valueOf(lastVersionCode);
			prefInt = Integer.valueOf(prefVersion);
			// For example, a saved 5 with an intent value of 5 or 4 uses the cache. A saved 5 with
			// an intent value of 6, or a saved 0 (never fetched), goes to the network.
			if (prefInt >= lastVCInt && prefInt != 0) {
				setViews(true);
				prog_view.setVisibility(View.GONE);
			} else {
				// در این صورت که ورژن جدید است نیاز به چک کردن اتصال اینترنت
				// داریم
				boolean isnetworkAvailable = isNetworkAvailable();
				if (isnetworkAvailable) {
					// The download runs off the UI thread, and onPostExecute finishes the work
					// back on the UI thread.
					GetAboutInfo getAboutInfo = new GetAboutInfo();
					getAboutInfo.execute();
				} else {
					setViews(false);
					prog_view.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}

	}

	/**
	 * Builds the nine rows inside lin2. fromPref chooses cached preference values over built-in
	 * resource strings. An exception in any row stops the loop and is logged, and rows already
	 * added stay in place.
	 */
	private void setViews(boolean fromPref) {
		try {
			// The launcher icon is looked up by name in this app's package at run time.
			int icon = getResources().getIdentifier("ic_launcher", "drawable",
					getPackageName());
			ImageView img_app = (ImageView) findViewById(R.id.img_app);
			img_app.setImageResource(icon);
			TextView txt_app_name = (TextView) findViewById(R.id.txt_title_app);
			txt_app_name.setText(getString(R.string.txt_app_name));
			Typeface localTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/BNazanin.ttf");
			txt_title.setTypeface(localTypeface);
			txt_app_name.setTypeface(localTypeface);

			LinearLayout lin_content = (LinearLayout) findViewById(R.id.lin2);
			int i = 0;
			// بصورت استاتیک محل لانه گذاری جدول داده ها مشخص شده و بر حسب
			// تعداد داده های دیافالت 9 خانه خالی ایجاد شده
			while (i < 9) {
				LayoutInflater inflater = getLayoutInflater();
				View view = inflater.inflate(R.layout.text_table, null);
				LayoutInflater inflater_content = getLayoutInflater();
				View view_content = inflater_content.inflate(
						R.layout.text_table_content, null);
				TextView title = (TextView) view.findViewById(R.id.txt_table);
				TextView content_txt = (TextView) view_content
						.findViewById(R.id.txt_table_content);
				title.setTypeface(localTypeface);
				content_txt.setTypeface(localTypeface);
				// Within each row, the title gets layout weight 1.4 and the content gets 0.6.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						1.4f);
				LinearLayout.LayoutParams param_content = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						0.6f);
				title.setLayoutParams(param);
				content_txt.setLayoutParams(param_content);
				// A new LinearLayout is horizontal by default, so each row places the content view
				// and then the title view side by side.
				LinearLayout item_lin = new LinearLayout(
						getApplicationContext());
				title.setBackgroundResource(R.drawable.table_title_border);
				content_txt.setBackgroundResource(R.drawable.table_content_boder);
				// Both branches add the same row. This branch adds it before setting the text and
				// the other branch adds it after, and the result shown is the same.
				if (fromPref) {
					item_lin.addView(content_txt);
					item_lin.addView(title);
					lin_content.addView(item_lin);
					switch (i) {
					case 0:
						title.setText(getString(R.string.txt_about_os));
						content_txt
								.setText(getString(R.string.txt_about_pre_os));
						break;
					case 1:
						title.setText(getString(R.string.txt_about_version_name));
						// چک مجدد برای این مقدار کابرد دارد زیرا ممکن است
						// شماره ورژن این برنامه ارتقا یافته باشد و اما مقدار
						// جدید در سرور هنوز ویرایش نشده باشد در این صورت
						// شماره ورژنی که در این عمل شتاب سنجی شده بر روی گوشی
						// برای کاربر نمایش داده میشود
						String currentVersionName = getApplicationContext()
								.getPackageManager()
								.getPackageInfo(getPackageName(), 0).versionName;
						String savedVersionName = prefs.getString(
								getString(R.string.about_version_name), "");
						// If the installed name is "2.1" and the cached one is "2.0", the cell
						// shows two labelled lines, installed version first. When the names match,
						// only the cached name is shown.
						if (currentVersionName.equals(savedVersionName)) {
							content_txt.setText(savedVersionName);
						} else {
							String complete = getString(R.string.currentVersionName)
									+ ": "
									+ currentVersionName
									+ "\n"
									+ getString(R.string.savedVersionName)
									+ ": " + savedVersionName;
							SpannableString ss = new SpannableString(complete);
							// Colors only the first line (the installed version) red, from index 0
							// up to the newline.
							int end = complete.indexOf("\n");
							ss.setSpan(new ForegroundColorSpan(Color.RED), 0,
									end, 0);
							content_txt.setText(ss);
						}
						break;
					case 2:
						title.setText(getString(R.string.txt_about_CreateDate));
						content_txt.setText(prefs.getString(
								getString(R.string.about_CreateDate), ""));
						break;
					case 3:
						title.setText(getString(R.string.txt_about_Size));
						content_txt.setText(prefs.getString(
								getString(R.string.about_Size), "")
								+ "MB");
						break;
					case 4:
						title.setText(getString(R.string.txt_about_NoDownload));
						Time today = new Time();
						today.setToNow();
						// Time.month is zero-based, hence the +1. The three values returned by the
						// conversion are joined with slashes after the cached download count.
						int[] MiladiDate = new int[] { today.year,
								today.month + 1, today.monthDay };
						DateConvert dc1 = new DateConvert();
						int[] ShamsiDate = dc1
								.ConvertMiladiToShamsi(MiladiDate);
						content_txt.setText(prefs.getString(
								getString(R.string.about_NoDownload), "")
								+ " "
								+ getString(R.string.txt_untill_date)
								+ " "
								+ ShamsiDate[0]
								+ "/"
								+ ShamsiDate[1]
								+ "/" + ShamsiDate[2]);
						break;
					case 5:
						title.setText(getString(R.string.txt_about_MojNo));
						content_txt.setText(prefs.getString(
								getString(R.string.about_MojNo), ""));
						break;
					case 6:
						title.setText(getString(R.string.txt_about_MojDate));
						content_txt.setText(prefs.getString(
								getString(R.string.about_MojDate), ""));
						break;
					case 7:
						title.setText(getString(R.string.txt_about_AsarNo));
						content_txt.setText(prefs.getString(
								getString(R.string.about_AsarNo), ""));
						break;
					case 8:
						title.setText(getString(R.string.txt_about_description));
						content_txt.setText(prefs.getString(
								getString(R.string.about_description), ""));
						break;
					}
				} else {
					switch (i) {
					case 0:
						title.setText(getString(R.string.txt_about_os));
						content_txt
								.setText(getString(R.string.txt_about_pre_os));
						break;
					case 1:
						title.setText(getString(R.string.txt_about_version_name));
						// With no cached data, only the installed version name can be shown.
						String currentVersionName = getApplicationContext()
								.getPackageManager()
								.getPackageInfo(getPackageName(), 0).versionName;
						content_txt.setText(currentVersionName);
						break;
					case 2:
						title.setText(getString(R.string.txt_about_CreateDate));
						content_txt
								.setText(getString(R.string.txt_about_pre_CreateDate));
						break;
					case 3:
						title.setText(getString(R.string.txt_about_Size));
						content_txt.setText(getString(R.string.txt_about_pre_Size)
								+ "MB");
						break;
					case 4:
						title.setText(getString(R.string.txt_about_NoDownload));
						content_txt
								.setText(getString(R.string.txt_about_pre_NoDownload));
						break;
					case 5:
						title.setText(getString(R.string.txt_about_MojNo));
						content_txt
								.setText(getString(R.string.txt_about_pre_MojNo));
						break;
					case 6:
						title.setText(getString(R.string.txt_about_MojDate));
						content_txt
								.setText(getString(R.string.txt_about_pre_MojDate));
						break;
					case 7:
						title.setText(getString(R.string.txt_about_AsarNo));
						content_txt
								.setText(getString(R.string.txt_about_pre_AsarNo));
						break;
					case 8:
						title.setText(getString(R.string.txt_about_description));
						content_txt
								.setText(getString(R.string.txt_about_pre_description));
						break;
					}
					item_lin.addView(content_txt);
					item_lin.addView(title);
					lin_content.addView(item_lin);
				}

				i++;
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}

	}

	/**
	 * result is written by getData on the background thread and read by onPostExecute on the UI
	 * thread, which runs after it.
	 */
	class GetAboutInfo extends AsyncTask<Void, Void, Void> {
		String result = null;

		@Override
		protected Void doInBackground(Void... params) {
			getData();
			return null;
		}

		@Override
		protected void onPostExecute(Void voidResult) {
			super.onPostExecute(voidResult);
			try {
				prog_view.setVisibility(View.GONE);
				// A null result means getData failed and has already hidden the spinner and the
				// table, so nothing more happens.
				if (result != null) {
					// مقدار دهی ابتدای متغییر برای بار دوم بودن انجام این
					// رخداد
					SharedPreferences prefs = AboutActivity.this.getPreferences(MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("is_new_version", false);
					editor.commit();
					// A reply containing "Error" is treated as a failure: nothing is parsed or
					// saved, so the next visit tries the network again.
					if (result != null && !result.contains("Error")) {
						parsAboutInfo(result);
						// مقدار دهی کد ورژن برای انجام عمل چک کردن ورژن قبلی
						// بر روی هر گوشی خریداری شده
						editorSharePref(
								getString(R.string.pref_version_code),
								lastVersionCode);
						setViews(true);
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.tst_unsuccess),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				logError.getInstance().LogError(e);
				prog_view.setVisibility(View.GONE);
			}
		}

		/**
		 * Every value is sent in the query string, and the form body is an empty list. The reply
		 * lines are joined without separators into one string.
		 */
		private String getData() {
			try {
				TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String simId = m.getSimSerialNumber();
				String devId = m.getDeviceId();
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"http://about-service.example/mobile/getabout.aspx?Id=" + Id
								+ "&SIMId=" + simId + "&DevId=" + devId
								+ "&Brand=" + Build.BRAND + "&Model="
								+ Build.DEVICE);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,
						HTTP.UTF_8);
				post.setEntity(ent);
				HttpResponse responsePOST = client.execute(post);
				HttpEntity resEntity = responsePOST.getEntity();
				InputStream in = resEntity.getContent();
				BufferedReader rd = new BufferedReader(
						new InputStreamReader(in), 1024);
				String line;
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					sb.append(line);
				}
				rd.close();
				result = sb.toString();
			} catch (Exception e) {
				logError.getInstance().LogError(e);
				// views may only be changed on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						prog_view.setVisibility(View.GONE);
						lin_table.setVisibility(View.GONE);
					}
				});
			}
			// The return value is ignored by doInBackground, which only calls getData;
			// onPostExecute reads the field.
			return result;
		}
	}

	/**
	 * Unlike Connection.isNetworkAvailable, this counts any active network, whether or not it is
	 * connected.
	 */
	public boolean isNetworkAvailable() {
		boolean res = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				res = true;
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		return res;
	}

	/**
	 * Expects a JSON array and reads only its first object. A missing key makes getString throw,
	 * so keys before it are stored and the keys after it are skipped.
	 */
	private void parsAboutInfo(String result) {
		try {
			if (result != null && !result.contains("Error")) {
				JSONTokener json = new JSONTokener(result);
				JSONArray jary = new JSONArray(json);
				JSONObject jobj = jary.getJSONObject(0);
				// The keys written here are literal names, while setViews reads the cached values
				// through string-resource keys, so both sides must hold the same text.
				editorSharePref("about_CreateDate",
						jobj.getString("CreateDate"));
				editorSharePref("about_Author", jobj.getString("Author"));
				editorSharePref("about_description",
						delChar(jobj.getString("Details")));
				editorSharePref("about_NoDownload",
						jobj.getString("NoDownload"));
				editorSharePref("about_Size", jobj.getString("Size"));
				editorSharePref("about_MojNo", jobj.getString("MojNo"));
				editorSharePref("about_MojDate", jobj.getString("MojDate"));
				editorSharePref("about_AsarNo", jobj.getString("AsarNo"));
				editorSharePref(getString(R.string.about_version_name),
						jobj.getString("VersionName"));
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}

	}

	/**
	 * Keeps the text after the first colon and strips double quotes, ] and }, so x:"abc"} becomes
	 * abc. With no colon, indexOf returns -1, and adding 1 keeps the whole string.
	 */
	private String delChar(String str) {
		try {
			str = str.substring(str.indexOf(":") + 1);
			str = str.replace("\"", "");
			str = str.replace("]", "");
			str = str.replace("}", "");
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
		return str;
	}

	private void editorSharePref(String pref_name, String value) {
		try {
			// Writes to the default preferences that onCreate loads before any fetch starts.
			// commit writes synchronously, one key per call.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(pref_name, value);
			editor.commit();
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
	}
}
