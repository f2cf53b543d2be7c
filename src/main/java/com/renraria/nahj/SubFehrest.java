/*
 * Shows the numbered entries of one section and opens the chosen entry in Matn. The item count
 * passed in the intent picks both the section title and the Father value used to filter table
 * Data. An entry can be chosen by tapping the list or by typing its number. Both paths read the
 * same four columns, show a progress dialog and start Matn for a result. onActivityResult then
 * dismisses that dialog.
 */
package com.renraria.nahj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

public class SubFehrest extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Number of entries in the section; it also sizes list and sets the upper bound given in the
	 * range alert.
	 */
	int count;
	ListView listView;
	String [] list;
	Button button;
	Dialog progress;
	/**
	 * Father value that filters Data rows for this section. It stays 0 when count is none of 79,
	 * 239 or 360.
	 */
	int Father;
	TextView editTextView1;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle result = getIntent().getExtras();
		count=result.getInt("count");
		String Title="";
		// Maps the count to a section, for example 239 gives Father 1.
		if (count==79){
			Title="نامه ";
			Father=2;
		}
		else if (count==239){
			Title="خطبه ";
			Father=1;
		}
		else if (count==360){
			Title="حکمت ";
			Father=3;
		}
		// list has exactly count slots, filled in query order from the Brief column.
		list=new String[count];
		DataBase dataBase=new DataBase(this);
		SQLiteDatabase database =dataBase.getReadableDatabase();
		Cursor cur=database.query("Data", new String[] { "Brief" }, "Father="+Father, null, null, null, null);
		Vector<String> vectorTitle=new Vector<String>();
		while (cur.moveToNext()) {
			vectorTitle.add(cur.getString(0));
		}
		// Numbering starts at 1. Titles of 19 or more characters are cut to 18 plus "...". For
		// example, a 25-character Brief in row 7 becomes "7-", then its first 18 characters, then
		// "...". An 18-character Brief is kept whole.
		for (int i = 1; i <= vectorTitle.size(); i++) {
			String Tit=vectorTitle.elementAt(i - 1);
			if (Tit.length()<19)
				list[i-1]=ArabicUtilities.reshape(i+"-"+Tit,this);
			else
				list[i-1]=ArabicUtilities.reshape(i+"-"+Tit.substring(0, 18)+"...",this);
		}

		setContentView(R.layout.subfehrest);
		listView=(ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		MyListItem adapter = new MyListItem(this,R.layout.simple_list_item,list, 26);
		adapter.setActivity(this);
		listView.setAdapter(adapter);
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		TextView textView=(TextView)findViewById(R.id.textView1); 
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/tradbdo.ttf");
		textView.setText(ArabicUtilities.reshape("برو به "+Title, this));
		textView.setTypeface(typeface);
		
		Button button=(Button)findViewById(R.id.button1); 
		button.setOnClickListener(this);
		
		editTextView1=(TextView)findViewById(R.id.EditText1); 
		Typeface typefaceNum = Typeface.createFromAsset(getAssets(), "fonts/BESFHNBD.TTF");
        editTextView1.setTypeface(typefaceNum);
	}
	public void onClick(View v) {
		if(v.getId()==R.id.button1){
			// Empty input only shows an alert and queries nothing.
			if (editTextView1.getText().toString().equals("")) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setMessage(ArabicUtilities.reshape("اطلاعات را وارد نمایید" ,this));
				alertDialog.show();
			}
			else {
				// Non-numeric input, such as a minus sign on its own, counts as outside the section.
				int Number;
				try {
					Number=Integer.parseInt(editTextView1.getText().toString());
				} catch (NumberFormatException e) {
					Number=0;
				}
				DataBase dataBase=new DataBase(this);
				SQLiteDatabase database =dataBase.getReadableDatabase();
				// The single string yields four result columns in this order: 0 Text, 1 Trans, 2
				// Title, 3 ATitle. Number is an int, so the where clause holds only digits and
				// Father.
				Cursor cur=database.query("Data", new String[] { "Text,Trans,Title,ATitle" }, "Id="+Number+" and Father="+Father, null, null, null, null);
				if (cur.moveToNext()) {
					// Matn receives ATitle above the text and Title above the translation.
					String Text=cur.getString(3)+"\n"+cur.getString(0);
					String Trans=cur.getString(2)+"\n"+cur.getString(1);
					String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید..." ,this);
					String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات" ,this);
					// The dialog stays up until Matn returns, and onActivityResult dismisses it then.
					progress=ProgressDialog.show(this,TitleDialog,Dialog);
					Intent intent=new Intent(getApplicationContext(), Matn.class);
					intent.putExtra("text", Text);
					intent.putExtra("trans", Trans);
					intent.putExtra("id", Number);
					intent.putExtra("father", Father);
					startActivityForResult(intent, 0);
				}
				else {
					// No row matched this Id in this section, so the alert states the range 1 to
					// count and the box is cleared.
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setMessage(ArabicUtilities.reshape("لطفا شماره را بین 1 تا "+count+" وارد نمایید" ,this));
					alertDialog.show();
					editTextView1.setText("");
				}
				// Cursor and database are closed on both branches.
				cur.close();
				database.close();
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId()==R.id.listView1){
			DataBase dataBase=new DataBase(this);
			SQLiteDatabase database =dataBase.getReadableDatabase();
			// List positions are zero-based while Ids start at 1, so position 0 opens Id 1,
			// matching the "1-" label.
			int Number=position+1;
			Cursor cur=database.query("Data", new String[] { "Text,Trans,Title,ATitle" }, "Id="+Number+" and Father="+Father, null, null, null, null);
			cur.moveToNext();
			String Text=cur.getString(3)+"\n"+cur.getString(0);
			String Trans=cur.getString(2)+"\n"+cur.getString(1);
			cur.close();
			database.close();
			String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید..." ,this);
			String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات" ,this);
			progress=ProgressDialog.show(this,TitleDialog,Dialog);
			Intent intent=new Intent(getApplicationContext(), Matn.class);
			intent.putExtra("text", Text);
			intent.putExtra("trans", Trans);
			intent.putExtra("id", Number);
			intent.putExtra("father", Father);
			startActivityForResult(intent, 0);
		}
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from Matn dismisses the dialog, whatever the request or result code.
		progress.dismiss();
	}
}
