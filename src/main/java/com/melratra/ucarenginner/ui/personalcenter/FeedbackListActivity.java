/*
 * Shows the user's earlier feedback in a pull-to-refresh list, loaded ten per page through
 * FeedbackAPI.list. Pull-down loads page 1 and replaces the stored PageBean. Pull-up checks
 * MyUtils.pageHasNext and loads the next page. The title action and the empty view's button both
 * use this activity as click listener, and onClick opens FeedbackActivity. A RESULT_OK return from
 * it triggers a fresh page-1 load.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.FeedbackAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.personalcenter.FeedBackResponse;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.FeedbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Matched in onActivityResult to recognise the return from FeedbackActivity.
     */
    private final int REQUEST_FEEDBACK = 1;
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    private FeedbackAdapter adapter;
    private View emptyView;
    /**
     * Paging data from the latest page-1 response. Later pages only update its total.
     */
    private PageBean page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.inject(this);
        MyUtils.initTitle(this, "意见反馈", " ", this);
        TextView tv_right = (TextView) getActionBar().getCustomView().findViewById(R.id.action);
        Drawable drawable = getResources().getDrawable(R.drawable.bianji);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon's own size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right.setCompoundDrawables(null, null, drawable, null);

        emptyView = MyUtils.initEmptyView(this, R.drawable.yijianfankuiiconfankui, "你当前还没有反馈任何意见或建议", "去反馈", this);
        adapter = new FeedbackAdapter(this);
        MyUtils.initListView(pl_list, adapter, this);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(this, FeedbackActivity.class), REQUEST_FEEDBACK);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        findPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page size 10 here must match the pageSize sent by findPage.
        if(MyUtils.pageHasNext(this,page,10,pl_list)){
            findPage(page.getCurrentPage()+1);
        }
    }

    private void findPage(final int pageNo) {
        hideLoadingDialog();
        JSONObject js = new JSONObject();
        try {
            js.put("currentPage", pageNo);
            js.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedbackAPI.list(js.toString(), new BaseUICallBack<FeedBackResponse>(FeedBackResponse.class) {
            @Override
            public void success(FeedBackResponse body) {
                // Page 1 replaces the stored page. A later page with data only copies the new
                // total into it.
                if (pageNo == 1) {
                    page = body.getData();
                } else if (body.getData() != null) {
                    page.setTotal(body.getData().getTotal());
                }
                // Passes the rows, or null when the response has no data or no rows.
                MyUtils.findPage(page, pageNo, pl_list, adapter, body.getData() != null && body.getData().getRows() != null ? body.getData().getRows() : null);
            }

            @Override
            public void onFinish() {
                MyUtils.closeRefresh(pl_list);
                // The empty view is set only after a request finishes, so it does not show before
                // the first load.
                pl_list.setEmptyView(emptyView);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FEEDBACK) {
            // A successful submission from FeedbackActivity shows the refresh state and reloads
            // the list.
            if (resultCode == RESULT_OK) {
                // Shows the refresh indicator, then calls the pull-down handler directly to reload
                // page 1.
                pl_list.setRefreshing();
                onPullDownToRefresh(pl_list);
            }
        }
    }
}
