/*
 * Employee management screen. It shows the current employee count with the number highlighted in
 * red, above a paged pull-to-refresh list of employees. An action-bar button opens
 * EmployeeAddActivity. Pulling down, or an EmployeeListEvent delivered on the main thread, reloads
 * page 1; pulling up requests the page after the last one loaded. onData sends employeeListParam
 * to EmployeeAPI.employeeList. A usable reply posts an EmployeeCountEvent with the total and
 * passes the rows to onUIData, which replaces or appends the adapter contents.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.EmployeeAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.employee.Employee;
import com.melratra.ucarenginner.bean.employee.EmployeeListBean;
import com.melratra.ucarenginner.bean.employee.EmployeeListParam;
import com.melratra.ucarenginner.bean.employee.event.EmployeeCountEvent;
import com.melratra.ucarenginner.bean.employee.event.EmployeeListEvent;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.employee.EmployeeAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工管理
 */
public class EmployeeActiviy extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.employee_current)
    TextView employeeCurrent;
    @InjectView(R.id.employeeListView)
    PullToRefreshListView employeeListView;

    EmployeeAdapter mEmployeeAdapter;

    /**
     * Shared request state. The refresh handlers set its page number before each onData call, and
     * onUIData reads that number back to choose between replacing and appending.
     */
    EmployeeListParam employeeListParam = new EmployeeListParam();

    /**
     * Holds the last page that loaded successfully. It only moves in onUIData, so after a failed
     * request the next pull-up asks for the same page again.
     */
    Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        employeeListParam.setSearch(0);
        setContentView(R.layout.activity_employee);
        ButterKnife.inject(this);
        onSimpleActionBar();
        setSimpleActionBar(R.string.boss_busi_employee, R.string.employee_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(EmployeeAddActivity.class);
            }
        });
        // Shows a count of 0 until the first reply arrives.
        onCount("0");
        onUI();
    }

    private void onUI() {
        if (mEmployeeAdapter == null) {
            // The adapter starts with an empty list and is created only once, so a repeat call to
            // onUI keeps the existing adapter.
            mEmployeeAdapter = new EmployeeAdapter(new ArrayList<Employee>(), this, true);
        }
        MyUtils.initListView(employeeListView, mEmployeeAdapter, this);
    }

    private void onCount(String num) {
        SpannableString current = new SpannableString(getString(R.string.employee_current, num));
        // Colours the last num.length() characters red, which assumes the count ends the formatted
        // string. For num "12", the final two characters are highlighted.
        current.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), current.length() - num.length(), current.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        employeeCurrent.setText(current);
    }

    /**
     * 查询数据
     *
     * @param employeeListParam
     */
    private void onData(final EmployeeListParam employeeListParam) {
        EmployeeAPI.employeeList(employeeListParam.toString(), new BaseUICallBack<EmployeeListBean>(EmployeeListBean.class) {
            @Override
            public void success(EmployeeListBean body) {
                // A reply with no data or no rows is ignored, leaving the count, page and list as
                // they were.
                if (body != null && body.getData() != null && body.getData().getRows() != null) {
                    EventBus.getDefault().post(new EmployeeCountEvent(body.getData().getTotal()));
                    onUIData(body.getData().getRows(), body.getData().getTotal());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped here rather than in success, so a reply
                // filtered out above still ends the spinner.
                employeeListView.onRefreshComplete();
            }
        });
    }

    /**
     * 数据加载到UI
     *
     * @param employeeList
     * @param totals
     */
    private void onUIData(List<Employee> employeeList, int totals) {
        onCount(totals + "");
        page.setCurrentPage(employeeListParam.getCurrentPage());
        // Page 1 replaces the list and any later page is appended. For example, after a pull-down
        // and then one pull-up, the page 2 rows follow the page 1 rows.
        if (employeeListParam.getCurrentPage() == 1) {
            mEmployeeAdapter.update(employeeList);
        } else {
            mEmployeeAdapter.add(employeeList);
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
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EmployeeListEvent employeeListEvent) {
        employeeListParam.setCurrentPage(1);
        onData(employeeListParam);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        employeeListParam.setCurrentPage(1);
        onData(employeeListParam);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, if page 3 loaded last, this requests page 4; page only moves forward once
        // that reply succeeds.
        employeeListParam.setCurrentPage(page.getCurrentPage() + 1);
        onData(employeeListParam);
    }
}
