package stub.server;

import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.ui.home.APPApplication;

import java.util.Map;

/** For tests: the server replacement in its seeded state, and the app signed in as a seeded user. */
public final class Session {

    private Session() {
    }

    /** Resets the server, signs the user in there and caches the Auth the app would have stored. */
    public static ReplacementServer signIn(String userId) throws Exception {
        ReplacementServer server = ReplacementServer.start().reset();
        Map<String, Object> user = server.find("users", "id", userId);
        Map<String, Object> auth = UserEndpoints.auth(server, user, server.newToken(user));
        APPApplication app = APPApplication.getInstance();
        app.getSharedPreferences("anzhi", 0).edit().putInt("anzhi", 32).commit();
        AuthManager.cacheAuth(app, ObjectMapperManager.readValue(server.json.writeValueAsString(auth), Auth.class));
        return server;
    }
}
