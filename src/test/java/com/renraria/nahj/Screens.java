package com.renraria.nahj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.renraria.nahj.Util.DataBase;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's database and preferences, and waiting on the app's threads. */
public final class Screens {

    /** Puts the bundled database in place, as the splash screen does on first start. */
    public static void database() throws Exception {
        new DataBase(RuntimeEnvironment.getApplication()).createDataBase();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition gives a value, for at most 20 seconds. */
    public static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The activity that the screen started last, which must be there. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }
}
