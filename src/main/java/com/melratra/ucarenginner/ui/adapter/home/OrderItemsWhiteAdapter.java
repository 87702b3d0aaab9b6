/*
 * Shows each Goods as a row with a name-and-quantity label and a line total. For goods with the
 * TIRE_MILE code, a mileage given at construction replaces the count. getView reuses the
 * ViewHolder tagged on a recycled view, or inflates and tags a new one. It then sets both texts
 * from mList.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.PriceFormat;

import java.util.List;

public class OrderItemsWhiteAdapter extends SimpleBaseAdapter<Goods> {
    ViewHolder orderItemHolder;
    /**
     * Mileage used as the quantity for TIRE_MILE rows. It is set once in the constructor and
     * applies to every such row.
     */
    double mile;
    public OrderItemsWhiteAdapter(double mile,List<Goods> mList, Context context) {
        super(mList, context);

        this.mile=mile;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_order_item_white,parent,false);

            orderItemHolder=new ViewHolder(convertView);
            convertView.setTag(orderItemHolder);
        } else {
            orderItemHolder = (ViewHolder) convertView.getTag();
        }
        Goods orderItem = mList.get(position);
        // For TIRE_MILE the mileage is both the multiplier and the quantity shown. For example, a
        // price of 2 with a mile of 15.5 shows "X15.5" and a total formatted from 31.0. Every
        // other code uses getCount for both.
        if ("TIRE_MILE".equalsIgnoreCase(orderItem.getCode())){
            orderItemHolder.itemName.setText(orderItem.getBrandName() + "  X" + mile);
            orderItemHolder.itemPrice.setText("￥" + PriceFormat.format(orderItem.getPrice() * mile));
        }else {
            orderItemHolder.itemName.setText(orderItem.getBrandName() + "  X" + orderItem.getCount());
            orderItemHolder.itemPrice.setText("￥" + PriceFormat.format(orderItem.getPrice() * orderItem.getCount()));
        }



        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.itemPrice)
        TextView itemPrice;
        @InjectView(R.id.itemName)
        TextView itemName;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
