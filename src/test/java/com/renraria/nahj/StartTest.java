package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.widget.TextView;

import com.renraria.nahj.Activity.MainNahjActivity;
import com.renraria.nahj.Activity.SplashNahjolBalaqheActivity;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final int[] SAMPLES = {R.id.textq1, R.id.textq2, R.id.textq3, R.id.textq4};

    @Test
    public void firstRunAsksForTheChoiceAndOpensTheMainScreen() throws Exception {
        SplashNahjolBalaqheActivity splash = Robolectric.buildActivity(SplashNahjolBalaqheActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("nahj.db").exists());
        String plain = ((TextView) splash.findViewById(R.id.textq1)).getText().toString();
        assertEquals(plain, ((TextView) splash.findViewById(R.id.textq3)).getText().toString());
        assertEquals(ArabicUtilities.reshape(plain), ((TextView) splash.findViewById(R.id.textq2)).getText().toString());
        assertNotEquals(plain, ArabicUtilities.reshape(plain));

        splash.findViewById(R.id.textq1).performClick();
        splash.findViewById(R.id.textq4).performClick();
        assertEquals(0, prefs().getInt("isfarsi", -1));
        assertEquals(2, prefs().getInt("font", -1));
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainNahjActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(10, main.getIntExtra("first", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachSampleSavesItsOwnChoice() {
        int[][] choices = {{1, 1}, {0, 1}, {1, 2}, {0, 2}};
        for (int i = 0; i < 4; i++) {
            prefs().edit().clear().commit();
            SplashNahjolBalaqheActivity splash = Robolectric.buildActivity(SplashNahjolBalaqheActivity.class).setup().get();
            splash.findViewById(SAMPLES[i]).performClick();
            assertEquals(choices[i][0], prefs().getInt("isfarsi", -1));
            assertEquals(choices[i][1], prefs().getInt("font", -1));
        }
    }

    @Test
    public void savedChoiceGoesStraightOnAndKeepsTheDatabase() throws Exception {
        prefs().edit().putInt("isfarsi", 1).putInt("font", 1).commit();
        Screens.database();
        ContentValues favorite = new ContentValues();
        favorite.put("Id", 2);
        favorite.put("Father", 3);
        new DataBase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Favorites", null, favorite);
        SplashNahjolBalaqheActivity splash = Robolectric.buildActivity(SplashNahjolBalaqheActivity.class).setup().get();

        assertEquals(1, DatabaseUtils.queryNumEntries(new DataBase(splash).getReadableDatabase(), "Favorites"));

        assertNull(splash.findViewById(R.id.textq1));
        assertNotNull(splash.findViewById(R.id.splash));
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainNahjActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void turningTheDeviceRebuildsTheChoice() throws Exception {
        ActivityController<SplashNahjolBalaqheActivity> controller =
                Robolectric.buildActivity(SplashNahjolBalaqheActivity.class).setup();
        Configuration landscape = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        SplashNahjolBalaqheActivity splash = controller.configurationChange(landscape).get();

        for (int id : SAMPLES) {
            assertTrue(((TextView) splash.findViewById(id)).getText().length() > 0);
        }
        splash.findViewById(R.id.textq1).performClick();
        assertEquals(1, prefs().getInt("isfarsi", -1));
        assertNotNull(splash.findViewById(R.id.splash));
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainNahjActivity.class.getName(), main.getComponent().getClassName());
    }
}
