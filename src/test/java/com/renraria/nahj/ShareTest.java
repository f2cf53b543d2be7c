package com.renraria.nahj;

import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.renraria.nahj.Activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sendsTheEditedTextWithTheHeadingAsSubject() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent()
                .putExtra("Text", "حکمت 3 : \nالْفُرْصَةُ").putExtra("Title", "حکمت 3 : \n")).setup().get();
        EditText field = edit.findViewById(R.id.editText1);
        assertEquals("حکمت 3 : \nالْفُرْصَةُ", field.getText().toString());

        field.append(" ...");
        edit.findViewById(R.id.button1).performClick();
        Intent chooser = started(edit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("حکمت 3 : \nالْفُرْصَةُ ...", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("حکمت 3", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
