/*
 * Shows a numbered list of titles for one group of rows in the Data table and opens a chosen entry
 * in MatnActivity, either when a list item is tapped or when a number is typed and the button
 * pressed. onCreate derives Father from the "count" extra, and both click handlers then query Data
 * by Id and that Father, so Father must be set before any click arrives. Each launch shows a wait
 * dialog kept in progress, which onActivityResult dismisses when MatnActivity returns. Exceptions
 * in each handler are caught and passed to logError rather than rethrown.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renraria.nahj.Adapter.AdapterList;
import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import java.util.Vector;

import net.pritevo.logApi.logError;

public class SubFehrestActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Father is the group value placed in the where clause of every Data query here; count comes
	 * from the "count" extra and sets the length of list.
	 */
	int Father, count;
	/**
	 * Holds the reshaped "n-title" strings shown by the adapter, indexed from 0.
	 */
	String[] list;
	ListView listView;
	Button button;
	TextView editTextView1;
	/**
	 * Holds the most recent wait dialog so that onActivityResult can dismiss it.
	 */
	Dialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			Bundle extras = getIntent().getExtras();
			count = extras.getInt("count");

			String type = "";
			// Only the counts 79, 239 and 360 set Father, to 2, 1 and 3 respectively; any other
			// count leaves Father at 0 and type empty.
			if (count == 79) {
				type = "نامه ";
				Father = 2;
			} else if (count == 239) {
				type = "خطبه ";
				Father = 1;
			} else if (count == 360) {
				type = "حکمت ";
				Father = 3;
			}

			list = new String[count];

			DataBase dataBase = new DataBase(this);
			SQLiteDatabase db = dataBase.getReadableDatabase();

			// The numbers shown before the titles are positions in this cursor's order.
			Cursor cur = db.query("Data", new String[] { "Title" },
					"Father=" + Father, null, null, null, null);

			Vector<String> vectorTitle = new Vector<String>();
			while (cur.moveToNext()) {
				vectorTitle.add(cur.getString(0));
			}
			cur.close();
			db.close();
			// Numbering starts at 1, so the first title "X" becomes "1-X" before reshaping and is
			// stored at list[0].
			for (int i = 1; i <= vectorTitle.size(); i++) {
				String title = vectorTitle.elementAt(i - 1);
				list[i - 1] = ArabicUtilities.reshape(i + "-" + title, this);
			}
			setContentView(R.layout.subfehrest);

			listView = (ListView) findViewById(R.id.listView1);
			listView.setOnItemClickListener(this);

			// titleSize sizes the rows here and the header text below.
			AdapterList adapterList = new AdapterList(this,
					R.layout.simple_list_item, list, getResources()
							.getInteger(R.integer.titleSize));
			adapterList.setActivity(this);
			listView.setAdapter(adapterList);
			listView.setFooterDividersEnabled(false);
			listView.setHeaderDividersEnabled(false);

			TextView textView1 = (TextView) findViewById(R.id.textView1);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/tradbdo.ttf");
			textView1.setText(ArabicUtilities.reshape("برو به " + type, this));
			textView1.setTypeface(font);
			textView1.setGravity(Gravity.CENTER_VERTICAL
					| getResources().getInteger(R.integer.left));
			textView1.setTextSize(getResources().getInteger(R.integer.titleSize));

			Button button = (Button) findViewById(R.id.button1);
			button.setOnClickListener(this);

			editTextView1 = (TextView) findViewById(R.id.EditText1);

			// The number field gets the same font that AdapterList applies to every row.
			font = Typeface.createFromAsset(getAssets(), "fonts/BESFHNBD.TTF");
			editTextView1.setTypeface(font);

		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
	}

	public void onClick(View b) {
		try {
			if (b.getId() == R.id.button1) {
				// An empty field shows a toast and runs no query.
				if (editTextView1.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							ArabicUtilities.reshape("اطلاعات را وارد نمایید"),
							Toast.LENGTH_LONG).show();
				} else {
					// Non-numeric text makes parseInt throw, and the catch below logs it, so
					// nothing opens.
					int id = Integer.parseInt(editTextView1.getText()
							.toString());

					DataBase dataBase = new DataBase(this);
					SQLiteDatabase db = dataBase.getReadableDatabase();

					// The four names go in as one column string, so the select returns Text,
					// Trans, Title and ATitle at indices 0 to 3.
					Cursor cur = db.query("Data", new String[] {
							"Text,Trans,Title,ATitle" }, "Id=" + id
							+ " and Father=" + Father, null, null, null, null);

					if (cur.moveToNext()) {
						String STitle = cur.getString(3);
						String Title = cur.getString(2);
						String Stext = cur.getString(0);
						String Strans = cur.getString(1);
						// trans joins Title with Trans, and text joins ATitle with Text, each with
						// a newline between.
						String trans = Title + "\n" + Strans;
						String text = STitle + "\n" + Stext;

						String message = ArabicUtilities.reshape(
								"لطفا منتظر بمانید...", this);
						String title = ArabicUtilities.reshape(
								"در حال پردازش اطلاعات", this);
						// The dialog is dismissed in onActivityResult once MatnActivity returns.
						progress = ProgressDialog.show(this, title, message);

						Intent intent = new Intent(getApplicationContext(),
								MatnActivity.class);
						intent.putExtra("text", text);
						intent.putExtra("trans", trans);
						intent.putExtra("id", id);
						intent.putExtra("father", Father);
						startActivityForResult(intent, 0);
					} else {
						// When no row matches that Id and Father, the toast quotes count as the
						// upper bound and the field is cleared.
						Toast.makeText(
								getApplicationContext(),
								ArabicUtilities.reshape("لطفا شماره را بین 1 تا "
										+ count + " وارد نمایید"),
								Toast.LENGTH_LONG).show();
						editTextView1.setText("");
					}
					// Closed on both branches, after the values have been copied into strings.
					cur.close();
					db.close();
				}
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
	}

	public void onItemClick(AdapterView<?> view, View b, int id1, long id2) {
		try {
			if (view.getId() == R.id.listView1) {
				DataBase dataBase = new DataBase(this);
				SQLiteDatabase db = dataBase.getReadableDatabase();
				// List positions start at 0 and Ids are queried from 1, so tapping position 0
				// loads Id 1, matching the "1-" prefix built in onCreate.
				int id = id1 + 1;
				Cursor cur = db.query("Data", new String[] {
						"Text,Trans,Title,ATitle" }, "Id=" + id + " and Father="
						+ Father, null, null, null, null);

				cur.moveToNext();

				String STitle = cur.getString(3);
				String Title = cur.getString(2);
				String Stext = cur.getString(0);
				String Strans = cur.getString(1);
				// Cursor and database are closed before the dialog opens and the intent is built.
				cur.close();
				db.close();
				String trans = Title + "\n" + Strans;
				String text = STitle + "\n" + Stext;

				String message = ArabicUtilities.reshape(
						"لطفا منتظر بمانید...", this);
				String title = ArabicUtilities.reshape(
						"در حال پردازش اطلاعات", this);
				progress = ProgressDialog.show(this, title, message);

				Intent intent = new Intent(getApplicationContext(),
						MatnActivity.class);
				intent.putExtra("text", text);
				intent.putExtra("trans", trans);
				intent.putExtra("id", id);
				intent.putExtra("father", Father);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			logError.getInstance().LogError(e);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes this activity.
		finish();
	}

	/**
	 * Every result, whatever its requestCode or resultCode, dismisses the wait dialog opened before
	 * launching MatnActivity.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (progress != null)
			progress.dismiss();
    }

}
