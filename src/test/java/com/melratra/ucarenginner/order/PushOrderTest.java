/*
 * Drives the pushed-order screen against a stub server. A new order is made and the screen is
 * opened with its id, and its driver, address and price lines are checked. Accepting the order
 * must then open the status screen and move the order to status 3.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.ui.home.PushOrderActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 1: the pushed order, opened as ProcessMessage opens it (the order number under "anzhi"). */
@RunWith(RobolectricTestRunner.class)
public class PushOrderTest {

    @Test
    public void pushedOrderShowsDriverAddressAndPriceAndAcceptAndGoOpensItsStatusScreen() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        String id = OrderEndpoints.newOrder(server, "3001");
        // The intent carries only the order id under "anzhi"; setup() takes the screen through
        // create, start and resume.
        PushOrderActivity screen = Robolectric.buildActivity(PushOrderActivity.class,
                new Intent().putExtra("anzhi", id)).setup().get();
        final TextView name = (TextView) screen.findViewById(R.id.tv_name);
        // The lines fill in after the order loads, so the test waits on the name line before
        // reading any of them.
        Wait.until(() -> name.getText().length() > 0);

        // Name and phone share one line with a tab between them.
        assertEquals("张司机\t13900000001", name.getText().toString());
        assertEquals("杭州市西湖区古墩路与文一西路交叉口（距您3.6公里）", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("￥4820.00", ((TextView) screen.findViewById(R.id.orderMaybePrice)).getText().toString());

        screen.findViewById(R.id.acceptOrderAndRunning).performClick();
        // A one-slot array lets the lambda hand back the intent it polls for, since a lambda can
        // only capture effectively final locals.
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(OrdersStatusActivity.class.getName(), next[0].getComponent().getClassName());
        // Accepting moves the order on the server to status 3.
        assertEquals(3, Orders.status(server, id));
    }
}
