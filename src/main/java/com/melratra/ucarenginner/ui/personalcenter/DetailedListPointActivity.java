/*
 * Shows a paged list of point records in one of two modes, chosen by the "search" intent extra.
 * Pull-down loads page 1, and pull-up asks for the next page only when MyUtils.pageHasNext allows
 * it. Both go through findPage, which posts a JSON query to ScoreAPI and passes the returned rows
 * to MyUtils.findPage. The page field holds the response state that the next page number is
 * derived from.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.ScoreAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.bean.personalcenter.ScoreDetail;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.PointDetailAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/** 明细(可用积分/不可用积分) */
public class DetailedListPointActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	@InjectView(R.id.pl_list)
	PullToRefreshListView pl_list;
	@InjectView(R.id.tv_tip)
	TextView tv_tip;
	private PointDetailAdapter adapter;
	private PageBean page;
	private int search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_unavailable);
		ButterKnife.inject(this);
		// A missing extra defaults to 1. A value of 1 selects the plain title and hides the tip;
		// any other value selects the unavailable-points title and shows the tip.
		search = getIntent().getIntExtra("search", 1);
		if (search == 1) {
			MyUtils.initTitle(this, "积分明细");
			tv_tip.setVisibility(View.GONE);
		} else {
			MyUtils.initTitle(this, "不可用积分");
			tv_tip.setVisibility(View.VISIBLE);
		}
		adapter = new PointDetailAdapter(this);
		MyUtils.initListView(pl_list, adapter, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		findPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (MyUtils.pageHasNext(this, page, 10, pl_list)) {
			// The next page number comes from the stored page: if its current page is 2, page 3 is
			// requested.
			findPage(page.getCurrentPage() + 1);
		}
	}

	/** 加载数据 */
	private void findPage(final int pageNo) {
		hideLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		try {
			// The page size of 10 matches the 10 given to pageHasNext, and search carries the mode
			// chosen in onCreate.
			jsonObject.put("currentPage", pageNo);
			jsonObject.put("pageSize", 10);
			jsonObject.put("search", search);
			ScoreAPI.query(jsonObject.toString(), new BaseUICallBack<ScoreDetail>(ScoreDetail.class) {

				@Override
				public void success(ScoreDetail result) {
					// A first-page response replaces page outright. Later responses only copy
					// their total into it and are skipped when data is null.
					if (pageNo == 1) {
						page = result.getData();
					} else if (result.getData() != null) {
						page.setTotal(result.getData().getTotal());
					}
					// Rows are passed as null when either the data or its rows are missing.
					MyUtils.findPage(page, pageNo, pl_list, adapter, result.getData() != null && result.getData().getRows() != null ? result.getData().getRows() : null);
				}

				@Override
				public void onFinish() {
					MyUtils.closeRefresh(pl_list);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
