package com.melratra.ucarenginner.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.bean.order.OrderDetailsBean;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.manage.OkHttpManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;


import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

import stub.server.ReplacementServer;

/** For the order tests: a clean start, an order as the app and the server see it, and the rows of its status screen. */
final class Orders {

    private Orders() {
    }

    /** Runs until no request is in flight and the replies are handled. */
    static void settle() throws Exception {
        Wait.until(() -> OkHttpManager.getmOkHttpCLient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order's details through OrderAPI, as the screens load them. */
    static OrderDetails details(String id) throws Exception {
        final OrderDetails[] details = new OrderDetails[1];
        OrderAPI.orderDetails(id, new BaseUICallBack<OrderDetailsBean>(OrderDetailsBean.class) {
            @Override
            public void success(OrderDetailsBean body) {
                details[0] = body.getData();
            }
        });
        Wait.until(() -> details[0] != null);
        return details[0];
    }

    /** The order's current status on the server: its last log's. */
    @SuppressWarnings("unchecked")
    static int status(ReplacementServer server, String id) {
        List<Map<String, Object>> logs = (List<Map<String, Object>>) server.find("orders", "id", id).get("logs");
        return ((Number) logs.get(logs.size() - 1).get("status")).intValue();
    }

    /** The order's status screen, opened as the order lists open it, once it shows the order's logs. */
    static OrdersStatusActivity timeline(String id, final int logs) throws Exception {
        HistroyOrder order = new HistroyOrder();
        order.setId(id);
        final OrdersStatusActivity activity = Robolectric.buildActivity(OrdersStatusActivity.class,
                new Intent().putExtra("anzhi", order)).setup().get();
        Wait.until(() -> count(activity) == logs);
        return activity;
    }

    /** How many logs the status screen shows. */
    static int count(OrdersStatusActivity activity) {
        return rows(list(activity));
    }

    /** How many rows a pull-to-refresh list shows, without its loading header and footer. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the row at position as a user would: the list's item click with the row its adapter binds. */
    static void tap(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(adapter.getView(at, null, list), at, adapter.getItemId(at));
    }

    static ListView list(OrdersStatusActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.plListView)).getRefreshableView();
    }

    /** The timeline row for the order's log at position, as the list binds it. */
    static View row(OrdersStatusActivity activity, int position) {
        ListView list = list(activity);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }
}
