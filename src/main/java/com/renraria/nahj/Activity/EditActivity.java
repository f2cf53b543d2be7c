/*
 * Shows text passed in by the calling screen in an editable field with a fixed font, size and
 * color, and lets the user send the edited text to another app through the system share chooser.
 * onCreate has to run first, because it reads the "Text" and "Title" extras and stores the title
 * that onClick later cuts down into the share subject.
 */
package com.renraria.nahj.Activity;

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

import com.renraria.nahj.R;
import com.renraria.nahj.Util.ArabicUtilities;

import net.pritevo.logApi.logError;

public class EditActivity extends Activity implements OnClickListener {
	EditText edt_matn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.edit);

			edt_matn = (EditText) findViewById(R.id.editText1);

			Typeface font1 = Typeface.createFromAsset(getAssets(),
					"fonts/tradbdo.ttf");
			edt_matn.setTypeface(font1);
			// FontSize is 23 here even though it is declared below, because field initializers run
			// when the object is built, before onCreate.
			edt_matn.setTextSize(FontSize);
			edt_matn.setTextColor(Color.parseColor("#000000"));
			// Both values come from the launching intent's extras. An exception anywhere in
			// onCreate is only logged, and the screen keeps whatever was set up before it.
			Bundle result = getIntent().getExtras();
			edt_matn.setText(result.getString("Text"));
			Title = result.getString("Title");

			Button button = (Button) findViewById(R.id.button1);
			button.setOnClickListener(this);

			TextView textView = (TextView) findViewById(R.id.textView1);
			String txt = ArabicUtilities.reshape("این متن قابل ویرایش است", this);

			textView.setText(txt);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/BTABASSO.TTF");
			textView.setTypeface(font);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(20);
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	/**
	 * Holds the full title from the intent. Only the part before its first " : " is shared.
	 */
	String Title;
	float FontSize = 23;

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.button1) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String Text = edt_matn.getText().toString();
				sharingIntent.putExtra(Intent.EXTRA_TEXT, Text);
				// The subject is the title up to the first " : ". For example, "Sermon 5 : Words"
				// gives "Sermon 5". If the title has no " : ", indexOf returns -1, substring
				// throws, and the catch below logs it so nothing is shared.
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						Title.substring(0, Title.indexOf(" : ")));

				startActivity(Intent
						.createChooser(sharingIntent, "Share using"));

			}
		} catch (Exception ex) {
			logError.getInstance().LogError(ex);
		}
	}

	@Override
	public void onBackPressed() {
		// Back only closes this screen. The edited text is not sent back to the caller.
		finish();
	}
}
