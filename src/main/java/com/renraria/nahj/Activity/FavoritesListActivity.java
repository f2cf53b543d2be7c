/*
 * Lists the entries saved in the Favorites table, labelling each one with its title from the Data
 * table, and opens a tapped entry in MatnActivity. The id, father and Title arrays are filled in
 * parallel in onCreate and are indexed by list position everywhere else. The flag field lets one
 * button do two jobs: the first press switches the list to checkboxes, and the second deletes the
 * checked rows and restarts the activity. A progress dialog shown when an item is tapped is
 * dismissed in onActivityResult.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renraria.nahj.Adapter.AdapterList;
import com.renraria.nahj.Adapter.AdapterListCheck;
import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import java.util.Vector;

import net.pritevo.logApi.logError;

public class FavoritesListActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Parallel arrays: index i of id, father and Title all describe the same favorite, shown at
	 * list position i.
	 */
	int id[];
	int father[];
	String Title[];
	int count;
	ListView listView;
	Button button;
	/**
	 * True in normal browse mode. It becomes false after the delete button has switched the list
	 * to multiple choice.
	 */
	Boolean flag = true;
	Dialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.favoritelist);
			TextView title = (TextView) findViewById(R.id.textView1);
			String Text = ArabicUtilities.reshape("فهرست من", this);
			title.setText(Text);
			title.setTextColor(Color.parseColor("#780000"));
			Typeface font1 = Typeface.createFromAsset(getAssets(),
						"fonts/BTABASSO.TTF");
			title.setTypeface(font1);
			title.setTextSize(getResources().getInteger(R.integer.titleSize));

			SQLiteDatabase db = new DataBase(this).getReadableDatabase();
			Cursor cur = db.query("Favorites", null, null, null, null, null,
					null);
			// If the table is empty, the arrays stay null and no adapter is set, but the delete
			// button below is still wired up.
			if (cur.moveToFirst()) {

				Vector<Integer> vector = new Vector<Integer>();
				Vector<Integer> vector2 = new Vector<Integer>();
				// Columns 1 and 2 of each Favorites row become the entry's id and father. Column 0
				// is not read.
				vector.add(cur.getInt(1));
				vector2.add(cur.getInt(2));
				while (cur.moveToNext()) {
					vector.add(cur.getInt(1));
					vector2.add(cur.getInt(2));
				}
				id = new int[vector.size()];
				father = new int[vector.size()];
				Title = new String[vector.size()];
				for (int i = 0; i < vector.size(); i++) {
					id[i] = vector.elementAt(i);
					father[i] = vector2.elementAt(i);
					// A new readable handle is opened for every favorite and closed once its title
					// is read.
					SQLiteDatabase db2 = new DataBase(this)
							.getReadableDatabase();
					Cursor cur2 = db2.query("Data", new String[] { "Title" },
							"Id=" + id[i] + " and Father=" + father[i], null,
							null, null, null);

					// Takes the Title column of the first Data row that matches both Id and
					// Father.
					cur2.moveToNext();
					String Tit = cur2.getString(0);
					cur2.close();
					db2.close();
					// The value of father picks the word placed before the number. For 3, 1 and 2
					// it is a different word each time. For example, id 12 with father 1 gives
					// that word, "12", two spaces, then the title, all reshaped for display.
					if (father[i] == 3) {
						Title[i] = ArabicUtilities.reshape("حکمت " + id[i]
								+ "  " + Tit, this);
					} else if (father[i] == 1) {
						Title[i] = ArabicUtilities.reshape("خطبه " + id[i]
								+ "  " + Tit, this);

					}
					if (father[i] == 2) {
						Title[i] = ArabicUtilities.reshape("نامه " + id[i]
								+ "  " + Tit, this);

					}
				}
				count = vector.size();
				listView = (ListView) findViewById(R.id.List1);
				listView.setOnItemClickListener(this);

				AdapterList a1 = new AdapterList(this,
						R.layout.simple_list_item, Title, getResources()
								.getInteger(R.integer.titleSize));

				a1.setActivity(this);
				listView.setAdapter(a1);

				listView.setFooterDividersEnabled(false);
				listView.setHeaderDividersEnabled(false);

			}
			cur.close();
			db.close();

			button = (Button) findViewById(R.id.Button01);
			button.setOnClickListener(this);
			button.setText(ArabicUtilities.reshape("حذف", this));

		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.Button01) {
				// The first press only swaps in a checkbox adapter over the same titles. The next
				// press deletes the checked rows.
				if (flag) {
					listView = (ListView) findViewById(R.id.List1);

					AdapterListCheck a1 = new AdapterListCheck(this,
							R.layout.simple_list_item_multiple_choice, Title);
					listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					a1.setActivity(this);
					listView.setAdapter(a1);
					flag = false;
				} else {
					listView = (ListView) findViewById(R.id.List1);
					// The ids of the checked rows are used by Delete as indexes into id and
					// father, so they have to match list positions.
					selected_delete = listView.getCheckItemIds();
					Delete();
					// Finishing this screen and starting a new instance rebuilds the list from the
					// database and resets flag to true.
					finish();
					Intent intent = new Intent(getApplicationContext(),
							FavoritesListActivity.class);
					startActivity(intent);
				}
			}
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}

	}

	long[] selected_delete;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int item_selected,
			long rowId) {
		try {
			if (parent.getId() == R.id.List1) {
				// In delete mode a tap does not open the entry. It only changes the row's check
				// state.
				if (flag) {
					String Dialog = "لطفا منتظر بمانید...";
					String TitleDialog = "در حال پردازش اطلاعات";
					progress = ProgressDialog.show(this, TitleDialog, Dialog);
					Intent intent = new Intent(getApplicationContext(),
							MatnActivity.class);
					intent.putExtra("id", id[item_selected]);
					intent.putExtra("father", father[item_selected]);
					SQLiteDatabase db = new DataBase(this)
							.getReadableDatabase();
					Cursor cur = db.query("Data", new String[] { "Text",
							"Trans", "Title", "ATitle" },
							"Id=" + id[item_selected] + " and Father="
									+ father[item_selected], null, null, null,
							null);
					cur.moveToNext();
					// Projection indexes are 0 Text, 1 Trans, 2 Title and 3 ATitle. So "text" is
					// ATitle, a newline, then Text, and "trans" is Title, a newline, then Trans.
					String Text = cur.getString(3) + "\n" + cur.getString(0);
					String Trans = cur.getString(2) + "\n" + cur.getString(1);
					cur.close();
					db.close();
					intent.putExtra("text", Text);
					intent.putExtra("trans", Trans);
					// Request code 3 is how onActivityResult knows to dismiss this progress dialog.
					startActivityForResult(intent, 3);
				}
			}
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	/**
	 * Removes one Favorites row for each entry in selected_delete, matching both Id and Father.
	 * selected_delete must already be set, as onClick does just before calling this.
	 */
	public void Delete() {
		try {
			DataBase database = new DataBase(this);
			SQLiteDatabase db = database.getWritableDatabase();
			for (int i = 0; i < selected_delete.length; i++) {

				db.delete("Favorites", "Id=" + id[(int) selected_delete[i]]
						+ " and Father=" + father[(int) selected_delete[i]],
						null);
			}
			db.close();

		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The dialog is only dismissed when a result for request 3 comes back.
		if (requestCode == 3) {
			if (progress != null)
				progress.dismiss();
		}
	}
}
