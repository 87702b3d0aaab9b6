/*
 * Stand-in for the Autobahn Android SDK (de.tavendo.autobahn 0.5.x), which no registry serves:
 * WebSocketConnection, a small real WebSocket client. The connection itself is OkHttp's WebSocket;
 * every ConnectionHandler callback is posted to the Android main thread.
 */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;

import java.nio.charset.Charset;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WebSocketConnection implements WebSocket {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static OkHttpClient sClient;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private String mUrl;
    private String[] mProtocols;
    private WebSocket.ConnectionHandler mHandler;
    private List<BasicNameValuePair> mHeaders;

    /** The socket being opened or open; null when there is none. */
    private okhttp3.WebSocket mSocket;
    private volatile boolean mConnected;

    public WebSocketConnection() {
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * Starts opening the connection and returns at once; the handler hears onOpen (or onClose)
     * later on the main thread.
     */
    public void connect(String url, String[] protocols, WebSocket.ConnectionHandler handler,
                        WebSocketOptions options, List<BasicNameValuePair> headers) throws WebSocketException {
        synchronized (this) {
            if (mSocket != null) {
                throw new WebSocketException("already connected");
            }
            if (url == null || !(url.regionMatches(true, 0, "ws://", 0, 5) || url.regionMatches(true, 0, "wss://", 0, 6))) {
                throw new WebSocketException("unsupported scheme for WebSockets URI");
            }
            Request request = buildRequest(url, protocols, headers);
            mUrl = url;
            mProtocols = protocols;
            mHandler = handler;
            mHeaders = headers;
            open(request);
        }
    }

    private static Request buildRequest(String url, String[] protocols, List<BasicNameValuePair> headers)
            throws WebSocketException {
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI: " + url, e);
        }
        if (protocols != null && protocols.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String protocol : protocols) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(protocol);
            }
            builder.header("Sec-WebSocket-Protocol", sb.toString());
        }
        if (headers != null) {
            for (BasicNameValuePair pair : headers) {
                if (pair != null && pair.getName() != null && pair.getValue() != null) {
                    builder.addHeader(pair.getName(), pair.getValue());
                }
            }
        }
        return builder.build();
    }

    private void open(Request request) {
        mConnected = false;
        mSocket = client().newWebSocket(request, new Listener());
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Opens again with the arguments of the last connect. Returns false when there is nothing to
     * reopen: connect was never called, or a socket is still open or opening.
     */
    public boolean reconnect() {
        synchronized (this) {
            if (mUrl == null || mSocket != null) {
                return false;
            }
            try {
                open(buildRequest(mUrl, mProtocols, mHeaders));
            } catch (WebSocketException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Closes the connection; the handler then hears onClose(ConnectionHandler.CLOSE_NORMAL).
     */
    public void disconnect() {
        okhttp3.WebSocket socket;
        synchronized (this) {
            socket = mSocket;
            if (socket == null) {
                return;
            }
            mSocket = null;
            mConnected = false;
        }
        if (!socket.close(1000, null)) {
            socket.cancel();
        }
        final WebSocket.ConnectionHandler handler = mHandler;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onClose(ConnectionHandler.CLOSE_NORMAL, "Connection closed normally");
                }
            }
        });
    }

    /** Sends a text frame; does nothing when not connected. */
    public void sendTextMessage(String payload) {
        okhttp3.WebSocket socket = connectedSocket();
        if (socket != null && payload != null) {
            socket.send(payload);
        }
    }

    /** Sends a text frame whose UTF-8 bytes are given; does nothing when not connected. */
    public void sendRawTextMessage(byte[] payload) {
        okhttp3.WebSocket socket = connectedSocket();
        if (socket != null && payload != null) {
            socket.send(new String(payload, UTF_8));
        }
    }

    /** Sends a binary frame; does nothing when not connected. */
    public void sendBinaryMessage(byte[] payload) {
        okhttp3.WebSocket socket = connectedSocket();
        if (socket != null && payload != null) {
            socket.send(ByteString.of(payload));
        }
    }

    private synchronized okhttp3.WebSocket connectedSocket() {
        return mConnected ? mSocket : null;
    }

    private synchronized boolean isCurrent(okhttp3.WebSocket socket) {
        return socket != null && socket == mSocket;
    }

    /** Ends the current socket (if it still is current) and tells the handler. Main thread. */
    private void closed(okhttp3.WebSocket socket, int code, String reason) {
        synchronized (this) {
            if (!isCurrent(socket)) {
                return;
            }
            mSocket = null;
            mConnected = false;
        }
        if (mHandler != null) {
            mHandler.onClose(code, reason);
        }
    }

    /** Receives OkHttp's events on its threads and hands them on to the main thread. */
    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(final okhttp3.WebSocket webSocket, Response response) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isCurrent(webSocket)) {
                        mConnected = true;
                        if (mHandler != null) {
                            mHandler.onOpen();
                        }
                    }
                }
            });
        }

        @Override
        public void onMessage(final okhttp3.WebSocket webSocket, final String text) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isCurrent(webSocket) && mHandler != null) {
                        mHandler.onTextMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(final okhttp3.WebSocket webSocket, final ByteString bytes) {
            final byte[] payload = bytes.toByteArray();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isCurrent(webSocket) && mHandler != null) {
                        mHandler.onBinaryMessage(payload);
                    }
                }
            });
        }

        @Override
        public void onClosing(final okhttp3.WebSocket webSocket, int code, final String reason) {
            // The server closes: answer its close frame, then report a normal close.
            webSocket.close(1000, null);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closed(webSocket, ConnectionHandler.CLOSE_NORMAL, reason);
                }
            });
        }

        @Override
        public void onClosed(final okhttp3.WebSocket webSocket, int code, final String reason) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closed(webSocket, ConnectionHandler.CLOSE_NORMAL, reason);
                }
            });
        }

        @Override
        public void onFailure(final okhttp3.WebSocket webSocket, Throwable t, Response response) {
            final boolean refused = response != null;
            final String reason = refused ? "Server error " + response.code() : String.valueOf(t);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = mConnected && isCurrent(webSocket) ? ConnectionHandler.CLOSE_CONNECTION_LOST
                            : refused ? ConnectionHandler.CLOSE_SERVER_ERROR : ConnectionHandler.CLOSE_CANNOT_CONNECT;
                    closed(webSocket, code, reason);
                }
            });
        }
    }
}
