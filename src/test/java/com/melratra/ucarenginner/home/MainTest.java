/*
 * Robolectric tests of the main screen. Each test signs a user in through Session, which returns
 * the ReplacementServer whose records the test changes or reads. The test then builds
 * MainActivity, drives clicks and refreshes, and checks views, the intents the app started (via
 * Host.nextStarted), toasts and the server's stored records. The static helpers find the home
 * tab's root view and list; other tabs reuse the same view ids, so lookups go through the home
 * fragment. Tests that swap RxJava schedulers call RxJavaHooks.reset() in finally, so later tests
 * run with the normal schedulers.
 */
package com.melratra.ucarenginner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.tools.HttpUtil;
import com.melratra.ucarenginner.ui.account.AccountInfoActivity;
import com.melratra.ucarenginner.ui.account.QrCodeActivity;
import com.melratra.ucarenginner.ui.bank.BankSelectActvity;
import com.melratra.ucarenginner.ui.bossmanage.TodayIncomeActivity;
import com.melratra.ucarenginner.ui.bossmanage.TodayOrdersActivity;
import com.melratra.ucarenginner.ui.home.HomeFragment;
import com.melratra.ucarenginner.ui.home.LoginActivity;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.home.PassWordActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.ui.personalcenter.AdListActivity;
import com.melratra.ucarenginner.ui.personalcenter.EvaluateListActivity;
import com.melratra.ucarenginner.ui.personalcenter.FeedbackListActivity;
import com.melratra.ucarenginner.ui.personalcenter.MyOrderActivity;
import com.melratra.ucarenginner.ui.personalcenter.MyPointActivity;
import com.melratra.ucarenginner.ui.personalcenter.RecommendActivity;
import com.melratra.ucarenginner.ui.personalcenter.SmallChangeActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Jobs 5 to 9: the main screen, clocking in, the home and settings tabs, forced sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void mainHasFourTabsAClockAndTheUsersInfoFromTheServer() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The nickname is changed on the server after sign-in, so the wait below only passes once
        // the screen has fetched the user again from the server.
        server.find("users", "id", "1001").put("nickname", "王师傅2");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_boss).getVisibility());
        // The clock must read as hours and minutes, such as "9:05" or "21:05".
        assertTrue(text(main.findViewById(R.id.worker), R.id.tv_time).matches("\\d{1,2}:\\d\\d"));
        assertTrue(Host.runUntil(() -> UserManager.geteUser() != null && "王师傅2".equals(UserManager.geteUser().getNickname()), 5000));

        // Each pair is a tab button id and the string used as the tag of that tab's fragment. The
        // clicks run from settings to home, so every tab is shown once.
        int[][] tabs = {{R.id.rb_setting, R.string.setting_page}, {R.id.rb_boss, R.string.boss_page},
                {R.id.rb_online, R.string.chat_page}, {R.id.rb_home, R.string.main_page}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            // Pending show and hide transactions are applied now, so the visibility checks see the
            // state after this click.
            main.getSupportFragmentManager().executePendingTransactions();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only the fragment tagged for the clicked tab may be visible. For example, after
                // rb_setting is clicked, the setting_page fragment is shown and every other
                // fragment is hidden.
                assertEquals(main.getString(tab[1]).equals(fragment.getTag()), !fragment.isHidden());
            }
        }
    }

    @Test
    public void bossTabIsOnlyForTheShopAdmin() throws Exception {
        Session.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // User 1002 gets GONE here, while user 1001 in the test above gets VISIBLE.
        assertEquals(View.GONE, main.findViewById(R.id.rb_boss).getVisibility());
    }

    @Test
    public void clockingInRecordsTheStatusWithTheFixAndShowsIt() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        BackgroundTest.freshStore();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click is made only after the loaded work status is 4. After clocking in, status 5 is
        // expected both on the server and in the views.
        assertTrue(Host.runUntil(() -> main.getWorkStatus() == 4, 5000));
        main.findViewById(R.id.worker).performClick();
        // Running the main looper lets the confirm dialog be shown, so getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认打卡上班", ((TextView) confirm.findViewById(R.id.tv_context)).getText().toString());
        // In this dialog, tv_negativeText is the button that goes on with the clock-in.
        confirm.findViewById(R.id.tv_negativeText).performClick();
        assertTrue(Host.runUntil(() -> "打卡上班成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        List<Map<String, Object>> records = server.list("workRecords");
        // The newest work record is the last one in the list. That is the one written by this
        // clock-in.
        Map<String, Object> record = records.get(records.size() - 1);
        assertEquals(5, record.get("status"));
        // A tolerance of 1e-9 means the stored coordinates must match the location sent with the
        // clock-in, not just come close to it.
        assertEquals(30.252, (Double) record.get("lat"), 1e-9);
        assertEquals(120.168, (Double) record.get("lng"), 1e-9);
        assertEquals("浙江省杭州市西湖区南山路1号", record.get("address"));
        assertEquals(5, server.find("users", "id", "1001").get("workStatus"));
        assertEquals("下班打卡", text(main.findViewById(R.id.worker), R.id.tv_status));
        // The home tab's view is used because the other tabs have views with the same ids.
        CheckBox status = (CheckBox) home(main).findViewById(R.id.cb_status);
        assertTrue(status.isChecked());
        assertEquals("工作中", status.getText().toString());
    }

    @Test
    public void homeTabShowsTodayFromTheServerAndOpensItsScreens() throws Exception {
        Session.signIn("1001");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = homeList(main);
        View home = home(main);
        // The header texts are read only after the list has rows, so today's data has loaded
        // before they are compared.
        assertTrue(Host.runUntil(() -> rows(list) > 0, 5000));
        assertEquals("王师傅", text(home, R.id.tv_name));
        assertEquals("推荐码：1001", text(home, R.id.tv_recommendCode));
        assertEquals("休息中", text(home, R.id.cb_status));
        // The seed's one order of today that is paid.
        assertEquals("￥120.00", text(home, R.id.tv_todayTradeAmount));
        // The order total shown must equal the number of order rows, counted without header views.
        assertEquals(String.valueOf(rows(list)), text(home, R.id.tv_todayOrderTotal));

        // The position counts the list's header views. The row at position 3 must start
        // OrdersStatusActivity with order 3001 in the "anzhi" extra.
        list.performItemClick(null, 3, 0);
        Intent row = Host.nextStarted();
        assertEquals(OrdersStatusActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("3001", ((HistroyOrder) row.getParcelableExtra("anzhi")).getId());

        home.findViewById(R.id.message).performClick();
        // The message centre URL is the H5Inter template filled with the token of the current
        // session.
        assertEquals(String.format(H5Inter.messageCenter, AuthManager.getToken()), ((H5) Host.nextStarted().getParcelableExtra("anzhi")).getUrl());
        // links and screens are parallel arrays: clicking links[i] must start screens[i].
        int[] links = {R.id.xCard2, R.id.rl_avatar, R.id.ll_todayTradeAmount, R.id.ll_todayOrderTotal};
        Class<?>[] screens = {QrCodeActivity.class, AccountInfoActivity.class, TodayIncomeActivity.class, TodayOrdersActivity.class};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), Host.nextStarted().getComponent().getClassName());
        }
        final ViewGroup pages = (ViewGroup) home.findViewById(R.id.vp_pager);
        // The tiles of the second pager page get their listeners only after loading. Waiting for
        // the last one there means both pages are wired before they are clicked.
        assertTrue(Host.runUntil(() -> pages.getChildAt(1).findViewById(R.id.ll_4).hasOnClickListeners(), 5000));
        int[] tiles = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
        // The row index is the pager page and the column index is the tile, so ll_3 on page 1 must
        // open AdListActivity.
        Class<?>[][] tileScreens = {{MyPointActivity.class, SmallChangeActivity.class, MyOrderActivity.class, EvaluateListActivity.class},
                {RecommendActivity.class, BankSelectActvity.class, AdListActivity.class, FeedbackListActivity.class}};
        for (int page = 0; page < tileScreens.length; page++) {
            for (int i = 0; i < tiles.length; i++) {
                pages.getChildAt(page).findViewById(tiles[i]).performClick();
                assertEquals(tileScreens[page][i].getName(), Host.nextStarted().getComponent().getClassName());
            }
        }
    }

    /** A tile takes a tap as soon as its page is made, before any other thread has run. */
    @Test
    public void homeTilesTakeATapAsSoonAsTheirPageIsMade() throws Exception {
        Session.signIn("1001");
        // Every new-thread scheduler becomes a TestScheduler that this test never advances, so
        // work scheduled there never runs. The tap on the tile must succeed without it.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.test());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewGroup) home(main).findViewById(R.id.vp_pager)).getChildAt(0).findViewById(R.id.ll_1).performClick();
            assertEquals(MyPointActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        } finally {
            // The hooks are reset even when the test fails, so later tests get real schedulers
            // again.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void refreshWithNoOrdersLeftEmptiesTheHomeList() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = homeList(main);
        assertTrue(Host.runUntil(() -> rows(list) > 0, 5000));
        // With the server's orders removed, a pull-down refresh must empty the list rather than
        // keep the rows from the first load.
        server.list("orders").clear();
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.main_page))).onPullDownToRefresh(null);
        assertTrue(Host.runUntil(() -> rows(list) == 0, 5000));
    }

    @Test
    public void theClockStopsWithTheMainScreen() throws Exception {
        Session.signIn("1001");
        TestScheduler time = new TestScheduler();
        // The computation scheduler is replaced by a virtual clock, so the clock's ticks happen
        // only when advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            TextView clock = (TextView) controller.get().findViewById(R.id.worker).findViewById(R.id.tv_time);
            // The text is blanked first, so any text it has later proves a tick rewrote it.
            clock.setText("");
            time.advanceTimeBy(1, TimeUnit.MINUTES);
            // The tick's update reaches the view once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(clock.getText().length() > 0);

            // Once the activity is destroyed, two more virtual minutes must leave the text empty,
            // so the clock's ticks must stop at destroy.
            controller.pause().stop().destroy();
            clock.setText("");
            time.advanceTimeBy(2, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", clock.getText().toString());
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** The clock-in and the home list are answered after the main screen was rotated. */
    @Test
    public void repliesThatComeAfterARotationCrashNothing() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // A single latch holds both endpoints, so both replies are released together after the
        // rotation.
        CountDownLatch rotated = new CountDownLatch(1);
        hold(server, "home/loadData", rotated);
        hold(server, "home/work", rotated);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.worker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeText).performClick();
        // recreate() destroys the activity and builds a new one, the way a rotation does, while
        // both requests are still unanswered.
        controller.recreate();
        rotated.countDown();
        assertTrue(Host.runUntil(() -> "打卡上班成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // controller.get() now returns the recreated activity, so the list found here belongs to
        // the new instance.
        final ListView list = homeList(controller.get());
        assertTrue(Host.runUntil(() -> rows(list) > 0, 5000));
        assertEquals(5, server.find("users", "id", "1001").get("workStatus"));
    }

    /** Holds the endpoint's answers until the latch opens. */
    static void hold(ReplacementServer server, String path, final CountDownLatch latch) {
        // The current endpoint is taken before on() replaces it, so the wrapper can still hand
        // each call to the real answer.
        final ReplacementServer.Endpoint endpoint = server.endpoint(path);
        server.on(path, call -> {
            try {
                // Waiting here blocks each call to the path until the test opens the latch. An
                // interrupt is turned into an unchecked exception, so the call fails instead of
                // answering early.
                latch.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return endpoint.answer(call);
        });
    }

    @Test
    public void homeListPagesByTenFromTheServer() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // With the eight added orders, the test expects a first page of 10 rows and then 12 rows
        // after the next page. So the seed must give this user 4 listed orders.
        for (int i = 0; i < 8; i++) {
            OrderEndpoints.newOrder(server, "3001");
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = homeList(main);
        assertTrue(Host.runUntil(() -> rows(list) == 10, 5000));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.main_page));
        home.onPullUpToRefresh(null);
        assertTrue(Host.runUntil(() -> rows(list) == 12, 5000));
        // A third pull-up, after a page shorter than 10, must only show the no-more-data toast. It
        // is checked right away, without waiting.
        home.onPullUpToRefresh(null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpensItsPagesAndExitSignsOutAndStopsTheSocket() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        // The socket service is created and started as Android would start it. The wait below
        // passes once the server holds a socket entry for user 1001.
        ServiceController<LongSocketService> socket = Robolectric.buildService(LongSocketService.class).create().startCommand(0, 1);
        try {
            assertTrue(Host.runUntil(() -> server.sockets.containsKey("1001"), 5000));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rb_setting).performClick();
            // Each pair is a settings row and the H5 URL it must open, with the version "3.0.2"
            // (and 2 for about-us) filled into the templates.
            Object[][] pages = {{R.id.helpcenter, H5Inter.helpCenter}, {R.id.userAgent, HttpUtil.USER_AGREEMENT},
                    {R.id.currentVersion, String.format(H5Inter.workerVersion, "3.0.2")},
                    {R.id.aboutUs, String.format(H5Inter.aboutus, "3.0.2", 2)}, {R.id.setting_devloper, String.format(H5Inter.coder, "3.0.2")}};
            for (Object[] page : pages) {
                main.findViewById((Integer) page[0]).performClick();
                // ButterKnife takes the next click only after the main looper has run.
                shadowOf(Looper.getMainLooper()).idle();
                Intent h5 = Host.nextStarted();
                assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
                assertEquals(page[1], ((H5) h5.getParcelableExtra("anzhi")).getUrl());
            }
            main.findViewById(R.id.ll_pwd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PassWordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

            main.findViewById(R.id.exit_app).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This confirms the exit dialog. Login must be started, the activity must finish, and
            // both the token and the user must be cleared.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeText).performClick();
            assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertTrue(TextUtils.isEmpty(AuthManager.getToken()));
            assertNull(UserManager.geteUser());
            // The socket entry leaves the server only when the exit also closes the long socket.
            assertTrue(Host.runUntil(() -> !server.sockets.containsKey("1001"), 5000));
        } finally {
            // The service is destroyed even if an assertion fails, so its socket does not carry
            // into other tests.
            socket.destroy();
        }
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsOutToLogin() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Clearing the server's tokens makes it reject the signed-in token on the first request
        // the main screen makes.
        server.tokens.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = Run.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry FLAG_ACTIVITY_CLEAR_TASK, which removes the old task's
        // screens when login starts.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(main.isFinishing());
        assertTrue(TextUtils.isEmpty(AuthManager.getToken()));
        assertNull(UserManager.geteUser());
    }

    static int rows(ListView list) {
        // The count comes from the adapter inside the HeaderViewListAdapter, so header and footer
        // views are not counted. A list with no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The home tab's view (the other tabs have views with the same ids). */
    static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.main_page)).getView();
    }

    static ListView homeList(MainActivity main) {
        // The pull-to-refresh widget wraps the ListView, and getRefreshableView returns the inner
        // list that holds the rows.
        return ((PullToRefreshListView) home(main).findViewById(R.id.pl_list)).getRefreshableView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
