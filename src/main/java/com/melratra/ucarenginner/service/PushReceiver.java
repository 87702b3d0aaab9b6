/*
 * Receives long-socket and JPush broadcasts and passes only new socket messages and JPush custom
 * messages to a new ProcessMessage, together with the intent's extras. Registration,
 * notification-received, notification-opened and connection-change actions are matched but
 * ignored.
 */
package com.melratra.ucarenginner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.melratra.ucarenginner.socket.LongSocketService;

public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = "PushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh handler for each broadcast, since ProcessMessage has no fields to keep.
		ProcessMessage processMessage = new ProcessMessage();
		Bundle bundle = intent.getExtras();
		if (LongSocketService.ACTION_NEW_MSG.equals(intent.getAction())) {
			processMessage.processMessage(context, bundle, intent);
		} else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			processMessage.processMessage(context, bundle, intent);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

		}
	}

}
