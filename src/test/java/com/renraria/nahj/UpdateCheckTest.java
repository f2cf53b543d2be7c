package com.renraria.nahj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.pritevo.updateappapi.AuthenticationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    Application app;
    NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fires the daily alarm that MyApplication set and waits until the receiver has done its work. */
    private void fireDailyCheck() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm daily = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, daily.getType());
        assertEquals(86400000L, daily.getIntervalMs());
        Intent check = shadowOf(daily.operation).getSavedIntent();
        assertEquals("41", check.getStringExtra(app.getString(R.string.bndl_product_id)));

        alarms.fireAlarm(daily);
        Screens.idle();
        BroadcastReceiver service = null;
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.getBroadcastReceiver() instanceof AuthenticationService) service = registered.getBroadcastReceiver();
        }
        BroadcastReceiver.PendingResult result = shadowOf(service).getOriginalPendingResult();
        Future<?> done = ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture();
        done.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void newerVersionAtTheServerIsNotified() throws Exception {
        fireDailyCheck();

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification update = posted.get(0);
        assertEquals(app.getString(R.string.txt_notification_update_title),
                update.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.txt_notification_update_text),
                update.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("http://mc.appstore.example/Mobile/Download.aspx?Id=41",
                shadowOf(update.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void installedVersionUpToDateIsNotNotified() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 11;
        fireDailyCheck();

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
