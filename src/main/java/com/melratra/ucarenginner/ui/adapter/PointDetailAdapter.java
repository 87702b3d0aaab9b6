/*
 * Binds RowsBean wallet entries to the adapter_point_smallchange_detail row, showing the entry
 * name, creation date and a signed amount coloured by direction.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.RowsBean;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

public class PointDetailAdapter extends SimpleBaseAdapter<RowsBean> {


    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Uses the base class's no-argument constructor, so getItem reads whatever list the base class
     * holds. The inflater comes from the layout inflater system service.
     */
    public PointDetailAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_point_smallchange_detail, viewGroup, false);
        }

        TextView tv_score_content = ViewHolder.get(view, R.id.tv_score_content);
        TextView tv_current_time = ViewHolder.get(view, R.id.tv_current_time);
        TextView tv_score_detail = ViewHolder.get(view, R.id.tv_score_detail);

        RowsBean rowsBean = getItem(i);

        tv_current_time.setText(rowsBean.getCreateDate());
        tv_score_content.setText(rowsBean.getWalletItemName());
        int amount = rowsBean.getAmount();
        // Positive amounts get a plus and red, so 5 shows +5. Zero and negatives show as they are
        // in green, so -3 shows -3 and 0 shows 0.
        if (amount>0){
            tv_score_detail.setText("+"+rowsBean.getAmount());
            tv_score_detail.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            tv_score_detail.setText(""+rowsBean.getAmount());
            tv_score_detail.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        return view;
    }
}
