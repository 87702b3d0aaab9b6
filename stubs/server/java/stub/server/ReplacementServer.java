package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Replacement for the app's server behind http://api.example/, which can't be had here. It keeps
 * the shop's state in memory, seeded from seed.json, and computes each answer from that state
 * (it changes it too). It also stands in for the SMS gateway: each code it "sends" is printed on
 * its console. The app reaches it through the JVM's hosts file (stubs/hosts maps api.example to
 * this machine); it listens on port 80 unless the system property server.port says otherwise.
 * Replies have the app's shape: {"ErrorCode":"0","msg":"成功","data":...}.
 */
public class ReplacementServer extends Dispatcher {

    /** An endpoint computes the reply's data from the call and the state, or throws a Refusal. */
    public interface Endpoint {
        Object answer(Call call) throws Refusal;
    }

    /** A refused call: its message is what the app shows (or acts on, "error.user.not.found"). */
    public static class Refusal extends Exception {
        final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this("1", msg);
        }
    }

    /** One request: its query parameters, its JSON body and the signed-in user, if any. */
    public static class Call {
        public final RecordedRequest request;
        public final HttpUrl url;
        public final Map<String, Object> body;
        final ReplacementServer server;

        Call(ReplacementServer server, RecordedRequest request, Map<String, Object> body) {
            this.server = server;
            this.request = request;
            this.url = request.getRequestUrl();
            this.body = body;
        }

        public String param(String name) {
            String value = url.queryParameter(name);
            if (value == null && body.get(name) != null) {
                value = String.valueOf(body.get(name));
            }
            return value;
        }

        /** The user whose token the request carries; "error.user.not.found" when there is none. */
        public Map<String, Object> user() throws Refusal {
            Map<String, Object> user = server.tokens.get(request.getHeader("token"));
            if (user == null) {
                throw new Refusal("error.user.not.found");
            }
            return user;
        }
    }

    /** The seed files, each holding its own top-level keys of the state. */
    static final String[] SEEDS = {"seed.json", "seed-shop.json", "seed-orders.json"};

    private static ReplacementServer running;
    /** MockWebServer logs each request; the console keeps to what the server says itself. */
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    public final ObjectMapper json = new ObjectMapper();
    public final Map<String, Object> state;
    /** Token to user, for the users who are signed in. */
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    /** Last code sent, by "type:phone". */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The open push sockets, by user id. */
    public final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final MockWebServer web = new MockWebServer();
    private final Random random = new Random();

    @SuppressWarnings("unchecked")
    public ReplacementServer() throws IOException {
        state = new LinkedHashMap<>();
        load();
        web.setDispatcher(this);
    }

    /** Back to the seeded state, with nobody signed in: tests start from here. */
    public synchronized ReplacementServer reset() throws IOException {
        state.clear();
        tokens.clear();
        smsCodes.clear();
        load();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        for (String seed : SEEDS) {
            try (InputStream in = ReplacementServer.class.getResourceAsStream("/" + seed)) {
                state.putAll(json.readValue(in, LinkedHashMap.class));
            }
        }
        UserEndpoints.register(this);
        ShopEndpoints.register(this);
        WalletEndpoints.register(this);
        OrderEndpoints.register(this);
    }

    /** The server of this JVM, started on first use. */
    public static synchronized ReplacementServer start() throws IOException {
        if (running == null) {
            QUIET.setLevel(Level.WARNING);
            running = new ReplacementServer();
            running.web.start(InetAddress.getLoopbackAddress(), Integer.getInteger("server.port", 80));
            System.out.println("[server] listening on " + running.web.url("/"));
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Registers an endpoint for a path relative to the base URL, e.g. "user/info". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint of a path (for a test to wrap it and see what the app sends). */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) state.get(name);
        if (list == null) {
            list = new ArrayList<>();
            state.put(name, list);
        }
        return list;
    }

    public Map<String, Object> find(String listName, String key, Object value) {
        for (Map<String, Object> row : list(listName)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** "Sends" an SMS code: keeps it for the check and prints it, as the gateway would text it. */
    public String sendCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        System.out.println("[server] SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone for that purpose. */
    public void checkCode(String type, String phone, String code) throws Refusal {
        if (code == null || !code.equals(smsCodes.get(type + ":" + phone))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(type + ":" + phone);
    }

    public String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Sends text to the user's push socket; false when the user has none open. */
    public boolean push(String userId, String text) {
        WebSocket socket = sockets.get(userId);
        return socket != null && socket.send(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MockResponse dispatch(RecordedRequest request) {
        // Uploads to the app's OSS bucket, whose host the hosts file also maps here.
        MockResponse upload = WalletEndpoints.bucket(this, request);
        if (upload != null) {
            return upload;
        }
        // The APK that version/update's downloadUrl names, served as bytes.
        MockResponse download = OrderEndpoints.download(this, request);
        if (download != null) {
            return download;
        }
        // The pages that the app opens in a WebView.
        MockResponse page = PageEndpoints.page(this, request);
        if (page != null) {
            return page;
        }
        String path = request.getRequestUrl().encodedPath().substring(1);
        if ("socket".equals(path)) {
            return socket(request);
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String text = request.getBody().readUtf8();
            Map<String, Object> body = text.trim().startsWith("{") ? json.readValue(text, LinkedHashMap.class) : new HashMap<String, Object>();
            Object data;
            synchronized (this) {
                data = endpoint.answer(new Call(this, request, body));
            }
            reply.put("ErrorCode", "0");
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (Refusal refusal) {
            reply.put("ErrorCode", refusal.code);
            reply.put("msg", refusal.getMessage());
        } catch (IOException e) {
            reply.put("ErrorCode", "2");
            reply.put("msg", "请求格式错误");
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.writeValueAsString(reply));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private MockResponse socket(RecordedRequest request) {
        final Map<String, Object> user = tokens.get(request.getHeader("token"));
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        final String id = String.valueOf(user.get("id"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (ReplacementServer.this) {
                    sockets.put(id, webSocket);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(WebSocket webSocket, String text) {
                // The app's heartbeat, {"token":...,"destination":"/heartbeat"}: its time is kept as
                // the user's last sign of life; "0" answers it, which the app ignores.
                try {
                    Map<String, Object> beat = json.readValue(text, LinkedHashMap.class);
                    synchronized (ReplacementServer.this) {
                        if ("/heartbeat".equals(beat.get("destination")) && user == tokens.get(beat.get("token"))) {
                            user.put("heartbeatTime", ShopEndpoints.now());
                        }
                    }
                } catch (IOException e) {
                    // not a heartbeat
                }
                webSocket.send("0");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The app closes (e.g. on sign-out): answer its close frame, which ends the socket.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (ReplacementServer.this) {
                    sockets.remove(id, webSocket);
                }
            }
        });
    }
}
