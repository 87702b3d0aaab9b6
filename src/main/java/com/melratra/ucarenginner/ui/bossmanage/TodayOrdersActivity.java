/*
 * Shows a "today's orders" screen from a RepairOfAmount passed in the Intent: a header with the
 * order count highlighted in red, above a pull-to-refresh list of orders. Pull-down and pull-up
 * set the requested page on todayOrderPage and send its string form to
 * OrderAPI.queryOrderOfRepair. The callback hands the returned rows to onDataUI, which replaces or
 * appends adapter contents and records the applied page in page. The screen shares
 * activity_boss_today and its view ids with the income screen. Unlike that screen, it sets no
 * order-status filter on the query.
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
import com.melratra.ucarenginner.bean.order.RepairOfAmount;
import com.melratra.ucarenginner.bean.order.TodayOrderPage;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrderBean;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.today.TodayOrderAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class TodayOrdersActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.todayDesc)
    TextView todayDesc;
    @InjectView(R.id.todayListView)
    PullToRefreshListView todayListView;

    /**
     * Created once in onUI and then filled by onDataUI through update or add.
     */
    TodayOrderAdapter mTodayOrderAdapter;
    RepairOfAmount repairOfAmount;

    /**
     * Last page whose rows reached the adapter; pull-up asks for this value plus one.
     */
    Page page = new Page();
    /**
     * Request parameters, namely query type and page number, serialized with toString for each API
     * call.
     */
    TodayOrderPage todayOrderPage = new TodayOrderPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup runs only when this extra is present; without it, no content view is set.
        repairOfAmount = getIntent().getParcelableExtra("anzhi");
        if(repairOfAmount != null){
            onSimpleActionBar();
            setSimpleActionBar(R.string.today_order);
            setContentView(R.layout.activity_boss_today);
            ButterKnife.inject(this);

            // Must follow ButterKnife.inject, since onUI uses the injected views.
            onUI();

            // Actor 1 maps to query type "2" and actor 2 to "1"; other actor values leave the type
            // unset.
            if(repairOfAmount.getActor() == 1){
                todayOrderPage.setQueryType("2");
            }else if(repairOfAmount.getActor() == 2){
                todayOrderPage.setQueryType("1");
            }
        }
    }

    private void onUI(){
        if(mTodayOrderAdapter == null){
            mTodayOrderAdapter = new TodayOrderAdapter(new ArrayList<HistroyOrder>(), this);
            MyUtils.initListView(todayListView,mTodayOrderAdapter,this);
        }

        // The effect value is turned into a string so its length can size the highlighted span.
        String todayorder = repairOfAmount.getEffect()+"";
        SpannableString spannableString = new SpannableString("今日订单"+todayorder+"单");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));


        // The red span starts at index 4, right after the four-character 今日订单 label, and covers
        // just the number, leaving the trailing 单 uncoloured. With an effect of 12, the text is
        // 今日订单12单 and the span runs from 4 to 6.
        spannableString.setSpan(foregroundColorSpan,4,todayorder.length()+4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        todayDesc.setText(spannableString);

        View view = MyUtils.initEmptyView(this,R.drawable.morenqianbao,"今日没有订单哟");
        todayListView.setEmptyView(view);

        todayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on each row view's tag being that row's HistroyOrder.
                HistroyOrder histroyOrder = (HistroyOrder)view.getTag();
                // Only orders whose repairId string matches the signed-in id, ignoring case, open
                // OrdersStatusActivity; others show a toast and return.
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
                // Null data or null rows leave the current list as it is.
                if(body.getData() != null && body.getData().getRows() != null){
                    onDataUI(body.getData().getRows());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped here, so it also clears when success skips
                // onDataUI.
                todayListView.onRefreshComplete();
            }
        });
    }

    /**
     * Page 1 replaces the list and the next page in sequence is appended; any other page number
     * adds no rows. In every case, page is set to the requested page number.
     */
    private void onDataUI(List<HistroyOrder> list){
        if(todayOrderPage.getCurrentPage() == 1){
            mTodayOrderAdapter.update(list);
        }else if(todayOrderPage.getCurrentPage() == (page.getCurrentPage()+1)){
            mTodayOrderAdapter.add(list);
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
        // Pull-down resets to page 1, so onDataUI replaces the list.
        todayOrderPage.setCurrentPage(1);
        onData(todayOrderPage.toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Computes the next page from the last applied page, so a response that never arrived is
        // requested again.
        todayOrderPage.setCurrentPage(page.getCurrentPage()+1);
        onData(todayOrderPage.toString());
    }
}
