/*
 * Checks the order list screen, opened with a SubOrderPage whose query type picks the mechanic's
 * own orders ("1", with status tabs) or the shop's orders ("2", no tabs, paged by 10). The fields
 * are set only by open(). ids(), tab() and row() read the list through its adapter, skipping the
 * loading header and footer. The tests cover the status tabs, confirming and deleting from a row,
 * and paging with pull-up. They also cover a pull-down reloading page 1 alone or emptying a tab. A
 * slow reply for a tab left before it arrived must not replace the chosen tab's rows.
 */
package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.SubOrderPage;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.ui.personalcenter.MyOrderActivity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.server.OrderEndpoints;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 8: my orders (home tile, query type "1") and the shop's orders (boss grid, query type "2"). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * Set by open() and read by every helper, so open() must come first.
     */
    MyOrderActivity screen;
    ListView list;

    void open(String queryType) {
        SubOrderPage page = new SubOrderPage();
        page.setQueryType(queryType);
        page.setStatus(-1);
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("anzhi", page)).setup().get();
        list = ((PullToRefreshListView) screen.findViewById(R.id.pl_list)).getRefreshableView();
    }

    List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Adapter positions between the loading header and footer hold the orders, in the order
        // shown.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            ids.add(((HistroyOrder) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /**
     * Selecting a tab sends a request; settle() waits for it and its handling, so the ids are the
     * new tab's.
     */
    List<String> tab(int index) throws Exception {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(index).select();
        Orders.settle();
        return ids();
    }

    View row(int position) {
        // Binds a fresh row for the order at position, past the loading header.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void fiveTabsShowMyOrdersByStatus() throws Exception {
        Session.signIn("1001");
        open("1");
        // The adapter is null until the first reply, hence the null check before counting.
        Wait.until(() -> list.getAdapter() != null && ids().size() == 6);
        assertEquals(Arrays.asList("3001", "3002", "3003", "3004", "3005", "3006"), ids());
        // Tab 1 holds only 3001, tab 3 holds 3004 and 3006, tab 4 holds 3005, and tab 2 holds
        // none.
        assertEquals(Arrays.asList("3001"), tab(1));
        assertEquals(Arrays.asList("3004", "3006"), tab(3));
        assertEquals(Arrays.asList("3005"), tab(4));
        assertEquals(Arrays.asList(), tab(2));
    }

    @Test
    public void newOilOrderIsConfirmedAndAPaidOneDeletedFromTheirRows() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final String id = OrderEndpoints.newOrder(server, "3003");
        open("1");
        Wait.until(() -> list.getAdapter() != null && ids().size() == 7);
        // The newest order comes first, so the new one is at 0.
        assertEquals(id, ids().get(0));
        row(0).findViewById(R.id.tv_confirmOrder).performClick();
        Wait.until(() -> Orders.status(server, id) == 3);
        // After the confirm the list reloads; settle() lets that finish before rows are read by
        // index.
        Orders.settle();

        // With the new order at 0 and the six seeds after it, 3004 sits at index 4.
        assertEquals("3004", ids().get(4));
        row(4).findViewById(R.id.tv_deleteOrder).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The dialog's negative-text button is the one that goes on with the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeText).performClick();
        Wait.until(() -> ids().size() == 6);
        // The delete flags the order on the server and takes its row off, leaving 6.
        assertEquals(Boolean.TRUE, server.find("orders", "id", "3004").get("deletedRepair"));
    }

    /** The shop's 9 orders and 2 new ones: no tabs, 10 a page, and another mechanic's order only viewed. */
    @Test
    public void shopOrdersArePagedWithoutTabsAndOnlyOwnOrdersOpen() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        OrderEndpoints.newOrder(server, "3001");
        OrderEndpoints.newOrder(server, "3007");
        open("2");
        // The shop view shows no tabs, and its 11 orders come as a page of 10 and then 1.
        assertEquals(View.GONE, screen.findViewById(R.id.tabLayout).getVisibility());
        Wait.until(() -> list.getAdapter() != null && ids().size() == 10);
        screen.onPullUpToRefresh(null);
        Wait.until(() -> ids().size() == 11);

        Orders.tap(list, ids().indexOf("3007"));
        // The 3007 order is not this mechanic's, so tapping it toasts instead of opening it.
        assertEquals("管理员只能查看订单！", ShadowToast.getTextOfLatestToast());
    }

    /** A pull-down after a second page asks for page 1 again and shows it alone, newest first. */
    @Test
    public void pullDownAfterASecondPageReloadsTheFirst() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        OrderEndpoints.newOrder(server, "3001");
        OrderEndpoints.newOrder(server, "3007");
        open("2");
        Wait.until(() -> list.getAdapter() != null && ids().size() == 10);
        screen.onPullUpToRefresh(null);
        Wait.until(() -> ids().size() == 11);
        // Made after page 2 loaded, so only a reload can show it.
        String id = OrderEndpoints.newOrder(server, "3001");

        // The reload shows page 1 alone: 10 rows led by the newest order, not 11 or 12.
        screen.onPullDownToRefresh(null);
        Orders.settle();
        assertEquals(10, ids().size());
        assertEquals(id, ids().get(0));
    }

    /** The 待确认 tab's reply comes only after 已完成 was chosen, and stays off that tab. */
    @Test
    public void lateReplyOfALeftTabIsNotShownUnderTheChosenOne() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final ReplacementServer.Endpoint orders = server.endpoint("order/queryOrderOfRepair");
        final AtomicBoolean held = new AtomicBoolean(true);
        // Holds back only the request whose statuses are [0, 1, 2], the first tab's, until held is
        // cleared or 10 seconds pass.
        server.on("order/queryOrderOfRepair", call -> {
            long end = System.currentTimeMillis() + 10000;
            while (held.get() && "[0, 1, 2]".equals(String.valueOf(call.body.get("statuss"))) && System.currentTimeMillis() < end) {
                try {
                    server.wait(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return orders.answer(call);
        });
        open("1");
        Wait.until(() -> list.getAdapter() != null && ids().size() == 6);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout);
        // The first tab's request stays held while the third tab is chosen and its reply shows
        // 3004 and 3006.
        tabs.getTabAt(1).select();
        tabs.getTabAt(3).select();
        Wait.until(() -> ids().equals(Arrays.asList("3004", "3006")));

        // Releasing the held reply after the third tab is shown; the rows must stay the third
        // tab's.
        held.set(false);
        Orders.settle();
        assertEquals(Arrays.asList("3004", "3006"), ids());
    }

    /** A pull-down on a tab whose only order the driver cancelled shows the tab empty. */
    @Test
    public void pullDownEmptiesATabWhoseLastOrderLeftIt() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        open("1");
        Wait.until(() -> list.getAdapter() != null && ids().size() == 6);
        assertEquals(Arrays.asList("3001"), tab(1));
        // Status 9 takes 3001 off tab 1, so the reloaded page is empty.
        OrderEndpoints.driverProcess(server, "3001", 9);

        screen.onPullDownToRefresh(null);
        Orders.settle();
        // An empty reply to a pull-down clears the rows that were shown before.
        assertEquals(Arrays.asList(), ids());
    }
}
