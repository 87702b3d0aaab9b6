/*
 * Shows received evaluations: a summary header with average, total and per-score counts, and a
 * paged list below it. onCreate starts the summary request through sumaryCallback and sets up the
 * list, whose pull-to-refresh callbacks drive findPage against TireAPI. The two requests are
 * independent. The summary fills the header views and the title, while findPage maintains the page
 * field used to compute the next page number.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.TireAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.personalcenter.EvaluateListResponse;
import com.melratra.ucarenginner.bean.personalcenter.EvaluateResponse;
import com.melratra.ucarenginner.bean.personalcenter.EvaluateSumaryBean;
import com.melratra.ucarenginner.bean.personalcenter.EvaluateSumaryListBean;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.EvaluateAdapter;

import java.math.BigDecimal;
import java.util.List;

public class EvaluateListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    private EvaluateAdapter adapter;
    private PageBean page;

    @InjectViews({R.id.pb_1, R.id.pb_2, R.id.pb_3, R.id.pb_4, R.id.pb_5})
    List<ProgressBar> pbs;
    @InjectViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5})
    List<TextView> tvs;

    @InjectView(R.id.tv_avgScore)
    TextView tv_avgScore;
    @InjectView(R.id.tv_totalScore)
    TextView tv_totalScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        ButterKnife.inject(this);
        // The title is first formatted with a count of 0, then rewritten once the summary supplies
        // the real count.
        MyUtils.initTitle(this, String.format(getString(R.string.evaluate_title), 0));
        TireAPI.loadOrderBackSumary(sumaryCallback);
        adapter = new EvaluateAdapter(this);
        MyUtils.initListView(pl_list, adapter, this);
    }

    private okhttp3.Callback sumaryCallback = new BaseUICallBack<EvaluateResponse>(EvaluateResponse.class) {
        @Override
        public void success(EvaluateResponse body) {
            // The title is then replaced through a TextView with android.R.id.title inside the
            // action bar's custom view, so that custom view must contain it.
            EvaluateSumaryBean sumary = body.getData().getSummary();
            ((TextView) getActionBar().getCustomView().findViewById(android.R.id.title)).setText(String.format(getString(R.string.evaluate_title), sumary.getTotal_times()));
            // The average is rounded half up to one decimal, e.g. 4.25 becomes 4.3.
            tv_avgScore.setText(new BigDecimal(sumary.getAvg_score()).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
            tv_totalScore.setText(sumary.getTotal_score() + "");
            List<EvaluateSumaryListBean> list = body.getData().getLevel();
            if (list != null && list.size() > 0) {
                for (EvaluateSumaryListBean bean : list) {
                    // Scores 1 to 5 map to list indexes 0 to 4, so each level entry updates the
                    // count text and bar of its own score.
                    tvs.get(bean.getScore() - 1).setText(String.valueOf(bean.getTimes()));
                    // The bar value is times divided by total_times, rounded half up to two
                    // decimals, then multiplied by 100. For example, 3 of 8 gives 0.375, then
                    // 0.38, then 38.
                    pbs.get(bean.getScore() - 1).setProgress(new BigDecimal(bean.getTimes()).divide(new BigDecimal(sumary.getTotal_times()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue());
                }
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        findPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (MyUtils.pageHasNext(this, page, 10, pl_list)) {
            findPage(page.getCurrentPage() + 1);
        }
    }

    /**
     * 加载数据
     */
    private void findPage(final int pageNo) {
        hideLoadingDialog();
        // The request body is a serialized Page with the requested number and a size of 10, the
        // same size that pageHasNext checks.
        TireAPI.loadOrderBackList(JsonUtils.toJson(new Page(pageNo, 10)), new BaseUICallBack<EvaluateListResponse>(EvaluateListResponse.class) {

            @Override
            public void success(EvaluateListResponse body) {
                // Page 1 replaces page. Later responses only update its total, and null data
                // leaves it unchanged.
                if (pageNo == 1) {
                    page = body.getData();
                } else if (body.getData() != null) {
                    page.setTotal(body.getData().getTotal());
                }
                // Rows are passed as null when either the data or its rows are missing.
                MyUtils.findPage(page, pageNo, pl_list, adapter, body.getData() != null && body.getData().getRows() != null ? body.getData().getRows() : null);
            }

            @Override
            public void onFinish() {
                MyUtils.closeRefresh(pl_list);
            }
        });
    }
}
