/*
 * Robolectric tests for the company-income screen, withdrawals from the company wallet and from
 * small change, the paged small-change ledger and the withdrawal amount rules. Each test first
 * calls Session.signIn, which resets the replacement server to its seeded data and caches that
 * user's Auth. The test then drives the screens, following each started activity through
 * Host.follow. Results are checked both on screen and in the server's lists, such as "profits" and
 * "walletLogs". The static helpers share one pattern: act or wait, then idle the main looper so
 * that posted callbacks run before the next assertion.
 */
package com.melratra.ucarenginner.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.TimeBean;
import com.melratra.ucarenginner.manage.OkHttpManager;
import com.melratra.ucarenginner.ui.bank.BankSelectActvity;
import com.melratra.ucarenginner.ui.password.DialogEntryPasswordActivity;
import com.melratra.ucarenginner.ui.personalcenter.CompanyIncomeActivity;
import com.melratra.ucarenginner.ui.personalcenter.DetailedListSmallChangeActivity;
import com.melratra.ucarenginner.ui.personalcenter.DialogWithdrawActivity;
import com.melratra.ucarenginner.ui.personalcenter.SmallChangeActivity;
import com.melratra.ucarenginner.ui.personalcenter.WithdrawSmallChangeActivity;
import com.melratra.ucarenginner.widget.TimeTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Company income, withdrawals from both wallets, and the paged ledgers. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Unwraps the adapter because PullToRefreshListView sets it inside a HeaderViewListAdapter,
     * whose own getCount also counts header and footer views. Only the data rows are returned, and
     * the cast fails if no header wrapper is present.
     */
    static int rows(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pl_list)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs until no request is in flight and the replies are handled. */
    static void settle() throws Exception {
        // Waits for the request first and then idles, because replies are handled on the main
        // looper. Idling before the calls finish would leave late callbacks unrun.
        Wait.until(() -> OkHttpManager.getmOkHttpCLient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws IndexOutOfBoundsException if the server holds no wallet logs.
     */
    static Map<String, Object> lastLine(ReplacementServer server) {
        List<Map<String, Object>> lines = server.list("walletLogs");
        return lines.get(lines.size() - 1);
    }

    /**
     * Matches on the text prefix of createTime, so the month argument must be written the way
     * createTime begins. String.valueOf turns a missing createTime into "null", which does not
     * match a normal month prefix.
     */
    static int profitsOf(ReplacementServer server, String month) {
        int count = 0;
        for (Map<String, Object> profit : server.list("profits")) {
            count += String.valueOf(profit.get("createTime")).startsWith(month) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void companyIncomeShowsBalanceAndReloadsForThePickedMonth() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final CompanyIncomeActivity income = Robolectric.buildActivity(CompanyIncomeActivity.class).setup().get();
        final TextView total = (TextView) income.findViewById(R.id.tv_totalMoney);
        final TextView time = (TextView) income.findViewById(R.id.tv_time);
        final List<TimeBean> months = TimeTool.getListTime2();
        // Waits for both the seeded total and a row count equal to the server's profits for
        // months.get(0), the month the screen loads first.
        Wait.until(() -> total.getText().toString().equals("￥4016.00") && rows(income) == profitsOf(server, months.get(0).getLineTime()));

        tap(income, R.id.iv_time);
        // The month picker is a popup window, which Robolectric's shadow application records as
        // the latest one.
        ListView picker = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_time);
        // Builds row 1 and clicks it, which selects months.get(1) and starts a reload.
        picker.getAdapter().getView(1, null, picker).performClick();
        Wait.until(() -> time.getText().toString().startsWith(months.get(1).getMonth() + "月"));
        assertEquals(profitsOf(server, months.get(1).getLineTime()), rows(income));
    }

    /** A month with no records, which the server answers with no data object, shows 0.00 and no rows. */
    @Test
    public void companyIncomeOfAMonthWithoutRecordsShowsNothing() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        // Keeps the default handler so that the override below can delegate to it.
        final ReplacementServer.Endpoint profit = server.endpoint("order/queryBusinessProfit");
        server.on("order/queryBusinessProfit", call -> {
            Map<?, ?> page = (Map<?, ?>) profit.answer(call);
            // Replaces an empty page with null, so an empty month returns no data object at all.
            return ((List<?>) page.get("rows")).isEmpty() ? null : page;
        });
        final CompanyIncomeActivity income = Robolectric.buildActivity(CompanyIncomeActivity.class).setup().get();
        final TextView time = (TextView) income.findViewById(R.id.tv_time);
        final List<TimeBean> months = TimeTool.getListTime2();
        Wait.until(() -> rows(income) == profitsOf(server, months.get(0).getLineTime()));

        tap(income, R.id.iv_time);
        ListView picker = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_time);
        // The test relies on months.get(4) having no seeded profits.
        picker.getAdapter().getView(4, null, picker).performClick();
        // Waits on the request itself, because the expected state of zero rows and 0.00 gives no
        // changing condition to poll for.
        settle();
        assertEquals(months.get(4).getMonth() + "月收入：￥0.00", time.getText().toString());
        assertEquals(0, rows(income));
    }

    @Test
    public void walletWithdrawalTakesAmountAndPasswordAndChangesTheServer() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        CompanyIncomeActivity income = Robolectric.buildActivity(CompanyIncomeActivity.class).setup().get();
        final TextView total = (TextView) income.findViewById(R.id.tv_totalMoney);
        Wait.until(() -> total.getText().length() > 0);
        tap(income, R.id.tv_withdraw);
        // Host.follow returns null if nothing starts within 5000 ms, so the next line would then
        // throw.
        final Activity amount = Host.follow(5000);
        assertEquals(2, amount.getIntent().getIntExtra("type", 0));
        ((EditText) amount.findViewById(R.id.et_money)).setText("100.5");
        tap(amount, R.id.tv_withdraw);
        final Activity password = Host.follow(5000);
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        tap(password, R.id.tv_withdraw);
        // Both dialogs finish only after the server confirms the withdrawal.
        Wait.until(() -> password.isFinishing() && amount.isFinishing());

        // 4016.00 - 100.50 = 3915.50. This field omits the ￥ sign that the income screen showed
        // before.
        assertEquals("3915.50", total.getText().toString());
        assertEquals(1, lastLine(server).get("type"));
        // BigDecimal.equals also compares scale, so a stored -100.5 would fail against -100.50.
        assertEquals(new BigDecimal("-100.50"), lastLine(server).get("amount"));
    }

    @Test
    public void missingStepsAreShownAndLeadToTheirScreens() throws Exception {
        // User 1002 is seeded with a balance of 10.00 and, as the test expects, no withdrawal
        // account, so the steps dialog appears instead of the amount screen.
        Session.signIn("1002");
        final SmallChangeActivity smallChange = Robolectric.buildActivity(SmallChangeActivity.class).setup().get();
        Wait.until(() -> ((TextView) smallChange.findViewById(R.id.tv_balance)).getText().toString().equals("10.00"));
        tap(smallChange, R.id.tv_withdraw);
        Activity steps = Host.follow(5000);
        assertEquals(DialogWithdrawActivity.class, steps.getClass());
        TextView account = (TextView) steps.findViewById(R.id.tv_add_account_to);
        assertEquals("添加提现账户 >", account.getText().toString());
        assertTrue(account.isClickable());
        tap(steps, R.id.tv_add_account_to);
        // nextStarted consumes the recorded intent, so each call reads the next started activity.
        assertEquals(BankSelectActvity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(steps.isFinishing());
    }

    @Test
    public void smallChangeWithdrawsToTheChosenAccount() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Adds a second account of cardType 3, so the account picker lists two entries and row 1
        // is this one.
        Map<String, Object> weChat = new LinkedHashMap<>();
        weChat.put("id", 2);
        weChat.put("userId", "1001");
        weChat.put("cardType", 3);
        weChat.put("cardNumber", "wx_1001");
        weChat.put("isCurrent", false);
        server.list("cards").add(weChat);
        final SmallChangeActivity smallChange = Robolectric.buildActivity(SmallChangeActivity.class).setup().get();
        final TextView balance = (TextView) smallChange.findViewById(R.id.tv_balance);
        Wait.until(() -> balance.getText().toString().equals("62.50"));

        tap(smallChange, R.id.tv_withdraw);
        Activity amount = Host.follow(5000);
        tap(amount, R.id.rl_account);
        final Activity accounts = Host.follow(5000);
        final ListView list = (ListView) accounts.findViewById(R.id.lv_account);
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // Clicks directly on the ListView, so the looper must be idled before the amount screen
        // shows the chosen account.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信", ((TextView) amount.findViewById(R.id.tv_name)).getText().toString());
        // tv_all fills in the whole balance of 62.50, which leaves 0.00 after the withdrawal.
        tap(amount, R.id.tv_all);
        tap(amount, R.id.tv_withdraw);
        final Activity password = Host.follow(5000);
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        tap(password, R.id.tv_withdraw);
        Wait.until(password::isFinishing);

        assertEquals("0.00", balance.getText().toString());
        assertEquals("提现到微信 wx_1001", lastLine(server).get("walletItemName"));
        // This small-change withdrawal is logged as type 0, while the company-wallet test above
        // expects type 1.
        assertEquals(0, lastLine(server).get("type"));
        tap(smallChange, R.id.tv_record);
        assertEquals(0, Host.nextStarted().getIntExtra("type", -1));
        tap(smallChange, R.id.tv_earn);
        assertEquals(2, Host.nextStarted().getIntExtra("type", -1));
    }

    @Test
    public void ledgerPagesUntilTheTotal() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Adds eight copies of the first seeded log with ids 100 to 107. Together with the seeded
        // logs, the ledger then totals 12 rows.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> line = new LinkedHashMap<>(server.list("walletLogs").get(0));
            line.put("id", 100 + i);
            server.list("walletLogs").add(line);
        }
        Intent intent = new Intent().putExtra("type", 0);
        final DetailedListSmallChangeActivity ledger = Robolectric.buildActivity(DetailedListSmallChangeActivity.class, intent).setup().get();
        // The first page shows 10 rows and the first pull-up adds the last 2.
        Wait.until(() -> rows(ledger) == 10);
        PullToRefreshListView list = (PullToRefreshListView) ledger.findViewById(R.id.pl_list);
        ledger.onPullUpToRefresh(list);
        Wait.until(() -> rows(ledger) == 12);
        // With all 12 rows already loaded, the screen toasts and sends no request. That is why the
        // assertions below need no wait.
        ledger.onPullUpToRefresh(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(ledger));
    }

    @Test
    public void amountIsCappedAtTheBalanceWithTwoDecimals() throws Exception {
        Session.signIn("1001");
        // withdrawAmount sets the cap that the screen checks the input against.
        Intent intent = new Intent().putExtra("withdrawAmount", "62.50").putExtra("type", 1);
        Activity amount = Robolectric.buildActivity(WithdrawSmallChangeActivity.class, intent).setup().get();
        EditText money = (EditText) amount.findViewById(R.id.et_money);
        // Input past two decimals is cut back: 12.345 becomes 12.34.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        // 62.51 is above the 62.50 cap, so the field reverts to its previous value of 12.34 and
        // shows a toast.
        money.setText("62.51");
        assertEquals("12.34", money.getText().toString());
        assertEquals("提现金额不能大于62.50", ShadowToast.getTextOfLatestToast());
        // Zero passes the input filter but is refused on submit.
        money.setText("0");
        tap(amount, R.id.tv_withdraw);
        assertEquals("亲，请输入提现金额", ShadowToast.getTextOfLatestToast());
        tap(amount, R.id.tv_all);
        tap(amount, R.id.tv_withdraw);
        // The password dialog is only recorded as started, not launched, so its intent is read
        // straight from the shadow application.
        Intent next = Host.nextStarted();
        assertEquals(DialogEntryPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("62.50", next.getStringExtra("amount"));
    }
}
