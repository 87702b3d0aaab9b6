/*
 * Binds each HomeListBean to an order row showing driver name, phone, creation time, address,
 * amount, a colored status label, an optional distance and a strip of service icons, and opens the
 * order status screen for a tapped row. getView reuses a recycled row when there is one and looks
 * up its children through ViewHolder.get. It then rebuilds the icon strip from the order's info
 * list on every bind. generateIcon and getTextColor are helpers that only getView calls. itemClick
 * is meant to be called by the hosting list with the tapped position.
 */
package com.melratra.ucarenginner.ui.adapter.today;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.home.HomeListBean;
import com.melratra.ucarenginner.bean.home.HomeOrderInfoBean;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.DistanceUtils;
import com.melratra.ucarenginner.utils.OrderStatusHelper;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.List;

public class TodayOrdersAdapter extends SimpleBaseAdapter<HomeListBean> {

    private Activity mActivity;

    public TodayOrdersAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered; a reused row still holds the previous
        // order's text, so every field below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_order_item2, parent, false);
        }
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        TextView tv_address = ViewHolder.get(convertView, R.id.tv_address);
        TextView tv_money = ViewHolder.get(convertView, R.id.tv_money);
        TextView tv_status = ViewHolder.get(convertView, R.id.tv_status);
        TextView tv_distance = ViewHolder.get(convertView, R.id.tv_distance);
        LinearLayout ll_icons = ViewHolder.get(convertView, R.id.ll_icons);

        HomeListBean bean = getItem(position);
        tv_name.setText(bean.getDriverNickname());
        tv_phone.setText(bean.getDriverPhone());
        tv_time.setText(bean.getCreateTime());
        tv_address.setText(bean.getOrderAddress());
        tv_money.setText(getTextColor(MyUtils.Scale(bean.getAmount())));
        int colorId = 0;
        // OrderStatusHelper turns the raw status into a step from 0 to 3, and each step pairs a
        // label string with a text color; for example, step 1 shows the status_doing label in
        // green.
        switch (OrderStatusHelper.getHomeOrderStep(bean.getStatus())) {
            case 0:
                tv_status.setText(mActivity.getString(R.string.status_will_do));
                colorId = R.color.red;
                break;
            case 1:
                tv_status.setText(mActivity.getString(R.string.status_doing));
                colorId = R.color.green;
                break;
            case 2:
                tv_status.setText(mActivity.getString(R.string.status_done));
                colorId = R.color.blue;
                break;
            case 3:
                tv_status.setText(mActivity.getString(R.string.status_canel));
                colorId = R.color.yellow;
                break;
        }
        tv_status.setTextColor(mActivity.getResources().getColor(colorId));
        // The distance stays hidden unless a TIRE_MILE entry below shows it; resetting it here
        // keeps a recycled row from showing the previous order's distance.
        tv_distance.setVisibility(View.INVISIBLE);
        // Clearing first keeps icons from piling up when a row is reused.
        ll_icons.removeAllViews();
        List<HomeOrderInfoBean> list = bean.getOrderInfoList();
        if (list != null && list.size() > 0) {
            for (HomeOrderInfoBean orderinfo : list) {
                // TIRE_BNT, TIRE_BWT and TIRE_HBT share the gold style, with the brand name as
                // text. TIRE_MXT gets a red icon with a fixed label. TIRE_MILE adds no icon but
                // shows the distance built from getFinalAmount. Any other code gets a blue icon.
                // So an order holding TIRE_BWT and TIRE_MILE shows one gold icon plus the
                // distance.
                switch (orderinfo.getBrandCode()) {
                    case "TIRE_BNT":
                    case "TIRE_BWT":
                    case "TIRE_HBT":
                        ll_icons.addView(generateIcon(1, orderinfo.getBrandName()));
                        break;
                    case "TIRE_MXT":
                        ll_icons.addView(generateIcon(2, "买新胎"));
                        break;
                    case "TIRE_MILE":
                        tv_distance.setVisibility(View.VISIBLE);
                        tv_distance.setText(DistanceUtils.getDistance(orderinfo.getFinalAmount()));
                        break;
                    default:
                        ll_icons.addView(generateIcon(3, mActivity.getString(R.string.home_item_oil)));
                        break;
                }
            }

        }

        return convertView;
    }


    /**
     * @param type 1 表示品牌轮胎 2 表示买新胎 3 表示其他服务
     * @param msg  显示的消息
     */
    private View generateIcon(int type, String msg) {
        // The view is inflated with no parent, and the caller adds it to ll_icons.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_order_item_icon, null);
        TextView icon = (TextView) view.findViewById(R.id.tv_icon);
        // A type outside 1 to 3 leaves the layout's own background and text color.
        switch (type) {
            case 1:
                icon.setBackgroundResource(R.drawable.shape_border_cicle_gold);
                icon.setTextColor(mActivity.getResources().getColor(R.color.gold));
                break;
            case 2:
                icon.setBackgroundResource(R.drawable.shape_border_cicle_red);
                icon.setTextColor(mActivity.getResources().getColor(R.color.red));
                break;
            case 3:
                icon.setBackgroundResource(R.drawable.shape_border_circle_blue);
                icon.setTextColor(mActivity.getResources().getColor(R.color.blue));
                break;
        }
        icon.setText(msg);
        return view;
    }

    private SpannableString getTextColor(String money) {
        // Formats the amount into home_item_money and colors from index 2 to the end red, so the
        // first two characters keep the default color; the formatted string must be at least two
        // characters long or setSpan throws.
        SpannableString spanString = new SpannableString(mActivity.getString(R.string.home_item_money, money));
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.red));
        spanString.setSpan(span, 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 条目的点击事件
     *
     * @param position
     */
    public void itemClick(int position) {
        // Positions that MyUtils.hasItem rejects against the current getCount do nothing.
        if (MyUtils.hasItem(position, this.getCount())) {
            HomeListBean homeListBean = getItem(position);
            Intent intent = new Intent(mActivity, OrdersStatusActivity.class);
            // The order goes to the status screen as a HistroyOrder under the "anzhi" extra key,
            // with only its id set, taken from the row's numeric order id as a string.
            HistroyOrder order = new HistroyOrder();
            order.setId(String.valueOf(homeListBean.getOrderId()));
            intent.putExtra("anzhi", order);
            mActivity.startActivity(intent);
        }

    }
}
