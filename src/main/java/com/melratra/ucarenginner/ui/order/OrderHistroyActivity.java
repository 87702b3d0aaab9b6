/*
 * Shows a driver's paged order history in a pull-to-refresh list and opens an order's status
 * screen when a row is tapped. The driver comes from the intent under "anzhi", and its id is
 * stored once in mPageParam, which is reused as the request for every page. Pulling down requests
 * page 1, pulling up requests the page after mPage, and an OrderEvent reloads page 1. Each
 * response carries the page it was requested for, and onDataUI uses that to decide whether to
 * replace or append rows. LocationManager is started in onCreate and stopped in onDestroy.
 */
package com.melratra.ucarenginner.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.event.OrderEvent;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrderBean;
import com.melratra.ucarenginner.bean.order.histroy.OrderHistoryPage;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.order.histroy.OrderHistroyAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;

public class OrderHistroyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    //刷新框
    @InjectView(R.id.plListView)
    PullToRefreshListView plListView;
    /**
     * Page last accepted into the list; mPageParam holds the page being requested, which can run
     * ahead of this one.
     */
    Page mPage = new Page();
    OrderHistoryPage mPageParam = new OrderHistoryPage();
    OrderHistroyAdapter mOrderHistroyAdapter;
    /**
     * Backing list handed to the adapter when it is created.
     */
    List<HistroyOrder> mHistroyOrder = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSimpleActionBar();
        setSimpleActionBar(R.string.histroy_order);
        setContentView(R.layout.activity_contact_order_history);
        //butterKnife inject
        ButterKnife.inject(this);
        Driver driver = getIntent().getParcelableExtra("anzhi");
        // The driver id is set once here and sent with every later page request.
        mPageParam.setDriverId(driver.getId());
        initUI();
        LocationManager.start();
    }

    private void initUI() {
        // The adapter is created only once and then reused.
        if (mOrderHistroyAdapter == null) {
            mOrderHistroyAdapter = new OrderHistroyAdapter(mHistroyOrder,this);
        }
        MyUtils.initListView(plListView, mOrderHistroyAdapter, this);
        plListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on each row view's tag holding its HistroyOrder, which is forwarded under
                // "anzhi".
                HistroyOrder histroyOrder = (HistroyOrder)view.getTag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("anzhi",histroyOrder);
                openActivity(OrdersStatusActivity.class,bundle);
            }
        });

    }

    private void onData(OrderHistoryPage page) {
        // The page number is read now and captured by the callback, because mPageParam is changed
        // by later pulls before this response arrives.
        OrderAPI.queryOrderOfRepair(page.toString(), onDataCallBack(page.getCurrentPage()));

    }

    private Callback onDataCallBack(final int requestedPage) {
        return new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {
            @Override
            public void success(HistroyOrderBean body) {
                // The refresh indicator is stopped here and again in onFinish.
                plListView.onRefreshComplete();
                // A non-zero code or missing data or rows leaves the list unchanged.
                if (body != null && body.getCode() == 0 && body.getData() != null && body.getData().getRows() != null) {
                    List<HistroyOrder> orders = body.getData().getRows();
                    onDataUI(orders, requestedPage);

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plListView.onRefreshComplete();
            }
        };
    }

    private void onDataUI(List<HistroyOrder> param, int requestedPage) {
        // Page 1 replaces the list. A later page is appended only if it directly follows the last
        // appended page, so stale or repeated responses are dropped. For example, with mPage at 2,
        // only page 3 is accepted. Each response is matched against the page it was requested for.
        if (requestedPage == 1) {
            mOrderHistroyAdapter.update(param);
            mPage.setCurrentPage(1);
        } else if (mPage.getCurrentPage() + 1 == requestedPage) {
            mOrderHistroyAdapter.add(param);
            mPage.setCurrentPage(requestedPage);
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
    protected void onRestart() {
        super.onRestart();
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
        // Pairs with LocationManager.start in onCreate.
        LocationManager.stop();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Hides the loading dialog before the request and asks for page 1.
        hideLoadingDialog();
        mPageParam.setCurrentPage(1);
        onData(mPageParam);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        hideLoadingDialog();
        // Asks for the page after the last accepted one, for example page 3 when mPage is at 2.
        mPageParam.setCurrentPage(mPage.getCurrentPage() + 1);
        onData(mPageParam);

    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OrderEvent event) {
        // Any OrderEvent reloads from page 1, which replaces the list.
        mPageParam.setCurrentPage(1);
        onData(mPageParam);
    }
}
