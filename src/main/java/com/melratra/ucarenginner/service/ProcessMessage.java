/*
 * Turns incoming push messages into order updates and notifications. processMessage accepts either
 * a long-socket message, whose content parses straight into a PlayLoad, or a JPush custom message
 * whose content type picks the handling: type 1 wraps one order into a PlayLoad, and types 2 to 7
 * show a plain notification and post a JPushEvent. orderProcess keeps only orders addressed to the
 * logged-in user. A new order raises a notification when the app is in the background and opens
 * PushOrderActivity when it is not. Every matching order also goes through orderStatus, which
 * posts EventBus refresh events and a status notification.
 */
package com.melratra.ucarenginner.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.event.OrderEvent;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.service.bean.JPushEvent;
import com.melratra.ucarenginner.service.bean.PushPlayLoad;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.socket.bean.OrderPlayLoad;
import com.melratra.ucarenginner.socket.bean.PlayLoad;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.home.PushOrderActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.OrderStatusDescUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProcessMessage {

	protected void processMessage(Context context, Bundle bundle, Intent intent) {
		if (LongSocketService.ACTION_NEW_MSG.equals(intent.getAction())) {
			String msgContent = bundle.getString(LongSocketService.PUSH_CONTENT);
			PlayLoad playLoad = ObjectMapperManager.readValue(msgContent, PlayLoad.class);
			orderProcess(context, playLoad);
		} else {
			String messageType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
			// The content type string is parsed as a decimal int; types outside 1 to 7 are
			// ignored.
			int type = Integer.valueOf(messageType);
			switch (type) {
			case 1: // 订单
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				Log.e("PushReceiver", "extras="+extras);
				// The order travels as a JSON string inside the extras payload, so it is parsed
				// twice: first the extras into a PushPlayLoad, then its data into one
				// OrderPlayLoad.
				PushPlayLoad pushPlayLoad = ObjectMapperManager.readValue(extras, PushPlayLoad.class);
				if (pushPlayLoad != null) {
					OrderPlayLoad orderPlayLoad = ObjectMapperManager.readValue(pushPlayLoad.getData(), OrderPlayLoad.class);
					PlayLoad playLoad = new PlayLoad();
					// Wrapped in a one-element array so JPush orders take the same path as socket
					// payloads.
					playLoad.setData(new OrderPlayLoad[] { orderPlayLoad });
					orderProcess(context, playLoad);
				}
				break;
			case 2: // 红包
			case 3:// 余额
			case 4:// 提现
			case 5:// 消息
			case 6:// 套餐
			case 7:// 消息
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				String title = bundle.getString(JPushInterface.EXTRA_TITLE);
				openNotification(context, title, message, null);
				// Tells EventBus subscribers that a non-order push arrived, after the notification
				// is posted.
				EventBus.getDefault().post(new JPushEvent());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 处理订单推送数据
	 * 
	 * @param context
	 *            上下文
	 * @param playLoad
	 *            推送内容
	 */
	private void orderProcess(Context context, PlayLoad playLoad) {
		// The background check runs once per payload, so every order in it takes the same branch.
		boolean isBackground = isBackground(context);
		if (isBackground) {// 在后台显示通知栏
			if (playLoad != null && playLoad.getData() != null && playLoad.getData().length > 0) {
				OrderPlayLoad[] orderPlayLoads = playLoad.getData();
				for (int j = 0; j < orderPlayLoads.length; j++) {
					OrderPlayLoad orderPlayLoad = orderPlayLoads[j];
					// An order counts only when its receiver is non-zero and its decimal form
					// equals AuthManager.getId() ignoring case, e.g. receiver 57 matches id "57".
					if (orderPlayLoad.getReciver() != 0 && String.valueOf(orderPlayLoad.getReciver()).equalsIgnoreCase(AuthManager.getId())) {
						// Status 0 is handled as a new order; any other status is treated as a
						// status change.
						if (orderPlayLoad.getStatus() == 0) {
							String title = "新订单";
							String message = "你有新的订单到来哦！";
							Intent intent = new Intent(context, MainActivity.class);
							intent.putExtra("anzhi", orderPlayLoad);
							// Posts the status events and notification before the new-order
							// notification, so a new order that arrives in the background raises
							// two notifications.
							orderStatus(context, orderPlayLoad);
							openNotification(context, title, message, intent);
						} else {// 订单状态改变
							orderStatus(context, orderPlayLoad);
						}
					}
				}
			}
		} else {// 在app里面开启activity
			if (playLoad != null && playLoad.getData() != null && playLoad.getData().length > 0) {
				OrderPlayLoad[] orderPlayLoads = playLoad.getData();
				for (int j = 0; j < orderPlayLoads.length; j++) {
					OrderPlayLoad orderPlayLoad = orderPlayLoads[j];
					if (orderPlayLoad.getReciver() != 0 && String.valueOf(orderPlayLoad.getReciver()).equalsIgnoreCase(AuthManager.getId())) {
						if (orderPlayLoad.getStatus() == 0) {
							Bundle bundle = new Bundle();
							bundle.putString("anzhi", String.valueOf(orderPlayLoad.getId()));
							// Opens the order screen first, then posts the status events and
							// notification.
							openActivity(context, PushOrderActivity.class, bundle);
							orderStatus(context, orderPlayLoad);
						} else {// 订单状态改变
							orderStatus(context, orderPlayLoad);
						}
					}
				}
			}
		}
	}

	/**
	 * Posts an OrderDetails carrying the order id and a blank OrderEvent so subscribers refresh.
	 * It then puts a HistroyOrder into the intent extras under "anzhi"; openNotification reads
	 * that extra to pick the notification id and sound.
	 */
	private void orderStatus(Context context, OrderPlayLoad orderPlayLoad) {
		// 发送广播到订单首页刷新数据
		OrderDetails orderEventBus = new OrderDetails();
		orderEventBus.setId(orderPlayLoad.getId() + "");
		EventBus.getDefault().post(orderEventBus);
		EventBus.getDefault().post(new OrderEvent());
		// 订单状态界面
		Bundle bundle = new Bundle();
		HistroyOrder histroyOrder = new HistroyOrder();
		histroyOrder.setId(orderPlayLoad.getId() + "");
		histroyOrder.setStatus(orderPlayLoad.getStatus());
		bundle.putParcelable("anzhi", histroyOrder);

		String title = "订单处理";
		String message = "你的订单状态变化了[" + OrderStatusDescUtils.getStatusDesc(histroyOrder.getStatus()) + "]！";
		Intent intent = new Intent(context, OrdersStatusActivity.class);
		intent.putExtras(bundle);
		openNotification(context, title, message, intent);
	}

	/**
	 * Reports background only when a process named after this package has IMPORTANCE_BACKGROUND.
	 * Any other importance, or no such process, counts as foreground.
	 */
	public boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		boolean isBackground =false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals("com.melratra.ucarenginner")) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					isBackground = true;
				}
			}
		}

		return isBackground;
	}

	protected void openNotification(Context context, String title, String message, Intent intent) {

		// Notifications without a target open MainActivity.
		if (intent == null) {
			intent = new Intent(context, MainActivity.class);
		}
		HistroyOrder playLoad = intent.getParcelableExtra("anzhi");
		final NotificationManager notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);
		// 1024 is the id when there is no order. With an order, the id is the order id plus status
		// times 17, e.g. id 42 at status 3 gives 42 + 51 = 93. The same number is both the
		// PendingIntent request code and the notification id, so a repeat of the same order and
		// status replaces its earlier notification.
		int ser = 1024;
		if (playLoad != null) {
			// Integer.valueOf needs the order id string to be numeric.
			ser = Integer.valueOf(playLoad.getId()) + playLoad.getStatus() * 17;
		}
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// request code, so tapping opens the latest order data.
		PendingIntent messagePendingIntent = PendingIntent.getActivity(context, ser, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Jelly Bean and newer build the notification through Notification.Builder; older releases
		// fill a Notification object field by field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
					.setContentText(message).setContentIntent(messagePendingIntent).setSmallIcon(R.drawable.logo)
					.setDefaults(Notification.DEFAULT_VIBRATE).setWhen(System.currentTimeMillis());
			// Status 0 plays the order_new sound and status 7 the order_cancel sound; other
			// statuses only vibrate.
			if (playLoad != null && playLoad.getStatus() == 0) {// 新订单
				builder.setSound(Uri.parse("android.resource://com.melratra.ucarenginner/" + R.raw.order_new));
			} else if (playLoad != null && playLoad.getStatus() == 7) {// 订单取消
				builder.setSound(Uri.parse("android.resource://com.melratra.ucarenginner/" + R.raw.order_cancel));
			}
			notificationManager.notify(ser, builder.build());
		} else {
			Notification messageNotification = new Notification();
			messageNotification.icon = R.drawable.logo;
			messageNotification.tickerText = "新消息";
			messageNotification.defaults = Notification.DEFAULT_VIBRATE;
			if (playLoad != null && playLoad.getStatus() == 0) {// 新订单
				messageNotification.sound = Uri.parse("android.resource://com.melratra.ucarenginner/" + R.raw.order_new);
			} else if (playLoad != null && playLoad.getStatus() == 7) {// 订单取消
				messageNotification.sound = Uri.parse("android.resource://com.melratra.ucarenginner/" + R.raw.order_cancel);
			}
			messageNotification.contentIntent = messagePendingIntent;
			notificationManager.notify(ser, messageNotification);

		}
	}

	protected void openActivity(Context context, Class<? extends Activity> targetActivity, Bundle bundle) {

		Intent intent = new Intent(context, targetActivity);
		// Required because the context may be a receiver rather than an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
