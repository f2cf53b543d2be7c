/*
 * Lets the user pick one of four sample renderings of the same text: two typefaces, each shown
 * once as-is and once through ArabicUtilities.reshape. Each tap stores an isfarsi flag and a font
 * number in the default shared preferences, then finishes and opens Fehrest1 with first set to 1.
 * Back opens Fehrest1 the same way without storing anything.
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
import android.widget.ListView;
import android.widget.TextView;

import com.renraria.nahj.Util.ArabicUtilities;

public class Setting extends Activity {
	int isFarsi=-1;
	int Font=-1;
	SharedPreferences FarsiPrefs;
	String [] list;
	ListView listView;
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FarsiPrefs=PreferenceManager.getDefaultSharedPreferences(this);
        // Both reads fall back to -1 when the key has never been stored.
        isFarsi=FarsiPrefs.getInt("isfarsi", -1);
        Font=FarsiPrefs.getInt("font", -1);
		
        	setContentView(R.layout.farsi_setting);
        // text1 and text2 get the first asset font, text3 and text4 the second, so each font is
        // previewed raw and reshaped.
        Typeface  font1=Typeface.createFromAsset(getAssets(),"fonts/ttf.ttf");
        TextView text1=(TextView)findViewById(R.id.textq1);
        text1.setTypeface(font1);
        TextView text2=(TextView)findViewById(R.id.textq2);
        text2.setTypeface(font1);
        Typeface  font2=Typeface.createFromAsset(getAssets(),"fonts/tradbdo.ttf");
        TextView text3=(TextView)findViewById(R.id.textq3);
        text3.setTypeface(font2);
        TextView text4=(TextView)findViewById(R.id.textq4);
        text4.setTypeface(font2);
        // Carriage returns turn into spaces, and right-to-left marks and ampersands are dropped
        // before the sample is shown.
        String sstr="\u0648\u064f\u062c\u064f\u0648\u0647\u064d \u062e\u064e\u0631\u0651\u064e\u062a\u0652 \u0644\u0650\u0639\u064e\u0638\u064e\u0645\u064e\u062a\u0650\u0643\u064e \u0633\u0627\u062c\u0650\u062f\u064e\u0629\u064b".replace('\r',' ').replace("\u200f", "").replace("&","");
        text1.setText(sstr);
        text2.setText(ArabicUtilities.reshape(sstr));
        text3.setText(sstr);
        text4.setText(ArabicUtilities.reshape(sstr));
        text1.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed=FarsiPrefs.edit();
				// Raw text stores isfarsi 1 and reshaped text 0, while font is 1 or 2 by typeface,
				// so the four views cover all four combinations.
				ed.putInt("isfarsi", 1);
				ed.putInt("font", 1);
				// commit writes synchronously, so both values are stored before Fehrest1 is
				// started.
				ed.commit();
				// Finishing first means Back from Fehrest1 does not return to this screen.
				finish();
				Intent i=new Intent(getApplicationContext(),Fehrest1.class);
				i.putExtra("first", 1);
				startActivity(i);
			}
		});
        text2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed=FarsiPrefs.edit();
				ed.putInt("isfarsi", 0);
				ed.putInt("font", 1);
				ed.commit();
				finish();
				Intent i=new Intent(getApplicationContext(),Fehrest1.class);
				i.putExtra("first", 1);
				startActivity(i);
			}
		});
        text3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed=FarsiPrefs.edit();
				ed.putInt("isfarsi", 1);
				ed.putInt("font", 2);
				ed.commit();
				finish();
				Intent i=new Intent(getApplicationContext(),Fehrest1.class);
				i.putExtra("first", 1);
				startActivity(i);
			}
		});
        text4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed=FarsiPrefs.edit();
				ed.putInt("isfarsi", 0);
				ed.putInt("font", 2);
				ed.commit();
				finish();
				Intent i=new Intent(getApplicationContext(),Fehrest1.class);
				i.putExtra("first", 1);
				startActivity(i);
			}
		});
	}
	@Override
	public void onBackPressed(){
	// Leaving by Back stores nothing, so earlier isfarsi and font values are kept.
	this.finish();
	Intent intent=new Intent(getApplicationContext(), Fehrest1.class);
	intent.putExtra("first", 1);
	startActivity(intent);
	}

}
