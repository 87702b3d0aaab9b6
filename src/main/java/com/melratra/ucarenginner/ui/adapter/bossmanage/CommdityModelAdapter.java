/*
 * Shows tire model names as single-choice radio rows, with the choice stored in each item's check
 * flag. itemClick clears every flag, sets the tapped one and returns it. getCheckPosition reports
 * the first checked index. The caller must refresh the list after itemClick, because neither
 * method calls notifyDataSetChanged.
 */
package com.melratra.ucarenginner.ui.adapter.bossmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.TireInfo;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.List;

public class CommdityModelAdapter extends SimpleBaseAdapter<TireInfo.IdName> {
    private Context mContext;

    public CommdityModelAdapter(List<TireInfo.IdName> list, Context context) {
        super(list, context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_commdity_edit_select_grid, parent, false);
        }
        TireInfo.IdName bean = getItem(position);
        ImageView iv_dashline = ViewHolder.get(convertView, R.id.iv_dashline);
        RadioButton rb_name = ViewHolder.get(convertView, R.id.cb_name);
        rb_name.setText(bean.getName());
        rb_name.setChecked(bean.isCheck());
        // Even positions show the dashed line and odd ones hide it: 0 and 2 show it, while 1 and 3
        // do not.
        iv_dashline.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Returns the first checked index, or 0 when nothing is checked or the list is empty. A 0
     * result is therefore ambiguous.
     */
    public int getCheckPosition() {
        for (int i = 0; i < getCount(); i++) {
            TireInfo.IdName bean = getItem(i);
            if (bean.isCheck()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unchecking all items first leaves exactly one checked after the call, as long as no other
     * code changes the flags.
     */
    public TireInfo.IdName itemClick(int position) {
        for (int i = 0; i < getCount(); i++) {
            TireInfo.IdName bean = getItem(i);
            if (bean.isCheck()) {
                bean.setCheck(false);
            }
        }
        TireInfo.IdName bean = getItem(position);
        bean.setCheck(true);
        return bean;
    }


}
