/*
 * Exercises the app's background work under Robolectric against the replacement server. This
 * covers the long socket service and its heartbeat alarm, the reconnect timing of
 * WebSocketConnectManager, the routing of pushed orders, the JPush receiver, and the location
 * upload with its SnappyDB cache. The test instance itself subscribes to EventBus and collects
 * posted OrderDetails in changed. Helpers break the socket link by reflection, reset the SnappyDB
 * singleton, set the fix through system properties, and read back the kept latitude and the status
 * notifications. The location tests call freshStore first and clear the fix in finally, so later
 * tests get the default.
 */
package com.melratra.ucarenginner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.db.snappydb.SnappydbWrapper;
import com.melratra.ucarenginner.db.bean.Location;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.socket.HeartParamUtils;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.socket.WebSocketConnectManager;
import com.melratra.ucarenginner.tools.BaseUrl;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.home.PushOrderActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.WebSocket;
import okhttp3.internal.ws.RealWebSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Jobs 10 to 12: the long socket and its pushes, the JPush path, and the location upload. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Only pushesAreRoutedByReceiverAndStatus registers this instance, so the list stays empty in
     * the other tests.
     */
    final List<OrderDetails> changed = new ArrayList<>();

    @Subscribe
    public void onEvent(OrderDetails order) {
        // Each OrderDetails posted on the default EventBus while registered is appended here, in
        // posting order.
        changed.add(order);
    }

    @Test
    public void socketConnectsWithTheTokenPingsAndPushedOrdersOpen() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        // The service is created and sent start command 1 with no flags, as a first start would
        // be.
        final ServiceController<LongSocketService> socket = Robolectric.buildService(LongSocketService.class).create().startCommand(0, 1);
        try {
            // Connected means both the service reports it and the server holds a socket for user
            // 1001.
            assertTrue(Host.runUntil(() -> socket.get().isConnect() && server.sockets.containsKey("1001"), 5000));
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            // The next scheduled alarm is the heartbeat: a wakeup alarm on the elapsed-realtime
            // clock, due 30000 ms from now.
            ShadowAlarmManager.ScheduledAlarm ping = shadowOf(alarms).peekNextScheduledAlarm();
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, ping.getType());
            assertEquals(SystemClock.elapsedRealtime() + 30000, ping.getTriggerAtMs());
            // Delivering the alarm's saved intent as start command 2 does what the alarm firing
            // would; the server then records a heartbeatTime for the user.
            socket.withIntent(shadowOf(ping.operation).getSavedIntent()).startCommand(0, 2);
            final Map<String, Object> user = server.find("users", "id", "1001");
            assertTrue(Host.runUntil(() -> user.get("heartbeatTime") != null, 5000));

            String id = OrderEndpoints.newOrder(server, "3001");
            // The push goes over the open socket; the service answers by starting
            // PushOrderActivity, and the screen built from that intent loads the order's driver
            // name.
            assertTrue(OrderEndpoints.pushNewOrder(server, id));
            Intent pushed = Run.nextStarted(5000);
            assertEquals(PushOrderActivity.class.getName(), pushed.getComponent().getClassName());
            final PushOrderActivity order = Robolectric.buildActivity(PushOrderActivity.class, pushed).setup().get();
            assertTrue(Host.runUntil(() -> ((TextView) order.findViewById(R.id.tv_name)).getText().toString().startsWith("张司机"), 5000));
        } finally {
            // The service is destroyed even when an assertion fails.
            socket.destroy();
        }
    }

    @Test
    public void pushesAreRoutedByReceiverAndStatus() throws Exception {
        // Signed in as user 1002, a push for order 3001 starts nothing, posts no status
        // notification and sends no event.
        ReplacementServer server = Session.signIn("1002");
        EventBus.getDefault().register(this);
        try {
            // Run.socketText hands the text to the app as socket text, with no real socket.
            Run.socketText(playLoad(server, "3001"));
            assertNull(Host.nextStarted());
            assertNull(Run.notification("订单处理"));
            assertTrue(changed.isEmpty());

            server = Session.signIn("1001");
            EventBus.getDefault().register(this);
            // After signing in as 1001, the same order's push starts PushOrderActivity with the
            // order id under "anzhi".
            Run.socketText(playLoad(server, "3001"));
            Intent newOrder = Host.nextStarted();
            assertEquals(PushOrderActivity.class.getName(), newOrder.getComponent().getClassName());
            assertEquals("3001", newOrder.getStringExtra("anzhi"));

            // Order 3002's push starts no screen; it posts an OrderDetails event and a status
            // notification that opens OrdersStatusActivity.
            Run.socketText(playLoad(server, "3002"));
            assertNull(Host.nextStarted());
            assertEquals("3002", changed.get(changed.size() - 1).getId());
            Intent status = shadowOf(Run.notification("订单处理").contentIntent).getSavedIntent();
            assertEquals(OrdersStatusActivity.class.getName(), status.getComponent().getClassName());
            // Each status notification opens its own order, the older one too.
            assertEquals("{3001=0, 3002=3}", statusNotifications().toString());
        } finally {
            // Unregistering in finally keeps this instance off the default EventBus for later
            // tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aDroppedSocketOpensAgainTwoSecondsLaterEachTime() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final WebSocketConnectManager socket = new WebSocketConnectManager();
        // A one-element array lets the lambdas replace the last socket seen; it starts with
        // whatever the server holds for 1001.
        final WebSocket[] open = {server.sockets.get("1001")};
        socket.connect(BaseUrl.BASE_SOCKET, HeartParamUtils.getHeatParam(RuntimeEnvironment.getApplication()));
        // More drops than its ten retries: each open starts the count again.
        for (int drop = 1; drop <= 12; drop++) {
            final WebSocket before = open[0];
            // A new open is a socket object different from the previous one; the assignment inside
            // the condition records it for the next drop.
            assertTrue("open " + drop, Host.runUntil(() -> socket.isConnect() && (open[0] = server.sockets.get("1001")) != before, 5000));
            lose(socket);
            assertTrue(Host.runUntil(() -> !socket.isConnect(), 5000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            // If the 200 ms wait found a new socket, the retry came before 2 seconds.
            assertFalse("retry " + drop, Host.runUntil(() -> server.sockets.get("1001") != open[0], 200));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        final WebSocket last = open[0];
        // One more open after twelve drops shows that the retries had not run out.
        assertTrue(Host.runUntil(() -> socket.isConnect() && server.sockets.get("1001") != last, 5000));
        lose(socket);
    }

    /** The link under the open socket breaks (the app hears a lost connection, not a close). */
    static void lose(WebSocketConnectManager socket) {
        // The OkHttp socket sits two private fields deep: mConnection in the manager, then mSocket
        // in that.
        RealWebSocket link = ReflectionHelpers.getField(ReflectionHelpers.getField(socket, "mConnection"), "mSocket");
        // failWebSocket goes through the failure path with no response, which the app sees as a
        // lost link, not a close.
        link.failWebSocket(new EOFException("link lost"), null);
    }

    @Test
    public void newOrderInTheBackgroundNotifiesAndTheNotificationOpensIt() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
        String id = OrderEndpoints.newOrder(server, "3001");
        Run.socketText(playLoad(server, id));
        assertNull(Host.nextStarted());

        // The notification is looked up by its title, 新订单.
        Notification notification = Run.notification("新订单");
        // Opened as Android hands it over: the intent through a Parcel.
        Parcel parcel = Parcel.obtain();
        shadowOf(notification.contentIntent).getSavedIntent().writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        Intent open = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // MainActivity, opened from that intent, starts PushOrderActivity for the order itself.
        Robolectric.buildActivity(MainActivity.class, open).setup();
        Intent pushed = Host.nextStarted();
        assertEquals(PushOrderActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals(id, pushed.getStringExtra("anzhi"));
    }

    @Test
    public void jpushOrdersAndMessagesGoThroughTheSameReceiver() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "5").putExtra(JPushInterface.EXTRA_TITLE, "系统消息")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "你有一条新消息"));
        // Idling the main looper runs the broadcast's receiver before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Run.notification("系统消息"));
        // The bell is taken from the view MainTest.home returns for this activity.
        ImageView bell = (ImageView) MainTest.home(main).findViewById(R.id.message);
        assertEquals(R.drawable.lingdang_hongdian, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // JPush carries one order as a JSON string under "data".
        Map<?, ?> order = (Map<?, ?>) ((List<?>) server.json.readValue(playLoad(server, "3001"), Map.class).get("data")).get(0);
        // The order is serialized to a string and then wrapped and serialized again, so "data"
        // holds a JSON string, not a nested object.
        String extra = server.json.writeValueAsString(Collections.singletonMap("data", server.json.writeValueAsString(order)));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "1").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pushed = Host.nextStarted();
        assertEquals(PushOrderActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("3001", pushed.getStringExtra("anzhi"));

        MainTest.home(main).findViewById(R.id.message).performClick();
        assertEquals(R.drawable.homenaviconmessage, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFixIsUploadedAndKeptInTheStore() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        freshStore();
        try {
            fixAt("30.2611", "120.1511");
            LocationManager.start();
            final Map<?, ?> position = (Map<?, ?>) ((Map<?, ?>) server.state.get("userExtras")).get("1001");
            // The server is expected to store lat as a Double equal to the fix's value; lng is
            // compared within 1e-9.
            assertTrue(Host.runUntil(() -> Double.valueOf(30.2611).equals(position.get("lat")), 5000));
            assertEquals(120.1511, (Double) position.get("lng"), 1e-9);
            assertEquals(30.2611, keptLatitude(), 1e-9);
        } finally {
            // Stopping location and clearing the properties in finally leaves later tests with the
            // default fix.
            LocationManager.stop();
            fixAt(null, null);
        }
    }

    @Test
    public void positionIsUploadedOnlyAfterMovingMoreThanAMetre() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Every latitude sent to user/position/update is noted, in order.
        final List<String> sent = LoginTest.record(server, "user/position/update", "lat");
        freshStore();
        try {
            for (final String lat : new String[]{"30.27", "30.270004", "30.27002"}) {
                fixAt(lat, "120.15");
                LocationManager.start();
                // Each fix is awaited in the store before the next is set, so the store is written
                // even for the fix that is not uploaded. Until it is, keptLatitude gives NaN,
                // which equals nothing.
                assertTrue(Host.runUntil(() -> keptLatitude() == Double.parseDouble(lat), 5000));
            }
            // This 500 ms run gives a stray third upload time to appear before the list is
            // compared.
            Host.runUntil(() -> sent.size() > 2, 500);
            assertEquals(Arrays.asList("30.27", "30.27002"), sent);
        } finally {
            LocationManager.stop();
            fixAt(null, null);
        }
    }

    /**
     * SnappydbWrapper.getInstance keeps the first Context it is given: in this JVM an earlier
     * test's app, whose files are not this test's. The app's one process never sees that.
     */
    static void freshStore() throws Exception {
        // Nulling the private static field makes the next getInstance build a wrapper for the
        // current test's application; the null target is used because the field is static.
        Field first = SnappydbWrapper.class.getDeclaredField("mSnappydbWrapper");
        first.setAccessible(true);
        first.set(null, null);
    }

    /** The latitude of the fix kept in the SnappyDB store (NaN when none is). */
    static double keptLatitude() throws Exception {
        // A new wrapper is built on this test's application rather than taken from getInstance,
        // and the cached fix is read as JSON under the locationCache key.
        String kept = new SnappydbWrapper(RuntimeEnvironment.getApplication()).query(LocationManager.Keys.locationCache);
        return kept == null ? Double.NaN : ObjectMapperManager.readValue(kept, Location.class).getLatitude();
    }

    /** The fix the location stand-in delivers (null: its default). */
    static void fixAt(String lat, String lng) {
        // Each pair is a system property name and its value; a null value removes the property.
        for (String[] p : new String[][]{{"baidu.location.lat", lat}, {"baidu.location.lng", lng}}) {
            if (p[1] == null) {
                System.clearProperty(p[0]);
            } else {
                System.setProperty(p[0], p[1]);
            }
        }
    }

    /** The order (id=status) that each "订单处理" notification opens. */
    static Map<String, Integer> statusNotifications() {
        // Every posted notification titled 订单处理 is read, with the order it opens taken from its
        // content intent.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A TreeMap keeps ids in order, so toString gives a fixed text such as {3001=0, 3002=3}.
        Map<String, Integer> opened = new TreeMap<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("订单处理".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // The order travels as a HistroyOrder parcelable under "anzhi".
                HistroyOrder order = shadowOf(n.contentIntent).getSavedIntent().getParcelableExtra("anzhi");
                opened.put(order.getId(), order.getStatus());
            }
        }
        return opened;
    }

    /** The socket text the server pushes for the order's current status. */
    static String playLoad(ReplacementServer server, String orderId) {
        // The order is looked up by id in the server's orders, so the text reflects its current
        // status.
        return OrderEndpoints.playLoad(server, server.find("orders", "id", orderId));
    }
}
