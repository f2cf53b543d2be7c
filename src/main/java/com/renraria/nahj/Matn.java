/*
 * Shows one stored passage, its Arabic text under a title and its translation, and lets the reader
 * resize both, bookmark the passage or send it to Edit. The launching intent supplies text, trans,
 * id, father and an optional search word. onCreate first records the passage as last visited, then
 * picks a layout by father: value 3 gets one screen, and the others get a main view plus a
 * translation drawer at half the screen height. Both layouts run the same font, highlight and zoom
 * setup, and both buttons route to onClick, which either writes to the Favorites table or opens
 * Edit with a chosen mix of the texts.
 */
package com.renraria.nahj;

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
import android.view.Gravity;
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
import android.widget.ZoomControls;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

public class Matn extends Activity implements  OnClickListener{
	ZoomControls zoomControls;
	/**
	 * Shared by both text views; the zoom handlers step it by 3, so from the starting 20 it stays
	 * between 14 and 44.
	 */
	float FontSize=20;
	TextView textView1;
	TextView textView2;
	String Text=null;
	String Trans=null;
	int id=0;
	int father=0;
	/**
	 * Read from the "font" preference; 1 selects the ttf.ttf asset for the Arabic text, and
	 * anything else, including the default -1, selects tradbdo.ttf.
	 */
	int Font=-1;
	TextView trans;
	String title;
	String Word=null;
	SharedPreferences FarsiPrefs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Font = FarsiPrefs.getInt("font", -1);
		Bundle result = this.getIntent().getExtras();
			Text =result.getString("text");
			Trans =result.getString("trans");
			id=result.getInt("id");
			father=result.getInt("father");
			Word=result.getString("word");
			// The title prefix depends on father being 1, 2 or 3, and the passage id follows it.
			if(father==1)title="خطبه "+id+" : \n";
			else if(father==2)title="نامه "+id+" : \n";
			else if(father==3)title="حکمت "+id+" : \n";
			// Stores id and father in LastVisited on each open, which Search reads back to reopen
			// this passage.
			Save();
			if(father==3){
			setContentView(R.layout.matn2);
			textView1=(TextView)findViewById(R.id.TextView01);
			Typeface tf;
			if (Font==1) tf= Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
			else tf= Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
			// Drops everything up to and including the first newline, so the stored
			// first line is not shown twice after the title; with no newline, indexOf gives -1 and
			// the whole text is kept.
			Text=Text.substring(Text.indexOf('\n')+1);
			textView1.setText(ArabicUtilities.reshape(title+Text,this));
			textView1.setTypeface(tf);
			textView1.setTextSize(FontSize);
			trans=(TextView)findViewById(R.id.TextView02);
			Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
			// With a search word the translation is built chunk by chunk: for Trans "ab word cd
			// word" and Word "word", the first pass takes "ab word " with spans over 3..7 and
			// leaves "cd word"; the second pass takes all of it because min caps the end at length
			// 7; the empty rest is appended last.
			if(Word!=null){
				String temp=Trans;
				// highlight each occurrence of the searched word
				while(temp.indexOf(Word)!=-1){
					// Each chunk runs through the first match plus one more character, capped at
					// the remaining length so substring never runs past the end.
					SpannableStringBuilder sb=new SpannableStringBuilder(ArabicUtilities.reshape(temp.substring(0, Math.min(temp.indexOf(Word)+Word.length()+1, temp.length())),this));
					ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fb2fea"));
					StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
					sb.setSpan(fcs, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					sb.setSpan(bss, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);		    
					trans.append(sb);		
					// Cuts at the same capped end as the chunk, so no character is shown twice or
					// skipped between chunks.
					temp = temp.substring(Math.min(temp.indexOf(Word)+Word.length()+1, temp.length()));
				}
				// The tail after the last match is reshaped like the chunks before it.
				trans.append(ArabicUtilities.reshape(temp,this));
			}else trans.setText(ArabicUtilities.reshape(Trans,this));
			trans.setTypeface(tf2);
			trans.setTextSize(FontSize);
			zoomControls=(ZoomControls)findViewById(R.id.zoomControls1);
			zoomControls.setOnZoomInClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Lets the size grow to 44: from 41 one more press gives 44, after which the
					// check fails.
					if(FontSize<44){
						FontSize=FontSize+3;
						textView1.setTextSize(FontSize);
						trans.setTextSize(FontSize);
					}
				}
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {

				public void onClick(View v) {
					// The check runs before subtracting, so 17 still steps down to 14, the
					// smallest size reached from the starting 20.
					if(FontSize>=16){
						FontSize=FontSize-3;
						textView1.setTextSize(FontSize);
						trans.setTextSize(FontSize);
					}
				}
			});
			// Both buttons share the activity as listener, and onClick tells them apart by view
			// id.
			Button button=(Button)findViewById(R.id.button1);
			button.setOnClickListener(this);
			Button button2=(Button)findViewById(R.id.button2);
			button2.setOnClickListener(this);
			}
			else{
				setContentView(R.layout.matn);
				textView1=(TextView)findViewById(R.id.TextView02);
				Typeface tf;
				if (Font==1) tf= Typeface.createFromAsset(getAssets(), "fonts/ttf.ttf");
				else tf= Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
				textView1.setText(ArabicUtilities.reshape(title+Text,this));
				textView1.setTypeface(tf);
				textView1.setTextSize(FontSize);
				textView1.setTextColor(Color.parseColor("#000000"));
				LayoutInflater li = getLayoutInflater();
				// Adds the "second" layout over the matn content; the sliding drawer and the trans
				// view looked up below come from it.
				getWindow().addContentView(li.inflate(R.layout.second, null),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
				int x = getWindowManager().getDefaultDisplay().getWidth();
				int y = getWindowManager().getDefaultDisplay().getHeight();
				final SlidingDrawer slidingdrawer =(SlidingDrawer) this.findViewById(R.id.slidingDrawer1);
				// The drawer takes the full display width and half its height, e.g. 480 by 400 on
				// a 480x800 display.
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(x, y/2);
				slidingdrawer.setLayoutParams(params2);
				trans=(TextView)findViewById(R.id.trans);
				Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
				if(Word!=null){
					String temp=Trans;
					// highlight each occurrence of the searched word
					while(temp.indexOf(Word)!=-1){
						SpannableStringBuilder sb=new SpannableStringBuilder(ArabicUtilities.reshape(temp.substring(0, Math.min(temp.indexOf(Word)+Word.length()+1, temp.length())),this));
						ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fb2fea"));
						StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
						sb.setSpan(fcs, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						sb.setSpan(bss, temp.indexOf(Word), temp.indexOf(Word)+Word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);		    
						trans.append(sb);		
						temp = temp.substring(Math.min(temp.indexOf(Word)+Word.length()+1, temp.length()));
					}
					trans.append(ArabicUtilities.reshape(temp,this));
				}else trans.setText(ArabicUtilities.reshape(Trans,this));
				trans.setTypeface(tf2);
				trans.setTextSize(FontSize);
				trans.setTextColor(Color.rgb(0, 0, 0));
				zoomControls=(ZoomControls)findViewById(R.id.zoomControls1);
				zoomControls.setOnZoomInClickListener(new OnClickListener() {

					public void onClick(View v) {
						if(FontSize<44){
							FontSize=FontSize+3;
							textView1.setTextSize(FontSize);
							trans.setTextSize(FontSize);
						}
					}
				});
				zoomControls.setOnZoomOutClickListener(new OnClickListener() {

					public void onClick(View v) {
						if(FontSize>=16){
							FontSize=FontSize-3;
							textView1.setTextSize(FontSize);
							trans.setTextSize(FontSize);
						}
					}
				});
				Button button=(Button)findViewById(R.id.button1);
				button.setOnClickListener(this);
				Button button2=(Button)findViewById(R.id.button2);
				button2.setOnClickListener(this);
			}
	}
	/**
	 * Closes the activity; when Search started it for a result, this return lets Search dismiss
	 * its progress dialog.
	 */
	public void onBackPressed(){
		finish();
	}
	/**
	 * Looks for a Favorites row with this id and father before inserting, so this method never
	 * adds a second row for the same pair; a dialog reports which case happened.
	 */
	public void AddToFavorites(){
		DataBase db1 = new DataBase(this);
		SQLiteDatabase db = db1.getWritableDatabase();
		String txt1=ArabicUtilities.reshape("صفحه مورد نظر به لیست شما اضافه گردید", this);
		String txt2=ArabicUtilities.reshape("این صفحه قبلا به لیست شما اضافه شده است", this);
		Cursor cur=db.rawQuery("Select * From Favorites Where Id="+id+" and Father="+father, null);
		// No row means a new favourite; the cursor is closed before the insert and the database
		// after it.
		if(!cur.moveToFirst()){
			cur.close();
			ContentValues cv=new ContentValues();
			cv.put("Id", id);
			cv.put("Father", father);
			db.insert("Favorites", null, cv);
			db.close();
		AlertDialog alertDialog = new AlertDialog.Builder(Matn.this).create(); 
				alertDialog.setMessage(txt1); 
				alertDialog.show();  
		}
		else{
			cur.close();
			db.close();
			AlertDialog alertDialog = new AlertDialog.Builder(Matn.this).create();          
			alertDialog.setMessage(txt2); 
			alertDialog.show();  
		}
	}
	/**
	 * Overwrites only the LastVisited row whose _id is 1; if that row does not exist, update
	 * changes nothing and adds no row.
	 */
	public void Save(){
		DataBase db1 = new DataBase(this);
		SQLiteDatabase db = db1.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("Id", id);
		cv.put("Father", father);
		db.update("LastVisited", cv, "_id=1", null);
		db.close();
	}
	public void onClick(View v) {
		if(v.getId()==R.id.button1){
			AddToFavorites();
		}
		else if(v.getId()==R.id.button2){
			// Builds a dialog with three radio choices under an empty text view; pressing Ok with
			// none checked starts nothing.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			final RadioButton radioButton1=new RadioButton(this);
			radioButton1.setText("متن عربی");
			final RadioButton radioButton2=new RadioButton(this);
			radioButton2.setText("ترجمه فارسی");
			final RadioButton radioButton3=new RadioButton(this);
			radioButton3.setText("متن عربی و ترجمه فارسی");
			final RadioGroup radioGroup=new RadioGroup(this);
			radioButton1.setGravity(Gravity.RIGHT);
			radioButton2.setGravity(Gravity.RIGHT);
			radioButton3.setGravity(Gravity.RIGHT);
			radioGroup.addView(radioButton1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			radioGroup.addView(radioButton2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			radioGroup.addView(radioButton3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			final TextView textView=new TextView(this);
			LinearLayout linear=new LinearLayout(this);
			linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			linear.setOrientation(android.widget.LinearLayout.VERTICAL);
			linear.addView(textView);
			linear.addView(radioGroup);
			alertDialog.setView(linear);  
			alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					// The three choices send, in order, title with Text, title with Trans, or
					// title with Text and Trans joined by a newline, to Edit under the "Text" key.
					if(radioButton1.isChecked()){
						Intent intent=new Intent(getApplicationContext(),Edit.class);
						intent.putExtra("Text", title+Text);
						startActivity(intent);
					}
					else if(radioButton2.isChecked()){
						Intent intent=new Intent(getApplicationContext(),Edit.class);
						intent.putExtra("Text", title+Trans);
						startActivity(intent);
					}
					else if(radioButton3.isChecked()){
						Intent intent=new Intent(getApplicationContext(),Edit.class);
						intent.putExtra("Text", title+Text+"\n"+Trans);
						startActivity(intent);
					}
				}
			});
			alertDialog.show();
		}
	}
}
