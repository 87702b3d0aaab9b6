/*
 * Runs the complaint flow against the replacement server that Session.signIn returns, inside
 * Robolectric. The first test opens order 3005's status timeline and taps complain on its
 * cancelled row. It then picks two tags on the complaint screen, types the content and submits,
 * and checks the complaint the server stored. It also checks that the row, once greyed, only
 * toasts on a second tap. The second test checks that an order never accepted refuses a complaint
 * without opening any screen, and that the content field keeps 200 characters at most.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 5: a complaint from the cancelled row of the status timeline. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    /** Order 3005: an oil order at the station, accepted, then cancelled by the driver. */
    @Test
    @SuppressWarnings("unchecked")
    public void complaintWithTwoTagsIsSentOnceAndTheRowThenRefusesAnother() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Waits until three logs are shown, so row 2 is the third and newest log, the driver's
        // cancel.
        final OrdersStatusActivity timeline = Orders.timeline("3005", 3);
        Orders.row(timeline, 2).findViewById(R.id.complain).performClick();
        final Activity screen = Host.follow(2000);
        final ViewGroup tags = (ViewGroup) screen.findViewById(R.id.flowTagLayout);
        // The tags arrive from a request, so the four children exist only after the reply is
        // bound.
        Wait.until(() -> tags.getChildCount() == 4);
        assertEquals("加油量与下单不符", ((TextView) tags.getChildAt(3).findViewById(R.id.tv_tag)).getText().toString());
        // Positions 0 and 3 are sent as label ids 1 and 6 (see the labels asserted below), so a
        // tag's id is not its position.
        tags.getChildAt(0).performClick();
        tags.getChildAt(3).performClick();
        ((EditText) screen.findViewById(R.id.edt_comlaints_content)).setText("司机没有来");
        // The counter shows what is left of 200: the typed content is 5 characters, so 200 - 5 =
        // 195.
        assertEquals("195", ((TextView) screen.findViewById(R.id.tv_comlaints_number)).getText().toString());

        screen.findViewById(R.id.btn_complaints).performClick();
        // Taken before the reply arrives; the wait below polls this same list, so it expects the
        // server to add the complaint to it in place.
        final List<Map<String, Object>> complains = (List<Map<String, Object>>) server.find("orders", "id", "3005").get("complains");
        // The screen finishes only after a successful submit, so both conditions together mean the
        // reply was handled.
        Wait.until(() -> complains.size() == 1 && screen.isFinishing());
        assertEquals(Arrays.asList(1L, 6L), complains.get(0).get("labels"));
        assertEquals("司机没有来", complains.get(0).get("content"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        // The row turns this grey once the timeline has rebound it as already complained, which
        // happens after the submit, hence the wait.
        final int refused = screen.getResources().getColor(R.color.gray_light);
        Wait.until(() -> ((TextView) Orders.row(timeline, 2).findViewById(R.id.complain)).getCurrentTextColor() == refused);
        Orders.row(timeline, 2).findViewById(R.id.complain).performClick();
        assertEquals("你的投诉已经提交！", ShadowToast.getTextOfLatestToast());
        // A refused tap starts no activity, so nothing is queued on the host.
        assertNull(Host.nextStarted());
    }

    @Test
    public void noComplaintBeforeAcceptanceAndNoMoreThan200Characters() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The new order goes straight to status 9 with no accept log in between, so the timeline
        // shows two logs.
        String id = OrderEndpoints.newOrder(server, "3001");
        OrderEndpoints.driverProcess(server, id, 9);
        OrdersStatusActivity timeline = Orders.timeline(id, 2);
        Orders.row(timeline, 1).findViewById(R.id.complain).performClick();
        assertEquals("未接单不允许投诉！", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        // Order 3005 was accepted before its cancel, so its complain opens the screen.
        Orders.row(Orders.timeline("3005", 3), 2).findViewById(R.id.complain).performClick();
        Activity screen = Host.follow(2000);
        char[] text = new char[201];
        Arrays.fill(text, '慢');
        EditText content = (EditText) screen.findViewById(R.id.edt_comlaints_content);
        // 201 characters are typed; the field keeps 200, and the counter drops to 200 - 200 = 0.
        content.setText(new String(text));
        assertEquals(200, content.length());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_comlaints_number)).getText().toString());
    }
}
