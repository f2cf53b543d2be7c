/*
 * Reads a search word and two groups of checkbox filters, then hands them to SearchedListActivity.
 * A progress dialog stays up until that screen returns a result. If the field is empty, an alert
 * is shown and no search starts. The widget fields are declared below onCreate but are bound
 * inside it, so onClick depends on onCreate having finished.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;

import net.pritevo.logApi.logError;

public class GetWordForSearchActivity extends Activity implements
		OnClickListener {

	String[] list;
	int count;
	String word;
	String Page[];
	TextView editTextView1;
	Button button;
	Dialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);

			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.getword);

			// The six checkboxes are looked up here. Their fields are declared after onCreate.
			textView1 = (TextView) findViewById(R.id.textview1);
			rb_transe = (CheckBox) findViewById(R.id.rb_transe);
			rb_fehrest = (CheckBox) findViewById(R.id.rb_fehrest);
			rb_matn = (CheckBox) findViewById(R.id.rb_matn);
			rb_hekmat = (CheckBox) findViewById(R.id.rb_hekmat);
			rb_name = (CheckBox) findViewById(R.id.rb_name);
			rb_khotbe = (CheckBox) findViewById(R.id.rb_khotbe);

			Typeface font1 = Typeface.createFromAsset(getAssets(),
					"fonts/tradbdo.ttf");
			textView1.setTypeface(font1);
			rb_transe.setTypeface(font1);
			rb_fehrest.setTypeface(font1);
			rb_matn.setTypeface(font1);
			rb_hekmat.setTypeface(font1);
			rb_name.setTypeface(font1);
			rb_khotbe.setTypeface(font1);
			textView1.setTextColor(Color.parseColor("#780000"));
			String Text = ArabicUtilities.reshape("کلمه مورد جستجو:", this);
			textView1.setText(Text);
			editTextView1 = (TextView) findViewById(R.id.EditText1);
			editTextView1.setInputType(InputType.TYPE_CLASS_TEXT);
			// Before Honeycomb (API 11) the field is left-aligned, from it on right-aligned.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				editTextView1.setGravity(Gravity.LEFT);
			else
				editTextView1.setGravity(Gravity.RIGHT);

			button = (Button) findViewById(R.id.btn_search);
			button.setTypeface(font1);
			button.setOnClickListener(this);
			button.setText(ArabicUtilities.reshape("جستجو", this));

		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	TextView textView1;
	CheckBox rb_transe;
	CheckBox rb_fehrest;
	CheckBox rb_matn;
	CheckBox rb_hekmat;
	CheckBox rb_name;
	CheckBox rb_khotbe;

	@Override
	public void onClick(View v) {
		try {

			if (v.getId() == R.id.btn_search) {

				word = editTextView1.getText().toString();
				// Only an exactly empty string is rejected. Input made only of spaces still starts
				// a search.
				if (!word.equals("")) {

					String Dialog = ArabicUtilities.reshape(
							"لطفا منتظر بمانید...", this);
					String TitleDialog = ArabicUtilities.reshape(
							"در حال پردازش اطلاعات", this);
					// Shown before the search screen starts and dismissed only in onActivityResult
					// for request 3.
					progress = ProgressDialog.show(this, TitleDialog, Dialog);
					Intent intent = new Intent(getApplicationContext(),
                            SearchedListActivity.class);
					intent.putExtra("SearchWord", word);
					// Each checkbox becomes 1 if checked and 0 if not. type follows the order
					// matn, fehrest, transe, so checking only matn and transe gives {1, 0, 1}. The
					// receiving screen must read the same order.
					int[] type = new int[] { rb_matn.isChecked() ? 1 : 0,
							rb_fehrest.isChecked() ? 1 : 0,
							rb_transe.isChecked() ? 1 : 0 };
					// category uses the order khotbe, name, hekmat, and each entry is encoded the
					// same way as in type.
					int[] category = new int[] { rb_khotbe.isChecked() ? 1 : 0,
							rb_name.isChecked() ? 1 : 0,
							rb_hekmat.isChecked() ? 1 : 0 };
					intent.putExtra("type", type);
					intent.putExtra("category", category);
					startActivityForResult(intent, 3);
				} else {
					// The alert has a message and no buttons. It is dismissed by the usual back or
					// outside-touch behavior.
					AlertDialog alertDialog = new AlertDialog.Builder(this)
							.create();
					String Text = ArabicUtilities.reshape(
							"لطفا کلمه مورد نظر را وارد نمایید", this);
					alertDialog.setMessage(Text);
					alertDialog.show();
				}

			}
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes this screen without starting a search.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request 3, cancelled or not, dismisses the dialog.
		if (requestCode == 3)
			if (progress != null)
				progress.dismiss();
	}
}
