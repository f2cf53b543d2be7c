/*
 * Lists the Data rows whose Trans column contains the word from the SearchWord extra. search
 * gathers matching Id, Father and Brief values into parallel arrays and builds a label for each,
 * and onCreate shows them only when at least one row matched. A tap reloads the row's text and
 * translation and starts Matn with request code 3, passing the search word as well, while a
 * progress dialog stays up until onActivityResult dismisses it.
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

public class SearchedList_Trans extends Activity implements AdapterView.OnItemClickListener{
/**
 * Null until search finds a row; each entry pairs with Id and Father at the same index.
 */
String []list;
int []Id,Father;
String word;
ListView listView;
Button button;
Dialog progress;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        TextView t=(TextView) findViewById(R.id.textView1);
        t.setText(ArabicUtilities.reshape("موارد یافت شده" ,SearchedList_Trans.this));
        t.setTextColor(Color.parseColor("#780000"));
        t.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/BTABASSO.TTF"));
        t.setTextSize(24);

        Bundle b=getIntent().getExtras();
        word=String.valueOf(b.get("SearchWord"));
        search();
        // When search found nothing, list is null and the ListView is left without an adapter or
        // listener.
        if(list!=null){
        listView=(ListView)findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);
        MyListItem adapter=new MyListItem(this,R.layout.simple_list_item,list,26);
        adapter.setActivity(SearchedList_Trans.this);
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
 			// The tapped position doubles as the index into Id and Father, so the arrays must keep
 			// the row order that search built.
 			int Number=Id[item_selected];
			int FatherNumber=Father[item_selected];				
			Cursor cur=db.query("Data", new String []{"Text,Trans,Title,ATitle"}, "Id="+Number+" and Father="+FatherNumber, null, null, null, null);
			cur.moveToNext();		
			// The passed text is ATitle above Text and the passed translation is Title above
			// Trans, each joined by a newline.
			String Text=cur.getString(3)+"\n"+cur.getString(0);
			String Trans=cur.getString(2)+"\n"+cur.getString(1);
			cur.close();
			db.close();
			String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید..." ,SearchedList_Trans.this);
			String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات" ,SearchedList_Trans.this);	
			progress=ProgressDialog.show(this,TitleDialog,Dialog);
			Intent i=new Intent(getApplicationContext(),Matn.class);
			i.putExtra("text",Text);
			i.putExtra("trans",Trans);
			i.putExtra("id",Number);
			i.putExtra("father",FatherNumber);
			// Only this screen also hands the search word to Matn, under the word extra.
			i.putExtra("word",word);
			startActivityForResult(i,3);
		}				
	}
  
	public void search(){
		DataBase dataBase=new DataBase(this);	
 		SQLiteDatabase db=dataBase.getReadableDatabase();	
		// The word is wrapped in % and bound as the LIKE argument, so it matches anywhere inside
		// Trans; any % or _ it contains also acts as a wildcard.
		Cursor cur=db.query("Data",new String [] {"Id,Father,Brief"}, "Trans like ?", new String[]{"%"+word+"%"}, null, null, null);
		Vector <Integer> vectorId=new Vector<Integer>();
		Vector <Integer> vectorFather=new Vector<Integer>();
		Vector <String> vectorTitle=new Vector<String>();
		// When nothing matches, the arrays stay null.
		if (cur.moveToFirst()){
			vectorId.add(cur.getInt(0));
			vectorFather.add(cur.getInt(1));
			vectorTitle.add(cur.getString(2));
			while(cur.moveToNext()){
				vectorId.add(cur.getInt(0));
				vectorFather.add(cur.getInt(1));
				vectorTitle.add(cur.getString(2));
			}					
			// Sized to the collected count, so list, Id and Father all have one slot per matching
			// row.
			list=new String[vectorId.size()];
			Id=new int[vectorId.size()];
			Father=new int[vectorId.size()];	
			for(int p=0;p<vectorId.size();p++){
				String Tit=vectorTitle.elementAt(p);
				Id[p]=vectorId.elementAt(p);
				Father[p]=vectorFather.elementAt(p);
			    // Under 16 characters the Brief is used as is; from 16 up only the first 15 are
			    // kept and "..." appended, so a 40-character Brief shows 15. Father 3, 1 and 2
			    // each pick a different prefix word; other Father values leave list[p] null.
			    if(Tit.length()<16){ 
			    if(Father[p]==3)
				list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit ,SearchedList_Trans.this) ;
			    else
			        if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit ,SearchedList_Trans.this) ;
			    if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit ,SearchedList_Trans.this);
			    }
			    else{
			    if(Father[p]==3)
					list[p]=ArabicUtilities.reshape("حکمت "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Trans.this) ;
  			    else
			    if(Father[p]==1)
					list[p]=ArabicUtilities.reshape("خطبه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Trans.this) ;
			            if(Father[p]==2)
					list[p]=ArabicUtilities.reshape("نامه "+ Id[p]+"  "+Tit.substring(0,15)+"..." ,SearchedList_Trans.this) ;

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
		// progress was set in onItemClick just before request 3 was started, so it is present when
		// that result arrives.
		if(requestCode==3)
			progress.dismiss();
	}
}
