/*
 * Drives a paged, filterable goods list screen: findPage builds a JSON query from the chosen
 * brand, model and stripe ids and the sort key, sends it through GoodsAPI.goodsList, and hands
 * rows to MyUtils.findPage while the title shows the server total. Filter popups get tire
 * parameters from the application cache or TireAPI, setData prepends an id-0 "all" entry to each
 * list, openSelect lazily builds one adapter per filter type, and itemClick stores the pick and
 * reloads page 1. Single and batch deletes post each item id with status 3 through
 * GoodsAPI.addGoods, then shrink the total and the adapter. initAdapter must run before anything
 * that touches adapter, and page stays null until a page-1 request succeeds, so findNextPage and
 * delete depend on that first load.
 */
package com.melratra.ucarenginner.presenter.bossmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.GoodsAPI;
import com.melratra.ucarenginner.api.TireAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.TireInfo;
import com.melratra.ucarenginner.bean.TireInfoResponse;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.bossmanage.CommdityBean;
import com.melratra.ucarenginner.bean.bossmanage.CommdityListResponse;
import com.melratra.ucarenginner.bean.bossmanage.KeyValue;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.ui.adapter.bossmanage.CommdityBrandAdapter;
import com.melratra.ucarenginner.ui.adapter.bossmanage.CommdityModelAdapter;
import com.melratra.ucarenginner.ui.adapter.bossmanage.CommdityOrderByAdapter;
import com.melratra.ucarenginner.ui.adapter.bossmanage.CommdityStripeAdapter;
import com.melratra.ucarenginner.ui.adapter.bossmanage.EditCommdityAdapter;
import com.melratra.ucarenginner.ui.bossmanage.CommdityEditInfoActivity;
import com.melratra.ucarenginner.ui.bossmanage.interfaces.ICommdityEdit;
import com.melratra.ucarenginner.ui.home.APPApplication;
import com.melratra.ucarenginner.widget.MyPopupWindow;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommdityEditPresenter {
    /**
     * View side this presenter reads widgets from and reports to; every UI change goes through it.
     */
    private ICommdityEdit ife;

    /**
     * Filter ids where 0 means no filter: findPage leaves the key out of the query, and setData
     * gives each "all" entry id 0.
     */
    private int selectBrandId;
    private int selectModelId;
    private int selectStripeId;
    /**
     * Sort key sent as "orderby"; the initial "id" matches the first, pre-checked option built in
     * openSelect.
     */
    private String orderBy = "id";
    /**
     * Paging state taken from the page-1 response and kept for the session; later pages and
     * deletes only change its total.
     */
    private PageBean page;
    private EditCommdityAdapter adapter;
    /**
     * Private copy of the tire parameters with the "all" entries added; null until setData runs,
     * and only filter types 0 to 2 read it.
     */
    private TireInfo tireInfo;
    /**
     * Popup adapters are created on first open and then reused, so each one keeps its checked
     * position between openings.
     */
    private CommdityBrandAdapter selectBrandAdapter;
    private CommdityModelAdapter selectModelAdapter;
    private CommdityStripeAdapter selectStripeAdapter;
    private CommdityOrderByAdapter selectOrderByAdapter;
    /**
     * Passed to startActivityForResult when an item opens in the edit screen, so the caller can
     * match the result.
     */
    public final int REQUESTCODE = 1;

    public CommdityEditPresenter(ICommdityEdit ife) {
        this.ife = ife;
    }

    public CommdityBrandAdapter getSelectBrandAdapter() {
        return selectBrandAdapter;
    }

    public EditCommdityAdapter getAdapter() {
        return adapter;
    }

    /**
     * Must be called before any other method here, since they dereference adapter without a null
     * check.
     */
    public void initAdapter(Context context) {
        adapter = new EditCommdityAdapter(context);
    }

    /**
     * After confirmation, deletes every item the adapter reports as selected and keeps v
     * unclickable until the request finishes.
     */
    public void deleteTire(final Context context, FragmentManager fm, final View v) {
        BaseActivity.ConfirmDialogFragment.newInstance("是否确认删除?", "确认", "取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                delete(context, adapter.getSelect(), v);
            }
        }).show(fm, "remove");
    }

    /**
     * Enables or greys out the title's right text, which toggles batch mode; findPage enables it
     * only when the server total is above zero.
     */
    public void rightTextClickAble(Context context, boolean clickAble) {
        TextView rightText = ife.getRightText();
        if (clickAble) {
            rightText.setTextColor(context.getResources().getColor(R.color.white));
            rightText.setClickable(true);
        } else {
            rightText.setTextColor(context.getResources().getColor(R.color.text_grey));
            rightText.setClickable(false);
        }
    }

    /**
     * Same enable-or-grey treatment for the delete button in the batch bar; closeBatchBtn always
     * disables it.
     */
    public void deleteAble(Context context, boolean clickable) {
        final TextView tv_delete = ife.getDelete();
        if (clickable) {
            tv_delete.setClickable(true);
            tv_delete.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            tv_delete.setClickable(false);
            tv_delete.setTextColor(context.getResources().getColor(R.color.text_grey));
        }
    }

    /**
     * Builds a popup the full width of the window at the caller's height.
     */
    public MyPopupWindow initMyPopupWindow(Context context, View contextView, View hideView, int height) {
        MyPopupWindow myPopupWindow = new MyPopupWindow(context, contextView, hideView, R.anim.mypop_alpshow);
        myPopupWindow.setContentView(contextView);
        myPopupWindow.setHeight(height);
        myPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        myPopupWindow.setAnimationStyle(R.style.pop_animation);
        myPopupWindow.setFocusable(true);
        //外面可点
        myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        return myPopupWindow;
    }

    /**
     * Sends one update for all items in list; an empty list sends nothing, and a JSONException is
     * printed and no request is made.
     */
    private void delete(final Context context, final List<CommdityBean> list, final View view) {
        try {
            if (list.size() > 0) {
                if (view != null) {
                    // Blocks repeat taps while the request is in flight; onFinish turns the view
                    // back on.
                    view.setClickable(false);
                }
                JSONArray array = new JSONArray();
                for (CommdityBean commdityBean : list) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", commdityBean.getId());
                    // Deletion is sent as an addGoods update that sets status 3 on each id, not as
                    // a separate delete call.
                    jsonObject.put("status", 3);
                    array.put(jsonObject);
                }
                JSONObject params = new JSONObject();
                params.put("goods", array);
                //do 删除提交网路
                GoodsAPI.addGoods(params.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void success(BaseResponse body) {
                        MyUtils.toast(context, "删除成功");
                        // The title counts from the server's total, not the rows loaded so far, as
                        // the list is paged. For example, a total of 13 minus 3 deleted gives 10.
                        page.setTotal(page.getTotal() - list.size());
                        ife.updateTitle(page.getTotal());
                        // Drops the same items locally instead of reloading, so the loaded pages
                        // keep their scroll position.
                        adapter.removeItem(list);
                        // Only the loaded rows are checked here, so batch mode ends once every
                        // visible row is gone even if the server has more pages.
                        if (adapter.getCount() == 0) {
                            rightTextClickAble(context, false);
                            closeBatchBtn(context);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A single delete passes a null view, so there is nothing to re-enable.
                        if (view != null) {
                            view.setClickable(true);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets batch mode fully: title text back, all checks cleared, delete bar hidden, delete
     * button greyed and item long-click allowed again.
     */
    private void closeBatchBtn(Context context) {
        ife.getRightText().setText(context.getString(R.string.addCommdity_title_right2));
        adapter.setBatchDelete(false);
        adapter.allCheck(false);
        ife.checkAllDelete(false);
        ife.getRlDelete().setVisibility(View.GONE);
        deleteAble(context, false);
        ife.setlistViewItemLongClick(true);
    }

    /**
     * Toggles batch mode; entering only sets the flag and redraws, while leaving goes through
     * closeBatchBtn so checks are cleared too.
     */
    public void updateBatch(Context context) {
        if (adapter.isBatchDelete()) {
            closeBatchBtn(context);
        } else {
            adapter.setBatchDelete(true);
            adapter.notifyDataSetChanged();
            ife.getRightText().setText(context.getString(R.string.addCommdity_title_right2_cancel));
            ife.getRlDelete().setVisibility(View.VISIBLE);
            ife.setlistViewItemLongClick(false);
        }
    }

    public void findNextPage(Context context) {
        // Page size 10 here must match the pageSize sent in findPage for the next-page check to
        // line up.
        if (MyUtils.pageHasNext(context, page, 10, ife.getListView())) {
            findPage(context, page.getCurrentPage() + 1);
        }
    }

    public void findPage(final Context context, final int pageNo) {
        // Batch mode is always left first, because the rows being checked are about to be replaced
        // or extended.
        closeBatchBtn(context);
        JSONObject js = new JSONObject();
        try {
            js.put("currentPage", pageNo);
            // Unset filters are omitted; picking an "all" entry sets the id back to 0 and so drops
            // the key.
            if (selectBrandId != 0) {
                js.put("brandId", selectBrandId);
            }
            if (selectModelId != 0) {
                js.put("modelId", selectModelId);
            }
            if (selectStripeId != 0) {
                js.put("stripeId", selectStripeId);
            }
            // orderby, isGoods 1 and pageSize 10 go out on every request whatever the filters are.
            js.put("orderby", orderBy);
            js.put("isGoods", 1);
            js.put("pageSize", 10);
        } catch (JSONException e) {
            // On failure the request still goes out with whichever keys were put before the
            // exception.
            e.printStackTrace();
        }
        GoodsAPI.goodsList(js.toString(), new BaseUICallBack<CommdityListResponse>(CommdityListResponse.class) {
            @Override
            public void success(CommdityListResponse body) {
                // An answer with no data object counts as an empty list.
                int total = body.getData() != null ? body.getData().getTotal() : 0;
                // Page 1 replaces the whole page object with the response data, which is null when
                // there is none; later pages only refresh the total on the existing object.
                if (pageNo == 1) {
                    CommdityEditPresenter.this.page = body.getData();
                } else {
                    page.setTotal(total);
                }
                rightTextClickAble(context, total > 0);
                ife.updateTitle(total);
                // Null rows are passed when the response has no data, letting MyUtils.findPage
                // handle the empty case.
                MyUtils.findPage(page, pageNo, ife.getListView(), adapter, body.getData() != null ? body.getData().getRows() : null);
            }

            @Override
            public void onFinish() {
                PullToRefreshListView listView =  ife.getListView();
                MyUtils.closeRefresh(listView);
                // The empty view is attached in onFinish, after the first response, so the
                // placeholder does not appear while the first page is still loading.
                if (listView.getRefreshableView().getEmptyView() ==null)
                listView.setEmptyView(ife.getEmptyView());
            }
        });
    }

    /**
     * List positions arrive one ahead of adapter indices, so position 1 maps to item 0.
     */
    public void deleteSingle(final Context context, FragmentManager fm, final int position) {
        BaseActivity.ConfirmDialogFragment.newInstance("是否确认删除该商品?", "确认", "取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                // A position that no longer maps to a loaded item (for example after a reload) is
                // ignored silently.
                if (MyUtils.hasItem(position - 1, adapter.getCount())) {
                    List<CommdityBean> list = new ArrayList<>();
                    list.add(adapter.getItem(position - 1));
                    delete(context, list, null);
                }
            }
        }).show(fm, "singleRemove");
    }

    /**
     * Routes taps by source view: the goods list, the sort/stripe list popup, or the brand/model
     * grid popup.
     */
    public void itemClick(Activity mActivity, int id, int position) {
        // In batch mode a tap toggles the row's check instead of opening the editor.
        if (id == R.id.pl_list && adapter.isBatchDelete()) {
            adapter.itemClick(position - 1);
        } else if (id == R.id.pl_list) {
            CommdityBean commdityBean = adapter.getItem(position - 1);
            Intent intent = new Intent(mActivity, CommdityEditInfoActivity.class);
            intent.putExtra("data", commdityBean);
            mActivity.startActivityForResult(intent, REQUESTCODE);
        } else if (id == R.id.pop_lv_list) {
            // The tag written by openListPop says which filter the list shows: 2 for stripe, 3 for
            // sort order.
            int type = (Integer) ife.getSelectList().getTag();
            switch (type) {
                case 2:
                    TireInfo.IdName stripeBean = selectStripeAdapter.itemClick(position);
                    ife.getSelectTextView(2).setText(stripeBean.getName());
                    selectStripeId = stripeBean.getId();
                    break;
                case 3:
                    KeyValue keyValue = selectOrderByAdapter.itemClick(position);
                    ife.getSelectTextView(3).setText(keyValue.getValue());
                    orderBy = keyValue.getKey();
                    break;
                default:
                    break;
            }
            // Any pick closes the popup, shows the refresh spinner and reloads from page 1 with
            // the new filter.
            ife.dismissPop();
            ife.getListView().setRefreshing();
            findPage(mActivity, 1);
        } else if (id == R.id.pop_lv_grid) {
            // The grid's tag is 0 for brand and 1 for model, as written by openGridPop.
            int type = (Integer) ife.getSelectGrid().getTag();
            switch (type) {
                case 0:
                    TireInfo.IdName brandBean = selectBrandAdapter.itemClick(position);
                    ife.getSelectTextView(0).setText(brandBean.getName());
                    selectBrandId = brandBean.getId();
                    break;
                case 1:
                    TireInfo.IdName modelBean = selectModelAdapter.itemClick(position);
                    ife.getSelectTextView(1).setText(modelBean.getName());
                    selectModelId = modelBean.getId();
                    break;
                default:
                    break;
            }
            ife.dismissGridPop();
            ife.getListView().setRefreshing();
            findPage(mActivity, 1);
        }
    }

    /**
     * Types 0 and 1 open the grid and types 2 and 3 the list. On first open an adapter is built
     * and shown at position 0, and later it reopens at its checked position. Any other type only
     * sets the select title.
     */
    private void openSelect(Context context, int type) {
        ife.setSelectTitle(true);
        // Types 0 to 2 read tireInfo here, so callers go through getSelectData, which loads it
        // first.
        if (type == 0 && getSelectBrandAdapter() == null) {
            selectBrandAdapter = new CommdityBrandAdapter(tireInfo.getBrand(), context);
            openGridPop(selectBrandAdapter, 0, type);
        } else if (type == 0) {
            openGridPop(selectBrandAdapter, selectBrandAdapter.getCheckPosition(), type);
        } else if (type == 1 && selectModelAdapter == null) {
            selectModelAdapter = new CommdityModelAdapter(tireInfo.getModel(), context);
            openGridPop(selectModelAdapter, 0, type);
        } else if (type == 1) {
            openGridPop(selectModelAdapter, selectModelAdapter.getCheckPosition(), type);
        } else if (type == 2 && selectStripeAdapter == null) {
            selectStripeAdapter = new CommdityStripeAdapter(tireInfo.getStripe(), context);
            openListPop(selectStripeAdapter, 0, type);
        } else if (type == 2) {
            openListPop(selectStripeAdapter, selectStripeAdapter.getCheckPosition(), type);
        } else if (type == 3 && selectOrderByAdapter == null) {
            // The keys "id" and "price" become orderBy when picked; the first entry starts checked
            // to match the default.
            List<KeyValue> list = new ArrayList<>();
            list.add(new KeyValue("id", "最新发布", true));
            list.add(new KeyValue("price", "销量最好", false));
            selectOrderByAdapter = new CommdityOrderByAdapter(list, context);
            openListPop(selectOrderByAdapter, 0, type);
        } else if (type == 3) {
            openListPop(selectOrderByAdapter, selectOrderByAdapter.getCheckPosition(), type);
        }
    }

    /**
     * The tag records the filter type so itemClick knows which selection field to update.
     */
    private void openListPop(SimpleBaseAdapter adapter, int selection, int type) {
        ListView select_list = ife.getSelectList();
        select_list.setAdapter(adapter);
        select_list.setTag(type);
        select_list.setSelection(selection);
        ife.openPop();
    }

    /**
     * Grid counterpart of openListPop, with the same tag convention.
     */
    private void openGridPop(SimpleBaseAdapter adapter, int selection, int type) {
        GridView gridView = ife.getSelectGrid();
        gridView.setAdapter(adapter);
        gridView.setTag(type);
        gridView.setSelection(selection);
        ife.openGridPop();
    }

    /**
     * Types 0 to 2 need tire parameters: a loaded tireInfo is used directly, else the application
     * cache, else a network fetch. Type 3 always opens at once.
     */
    public void getSelectData(Context context, int type) {
        if (type != 3 && tireInfo == null) {
            if (APPApplication.getTireInfo() != null) {
                setData(APPApplication.getTireInfo(), context, type);
            } else {
                findSelectData(context, type);
            }
        } else {
            openSelect(context, type);
        }
    }

    /**
     * Caches the result application-wide so later screens skip the request; a response without
     * data leaves the popup closed.
     */
    private void findSelectData(final Context context, final int type) {
        TireAPI.loadTireParameter(new BaseUICallBack<TireInfoResponse>(TireInfoResponse.class) {

            @Override
            public void success(TireInfoResponse body) {
                if (body.getData() != null) {
                    APPApplication.setTireInfo(body.getData());
                    setData(body.getData(), context, type);
                }
            }
        });
    }

    private void setData(TireInfo body, Context context, int type) {
        // Builds new lists from clones of body and its entries, so adding the "all" entries never
        // calls a setter on the cached object passed in.
        tireInfo = body.clone();

        ArrayList<TireInfo.IdName> brands = new ArrayList<>();
        // Id 0 makes this entry clear the filter; choosing it sets selectBrandId to 0, so brandId
        // is left out of the query.
        brands.add(new TireInfo.IdName("全部品牌", 0));
        // A null list from the server leaves only the "all" entry, so the popup can still open.
        if (body.getBrand() != null)
            for (TireInfo.IdName brandBean : body.getBrand()) {
                brands.add(brandBean.clone());
            }
        tireInfo.setBrand(brands);

        ArrayList<TireInfo.IdName> models = new ArrayList<>();
        models.add(new TireInfo.IdName("全部类型", 0));
        if (body.getModel() != null)
            for (TireInfo.IdName modelBean : body.getModel()) {
                models.add(modelBean.clone());
            }
        tireInfo.setModel(models);

        ArrayList<TireInfo.IdName> stripes = new ArrayList<>();
        stripes.add(new TireInfo.IdName("全部花纹", 0));
        if (body.getStripe() != null)
            for (TireInfo.IdName stripeBean : body.getStripe()) {
                stripes.add(stripeBean.clone());
            }
        tireInfo.setStripe(stripes);
        // The parameters are ready, so the popup that triggered the load opens now.
        openSelect(context, type);
    }

}
