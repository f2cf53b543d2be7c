/*
 * Startup screen that prepares the database and then, after a one-second pause, opens Fehrest1. On
 * the first launch no language choice is stored yet, so it shows four sample options. Each option
 * saves an "isfarsi"/"font" pair and then starts the shared worker thread. Later launches start
 * the thread at once. The thread runs this activity's own run(), which finishes the activity and
 * starts Fehrest1.
 */
package com.renraria.nahj;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.IOException;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

public class RenrariaNahjolBalaqheActivity extends Activity implements Runnable{
	SharedPreferences FarsiPrefs;
	/**
	 * The activity is its own Runnable, so this thread executes run(). A Thread can be started
	 * only once, so the click handlers check isAlive before starting it.
	 */
	Thread thread=new Thread(this);
	/**
	 * Holds -1, the default returned when "isfarsi" has never been written; that value is what
	 * sends onCreate to the picker.
	 */
	int isFarsi=-1;
	int Font=-1;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createDataBase runs before any screen queries the database. An IOException is only
		// printed and an open failure is swallowed, so startup continues either way.
		DataBase dataBase=new DataBase(this);
		try {
			dataBase.createDataBase();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		try {
			dataBase.openDataBase();
		} 
		catch (Exception e) {
		}
		dataBase.close();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		FarsiPrefs=PreferenceManager.getDefaultSharedPreferences(this);
		isFarsi=FarsiPrefs.getInt("isfarsi", -1);
		Font=FarsiPrefs.getInt("font", -1);
		FarsiPrefs.getBoolean("update", false);
		// The picker replaces the splash layout only while no choice has been saved.
		if (isFarsi==-1){
			setContentView(R.layout.farsi_setting);
			// textq1 and textq2 share one asset font, and textq3 and textq4 share another. The
			// handlers store font 1 for the first pair and 2 for the second.
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
			TextView textView =(TextView)findViewById(R.id.textq1); 
			textView.setTypeface(typeface);
			textView =(TextView)findViewById(R.id.textq2); 
			textView.setTypeface(typeface);
			
			typeface = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
			textView =(TextView)findViewById(R.id.textq3); 
			textView.setTypeface(typeface);
			textView =(TextView)findViewById(R.id.textq4); 
			textView.setTypeface(typeface);
			
			// Sample text shown in each language/font option
			String sstr="\u0648\u064f\u062c\u064f\u0648\u0647\u064d \u062e\u064e\u0631\u0651\u064e\u062a\u0652 \u0644\u0650\u0639\u064e\u0638\u064e\u0645\u064e\u062a\u0650\u0643\u064e \u0633\u0627\u062c\u0650\u062f\u064e\u0629\u064b";
			// Removes carriage returns, right-to-left marks and ampersands before display.
			sstr=sstr.replace('\r', ' ');
			sstr=sstr.replace("\u200f", "");
			sstr=sstr.replace("&", "");
			// t1 and t3 show the raw text, while t2 and t4 show reshaped text. The handlers match
			// this: isfarsi is 1 for the raw options and 0 for the reshaped ones.
			TextView t1 = (TextView) findViewById(R.id.textq1);
			t1.setText(sstr);
			
			TextView t4 = (TextView) findViewById(R.id.textq4);
			t4.setText(ArabicUtilities.reshape(sstr));
			
			TextView t2 = (TextView) findViewById(R.id.textq2);
			t2.setText(ArabicUtilities.reshape(sstr));
			
			TextView t3 = (TextView) findViewById(R.id.textq3);
			t3.setText(sstr);
			
			t1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// commit() writes both values synchronously, so they are stored before the
					// thread can open Fehrest1.
					SharedPreferences.Editor editor=FarsiPrefs.edit();
					editor.putInt("isfarsi", 1);
					editor.putInt("font", 1);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});
			t2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor=FarsiPrefs.edit();
					editor.putInt("isfarsi", 0);
					editor.putInt("font", 1);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});
			t3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor=FarsiPrefs.edit();
					editor.putInt("isfarsi", 1);
					editor.putInt("font", 2);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});
			t4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor=FarsiPrefs.edit();
					editor.putInt("isfarsi", 0);
					editor.putInt("font", 2);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});
			// The timer starts once an option is tapped.
		}
		else{
			// A choice already exists, so the splash delay starts immediately.
			thread.start();
		}
		
	}
	public void run() {
		// Splash delay before opening the index screen
		try {
			// wait needs this object's monitor, hence the synchronized block. Nothing here
			// notifies it, so the call returns after about 1000 ms.
			synchronized(this){
				wait(1000);
			}
		} 
		catch(InterruptedException ex){
		}
		// The splash is finished first, so it does not stay in the back stack behind Fehrest1.
		finish();
		Intent intent=new Intent(getApplicationContext(), Fehrest1.class);
		intent.putExtra("first", 10);
		startActivity(intent);
	}
}
