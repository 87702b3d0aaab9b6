/*
 * Lists order goods, each with its name, a quantity and a line total. For the four mileage-priced
 * codes, the mileage given at construction replaces the item count in both the label and the
 * total. The holder is cached on each row under the R.string.app_name key and reused when the row
 * view is recycled.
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

public class OrderItemsAdapter extends SimpleBaseAdapter<Goods> {

    ViewHolder orderItemHolder;
    /**
     * A single mileage value shared by every row of this adapter.
     */
    double mile;

    public OrderItemsAdapter(double mile,List<Goods> list, Context _context) {
        super(list, _context);
        this.mile = mile;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.activity_order_item, parent, false);
            orderItemHolder = new ViewHolder(convertView);
            convertView.setTag(R.string.app_name, orderItemHolder);
        } else {
            orderItemHolder = (ViewHolder) convertView.getTag(R.string.app_name);
        }

        Goods orderItem = mList.get(position);
        // 按里程计价的项目用里程数代替数量
        if ("TIRE_MILE".equalsIgnoreCase(orderItem.getCode()) || "OIL_CAR_MOVE".equalsIgnoreCase(orderItem.getCode())
                || "OIL_STATION".equalsIgnoreCase(orderItem.getCode())|| "OIL_CAR_STATIC".equalsIgnoreCase(orderItem.getCode())) {
            // Code matching ignores case. For example, price 0.5 with mile 120 shows "X120.0" and
            // a total of 60 formatted by PriceFormat.
            orderItemHolder.itemName.setText(orderItem.getBrandName() + "  X" + mile);
            orderItemHolder.itemPrice.setText("￥" + PriceFormat.format(orderItem.getPrice() * mile));
        } else {
            // Other items multiply the unit price by the count, so price 30 with count 2 gives a
            // total of 60.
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
