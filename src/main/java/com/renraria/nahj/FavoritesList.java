/*
 * Lists the user's saved favorites, opens one in Matn, and deletes several at once. onCreate reads
 * each Favorites row's id and father, looks up a short label for it in Data, and fills three
 * parallel arrays where index i of Title, id and father describe the same row. The delete button
 * toggles between browsing and a checkbox mode; the second press deletes the checked rows and
 * restarts the activity to rebuild the list. Opening an entry shows a progress dialog that
 * onActivityResult closes when Matn returns.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;
import com.renraria.nahj.Adapter.AdapterListCheck;

public class FavoritesList extends Activity implements OnClickListener,OnItemClickListener{
	ListView listView;
	Button button;
	Dialog progress;
	String[] Title;
	int[] id;
	int[] father;
	long[] selected_delete;
	/**
	 * True while browsing; the first delete press sets it false, which also makes onItemClick
	 * ignore taps.
	 */
	Boolean flag = true;
	int count;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.favoritelist);

        TextView title = (TextView) findViewById(R.id.textView1);
		String Text= ArabicUtilities.reshape("فهرست من", this);
		title.setText(Text);
		title.setTextColor(Color.parseColor("#780000"));
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BTABASSO.TTF"));
		title.setTextSize(24);

        DataBase database = new DataBase(this);
		SQLiteDatabase db = database.getReadableDatabase();

		// All columns are read; column 1 is taken as the item id and column 2 as its father
		// category.
		Cursor cur = db.query("Favorites",null,null, null, null, null, null);
		if(cur.moveToFirst()){

			Vector<Integer> vector = new Vector<Integer>();
			Vector<Integer> vector2 = new Vector<Integer>();

			vector.add(cur.getInt(1));
			vector2.add(cur.getInt(2));
			while(cur.moveToNext())
			{
				vector.add(cur.getInt(1));
				vector2.add(cur.getInt(2));
			}
			// When the table is empty these arrays stay null and no adapter is set, so the screen
			// shows only the title and the delete button.
			this.id = new int[vector.size()];
			this.father = new int[vector.size()];
			this.Title = new String[vector.size()];
			for (int i = 0; i < vector.size(); i++) {
				this.id[i] = (vector.elementAt(i));
				this.father[i] = (vector2.elementAt(i));

				//////
				DataBase database1 = new DataBase(this);
				SQLiteDatabase db1 = database1.getReadableDatabase();
				Cursor cur1 = db1.query("Data",new String[]{"Brief"},"Id="+id[i]+" and Father="+father[i], null, null, null, null);
				cur1.moveToNext();

			   String Tit=cur1.getString(0);
				cur1.close();
				db1.close();
				// Labels of 16 or more characters are cut to their first 15; e.g. a 20-character
				// Brief keeps 15, while one of exactly 15 is kept whole.
				if (Tit.length()>=16)
					Tit=Tit.substring(0,15);

				// The father value picks the prefix word: 1, 2 and 3 each get their own word
				// before the id and the shortened Brief.
				if(father[i]==3)
					Title[i] = ArabicUtilities.reshape("حکمت " + this.id[i]+"  "+Tit, this);
				else if (father[i]==1)
					Title[i] = ArabicUtilities.reshape("خطبه " + this.id[i]+"  "+Tit, this);
				if(father[i]==2)
					Title[i] =ArabicUtilities.reshape("نامه " + this.id[i]+"  "+Tit, this);

			}

			count = vector.size();
		    listView=(ListView)findViewById(R.id.List1);
            listView.setOnItemClickListener(this);
			MyListItem adapter = new MyListItem(this, R.layout.simple_list_item,this.Title,26);
			adapter.setActivity(this);
			listView.setAdapter(adapter);
			listView.setFooterDividersEnabled(false);
      		listView.setHeaderDividersEnabled(false); 
        
        }
		cur.close();
		db.close();
        //end list

        button = (Button) findViewById(R.id.Button01);

        // Register the onClick listener with the implementation above
        button.setOnClickListener(this);
        button.setText(ArabicUtilities.reshape("حذف", this));

     }
	
	//click back on mobile phone 
	@Override
	public void onBackPressed() {	
	   finish();
	}

	///////start onClick
	public void onClick(View v)  
     {  
		int id = v.getId();
		if (id == R.id.Button01) {
			if(flag)
			{
		        listView=(ListView)findViewById(R.id.List1);
		        AdapterListCheck adapter = new AdapterListCheck(FavoritesList.this,
						R.layout.simple_list_item_multiple_choice, this.Title);
		        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				adapter.setActivity(this);
				listView.setAdapter(adapter);
		        flag = false;
			}
			else
			{

				listView=(ListView)findViewById(R.id.List1);
				// Each checked item id is used in Delete as an index into id and father, so it
				// must equal the row's position.
				selected_delete=listView.getCheckItemIds();
				Delete();

		    	// Starting a fresh instance rebuilds the arrays and adapter from the table after
		    	// the delete and puts flag back into browsing mode.
		    	finish();
				Intent intent = new Intent(getApplicationContext(),FavoritesList.class);
				startActivity(intent);
			}
		}
     }

	
	
	/////start onItemClick listener
	   public void onItemClick(AdapterView<?> aView,View view ,int position,long arg3)
	   {
		   if( aView.getId() == R.id.List1 && flag)
		   {
		   
			String Dialog = "لطفا منتظر بمانید...";
			String TitleDialog = "در حال پردازش اطلاعات";
			// Stays visible until Matn returns to onActivityResult with request code 3.
			progress = ProgressDialog.show(this, TitleDialog, Dialog);
		   Intent intent = new Intent(getApplicationContext(),Matn.class);

		   intent.putExtra("id",id[position]);
		   intent.putExtra("father",father[position]);

			DataBase database = new DataBase(this);
			SQLiteDatabase db = database.getReadableDatabase();

			//select text from DB
			Cursor cur = db.query("Data",new String[]{"Text","Trans","Title","ATitle"},"Id="+id[position]+" and Father="+father[position], null, null, null, null);
										
					cur.moveToNext();
			
					// Index 3 is ATitle and 0 is Text, following the query's column list; e.g.
					// ATitle "A" and Text "B" give "A\nB". Trans likewise joins Title and Trans.
					String Text =cur.getString(3)+"\n"+cur.getString(0);
					String Trans =cur.getString(2)+"\n"+cur.getString(1);
			
					 cur.close();
					 db.close();
		  
					 intent.putExtra("text",Text);
					 intent.putExtra("trans",Trans);

		   startActivityForResult(intent,3);							
		  
		   }
	   }
	   
		public void Delete(){
			DataBase database = new DataBase(this);
			SQLiteDatabase db = database.getWritableDatabase();
			for (int i = 0; i < this.selected_delete.length; i++) {
			    // One delete per checked row, matching on both Id and Father, the same pair that
			    // identifies the entry in Data.
			    db.delete("Favorites", "Id="+this.id[(int) this.selected_delete[i]]+" and Father="+this.father[(int) this.selected_delete[i]], null);
			 }
			db.close();			
		}
	   
      @Override    
      protected void  onActivityResult(int requestCode, int resultCode, Intent data) {    
		   	if(requestCode == 3)
		   	{
		   		// Dismisses the dialog opened in onItemClick, the only place that starts Matn with
		   		// request code 3.
		   		progress.dismiss();    
		   	}
		   	   
	  }
}
