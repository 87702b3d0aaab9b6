/*
 * Builds the rows of today's income list. Each order row shows an avatar or type icon, a name
 * line, the amount in red, and the creation time. Which image and name are shown depends on
 * whether the order's repair id matches AuthManager.getId(). Rows are recycled through a holder
 * stored under the R.string.app_name tag key, and the row's plain tag is then set to the order.
 */
package com.melratra.ucarenginner.ui.adapter.today;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.PriceFormat;

import java.util.List;

/**
 * Boss-今日统计-收入
 */
public class TodayIncomeAdapter extends SimpleBaseAdapter<HistroyOrder> {

    TodayViewHolder mViewHolder;

    public TodayIncomeAdapter(List<HistroyOrder> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_boss_today_item_income, parent, false);
            mViewHolder = new TodayViewHolder(convertView);
            convertView.setTag(R.string.app_name, mViewHolder);
        } else {
            mViewHolder = (TodayViewHolder) convertView.getTag(R.string.app_name);
        }
        HistroyOrder order = mList.get(position);
        String name;
        // 订单不属于当前账号时显示维修人员头像和昵称
        if (!String.valueOf(order.getRepair().getId()).equals(AuthManager.getId())) {
            ImageUtil.head(mViewHolder.head, order.getRepair().getHeaderImg());
            if (order.getRepair().getNickname() == null) {
                name = order.getGoodsName();
            } else {
                name = order.getRepair().getNickname() + "\u2014" + order.getGoodsName();
            }
        } else {
            // For the account's own orders the icon comes from the order type: 1 and 5 share one
            // drawable, while 3 and 4 each have their own. Any other type leaves the recycled
            // row's image in place.
            switch (order.getOrderType()) {
                case 1:
                case 5:
                    ImageUtil.head(mViewHolder.head, R.drawable.dingdaniconjiayou);//油
                    break;
                case 3://轮胎
                    ImageUtil.head(mViewHolder.head, R.drawable.dingdaniconwai);
                    break;
                case 4://修复
                    ImageUtil.head(mViewHolder.head, R.drawable.dingdaniconnei);
                    break;
            }
            name = order.getGoodsName();
        }
        mViewHolder.orderDesc.setText(name);
        mViewHolder.orderStatus.setTextColor(convertView.getResources().getColor(R.color.red));
        // Here the view named orderStatus holds the amount, not a status: a fullwidth yen sign
        // followed by the PriceFormat.format output.
        mViewHolder.orderStatus.setText("\uffe5" + PriceFormat.format(order.getAmount()));
        mViewHolder.time.setText(DateFormat.formatTime(order.getCreateTime()));
        convertView.setTag(order);
        return convertView;
    }

    static class TodayViewHolder {

        @InjectView(R.id.head)
        SimpleDraweeView head;

        @InjectView(R.id.orderDesc)
        TextView orderDesc;

        @InjectView(R.id.orderStatus)
        TextView orderStatus;

        @InjectView(R.id.time)
        TextView time;


        TodayViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
