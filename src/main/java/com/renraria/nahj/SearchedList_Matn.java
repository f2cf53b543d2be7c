/*
 * Lists the Data rows whose Text column contains the word from the SearchWord extra, comparing
 * against a normalised copy of the text built inside the SQL query. onCreate reads the word and
 * calls search, which fills three parallel arrays of labels, Ids and Fathers; the list adapter is
 * attached only when a row matched. Tapping a row reloads that row's text and translation by Id
 * and Father, shows a progress dialog and starts Matn with request code 3, and onActivityResult
 * dismisses the dialog when Matn returns.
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

public class SearchedList_Matn extends Activity implements AdapterView.OnItemClickListener{
/**
 * Labels shown in the list; list, Id and Father share one index and are null until search finds a
 * row.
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
        t.setText(ArabicUtilities.reshape("موارد یافت شده" ,SearchedList_Matn.this));
        t.setTextColor(Color.parseColor("#780000"));
        t.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BTABASSO.TTF"));
        t.setTextSize(24);

        Bundle b=getIntent().getExtras();
        // A missing SearchWord extra becomes the literal text "null" through String.valueOf, and
        // that is what gets searched.
        word=String.valueOf(b.get("SearchWord"));
        search();
        // With no match list is still null, so no adapter or click listener is set and only the
        // header text shows.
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
 				// item_selected indexes Id and Father directly, which lines up with list because
 				// no header rows are added to this ListView.
 				int Number=Id[item_selected];
				int FatherNumber=Father[item_selected];				
 				// The one-string column array becomes the select list, so indices 0 to 3 are Text,
 				// Trans, Title and ATitle.
 				Cursor cur=db.query("Data", new String []{"Text,Trans,Title,ATitle"}, "Id="+Number+" and Father="+FatherNumber, null, null, null, null);
 				cur.moveToNext();		
 				// Matn receives ATitle, a newline and Text as text, and Title, a newline and Trans
 				// as trans.
 				String Text=cur.getString(3)+"\n"+cur.getString(0);
 				String Trans=cur.getString(2)+"\n"+cur.getString(1);
 				cur.close();
 				db.close();
				String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید..." ,SearchedList_Matn.this);
				String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات" ,SearchedList_Matn.this);	
				// Kept in progress so onActivityResult can dismiss it once request 3 comes back.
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
		// strip Arabic diacritics and map Arabic ya/kaf to Persian before matching
		Cursor cur=db.query("Data",new String [] {"Id,Father,Brief"}, "Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Replace(Text, '\u0651',''), '\u064a','\u06cc'), '\u0643','\u06a9'), '\u0652',''), '\u064d',''), '\u064c',''), '\u064b',''), '\u064e',''), '\u064f',''), '\u0650',''), '\u0651','') like ?", new String[]{"%"+word+"%"}, null, null, null);
		Vector <Integer> vectorId=new Vector<Integer>();
		Vector <Integer> vectorFather=new Vector<Integer>();
		Vector <String> vectorTitle=new Vector<String>();
		// Only a non-empty result fills the fields. An empty result leaves list null.
		if (cur.moveToFirst()){
			vectorId.add(cur.getInt(0));
			vectorFather.add(cur.getInt(1));
			vectorTitle.add(cur.getString(2));
			while(cur.moveToNext()){
				vectorId.add(cur.getInt(0));
				vectorFather.add(cur.getInt(1));
				vectorTitle.add(cur.getString(2));
			}					
			list=new String[vectorId.size()];
			Id=new int[vectorId.size()];
			Father=new int[vectorId.size()];	
			for(int p=0;p<vectorId.size();p++){
				String Tit=vectorTitle.elementAt(p);
				Id[p]=vectorId.elementAt(p);
				Father[p]=vectorFather.elementAt(p);
			    // Briefs under 16 characters are shown whole; longer ones are cut to 15 characters
			    // plus "...", so a 20-character Brief keeps its first 15. The prefix word is
			    // chosen by Father 3, 1 or 2, followed by the Id and two spaces; any other Father
			    // leaves list[p] null.
			    if(Tit.length()<16){ 
			    if(Father[p]==3)
				list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit ,SearchedList_Matn.this) ;
			    else
			        if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit ,SearchedList_Matn.this) ;
			    if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit ,SearchedList_Matn.this);
			    }
			    else{
			    if(Father[p]==3)
					list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Matn.this) ;
  			    else
			    if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Matn.this) ;
			            if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Matn.this) ;

			    }
			

			}
		}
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
		// Dismisses the dialog shown in onItemClick, which set progress before starting request 3.
		if(requestCode==3)
			progress.dismiss();
	}
}
