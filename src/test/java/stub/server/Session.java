package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.OkHttpManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.photo.util.Bimp;
import com.melratra.ucarenginner.ui.home.APPApplication;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stub.host.Host;

/** For tests: the server replacement in its seeded state, and the app signed in as a seeded user. */
public final class Session {

    private Session() {
    }

    /**
     * The server in its seeded state, and the app's statics as a new process has them: the screens
     * of earlier tests in this JVM stay registered on the old EventBus, and a ButterKnife click that
     * a test ended on leaves ButterKnife's shared debounce switched off, and the picked pictures are
     * static (a screen clears them only when it is destroyed). Requests that an earlier test left
     * open are answered to their own screens first, and their toasts dropped.
     */
    public static ReplacementServer fresh() throws Exception {
        set(EventBus.class, "defaultInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        Host.runUntil(() -> OkHttpManager.getmOkHttpCLient().dispatcher().runningCallsCount() == 0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        Bimp.tempSelectBitmap.clear();
        while (Host.nextStarted() != null) {
            // activities that earlier tests asked for
        }
        return ReplacementServer.start().reset();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Resets as fresh() does, signs the user in there and caches the Auth the app would have stored. */
    public static ReplacementServer signIn(String userId) throws Exception {
        ReplacementServer server = fresh();
        Map<String, Object> user = server.find("users", "id", userId);
        Map<String, Object> auth = UserEndpoints.auth(server, user, server.newToken(user));
        APPApplication app = APPApplication.getInstance();
        app.getSharedPreferences("anzhi", 0).edit().putInt("anzhi", 32).commit();
        AuthManager.cacheAuth(app, ObjectMapperManager.readValue(server.json.writeValueAsString(auth), Auth.class));
        return server;
    }
}
