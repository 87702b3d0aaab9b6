/*
 * Lists tire products (brand, model and stripe) that are being added, each row showing a joined
 * name, a price and an error marker. Rows have a checkbox that is shown only in batch-delete mode.
 * The check state lives on each TireInfo rather than in the views. itemClick toggles one item and
 * refreshes, allCheck sets every item and reports how many changed, and getSelect collects the
 * checked items. Every list walk tolerates a null list, which is the initial state since the
 * constructor passes null.
 */
package com.melratra.ucarenginner.ui.adapter.bossmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.TireInfo;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddCommdityAdapter extends SimpleBaseAdapter<TireInfo> implements View.OnClickListener {
    private Context mContext;
    /**
     * Controls only whether the checkbox is shown; check states are kept and read whether or not
     * it is on.
     */
    private boolean isBatchDelete;

    public boolean isBatchDelete() {
        return isBatchDelete;
    }

    public void setBatchDelete(boolean batchDelete) {
        isBatchDelete = batchDelete;
    }

    /**
     * Starts with no list, so getSelect, allCheck and getAllList return empty results or 0 until a
     * list is supplied through the base class.
     */
    public AddCommdityAdapter(Context context) {
        super(null, context);
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_commdity_add, parent, false);
        }

        // ViewHolder.get resolves each child view from the row, so no holder object is kept in
        // this adapter.
        CheckBox cb_check = ViewHolder.get(view, R.id.cb_check);
        TextView tv_name = ViewHolder.get(view, R.id.tv_name);
        TextView tv_money = ViewHolder.get(view, R.id.tv_money);
        ImageView iv_error = ViewHolder.get(view, R.id.iv_error);

        TireInfo tireInfo = getItem(position);
        tv_name.setText(getTireName(tireInfo));
        tv_money.setText(MyUtils.getMoney(mContext, tireInfo.getMoney()));
        // Each item's check state is rewritten on every bind, so recycled rows never keep a
        // previous item's tick.
        cb_check.setChecked(tireInfo.isCheck());

        // The error marker appears only for items flagged as errors; tapping it shows the toast in
        // onClick.
        iv_error.setVisibility(tireInfo.isError() ? View.VISIBLE : View.GONE);
        iv_error.setOnClickListener(this);

        cb_check.setVisibility(isBatchDelete ? View.VISIBLE : View.GONE);
        return view;
    }
    /**
     * Joins brand, model and stripe names with "/", e.g. "A/B/C"; all three entities must be
     * non-null.
     */
    private String getTireName(TireInfo tireInfo) {
        return tireInfo.getBrandEntity().getName() + "/" + tireInfo.getModelEntity().getName() + "/" + tireInfo.getStripeEntity().getName();
    }

    /**
     * Toggles the item and calls notifyDataSetChanged so the checkbox redraws.
     */
    public void itemClick(int position) {
        TireInfo tireInfo = getItem(position);
        tireInfo.setCheck(!tireInfo.isCheck());
        notifyDataSetChanged();
    }

    public List<TireInfo> getSelect() {
        List<TireInfo> list = new ArrayList<>();
        if (mList != null) {
            for (TireInfo tireInfo : mList) {
                if (tireInfo.isCheck()) {
                    list.add(tireInfo);
                }
            }
        }
        return list;
    }

    /**
     * Sets every item to isCheck and counts only those that changed. Starting from [true, false,
     * false], allCheck(true) returns 2. It does not call notifyDataSetChanged, so the caller must
     * refresh the list.
     */
    public int allCheck(boolean isCheck) {
        int count = 0;
        if (mList != null) {
            for (TireInfo tireInfo : mList) {
                if (tireInfo.isCheck() != isCheck) {
                    ++count;
                    tireInfo.setCheck(isCheck);
                }
            }
        }
        return count;
    }

    /**
     * Returns the joined names of all items in list order, checked or not.
     */
    public ArrayList<String> getAllList() {
        ArrayList<String> mAllList = new ArrayList<>();
        if (mList != null) {
            for (TireInfo tireInfo : mList) {
                mAllList.add(getTireName(tireInfo));
            }
        }
        return mAllList;
    }

    /**
     * Shared by every row's error marker, so the toast carries the same fixed message whichever
     * row was tapped.
     */
    @Override
    public void onClick(View v) {
        MyUtils.toast(mContext, "重复信息");
    }
}
