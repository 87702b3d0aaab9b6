/*
 * Drives LoginActivity under Robolectric against a freshly reset replacement server. It covers
 * number formatting, the code button and its 120-second countdown, code login with its cached auth
 * and started socket service, refused codes, the WeChat button, the agreement link and the clear
 * icon. record wraps a server endpoint to note one parameter per call; BackgroundTest uses it too.
 * click, tap and text run the main looper after input, so checks see the result.
 */
package com.melratra.ucarenginner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.OkHttpManager;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.tools.HttpUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.home.LoginActivity;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Jobs 3 and 4: login with phone and SMS code, the WeChat button and the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Eleven digits; once typed, the field shows them as "138 0000 0001".
     */
    static final String PHONE = "13800000001";

    @Test
    public void smsCodeLogsInCachesTheAuthStartsTheSocketAndOpensMain() throws Exception {
        // Session.fresh starts with no one signed in.
        ReplacementServer server = Session.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.logon_account)).setText(PHONE);
        // Typing all eleven digits reformats them into groups of 3, 4 and 4.
        assertEquals("138 0000 0001", text(login, R.id.logon_account));
        login.findViewById(R.id.logon_code_action).performClick();
        assertTrue(Host.runUntil(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ((EditText) login.findViewById(R.id.logon_code)).setText(server.smsCodes.get("0:" + PHONE));
        // The code comes from smsCodes under "0:" plus the number, the key that
        // server.sendCode("0", PHONE) also fills.
        login.findViewById(R.id.logon).performClick();
        Intent main = Run.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        String token = AuthManager.getToken();
        // The token AuthManager keeps is one the server issued to user 1001; it is also cached in
        // the auth_info preference.
        assertEquals("1001", server.tokens.get(token).get("id"));
        assertTrue(MyUtils.getSp(login, login.getString(R.string.sp_setting), "auth_info").contains(token));
        assertNotNull(Run.startedService(LongSocketService.class));
        assertTrue(login.isFinishing());

        // The home tiles show user/info's figures with no refresh, even when its reply is in before
        // the first frame: here it is held until the main screen has resumed.
        login.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // This holds the main thread at every resume until OkHttp has no running calls,
            // checking every 10 ms. Any reply is thus in before the main screen's first frame.
            public void onActivityResumed(Activity activity) {
                try {
                    while (OkHttpManager.getmOkHttpCLient().dispatcher().runningCallsCount() > 0) {
                        Thread.sleep(10);
                    }
                } catch (Exception e) {
                    // An interrupt or other failure ends the test as an AssertionError rather than
                    // being ignored.
                    throw new AssertionError(e);
                }
            }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // Launching through Host uses the intent the login started; the first child of the pager
        // holds the tiles.
        final View tiles = ((ViewGroup) Host.launch(MainActivity.class, main).findViewById(R.id.vp_pager)).getChildAt(0);
        assertTrue(Host.runUntil(() -> OkHttpManager.getmOkHttpCLient().dispatcher().runningCallsCount() == 0, 5000));
        // Idling after the calls end lets the replies' posted UI updates run.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            shown.add(((TextView) tiles.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("积分\n320", "零钱\n62.50", "订单\n6", "评价\n4"), shown);
    }

    @Test
    public void codeButtonNeedsAFullNumberAndWaitsOutTheCountdown() throws Exception {
        ReplacementServer server = Session.fresh();
        final List<String> sent = record(server, "user/generate", "phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) login.findViewById(R.id.logon_account);
        final TextView button = (TextView) login.findViewById(R.id.logon_code_action);
        account.setText(PHONE.substring(0, 10));
        click(button);
        account.append(PHONE.substring(10));
        click(button);
        assertTrue(Host.runUntil(() -> "119".equals(button.getText().toString()), 5000));
        click(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals("0", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(login.getString(R.string.logon_code), button.getText().toString());
        click(button);
        assertTrue(Host.runUntil(() -> sent.size() == 2, 5000));
        // Exactly two sends, both with the full number, prove that the ten-digit tap and the
        // mid-countdown tap sent nothing.
        assertEquals(Arrays.asList(PHONE, PHONE), sent);
    }

    @Test
    public void aSecondTapBeforeTheAnswerSendsNoSecondCode() throws Exception {
        ReplacementServer server = Session.fresh();
        final CountDownLatch answer = new CountDownLatch(1);
        // The original handler is kept so the held one can still answer once released.
        final ReplacementServer.Endpoint generate = server.endpoint("user/generate");
        server.on("user/generate", call -> {
            try {
                // Each call blocks here until the latch is released, holding the first reply back.
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return generate.answer(call);
        });
        // Recording wraps the holding handler, so a second request is noted as soon as it arrives,
        // even while the first is held.
        final List<String> sent = record(server, "user/generate", "phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.logon_account)).setText(PHONE);
        final TextView button = (TextView) login.findViewById(R.id.logon_code_action);
        click(button);
        click(button);
        // A second request, if the app sends one, reaches the server while the first is held.
        Host.runUntil(() -> sent.size() > 1, 1000);
        answer.countDown();
        assertTrue(Host.runUntil(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(Collections.singletonList(PHONE), sent);
        assertEquals("119", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The countdown starts only with the reply: 119 right after it, 118 one second later.
        assertEquals("118", button.getText().toString());
    }

    @Test
    public void theCountdownGoesOnAfterARotationWith20SecondsLeft() throws Exception {
        ReplacementServer server = Session.fresh();
        final List<String> sent = record(server, "user/generate", "phone");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.logon_account)).setText(PHONE);
        final TextView button = (TextView) controller.get().findViewById(R.id.logon_code_action);
        click(button);
        assertTrue(Host.runUntil(() -> "119".equals(button.getText().toString()), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99));
        assertEquals("20", button.getText().toString());

        // recreate destroys the activity and builds a new one, as a rotation does;
        // controller.get() then returns the new one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("138 0000 0001", text(controller.get(), R.id.logon_account));
        click(controller.get().findViewById(R.id.logon_code_action));
        assertTrue(Host.runUntil(() -> sent.size() == 2, 5000));
    }

    @Test
    public void shortOrWrongCodeDoesNotLogIn() throws Exception {
        ReplacementServer server = Session.fresh();
        List<String> sent = record(server, "user/login", "code");
        server.sendCode("0", PHONE);
        // The wrong code is whichever of "111111" and "222222" differs from the code the server
        // just sent.
        String wrong = server.smsCodes.get("0:" + PHONE).equals("111111") ? "222222" : "111111";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.logon_account)).setText(PHONE);
        EditText code = (EditText) login.findViewById(R.id.logon_code);
        // A five-digit code is refused before any request: only the wrong six-digit code reaches
        // user/login.
        code.setText("12345");
        click(login.findViewById(R.id.logon));
        code.setText(wrong);
        click(login.findViewById(R.id.logon));
        assertTrue(Host.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(Collections.singletonList(wrong), sent);
        assertNull(Host.nextStarted());
        // After a failed login no screen starts and no auth is cached.
        assertTrue(MyUtils.getSp(login, login.getString(R.string.sp_setting), "auth_info").isEmpty());
    }

    @Test
    public void weChatFindsNoWeChatAndTheAgreementOpensInH5() throws Exception {
        Session.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.logon_third).performClick();
        // The WeChat button shows its starting toast but starts no screen, and the login stays
        // open.
        assertEquals("启动微信中...", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        assertFalse(login.isFinishing());

        login.findViewById(R.id.logon_tips).performClick();
        H5Activity page = (H5Activity) Host.follow(1000);
        // The agreement opens in H5Activity with an H5 extra under "anzhi" titled as the
        // agreement, and its WebView loads HttpUtil.USER_AGREEMENT.
        assertEquals(login.getString(R.string.setting_agreement), ((H5) page.getIntent().getParcelableExtra("anzhi")).getTitle());
        assertEquals(HttpUtil.USER_AGREEMENT, shadowOf((WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl());
    }

    @Test
    public void onlyATapOnTheClearIconEmptiesTheNumber() throws Exception {
        Session.fresh();
        // Host.launch is used so the field has a size and a screen position for the taps.
        LoginActivity login = Host.launch(LoginActivity.class, new Intent());
        EditText account = (EditText) login.findViewById(R.id.logon_account);
        account.setText(PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        account.getLocationOnScreen(at);
        // Index 2 of the compound drawables is the right-hand one, the clear icon; its bounds give
        // its width.
        int icon = account.getCompoundDrawables()[2].getBounds().width();
        int y = at[1] + account.getHeight() / 2;
        // On the number, just left of the icon: the cursor goes there and the number stays.
        tap(login, at[0] + account.getWidth() - icon - (int) (10 * login.getResources().getDisplayMetrics().density), y);
        assertEquals("138 0000 0001", text(login, R.id.logon_account));
        // The icon's horizontal centre clears the field.
        tap(login, at[0] + account.getWidth() - icon / 2, y);
        assertEquals("", text(login, R.id.logon_account));
    }

    /** A finger down and up at that point of the screen, handed to the window as a device does. */
    static void tap(Activity activity, int x, int y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and carry no meta state; dispatching to the decor
            // view routes them as a device touch would.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            // Each event goes back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wraps the server's endpoint to note the parameter the app sends each time. */
    static List<String> record(ReplacementServer server, String path, final String param) {
        // The list is synchronized because the test reads it while the endpoint handler adds to
        // it.
        final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        // The current endpoint is taken before server.on replaces it, so the wrapper can hand each
        // call on to it.
        final ReplacementServer.Endpoint endpoint = server.endpoint(path);
        server.on(path, call -> {
            // The parameter is noted before the call is answered, so a call the endpoint holds is
            // still counted.
            sent.add(call.param(param));
            return endpoint.answer(call);
        });
        return sent;
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the view with that id as a TextView and returns its text as a String.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
