package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.renraria.nahj.Activity.MainNahjActivity;
import com.renraria.nahj.Activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void pickingASampleSavesItAndRestartsTheMainScreen() {
        prefs().edit().putInt("isfarsi", 0).putInt("font", 1).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.textq4)).getText().length() > 0);

        settings.findViewById(R.id.textq3).performClick();
        assertEquals(1, prefs().getInt("isfarsi", -1));
        assertEquals(2, prefs().getInt("font", -1));
        Intent main = started(settings);
        assertEquals(MainNahjActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("first", 0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backRestartsTheMainScreenUnchanged() {
        prefs().edit().putInt("isfarsi", 0).putInt("font", 2).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.onBackPressed();
        assertEquals(1, started(settings).getIntExtra("first", 0));
        assertEquals(0, prefs().getInt("isfarsi", -1));
        assertEquals(2, prefs().getInt("font", -1));
    }
}
