/*
 * Runs the version check on a new thread while the result from goAsync keeps the broadcast open,
 * and the finally block ends that broadcast whether the check succeeds or fails. Any failure,
 * whether from the network, a version that is not a number or a product id that is not a number,
 * is only logged, and no notification is posted.
 */
package net.pritevo.updateappapi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renraria.nahj.R;
import com.renraria.nahj.Util.Connection;

import net.pritevo.logApi.logError;

/**
 * Receives the daily alarm that MyApplication sets, asks the update server for the newest version
 * code of the product and, when it is above the installed one, posts a notification that opens the
 * download address.
 */
public class AuthenticationService extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		final String productId = intent.getStringExtra(context.getString(R.string.bndl_product_id));
		final String title = intent.getStringExtra(context.getString(R.string.bndl_noti_title));
		// The network call cannot run on the main thread, so the broadcast is kept open past the
		// return of onReceive until finish is called below.
		final PendingResult pendingResult = goAsync();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Item 5 of the detail list is read as the newest version code.
					String newVersion = new Connection(context)
							.getDetail(context.getString(R.string.url_bazar) + productId).get(5);
					int versionCode = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionCode;
					// The value is trimmed before parsing, so an answer of " 12 " becomes 12.
					// Against an installed version code of 10, it posts the notification.
					if (Integer.parseInt(newVersion.trim()) > versionCode) {
						Intent download = new Intent(Intent.ACTION_VIEW,
								Uri.parse(context.getString(R.string.url_downlaod_apk) + productId));
						Notification notification = new Notification.Builder(context)
								.setSmallIcon(R.drawable.ic_launcher)
								.setContentTitle(title)
								.setContentText(context.getString(R.string.txt_notification_update_text))
								.setContentIntent(PendingIntent.getActivity(context, 0, download, 0))
								.setAutoCancel(true)
								.build();
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// The product id doubles as the notification id, so a later notice for the
						// same product replaces the earlier one.
						manager.notify(Integer.parseInt(productId), notification);
					}
				} catch (Exception e) {
					logError.getInstance().LogError(e);
				} finally {
					// Without finish, the broadcast would stay pending after the thread ends.
					pendingResult.finish();
				}
			}
		}).start();
	}
}
