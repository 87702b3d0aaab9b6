/*
 * Shows an update notification that uses the ticker text as its title and the progress text as its
 * body. Every call uses the same notification id, so each call replaces the previous notification
 * instead of adding another. The attached intent is a bare ACTION_VIEW with no data.
 */
package com.melratra.ucarenginner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.melratra.ucarenginner.R;

/**
 * 处理更新提示
 */
public class UpdateMessage {
	/**
	 * 通知栏中消息的ID
	 */
	static int messageNotificationID = 1001;

	/**
	 * Jelly Bean and newer use Notification.Builder with no sound or vibration set; older releases
	 * set the default sound and fill the body with setLatestEventInfo.
	 */
	public static void openNotification(Context context, String pkg, String tickerText, String progress) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Environment.getExternalStorageDirectory();
		final NotificationManager notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 with no flags, so an existing matching PendingIntent is reused unchanged.
		PendingIntent messagePendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true).setContentTitle(tickerText)
			        .setContentText(progress).setContentIntent(messagePendingIntent).setSmallIcon(R.drawable.logo)
			        .setWhen(System.currentTimeMillis());
			notificationManager.notify(messageNotificationID, builder.build());
		} else {
			Notification messageNotification = new Notification();
			messageNotification.icon = R.drawable.logo;
			messageNotification.tickerText = tickerText;
			messageNotification.defaults = Notification.DEFAULT_SOUND;
			messageNotification.contentIntent = messagePendingIntent;
			messageNotification.setLatestEventInfo(context, tickerText, progress, messagePendingIntent);
			notificationManager.notify(messageNotificationID, messageNotification);
		}
	}

}
