/*
 * Checks points against the stub server. The home tile leads to the points page, and an exchange
 * there changes both home tiles and the page total. The exchange form also has to keep to its
 * limits and to the server's rate. text is also used by the other personal tests.
 */
package com.melratra.ucarenginner.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.personalcenter.ExchangePointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Points: the totals, the ledgers and the exchange to small change. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the next assertion sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangeFromTheHomeTileUpdatesTotalsAndLedgers() throws Exception {
        Session.signIn("1001");
        MainActivity main = Host.launch(MainActivity.class, null);
        final TextView pointTile = (TextView) main.findViewById(R.id.mp_pager).findViewById(R.id.tv_1);
        final TextView moneyTile = (TextView) main.findViewById(R.id.mp_pager).findViewById(R.id.tv_2);
        // The tiles load after launch, so the wait is on the money tile showing 62.50.
        Wait.until(() -> moneyTile.getText().toString().contains("62.50"));
        main.findViewById(R.id.mp_pager).findViewById(R.id.ll_1).performClick();
        final Activity points = Host.follow(5000);
        Wait.until(() -> text(points, R.id.tv_total_score).equals("320"));
        // Of the 320 points, 30 are shown as frozen.
        assertEquals("冻结积分：30", text(points, R.id.tv_unAvailablePoint));

        tap(points, R.id.tv_exchange);
        final Activity exchange = Host.follow(5000);
        // A user types the points once the rate is shown.
        Wait.until(() -> text(exchange, R.id.tv_pass_hint).startsWith("100积分可兑换"));
        ((EditText) exchange.findViewById(R.id.et_point)).setText("250");
        tap(exchange, R.id.tv_exchangePoint);
        Wait.until(exchange::isFinishing);
        // 250 points at 1.00 per 100 give 320 − 250 = 70 points and 62.50 + 2.50 = 65.00, shown on
        // the page and on both home tiles.
        assertEquals("70", text(points, R.id.tv_total_score));
        assertEquals("积分\n70", pointTile.getText().toString());
        assertEquals("零钱\n65.00", moneyTile.getText().toString());

        tap(points, R.id.tv_unAvailablePoint);
        final Activity locked = Host.follow(5000);
        Wait.until(() -> WalletTest.rows(locked) == 1);
        points.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        final Activity ledger = Host.follow(5000);
        // The frozen list holds one entry, and the ledger, opened from the action bar, holds six.
        Wait.until(() -> WalletTest.rows(ledger) == 6);
    }

    @Test
    public void exchangeKeepsToItsLimitsAndTheServersRate() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // A rate of 0.015 per point gives 1.50 per 100 points.
        server.state.put("scoreRate", "0.015");
        Intent intent = new Intent().putExtra("availableScore", 320);
        final Activity exchange = Robolectric.buildActivity(ExchangePointActivity.class, intent).setup().get();
        Wait.until(() -> text(exchange, R.id.tv_pass_hint).equals("100积分可兑换1.50元"));
        EditText point = (EditText) exchange.findViewById(R.id.et_point);
        // 0 and 99 are each refused on submit, each with its own toast.
        point.setText("0");
        tap(exchange, R.id.tv_exchangePoint);
        assertEquals("兑换的积分不能为0！", ShadowToast.getTextOfLatestToast());
        point.setText("99");
        tap(exchange, R.id.tv_exchangePoint);
        assertEquals("提现必须不小于100积分！", ShadowToast.getTextOfLatestToast());
        point.setText("155");
        // 155 × 0.015 = 2.325, shown as 2.33.
        assertEquals("可兑换现金：2.33元", text(exchange, R.id.tv_change));
        point.setText("321");
        // 321 is over the 320 passed in as available, so the field goes back to 155 and a toast is
        // shown.
        assertEquals("155", point.getText().toString());
        assertEquals("兑现积分不能大于320", ShadowToast.getTextOfLatestToast());

        tap(exchange, R.id.tv_exchangePoint);
        Wait.until(exchange::isFinishing);
        List<Map<String, Object>> lines = server.list("walletLogs");
        // The wallet log records the rounded 2.33 as a BigDecimal.
        assertEquals(new BigDecimal("2.33"), lines.get(lines.size() - 1).get("amount"));
    }
}
