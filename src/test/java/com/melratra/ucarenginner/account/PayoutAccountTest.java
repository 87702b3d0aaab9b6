/*
 * Robolectric tests for the withdrawal-account screen and the Alipay add screen, run against a
 * replacement server signed in through Session.signIn. Each test signs a user in, builds a screen
 * and clicks its views, then uses Host.follow to pick up the activity a click started. Server
 * replies arrive asynchronously, so most checks poll with Wait.until instead of asserting at once.
 * The "cards" list on the server holds the bound accounts, and the tests read it to confirm
 * unbinding and adding.
 */
package com.melratra.ucarenginner.account;

import static com.melratra.ucarenginner.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.bank.BankAddActivity;
import com.melratra.ucarenginner.ui.bank.BankSelectActvity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Withdrawal accounts (Alipay / WeChat) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountTest {

    /**
     * Builds the account selection screen, then runs the host loop for 500 ms on a condition that
     * never holds. The wait therefore always lasts the full time, which gives the initial account
     * load a chance to land before callers assert.
     */
    static BankSelectActvity accounts() throws Exception {
        final BankSelectActvity bank = Robolectric.buildActivity(BankSelectActvity.class).setup().get();
        Host.runUntil(() -> false, 500);
        return bank;
    }

    /**
     * Polls until the newest toast equals text. Use this instead of a direct assert when the toast
     * only appears after a server reply.
     */
    static void toastUntil(String text) throws Exception {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountsAreListedUnboundWithPasswordAndBound() throws Exception {
        // User 1001 starts with an Alipay account bound and no WeChat account, as the next two
        // asserts show.
        ReplacementServer server = Session.signIn("1001");
        final BankSelectActvity bank = accounts();
        assertEquals("13800000001", text(bank, R.id.tv_alipy_number));
        assertEquals("未绑定", text(bank, R.id.tv_weixin_number));

        // With no WeChat app installed under Robolectric, this click only raises a toast, so the
        // test can check it synchronously.
        bank.findViewById(R.id.rl_weixin).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // A long press asks whether to unbind. The dialog's negative-text view is the button that
        // confirms, and it opens a password screen.
        bank.findViewById(R.id.rl_alipy).performLongClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeText).performClick();
        final Activity unbind = Host.follow(3000);
        ((TextView) unbind.findViewById(R.id.gp_pwd)).setText("111111");
        // A wrong password must raise an error toast and keep the screen open. The right one
        // entered next makes the screen finish.
        toastUntil("提现密码错误");
        ((TextView) unbind.findViewById(R.id.gp_pwd)).setText("123456");
        Wait.until(unbind::isFinishing);
        // Both the server's card list and the label must change. The label is polled because it
        // refreshes only after the unbind reply.
        Wait.until(() -> server.list("cards").isEmpty() && "未绑定".equals(text(bank, R.id.tv_alipy_number)));

        // With the account now unbound, a plain click opens the add screen, prefilled with the
        // signed-in user's real name.
        bank.findViewById(R.id.rl_alipy).performClick();
        final Activity add = Host.follow(3000);
        assertEquals("王建国", text(add, R.id.tv_realName));
        ((TextView) add.findViewById(R.id.edt_alipy_no)).setText("wang@example.com");
        add.findViewById(R.id.btn_add_alipay_sure).performClick();
        Wait.until(add::isFinishing);
        Wait.until(() -> "wang@example.com".equals(text(bank, R.id.tv_alipy_number)));
    }

    @Test
    public void alipayAccountMustBePhoneOrEmail() throws Exception {
        // Clearing the cards means any accepted save would show as a non-empty list in the final
        // assert.
        ReplacementServer server = Session.signIn("1001");
        server.list("cards").clear();
        // The real name comes straight from the "realName" extra, bypassing the selection screen.
        Activity add = Robolectric.buildActivity(BankAddActivity.class, new Intent().putExtra("realName", "王建国")).setup().get();
        ((TextView) add.findViewById(R.id.edt_alipy_no)).setText("wang@example");
        add.findViewById(R.id.btn_add_alipay_sure).performClick();
        assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edt_alipy_no)).setText("12800000001");
        add.findViewById(R.id.btn_add_alipay_sure).performClick();
        assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());
        // A fixed 300 ms pause lets any pending request land before the test asserts that nothing
        // was saved and the screen stayed open.
        Host.runUntil(() -> false, 300);
        assertFalse(add.isFinishing());
        assertEquals(0, server.list("cards").size());
    }

    @Test
    public void alipayNeedsRealName() throws Exception {
        // User 1002 lacks real-name verification, so tapping Alipay only raises a toast and no
        // screen is started.
        Session.signIn("1002");
        BankSelectActvity bank = accounts();
        bank.findViewById(R.id.rl_alipy).performClick();
        toastUntil("请先进行实名认证");
        assertNull(Host.nextStarted());
    }
}
