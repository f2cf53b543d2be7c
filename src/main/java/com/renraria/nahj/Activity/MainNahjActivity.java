/*
 * Builds the app's start screen, with three image buttons that each open SubFehrestActivity with a
 * different "count" extra and a pop-up list menu whose row position picks the action. The menu
 * rows come from two parallel lists, so the order of the add calls fixes which switch case each
 * row runs. The "last read" entry reads LastVisited and then Data, shows a progress dialog held in
 * a field, and that dialog is dismissed in onActivityResult. Both the back key and the exit row
 * close this screen and open CommentActivity. Analytics tracking brackets the visible lifetime
 * through onStart and onStop.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.renraria.nahj.Adapter.AdapterListMenu;
import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import java.util.ArrayList;

import net.pritevo.aboutapi.AboutActivity;
import net.pritevo.commentapi.CommentActivity;
import net.pritevo.commentapi.NetworkUtils;
import net.pritevo.logApi.logError;

public class MainNahjActivity extends Activity implements OnClickListener{
	ImageView imageView;
	SharedPreferences FarsiPrefs;
	ListView lst_menu;
	Button button;
	/**
	 * Shared between the list click handler, which creates it, and onActivityResult, which
	 * dismisses it; it stays null until the "last read" entry finds a row.
	 */
	Dialog progress;
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so each visible period is reported once.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup sits in one try, so an exception is logged and any views not yet wired stay
		// without listeners.
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.fehrest1);
			lst_menu=(ListView)findViewById(R.id.lst_menu);
			// categories and icons are parallel: index i of one goes with index i of the other,
			// and that index is the position handled by the switch below.
			ArrayList<String> categories=new ArrayList<String>(); 
			ArrayList<Integer> icons=new ArrayList<Integer>(); 
			categories.add("جستجو");
			icons.add(R.drawable.search);
			categories.add("فهرست من");
			icons.add(R.drawable.bookmark01);
			categories.add("آخرین قسمت خوانده شده");
			icons.add(R.drawable.last);
			categories.add("تنظیمات");
			icons.add(R.drawable.setting);
			categories.add("راهنمای برنامه");
			icons.add(R.drawable.help);
			categories.add("درباره برنامه");
			icons.add(R.drawable.info);
			categories.add("خروج");
			icons.add(R.drawable.exit);
			AdapterListMenu adapterListMenu=new AdapterListMenu(MainNahjActivity.this.getApplicationContext(), R.layout.item_menu, categories,icons);
			lst_menu.setAdapter(adapterListMenu);
			FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			// The field is reassigned for each button and ends up holding only the third one; the
			// listeners stay attached to all three.
			imageView=(ImageView)findViewById(R.id.button1);
			imageView.setOnClickListener(this);
			imageView=(ImageView)findViewById(R.id.button2);
			imageView.setOnClickListener(this);
			imageView=(ImageView)findViewById(R.id.button3);
			imageView.setOnClickListener(this);
			
			final ImageView btn_menu=(ImageView)findViewById(R.id.btn_menu);
			btn_menu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// INVISIBLE hides the menu but keeps its layout space, and the button
					// background tracks the state so it shows white only while the menu is open.
					if(lst_menu.getVisibility()==View.VISIBLE){
						lst_menu.setVisibility(View.INVISIBLE);
						btn_menu.setBackgroundColor(Color.TRANSPARENT);
					}else{
						lst_menu.setVisibility(View.VISIBLE);
						btn_menu.setBackgroundResource(R.color.white);
					}
				}
			});
		lst_menu.setOnItemClickListener(new OnItemClickListener() {
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	switch (position) {
				case 0:
					Intent intent2=new Intent(getApplicationContext(),GetWordForSearchActivity.class);
					intent2.putExtra("MT", 3);
					startActivity(intent2);
					break;
				case 1:
					Intent intent1=new Intent(getApplicationContext(),FavoritesListActivity.class);
					intent1.putExtra("Name","فهرست من");
					startActivity(intent1);
					break;
				case 2:
					//show LastVisited
					DataBase data1=new DataBase(getApplicationContext());
					SQLiteDatabase db1=data1.getReadableDatabase();
					Cursor cur=db1.query("LastVisited", null, null, null, null, null, null);
					// Only the first row of LastVisited is read, taking the id from column 1 and
					// the father from column 2; with an empty table nothing is opened.
					if(!cur.moveToNext()){
						cur.close();
						db1.close();
						break;
					}
					int LastId=cur.getInt(1);
					int LastFather=cur.getInt(2);
					cur.close();
					
					// The single projection string expands to four columns, so index 0 is Text, 1
					// is Trans, 2 is Title and 3 is ATitle; Id and Father are concatenated
					// straight from the ints read above.
					Cursor cur2=db1.query("Data", new String[]{"Text,Trans,Title,ATitle"}, "Id="+LastId+" AND Father="+LastFather, null, null, null, null);
					cur2.moveToNext();
					// For example, with ATitle "A" and Text "B", the "text" extra is "A\nB";
					// "trans" is built the same way from Title and Trans.
					String Text=cur2.getString(3)+"\n"+cur2.getString(0);
					String Trans=cur2.getString(2)+"\n"+cur2.getString(1);
					// Both dialog strings are reshaped before display.
					String Dialog=ArabicUtilities.reshape("لطفا منتظر بمانید...", getApplicationContext());
					String TitleDialog=ArabicUtilities.reshape("در حال پردازش اطلاعات", getApplicationContext());
					// The dialog stays on screen while MatnActivity opens and is dismissed only in
					// onActivityResult for request code 3, so that code must match the one passed
					// to startActivityForResult below.
					progress=ProgressDialog.show(MainNahjActivity.this, TitleDialog, Dialog);
					Intent intent=new Intent(getApplicationContext(), MatnActivity.class);
					intent.putExtra("id", LastId);
					intent.putExtra("father", LastFather);
					intent.putExtra("text", Text);
					intent.putExtra("trans", Trans);
					startActivityForResult(intent, 3);
					cur2.close();
					db1.close();
					break;
				case 3:
					// The menu is finished before SettingActivity starts, so it is not left
					// beneath the settings screen.
					finish();
					Intent intent10=new Intent(getApplicationContext(), SettingActivity.class);
					startActivity(intent10);
					break;
				case 4:
					// Help opens only when NetworkUtils reports a connection; otherwise a long
					// toast explains why nothing opened.
					if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					Intent intent6 = new Intent(getApplicationContext(),HelpActivity.class);
					startActivity(intent6);
					} else {
						Toast.makeText(getApplicationContext(),getString(R.string.rpt_net_unavailable), Toast.LENGTH_LONG).show();
					}
					break;
				case 5:
					//about
					Intent aboutInt = new Intent(getApplicationContext(), AboutActivity.class);
					// Here the product id goes as the String "41", while the exit paths pass the
					// int 41 under the same key.
					aboutInt.putExtra(getString(R.string.product_id), "41");
					try {
						// The version code is turned into a String by appending it to "". If the
						// package lookup throws, the extra is left out and AboutActivity still
						// opens.
						aboutInt.putExtra(getString(R.string.version_code),getPackageManager().getPackageInfo(getPackageName(), 0).versionCode+"");
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					startActivity(aboutInt);
					break;
				case 6:
					//exit
					finish();
					Intent exitIntent=new Intent(getApplicationContext(),CommentActivity.class);
					exitIntent.putExtra(getString(R.string.product_id), 41);
					startActivity(exitIntent);
					break;

				default:
					break;
				}
		    }
		});
		}catch(Exception ex){	logError.getInstance().LogError(ex); }
	}

	@Override
	public void onClick(View v) {
		try{
			// Each button opens the same activity and differs only in the count extra: 79, 239 or
			// 360.
			if(v.getId()==R.id.button1){
				Intent intent=new Intent(getApplicationContext(), SubFehrestActivity.class);
				intent.putExtra("count",79);
				startActivity(intent);
				
			}else if(v.getId()==R.id.button2){
				Intent intent=new Intent(getApplicationContext(), SubFehrestActivity.class);
				intent.putExtra("count",239);
				startActivity(intent);
				
			}else if(v.getId()==R.id.button3){
				Intent intent=new Intent(getApplicationContext(), SubFehrestActivity.class);
				intent.putExtra("count",360);
				startActivity(intent);
				
			}
		}catch(Exception ex){	logError.getInstance().LogError(ex); }
	}
	
	@Override
	public void onBackPressed() {
		// Same sequence as menu row 6: close this screen, then open CommentActivity with the int
		// product id.
		finish();
		Intent exitIntent=new Intent(getApplicationContext(),CommentActivity.class);
		exitIntent.putExtra(getString(R.string.product_id), 41);
		startActivity(exitIntent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 3 is used only by the "last read" entry, and the null check covers a result
		// arriving when no dialog was created in this instance.
		if(requestCode==3 && progress!=null){
			progress.dismiss();
		}
	}
}
