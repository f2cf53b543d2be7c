/*
 * Lists the Data rows whose Title column contains the word from the SearchWord extra, matched with
 * a plain LIKE and no normalisation of the stored text. search fills parallel label, Id and Father
 * arrays, onCreate attaches the list adapter only if it found rows, and a tap loads the chosen row
 * and opens Matn with request code 3 behind a progress dialog that onActivityResult dismisses.
 */
package com.renraria.nahj;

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

import java.util.Vector;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

public class SearchedList_Title extends Activity implements AdapterView.OnItemClickListener{
/**
 * list, Id and Father are parallel arrays: position p in the ListView is Id[p] and Father[p] in
 * the table.
 */
String []list;
int []Id,Father;
String word;
ListView listView;
Button button;
Dialog progress;
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        TextView t=(TextView) findViewById(R.id.textView1);
        t.setText(ArabicUtilities.reshape("موارد یافت شده" ,SearchedList_Title.this));
        t.setTextColor(Color.parseColor("#780000"));
        t.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BTABASSO.TTF"));
        t.setTextSize(24);
        Bundle b=getIntent().getExtras();
        word=String.valueOf(b.get("SearchWord"));
        // search has to run first, since it alone sets list, Id and Father.
        search();
        if(list!=null){
        listView=(ListView)findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);
        MyListItem adapter=new MyListItem(this,R.layout.simple_list_item,list,26);
        adapter.setActivity(this);
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        }
	}
		@Override
	public  void onItemClick(AdapterView<?> l,View v,int item_selected,long id) {
			
			if(l.getId()==R.id.listView1){
		        DataBase dataBase;
				dataBase=new DataBase(this);
 				SQLiteDatabase db=dataBase.getReadableDatabase();	
 				// The tapped position is used as the array index, matching the order in which
 				// search stored the rows.
 				int Number=Id[item_selected];
				int FatherNumber=Father[item_selected];				
 				// Id and Father together select the row; Text, Trans, Title and ATitle come back
 				// at indices 0 to 3.
 				Cursor cur=db.query("Data", new String []{"Text,Trans,Title,ATitle"}, "Id="+Number+" and Father="+FatherNumber, null, null, null, null);
 				cur.moveToNext();		
 				String Text=cur.getString(3)+"\n"+cur.getString(0);
 				String Trans=cur.getString(2)+"\n"+cur.getString(1);
 				cur.close();
 				db.close();
				String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید..." ,SearchedList_Title.this);
				String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات" ,SearchedList_Title.this);	
				// Shown before Matn starts and left open until onActivityResult sees request code
				// 3.
				progress=ProgressDialog.show(this,TitleDialog,Dialog);
				Intent i=new Intent(getApplicationContext(),Matn.class);
				i.putExtra("text",Text);
				i.putExtra("trans",Trans);
				i.putExtra("id",Number);
				i.putExtra("father",FatherNumber);
				startActivityForResult(i,3);
			}				
		
	}
	public  void search(){
        DataBase dataBase;
		dataBase=new DataBase(this);	
 		SQLiteDatabase db=dataBase.getReadableDatabase();	
		// Matching is a substring LIKE on Title with the word as a bound argument; no diacritic
		// stripping or letter mapping is applied to Title.
		Cursor cur=db.query("Data",new String [] {"Id,Father,Brief"}, "Title like ?", new String[]{"%"+word+"%"}, null, null, null);
		Vector <Integer> vectorId=new Vector<Integer>();
		Vector <Integer> vectorFather=new Vector<Integer>();
		Vector <String> vectorTitle=new Vector<String>();
		// Arrays are built only when at least one row matched.
		if (cur.moveToFirst()){
			// The first row is read before the loop because moveToFirst already positioned the
			// cursor on it; the while then adds each remaining row.
			vectorId.add(cur.getInt(0));
			vectorFather.add(cur.getInt(1));
			vectorTitle.add(cur.getString(2));
			while(cur.moveToNext()){
				vectorId.add(cur.getInt(0));
				vectorFather.add(cur.getInt(1));
				vectorTitle.add(cur.getString(2));
			}					
			// The arrays are sized to the row count, e.g. 7 matches give 7 labels, 7 Ids and 7
			// Fathers.
			list=new String[vectorId.size()];
			Id=new int[vectorId.size()];
			Father=new int[vectorId.size()];	
			for(int p=0;p<vectorId.size();p++){
				String Tit=vectorTitle.elementAt(p);
				Id[p]=vectorId.elementAt(p);
				Father[p]=vectorFather.elementAt(p);
			    // A Brief of 15 characters or fewer is shown whole, otherwise its first 15
			    // characters plus "..."; the label starts with a word picked by Father 3, 1 or 2,
			    // then the Id and two spaces.
			    if(Tit.length()<16){ 
			    if(Father[p]==3)
				list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit ,SearchedList_Title.this) ;
			    else
			        if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit ,SearchedList_Title.this) ;
			    if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit ,SearchedList_Title.this);
			    }
			    else{
			    if(Father[p]==3)
					list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Title.this) ;
  			    else
			    if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Title.this) ;
			            if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Title.this) ;

			    }
			

			}
		}
		// Cursor, database and helper are closed on both the match and the no-match path.
		cur.close();
		db.close();
		dataBase.close();
	}
	
	@Override
	public void onBackPressed(){
	this.finish();
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		if(requestCode==3)
			progress.dismiss();
	}
}
