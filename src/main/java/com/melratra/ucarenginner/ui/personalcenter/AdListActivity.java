/*
 * Shows a pull-to-refresh list of ad campaigns, with a title chosen from the type extra. onCreate
 * builds the adapter before initList attaches it, and initList schedules the first load, which
 * goes through onRefresh like any pull-down. onRefresh fetches the list through ActivityAPI and
 * hands the data to the adapter. Tapping a row opens the campaign page in H5Activity or, failing
 * that, RecommendActivity with the row's code.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.ActivityAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.personalcenter.AdActivityBean;
import com.melratra.ucarenginner.bean.personalcenter.AdActivityResponse;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.EarnPonitsAdapter;
import com.melratra.ucarenginner.ui.web.H5Activity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AdListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
    private EarnPonitsAdapter adapter;
    /**
     * Read from the intent's "type" extra in onCreate; in this class it is used only to pick the
     * title.
     */
    private int type;
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_earn);
        ButterKnife.inject(this);

        // A missing extra defaults to 1. Values 1 and 2 each have their own title, and any other
        // value gets a shared third title.
        type = getIntent().getIntExtra("type", 1);
        String title;
        switch (type) {
            case 1:
                title = "赚积分";
                break;
            case 2:
                title = "赚零钱";
                break;
            default:
                title = "活动中心";
                break;
        }
        MyUtils.initTitle(this, title);
        // Created before initList, so setAdapter there receives a non-null adapter.
        adapter = new EarnPonitsAdapter(this);
        initList();
        pl_list.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        // Dismisses any open dialog before starting the request.
        dismissDialog();
        ActivityAPI.list(new BaseUICallBack<AdActivityResponse>(AdActivityResponse.class) {
            @Override
            public void success(AdActivityResponse body) {
                // Hands the response data to the adapter. Since only pull-from-start is enabled,
                // each refresh reloads the whole list rather than fetching a next page.
                adapter.update(body.getData());
            }

            @Override
            public void onFinish() {
                // Ends the list's refresh indicator once the request finishes.
                MyUtils.closeRefresh(pl_list);
            }
        });
    }

    private void initList() {
        // Only pull-down is enabled, so onRefresh is the only load path.
        pl_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pl_list.setOnRefreshListener(this);
        MyUtils.setPullText(pl_list);
        if (adapter != null) {
            pl_list.setAdapter(adapter);
        }
        // Trigger the first load shortly after the list is set up
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // setRefreshing only shows the refresh state; onRefresh runs the actual request.
                // observeOn moves the timer's emission onto the main thread, which the view needs.
                pl_list.setRefreshing();
                onRefresh(pl_list);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one: position 1 reads item 0, so row 0 is never treated as an
        // adapter item.
        AdActivityBean ad = adapter.getItem(position - 1);
        if (ad.isClickable() && !TextUtils.isEmpty(ad.getUrl())) {
            // The token from AuthManager is appended to the ad URL as a "token" query parameter.
            H5 h5 = new H5("活动详情", ad.getUrl() + "?token=" + AuthManager.getToken());
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelable("anzhi", h5);
            openActivity(H5Activity.class, msgBundle);
        } else if (!TextUtils.isEmpty(ad.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("code", ad.getCode());
            openActivity(RecommendActivity.class, bundle);
        }
    }
}
