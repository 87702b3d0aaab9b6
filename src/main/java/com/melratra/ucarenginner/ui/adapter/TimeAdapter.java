/*
 * Fills rows of the adapter_time layout, reusing recycled views, with the month text of the
 * TimeBean at each position. Each row gets a click listener that returns that TimeBean through the
 * CallBack given at construction.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.TimeBean;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.List;

/**
 * Month list of CompanyIncomeActivity's popup: each row shows "yyyy年MM月" and a tap hands the
 * TimeBean back through CallBack.
 */
public class TimeAdapter extends SimpleBaseAdapter<TimeBean> {

    public interface CallBack {
        void back(TimeBean time);
    }

    /**
     * Called on every row tap without a null check, so a CallBack must be supplied.
     */
    private CallBack callBack;

    public TimeAdapter(Context context, List<TimeBean> list, CallBack callBack) {
        super(list, context);
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_time, parent, false);
        }
        TextView tv_month = ViewHolder.get(convertView, R.id.tv_month);
        final TimeBean time = getItem(position);
        tv_month.setText(time.getNumberTime());
        // The listener is replaced on every bind, so a recycled row reports the item it now shows,
        // not the one it first displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.back(time);
            }
        });
        return convertView;
    }
}
