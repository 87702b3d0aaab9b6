/*
 * Checks the quote screen, built straight from an order's details passed as the "anzhi" extra. The
 * base total of 4820 includes 60 for the 12 km, so unticking mileage gives 4760. A surcharge is
 * added to whatever total is left. The action button sends the order with status 1 when a
 * surcharge was added, and with status 3 when only mileage changed. It then opens the status
 * screen. The fields are shared by the helpers and set only by open(), which each test calls
 * first. lastLog() reads what the server recorded for the send.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.home.ConfirmOrderPriceActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 2: the quote of a new tyre order (2 x 2380 + 12 km x 5 = 4820), opened as the pushed order's "确认并报价" opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderPriceTest {

    ReplacementServer server;
    String id;
    ConfirmOrderPriceActivity screen;

    /**
     * Creates a fresh order from template 3001 for each test, so the server's logs for id start
     * from that order alone.
     */
    void open() throws Exception {
        server = Session.signIn("1001");
        id = OrderEndpoints.newOrder(server, "3001");
        screen = Robolectric.buildActivity(ConfirmOrderPriceActivity.class,
                new Intent().putExtra("anzhi", Orders.details(id))).setup().get();
    }

    String text(int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    void type(int viewId, String text) {
        ((EditText) screen.findViewById(viewId)).setText(text);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> lastLog() {
        List<Map<String, Object>> logs = (List<Map<String, Object>>) server.find("orders", "id", id).get("logs");
        return logs.get(logs.size() - 1);
    }

    @Test
    public void surchargeWithoutMileageIsSentAsStatus1AndOpensTheStatusScreen() throws Exception {
        open();
        assertEquals("总价￥4820.00", text(R.id.payPrice));
        // Unticking mileage takes off 60 (4760); the surcharge of 100 then makes 4760 + 100 =
        // 4860.
        screen.findViewById(R.id.roadPriceCheck).performClick();
        screen.findViewById(R.id.otherPriceItemPlus).performClick();
        type(R.id.otherPriceItemPlusInput, "100");
        assertEquals("总价￥4860.00", text(R.id.payPrice));

        screen.findViewById(R.id.action).performClick();
        // A one-element array lets the lambda keep the intent it polled.
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(OrdersStatusActivity.class.getName(), next[0].getComponent().getClassName());
        // A surcharge present makes the send status 1 rather than 3.
        assertEquals(1, Orders.status(server, id));
        assertEquals("4860.00", lastLog().get("amount").toString());
        // The surcharge goes in extra, apart from the total in amount, both with two decimals.
        assertEquals("100.00", lastLog().get("extra").toString());
    }

    @Test
    public void mileageLeftOutWithNothingElseChangedIsSentAsStatus3() throws Exception {
        open();
        screen.findViewById(R.id.roadPriceCheck).performClick();
        // 4820 - 60 = 4760, and nothing else changed, so the send below is status 3.
        assertEquals("总价￥4760.00", text(R.id.payPrice));
        screen.findViewById(R.id.action).performClick();
        Wait.until(() -> Orders.status(server, id) == 3);
        assertEquals("4760.00", lastLog().get("amount").toString());
    }

    @Test
    public void mileageTickedAgainAfterARefusedConfirmIsSentWithTheOrder() throws Exception {
        open();
        // The stock handler, kept so the replacement can pass every call after the first to it.
        final ReplacementServer.Endpoint process = server.endpoint("order/process");
        final boolean[] refused = {false};
        // Only the first process call is refused, with the message the screen shows as a toast;
        // later calls reach the stock handler.
        server.on("order/process", call -> {
            if (!refused[0]) {
                refused[0] = true;
                throw new ReplacementServer.Refusal("系统繁忙，请稍后再试");
            }
            return process.answer(call);
        });
        screen.findViewById(R.id.roadPriceCheck).performClick();
        screen.findViewById(R.id.action).performClick();
        Wait.until(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // Ticking again after the refusal restores 4760 + 60 = 4820, and that amount, not the
        // refused 4760, is what gets sent.
        screen.findViewById(R.id.roadPriceCheck).performClick();
        assertEquals("总价￥4820.00", text(R.id.payPrice));
        screen.findViewById(R.id.action).performClick();
        Wait.until(() -> Orders.status(server, id) == 3);
        assertEquals("4820.00", lastLog().get("amount").toString());
    }

    @Test
    public void discountAboveTheBaseAndSurchargeOf100000LoseTheirLastDigit() throws Exception {
        open();
        // 4821 is more than the 4820 total, so the field drops its last digit to 482 and the total
        // becomes 4820 - 482 = 4338.
        type(R.id.otherPriceItemMinusInput, "4821");
        assertEquals("482", text(R.id.otherPriceItemMinusInput));
        assertEquals("不允许优惠价格大于总价！", ShadowToast.getTextOfLatestToast());
        assertEquals("总价￥4338.00", text(R.id.payPrice));

        screen.findViewById(R.id.otherPriceItemPlus).performClick();
        // 100000 is too high, so it is cut to 10000; the expected total, 4820 + 10000 = 14820,
        // leaves out the 482 discount typed before the surcharge item was chosen.
        type(R.id.otherPriceItemPlusInput, "100000");
        assertEquals("10000", text(R.id.otherPriceItemPlusInput));
        assertEquals("不允许加价太高,请联系客服！", ShadowToast.getTextOfLatestToast());
        assertEquals("总价￥14820.00", text(R.id.payPrice));
    }
}
