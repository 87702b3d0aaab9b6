/*
 * Covers the contacts tab of the main screen, a driver's order history and the history's paging.
 * The contacts list lives in the fragment tagged with the chat page string, shown after the online
 * radio button is clicked. Tapping a contact starts the history screen, and tapping a history row
 * starts the status screen with the tapped order as the "anzhi" extra. One test rewrites the
 * server's contacts reply to check how order types are parsed. Another drives pull-up and
 * pull-down directly on the history activity to check that duplicate page replies are dropped and
 * that a reload restarts paging.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.order.OrderHistroyActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;
import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 7: the contacts tab, a driver's order history and its paging. */
@RunWith(RobolectricTestRunner.class)
public class ContactHistoryTest {

    /**
     * Both screens use pull-to-refresh lists; the inner ListView is the one with the adapter and
     * the loading header and footer.
     */
    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    @Test
    public void contactRowOpensTheDriversOrdersWhoseRowOpensTheTimeline() throws Exception {
        Session.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_online).performClick();
        final ListView contacts = list(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.chat_page)).getView(), R.id.pl_list);
        Wait.until(() -> Orders.rows(contacts) == 2);
        // The adapter includes the loading header, so a data position is offset by the header
        // count.
        View chen = contacts.getAdapter().getView(1 + contacts.getHeaderViewsCount(), null, contacts);
        assertEquals("陈司机", ((TextView) chen.findViewById(R.id.orderDesc)).getText().toString());
        assertEquals("交易3单", ((TextView) chen.findViewById(R.id.orderTotals)).getText().toString());
        // Each of the contact's order types shows as one marker ahead of the income, here types 4
        // and 3.
        assertEquals("[logo4] [logo3] 收入￥2150.00", ((TextView) chen.findViewById(R.id.income)).getText().toString());

        // Orders.tap adds the header count itself, so 1 is the second contact.
        Orders.tap(contacts, 1);
        final Activity history = Host.follow(2000);
        final ListView orders = list(history.getWindow().getDecorView(), R.id.plListView);
        Wait.until(() -> Orders.rows(orders) == 3);
        Orders.tap(orders, 0);
        Intent next = Host.nextStarted();
        assertEquals(OrdersStatusActivity.class.getName(), next.getComponent().getClassName());
        // The history's first row is order 3002, passed on as the parcelable "anzhi" extra.
        assertEquals("3002", ((HistroyOrder) next.getParcelableExtra("anzhi")).getId());
    }

    /** The server's order types of a contact come empty, or with spaces around the commas. */
    @Test
    public void orderTypesEmptyOrWithSpacesShowTheRow() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The stock handler's reply is fetched and then edited, so the rest of each row stays as
        // the server normally sends it.
        final ReplacementServer.Endpoint contacts = server.endpoint("order/queryContacts");
        server.on("order/queryContacts", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> page = (Map<String, Object>) contacts.answer(call);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) page.get("rows");
            rows.get(0).put("orderTypes", "");
            // Spaces after the comma still give the same two markers as the stock reply, as the
            // assertion below shows.
            rows.get(1).put("orderTypes", "4, 3");
            return page;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_online).performClick();
        final ListView list = list(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.chat_page)).getView(), R.id.pl_list);
        Wait.until(() -> Orders.rows(list) == 2);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Empty order types leave no marker, only the income text.
        assertTrue(((TextView) first.findViewById(R.id.income)).getText().toString().startsWith("收入￥"));
        View chen = list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list);
        assertEquals("[logo4] [logo3] 收入￥2150.00", ((TextView) chen.findViewById(R.id.income)).getText().toString());
    }

    /** Driver 2001 with 13 orders, 10 a page: a second reply for a page already shown is dropped; a reload starts the pages again. */
    @Test
    public void pageAlreadyShownIsDroppedAndAReloadStartsThePagesAgain() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // Ten new orders make 13 for the driver: one page of 10 and a second page of 3.
        for (int i = 0; i < 10; i++) {
            OrderEndpoints.newOrder(server, "3001");
        }
        // The history needs only the driver's id to request its pages.
        Driver driver = new Driver();
        driver.setId("2001");
        OrderHistroyActivity history = Robolectric.buildActivity(OrderHistroyActivity.class,
                new Intent().putExtra("anzhi", driver)).setup().get();
        final ListView orders = list(history.getWindow().getDecorView(), R.id.plListView);
        Wait.until(() -> Orders.rows(orders) == 10);

        // Two pull-ups before either reply both ask for page 2; 13 rather than 16 rows means the
        // second reply is dropped.
        history.onPullUpToRefresh(null);
        history.onPullUpToRefresh(null);
        Orders.settle();
        assertEquals(13, Orders.rows(orders));

        // A pull-down goes back to page 1 alone (10 rows), and the next pull-up asks for page 2
        // again, reaching 13.
        history.onPullDownToRefresh(null);
        Wait.until(() -> Orders.rows(orders) == 10);
        history.onPullUpToRefresh(null);
        Wait.until(() -> Orders.rows(orders) == 13);
    }
}
