/*
 * Runs the home screen: a pull-to-refresh list of the worker's orders below two header views, one
 * with avatar, name, recommend code and work status, the other with today's totals and a pager of
 * counters. Pages are requested from HomeAPI by findPage, and each response both fills the list
 * and refreshes the headers through setUserInfo. EventBus events, received between onCreateView
 * and onDestroyView, switch the message bell, change the balance, name or avatar, show the
 * authentication mark, set the work status or reload page one. The fragment shares the host
 * activity's userInfo, writing it on each response and balance event and reading it when opening
 * the today screens.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.HomeAPI;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.AutoReturn;
import com.melratra.ucarenginner.bean.home.EventUpdateInfo;
import com.melratra.ucarenginner.bean.home.EventUpdateStatus;
import com.melratra.ucarenginner.bean.home.HomeInfo;
import com.melratra.ucarenginner.bean.home.HomeParams;
import com.melratra.ucarenginner.bean.home.HomeResponse;
import com.melratra.ucarenginner.bean.home.UserInfoBean;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.bean.main.WorkerStatus;
import com.melratra.ucarenginner.bean.order.RepairOfAmount;
import com.melratra.ucarenginner.bean.order.event.OrderEvent;
import com.melratra.ucarenginner.bean.personalcenter.EventExchange;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.service.bean.JPushEvent;
import com.melratra.ucarenginner.service.bean.MsgCancelEvent;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.account.AccountInfoActivity;
import com.melratra.ucarenginner.ui.account.QrCodeActivity;
import com.melratra.ucarenginner.ui.adapter.today.TodayOrdersAdapter;
import com.melratra.ucarenginner.ui.bossmanage.TodayIncomeActivity;
import com.melratra.ucarenginner.ui.bossmanage.TodayOrdersActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;
import com.melratra.ucarenginner.widget.HomeViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

public class HomeFragment extends BaseFragment<MainActivity> implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null in onDestroyView.
     */
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    @InjectView(R.id.title)
    TextView tv_title;
    @InjectView(R.id.xCard2)
    ImageView xCard2;

    private TodayOrdersAdapter adapter;
    private ListView listView;
    private View footerView;
    private View headerView1;
    private View headerView2;
    private SimpleDraweeView iv_avatar;
    private TextView tv_name;
    private TextView tv_recommendCode;
    private CheckBox cb_status;
    private LinearLayout ll_todayData;
    private TextView tv_todayTradeAmount;
    private TextView tv_todayOrderTotal;
    private HomeViewPager mp_pager;
    /**
     * Pages built by mp_pager.initImage; the first one holds the tv_1 to tv_4 counters that
     * setUserInfo and the balance event write.
     */
    private List<View> viewList;
    /**
     * Paging state: replaced by each page-one response that has rows, with only its total taken
     * from later pages; pull-up reads its current page.
     */
    private PageBean page;
    private TextView authentication;
    /**
     * Switched between a plain and a red-dot drawable by msgStatus.
     */
    ImageView message;//消息中心

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_home, container, false);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the handlers below only run while
        // the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public String getSimleName() {
        return getResources().getString(R.string.main_page);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    private void initView(View rootView) {
        // The title stays hidden until the list scrolls past the headers; onScroll toggles it.
        tv_title.setVisibility(View.INVISIBLE);
        xCard2.setOnClickListener(this);
        pl_list.setOnItemClickListener(this);
        adapter = new TodayOrdersAdapter(getActivity());
        MyUtils.initListViewFragment(pl_list, adapter, this);
        listView = pl_list.getRefreshableView();

        headerView1 = getActivity().getLayoutInflater().inflate(R.layout.activity_main_home_master_header, listView, false);
        authentication = (TextView) headerView1.findViewById(R.id.authentication);
        // Calls the User handler directly so the authentication mark matches the stored user
        // before any event arrives; authentication must be found first.
        onEvent(UserManager.geteUser());
        headerView2 = getActivity().getLayoutInflater().inflate(R.layout.activity_main_home_master_header2, listView, false);
        // Needs both headers inflated, and must run before the pager setup below, which uses the
        // mp_pager it finds.
        initHeadView();
        initEmpty();
        listView.setOnScrollListener(this);

        viewList = mp_pager.initImage(mHostActivity.homeCountItems, getActivity(), new int[]{R.drawable.shape_indicator_gray_dark, R.drawable.shape_indicator_gray_light});

        Auth auth = AuthManager.geteAuth();
        if (auth != null) {

            ImageUtil.headRound(iv_avatar, auth.getHeaderImg());
            tv_name.setText(auth.getNickname());
            tv_title.setText(auth.getNickname());
            tv_recommendCode.setText("推荐码：" + auth.getId());

        }
        // With the init status the checkbox keeps its layout state; a known status is shown
        // without being saved again.
        int workStatus = mHostActivity.getWorkStatus();
        if (workStatus != WorkerStatus.init) {
            setWorkerStatus(workStatus, false);
        }

        // Headers are added only after their views are set up.
        listView.addHeaderView(headerView1);
        listView.addHeaderView(headerView2);
        message = (ImageView) rootView.findViewById(R.id.message);
        message.setOnClickListener(this);
        findPage(1);
    }

    private void initEmpty() {
        // Empty-state footer, added to the list when a response has no rows and removed before
        // each response is applied.
        footerView = MyUtils.initEmptyView(getActivity(), R.drawable.homepageimgcrg, "今天还没有开张哦");
        View view = footerView.findViewById(R.id.tv_msg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Moves the message 40dp down; dip2px converts that to pixels for the screen density.
        layoutParams.setMargins(0, MyUtils.dip2px(getActivity(), 40.0F), 0, 0);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JPushEvent event) { //接收推送消息，显示消息提醒
        msgStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MsgCancelEvent event) { //消息已查看，消掉消息状态
        msgStatus(false);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OrderEvent event) { //收到刷新首页订单的请求
        findPage(1);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventExchange data) {//收到更改首页余额的请求
        if (mHostActivity != null) {
            if (mHostActivity.userInfo != null) {
                // Both counters live on the first pager page.
                View view = viewList.get(0);
                TextView tv_point = (TextView) view.findViewById(R.id.tv_1);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_2);

                // Type 2 adds the event's money to the reward amount and rounds half up to two
                // places, e.g. 1.5 plus "0.125" gives 1.63; type 1 replaces the amount; any other
                // type changes nothing.
                if (data.getType() == 2) {//增加余额
                    BigDecimal money = new BigDecimal(mHostActivity.userInfo.getRewardAmount()).add(new BigDecimal(data.getMoney())).setScale(2, BigDecimal.ROUND_HALF_UP);
                    mHostActivity.userInfo.setRewardAmount(money.doubleValue());
                    // Only the adding case also rewrites the points text.
                    tv_point.setText(getString(mHostActivity.homeCount[0], data.getPoint()));
                    tv_money.setText(getString(mHostActivity.homeCount[1], money));

                } else if (data.getType() == 1) {//修改余额
                    // The money string is parsed as given, so a non-numeric value throws here.
                    mHostActivity.userInfo.setRewardAmount(Double.parseDouble(data.getMoney()));
                    tv_money.setText(getString(mHostActivity.homeCount[1], MyUtils.Scale(data.getMoney())));
                }
            }
        }
    }

    /**
     * @param showMsg 传递false 取消消息状态  true显示消息状态
     */
    private void msgStatus(boolean showMsg) {
        // True shows the red-dot bell, false the plain bell.
        if (showMsg) {
            message.setImageResource(R.drawable.lingdang_hongdian);
        } else {
            message.setImageResource(R.drawable.homenaviconmessage);
        }
    }

    private void initHeadView() {
        headerView1.findViewById(R.id.rl_avatar).setOnClickListener(this);
        iv_avatar = (SimpleDraweeView) headerView1.findViewById(R.id.iv_avatar);
        tv_name = (TextView) headerView1.findViewById(R.id.tv_name);
        tv_recommendCode = (TextView) headerView1.findViewById(R.id.tv_recommendCode);
        cb_status = (CheckBox) headerView1.findViewById(R.id.cb_status);

        ll_todayData = (LinearLayout) headerView2.findViewById(R.id.ll_todayData);
        tv_todayTradeAmount = (TextView) headerView2.findViewById(R.id.tv_todayTradeAmount);

        tv_todayOrderTotal = (TextView) headerView2.findViewById(R.id.tv_todayOrderTotal);
        mp_pager = (HomeViewPager) headerView2.findViewById(R.id.mp_pager);
        headerView2.findViewById(R.id.ll_todayTradeAmount).setOnClickListener(this);
        headerView2.findViewById(R.id.ll_todayOrderTotal).setOnClickListener(this);
    }

    /**
     * Returns early for null info or a missing or finishing host; otherwise stores the info on the
     * host, where openBundle and the balance event read it.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) return;
        if (mHostActivity == null) return;
        if (mHostActivity.isFinishing()) return;
        mHostActivity.userInfo = userInfo;
        // Counters are only written once the pager has pages; the order total is cut to an int
        // before formatting.
        if (viewList != null && viewList.size() > 0) {
            View view = viewList.get(0);
            ((TextView) view.findViewById(R.id.tv_1)).setText(getString(mHostActivity.homeCount[0], userInfo.getTotalScore()));
            ((TextView) view.findViewById(R.id.tv_2)).setText(getString(mHostActivity.homeCount[1], MyUtils.Scale(userInfo.getRewardAmount())));
            ((TextView) view.findViewById(R.id.tv_3)).setText(getString(mHostActivity.homeCount[2], (int) userInfo.getOrderTotal()));
            ((TextView) view.findViewById(R.id.tv_4)).setText(getString(mHostActivity.homeCount[3], userInfo.getOrderBackTimes()));
        }

        // Passing true also saves the status to preferences.
        setWorkerStatus(userInfo.getStatus(), true);
        mHostActivity.setUserStatus(userInfo.getStatus());

        // Today's amount is shown with a yuan sign and scaled by MyUtils.Scale.
        tv_todayTradeAmount.setText("￥" + MyUtils.Scale(userInfo.getTodayTradeAmount()));
        tv_todayOrderTotal.setText("" + userInfo.getTodayOrderTotal());

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {//刷新
        // Page one replaces the paging state and the list content.
        findPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {//加载更多
        // Page size 10 must match the size findPage requests.
        if (MyUtils.pageHasNext(getActivity(), page, 10, pl_list)) {
            findPage(page.getCurrentPage() + 1);
        }
    }

    private void findPage(final int pageNo) {
        // Requests pageNo with 10 rows per page for the current worker id.
        HomeParams params = new HomeParams(pageNo, 10, "", AuthManager.getId());
        HomeAPI.loadData(JsonUtils.toJson(params), new BaseUICallBack<HomeResponse>(HomeResponse.class) {
            @Override
            public void success(HomeResponse body) {//listview adapter的格式为HomeInfo--》row
                // The view was destroyed (rotation or exit) while the request was out.
                if (pl_list == null) {
                    return;
                }
                setUserInfo(body.getData().getInfo());


                // Removing first keeps the footer from being added twice across responses.
                listView.removeFooterView(footerView);

                if (body.getData().getRows() != null && body.getData().getRows().size() > 0) {
                    ll_todayData.setVisibility(View.VISIBLE);
                    // Later pages keep the stored paging state and only take the new total, so the
                    // current page stays in step through MyUtils.findPage.
                    if (pageNo == 1) {
                        page = body.getData();
                    } else {
                        page.setTotal(body.getData().getTotal());
                    }
                    MyUtils.findPage(page, pageNo, pl_list, adapter, body.getData().getRows());
                } else {
                    ll_todayData.setVisibility(View.GONE);
                    // Page 1 with no rows drops the rows an earlier load showed.
                    if (pageNo == 1) {
                        adapter.update(null);
                    }
                    listView.addFooterView(footerView);
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator whatever the outcome, unless the views are already
                // gone.
                if (pl_list != null) {
                    MyUtils.closeRefresh(pl_list);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventUpdateInfo data) { //更新昵称或头像
        // A non-empty nickname is treated as a name change. With no nickname and no referrer it is
        // an avatar change, so one event never updates both; a referrer alone changes nothing here.
        if (!TextUtils.isEmpty(data.getNickName())) {
            tv_name.setText(data.getNickName());
            tv_title.setText(data.getNickName());
        } else if (TextUtils.isEmpty(data.getRecommand())) {
            ImageUtil.headRound(iv_avatar, data.getHeadImage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AutoReturn data) { //更新认证信息
        authentication.setVisibility(View.VISIBLE);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventUpdateStatus data) { //切换工作状态
        // Status changes from events are also saved, unlike the initial display.
        setWorkerStatus(data.getStatus(), true);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(User user) { //有身份证号时显示认证标识
        if (user != null) {
            // The mark shows only when an ID number is set; a null user leaves it as it is.
            authentication.setVisibility(TextUtils.isEmpty(user.getIdNo()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Checking the current visibility first keeps each scroll from resetting it:
        // firstVisibleItem 2 or more shows the title, below 2 hides it.
        int mode = tv_title.getVisibility();
        if (firstVisibleItem >= 2 && mode == View.INVISIBLE) {
            tv_title.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem < 2 && mode == View.VISIBLE) {
            tv_title.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by 3 from adapter rows, so position 3 is row 0 and position 5
        // is row 2.
        adapter.itemClick(position - 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message://消息中心
                // This fragment receives its own event and resets the bell.
                EventBus.getDefault().post(new MsgCancelEvent());//消除消息铃铛
                // The message center address is formatted with the current token.
                H5 h5 = new H5(getString(R.string.setting_msgCenter), String.format(H5Inter.messageCenter, AuthManager.getToken()));
                Bundle msgBundle = new Bundle();
                msgBundle.putParcelable("anzhi", h5);
                openActivity(H5Activity.class, msgBundle);
                break;
            case R.id.xCard2:
                Bundle bundle = new Bundle();
                // Opens the QR screen with position 1.
                bundle.putInt("position", 1);
                openActivity(QrCodeActivity.class, bundle);
                break;
            case R.id.rl_avatar:
                openActivity(AccountInfoActivity.class);
                break;
            case R.id.ll_todayTradeAmount:

                // Both today screens receive the same bundle from openBundle.
                openActivity(TodayIncomeActivity.class, openBundle());

                break;
            case R.id.ll_todayOrderTotal:
                openActivity(TodayOrdersActivity.class, openBundle());
                break;
        }
    }

    /**
     * Builds the today screens' argument: actor 2, total from today's trade amount and effect from
     * today's order count, each 0 when the host has no user info yet.
     */
    private Bundle openBundle() {
        Bundle orderBundle = new Bundle();
        RepairOfAmount orderAmount = new RepairOfAmount();
        orderAmount.setActor(2);
        orderAmount.setTotal(mHostActivity.getUserInfo() == null ? 0 : mHostActivity.getUserInfo().getTodayTradeAmount());
        orderAmount.setEffect(mHostActivity.getUserInfo() == null ? 0 : mHostActivity.getUserInfo().getTodayOrderTotal());
        // The same "anzhi" key also carries the H5 page for the message center.
        orderBundle.putParcelable("anzhi", orderAmount);
        return orderBundle;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the injected views is what makes pending request callbacks stop early;
        // unregistering stops the event handlers.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reveals the checkbox if hidden, checks it and sets its label by the host's isWork, and when
     * save is true stores the status as a string under "workStatus".
     */
    public void setWorkerStatus(int workerStatus, boolean save) {

        if (cb_status.getVisibility() == View.GONE)
            cb_status.setVisibility(View.VISIBLE);
        boolean working = mHostActivity.isWork(workerStatus);
        cb_status.setChecked(working);
        if (working) {
            cb_status.setText(getString(R.string.home_work_on));
        } else {
            cb_status.setText(getString(R.string.home_work_off));
        }
        if (save)
            MyUtils.saveSp(getActivity(), getString(R.string.sp_setting), "workStatus", String.valueOf(workerStatus));
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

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
    public void onDestroy() {
        super.onDestroy();
    }
}
