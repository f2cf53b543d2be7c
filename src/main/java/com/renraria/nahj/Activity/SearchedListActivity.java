/*
 * Searches the Data table for a word passed in the launching intent, lists the matching rows and
 * opens a chosen row in MatnActivity. onCreate reads the word and the type and category flag
 * arrays. It calls search() before building the adapter, because search() creates dataList, the
 * list that the adapter and onItemClick both index into. search() runs three LIKE queries over
 * text, translation and title, limited to the chosen Father groups. A click reads the full row,
 * shows a progress dialog and starts MatnActivity; onActivityResult dismisses the dialog when
 * request code 3 returns.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renraria.nahj.Adapter.AdapterSearch;
import com.renraria.nahj.DataModel;
import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import java.util.ArrayList;

import net.pritevo.logApi.logError;

public class SearchedListActivity extends Activity implements AdapterView.OnItemClickListener{
	ListView listView;
	/**
	 * Filled by search(); position i in the list view is entry i here, and onItemClick relies on
	 * that when it looks up Id and Father.
	 */
	ArrayList<DataModel> dataList;
	Button button;
	/**
	 * Kept as a field so that onItemClick can show the dialog and onActivityResult can dismiss it
	 * later.
	 */
	Dialog progress;
	String word;
	/**
	 * Three 0/1 flags that search() reads: index 0 enables text matches, index 2 translation
	 * matches and index 1 title matches.
	 */
	int[] type;
	/**
	 * Three flags for Father groups; search() rewrites entries 1 and 2 in place, so after it runs
	 * they hold Father values rather than flags.
	 */
	int[] category;
	public void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);  
			setContentView(R.layout.main);
			TextView textview=(TextView) findViewById(R.id.textView1);
			textview.setText(ArabicUtilities.reshape("موارد یافت شده",this));
			textview.setTextColor(Color.parseColor("#780000"));
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BTABASSO.TTF");
			textview.setTypeface(font);
			textview.setTextSize(24);
			Bundle extras = getIntent().getExtras();
			// String.valueOf turns a missing extra into the text "null", which is then searched
			// for literally; a null extras bundle throws here instead and goes to the catch below.
			word=String.valueOf((extras.get("SearchWord")));
			type=extras.getIntArray("type");
			category=extras.getIntArray("category");		
			// Must run before the adapter is built because it creates dataList. When nothing is
			// found it calls finish(), but the rest of onCreate still runs on the empty list.
			search();	
			listView = (ListView) findViewById(R.id.listView1);
			listView.setOnItemClickListener(this);		
			AdapterSearch adapter = new AdapterSearch(this,R.layout.simple_list_item, dataList, getResources().getInteger(R.integer.titleSize));
			adapter.setActivity(this);	
			listView.setAdapter(adapter);			
			listView.setFooterDividersEnabled(false);
			listView.setHeaderDividersEnabled(false);
			
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}



	}

	public void onItemClick(AdapterView<?> parent, View view, int item_selected,
			long id) {
		try{
		// Handles clicks only when they come from the result list; other sources do nothing.
		if (parent.getId() == R.id.listView1) {   
			DataBase mDbHelper=new DataBase(this) ;
            SQLiteDatabase db = mDbHelper.getReadableDatabase();    
            int Number = dataList.get(item_selected).getId();
            // Matches both Id and Father because search() results carry both. The single column
            // string gives five columns in order: Text 0, Trans 1, Title 2, ATitle 3, Father 4.
            Cursor cur=db.query("Data", new String[] {"Text,Trans,Title,ATitle,Father" }, "Id="+Number +" and Father="+dataList.get(item_selected).getFather(), null, null, null, null);
            // The return value is not checked; if no row matches, the getString calls below throw
            // and the catch logs the exception.
            cur.moveToNext();
            // The text extra is ATitle on its first line followed by Text; the translation extra
            // is Title followed by Trans.
            String Text = cur.getString(3)+"\n"+cur.getString(0);
            String Trans = cur.getString(2)+"\n"+cur.getString(1);   
            String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید...", this);
            String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات", this);
            // Shown before MatnActivity starts; it stays up until onActivityResult dismisses it.
            progress=ProgressDialog.show(this, TitleDialog, Dialog);   	
			Intent myIntent = new Intent(getApplicationContext(), MatnActivity.class);			

			myIntent.putExtra("text", Text);			
			myIntent.putExtra("trans", Trans);
			myIntent.putExtra("id", Number);
			// Father is read from the cursor while it is still open, which is why the cursor is
			// closed only after the extras are set.
			myIntent.putExtra("father", cur.getInt(4));
			// Request code 3 is the value onActivityResult checks before it dismisses the dialog.
			startActivityForResult(myIntent, 3);
			cur.close();
			db.close();
			}
		}catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}

	}

	
    /**
     * Builds dataList and closes each cursor and the database before returning. Text matches come
     * first, then translation matches, then title matches. A row that matches in more than one
     * field is added once for each such field.
     */
    public void search() {
		try {
			
        	dataList = new ArrayList<DataModel>();    	
        	DataBase mDbHelper=new DataBase(this) ;
            SQLiteDatabase db = mDbHelper.getReadableDatabase();
            // Text is compared with diacritics removed and Arabic ye/kaf mapped to their Persian forms
            String option_matn = "Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Text, 'ّ',''), 'ي','ی'), 'ك','ک'), 'ْ',''), 'ٍ',''), 'ٌ',''), 'ً',''), 'َ',''), 'ُ',''), 'ِ',''), 'ّ','') like ?";            
            String option_trans = "Trans like ?";
            String option_title="Title like ?";
            // One argument serves all three queries because each clause has exactly one
            // placeholder; with word abc, each clause matches rows that contain abc anywhere.
            String[] likeArgs = new String[] {"%"+word+"%"};
            // Turns the flags into Father values: a set second flag becomes 2 and a set third flag
            // becomes 3, while the first entry is used as is, since its flag 1 already equals
            // Father 1. Example: category {1,0,1} gives Father IN (1,0,3).
            if (category[1] == 1) category[1] = 2;
            if (category[2] == 1) category[2] = 3;
            String option_category = "Father IN ("+category[0]+","+category[1]+","+category[2]+")";            
            // All three queries run whatever the type flags are; the flags only decide which
            // cursors are read.
            Cursor cur=db.query("Data", new String[] {"Id,Father,Title" }, option_matn+" and "+ option_category, likeArgs, null, null, null);  
            Cursor cur2=db.query("Data", new String[] {"Id,Father,Title" }, option_trans+" and "+ option_category, likeArgs, null, null, null);
            Cursor cur3=db.query("Data", new String[] {"Id,Father,Title" }, option_title+" and "+ option_category, likeArgs, null, null, null);
            DataModel dataModel;
            // Father picks the title prefix: 1, 2 and 3 each get their own label before the Id and
            // Title, and any other Father leaves the title unset.
            if (type[0] == 1) {
            	while(cur.moveToNext()){
            		dataModel = new DataModel();
            		dataModel.setId(cur.getInt(0));
            		if (cur.getInt(1) == 1) {
            		  dataModel.setTitle(ArabicUtilities.reshape("خطبه "+cur.getInt(0) +"  "+ cur.getString(2), this));
            	    } else if (cur.getInt(1) == 2) {
            		  dataModel.setTitle(ArabicUtilities.reshape("نامه "+cur.getInt(0) +"  "+ cur.getString(2), this));
            	    } else if (cur.getInt(1) == 3) {
            	      dataModel.setTitle(ArabicUtilities.reshape("حکمت "+cur.getInt(0) +"  "+ cur.getString(2), this));
            	    }
            		dataModel.setFather(cur.getInt(1));
            		dataList.add(dataModel);
            	}
            }
            // Translation results are added second even though their flag is type[2], so the order
            // of appends differs from the order of the flags.
            if (type[2] == 1) {
            	while(cur2.moveToNext()){
            		dataModel = new DataModel();
            		dataModel.setId(cur2.getInt(0));
            		if (cur2.getInt(1) == 1 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("خطبه "+cur2.getInt(0) +"  "+cur2.getString(2), this));
            	    } else if (cur2.getInt(1) == 2 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("نامه "+cur2.getInt(0) +"  "+cur2.getString(2), this));
            	    } else if (cur2.getInt(1) == 3 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("حکمت "+cur2.getInt(0) +"  "+cur2.getString(2), this));
            	    }
            	    dataModel.setFather(cur2.getInt(1));
            		dataList.add(dataModel);
            	}
            }
            if (type[1] == 1) {
            	while(cur3.moveToNext()){
            		dataModel = new DataModel();
            		dataModel.setId(cur3.getInt(0));
            		if (cur3.getInt(1) == 1 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("خطبه "+cur3.getInt(0) +"  "+cur3.getString(2), this));
            	    } else if (cur3.getInt(1) == 2 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("نامه "+cur3.getInt(0) +"  "+cur3.getString(2), this));
            	    } else if (cur3.getInt(1) == 3 ) {
            		  dataModel.setTitle(ArabicUtilities.reshape("حکمت "+cur3.getInt(0) +"  "+cur3.getString(2), this));
            	    }            		
            		dataModel.setFather(cur3.getInt(1));
            		dataList.add(dataModel);
            	}
            }            
            cur.close();
            cur2.close();
            cur3.close();
            db.close();
            mDbHelper.close();
            // An empty result shows a toast and closes this screen.
            if (dataList.size() == 0) {
            	Toast.makeText(getApplicationContext(),"موردی یافت نشد.", Toast.LENGTH_LONG).show();
            	finish();
            }
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}
	

	
	@Override
	public void onBackPressed(){		
		finish();
	}
	
	
	/**
	 * The progress dialog is dismissed only for request code 3, and only if it was ever shown.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		// This only dismisses the progress dialog when returning from MatnActivity. It has no other
		// result to handle.
		if (requestCode == 3 && progress != null)
			progress.dismiss();

	}
	
}
