/*
 * An Android Service that keeps a WebSocket open to BaseUrl.BASE_SOCKET. A repeating alarm
 * restarts the service with ACTION_PING about every 30 s. Each start checks the network and the
 * stored token, connects if the link is down, and sends the heartbeat JSON when the start came
 * from the alarm. Incoming text other than "0" is posted on EventBus as a PushEvent, which the
 * service itself receives and rebroadcasts as ACTION_NEW_MSG. An EXitAppEvent disconnects the
 * socket. onDestroy posts Heart while the service is still registered, and the Heart handler here
 * starts the service again.
 */
package com.melratra.ucarenginner.socket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.melratra.ucarenginner.bean.login.event.EXitAppEvent;
import com.melratra.ucarenginner.socket.bean.Heart;
import com.melratra.ucarenginner.socket.bean.PushEvent;
import com.melratra.ucarenginner.tools.BaseUrl;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LongSocketService extends Service implements WebSocket.ConnectionHandler {
    public static final String ACTION_CONNECT = "ACTION_CONNECT";
    public static final String ACTION_PING = "ACTION_PING";
    public final static String ACTION_NEW_MSG = "com.jiajibao.android.push.action.NEWMSG";
    public final static String PUSH_CONTENT = "push.content";

    private static final String TAG = "webSocket";
    /**
     * Returned from onBind, so a bound client can reach the service or send a heartbeat string;
     * the string is dropped while not connected.
     */
    public class WebSocketClientBinder extends Binder {
        public LongSocketService getService() {
            return LongSocketService.this;
        }

        public void sendHeart(String s) {
            if (isConnect()) {
                ping(s);
            }
        }
    }

    final IBinder mBinder = new WebSocketClientBinder();
    WebSocketConnection mConnection = new WebSocketConnection();
    private int count = 10;
    private int tmp = 0;
    AlarmManager mAlarmMgr;
    /**
     * Built once and then reused, so later timeLock calls replace the same alarm instead of adding
     * another.
     */
    PendingIntent operation;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("websocket", "onCreate");
        timeLock();
        EventBus.getDefault().register(this);
    }

    /**
     * Milliseconds, used both as the alarm period and as the delay before retrying a connect that
     * threw.
     */
    int interval = 30000;

    /**
     * 保持心跳，30秒一次
     */
    private void timeLock() {
        Log.e("websocket", "timeLock");
        mAlarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm starts this same service with ACTION_PING, which onStartCommand turns into a
        // heartbeat.
        Intent pingIntent = new Intent(this, LongSocketService.class);
        pingIntent.setAction(ACTION_PING);
        if (operation == null)
            operation = PendingIntent.getService(this, 0, pingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The start time is on the elapsedRealtime() clock, as the alarm type says, so the first
        // ping is due one interval (30000 ms) after scheduling and then repeats every interval. The
        // inexact alarm lets the system shift or batch delivery.
        mAlarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, operation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is done without a connected network and a stored auth; the heartbeat JSON also
        // supplies the token for the handshake header.
        if (isNetworkAvailable()){
        JSONObject jsonObject = HeartParamUtils.getHeatParam(this);
            if (jsonObject!=null){
        if (mConnection ==null||!mConnection.isConnected()){
            connect(BaseUrl.BASE_SOCKET, jsonObject.optString("token"));
        }
        // Only alarm-triggered starts send a heartbeat; a plain startService call only connects.
        if (intent != null && ACTION_PING.equalsIgnoreCase(intent.getAction())){
            if (isConnect()&&jsonObject!=null) {
                ping(jsonObject.toString());
            }
        }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("websocket", "onDestroy");
        EventBus.getDefault().post(new Heart());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the token as a handshake header and registers this service as the handler. If connect
     * throws, reconnect is scheduled after interval on a Handler bound to the calling thread's
     * looper.
     */
    public void connect(String url, String token) {
        if (mConnection == null) {
            mConnection = new WebSocketConnection();
        }
        String[] wsSubprotocols = null;

        try {
            WebSocketOptions options = new WebSocketOptions();
            List<BasicNameValuePair> headers = new ArrayList<>();
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair("token", token);
            headers.add(basicNameValuePair);
            mConnection.connect(url, wsSubprotocols, this, options, headers);
        } catch (WebSocketException e) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reconnect();
                }
            }, interval);
        }
    }


    /**
     * 消息推送的广播
     */
    private void deliverMsg(String content) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NEW_MSG);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(PUSH_CONTENT, content);
        sendBroadcast(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PushEvent pushEvent) {
        if (pushEvent != null) {
            deliverMsg(pushEvent.content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Heart heart) {
        // Reached from onDestroy's post, so a destroyed service is started again and reconnects on
        // its next start.
        startService(this);
    }


    /**
     * 开启服务后开启连接
     */
    public static void startService(Context context) {
        // Sends an intent with no action, so the started service only connects and does not ping.
        Intent i = new Intent(context, LongSocketService.class);
        context.startService(i);
    }

    /**
     * 开启连接
     */
    public static void connectedService(Context context) {
        // Sends the same intent as startService, with the same effect.
        Intent i = new Intent(context, LongSocketService.class);
        context.startService(i);
    }


    /**
     * 退出应用时断开连接
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EXitAppEvent exitAppEvent) {
        disConnectedService();
    }

    public void disConnectedService() {
        // Any failure while disconnecting is swallowed.
        try {
            if (mConnection != null) {
                mConnection.disconnect();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onTextMessage(String playload) {
        // A payload of "0" is ignored; any other text becomes a PushEvent.
        if (!"0".equalsIgnoreCase(playload))
            EventBus.getDefault().post(new PushEvent(playload));

    }

    @Override
    public void onRawTextMessage(byte[] playload) {
    }

    @Override
    public void onBinaryMessage(byte[] playload) {
    }


    /**
     * Closes with any other code, such as a normal close, keep the object, which reconnect then
     * reuses.
     */
    @Override
    public void onClose(int code, String reason) {
        // 连接断开时丢弃连接对象，下次连接时重新创建
        if (code == CLOSE_SERVER_ERROR) {
            mConnection = null;
        } else if (code == CLOSE_CONNECTION_LOST) {
            mConnection = null;
        } else if (code == CLOSE_CANNOT_CONNECT) {
            mConnection = null;
        }
    }

    public boolean isConnect() {
        return mConnection==null?false:mConnection.isConnected();
    }

    public void reconnect() {
        // Recreates the connection object if a close dropped it, then asks the library to
        // reconnect it.
        if (mConnection == null) {
            mConnection = new WebSocketConnection();
        }
        mConnection.reconnect();
    }

    public void ping(String payload) {
        try {
            // Send errors are printed and dropped, so the alarm path never fails because of a
            // ping.
            sendTextMessage(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextMessage(String payload) throws Exception {
        // Null or empty payloads are ignored. When the link is down, the payload is not kept and a
        // reconnect is tried instead.
        if (!TextUtils.isEmpty(payload)) {
            if (mConnection != null && mConnection.isConnected()) {
                Log.e("websocket","ping");
                mConnection.sendTextMessage(payload);
            } else {
                reconnect();
            }
        }
    }
    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        if (manager != null) {
            // Any network in the CONNECTED state counts; for example, one connected interface
            // among several returns true.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
