/*
 * Checks the status timeline of an order: one row per log, with yes and no buttons. The action bar
 * carries the driver and order code and a cancel action. Row buttons send the next status to the
 * server, after which the screen reloads and shows one more row. Only the newest row's buttons
 * have listeners. A PushEvent posted on the EventBus makes the screen reload when the server
 * status changes elsewhere. The cancel goes through a ConfirmDialog and then hides itself. The
 * last test feeds details with no driver straight into onDataUI and checks that the cancel stays
 * hidden.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.socket.bean.PushEvent;
import com.melratra.ucarenginner.ui.order.MapActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 3: the status timeline of an order, its rows' actions and the cancel in the action bar. */
@RunWith(RobolectricTestRunner.class)
public class OrderTimelineTest {

    @Test
    public void beginServiceOnTheDepartedRowAddsTheServiceRow() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final OrdersStatusActivity screen = Orders.timeline("3002", 4);
        // The title joins the driver's name and plate with the order code that the server stored.
        assertEquals("陈司机 浙A67890\n订单号：" + server.find("orders", "id", "3002").get("orderCode"),
                ((TextView) screen.getActionBar().getCustomView().findViewById(android.R.id.title)).getText().toString());

        // Yes on the departed row (the newest of four) begins service; the server's newest status
        // becomes 4 and a fifth row shows the elapsed service time.
        Orders.row(screen, 3).findViewById(R.id.yes).performClick();
        Wait.until(() -> Orders.count(screen) == 5);
        assertEquals(4, Orders.status(server, "3002"));
        assertTrue(((TextView) Orders.row(screen, 4).findViewById(R.id.orderStatusDesc)).getText().toString().startsWith("现已服务时间："));
    }

    @Test
    public void tyreRowsAreLiveOnlyWhileTheNewestStatusHasNotPassedThem() throws Exception {
        Session.signIn("1001");
        OrdersStatusActivity screen = Orders.timeline("3002", 4);
        // Rows 0 and 2 are older than the newest status, so their buttons have no listeners; only
        // row 3, the newest, has them.
        assertFalse(Orders.row(screen, 0).findViewById(R.id.yes).hasOnClickListeners());
        assertFalse(Orders.row(screen, 2).findViewById(R.id.yes).hasOnClickListeners());
        assertFalse(Orders.row(screen, 2).findViewById(R.id.no).hasOnClickListeners());
        assertTrue(Orders.row(screen, 3).findViewById(R.id.yes).hasOnClickListeners());
        assertTrue(Orders.row(screen, 3).findViewById(R.id.no).hasOnClickListeners());
    }

    /** An oil order where the driver comes to the station: accepted (2), then the driver's arrival (3) pushed. */
    @Test
    public void stationOrderMapIsLiveUntilTheDriverArrivesWhosePushReloadsTheScreen() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        String id = OrderEndpoints.newOrder(server, "3005");
        final OrdersStatusActivity screen = Orders.timeline(id, 1);
        // On the single new-order row, yes accepts, giving status 2 and a second row.
        View accept = Orders.row(screen, 0).findViewById(R.id.yes);
        assertEquals("接受订单", ((TextView) accept).getText().toString());
        accept.performClick();
        Wait.until(() -> Orders.count(screen) == 2);
        assertEquals(2, Orders.status(server, id));

        // The accepted row's no opens the map while it is the newest row.
        Orders.row(screen, 1).findViewById(R.id.no).performClick();
        assertEquals(MapActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        OrderEndpoints.driverProcess(server, id, 3);
        // The push carries the server's order payload; it is the push, not a tap, that makes the
        // screen reload to three rows.
        EventBus.getDefault().post(new PushEvent(OrderEndpoints.playLoad(server, server.find("orders", "id", id))));
        Wait.until(() -> Orders.count(screen) == 3);
        // The arrival row is now the newest, so the map moves from row 1 to row 2.
        assertFalse(Orders.row(screen, 1).findViewById(R.id.no).hasOnClickListeners());
        assertTrue(Orders.row(screen, 2).findViewById(R.id.no).hasOnClickListeners());
    }

    @Test
    public void cancelInTheActionBarAfterTheConfirmDialogEndsTheOrder() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final OrdersStatusActivity screen = Orders.timeline("3002", 4);
        View cancel = screen.getActionBar().getCustomView().findViewById(R.id.action);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Going on through the dialog sends status 9, adds a fifth row and hides the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeText).performClick();
        Wait.until(() -> Orders.count(screen) == 5);
        assertEquals(9, Orders.status(server, "3002"));
        assertEquals(View.INVISIBLE, cancel.getVisibility());
    }

    /** Details of an order still in service that come without a driver offer no cancel, which sends the driver's id. */
    @Test
    public void orderWithoutADriverOffersNoCancel() throws Exception {
        Session.signIn("1001");
        OrdersStatusActivity screen = Orders.timeline("3002", 4);
        OrderDetails details = Orders.details("3002");
        details.setDriver(null);
        // Called directly with the changed details, so no server round trip is involved.
        screen.onDataUI(details);
        assertEquals(View.INVISIBLE, screen.getActionBar().getCustomView().findViewById(R.id.action).getVisibility());
    }
}
