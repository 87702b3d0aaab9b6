/*
 * Shows each Goods of an order as one row: a name with its quantity, a line total, and a coloured
 * one-character tag chosen from the goods code. getView inflates the row layout only when no
 * recycled view is given, and keeps the bound OrderViewHolder in the view's tag. On every call it
 * rebinds all three fields from mList, so no text survives from an earlier item.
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

public class OrderItemsBigAdapter extends SimpleBaseAdapter<Goods> {
    /**
     * Holds the holder of whichever row was bound last. Every getView call reassigns it, so it
     * carries no state from one row to the next.
     */
    OrderViewHolder orderItemHolder;

    public OrderItemsBigAdapter(List<Goods> mList, Context context) {
        super(mList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_order_item_big, parent, false);
            orderItemHolder = new OrderViewHolder(convertView);
            convertView.setTag(orderItemHolder);
        } else {
            orderItemHolder = (OrderViewHolder) convertView.getTag();
        }
        Goods orderItem = mList.get(position);
        orderItemHolder.itemName.setText(orderItem.getBrandName() + "  X" + orderItem.getCount());
        // The total is the unit price times the count. For example, a price of 12.5 with a count
        // of 2 is formatted from 25.0 and shown after the currency sign.
        orderItemHolder.itemPrice.setText("￥" + PriceFormat.format(orderItem.getPrice() * orderItem.getCount()));
        // Codes are compared without regard to case. The three oil codes share one label and
        // background, the two TIRE_BWT/TIRE_BNT codes share another, and TIRE_MXT and TIRE_HBT get
        // separate labels on the same background.
        if ("OIL_CAR_MOVE".equalsIgnoreCase(orderItem.getCode())
                || "OIL_CAR_STATIC".equalsIgnoreCase(orderItem.getCode())
                || "OIL_STATION".equalsIgnoreCase(orderItem.getCode())) {
            orderItemHolder.flag.setText("油");
            orderItemHolder.flag.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.shape_small_bg_blue));
        } else if ("TIRE_BWT".equalsIgnoreCase(orderItem.getCode())
                || "TIRE_BNT".equalsIgnoreCase(orderItem.getCode())) {
            orderItemHolder.flag.setText("补");
            orderItemHolder.flag.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.shape_small_bg_yellow));
        }else if ("TIRE_MXT".equalsIgnoreCase(orderItem.getCode())){
            orderItemHolder.flag.setText("买");
            orderItemHolder.flag.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.shape_small_bg_red));
        }else if ("TIRE_HBT".equalsIgnoreCase(orderItem.getCode())){
            orderItemHolder.flag.setText("换");
            orderItemHolder.flag.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.shape_small_bg_red));
        }else {
            // Any other code clears both the text and the background, because a recycled row may
            // still show the tag of an earlier item.
            orderItemHolder.flag.setText("");
            orderItemHolder.flag.setBackgroundDrawable(null);
        }

        return convertView;
    }

    static class OrderViewHolder {
        @InjectView(R.id.flag)
        TextView flag;
        @InjectView(R.id.itemPrice)
        TextView itemPrice;
        @InjectView(R.id.itemName)
        TextView itemName;

        OrderViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
