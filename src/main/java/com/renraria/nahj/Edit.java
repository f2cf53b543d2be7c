/*
 * Shows a passed-in text in an editable field and lets the user share the edited version through
 * the system share chooser. onCreate fills the field from the launching intent's "Text" extra, and
 * onClick reads whatever the field holds at press time, so any edits made in between are what gets
 * sent.
 */
package com.renraria.nahj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renraria.nahj.Util.ArabicUtilities;

public class Edit extends Activity implements OnClickListener {

	EditText textView1 ;
	/**
	 * Plain number that setTextSize(float) treats as scale-independent pixels; applied once in
	 * onCreate.
	 */
	float FontSize = 18;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit);

		textView1 = (EditText) findViewById(R.id.editText1);
         
			Typeface font1 = Typeface.createFromAsset(getAssets(),"fonts/tradbdo.ttf");
			textView1.setTypeface(font1);
      	textView1.setTextSize(FontSize);
      	textView1.setTextColor(Color.parseColor("#000000"));
      	// The launching intent is expected to carry extras holding a "Text" string.
      	Bundle result = getIntent().getExtras();
    	String text  = result.getString("Text");
		textView1.setText(text);

//////////////////////////////////////
		Button button = (Button) findViewById(R.id.button1);

		button.setOnClickListener(this);
		
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(ArabicUtilities.reshape("این متن قابل ویرایش است", this));
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BTABASSO.TTF");
		textView.setTypeface(font);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(20);
		
	}


	@Override
	public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.button1) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Read at click time, so the shared text includes the user's edits; the subject
				// extra is a fixed placeholder.
				String Text = textView1.getText().toString();
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Text);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		}

	
	@Override
	public void onBackPressed() {
	         finish();

	}


}
