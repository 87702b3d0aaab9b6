/*
 * A screen for editing a shop's goods in batch: a pull-to-refresh list with a select-all checkbox
 * and delete bar, plus four filter headers that open a list or grid popup. Nearly all data work
 * sits in CommdityEditPresenter. The activity passes user actions to it and, through
 * ICommdityEdit, hands back its views, popups and title so the presenter can update them. Order
 * matters in onCreate: views are injected before anything reads them, and the presenter exists
 * before the adapter and the popups are built from it. Selection changes arrive as EventCommdity
 * events, which refresh the delete state and the select-all box.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.bossmanage.CommdityBean;
import com.melratra.ucarenginner.bean.bossmanage.EventCommdity;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.presenter.bossmanage.CommdityEditPresenter;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.bossmanage.interfaces.ICommdityEdit;
import com.melratra.ucarenginner.widget.MyPopupWindow;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 商品批量编辑
 */
public class CommdityEditActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemLongClickListener, ICommdityEdit {
    /**
     * Filled by ButterKnife.inject in onCreate; these fields are null before that call.
     */
    @InjectView(R.id.pl_list)
    PullToRefreshListView pl_list;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.ll_context)
    LinearLayout ll_context;
    @InjectView(R.id.ll_head)
    LinearLayout ll_head;
    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @InjectView(R.id.cb_allCheck)
    CheckBox cb_allCheck;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * rightText is the title bar's right-hand action that the presenter enables or disables;
     * tv_title is the centre title that updateTitle rewrites.
     */
    private TextView rightText, tv_title;
    private View emptyView;
    private CommdityEditPresenter pst;
    /**
     * A format string with one integer slot, filled with 0 at start and with the presenter's count
     * in updateTitle.
     */
    private String titleStr;
    /**
     * Two popups share one anchor: pop_list/select_list/popupWindowList for list choices,
     * pop_grid/select_grid/popupWindowgrid for grid choices.
     */
    private View pop_list, pop_grid;
    private MyPopupWindow popupWindowList, popupWindowgrid;
    /**
     * Order brand, model, stripe, orderby matches the index set in click, so clickPosition indexes
     * both lists directly.
     */
    @InjectViews({R.id.tv_select_brand, R.id.tv_select_model,
            R.id.tv_select_stripe, R.id.tv_select_orderby})
    List<TextView> tv_selects;
    @InjectViews({R.id.iv_select_brand, R.id.iv_select_model,
            R.id.iv_select_stripe, R.id.iv_select_orderby})
    List<ImageView> iv_selects;
    private ListView select_list;
    private GridView select_grid;
    /**
     * Index 0 to 3 of the header most recently tapped through click. setSelectTitle recolours that
     * header, including when a popup closes.
     */
    private int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commdity_edit_list);
        // Must run before any injected field is touched below.
        ButterKnife.inject(this);
        // Created before initAdapter, initListView and the popups, all of which depend on it.
        pst = new CommdityEditPresenter(this);
        titleStr = getString(R.string.commdityedit_title);
        // Starts with a count of 0; the same view is then fetched again as tv_title so the count
        // can change later.
        rightText = MyUtils.initTitle(this, String.format(titleStr, 0), "批量删除", this);
        // Assumes the title helper installed an action bar custom view holding android.R.id.title;
        // a missing one throws here.
        tv_title = (TextView) getActionBar().getCustomView().findViewById(android.R.id.title);
        // The batch action starts disabled until the presenter decides otherwise.
        pst.rightTextClickAble(this, false);
        pst.initAdapter(this);
        MyUtils.initListView(pl_list, pst.getAdapter(), this);
        emptyView = MyUtils.initEmptyView(this, R.drawable.add_shangpin, "当前没有这种类型的轮胎", "去添加", this);
        Auth auth = AuthManager.geteAuth();
        // Without a signed-in auth object the tip is blank instead of failing.
        tv_tip.setText(auth == null ? "" : auth.getOrgName());
        tv_delete.setOnClickListener(this);
        // Each MyItemClick carries the id of its source list, so the presenter's single itemClick
        // can tell the goods list from the two popups.
        pl_list.setOnItemClickListener(new MyItemClick(R.id.pl_list));
        // Set on the inner ListView, which setlistViewItemLongClick later toggles on or off.
        pl_list.getRefreshableView().setOnItemLongClickListener(this);
        cb_allCheck.setOnCheckedChangeListener(this);
        // Both popups need pst and ll_context, so they are built last.
        initListPopup();
        initGridPopup();
    }

    /**
     * 更新标题
     *
     * @param count
     */
    @Override
    public void updateTitle(int count) {
        // titleStr must accept one integer; a count of 5 replaces the number shown at start with
        // 5.
        tv_title.setText(String.format(titleStr, count));
    }

    @OnClick({R.id.ll_select_brand, R.id.ll_select_model, R.id.ll_select_stripe,
            R.id.ll_select_orderby})
    public void click(View v) {
        // Stays 0 (brand) if an id outside the four cases ever arrives.
        int i = 0;
        switch (v.getId()) {
            case R.id.ll_select_brand:
                i = 0;
                break;
            case R.id.ll_select_model:
                i = 1;
                break;
            case R.id.ll_select_stripe:
                i = 2;
                break;
            case R.id.ll_select_orderby:
                i = 3;
                break;
        }
        // Stored before getSelectData so any setSelectTitle call the presenter makes affects the
        // tapped header.
        clickPosition = i;
        pst.getSelectData(this, i);
    }

    @Override
    public void setSelectTitle(boolean isCheck) {
        if (isCheck) {
            // true paints the active header blue with a blue arrow; false restores grey text and
            // the plain arrow.
            tv_selects.get(clickPosition).setTextColor(getResources().getColor(R.color.blue));
            iv_selects.get(clickPosition).setImageResource(R.drawable.xiala_blue);
        } else {
            tv_selects.get(clickPosition).setTextColor(getResources().getColor(R.color.text_grey));
            iv_selects.get(clickPosition).setImageResource(R.drawable.xiala);
        }
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handles the title action registered through initTitle and runs the presenter's batch
            // update.
            case R.id.action:
                pst.updateBatch(this);
                break;
            case R.id.tv_delete:
                pst.deleteTire(this, getSupportFragmentManager(), v);
                break;
            // These ids send the same indices 0 to 3 as click, but this path leaves clickPosition
            // unchanged.
            case R.id.tv_select_brand:
                pst.getSelectData(this, 0);
                break;
            case R.id.tv_select_model:
                pst.getSelectData(this, 1);
                break;
            case R.id.tv_select_stripe:
                pst.getSelectData(this, 2);
                break;
            case R.id.tv_select_orderby:
                pst.getSelectData(this, 3);
                break;
            // Opens the add screen and ends this one, so going back skips this screen.
            case R.id.tv_empty:
                openActivity(AddCommdityActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        hideLoadingDialog();
        // Pull-down reloads from page 1; pull-up lets the presenter load the page after its
        // current one.
        pst.findPage(this, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        hideLoadingDialog();
        pst.findNextPage(this);
    }

    private void initListPopup() {
        // Inflated without a parent because the view becomes the popup's content.
        pop_list = getLayoutInflater().inflate(R.layout.pop_commdity_select, null);
        select_list = (ListView) pop_list.findViewById(R.id.pop_lv_list);
        select_list.setOnItemClickListener(new MyItemClick(R.id.pop_lv_list));
        // The popup height is 300dp, converted to pixels for the current screen density.
        popupWindowList = pst.initMyPopupWindow(this, pop_list, ll_context, MyUtils.dip2px(this, 300));
        popupWindowList.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Closing the popup in any way returns the current header to its idle grey look.
                setSelectTitle(false);
            }
        });
        // vw_bg is the area of the popup outside its list; tapping it closes the popup.
        pop_list.findViewById(R.id.vw_bg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowList.dismiss();
            }
        });
    }

    private void initGridPopup() {
        pop_grid = getLayoutInflater().inflate(R.layout.pop_commdity_grid, null);
        select_grid = (GridView) pop_grid.findViewById(R.id.pop_lv_grid);
        select_grid.setOnItemClickListener(new MyItemClick(R.id.pop_lv_grid));
        popupWindowgrid = pst.initMyPopupWindow(this, pop_grid, ll_context, MyUtils.dip2px(this, 300));
        popupWindowgrid.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setSelectTitle(false);
            }
        });
        pop_grid.findViewById(R.id.vw_bg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowgrid.dismiss();
            }
        });
    }

    @Override
    public void openPop() {
        // Shows the popup right below the header row, plays a show animation on its content and a
        // fade on the list behind.
        popupWindowList.showAsDropDown(ll_head);
        pop_list.setVisibility(View.VISIBLE);
        pop_list.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mypop_show));
        ll_context.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mypop_alphide));
    }

    @Override
    public void openGridPop() {
        popupWindowgrid.showAsDropDown(ll_head);
        pop_grid.setVisibility(View.VISIBLE);
        pop_grid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mypop_show));
        ll_context.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mypop_alphide));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the box state to every adapter row; checkAllDelete changes the box without
        // reaching this method.
        pst.getAdapter().allCheck(isChecked);
    }

    /**
     * One listener class serves the goods list and both popups; the id fixed at construction tells
     * the presenter which one was tapped.
     */
    private class MyItemClick implements AdapterView.OnItemClickListener {
        private int id;

        public MyItemClick(int id) {
            this.id = id;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
            pst.itemClick(CommdityEditActivity.this, id, position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        pst.deleteSingle(this, getSupportFragmentManager(), position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    @Override
    public TextView getRightText() {
        return rightText;
    }

    @Override
    public TextView getDelete() {
        return tv_delete;
    }

    @Override
    public void checkAllDelete(boolean isCheck) {
        // The listener is removed during setChecked, otherwise onCheckedChanged would call
        // allCheck and overwrite the rows' own selection; it is attached again afterwards.
        cb_allCheck.setOnCheckedChangeListener(null);
        cb_allCheck.setChecked(isCheck);
        cb_allCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public View getRlDelete() {
        return rl_delete;
    }

    @Override
    public TextView getSelectTextView(int position) {
        return tv_selects.get(position);
    }

    @Override
    public void dismissPop() {
        popupWindowList.dismiss();
    }

    @Override
    public void dismissGridPop() {
        popupWindowgrid.dismiss();
    }

    @Override
    public void setlistViewItemLongClick(Boolean b) {
        // true restores long-press single delete; false removes it.
        pl_list.getRefreshableView().setOnItemLongClickListener(b ? this : null);
    }

    @Override
    public PullToRefreshListView getListView() {
        return pl_list;
    }

    @Override
    public ListView getSelectList() {
        return select_list;
    }

    @Override
    public GridView getSelectGrid() {
        return select_grid;
    }

    /**
     * 事件接收
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCommdity result) {
        // hasSelect sets whether deleting is allowed; isAllCheckSelect is mirrored into the
        // checkbox without triggering allCheck.
        pst.deleteAble(this, result.isHasSelect());
        checkAllDelete(result.isAllCheckSelect());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request started with REQUESTCODE is handled. The
        // edited CommdityBean comes back under "data" and replaces its entry in the adapter.
        if (requestCode == pst.REQUESTCODE && resultCode == RESULT_OK) {
            CommdityBean commdityBean = (CommdityBean) data.getSerializableExtra("data");
            pst.getAdapter().replace(commdityBean);
        }
    }
}
