package com.melratra.ucarenginner.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melratra.ucarenginner.socket.LongSocketService;

import org.robolectric.RuntimeEnvironment;

import stub.host.Host;

/** For this package's tests: what the app asked Android for, and a push as it reaches the app. */
final class Run {

    private Run() {
    }

    /** The next activity the app starts, waiting for it (null if none comes). */
    static Intent nextStarted(long millis) throws Exception {
        final Intent[] next = new Intent[1];
        Host.runUntil(() -> (next[0] = Host.nextStarted()) != null, millis);
        return next[0];
    }

    /** The last start of that service since the last look (Robolectric only records them). */
    static Intent startedService(Class<?> type) {
        Intent found = null;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                found = started;
            }
        }
        return found;
    }

    /** Socket text as LongSocketService hands it on: the package's NEWMSG broadcast. */
    static void socketText(String text) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(LongSocketService.ACTION_NEW_MSG).setPackage(app.getPackageName())
                .putExtra(LongSocketService.PUSH_CONTENT, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification shown with that title, or null. */
    static Notification notification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}
