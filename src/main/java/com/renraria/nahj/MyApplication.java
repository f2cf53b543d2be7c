package com.renraria.nahj;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import net.pritevo.logApi.logError;
import net.pritevo.updateappapi.AuthenticationService;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    // Any failure here is logged and swallowed so startup continues.
    try {
      super.onCreate();
      logError.getInstance().initialize(getApplicationContext());
      // start check new version of app
      AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
      Intent setalarmIntent = new Intent();
      setalarmIntent.putExtra(getString(R.string.bndl_product_id), "41");
      setalarmIntent.putExtra(getString(R.string.bndl_noti_title), getString(R.string.txt_notification_update_title));
      setalarmIntent.setClass(getApplicationContext(), AuthenticationService.class);
      // The fixed request code with FLAG_UPDATE_CURRENT makes each launch reuse one PendingIntent,
      // so the alarm is replaced rather than duplicated.
      PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 777765654, setalarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      // Repeats once a day; a trigger time of 0 is already past, so the first
      // check fires right away.
      am.setRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmManager.INTERVAL_DAY, pi);
      // end check new version of app
    } catch (Exception ex) {
      logError.getInstance().LogError(ex);
    }
  }

}
