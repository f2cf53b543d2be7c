/*
 * Prepares the database, asks once for a text display and font choice, then opens MainNahjActivity
 * after a short delay. onCreate creates and opens the database through DataBase and then reads
 * isfarsi from the default shared preferences. A value of -1 shows the same four-line chooser as
 * SettingActivity; any other value starts the delay thread at once. The thread runs run(), which
 * pauses, finishes this activity and starts the main activity with first set to 10.
 * onConfigurationChanged makes the same choice each time it is called, rebuilding the chooser or
 * the splash layout according to isFarsi.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import java.io.IOException;

import net.pritevo.logApi.logError;

public class SplashNahjolBalaqheActivity extends Activity implements Runnable
{
	/**
	 * There is one Thread object, and a thread can be started only once. A second start() throws
	 * IllegalThreadStateException, which is why each choice checks isAlive first.
	 */
	Thread thread= new Thread(this);
	SharedPreferences FarsiPrefs;
	/**
	 * -1 means no choice has been made; onConfigurationChanged uses isFarsi to decide between the
	 * chooser and the splash.
	 */
	int isFarsi=-1, Font=-1; 
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {   
    	try{
        super.onCreate(savedInstanceState);
        
        // Database setup runs before any layout work. An IOException from createDataBase is only
        // printed and an open failure is ignored, so startup continues either way.
        DataBase myDbHelper = new DataBase(this);       
      	 try {
      		myDbHelper.createDataBase();		
      	 	}catch (IOException ioe) {
      		ioe.printStackTrace();
      	 	}
      	 try {
      		myDbHelper.openDataBase();
      	 	}catch(Exception sqle){}
      	 myDbHelper.close();

        
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.splash);
        FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        isFarsi = FarsiPrefs.getInt("isfarsi" ,-1);
        Font = FarsiPrefs.getInt("font" ,-1);
        FarsiPrefs.getBoolean("update",false);

        // -1 is the default when isfarsi was never stored, so the chooser appears only until a
        // choice is saved; with any stored value the thread starts straight away.
        if (isFarsi == -1) {
			this.setContentView(R.layout.farsi_setting);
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
			sstr = sstr.replace('\r', ' ');
			sstr = sstr.replace("\u200f", "");
			sstr = sstr.replace("&", "");
			q1.setText(sstr);
			q2.setText(ArabicUtilities.reshape(sstr));
			q3.setText(sstr);
			q4.setText(ArabicUtilities.reshape(sstr));
			
			q1.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					// Sets the in-memory flag to 1 even when 0 is stored, so a later
					// onConfigurationChanged sees that a choice was made and shows the splash.
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					// Same scheme as SettingActivity for isfarsi/font: q1 stores 1/1, q2 0/1, q3
					// 1/2 and q4 0/2.
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",1);
				    editor.commit();
				    // Unlike the handlers in onConfigurationChanged, these leave the chooser on
				    // screen during the pause.
				    if(!thread.isAlive()) thread.start();
				}
			});
			q2.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",1);
				    editor.commit();
				    if(!thread.isAlive()) thread.start();
				}
			});
			q3.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",2);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});
			q4.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",2);
					editor.commit();
					if(!thread.isAlive()) thread.start();
				}
			});			
        }
        else thread.start();

    	}catch(Exception e){
    		logError.getInstance().LogError(e);
    	}     
    }
/*
     * Waits briefly, then opens the main activity.
     */

	public void run() {
				try{			
			        synchronized(this){
			            // wait needs this object's monitor, hence the synchronized block; nothing
			            // in the shown code calls notify, so this acts as a timed pause of about
			            // three seconds on the background thread.
			            wait(3000);
			          }
				   // finish and startActivity run on the background thread after the pause; the
				   // main activity gets first 10 here, while SettingActivity passes 1.
				   this.finish();
				   Intent myIntent = new Intent(getApplicationContext(), MainNahjActivity.class);
				   myIntent.putExtra("first", 10);					
				   startActivity(myIntent);				   		   
				}catch(Exception e){
					logError.getInstance().LogError(e);
				}

	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	// Rebuilds the chooser with a sample string different from the one in onCreate; this
    	// string contains a right-to-left mark, which the replace below removes.
    	if (isFarsi == -1) {
			this.setContentView(R.layout.farsi_setting);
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
			String sstr = "\u0648\u064e\u0627\u062c\u0652\u0639\u064e\u0644\u0652 \u0633\u064e\u0644\u0627\u0645\u064e\u0629\u064e \u0642\u064f\u0644\u064f\u0648\u0628\u0650\u0646\u0627 \u0641\u0649 \u200f\u0630\u0650\u0643\u0652\u0631\u0650 \u0639\u064e\u0638\u064e\u0645\u064e\u062a\u0650\u0643\u064e";
			sstr = sstr.replace('\r', ' ');
			sstr = sstr.replace("\u200f", "");
			sstr = sstr.replace("&", "");
			q1.setText(sstr);
			q2.setText(ArabicUtilities.reshape(sstr));
			q3.setText(sstr);
			q4.setText(ArabicUtilities.reshape(sstr));
			
			q1.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",1);
				    editor.commit();
				    // Switches back to the splash layout before the pause starts, which the
				    // handlers in onCreate do not do.
				    setContentView(R.layout.splash);	    
				    if(!thread.isAlive()) thread.start();
				}
			});
			q2.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",1);
				    editor.commit();
				    setContentView(R.layout.splash);	    
				    if(!thread.isAlive()) thread.start();				    
				}
			});
			q3.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",1) ;
					editor.putInt("font",2);
					editor.commit();
					setContentView(R.layout.splash);	    
				    if(!thread.isAlive()) thread.start();				    
				}
			});
			q4.setOnClickListener(new View.OnClickListener() {   		 	
				public void onClick(View v) {
					isFarsi = 1;
					SharedPreferences.Editor editor = FarsiPrefs.edit();
					editor.putInt("isfarsi",0) ;
					editor.putInt("font",2);
					editor.commit();
					setContentView(R.layout.splash);	    
				    if(!thread.isAlive()) thread.start();
				}
			});			
        }
    	else {
	    	// Once a choice exists, in memory or in preferences, this shows the splash and starts
	    	// the delay thread if it is not already running.
	    	setContentView(R.layout.splash);	    
	    	if(!thread.isAlive()) thread.start();
    	}
        super.onConfigurationChanged(newConfig);
    }	    
  }
