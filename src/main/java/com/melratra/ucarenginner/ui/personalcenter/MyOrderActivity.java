/*
 * Shows a repair order list split into five status tabs, each with its own request object, page
 * counter and row cache, all sharing one list view and one adapter. onCreate copies the query type
 * from the launching intent into every tab's request, fixes each tab's status filter, builds the
 * tabs and requests the first tab directly. Tab switches and pull-down go through
 * LoadfirstPageData, and pull-up asks for the page after the last accepted one. Each reply is
 * checked, tagged with its tab's title and merged by onDataUI. Confirm and delete actions arrive
 * as event-bus events and are sent through OrderAPI.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.OrderBean;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.order.OrderPage;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.SubOrderPage;
import com.melratra.ucarenginner.bean.order.SubsOrderPage;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrderBean;
import com.melratra.ucarenginner.bean.order.myorder.ConfirmOrder;
import com.melratra.ucarenginner.bean.order.myorder.DeleteOrder;
import com.melratra.ucarenginner.bean.order.myorder.OrderUpdate;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.MyOrderAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own tab listener and pull-to-refresh listener, so tab switches and both pull
 * directions end in the same per-tab dispatch on tabLabel.
 */
public class MyOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Filled by the generated view injector during ButterKnife.inject in onCreate, so neither view
     * may be used before that call.
     */
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    /**
     * Title of the tab now shown; onDataUI drops any reply tagged with a different title.
     */
    String tabLabel;
    /**
     * Order sets both the tab order and the index each loader and dispatch branch uses, so
     * title[0] is the all-orders tab and title[4] the cancel tab.
     */
    String[] title = {"全部", "待确认", "待付款", "已完成", "已取消"};
    /**
     * Last page accepted into each tab's cache; pull-up asks for one past this value.
     */
    Page mAllPage = new Page();
    Page mConfirmPage = new Page();
    Page mPayPage = new Page();
    Page mFinishPage = new Page();
    Page mCancelPage = new Page();

    /**
     * Per-tab request objects holding query type, status filter and requested page, sent as their
     * toString form.
     */
    OrderPage mAllPageParam = new OrderPage();
    SubsOrderPage mConfirmPageParam = new SubsOrderPage();
    SubsOrderPage mPayPageParam = new SubsOrderPage();
    SubsOrderPage mFinishPageParam = new SubsOrderPage();
    SubOrderPage mCancelPageParam = new SubOrderPage();

    /**
     * Per-tab row caches; the one adapter is pointed at whichever cache belongs to the shown tab.
     */
    List<HistroyOrder> mAllHistroyOrder = new ArrayList<>();
    List<HistroyOrder> mConfirmHistroyOrder = new ArrayList<>();
    List<HistroyOrder> mPayHistroyOrder = new ArrayList<>();
    List<HistroyOrder> mFinishHistroyOrder = new ArrayList<>();
    List<HistroyOrder> mCancelHistroyOrder = new ArrayList<>();
    /**
     * Single adapter shared by all tabs.
     */
    MyOrderAdapter mOrderHistroyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a SubOrderPage under "anzhi"; only its query type is
        // read, and it is copied into all five requests.
        SubOrderPage mPageParam = getIntent().getParcelableExtra("anzhi");

        mAllPageParam.setQueryType(mPageParam.getQueryType());

        mConfirmPageParam.setQueryType(mPageParam.getQueryType());
        // Each status tab gets a fixed filter: a set of status codes for the three middle tabs and
        // a single status for the cancel tab, while the all-orders request sets none.
        mConfirmPageParam.setStatuss(new int[]{0, 1,2});

        mPayPageParam.setQueryType(mPageParam.getQueryType());
        mPayPageParam.setStatuss(new int[]{6, 5});

        mFinishPageParam.setQueryType(mPageParam.getQueryType());
        mFinishPageParam.setStatuss(new int[]{7, 8});

        mCancelPageParam.setQueryType(mPageParam.getQueryType());
        mCancelPageParam.setStatus(9);

        // The layout must be set before inject, which finds the views in it, and inject must run
        // before tabLayout is used below.
        setContentView(R.layout.activity_my_order);

        ButterKnife.inject(this);
        // The tab strip is shown only for query type "1"; for any other type the tabs are still
        // built but hidden, so the list stays on the first tab.
        tabLayout.setVisibility(mPageParam.getQueryType().equals("1") ? View.VISIBLE : View.GONE);

        // Sets tabLabel to the first title before any reply arrives, so the reply for the request
        // at the end of onCreate passes the tab check in onDataUI.
        title(mPageParam.getQueryType());
        // The adapter starts on the all-orders cache, matching the initial tabLabel.
        if (mOrderHistroyAdapter == null) {
            mOrderHistroyAdapter = new MyOrderAdapter(mAllHistroyOrder,this);
        }
        MyUtils.initListViewFragment(pl_list, mOrderHistroyAdapter, this);

        pl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row view carries its order as a tag under the R.string.app_name key; an
                // order whose repair id, as text, differs from the signed-in id (ignoring case)
                // only shows a message and is not opened.
                HistroyOrder histroyOrder = (HistroyOrder) view.getTag(R.string.app_name);
                if(!String.valueOf(histroyOrder.getRepairId()).equalsIgnoreCase(AuthManager.getId())){
                    mToast("管理员只能查看订单！");
                    return;
                }

                Bundle bundle = new Bundle();
                // The order is handed to the status screen under the same "anzhi" key this screen
                // reads its own input from.
                bundle.putParcelable("anzhi", histroyOrder);
                openActivity(OrdersStatusActivity.class, bundle);
            }
        });
        // Loads the first tab directly rather than through a tab selection, since tabLabel already
        // names it.
        onAllData(mAllPageParam.toString());
    }

    /**
     * Merges one response into its tab's cache. The callers pass an empty batch only for page 1,
     * which empties the cache. A reply for a tab that is no longer shown is dropped; its counter
     * stays put, so that tab asks for the page again.
     */
    private void onDataUI(List<HistroyOrder> histroyOrder, String subDataType) {
        if (histroyOrder == null || !subDataType.equalsIgnoreCase(tabLabel)) return;
        // Rows are added only when the requested page is 1 or exactly one past the last accepted
        // page, and the counter moves with them. For example, last accepted 2 and request 3 moves
        // it to 3, while a second reply for 3 or a request of 5 is dropped.
        if (subDataType.equalsIgnoreCase(title[0])) {
            if (mAllPageParam.getCurrentPage() == 1) {
                mAllHistroyOrder.clear();
                mAllPage.setCurrentPage(1);
            } else if ((mAllPage.getCurrentPage() + 1) == mAllPageParam.getCurrentPage()) {
                mAllPage.setCurrentPage(mAllPageParam.getCurrentPage());
            } else return;
            // Rows are appended and the adapter is then pointed at this tab's list again, so the
            // merged list is what is shown.
            mAllHistroyOrder.addAll(histroyOrder);
            mOrderHistroyAdapter.replace(mAllHistroyOrder);
        } else if (subDataType.equalsIgnoreCase(title[1])) {
            if (mConfirmPageParam.getCurrentPage() == 1) {
                mConfirmHistroyOrder.clear();
                mConfirmPage.setCurrentPage(1);
            } else if ((mConfirmPage.getCurrentPage() + 1) == mConfirmPageParam.getCurrentPage()) {
                mConfirmPage.setCurrentPage(mConfirmPageParam.getCurrentPage());
            } else return;
            mConfirmHistroyOrder.addAll(histroyOrder);
            mOrderHistroyAdapter.replace(mConfirmHistroyOrder);
        } else if (subDataType.equalsIgnoreCase(title[2])) {
            if (mPayPageParam.getCurrentPage() == 1) {
                mPayHistroyOrder.clear();
                mPayPage.setCurrentPage(1);
            } else if ((mPayPage.getCurrentPage() + 1) == mPayPageParam.getCurrentPage()) {
                mPayPage.setCurrentPage(mPayPageParam.getCurrentPage());
            } else return;
            mPayHistroyOrder.addAll(histroyOrder);
            mOrderHistroyAdapter.replace(mPayHistroyOrder);
        } else if (subDataType.equalsIgnoreCase(title[3])) {
            if (mFinishPageParam.getCurrentPage() == 1) {
                mFinishHistroyOrder.clear();
                mFinishPage.setCurrentPage(1);
            } else if ((mFinishPage.getCurrentPage() + 1) == mFinishPageParam.getCurrentPage()) {
                mFinishPage.setCurrentPage(mFinishPageParam.getCurrentPage());
            } else return;
            mFinishHistroyOrder.addAll(histroyOrder);
            mOrderHistroyAdapter.replace(mFinishHistroyOrder);
        } else if (subDataType.equalsIgnoreCase(title[4])) {
            // As in the other tabs, rows here are added only for page 1 or the next page, so an
            // out-of-order page is dropped.
            if (mCancelPageParam.getCurrentPage() == 1) {
                mCancelHistroyOrder.clear();
                mCancelHistroyOrder.addAll(histroyOrder);
                mCancelPage.setCurrentPage(1);
            } else if ((mCancelPage.getCurrentPage() + 1) == mCancelPageParam.getCurrentPage()) {
                mCancelHistroyOrder.addAll(histroyOrder);
                mCancelPage.setCurrentPage(mCancelPageParam.getCurrentPage());
            }
            mOrderHistroyAdapter.replace(mCancelHistroyOrder);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tabLabel changes before loading, so replies still in flight for the previous tab are
        // dropped by onDataUI when they arrive.
        tabLabel = tab.getText().toString();
        LoadfirstPageData(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts the current tab at page 1; onDataUI clears that tab's cache
        // when the reply lands.
        LoadfirstPageData(true);
    }

    /**
     * Shows the tab's cached rows at once. A pull-down (refresh) always refetches page 1; a tab
     * switch refetches it only while the counter is still 1, so later pages already accepted stay.
     */
    private void LoadfirstPageData(boolean refresh) {

        // Each branch first shows the cache, so the switch appears at once, then resets the
        // request to page 1 before sending it, because onDataUI clears a cache only when the
        // request's page is 1; with an empty tabLabel nothing is shown or fetched.
        if (!TextUtils.isEmpty(tabLabel)) {
            if (tabLabel.equalsIgnoreCase(title[0])) {
                mOrderHistroyAdapter.replace(mAllHistroyOrder);
                if (refresh || mAllPage.getCurrentPage() == 1) {
                    mAllPageParam.setCurrentPage(1);
                    onAllData(mAllPageParam.toString());
                }
            } else if (tabLabel.equalsIgnoreCase(title[1])) {
                mOrderHistroyAdapter.replace(mConfirmHistroyOrder);
                if (refresh || mConfirmPage.getCurrentPage() == 1) {
                    mConfirmPageParam.setCurrentPage(1);
                    onConfirmData(mConfirmPageParam.toString());
                }
            } else if (tabLabel.equalsIgnoreCase(title[2])) {
                mOrderHistroyAdapter.replace(mPayHistroyOrder);
                if (refresh || mPayPage.getCurrentPage() == 1) {
                    mPayPageParam.setCurrentPage(1);
                    onPayData(mPayPageParam.toString());
                }
            } else if (tabLabel.equalsIgnoreCase(title[3])) {
                mOrderHistroyAdapter.replace(mFinishHistroyOrder);
                if (refresh || mFinishPage.getCurrentPage() == 1) {
                    mFinishPageParam.setCurrentPage(1);
                    onFinishData(mFinishPageParam.toString());
                }
            } else if (tabLabel.equalsIgnoreCase(title[4])) {
                mOrderHistroyAdapter.replace(mCancelHistroyOrder);
                if (refresh || mCancelPage.getCurrentPage() == 1) {
                    mCancelPageParam.setCurrentPage(1);
                    onCancelData(mCancelPageParam.toString());
                }
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests one page past the last accepted one, e.g. last accepted 3 gives a request for
        // 4; if that reply is empty or dropped, the counter stays 3 and the next pull-up asks for
        // 4 again.
        if (!TextUtils.isEmpty(tabLabel)) {
            if (tabLabel.equalsIgnoreCase(title[0])) {
                mAllPageParam.setCurrentPage(mAllPage.getCurrentPage() + 1);
                onAllData(mAllPageParam.toString());
            } else if (tabLabel.equalsIgnoreCase(title[1])) {
                mConfirmPageParam.setCurrentPage(mConfirmPage.getCurrentPage() + 1);
                onConfirmData(mConfirmPageParam.toString());
            } else if (tabLabel.equalsIgnoreCase(title[2])) {
                mPayPageParam.setCurrentPage(mPayPage.getCurrentPage() + 1);
                onPayData(mPayPageParam.toString());
            } else if (tabLabel.equalsIgnoreCase(title[3])) {
                mFinishPageParam.setCurrentPage(mFinishPage.getCurrentPage() + 1);
                onFinishData(mFinishPageParam.toString());
            } else if (tabLabel.equalsIgnoreCase(title[4])) {
                mCancelPageParam.setCurrentPage(mCancelPage.getCurrentPage() + 1);
                onCancelData(mCancelPageParam.toString());
            }
        }
    }

    private void title(String queryTyoe) {
        // The screen title depends on the query type: one text for "1", another for any other
        // value.
        MyUtils.initTitle(this, queryTyoe.equals("1") ? "我的订单" : "店铺订单");
        // Fills tabLabel only when empty, so the first title becomes the default shown tab.
        if (TextUtils.isEmpty(tabLabel)) tabLabel = title[0];

        for (String tab : title) {
            // Tabs are added in title order, so their texts are exactly the strings the dispatch
            // compares; the selection listener is attached only after all of them are added.
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(this);

        List<OrderBean> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.setStatus(i);
            list.add(orderBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final ConfirmOrder body) {
        HistroyOrder order = body.histroyOrder;
        // Only order types 1 and 5 send a request; getDriver must be non-null for them. The new
        // status is the running one when getIscome is true and the confirm one otherwise.
        if (order.getOrderType() == 1 || order.getOrderType() == 5) {
            OrderProcess orderProcess;
            if (order.getIscome()) {
                orderProcess = new OrderProcess(order.getId(), Integer.toString(OrderStatus.ORDER_STATUS_RUNING), order.getDriver().getId(), this);
            } else {
                orderProcess = new OrderProcess(order.getId(), Integer.toString(OrderStatus.ORDER_STATUS_CONFIRM), order.getDriver().getId(), this);
            }

            // The order's goods go into the process object before it is sent as its toString form.
            orderProcess.setGoods(Arrays.asList(order.getGoods()));
            // Only a success message follows; the list is not reloaded.
            confirmOrder(orderProcess.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final DeleteOrder body) {
        // Deletion runs only from the dialog listener passed here, after the prompt is answered;
        // body is final so the listener can read its order.
        showConfirm("确认删除此订单？", "确定", "取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                deleteOrder(body.histroyOrder.getId());
            }
        });
    }

    private void confirmOrder(String orderProcess) {
        OrderAPI.orderProcess(orderProcess, new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse body) {
                mToast("处理成功！");
            }
        });
    }

    private void deleteOrder(final String orderId) {
        // On success the row is removed from the adapter by id, without refetching the tab.
        OrderAPI.orderUpdate(new OrderUpdate(orderId).toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse body) {
                mToast("删除成功！");
                mOrderHistroyAdapter.deleteById(orderId);
            }
        });
    }

    /**
     * Each loader sends its serialized request and hands the rows to onDataUI tagged with its
     * tab's title. The page tested in success is read from the shared request object when the
     * reply arrives, not captured when the request was sent.
     */
    private void onAllData(String param) {
        OrderAPI.queryOrderOfRepair(param, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {

            @Override
            public void success(HistroyOrderBean body) {
                // A missing body, data or row list, or an empty later page, leaves the tab
                // untouched; an empty page 1 empties it.
                if (body == null || body.getData() == null || body.getData().getRows() == null || (body.getData().getRows().size() <= 0 && mAllPageParam.getCurrentPage() != 1))
                    return;
                onDataUI(body.getData().getRows(), title[0]);
            }

            @Override
            public void onFinish() {
                // Stops the list's pull indicator when the request ends; super.onFinish runs first
                // so the base callback's own finish step still happens.
                super.onFinish();
                pl_list.onRefreshComplete();
            }
        });
    }

    private void onConfirmData(String param) {
        OrderAPI.queryOrderOfRepair(param, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {

            @Override
            public void success(HistroyOrderBean body) {
                // Same guard as in onAllData, checked against this tab's requested page.
                if (body == null || body.getData() == null || body.getData().getRows() == null || (body.getData().getRows().size() <= 0 && mConfirmPageParam.getCurrentPage() != 1))
                    return;
                // Tagged with the second title, so these rows are merged only while that tab is
                // shown.
                onDataUI(body.getData().getRows(), title[1]);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pl_list.onRefreshComplete();
            }
        });
    }

    private void onPayData(String param) {
        OrderAPI.queryOrderOfRepair(param, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {

            @Override
            public void success(HistroyOrderBean body) {
                // A guard failure here leaves the pay cache and its page counter unchanged.
                if (body == null || body.getData() == null || body.getData().getRows() == null || (body.getData().getRows().size() <= 0 && mPayPageParam.getCurrentPage() != 1))
                    return;
                onDataUI(body.getData().getRows(), title[2]);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pl_list.onRefreshComplete();
            }
        });
    }

    private void onFinishData(String param) {
        OrderAPI.queryOrderOfRepair(param, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {

            @Override
            public void success(HistroyOrderBean body) {
                // Empty later pages stop here, so the finished tab's counter does not move past
                // the last page that had rows.
                if (body == null || body.getData() == null || body.getData().getRows() == null || (body.getData().getRows().size() <= 0 && mFinishPageParam.getCurrentPage() != 1))
                    return;
                onDataUI(body.getData().getRows(), title[3]);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pl_list.onRefreshComplete();
            }
        });
    }

    private void onCancelData(String param) {
        OrderAPI.queryOrderOfRepair(param, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {

            @Override
            public void success(HistroyOrderBean body) {
                // For the cancel tab, an empty page 1 still reaches onDataUI, which clears that
                // tab's cache.
                if (body == null || body.getData() == null || body.getData().getRows() == null || (body.getData().getRows().size() <= 0 && mCancelPageParam.getCurrentPage() != 1))
                    return;
                // Tagged with the last title, matching the cancel branch in onDataUI.
                onDataUI(body.getData().getRows(), title[4]);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pl_list.onRefreshComplete();
            }
        });
    }
}
