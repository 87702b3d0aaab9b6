/*
 * Shows company wallet income as a pull-to-refresh list, with a total amount and a period picker.
 * CompanyIncomePresenter holds the adapter, the paging, the selected period and the withdrawable
 * amount, and calls back through ICompanyIncome methods such as setTime and showActivity. The
 * total arrives as a BaseResponse event on the main thread, and that event also stores the amount
 * in the presenter for the withdraw check. Picking a period in the popup reloads page 1 for that
 * period.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.TimeBean;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.presenter.personalcenter.CompanyIncomePresenter;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.TimeAdapter;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.ICompanyIncome;
import com.melratra.ucarenginner.widget.TimeTool;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;

public class CompanyIncomeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, TimeAdapter.CallBack, ICompanyIncome {
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_totalMoney)
    TextView tv_totalMoney;

    /**
     * Built once in onCreate from the period list layout, shown under the period icon in click,
     * and dismissed in back.
     */
    private PopupWindow timePop;

    CompanyIncomePresenter pst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detailed);
        ButterKnife.inject(this);
        // The presenter must exist before initListView, which takes its adapter.
        pst = new CompanyIncomePresenter(this);
        MyUtils.initTitle(this, getString(R.string.boss_busi_wallet));
        MyUtils.initListView(pl_list, pst.initAdapter(this), this);

        View timeView = getLayoutInflater().inflate(R.layout.pop_time_select, null);
        ListView lv_time = (ListView) timeView.findViewById(R.id.lv_time);
        // The last argument makes this activity the CallBack that receives the picked period in
        // back.
        TimeAdapter adapter = new TimeAdapter(this, TimeTool.getListTime2(), this);
        lv_time.setAdapter(adapter);
        timePop = MyUtils.initPopupWindow(this, timeView, 100);

        pst.setTotalMoney(this, tv_totalMoney);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BaseResponse result) {
        // Converting through the string form keeps the value as sent. For example, data 12.345 is
        // stored as 12.345 and shown as 12.35 after HALF_UP rounding to 2 places.
        BigDecimal money = new BigDecimal(String.valueOf(result.getData()));
        pst.setTradeAmount(money);
        tv_totalMoney.setText(money.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    @Override
    public PullToRefreshListView getListView() {
        return pl_list;
    }

    @Override
    public void setTime(int month, String money) {
        // The month number, with a suffix character, fills the first slot of the tip string, and
        // the amount fills the second.
        tv_time.setText(String.format(getString(R.string.companyIncome_tip), month + "月", money));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showActivity(int type, Bundle bundle) {
        // Type 1 opens DialogWithdrawActivity; any other type opens WithdrawSmallChangeActivity.
        if (type == 1) {
            openActivity(DialogWithdrawActivity.class, bundle);
        } else {
            openActivity(WithdrawSmallChangeActivity.class, bundle);
        }

    }

    @OnClick({R.id.iv_time, R.id.tv_record, R.id.tv_withdraw})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                openActivity(DetailedListSmallChangeActivity.class, pst.getBundle());
                break;
            case R.id.tv_withdraw:
                // compareTo returns 1 only for a strictly positive amount, so 0.00 shows the
                // no-balance toast instead of running the presenter's check.
                if (pst.getTradeAmount().compareTo(BigDecimal.ZERO) == 1) {
                    pst.check(view);
                } else {
                    mToast("还没有可提现金额");
                }
                break;
            case R.id.iv_time:
                if (timePop != null) {
                    // The popup appears below the icon, shifted left by 70 dp converted to pixels.
                    timePop.showAsDropDown(view, 0 - MyUtils.dip2px(this, 70), 0);
                }
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts at page 1; pull-up asks the presenter for the next page.
        pst.findPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pst.findNext(this);
    }

    @Override
    public void back(TimeBean time) {
        timePop.dismiss();
        // Stores the picked period's line time and month in the presenter, narrowing the month to
        // int.
        pst.setTimeData(time.getLineTime(), (int) time.getMonth());
        // The chosen period is set before the reload, so the reload uses it.
        pl_list.setRefreshing();
        onPullDownToRefresh(pl_list);
    }
}
