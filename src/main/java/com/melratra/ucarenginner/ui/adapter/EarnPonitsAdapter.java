/*
 * Fills each row of the earn-points list with an AdActivityBean's title and image, inflating
 * adapter_earn_score only when the list has no recycled row to reuse.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.personalcenter.AdActivityBean;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

/**
 * 类的功能：赚取积分适配器
 */

public class EarnPonitsAdapter extends SimpleBaseAdapter<AdActivityBean> {

    private Context mContext;

    public EarnPonitsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_earn_score, parent, false);
        }

        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        SimpleDraweeView iv_image = ViewHolder.get(convertView, R.id.iv_image);

        AdActivityBean bean = getItem(position);
        // Both fields are rewritten on every call, so a recycled row never keeps the previous
        // item's title or image.
        tv_name.setText(bean.getTitle());
        // The default_banner drawable is passed to ImageUtil.head together with the bean's image
        // address.
        ImageUtil.head(iv_image, bean.getImage(), R.drawable.default_banner);

        return convertView;
    }
}
