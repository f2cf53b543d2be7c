package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renraria.nahj.Activity.MatnActivity;
import com.renraria.nahj.Activity.SubFehrestActivity;
import com.renraria.nahj.Util.ArabicUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SectionTest {

    SubFehrestActivity index;
    EditText number;

    @Before
    public void open() throws Exception {
        Screens.database();
        prefs().edit().putInt("isfarsi", 1).commit();
        index = Robolectric.buildActivity(SubFehrestActivity.class, new Intent().putExtra("count", 79)).setup().get();
        number = index.findViewById(R.id.EditText1);
    }

    @Test
    public void listsTheSectionAndOpensARow() {
        ListView list = index.findViewById(R.id.listView1);
        assertEquals("1-به مردم کوفه", list.getItemAtPosition(0));
        assertEquals("3-به کارگزار خود", list.getItemAtPosition(2));

        shadowOf(list).performItemClick(1);
        Intent entry = started(index);
        assertEquals(MatnActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(2, entry.getIntExtra("id", 0));
        assertEquals(2, entry.getIntExtra("father", 0));
        assertEquals("وَصِيَّتُهُ لِلْحَسَنِ", entry.getStringExtra("text").split("\n")[0]);
        assertEquals("به فرزندش", entry.getStringExtra("trans").split("\n")[0]);
    }

    @Test
    public void titlesAreJoinedWhenTheDeviceDoesNotJoinThem() {
        prefs().edit().putInt("isfarsi", 0).commit();
        index = Robolectric.buildActivity(SubFehrestActivity.class, new Intent().putExtra("count", 239)).setup().get();
        ListView list = index.findViewById(R.id.listView1);
        // "3-در پرهیزگاری" in its joined forms
        assertEquals("3-\uFEA9\uFEAD \uFB58\uFEAE\uFEEB\uFBFF\uFEB0\uFB94\uFE8E\uFEAD\uFBFC",
                list.getItemAtPosition(2));
    }

    @Test
    public void typedNumberOpensThatEntry() {
        number.setText("3");
        index.findViewById(R.id.button1).performClick();
        Intent entry = started(index);
        assertEquals(3, entry.getIntExtra("id", 0));
        assertEquals("فَاخْفِضْ لَهُمْ جَنَاحَكَ وَ أَلِنْ لَهُمْ جَانِبَكَ وَ ابْسُطْ لَهُمْ وَجْهَكَ.",
                entry.getStringExtra("text").split("\n")[1]);
    }

    @Test
    public void numberOutsideTheSectionIsRefused() {
        number.setText("80");
        index.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(index).getNextStartedActivity());
        assertEquals(ArabicUtilities.reshape("لطفا شماره را بین 1 تا 79 وارد نمایید"), ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());

        number.setText("");
        index.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(index).getNextStartedActivity());
        // "اطلاعات را وارد نمایید" in its joined forms, with the lam-alef ligature
        assertEquals("\uFE8D\uFEC3\uFEFC\uFECB\uFE8E\uFE95 \uFEAD\uFE8D \uFEED\uFE8D\uFEAD\uFEA9 "
                + "\uFEE7\uFEE4\uFE8E\uFBFE\uFBFF\uFEAA", ShadowToast.getTextOfLatestToast());
    }
}
