/*
 * Shows a menu of five reshaped options: three searches, the favourites list and reopening the
 * last passage read. Each search row opens GetWordForSearchActivity with an MT code, and the
 * favourites row opens FavoritesList. The last row reads LastVisited and Data, then starts Matn
 * for a result while a progress dialog shows. onActivityResult closes that dialog when Matn
 * returns with request code 3.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;
import com.renraria.nahj.Activity.GetWordForSearchActivity;

public class Search extends Activity implements OnItemClickListener{
ListView listView;
String list[];
Dialog progress;
Button button;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		TextView title=(TextView) findViewById(R.id.textView1);
		title.setText(ArabicUtilities.reshape("جستجو", this));
		// Order matters: onItemClick maps positions 0 to 4 onto these entries.
		list=new String[]{
				ArabicUtilities.reshape("جستجو در فهرست", this),
				ArabicUtilities.reshape("جستجو در متن", this),
		      ArabicUtilities.reshape("جستجو در ترجمه", this),
				ArabicUtilities.reshape("فهرست من", this),
				ArabicUtilities.reshape("آخرین قسمت خوانده شده", this),};
		title.setTextColor(Color.parseColor("#780000"));
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/BTABASSO.TTF");
        title.setTypeface(tf);
       title.setTextSize(24);
		if(list != null){
		listView=(ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		// Rows use simple_list_item at text size 26.
		MyListItem adapter=new MyListItem(this, R.layout.simple_list_item,list,26);
		adapter.setActivity(this);
		listView.setAdapter(adapter);
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		}
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent.getId()==R.id.listView1){
			// Row 0 sends MT 3, row 1 sends MT 1 and row 2 sends MT 2, so the code does not equal
			// the position.
			if(position==0){
				Intent intent = new Intent(this.getApplicationContext(),GetWordForSearchActivity.class);
				intent.putExtra("MT", 3);
				startActivity(intent);
			}
			else if (position==1){
				Intent intent = new Intent(this.getApplicationContext(),GetWordForSearchActivity.class);
				intent.putExtra("MT", 1);
				startActivity(intent);
			}
			else if (position==2){
				Intent intent = new Intent(this.getApplicationContext(),GetWordForSearchActivity.class);
				intent.putExtra("MT", 2);
				startActivity(intent);
			}
			else if (position==3){
				Intent intent = new Intent(this.getApplicationContext(),FavoritesList.class);
				intent.putExtra("Name","فهرست من");
				startActivity(intent);
			}
			else if(position==4){
				DataBase db1 = new DataBase(this);
				SQLiteDatabase db = db1.getReadableDatabase();
				// Takes the first row of LastVisited, with columns 1 and 2 holding Id and Father;
				// with an empty table nothing is opened.
				Cursor cur=db.query("LastVisited", null, null, null, null, null, null);
				if(!cur.moveToNext()){
					cur.close();
					db.close();
					return;
				}
				int LastId=cur.getInt(1);
				int LastFather=cur.getInt(2);
				cur.close();
				// The columns come as one comma-joined string, giving indexes 0 to 3 as Text,
				// Trans, Title and ATitle. Text is built from index 3 then 0, and Trans from 2
				// then 1, each joined by a newline. Matn drops the text up to the first newline
				// for father 3.
				Cursor cur2 = db.query("Data", new String[]{"Text,Trans,Title,ATitle"}, "Id="+LastId+" AND Father="+LastFather,
	            		null, null, null, null);
				cur2.moveToNext();
				String Text=cur2.getString(3)+"\n"+cur2.getString(0);
				String Trans=cur2.getString(2)+"\n"+cur2.getString(1);
				String Dialog = ArabicUtilities.reshape("لطفا منتظر بمانید...", this);
	        	String TitleDialog = ArabicUtilities.reshape("در حال پردازش اطلاعات", this);
	        		// Shown before Matn starts; request code 3 ties it to the dismiss in
	        		// onActivityResult.
	        		progress=ProgressDialog.show(this, TitleDialog,Dialog);
					Intent i=new Intent(getApplicationContext(),Matn.class);
					i.putExtra("id", LastId);
					i.putExtra("father", LastFather);
					i.putExtra("text",Text);
					i.putExtra("trans", Trans);
		        	startActivityForResult(i, 3);
		        	cur2.close();
		        	db.close();
			}
		}
	}
	/**
	 * Only request code 3 is handled, and the dialog is dismissed whatever the result code is.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			progress.dismiss();
        break;
		}
}
public void onBackPressed(){
	finish();
}
}
