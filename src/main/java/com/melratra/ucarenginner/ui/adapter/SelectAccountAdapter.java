/*
 * Lists payout accounts held as CarInfo rows in adapter_select_account rows. Each row has a logo
 * chosen by CardIcon from the card type, a type label, the card number and a radio button checked
 * for the current account.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.CarInfo;
import com.melratra.ucarenginner.tools.CardIcon;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.List;

/**
 * 选择账户adapter
 */
public class SelectAccountAdapter extends SimpleBaseAdapter<CarInfo> {


    public SelectAccountAdapter(List list, Context mContext) {
        super(list, mContext);

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_select_account, viewGroup, false);
        }
        ImageView iv_logo = ViewHolder.get(view, R.id.iv_logo);
        TextView tv_name = ViewHolder.get(view, R.id.tv_name);
        TextView tv_account = ViewHolder.get(view, R.id.tv_account);
        RadioButton rb_status = ViewHolder.get(view, R.id.rb_status);

        CarInfo carInfo = getItem(i);



        CardIcon.icon(iv_logo,carInfo.getCardType());


        // Types 1, 2 and 3 are labelled bank card, Alipay and WeChat Pay. Any other type sets no
        // label, so a recycled row keeps its old text.
        switch (carInfo.getCardType()) {
            case 1:
                tv_name.setText("银行卡");
                break;
            case 2:
                tv_name.setText("支付宝");

                break;
            case 3:
                tv_name.setText("微信支付");
                break;

        }

        tv_account.setText(carInfo.getCardNumber());
        // The radio is reset from getIsCurrent on every bind, so a recycled row never keeps
        // another account's check.
        rb_status.setChecked(carInfo.getIsCurrent());

        return view;
    }
}
