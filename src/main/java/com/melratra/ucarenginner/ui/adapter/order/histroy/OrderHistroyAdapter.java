/*
 * Turns a list of history orders into list rows. Each row shows the goods name, an icon chosen by
 * order type, a status text whose color depends on the status, the formatted amount and the
 * creation date. getView reuses a recycled row when one is passed in, reading back the holder it
 * stored under the R.string.app_name key. Otherwise it inflates a new row and stores the holder
 * there. The row's plain tag is then set to the bound order, so the order can be read back from
 * the row view.
 */
package com.melratra.ucarenginner.ui.adapter.order.histroy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.OrderType;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.PriceFormat;

import java.util.List;

/**
 * 历史订单
 */
public class OrderHistroyAdapter extends SimpleBaseAdapter<HistroyOrder> {

    /**
     * Holds the row currently being bound. It is overwritten on every getView call, so it is only
     * meaningful during that call.
     */
    ContactViewHolder orderHolder;

    public OrderHistroyAdapter(List<HistroyOrder> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_histroy_order_item, parent, false);
            orderHolder = new ContactViewHolder(convertView);
            // The holder is kept under a keyed tag because the plain tag is taken by the order at
            // the end of getView.
            convertView.setTag(R.string.app_name, orderHolder);
        } else {
            orderHolder = (ContactViewHolder) convertView.getTag(R.string.app_name);
        }
        HistroyOrder _histroyOrder = mList.get(position);
        //设置订单标题
        orderHolder.orderDesc.setText(_histroyOrder.getGoodsName());

        //设置订单TAG
        if(_histroyOrder.getOrderType() == OrderType.TIRE_REPAIR){
            // An order type outside these three branches leaves the icon untouched, so a recycled
            // row keeps the icon of its previous order.
            orderHolder.head.setImageResource(R.drawable.lsxiufu);
        }else if(_histroyOrder.getOrderType() == OrderType.TIRE_BUY){
            orderHolder.head.setImageResource(R.drawable.lsluntai);
        }else if(_histroyOrder.getOrderType() == OrderType.OIL_SERVICE||_histroyOrder.getOrderType() == OrderType.OIL_GROUP_SERVICE){
            orderHolder.head.setImageResource(R.drawable.lsjiayou);
        }

        //设置订单状态
        orderHolder.orderTotals.setTextColor(convertView.getResources().getColor(R.color.red));
        // A status outside the chain keeps whatever text the recycled row last showed.
        if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_CREATED){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_1);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_TCREATED){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_2);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_CONFIRM){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_3);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_RUNING){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_4);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_HANDING){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_5);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_FINISH){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_6);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_CLIENT_PAYED){
            // A client-paid order shows the same text as a finished one, and both stay red.
            orderHolder.orderTotals.setText(R.string.histroy_order_status_6);
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_PAYED){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_7);
            orderHolder.orderTotals.setTextColor(convertView.getResources().getColor(R.color.gray));
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_ASSESSMENT){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_8);
            orderHolder.orderTotals.setTextColor(convertView.getResources().getColor(R.color.gray));
        }else if(_histroyOrder.getStatus() == OrderStatus.ORDER_STATUS_CANCEL){
            orderHolder.orderTotals.setText(R.string.histroy_order_status_9);
            orderHolder.orderTotals.setTextColor(convertView.getResources().getColor(R.color.gray));
        }
        // The amount goes through PriceFormat.formatUS and is inserted into the
        // histroy_order_amount format string.
        orderHolder.income.setText(convertView.getResources().getString(R.string.histroy_order_amount, PriceFormat.formatUS(_histroyOrder.getAmount())));
        orderHolder.time.setText(DateFormat.formatDate(_histroyOrder.getCreateTime()));
        convertView.setTag(_histroyOrder);
        return convertView;
    }

    static class ContactViewHolder {

        @InjectView(R.id.head)
        ImageView head;

        @InjectView(R.id.orderDesc)
        TextView orderDesc;

        @InjectView(R.id.income)
        TextView income;
        @InjectView(R.id.time)
        TextView time;

        @InjectView(R.id.orderTotals)
        TextView orderTotals;

        /**
         * ButterKnife.inject fills the annotated fields from the row view. The fields are
         * package-private so the injector class can assign them.
         */
        ContactViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
