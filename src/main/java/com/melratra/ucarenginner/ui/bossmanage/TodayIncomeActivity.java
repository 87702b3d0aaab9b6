/*
 * Shows a "today's revenue" screen from a RepairOfAmount passed in the starting Intent: a
 * red-highlighted total above a pull-to-refresh list of orders. Pull gestures set the requested
 * page on todayOrderPage and send its string form to OrderAPI.queryOrderOfRepair. The callback
 * passes the returned rows to onDataUI. That method replaces or appends adapter contents and
 * records the loaded page in page. The two Page objects are shared state between the refresh
 * handlers and the response handler: todayOrderPage is the page asked for, page is the page last
 * applied.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.RepairOfAmount;
import com.melratra.ucarenginner.bean.order.TodayOrderPage;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrderBean;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.today.TodayIncomeAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.PriceFormat;

import java.util.ArrayList;
import java.util.List;

public class TodayIncomeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.todayDesc)
    TextView todayDesc;
    @InjectView(R.id.todayListView)
    PullToRefreshListView todayListView;

    /**
     * Created once in onUI and then fed by onDataUI through update (replace) or add (append).
     */
    TodayIncomeAdapter mTodayIncomeAdapter;
    RepairOfAmount repairOfAmount;

    /**
     * Last page whose rows were applied to the list; pull-up asks for this value plus one.
     */
    Page page = new Page();
    /**
     * Request parameters: query type, order statuses and the page number being fetched, serialized
     * with toString for the API call.
     */
    TodayOrderPage todayOrderPage = new TodayOrderPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout, views and query setup happen only when this extra is present; otherwise
        // nothing beyond super.onCreate runs.
        repairOfAmount = getIntent().getParcelableExtra("anzhi");
        if(repairOfAmount != null){
            onSimpleActionBar();
            setSimpleActionBar(R.string.today_income);
            setContentView(R.layout.activity_boss_today);
            ButterKnife.inject(this);

            // Runs after ButterKnife.inject, because onUI reads the injected todayDesc and
            // todayListView.
            onUI();

            // Actor 1 maps to query type "2" and actor 2 to "1"; any other actor value leaves the
            // query type unset.
            if(repairOfAmount.getActor() == 1){
                todayOrderPage.setQueryType("2");
            }else if(repairOfAmount.getActor() == 2){
                todayOrderPage.setQueryType("1");
            }

            // Limits the income list to orders in the payed and assessment statuses, a filter the
            // orders screen does not set.
            todayOrderPage.setStatuss(new int[]{OrderStatus.ORDER_STATUS_PAYED,OrderStatus.ORDER_STATUS_ASSESSMENT});
        }
    }

    private void onUI(){
        // The text is the six-character label 今日营业总额 followed by ￥ and the formatted total.
        SpannableString spannableString = new SpannableString("今日营业总额￥"+ PriceFormat.format(repairOfAmount.getTotal()));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));


        // Start index 6 is the position of ￥ right after the six-character label, so the currency
        // sign and amount are red. With a formatted total of "88.00", the span covers indices 6 to
        // 11.
        spannableString.setSpan(foregroundColorSpan,6,spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        todayDesc.setText(spannableString);

        // Guards against building a second adapter and re-initializing the list if onUI runs
        // again.
        if(mTodayIncomeAdapter == null){
            mTodayIncomeAdapter = new TodayIncomeAdapter(new ArrayList<HistroyOrder>(), this);
            MyUtils.initListView(todayListView,mTodayIncomeAdapter,this);
        }

        View view = MyUtils.initEmptyView(this, R.drawable.morenqianbao, "今日没有营业额哟");
        todayListView.setEmptyView(view);

        todayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the row view's tag holding the HistroyOrder for that row.
                HistroyOrder histroyOrder = (HistroyOrder)view.getTag();
                // Opens the order only when its repairId, as a string, matches the signed-in id
                // case-insensitively; otherwise it shows a toast and returns.
                if(!String.valueOf(histroyOrder.getRepairId()).equalsIgnoreCase(AuthManager.getId())){
                    mToast("管理员只能查看订单！");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("anzhi",histroyOrder);
                openActivity(OrdersStatusActivity.class,bundle);
            }
        });
    }

    private void onData(String pageQuery){
        OrderAPI.queryOrderOfRepair(pageQuery, new BaseUICallBack<HistroyOrderBean>(HistroyOrderBean.class) {
            @Override
            public void success(HistroyOrderBean body) {
                // A response without data or rows leaves the list unchanged.
                if(body.getData() != null && body.getData().getRows() != null){
                    onDataUI(body.getData().getRows());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the refresh indicator here rather than in success means it also stops
                // when success skips onDataUI.
                todayListView.onRefreshComplete();
            }
        });
    }

    /**
     * Page 1 replaces the list. A page exactly one past the last applied page is appended. Any
     * other page number adds nothing. For example, with page at 2, pull-up requests 3, and 3
     * equals 2 plus 1, so the rows are appended and page becomes 3.
     */
    private void onDataUI(List<HistroyOrder> list){
        if(todayOrderPage.getCurrentPage() == 1){
            mTodayIncomeAdapter.update(list);
        }else if(todayOrderPage.getCurrentPage() == (page.getCurrentPage()+1)){
            mTodayIncomeAdapter.add(list);
        }

        page.setCurrentPage(todayOrderPage.getCurrentPage());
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
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from page 1, so the response replaces the list.
        todayOrderPage.setCurrentPage(1);
        onData(todayOrderPage.toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the page after the last one applied, not after the last one requested.
        todayOrderPage.setCurrentPage(page.getCurrentPage()+1);
        onData(todayOrderPage.toString());
    }
}
