/*
 * Binds each EvaluateListBean to a review row: the reviewer's avatar and nickname, the comment
 * text, the score shown both as text and as stars, and a footer line built from a format string.
 * Rows are inflated only when no recycled view is offered.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.personalcenter.EvaluateListBean;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

/**
 * 类的功能：评价列表的适配器
 */

public class EvaluateAdapter extends SimpleBaseAdapter<EvaluateListBean> {

    private Context mContext;

    public EvaluateAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_evaluate, parent, false);
        }

        SimpleDraweeView iv_image = ViewHolder.get(convertView, R.id.iv_image);
        TextView tv_userName = ViewHolder.get(convertView, R.id.tv_name);
        RatingBar ratingBar = ViewHolder.get(convertView, R.id.rb_score);
        TextView tv_level = ViewHolder.get(convertView, R.id.tv_score);
        TextView tv_context = ViewHolder.get(convertView, R.id.tv_context);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_bottom);

        EvaluateListBean bean = getItem(position);
        ImageUtil.headRound(iv_image, bean.getHeaderImg(), R.drawable.homeimgtouxiang);
        tv_userName.setText(bean.getNickname());
        tv_context.setText(bean.getContent());
        // The same score drives the text, suffixed with 分, and the RatingBar; for example, a score
        // of 4 shows "4分" and four stars.
        tv_level.setText(bean.getScore() + "分");
        ratingBar.setRating(bean.getScore());
        // The footer format receives three arguments in this order: the creation time, the goods
        // name with null turned into an empty string, and the amount passed through MyUtils.Scale.
        // The string resource must take them in that order.
        tv_time.setText(String.format(mContext.getString(R.string.evaluate_item_bottom),
                bean.getCreateTime(), bean.getGoodsName() == null ? "" : bean.getGoodsName(),
                MyUtils.Scale(bean.getAmount())));

        return convertView;
    }
}
