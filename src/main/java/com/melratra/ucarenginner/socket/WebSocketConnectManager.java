/*
 * A standalone WebSocket client for callers that supply a URL and a heartbeat JSON. connect stores
 * both and sends the JSON's token field as a handshake header. The handler then runs the session:
 * on open it resets the retry count and schedules heartbeat pings on a daemon timer. On each close
 * it posts a delayed retry chosen from the space table. Incoming text other than "0" is posted as
 * a PushEvent on EventBus. Outgoing sends try a reconnect instead whenever the link is down.
 */
package com.melratra.ucarenginner.socket;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.melratra.ucarenginner.socket.bean.PushEvent;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Standalone client. Once open, it sends heartPack every 5 seconds, and after each close it
 * retries, up to reConnectSum closes in a row.
 */
public class WebSocketConnectManager {
    private static final String TAG = WebSocketConnectManager.class.getSimpleName();
    private static final long HEART_BEAT_RATE = 5 * 1000;//每隔5秒进行一次对长连接的心跳检测
    /**
     * Used both as the header name and as the key read from heartPack, so the header sent is named
     * "token".
     */
    private String token = "token";
    private String url;
    JSONObject heartPack;
    /**
     * Maps retry number 1..10 to the delay in seconds before that retry, e.g. the fifth close waits
     * 16 s. SparseIntArray.get returns 0 for any other key.
     */
    private static SparseIntArray space;//连接间隔(秒)
    static {
        space = new SparseIntArray();
        space.put(1, 2);
        space.put(2, 4);
        space.put(3, 4);
        space.put(4, 8);
        space.put(5, 16);
        space.put(6, 16);
        space.put(7, 32);
        space.put(8, 32);
        space.put(9, 64);
        space.put(10, 128);
    }
    private int reConnectCount = 0;
    private final int reConnectSum = 10;//一共重连10次

    /**
     * Created when the manager is constructed, so retries run on the constructing thread's looper;
     * that thread must have a looper.
     */
    private Handler mHandler = new Handler();
    private WebSocketConnection mConnection = new WebSocketConnection();


    /**
     * A daemon timer does not keep the process alive, and its tasks run on the timer's own thread,
     * not the main thread.
     */
    Timer heartBeatTimer = new Timer(true);

    /**
     * The first ping is sent 5 s after scheduling, then one every 5 s; while heartPack is null,
     * nothing is sent.
     */
    public void startHeartBeatThread() {
        //心跳间隔5秒
        heartBeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (heartPack != null) {
                        ping(heartPack.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, HEART_BEAT_RATE, HEART_BEAT_RATE);
    }

    /**
     * If already connected, it only disconnects and opens no new link in this call.
     */
    public void connect(String url, JSONObject heartPack) {
        this.url = url;
        this.heartPack = heartPack;
        Log.e(TAG, "connect");
        if (isConnect()) {
            mConnection.disconnect();
        } else {
            String[] wsSubprotocols = null;
            try {
                WebSocketOptions options = new WebSocketOptions();
                List<BasicNameValuePair> headers = new ArrayList<>();
                // heartPack must not be null here; a missing token field gives an empty header
                // value.
                BasicNameValuePair basicNameValuePair = new BasicNameValuePair(token, heartPack.optString(token));
                headers.add(basicNameValuePair);
                mConnection.connect(url, wsSubprotocols, mWebSocketConnectionHandler, options, headers);
            } catch (WebSocketException e) {
                e.printStackTrace();
                // After a failed connect, it asks the library to reconnect the same object.
                reconnect();
            }
        }

    }

    private final WebSocketConnectionHandler mWebSocketConnectionHandler = new WebSocketConnectionHandler() {
        @Override
        public void onOpen() {
            super.onOpen();
            Log.e(TAG, "onOpen");
            // A successful open resets the retry budget, so later closes start again from a 2 s
            // delay.
            reConnectCount = 0;
            startHeartBeatThread();
        }

        @Override
        public void onTextMessage(String playload) {
            super.onTextMessage(playload);
            Log.e(TAG, "onTextMessage playload = " + playload);
            // A payload of "0" is ignored; any other text is posted as a PushEvent.
            if (!"0".equalsIgnoreCase(playload))
                EventBus.getDefault().post(new PushEvent(playload));
        }

        @Override
        public void onRawTextMessage(byte[] playload) {
            super.onRawTextMessage(playload);

        }

        @Override
        public void onBinaryMessage(byte[] playload) {
            super.onBinaryMessage(playload);
        }

        @Override
        public void onClose(int code, String reason) {
            super.onClose(code, reason);
            Log.e(TAG, "onClose=" + code + " " + reason);

            // 连接丢失时重建连接对象
            if (code == CLOSE_CONNECTION_LOST) {
                mConnection = new WebSocketConnection();
            }
            // The count goes back to 0 on each open. Closes 1 to 10 in a row schedule a retry, e.g.
            // the third waits space.get(3) = 4 s; from the eleventh on, it disconnects.
            reConnectCount++;
            if (reConnectCount <= reConnectSum) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A rebuilt connection object knows no address, so it is connected anew.
                        if (!isConnect()) connect(url, heartPack);
                    }
                }, space.get(reConnectCount) * 1000);
            } else {
                // Once the budget is spent, no further retry is scheduled until an open resets the
                // count.
                try {
                    mConnection.disconnect();
                } catch (Exception e) {
                    Log.e("websocket", "关闭链接");
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Reflects only the current connection object, which a lost connection replaces.
     */
    public boolean isConnect() {
        return mConnection.isConnected();
    }

    public void reconnect() {
        mConnection.reconnect();
    }

    public void ping(String payload) {
        sendTextMessage(payload);
    }

    /**
     * Send errors are printed and dropped. While the link is down, the payload is not kept, so
     * each 5 s heartbeat tick also triggers a reconnect.
     */
    public void sendTextMessage(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            if (mConnection.isConnected()) {
                try {
                    mConnection.sendTextMessage(payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    reconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike sendTextMessage, exceptions from the library here reach the caller.
     */
    public void sendRawTextMessage(byte[] payload) {
        if (payload != null && payload.length > 0) {
            if (mConnection.isConnected()) {
                mConnection.sendRawTextMessage(payload);
            } else {
                reconnect();
            }
        }
    }

    /**
     * Follows the same rules as sendRawTextMessage, but sends the payload as a binary frame.
     */
    public void sendBinraryMessage(byte[] payload) {
        if (payload != null && payload.length > 0) {
            if (mConnection.isConnected()) {
                mConnection.sendBinaryMessage(payload);
            } else {
                reconnect();
            }
        }
    }

}
