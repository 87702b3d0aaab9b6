/*
 * Binds balance-detail rows to the adapter_point_smallchange_detail layout, showing the item name,
 * date and the amount rounded to two decimals, signed and coloured by direction.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.personalcenter.BalanceDetail;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import java.math.BigDecimal;

public class SmallChangeDetailAdapter extends SimpleBaseAdapter<BalanceDetail.DataBean.RowsBean> {

    private Context mContext;

    /**
     * Only the context is stored; a LayoutInflater is taken from it whenever a new row must be
     * inflated.
     */
    public SmallChangeDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_point_smallchange_detail,viewGroup,false);
        }

        TextView tv_score_content = ViewHolder.get(view, R.id.tv_score_content);
        TextView tv_current_time = ViewHolder.get(view, R.id.tv_current_time);
        TextView tv_score_detail = ViewHolder.get(view, R.id.tv_score_detail);

        BalanceDetail.DataBean.RowsBean rowsBean = getItem(i);

        tv_current_time.setText(rowsBean.getCreateDate());
        tv_score_content.setText(rowsBean.getWalletItemName());

        // Rounds half-up to two places, so 3.456 shows 3.46 and 2 shows 2.00.
        BigDecimal amount =  new BigDecimal(rowsBean.getAmount()).setScale(2,BigDecimal.ROUND_HALF_UP);
        // compareTo returns 1 only above zero, so 3.46 shows +3.46 in red. 0.00 and negatives such
        // as -1.50 show without a plus in green. A value like 0.004 rounds to 0.00 first and so
        // counts as zero.
        if (amount.compareTo(BigDecimal.ZERO)==1){
            tv_score_detail.setText("+"+amount);
            tv_score_detail.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            tv_score_detail.setText(amount.toString());
            tv_score_detail.setTextColor(mContext.getResources().getColor(R.color.green));
        }

        return view;
    }
}
