/*
 * Lists wallet balance records page by page, with the "type" intent extra choosing the title and
 * being sent with each query. The pull-to-refresh callbacks drive findPage, which posts the page
 * number, size and type to WalletAPI and passes the result to MyUtils.findPage. The page field
 * keeps the state used to compute the next page.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.personalcenter.BalanceDetail;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.SmallChangeDetailAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/** 零钱/钱包明细 */
public class DetailedListSmallChangeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	@InjectView(R.id.pl_list)
	PullToRefreshListView pl_list;
	private int type;
	private PageBean page;
	private SmallChangeDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		ButterKnife.inject(this);
		// A missing extra gives 0, which picks the first title; any other value picks the second.
		type = getIntent().getIntExtra("type", 0);
		MyUtils.initTitle(this, type == 0 ? "零钱明细" : "钱包明细");
		adapter = new SmallChangeDetailAdapter(this);
		MyUtils.initListView(pl_list, adapter, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		findPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// No request is made unless pageHasNext agrees, and it uses the same page size of 10 as
		// the query.
		if (MyUtils.pageHasNext(this, page, 10, pl_list)) {
			findPage(page.getCurrentPage() + 1);
		}
	}

	/** 加载数据 */
	private void findPage(final int pageNo) {
		hideLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("currentPage", pageNo);
			jsonObject.put("pageSize", 10);
			jsonObject.put("type", type);
			// For example, the second page of type 0 is sent as currentPage 2, pageSize 10, type
			// 0.
			WalletAPI.query(jsonObject.toString(), new BaseUICallBack<BalanceDetail>(BalanceDetail.class) {

				@Override
				public void success(BalanceDetail body) {
					// A first-page response replaces page outright. Later responses only copy
					// their new total into it and are skipped when data is null.
					if (pageNo == 1) {
						page = body.getData();
					} else if (body.getData() != null) {
						page.setTotal(body.getData().getTotal());
					}
					MyUtils.findPage(page, pageNo, pl_list, adapter, body.getData() != null && body.getData().getRows() != null ? body.getData().getRows() : null);
				}

				@Override
				public void onFinish() {
					MyUtils.closeRefresh(pl_list);
				}
			});
		} catch (JSONException e) {
			// If building the JSON fails, the trace is printed and no callback is created, so
			// onFinish never closes the refresh.
			e.printStackTrace();
		}
	}
}
