/*
 * Checks the final-price screen for an oil order and a tyre order, each reached as a user reaches
 * it. A status timeline is opened, the service row's tips are tapped, and the screen that follows
 * is driven by typing and clicks. The shared screen field is set either by open or by a direct
 * launch, and text and type act on it. lastLog reads the stub server's orders through the server
 * field, so each test signs in before anything else.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.socket.bean.PushEvent;
import com.melratra.ucarenginner.ui.order.OrderSecondPriceActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 4: the final price, opened from the service row's tips of the status timeline. */
@RunWith(RobolectricTestRunner.class)
public class SecondPriceTest {

    ReplacementServer server;
    Activity screen;

    /** The final price screen of the order, from its service row (the log at position). */
    void open(OrdersStatusActivity timeline, int position) throws Exception {
        // Tapping tips starts the final-price screen; Host.follow picks it up with 2000 as its
        // limit, and the wait on the action button holds until the layout is in place.
        Orders.row(timeline, position).findViewById(R.id.tips).performClick();
        screen = Host.follow(2000);
        Host.runUntil(() -> screen.findViewById(R.id.action) != null, 2000);
    }

    String text(int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    void type(int viewId, String text) {
        EditText field = (EditText) screen.findViewById(viewId);
        // The field is focused before its text is set, as it would be when a user types into it.
        field.requestFocus();
        field.setText(text);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> lastLog(String id) {
        // The order's logs are a list of maps in the stub server's orders table; the last one is
        // the newest, and tests read it after sending or edit it before opening.
        List<Map<String, Object>> logs = (List<Map<String, Object>>) server.find("orders", "id", id).get("logs");
        return logs.get(logs.size() - 1);
    }

    /** Order 3003: 200 L of diesel at 7.20 in service. */
    @Test
    public void oilOrderSendsTheLitresWithStatus5() throws Exception {
        server = Session.signIn("1001");
        open(Orders.timeline("3003", 3), 2);
        // 200 L at 7.20 gives 1440.00, and typing 150 L recomputes 150 × 7.20 = 1080.00.
        assertEquals("单价:7.20/L", text(R.id.commdityPrice));
        assertEquals("1440.00", text(R.id.price));
        type(R.id.oil, "150");
        assertEquals("1080.00", text(R.id.price));

        screen.findViewById(R.id.action).performClick();
        // Sending moves order 3003 to status 5 and logs the 1080.00 total, after which the screen
        // closes.
        Wait.until(() -> Orders.status(server, "3003") == 5);
        assertEquals("1080.00", lastLog("3003").get("amount").toString());
        Wait.until(screen::isFinishing);
    }

    @Test
    public void oilTotalSetsTheLitresAndATotalOfAtMost001IsRefused() throws Exception {
        server = Session.signIn("1001");
        open(Orders.timeline("3003", 3), 2);
        // The total drives the litres the other way: 360 / 7.20 = 50.00 L.
        type(R.id.price, "360");
        assertEquals("50.00", text(R.id.oil));
        type(R.id.price, "0.01");
        // A 0.01 total is refused with a toast, and the order stays at status 4.
        screen.findViewById(R.id.action).performClick();
        assertEquals("价格不能太小，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Orders.status(server, "3003"));
    }

    /** A total in cents whose double times 100 is not a whole number (108034.99999999999) is still a two-decimal total. */
    @Test
    public void oilTotalInCentsSetsTheLitres() throws Exception {
        server = Session.signIn("1001");
        open(Orders.timeline("3003", 3), 2);
        type(R.id.price, "1080.35");
        // 1080.35 / 7.20 = 150.0486…, shown to two places as 150.05.
        assertEquals("150.05", text(R.id.oil));
    }

    /** An oil order whose details came without goods closes the final price screen. */
    @Test
    public void oilOrderWithoutGoodsClosesTheScreen() throws Exception {
        server = Session.signIn("1001");
        OrderDetails order = Orders.details("3003");
        // With its goods emptied, the screen finishes as soon as it is launched.
        order.setGoods(new ArrayList<>());
        screen = Host.launch(OrderSecondPriceActivity.class, new Intent().putExtra("anzhi", order));
        assertTrue(screen.isFinishing());
    }

    /** Order 3002, a tyre repair (80 + 8 km x 5 = 120), once its service began. */
    @Test
    public void tyreOrderWithoutMileageAndADiscountSendsStatus5WithTheExtra() throws Exception {
        server = Session.signIn("1001");
        final OrdersStatusActivity timeline = Orders.timeline("3002", 4);
        // Confirming row 3 adds the service row as a fifth entry at position 4, which is where the
        // final price opens from.
        Orders.row(timeline, 3).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(timeline) == 5);
        open(timeline, 4);
        assertEquals("总价￥120.00", text(R.id.payPrice));
        // Unchecking mileage removes 8 × 5 = 40, and a 10 discount then takes 120 to 120 − 40 − 10
        // = 70.00.
        screen.findViewById(R.id.roadPriceCheck).performClick();
        screen.findViewById(R.id.otherPriceItemMinus).performClick();
        type(R.id.otherPriceItemMinusInput, "10");
        assertEquals("总价￥70.00", text(R.id.payPrice));

        screen.findViewById(R.id.action).performClick();
        Wait.until(() -> Orders.status(server, "3002") == 5);
        assertEquals("70.00", lastLog("3002").get("amount").toString());
        // The discount is logged as a negative extra, −10.00, beside the 70.00 amount.
        assertEquals("-10.00", lastLog("3002").get("extra").toString());
    }

    @Test
    public void tyreDiscountIsCappedAtTheFirstQuoteAndTheTotalAtZero() throws Exception {
        server = Session.signIn("1001");
        final OrdersStatusActivity timeline = Orders.timeline("3002", 4);
        Orders.row(timeline, 3).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(timeline) == 5);
        open(timeline, 4);
        screen.findViewById(R.id.otherPriceItemMinus).performClick();
        // 121 is above the 120 quote, so the last digit is refused with a toast and the field
        // keeps 12.
        type(R.id.otherPriceItemMinusInput, "121");
        assertEquals("12", text(R.id.otherPriceItemMinusInput));
        assertEquals("不允许优惠价格大于总价！", ShadowToast.getTextOfLatestToast());
        type(R.id.otherPriceItemMinusInput, "120");
        screen.findViewById(R.id.roadPriceCheck).performClick();
        // With the full 120 off and mileage unchecked, 120 − 40 − 120 = −40, which shows as 0.00.
        assertEquals("总价￥0.00", text(R.id.payPrice));
        screen.findViewById(R.id.otherPriceItemPlus).performClick();
        type(R.id.otherPriceItemPlusInput, "100000");
        // The surcharge field likewise drops the digit that takes it past its limit, leaving
        // 10000.
        assertEquals("10000", text(R.id.otherPriceItemPlusInput));
    }

    /** A quote without the mileage leaves its count 0: the final price rebuilds the fee from the logs and starts without it. */
    @Test
    public void tyreMileageLeftOutOfTheQuoteIsRebuiltFromTheLogs() throws Exception {
        server = Session.signIn("1001");
        String id = OrderEndpoints.newOrder(server, "3001");
        final OrdersStatusActivity timeline = Orders.timeline(id, 1);
        // The new order's first row opens the quote, where mileage is unchecked and a 100
        // surcharge is sent.
        Orders.row(timeline, 0).findViewById(R.id.yes).performClick();
        Activity quote = Host.follow(2000);
        quote.findViewById(R.id.roadPriceCheck).performClick();
        quote.findViewById(R.id.otherPriceItemPlus).performClick();
        ((EditText) quote.findViewById(R.id.otherPriceItemPlusInput)).setText("100");
        quote.findViewById(R.id.action).performClick();
        Wait.until(() -> Orders.count(timeline) == 2);
        // driverProcess advances the order on the server, and the push event built from its
        // payload lets the timeline add its third row.
        OrderEndpoints.driverProcess(server, id, 2);
        EventBus.getDefault().post(new PushEvent(OrderEndpoints.playLoad(server, server.find("orders", "id", id))));
        Wait.until(() -> Orders.count(timeline) == 3);
        // Two more confirms bring the timeline to five rows, the last one being the service row.
        Orders.row(timeline, 2).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(timeline) == 4);
        Orders.row(timeline, 3).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(timeline) == 5);

        open(timeline, 4);
        // The fee is rebuilt as 12 km × 5.00 = 60.00 but starts unchecked; 4860.00 matches the
        // pushed 4820.00, less that 60.00, plus the 100 surcharge.
        assertEquals("里程费单价5.00/公里,总价￥60.00", text(R.id.roadPriceTitle));
        assertFalse(((CheckBox) screen.findViewById(R.id.roadPriceCheck)).isChecked());
        assertEquals("总价￥4860.00", text(R.id.payPrice));
    }

    /** Order 3002 quoted with a surcharge in cents, then with a discount in cents: the final price starts from it as quoted. */
    @Test
    public void tyreSurchargeOrDiscountInCentsLoadsAsQuoted() throws Exception {
        server = Session.signIn("1001");
        // The newest log of 3002 is rewritten before the timeline loads: 120 + 12.35 = 132.35.
        lastLog("3002").put("extra", new BigDecimal("12.35"));
        lastLog("3002").put("amount", new BigDecimal("132.35"));
        final OrdersStatusActivity timeline = Orders.timeline("3002", 4);
        Orders.row(timeline, 3).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(timeline) == 5);
        open(timeline, 4);
        assertEquals("12.35", text(R.id.otherPriceItemPlusInput));
        assertEquals("总价￥132.35", text(R.id.payPrice));

        // A discount in cents, 120 − 0.35 = 119.65, shows in the discount field without its sign.
        lastLog("3002").put("extra", new BigDecimal("-0.35"));
        lastLog("3002").put("amount", new BigDecimal("119.65"));
        // The confirm above already added the fifth row, so the reopened timeline is taken at 5
        // and the service row is still at position 4.
        open(Orders.timeline("3002", 5), 4);
        assertEquals("0.35", text(R.id.otherPriceItemMinusInput));
    }
}
