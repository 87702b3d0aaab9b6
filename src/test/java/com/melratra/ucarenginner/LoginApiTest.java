/*
 * Robolectric tests that drive sign-in through SMSAPI, UserService and UserAPI against
 * ReplacementServer. Each call gets a callback from collect that appends successful replies to one
 * shared list, so Wait.until can block on the list's size and the tests read replies by order. The
 * first test requests an SMS code, reads it back from the server's smsCodes map, logs in with it
 * and caches the returned Auth before fetching user info. The second sends a code that differs
 * from the real one and expects an ApiException on EventBus instead of a reply.
 */
package com.melratra.ucarenginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.melratra.ucarenginner.api.SMSAPI;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.login.AuthBean;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.bean.login.UserBean;
import com.melratra.ucarenginner.business.user.UserService;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.ApiException;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.ui.home.APPApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.ReplacementServer;

/** Sign-in through the app's API layer against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    static final String PHONE = "13800000001";
    /**
     * Filled in arrival order: index 0 is the SMS reply, then the login reply, then user info.
     */
    final List<Object> replies = new ArrayList<>();
    /**
     * Filled by onEvent with ApiExceptions from the default EventBus, only while this instance is
     * registered.
     */
    final List<ApiException> errors = new ArrayList<>();

    @Subscribe
    public void onEvent(ApiException e) {
        errors.add(e);
    }

    <T> BaseUICallBack<T> collect(Class<T> type) {
        // Only success is overridden, so only successful replies reach replies.
        return new BaseUICallBack<T>(type) {
            @Override
            public void success(T result) {
                replies.add(result);
            }
        };
    }

    @Test
    public void smsCodeLogsInAndTheTokenReadsTheUser() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        SMSAPI.generate(0, PHONE, 1, collect(BaseResponse.class));
        Wait.until(() -> replies.size() == 1);
        // smsCodes is keyed by the first generate argument and the phone joined with a colon,
        // matching the call above.
        String code = server.smsCodes.get("0:" + PHONE);
        assertNotNull(code);

        new UserService().login(PHONE, code, collect(AuthBean.class));
        Wait.until(() -> replies.size() == 2);
        Auth auth = ((AuthBean) replies.get(1)).getData();
        assertFalse(auth.getToken().isEmpty());
        assertEquals("1001", auth.getId());

        // Caches the login's Auth, with its token, before the user-info request is made.
        AuthManager.cacheAuth(APPApplication.getInstance(), auth);
        UserAPI.userInfo(collect(UserBean.class));
        Wait.until(() -> replies.size() == 3);
        User user = ((UserBean) replies.get(2)).getData();
        assertEquals("王师傅", user.getNickname());
        assertEquals(PHONE, user.getPhone());
    }

    @Test
    public void wrongCodeComesBackAsTheServersMessage() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        // Registering before the login lets onEvent see the error; the finally block unregisters
        // so later tests are unaffected.
        EventBus.getDefault().register(this);
        try {
            SMSAPI.generate(0, PHONE, 1, collect(BaseResponse.class));
            Wait.until(() -> replies.size() == 1);
            // Picks whichever of two codes differs from the real one, so this login always uses a
            // wrong code.
            String wrong = server.smsCodes.get("0:" + PHONE).equals("111111") ? "222222" : "111111";
            new UserService().login(PHONE, wrong, collect(AuthBean.class));
            Wait.until(() -> errors.size() == 1);
            assertEquals("验证码错误", errors.get(0).getMessage());
            // The count staying at 1 shows that the failed login produced no success reply.
            assertEquals(1, replies.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
