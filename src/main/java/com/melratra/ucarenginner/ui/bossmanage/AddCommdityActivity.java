/*
 * Screen for editing a list of commodity entries, with the list logic kept in
 * AddCommdityPresenter. onCreate binds views, builds a custom action bar with save and batch
 * delete, and adds a footer row for adding entries. User events go to the presenter. The presenter
 * calls back through the IAddCommdity methods to switch delete mode, show the select count and
 * enable buttons. openDialog starts DialogAddCommdityActivity, and its result goes back to the
 * presenter through onActivityResult.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.TireInfo;
import com.melratra.ucarenginner.presenter.bossmanage.AddCommdityPresenter;
import com.melratra.ucarenginner.ui.bossmanage.interfaces.IAddCommdity;

import java.util.ArrayList;

public class AddCommdityActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IAddCommdity {

    @InjectView(R.id.lv_list)
    ListView lv_list;

    @InjectView(R.id.tv_tip)
    TextView tv_tip;

    @InjectView(R.id.tv_delete)
    TextView tv_delete;

    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;

    @InjectView(R.id.cb_allCheck)
    CheckBox cb_allCheck;

    @InjectView(R.id.ll_selectCount)
    LinearLayout ll_selectCount;

    @InjectView(R.id.tv_selectCount)
    TextView tv_selectCount;

    private TextView tv_batchDelete;
    private TextView tv_save;

    private AddCommdityPresenter pst;

    private View bottomView;

    /**
     * Used as the request code in openDialog, so onActivityResult forwards only results from that
     * dialog.
     */
    private final int REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commdity_add_list);
        // Must run before any injected field is used, such as cb_allCheck two lines below.
        ButterKnife.inject(this);
        pst = new AddCommdityPresenter(this);
        onActionBar();
        cb_allCheck.setOnCheckedChangeListener(this);
        tv_delete.setOnClickListener(this);
        // Passing lv_list with false gives the footer list layout params without attaching it;
        // addFooterView does the attaching. The footer is added before setAdapter, because older
        // ListView versions reject footers added after an adapter is set.
        bottomView = getLayoutInflater().inflate(R.layout.activity_commdity_add_list_bottom,lv_list,false);
        // onClick matches this view by R.id.ll_bottom, so the footer layout's root must carry that
        // id for adding to work.
        bottomView.setOnClickListener(this);
        lv_list.addFooterView(bottomView);
        lv_list.setAdapter(pst.initAdapter(this));
    }

    @Override
    public void setSelectCount(int count) {
        tv_selectCount.setText(String.valueOf(count));
    }

    @OnItemClick(R.id.lv_list)
    public void itemclick(int postion) {
        pst.itemClick(postion);

    }

    @Override
    public TextView getTvTip() {
        return tv_tip;
    }

    @Override
    public TextView getBatchDelete() {
        return tv_batchDelete;
    }

    @Override
    public RelativeLayout getRlDelete() {
        return rl_delete;
    }

    @Override
    public TextView getTvDelete() {
        return tv_delete;
    }

    @Override
    public void resetAllCheck() {
        // Detaching the listener keeps this programmatic uncheck from reaching onCheckedChanged,
        // then the listener is restored.
        cb_allCheck.setOnCheckedChangeListener(null);
        cb_allCheck.setChecked(false);
        cb_allCheck.setOnCheckedChangeListener(this);
    }

    private void onActionBar() {
        onSimpleActionBar(R.layout.activity_commdity_add_title);
        View title = getActionBar().getCustomView();
        tv_save = (TextView) title.findViewById(R.id.tv_save);
        tv_batchDelete = (TextView) title.findViewById(R.id.tv_batchDelete);
        tv_batchDelete.setOnClickListener(this);
        // Comes after setOnClickListener, which would otherwise make the view clickable again;
        // batch delete starts disabled.
        tv_batchDelete.setClickable(false);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                pst.delete(this);
                break;
            case R.id.ll_bottom:
                pst.addCommdity();
                break;
            case R.id.tv_save:
                pst.save(this,v);
                break;
            case R.id.tv_batchDelete:
                pst.updateDelete(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry another request code are ignored.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            pst.activityResult(this,data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked reaches the presenter; unchecking does nothing here.
        if(isChecked) {
            pst.checkChange();
        }
    }

    @Override
    public void deleteClickAble(boolean b) {
        // The colour and the clickable state change together, so a grey delete button never reacts
        // to taps.
        if(b) {
            tv_delete.setTextColor(getResources().getColor(R.color.blue));
            tv_delete.setClickable(true);
        } else {
            tv_delete.setTextColor(getResources().getColor(R.color.text_grey));
            tv_delete.setClickable(false);
        }
    }

    @Override
    public void visibAllCheck(boolean allCheck) {
        if(allCheck) {
            // Unchecking here runs with the listener attached, but a false state is ignored by
            // onCheckedChanged. The all-check box and the selected-count row are always shown one
            // at a time.
            cb_allCheck.setChecked(false);
            cb_allCheck.setVisibility(View.VISIBLE);
            ll_selectCount.setVisibility(View.GONE);
        } else {
            cb_allCheck.setVisibility(View.GONE);
            ll_selectCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openDialog() {
        // Reduces the presenter's IdName lists to names only, keeping their order; the ids are not
        // sent to the dialog.
        ArrayList<String> brands = new ArrayList<>();
        ArrayList<String> models = new ArrayList<>();
        ArrayList<String> stripe = new ArrayList<>();
        for(TireInfo.IdName brandBean :  pst.getBrandBeans()) {
            brands.add(brandBean.getName());
        }
        for(TireInfo.IdName modelBean : pst.getModelBeans()) {
            models.add(modelBean.getName());
        }
        for(TireInfo.IdName stripeBean : pst.getStripeBeans()) {
            stripe.add(stripeBean.getName());
        }
        Intent intent = new Intent(this, DialogAddCommdityActivity.class);
        intent.putStringArrayListExtra("brands",brands);
        intent.putStringArrayListExtra("models",models);
        intent.putStringArrayListExtra("stripes", stripe);
        // Also sends the adapter's current entries under the key "list".
        ArrayList<String> list = pst.getAdapter().getAllList();
        intent.putStringArrayListExtra("list", list);
        startActivityForResult(intent,REQUESTCODE);
    }

    @Override
    public void setBottomVisiable(boolean visiable) {
        // GONE hides the footer but keeps it attached to the list, so it can be shown again.
        bottomView.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSaveClickAble(boolean clickAble) {
        if(clickAble) {
            // Save follows the same pattern as delete, but its enabled colour is white.
            tv_save.setTextColor(getResources().getColor(R.color.white));
            tv_save.setClickable(true);
        } else {
            tv_save.setTextColor(getResources().getColor(R.color.text_grey));
            tv_save.setClickable(false);
        }
    }
}
