/*
 * Shows one entry's text and its translation, chosen by the id and father extras of the launching
 * Intent, and lets the reader zoom, save a favorite or send the text to EditActivity. onCreate
 * reads the font and size preferences and the extras, builds a title from father, and records the
 * entry through Save. It then builds one of two layouts: father 3 shows both texts on one screen,
 * and other values put the translation in a sliding drawer. FontSize is shared by the zoom
 * listeners and onBackPressed and is stored under fontSize. Favorites and LastVisited are reached
 * through DataBase, and each method opens and closes its own connection.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import net.pritevo.logApi.logError;

public class MatnActivity extends Activity implements OnClickListener{
	/**
	 * Text holds the "text" extra and Trans the "trans" extra; for father 3, onCreate drops the
	 * first line of Text before showing it.
	 */
	String Text=null;
	String Trans=null;
	int id=0;
	int father=0;
	/**
	 * A value of 1 selects fonts/ttf.ttf; any other stored value, including the -1 default,
	 * selects fonts/tradbdo.ttf.
	 */
	int Font=-1;
	/**
	 * Starts at the stored fontSize, or 19 if none is stored, and is changed by the zoom buttons
	 * in steps of 3.
	 */
	float FontSize;
	ZoomControls zoomControls;
	SlidingDrawer slidingDrawer ;
	TextView textView1,trans;
	/**
	 * When not null, every occurrence of this term in the translation is drawn bold and coloured.
	 */
	String Word=null;
	SharedPreferences FarsiPrefs;
	/**
	 * Set only when father is 1, 2 or 3.
	 */
	String title;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup runs in one try block, so an exception at any step is logged and the remaining
		// steps are skipped, leaving the screen partly built.
		try{
			super.onCreate(savedInstanceState);
			// Must run before setContentView, because requesting a window feature after the
			// content is set throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			Font=FarsiPrefs.getInt("font", -1);
			FontSize=FarsiPrefs.getFloat("fontSize", 19);
			// getExtras returns null when the Intent has no extras; the next line would then throw
			// and the catch would log it.
			Bundle result = getIntent().getExtras(); 
			Text=result.getString("text");
			Trans=result.getString("trans");
			id=result.getInt("id");
			father=result.getInt("father");
			Word=result.getString("word");
			// The title prefix depends on father, followed by the id and a line break, and it is
			// shown above the main text.
			if(father==1){
				title="خطبه "+id+" : \n";
			}
			else if(father==2){
				title="نامه "+id+" : \n";
			}
			else if(father==3){
				title="حکمت "+id+" : \n";
			}
			// Records this entry as the last one visited before any layout is built.
			Save();
			if(father==3){
				setContentView(R.layout.matn2); 
				textView1=(TextView)findViewById(R.id.TextView01);
				Typeface font;
				if(Font==1)
					font = Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
				else
					font = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
				// Drops everything up to and including the first line break, so "A\nB" becomes
				// "B". With no line break indexOf gives -1, the substring starts at 0, and the
				// whole text is kept.
				Text=Text.substring(Text.indexOf('\n')+1);
				textView1.setText(ArabicUtilities.reshape(title+Text,this));
				textView1.setTypeface(font);
				textView1.setTextSize(FontSize);
				
				trans=(TextView)findViewById(R.id.TextView02);
				Typeface font2;
	        	font2 = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
	    		// Example with Trans "abXYcdXYe" and Word "XY": the match at 2 gives the segment
	    		// "abXYc" with spans 2 to 4 and leaves "dXYe". The match at 1 then gives "dXYe"
	    		// with spans 1 to 3 and leaves "". The span indices come from temp and are applied
	    		// to the reshaped segment. The character right after each match goes into that
	    		// match's segment.
	    		if (Word != null) {
	    			 
	    			String temp=Trans;
	    			while(temp.indexOf(Word) != -1){
	    				// Each pass reshapes the prefix of temp up to one character past Word,
	    				// clamped to the end of temp.
	    				SpannableStringBuilder sb = new SpannableStringBuilder(ArabicUtilities.reshape(temp.substring(0,Math.min(temp.indexOf(Word)+Word.length()+1, temp.length())),this));
	      			 	ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fb2fea")); 
	      			 	StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
	      			 	sb.setSpan(fcs, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	      			 	sb.setSpan(bss, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    			    trans.append(sb);
	    			    temp=temp.substring(Math.min(temp.indexOf(Word)+Word.length()+1, temp.length()));
	    			}
	    			// Whatever follows the last match is appended without highlighting.
	    			trans.append(ArabicUtilities.reshape(temp, this));
	    		 }
	    		 else{
	    		   trans.setText(ArabicUtilities.reshape(Trans, this));
	    		 }
	    		trans.setTypeface(font2);
	    		trans.setTextSize(FontSize);
	    		
	    		zoomControls=(ZoomControls)findViewById(R.id.zoomControls1);
	        	zoomControls.setOnZoomInClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			// Adds 3 only while the size is below 44, so from the default 19 it climbs
	        			// 22, 25 … 43 and stops at 46. Each change is committed at once and
	        			// applied to both views.
	        			if(FontSize<44){
		        			FontSize=FontSize+3;
		        			SharedPreferences.Editor editor = FarsiPrefs.edit();
		        			editor.putFloat("fontSize", FontSize);
		        			editor.commit();
		        			textView1.setTextSize(FontSize);
		        			trans.setTextSize(FontSize);
	        			}
	        		}
	        	});
	        	zoomControls.setOnZoomOutClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			// Subtracts 3 only while the size is 16 or more, so from 19 the smallest
	        			// size reached is 13.
	        			if(FontSize>=16){
	        				FontSize=FontSize-3;
		        			SharedPreferences.Editor editor = FarsiPrefs.edit();
		        			editor.putFloat("fontSize", FontSize);
		        			editor.commit();
		        			textView1.setTextSize(FontSize);
		        			trans.setTextSize(FontSize);
	        			}
	        		}
	        	});
	   	
				// Both buttons are handled by this activity's onClick, which tells them apart by
				// id.
				Button button = (Button)findViewById(R.id.button1);
		   		button.setOnClickListener(this);
		   		Button button1=(Button)findViewById(R.id.button2);
		   		button1.setOnClickListener(this);
			}
			else{
				// For father 1, 2 or any other value, the main text goes in TextView02 and the
				// translation sits in a drawer.
				setContentView(R.layout.matn); 
				textView1=(TextView)findViewById(R.id.TextView02);
				// Tapping the main text toggles the drawer. slidingDrawer is assigned later in
				// this method, before any tap can reach this listener.
				textView1.setOnClickListener(new OnClickListener(){
					public void onClick(View v){
						if(slidingDrawer.isOpened())
							slidingDrawer.close();
						else
							slidingDrawer.open();
					}
				});
				Typeface font;
				if(Font==1)
					font = Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
				else
					font = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
				textView1.setText(ArabicUtilities.reshape(title+Text, this));
				textView1.setTypeface(font);
				textView1.setTextSize(FontSize);
				textView1.setTextColor(Color.parseColor("#000000"));
				
				LayoutInflater inflater = getLayoutInflater();
				LinearLayout.LayoutParams params;
				 
		        // Lays the second layout over the whole window. The findViewById calls below
		        // search the whole window, so they can find views from both layouts.
		        getWindow().addContentView(inflater.inflate(R.layout.second,null),
					    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					    ViewGroup.LayoutParams.FILL_PARENT));
		       
				// The drawer gets the full display width and half its height; for example, a
				// 480×800 display gives 480×400.
				int width=getWindowManager().getDefaultDisplay().getWidth();
				int height=getWindowManager().getDefaultDisplay().getHeight();
				slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
				params = new LinearLayout.LayoutParams(width, height/2);
				slidingDrawer.setLayoutParams(params);
				
				trans=(TextView)findViewById(R.id.trans);
				Typeface font2;
	        	font2 = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
	    		// Highlights Word in the same segment-by-segment way as the father 3 branch.
	    		if (Word != null) {
	    			 
	    			String temp=Trans;
	    			while(temp.indexOf(Word) != -1){
	    				SpannableStringBuilder sb = new SpannableStringBuilder(ArabicUtilities.reshape(temp.substring(0,Math.min(temp.indexOf(Word)+Word.length()+1, temp.length())),this));
	      			 	ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fb2fea")); 
	      			 	StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
	      			 	sb.setSpan(fcs, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	      			 	sb.setSpan(bss, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    			    trans.append(sb);
	    			    temp=temp.substring(Math.min(temp.indexOf(Word)+Word.length()+1, temp.length()));
	    			}
	    			trans.append(ArabicUtilities.reshape(temp, this));
	    		 }
	    		 else{
	    		   trans.setText(ArabicUtilities.reshape(Trans, this));
	    		 }
	    		trans.setTypeface(font2);
	    		trans.setTextSize(FontSize);
	    		trans.setTextColor(Color.rgb(0,0,0));
	    		
	    		// Uses the same zoom limits and steps as the father 3 branch.
	    		zoomControls=(ZoomControls)findViewById(R.id.zoomControls1);
	        	zoomControls.setOnZoomInClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			if(FontSize<44){
		        			FontSize=FontSize+3;
		        			SharedPreferences.Editor editor = FarsiPrefs.edit();
		        			editor.putFloat("fontSize", FontSize);
		        			editor.commit();
		        			textView1.setTextSize(FontSize);
		        			trans.setTextSize(FontSize);
	        			}
	        		}
	        	});
	        	zoomControls.setOnZoomOutClickListener(new OnClickListener(){
	        		public void onClick(View v){
	        			if(FontSize>=16){
	        				FontSize=FontSize-3;
		        			SharedPreferences.Editor editor = FarsiPrefs.edit();
		        			editor.putFloat("fontSize", FontSize);
		        			editor.commit();
		        			textView1.setTextSize(FontSize);
		        			trans.setTextSize(FontSize);
	        			}
	        		}
	        	});
	   	
				Button button = (Button)findViewById(R.id.button1);
		   		button.setOnClickListener(this);
		   		Button button1=(Button)findViewById(R.id.button2);
		   		button1.setOnClickListener(this);
			}
		 }
		 catch(Exception e){
			 // Errors are only logged; the activity stays open with whatever views were set up.
			 logError.getInstance().LogError(e);
		 }
	 }
	/**
	 * Stores the current size again before closing, which covers any value not yet committed.
	 */
	public void onBackPressed(){
		SharedPreferences.Editor editor = FarsiPrefs.edit();
		editor.putFloat("fontSize", FontSize);
        editor.commit();
        finish();
	}
	/**
	 * Inserts an (Id, Father) row into Favorites only when no row with that pair exists, so each
	 * entry is stored at most once. A toast reports whether it was added or already present.
	 */
	public void AddToFavorites(){
		try{
			DataBase database = new DataBase(this);
			SQLiteDatabase db = database.getWritableDatabase();
			String txt1=ArabicUtilities.reshape("صفحه مورد نظر به لیست شما اضافه گردید", this);
			String txt2=ArabicUtilities.reshape("این صفحه قبلا به لیست شما اضافه شده است", this);
	        // id and father are ints, so the concatenated query contains only numbers.
	        Cursor cur = db.rawQuery("Select * From Favorites Where Id="+id+" and Father="+father,null);
	        // moveToFirst returns false on an empty result, meaning this pair is not yet a
	        // favorite.
	        if (!cur.moveToFirst())
	        {
	        	cur.close();
	        	ContentValues cv=new ContentValues();
	        	cv.put("Id", id);
	        	cv.put("Father", father);
	        	db.insert("Favorites", null, cv);
	        	db.close();
	        	Toast.makeText(this, txt1, Toast.LENGTH_LONG).show();
	        }else{
	        	cur.close();
	        	db.close();
	        	Toast.makeText(this, txt2, Toast.LENGTH_LONG).show();
	        }
		}
		catch(Exception e){
			logError.getInstance().LogError(e);
		 }
	}
	/**
	 * Overwrites the LastVisited row with _id 1 with this entry's id and father. update never adds
	 * a row, so if that row is absent nothing is recorded.
	 */
	public void Save(){
		try{
			DataBase database = new DataBase(this);
			SQLiteDatabase db = database.getWritableDatabase();
	    	ContentValues cv=new ContentValues();
	    	cv.put("Id", id);
	    	cv.put("Father", father);
	    	db.update("LastVisited", cv, "_id=1", null);
	    	db.close();
		}
		catch(Exception e){
			logError.getInstance().LogError(e);
		}
	}
	/**
	 * button1 adds a favorite; button2 opens a dialog for choosing which text to send to
	 * EditActivity.
	 */
	public void onClick(View v) {
		try{
	    	if (v.getId() == R.id.button1) {
	    		AddToFavorites();
	        	
	        } else if (v.getId() == R.id.button2) {
	        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	        	
	        	// The three choices are the main text alone, the translation alone, or both; the
	        	// RadioGroup allows only one to be checked.
	        	final RadioButton radioButton1=  new RadioButton(this);
	 		   radioButton1.setTextColor(getResources().getColor(android.R.color.white));
	 		   radioButton1.setText("متن عربی");
	 		   final RadioButton radioButton2=  new RadioButton(this);
	 		   radioButton2.setTextColor(getResources().getColor(android.R.color.white));
	 		   radioButton2.setText("ترجمه فارسی");
	 		   final RadioButton radioButton3=  new RadioButton(this);
	 		   radioButton3.setTextColor(getResources().getColor(android.R.color.white));
	 		   radioButton3.setText("متن عربی و ترجمه فارسی");
	 		  final RadioGroup radioGroup=new RadioGroup(this);
	
	 		   radioButton1.setGravity(getResources().getInteger(R.integer.right));
	 		   radioButton2.setGravity(getResources().getInteger(R.integer.right));
	 		   radioButton3.setGravity(getResources().getInteger(R.integer.right));
	 		   radioGroup.addView(radioButton1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	 		   radioGroup.addView(radioButton2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	 		   radioGroup.addView(radioButton3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	 		   // An empty TextView sits above the radio group inside a vertical layout that
	 		   // becomes the dialog's view.
	 		   TextView textView=new TextView(this);
	 		   LinearLayout linearLayout=new LinearLayout(this);
	 		   linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
	 		   linearLayout.setOrientation(LinearLayout.VERTICAL);
	 		   linearLayout.addView(textView);
	 		   linearLayout.addView(radioGroup);
	 		   alertDialog.setView(linearLayout);
	    		// On Ok, the chosen content goes to EditActivity as the "Text" extra with the
	    		// title in front, and the title alone goes as "Title". If nothing is checked, Ok
	    		// just closes the dialog.
	    		alertDialog.setPositiveButton("Ok",
	        			new DialogInterface.OnClickListener() {
	        				public void onClick(DialogInterface dialogInterface, int which) {
	        					if(radioButton1.isChecked()){
		    	    				Intent intent= new Intent(getApplicationContext(),EditActivity.class);
		    	    				intent.putExtra("Text", title+Text);
		    	    				intent.putExtra("Title", title);
	        						startActivity(intent);
	        					}
	        					else if(radioButton2.isChecked()){
	        						Intent intent= new Intent(getApplicationContext(),EditActivity.class);
	        						intent.putExtra("Text", title+Trans);
	        						intent.putExtra("Title", title);
	       						startActivity(intent);
	        					}
	        					else if(radioButton3.isChecked()){
	        						Intent intent= new Intent(getApplicationContext(),EditActivity.class);
	        						// The combined option puts the main text, a line break, then
	        						// the translation.
	        						intent.putExtra("Text", title+Text+"\n"+Trans);
	        						intent.putExtra("Title", title);
	       						startActivity(intent);
	         					}
	        				}
	        			});
	        	alertDialog.show();
	        }
		 }
		 catch(Exception e){
			 logError.getInstance().LogError(e);
		 }
    }
}
