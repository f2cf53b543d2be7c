/*
 * Lets the user choose the text display and font again. Four lines show the same fixed string, raw
 * and reshaped through ArabicUtilities, in each of two asset fonts. Tapping a line saves isfarsi
 * and font to the default shared preferences, closes this screen and starts MainNahjActivity with
 * first set to 1. Pressing back does the same without saving.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;

import net.pritevo.logApi.logError;

public class SettingActivity extends Activity{
	ListView listView;
	String[] list;
	/**
	 * Default shared preferences; the splash screen reads and writes the same isfarsi and font
	 * keys.
	 */
	SharedPreferences FarsiPrefs;
	/**
	 * Loaded in onCreate, where -1 means nothing was saved; the click handlers write preferences
	 * directly and do not update these fields.
	 */
	int isFarsi=-1, Font=-1 ;
	
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);  
			FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			isFarsi = FarsiPrefs.getInt("isfarsi" ,-1);
			Font = FarsiPrefs.getInt("font" ,-1);
			setContentView(R.layout.farsi_setting);
			// The first font serves the top pair of lines, which store font 1; the second font,
			// loaded below, serves the bottom pair, which store font 2.
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
			TextView q1 = (TextView) findViewById(R.id.textq1);
			q1.setTypeface(font);				
			TextView q2 = (TextView) findViewById(R.id.textq2);
			q2.setTypeface(font);				

			font = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
			TextView q3 = (TextView) findViewById(R.id.textq3);
			q3.setTypeface(font);				
			TextView q4 = (TextView) findViewById(R.id.textq4);
			q4.setTypeface(font);	
			String sstr = "\u0648\u064f\u062c\u064f\u0648\u0647\u064d \u062e\u064e\u0631\u0651\u064e\u062a\u0652 \u0644\u0650\u0639\u064e\u0638\u064e\u0645\u064e\u062a\u0650\u0643\u064e \u0633\u0627\u062c\u0650\u062f\u064e\u0629\u064b";
			// Before display, carriage returns become spaces and right-to-left marks and
			// ampersands are removed.
			sstr = sstr.replace('\r', ' ');
			sstr = sstr.replace("\u200f", "");
			sstr = sstr.replace("&", "");
			// Each font shows the string twice, unchanged and after reshape, so both forms can be
			// compared.
			q1.setText(sstr);
			q2.setText(ArabicUtilities.reshape(sstr));
			q3.setText(sstr);
			q4.setText(ArabicUtilities.reshape(sstr));
			
			q1.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					// Raw lines store isfarsi 1 and reshaped lines store 0; font follows the pair.
					// For isfarsi/font that gives q1 1/1, q2 0/1, q3 1/2 and q4 0/2.
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",1);
				    // commit writes synchronously, so the values are saved before the main
				    // activity is started.
				    editor.commit();
				    // finish() only marks this activity to close; the startActivity call after it
				    // still runs.
				    finish();
					Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
					myIntent.putExtra("first", 1);					
					startActivity(myIntent);				
				}
			});
			q2.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",1);
				    editor.commit();
				    finish();
					Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
					myIntent.putExtra("first", 1);					
					startActivity(myIntent);				
				}
			});
			q3.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",2);
					editor.commit();
					finish();
					Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
					myIntent.putExtra("first", 1);					
					startActivity(myIntent);				
				}
			});
			q4.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",2);
					editor.commit();
					finish();
					Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
					myIntent.putExtra("first", 1);					
					startActivity(myIntent);				
				}
			});
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}

	}
	
	/**
	 * Leaves the stored choice unchanged and still restarts the main activity with first 1.
	 */
	public void onBackPressed(){		
		finish();
		Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
		myIntent.putExtra("first", 1);					
		startActivity(myIntent);				
	}
}
