/*
 * Shows the live status of one order to the signed-in repair account and lets that account cancel
 * it. The order arrives as a parcelable intent extra. onData fetches its details by id, and
 * onDataUI checks that the repair id matches the account before it fills the title, the step strip
 * and the log list. Reloads come from pull-to-refresh in either direction, from push events that
 * name this order, and from OrderDetails events with the same id. A successful status change
 * through orderStatusProcess also reloads. mOrderDetails holds the latest loaded details, and the
 * cancel dialog reads it.
 */
package com.melratra.ucarenginner.ui.order;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.OrderDetailsBean;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.OrderStep;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.details.OrderLogs;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.socket.bean.OrderPlayLoad;
import com.melratra.ucarenginner.socket.bean.PlayLoad;
import com.melratra.ucarenginner.socket.bean.PushEvent;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.home.OrderStatusAdapter;
import com.melratra.ucarenginner.ui.adapter.home.OrderStepsAdapter;
import com.melratra.ucarenginner.utils.OrderStatusHelper;
import com.melratra.ucarenginner.widget.HorizontialListView;
import com.melratra.ucarenginner.widget.NoScrollListView;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Callback;

/**
 * Registered as the click listener only for the action bar image; onClick routes that id to
 * cancelOrder.
 */
public class OrdersStatusActivity extends BaseActivity implements View.OnClickListener {
    HorizontialListView mOrderStepListView;
    NoScrollListView orderItemsListView;
    PullToRefreshListView plListView;
    View callMe;
    ImageView mAction;
    TextView mTitle;
    OrderStatusAdapter mOrderStatusAdapter;
    OrderStepsAdapter mOrderStepsAdapter;
    /**
     * One listener instance handles pulls in both directions.
     */
    Refresh mRefresh = new Refresh();
    /**
     * Order passed in by the caller; only its id is used, to fetch details and to match push
     * events.
     */
    HistroyOrder mOrder = null;
    /**
     * Null until the first successful details load, then replaced on each later load.
     */
    OrderDetails mOrderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = getIntent().getParcelableExtra("anzhi");
        if (mOrder == null) finish();
        onActionBar();
        setContentView(R.layout.activity_orders_status);
        onUI();
        // Location tracking runs for the activity's lifetime and is stopped in onDestroy.
        LocationManager.start();
    }

    public void onActionBar() {
        onSimpleActionBar(R.layout.activity_base_order);
        ActionBar actionBar = getActionBar();
        mTitle = (TextView) actionBar.getCustomView().findViewById(android.R.id.title);
        mAction = (ImageView) actionBar.getCustomView().findViewById(R.id.action);
        mAction.setOnClickListener(this);
        // The cancel action stays hidden until onDataUI has loaded details with a driver.
        // cancelOrder reads mOrderDetails and its driver, so it can only be reached after such a load.
        mAction.setVisibility(View.INVISIBLE);
    }

    private void onData() {
        // A missing order or empty id leaves nothing to request, so the screen shows a toast and
        // closes instead.
        if (mOrder == null || TextUtils.isEmpty(mOrder.getId())) {
            mToast("订单号无效！");
            finish();
            return;
        }
        OrderAPI.orderDetails(mOrder.getId(), onOrderDetailsCallBack());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager.stop();

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PushEvent pushEvent) {
        if (pushEvent != null && !TextUtils.isEmpty(pushEvent.content) && mOrder != null) {
            // The push content is JSON text whose data array lists the orders the push concerns.
            PlayLoad playLoad = ObjectMapperManager.readValue(pushEvent.content, PlayLoad.class);
            if (playLoad.getData() != null && playLoad.getData().length > 0)
                for (OrderPlayLoad orderPlayLoad : playLoad.getData()) {
                    // Prefixing "" turns the payload id into text so it can be compared with the
                    // order's string id, ignoring case. A push that lists this order twice reloads
                    // twice.
                    if (mOrder.getId().equalsIgnoreCase("" + orderPlayLoad.getId()))
                        onData();
                }
        }
    }

    //订单处理提交
    private void orderStatusProcess(OrderProcess orderProcess) {
        // The request body is the process object's toString output; completion goes to
        // onOrderStatusProcess.
        OrderAPI.orderProcess(orderProcess.toString(), onOrderStatusProcess());
    }

    private Callback onOrderDetailsCallBack() {
        return new BaseUICallBack<OrderDetailsBean>(OrderDetailsBean.class) {
            @Override
            public void success(OrderDetailsBean body) {
                // Only a response with code 0 and data replaces mOrderDetails; any other result
                // leaves the screen showing the previous details.
                if (body != null && body.getCode() == 0 && body.getData() != null) {
                    mOrderDetails = body.getData();
                    onDataUI(mOrderDetails);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator once the request finishes, whatever the
                // response.
                plListView.onRefreshComplete();
            }
        };
    }

    private Callback onOrderStatusProcess() {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("操作成功！");
                // Reloading after success lets the new status update the steps, the log list and
                // the cancel action.
                onData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plListView.onRefreshComplete();
            }
        };
    }

    public void onUI() {
        mOrderStepListView = (HorizontialListView) findViewById(R.id.orderStepListView);
        orderItemsListView = (NoScrollListView) findViewById(R.id.orderItemsListView);
        plListView = (PullToRefreshListView) findViewById(R.id.plListView);
        callMe = findViewById(R.id.callMe);
        callMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the driver's phone, set by onDataUI; until details with a driver
                // load it is null and only a toast appears.
                if (v.getTag() != null) {
                    String phone = (String) v.getTag();
                    callDial(phone);
                } else
                    mToast("未获取司机的电话号码！");
            }
        });
        // Hooks mRefresh to the pull list so pulls reload the details.
        MyUtils.initListView(plListView, null, mRefresh);
    }

    public void onDataUI(OrderDetails orderDetails) {
        // Details without logs or a repair record keep the current display, because the last log
        // and the repair id are needed below.
        if (orderDetails == null || orderDetails.getLogs() == null || orderDetails.getLogs().size() <= 0 || orderDetails.getRepair() == null) {
            return;
        }
        final String userId = AuthManager.getId();
        // The repair id is turned into text and compared with the signed-in account's id; a
        // mismatch means the order does not belong to this account, so the screen closes.
        if (!String.valueOf(orderDetails.getRepair().getId()).equalsIgnoreCase(userId)) {
            mToast("订单失效！");
            finish();
            return;
        }
        List<OrderLogs> orderLogs = orderDetails.getLogs();
        // The last log is taken as the current state; its status drives the cancel action, the
        // step strip and the scroll position.
        OrderLogs lastOrderLog = orderLogs.get(orderLogs.size() - 1);
        int orderStatus = lastOrderLog.getStatus();
        // Statuses 5 through 9 hide the cancel action. This range includes 9, the status
        // cancelOrder submits, so an order already cancelled never offers cancel again. An order
        // without a driver hides it too, as cancelOrder sends the driver's id.
        if (orderDetails.getDriver() == null || orderStatus == OrderStatus.ORDER_STATUS_FINISH || orderStatus == OrderStatus.ORDER_STATUS_CLIENT_PAYED || orderStatus == OrderStatus.ORDER_STATUS_PAYED || orderStatus == OrderStatus.ORDER_STATUS_ASSESSMENT || orderStatus == OrderStatus.ORDER_STATUS_CANCEL) mAction.setVisibility(View.INVISIBLE);
        else mAction.setVisibility(View.VISIBLE);
        // Step index derived from the status, used to build the step strip.
        int step = OrderStatusHelper.getOrderStep(orderStatus);
        Driver driverInfo = orderDetails.getDriver();
        // Title, call button and both lists update only when a driver is assigned; without one
        // only the action visibility changes.
        if (driverInfo != null) {
            String driver = (driverInfo.getNickname() == null ? "" : driverInfo.getNickname()) + " " + driverInfo.getTruckNumber();
            String order = "\n订单号：" + (orderDetails.getOrderCode() == null ? "" : orderDetails.getOrderCode());
            SpannableString spann = new SpannableString(driver + order);
            // The order line is shown at 70% size. Example: with a 12-character driver part and a
            // 15-character order part including its leading newline, the span covers 12 to 27, the
            // whole tail.
            spann.setSpan(new RelativeSizeSpan(0.7f), driver.length(), driver.length() + order.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTitle.setText(spann);
            callMe.setTag(driverInfo.getPhone());
            // Adapters are created on the first load and updated in place afterwards, so each list
            // keeps a single adapter.
            if (mOrderStepsAdapter == null) {
                List<OrderStep> orderSteps = OrderStatusHelper.createOrderStepList(step);
                mOrderStepsAdapter = new OrderStepsAdapter(orderSteps, this);
                mOrderStepListView.setAdapter(mOrderStepsAdapter);
            } else {
                List<OrderStep> orderSteps = OrderStatusHelper.createOrderStepList(OrderStatusHelper.getOrderStep(orderStatus));
                mOrderStepsAdapter.update(orderSteps);
            }

            if (mOrderStatusAdapter == null) {
                mOrderStatusAdapter = new OrderStatusAdapter(orderLogs, this, orderDetails);
                plListView.setAdapter(mOrderStatusAdapter);
            } else {
                mOrderStatusAdapter.update(orderLogs, orderDetails);
            }
            // Scrolls to the last log, the one whose status is current.
            plListView.getRefreshableView().setSelection(orderLogs.size()-1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.action:
                cancelOrder();
                break;
        }
    }

    public void cancelOrder() {
        showConfirm("是否确认取消订单", "确定", "取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                // The cancel request carries the details' id, status 9 as text and the driver's
                // id, all read from mOrderDetails when the dialog callback runs.
                OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_CANCEL),
                        mOrderDetails.getDriver().getId(), OrdersStatusActivity.this);
                orderStatusProcess(orderProcess);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OrderProcess orderProcess) {
        // Lets other components submit a status change through the same request, toast and reload
        // path.
        orderStatusProcess(orderProcess);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OrderDetails orderDetails) {
        // Ignored until details have loaded; only an event for the shown order triggers a reload.
        if (mOrderDetails != null && orderDetails.getId().equalsIgnoreCase(mOrderDetails.getId()))
            onData();
    }

    public class Refresh implements PullToRefreshBase.OnRefreshListener2 {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Both pull directions reload the same details; there is no paging.
            onData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            onData();
        }
    }
}
