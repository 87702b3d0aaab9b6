/*
 * Shows one pushed order and lets the user cancel it, accept it straight into the running state,
 * or accept it and go on to price confirmation. onCreate binds views and fills placeholders, then
 * onData fetches the order details by the number in the "anzhi" extra. The success callback stores
 * them in mOrderDetails and fills the screen through onDataUI. The click handlers close the screen
 * while mOrderDetails is still null. Otherwise they post a status change through
 * OrderAPI.orderProcess, broadcast an OrderEvent on success and open the next screen.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.OrderDetailsBean;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.event.OrderEvent;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.home.OrderItemsAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.DistanceUtils;
import com.melratra.ucarenginner.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import okhttp3.Callback;
import okhttp3.Response;

public class PushOrderActivity extends BaseActivity {

    @InjectView(R.id.orderDate)
    TextView orderDate;
    @InjectView(R.id.orderService)
    TextView orderService;
    @InjectView(R.id.acceptOrderAndSubmitPrice)
    TextView acceptOrderAndSubmitPrice;
    @InjectView(R.id.orderItemsListView)
    NoScrollListView orderItemsListView;
    @InjectView(R.id.orderMaybePrice)
    TextView orderMaybePrice;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    /**
     * Set only by a successful details response and null until then, which the click handlers
     * treat as a reason to close the screen.
     */
    OrderDetails mOrderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_order2);
        // Injection must follow setContentView and precede initUI, since initUI writes to the
        // injected views.
        ButterKnife.inject(this);
        initUI();
        onData();
    }


    /**
     * Retry budget shared by both failure callbacks. With maxRetries 3, the first three failures
     * each trigger a new request and the fourth stops, so at most four requests are made. Success
     * does not reset the count.
     */
    int maxRetries = 3;
    int retries = 0;

    private void onData() {
        String orderNumber = getIntent().getStringExtra("anzhi");
        // Without an order number there is nothing to load, so the screen closes without sending
        // any request.
        if(TextUtils.isEmpty(orderNumber)){
            finish();
            return;
        }
        OrderAPI.orderDetails(orderNumber, onOrderDetailsCallBack());
    }


    private Callback onOrderDetailsCallBack() {
        return new BaseUICallBack<OrderDetailsBean>(OrderDetailsBean.class) {
            @Override
            public void success(OrderDetailsBean body) {
                // A response counts only with code 0 and non-null data; anything else closes the
                // screen instead of showing partial data.
                if (body != null && body.getCode() == 0 && body.getData() != null) {
                    mOrderDetails = body.getData();
                    onDataUI(mOrderDetails);
                } else {
                    finish();
                }
            }

            @Override
            public void onRequestFail(Object e) {
                super.onRequestFail(e);
                retries += 1;
                if (retries <= maxRetries) {
                    onData();
                }
            }

            @Override
            public void onResponseFail(Response response) {
                super.onResponseFail(response);
                retries += 1;
                if (retries <= maxRetries) {
                    onData();
                }
            }
        };
    }

    private void onDataUI(OrderDetails orderBean) {
        if (orderBean != null) {
            if (orderBean.getDriver() != null) {
                Driver driver = orderBean.getDriver();
                String nickname = driver.getNickname() == null ? "" : driver.getNickname();
                // The nickname falls back to an empty string so the label still shows the phone,
                // which getUserInfo colours.
                tv_name.setText(getUserInfo(nickname, driver.getPhone()));
            }
            tv_address.setText(String.format(getString(R.string.pushOrder_address), orderBean.getOrderAddress(), DistanceUtils.getDistance(orderBean.getDistance())));

            double myprice = 0.0, miles = 0.0;
            // Price and miles come from the first log entry only. With no logs both stay 0.0, so
            // the price shows as zero and the adapter gets 0 miles.
            if (orderBean != null && orderBean.getLogs() != null && orderBean.getLogs().size() > 0) {
                myprice = orderBean.getLogs().get(0).getAmount();
                miles = orderBean.getLogs().get(0).getMiles();
            }
            orderMaybePrice.setText(String.format(getString(R.string.money), MyUtils.Scale(myprice)));

            OrderItemsAdapter mOrderItemsAdapter = new OrderItemsAdapter(miles, orderBean.getGoods(), this);
            orderItemsListView.setAdapter(mOrderItemsAdapter);

            orderDate.setText(DateFormat.formatDate(orderBean.getCreateTime()));
            // Types 1 and 5 get the "加油" label and hide the submit-price button, leaving
            // accept-and-run as their accept path. Types other than 1, 3, 4 and 5 keep the label
            // set by initUI.
            if (orderBean.getOrderType() == 1 || orderBean.getOrderType() == 5) {
                orderService.setText("加油");
                acceptOrderAndSubmitPrice.setVisibility(View.GONE);
            } else if (orderBean.getOrderType() == 3) {
                orderService.setText("买新胎");
            } else if (orderBean.getOrderType() == 4) {
                orderService.setText("修轮胎");
            }
        }
    }

    private SpannableString getUserInfo(String name, String phone) {
        // The phone follows a tab and only that tail is coloured. For name "ab" and phone "123"
        // the text is "ab", a tab, then "123", of length 6, so the span covers indices 3 to 6.
        SpannableString spanString = new SpannableString(name + "\t" + phone);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        spanString.setSpan(span1, spanString.length() - phone.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    private void initUI() {
        orderDate.setText("");
        orderService.setText("买新胎");
        // Placeholder values shown until the details response arrives.
        orderMaybePrice.setText("￥0.00");
    }

    @OnClick(R.id.cancelOrder)
    protected void onCancelOrderOnCLick() {
        // Cancelling needs both the order and its driver; without them the screen just closes.
        if (mOrderDetails != null && mOrderDetails.getDriver() != null) {
            OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_CANCEL), mOrderDetails.getDriver().getId(), this);
            orderStatusProcess(orderProcess);
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_close)
    protected void closeOnClick() {
        this.finish();
    }

    private void orderStatusProcess(OrderProcess orderProcess) {
        OrderAPI.orderProcess(orderProcess.toString(), onOrderStatusProcess());
    }

    private Callback onOrderStatusProcess() {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                // On a non-zero code nothing happens and the screen stays open.
                if (body.getCode() == 0) {
                    EventBus.getDefault().post(new OrderEvent());
                    mToast("取消成功");
                    finish();
                }
            }
        };
    }

    private Callback onOilOrderStatusProcess() {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                if (body.getCode() == 0) {
                    EventBus.getDefault().post(new OrderEvent());
                    Bundle bundle = new Bundle();
                    HistroyOrder histroyOrder = new HistroyOrder();
                    // Only the order id is carried to the status screen, under the same "anzhi"
                    // key used for incoming extras.
                    histroyOrder.setId(mOrderDetails.getId());
                    bundle.putParcelable("anzhi", histroyOrder);
                    openActivity(OrdersStatusActivity.class, bundle);
                    finish();
                }
            }
        };
    }


    @OnClick(R.id.acceptOrderAndSubmitPrice)
    protected void onAcceptOrderAndSubmitPriceOnCLick() {
        if (mOrderDetails == null) {
            finish();
        } else if(mOrderDetails.getOrderType()==1||mOrderDetails.getOrderType()==5){
            orderRunning();
        }else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("anzhi", mOrderDetails);
            openActivity(ConfirmOrderPriceActivity.class, bundle);
            finish();
        }
    }

    @OnClick(R.id.acceptOrderAndRunning)
    protected void onAcceptOrderAndRunningOnCLick() {

        orderRunning();

    }

    protected void orderRunning(){
        if (mOrderDetails != null && mOrderDetails.getDriver() != null)
        {
            // The ids are turned into strings by concatenation before being sent with the running
            // status. The reply goes to onOilOrderStatusProcess, which opens the status screen on
            // success.
            OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId() + "", Integer.toString(OrderStatus.ORDER_STATUS_RUNING), mOrderDetails.getDriver().getId() + "", this);
            OrderAPI.orderProcess(orderProcess.toString(), onOilOrderStatusProcess());
        }else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
