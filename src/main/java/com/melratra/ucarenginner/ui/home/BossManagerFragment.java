/*
 * Boss home tab: shows a three-column grid of management shortcuts, the signed-in user's name and
 * avatar, today's income and order count, and the employee count. onCreateView inflates the
 * layout, binds the views and registers on EventBus. onViewCreated fills the grid and shows the
 * cached member count with zero amounts, and each onResume calls onData, whose two network
 * callbacks refresh the amounts and the count. EventBus events update the count, name, avatar and
 * authentication badge on the main thread. onDestroyView unbinds and unregisters, and taps on the
 * amounts, the header area and grid cells open the matching screens.
 */
package com.melratra.ucarenginner.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.EmployeeAPI;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.AutoReturn;
import com.melratra.ucarenginner.bean.employee.EmployeeListBean;
import com.melratra.ucarenginner.bean.employee.EmployeeListParam;
import com.melratra.ucarenginner.bean.employee.event.EmployeeCountEvent;
import com.melratra.ucarenginner.bean.home.EventUpdateInfo;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.bean.main.BossManageItem;
import com.melratra.ucarenginner.bean.order.RepairOfAmount;
import com.melratra.ucarenginner.bean.order.RepairOfAmountBean;
import com.melratra.ucarenginner.bean.order.SubOrderPage;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.account.AccountInfoActivity;
import com.melratra.ucarenginner.ui.bossmanage.AddCommdityActivity;
import com.melratra.ucarenginner.ui.bossmanage.CommdityEditActivity;
import com.melratra.ucarenginner.ui.bossmanage.EmployeeActiviy;
import com.melratra.ucarenginner.ui.bossmanage.InvoiceActivity;
import com.melratra.ucarenginner.ui.bossmanage.MileSettingActivity;
import com.melratra.ucarenginner.ui.bossmanage.TireActivity;
import com.melratra.ucarenginner.ui.bossmanage.TodayIncomeActivity;
import com.melratra.ucarenginner.ui.bossmanage.TodayOrdersActivity;
import com.melratra.ucarenginner.ui.personalcenter.CompanyIncomeActivity;
import com.melratra.ucarenginner.ui.personalcenter.MyOrderActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;
import com.melratra.ucarenginner.utils.BossMangeUtils;
import com.melratra.ucarenginner.utils.PriceFormat;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class BossManagerFragment extends BaseFragment<MainActivity> implements View.OnClickListener {
    @InjectView(R.id.masterHead)
    SimpleDraweeView masterHead;
    @InjectView(R.id.tl_context)
    TableLayout tl_context;

    @InjectView(R.id.authentication)
    TextView authentication;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_employCount)
    TextView tv_employCount;
    @InjectView(R.id.todayRMB)
    TextView todayRMB;
    @InjectView(R.id.todayOrders)
    TextView todayOrders;
    /**
     * Last amounts from the server; null until the first successful fetch, and passed on, with
     * actor set to 1, to the income and order screens.
     */
    RepairOfAmount repairOfAmount;
    private void onData(){
        // Both requests are sent on every call; their callbacks run independently and may arrive
        // in either order.
        OrderAPI.orderRepairOfAmount(new BaseUICallBack<RepairOfAmountBean>(RepairOfAmountBean.class) {
            @Override
            public void success(RepairOfAmountBean body) {
                // A null body or null data leaves the field and the labels unchanged.
                if (body != null){
                    if (body.getData() != null){
                        repairOfAmount = body.getData();
                        onUIData(repairOfAmount);
                    }
                }
            }
        });
        // Asks for page 1 with up to 100 rows, but only the total from the response is used, so
        // the label shows the server's total rather than the number of rows returned.
        EmployeeListParam param = new EmployeeListParam();
        param.setSearch(0);
        param.setCurrentPage(1);
        param.setPageSize(100);
        EmployeeAPI.employeeList(param.toString(), new BaseUICallBack<EmployeeListBean>(EmployeeListBean.class) {
            @Override
            public void success(EmployeeListBean body) {
                // A null row list skips the update even when a total is present.
                if (body == null || body.getData() == null || body.getData().getRows() == null){
                    return;
                }
                updateMembers(body.getData().getTotal());
            }
        });
    }
    private void onUIData(RepairOfAmount repair){
        // Callbacks can arrive after the user has left; returning when the activity is gone or
        // finishing avoids touching a screen that is shutting down.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
       // Name and avatar come from the stored auth, falling back to an empty string when there is
       // none.
       tv_name.setText(AuthManager.geteAuth() == null ? "" : AuthManager.geteAuth().getNickname());
        ImageUtil.headRound(masterHead,AuthManager.geteAuth() == null ? "" : AuthManager.geteAuth().getHeaderImg());

        String rmb = PriceFormat.format(repair.getTotal());
        String val = getResources().getString(R.string.boss_today_rmb, rmb);
        SpannableString todayrmb = new SpannableString(val);
        // Both spans start at offset 0 and run for rmb.length() + 1 characters; for a
        // five-character amount they cover indices 0 to 5, enlarged 1.8 times and drawn black.
        todayrmb.setSpan(new RelativeSizeSpan(1.8f), 0, rmb.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        todayrmb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, rmb.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        todayRMB.setText(todayrmb);

        // Same styling for the effective order count, but the spans end exactly at the count's
        // length: a count of 12 styles characters 0 and 1.
        String orders = "" + repair.getEffect();
        String order = getResources().getString(R.string.boss_today_orders, orders);
        SpannableString todayorder = new SpannableString(order);
        todayorder.setSpan(new RelativeSizeSpan(1.8f), 0, orders.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        todayorder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, orders.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        todayOrders.setText(todayorder);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Applies an employee count posted on the EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EmployeeCountEvent event) {
        updateMembers(event.getCount());
    }
    private void updateMembers(int count) {
        // Updates only while the activity is alive; the count is also stored as the view's Integer
        // tag.
        if (getActivity() != null && !getActivity().isFinishing()){
            tv_employCount.setText("员工" + count + "人");
            tv_employCount.setTag(count);
        }
    }

    @Override
    public String getSimleName() {
        return getResources().getString(R.string.boss_page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is built before any data arrives; the zero RepairOfAmount shows placeholder
        // amounts until the fetch started in onResume returns.
        setModule(BossMangeUtils.createBossManageItems());
        updateMembers(UserManager.geteMembers());
        onUIData(new RepairOfAmount(0.0,0));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_boss_manage, container, false);
        // Injection comes before registering, because the event handlers write to the injected
        // views.
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, not only once.
        onData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings and unregistering together stop late events from reaching views
        // that no longer exist; this mirrors the registration in onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @OnClick({R.id.todayRMB,R.id.todayOrders,R.id.masterK})
    public void click(View view){
        // The ids come from the three views bound to this method.
        switch (view.getId()){
            case R.id.todayRMB:
                Bundle bundle = new Bundle();
                // When no data has arrived yet, a fetch is started and an empty RepairOfAmount is
                // sent instead. Because the fetch is asynchronous, the screen opened now gets the
                // empty object, and only later taps get the fetched one.
                if (repairOfAmount == null){
                    onData();
                    repairOfAmount = new RepairOfAmount();
                }
                // Actor is set on the shared field itself, so it stays 1 until the next fetch
                // replaces the object.
                repairOfAmount.setActor(1);
                bundle.putParcelable("anzhi",repairOfAmount);
                openActivity(TodayIncomeActivity.class, bundle);
                break;
            case R.id.todayOrders:
                Bundle bundle2 = new Bundle();
                if (repairOfAmount == null){
                    onData();
                    repairOfAmount = new RepairOfAmount();
                }
                repairOfAmount.setActor(1);
                bundle2.putParcelable("anzhi",repairOfAmount);
                openActivity(TodayOrdersActivity.class, bundle2);
                break;
            case R.id.masterK:
                openActivity(AccountInfoActivity.class);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateAccountInfo(EventUpdateInfo data) {
        // A non-empty nickname updates only the name. The avatar is updated only when the event
        // carries neither a nickname nor a referrer.
        if (!TextUtils.isEmpty(data.getNickName())) {
            tv_name.setText(data.getNickName());
        } else if (TextUtils.isEmpty(data.getRecommand())) {
            ImageUtil.headRound(masterHead,data.getHeadImage());
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AutoReturn eventAutoReturn) {
        // Shows the authentication badge unconditionally; only a User event can hide it.
        authentication.setVisibility(View.VISIBLE);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(User user) {
        if (user != null){
            // The badge is shown when the ID number is non-empty and hidden otherwise; a null user
            // changes nothing.
            authentication.setVisibility(!TextUtils.isEmpty(user.getIdNo())  ? View.VISIBLE : View.GONE);
        }
    }
    // 初始化后台模块
    public void setModule(List<BossManageItem> bossManageItems){
        // Row params fill the table width; the cell params, with weight 1.0, split each row
        // evenly, so every row shows three equal cells.
        final TableLayout.LayoutParams tl_layout = new TableLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        final TableRow.LayoutParams tr_layout = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
        // buffer(3) groups the items into lists of three; eight items give rows of 3, 3 and 2.
        // With no scheduler given, mapping and subscribing run synchronously on the calling
        // thread, so the rows are added in order.
        Observable.from(bossManageItems).buffer(3).map(new Func1<List<BossManageItem>, TableRow>() {
            @Override
            public TableRow call(List<BossManageItem> manageItems) {
                // The last, short group is padded with new BossManageItem objects so that each row
                // has three cells; a group of 2 gets one filler.
                if (manageItems.size() < 3 ) { // 补齐3个item
                    for (int i = manageItems.size(); i < 3; i++) {
                        manageItems.add(new BossManageItem());
                    }
                }
                TableRow tableRow = new TableRow(getActivity());
                tableRow.setLayoutParams(tl_layout);
                for (BossManageItem manageItem : manageItems) {
                    View item ;
                    // A string resource of 0 selects the empty cell layout, which gets no tag or
                    // listener, so onClick only sees real items.
                    if (manageItem.getStringRes() == 0){
                        item = getActivity().getLayoutInflater().inflate(R.layout.activity_main_boss_master_item_empty, tl_context, false);
                    }else{
                        item = getActivity().getLayoutInflater().inflate(R.layout.activity_main_boss_master_item, tl_context, false);
                        TextView tv_module = (TextView) item.findViewById(R.id.tv_module);
                        // The item is stored as the tag so that onClick can read its string
                        // resource to pick a destination.
                        item.setTag(manageItem);
                        item.setOnClickListener(BossManagerFragment.this);
                        tv_module.setText(manageItem.getStringRes());
                        tv_module.setCompoundDrawablesWithIntrinsicBounds(0, manageItem.getDrawRes(), 0, 0);
                    }
                    item.setLayoutParams(tr_layout);
                    tableRow.addView(item);
                }
                tableRow.setBackgroundResource(R.drawable.shape_top_line_white);
                // One dp of top padding, converted to pixels for the screen density.
                tableRow.setPadding(0, MyUtils.dip2px(getActivity(), 1.0f), 0, 0);
                return tableRow;
            }
        }).subscribe(new Action1<TableRow>() {
            @Override
            public void call(TableRow tableRow) {
                tl_context.addView(tableRow);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Every clickable cell carries the BossManageItem tag set in setModule; the switch keys on
        // the label's resource id, and an id with no matching case does nothing.
        BossManageItem item = (BossManageItem) v.getTag();
        int stringRes =  item .getStringRes();
        switch (stringRes){
            case R.string.boss_busi_addcommdity://添加商品
                openActivity(AddCommdityActivity.class);
                break;
            case R.string.boss_busi_commdityedit://商品编辑
                openActivity(CommdityEditActivity.class);
                break;
            case R.string.boss_busi_wallet://钱包
                openActivity(CompanyIncomeActivity.class);
                break;
            case R.string.boss_busi_more_dep://调整远郊/偏远配置
                openActivity(MileSettingActivity.class);
                break;
            case R.string.boss_busi_employee://员工管理
                openActivity(EmployeeActiviy.class);
                break;
            case R.string.boss_busi_invoice://发票
                openActivity(InvoiceActivity.class);
                break;
            case R.string.boss_busi_order://全部订单
                Bundle bundle = new Bundle();
                // The order query is passed as a Parcelable under the "anzhi" key, the same key
                // every bundle in this class uses.
                SubOrderPage subOrderPage = new SubOrderPage();
                subOrderPage.setQueryType("2");
                subOrderPage.setStatus(-1);
                bundle.putParcelable("anzhi",subOrderPage);
                openActivity(MyOrderActivity.class, bundle);
                break;
            case R.string.boss_busi_sheet://报表
                // The auth token is substituted into the report URL template, and the page opens
                // in the web screen titled 报表.
                String url = String.format(H5Inter.monthStatistics, AuthManager.getToken());
                H5 mH5 = new H5("报表", url);
                Bundle sheetbundle = new Bundle();
                sheetbundle.putParcelable("anzhi",mH5);
                openActivity(H5Activity.class, sheetbundle);
                break;
            case R.string.boss_busi_tire://配置胎压参数
                openActivity(TireActivity.class);
                break;
        }
    }
}
