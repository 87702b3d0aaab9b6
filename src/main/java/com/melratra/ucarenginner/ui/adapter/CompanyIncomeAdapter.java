/*
 * Binds each IncomeBean into a row of the company income list, reusing the recycled row view when
 * the list supplies one. getView fills the avatar, both amounts, the goods label and the date. Two
 * private helpers style the text: setGoodsName swaps a leading marker for an icon span, and
 * getIncome shrinks the decimal part of the received amount.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.personalcenter.IncomeBean;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.view.ViewHolder;
import com.melratra.ucarenginner.widget.VerticalImageSpan;

/**
 * 公司收入列表adapter
 */

public class CompanyIncomeAdapter extends SimpleBaseAdapter<IncomeBean> {
    private Context mContext;

    public CompanyIncomeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when convertView is null, so the list can recycle rows; every
        // field below must therefore be set on each call to clear values left by the previous
        // item.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_purse_company_income, parent, false);
        SimpleDraweeView iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);
        TextView tv_money = ViewHolder.get(convertView, R.id.tv_money);
        TextView tv_goods = ViewHolder.get(convertView, R.id.tv_goods);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        TextView tv_income = ViewHolder.get(convertView, R.id.tv_income);

        IncomeBean mBean = getItem(position);
        ImageUtil.headRound(iv_avatar, mBean.getRepair().getHeaderImg());
        tv_money.setText(String.format(mContext.getString(R.string.companyIncome_item_money), MyUtils.Scale(mBean.getAmount())));
        tv_income.setText(getIncome(MyUtils.Scale(mBean.getRealamount())));
        // The label is the nickname plus a dash before the goods name, or the goods name alone
        // when the nickname is null or empty, e.g. "A—Oil" or "Oil".
        String mGoods = (TextUtils.isEmpty(mBean.getRepair().getNickname()) ? "" :
                mBean.getRepair().getNickname() + "—") + mBean.getGoodsName();
        // When the admin id matches the repair id, the label gets a "[logo1] " prefix, which
        // setGoodsName turns into the admin icon.
        setGoodsName(mBean.getAdminId() == mBean.getRepairId() ? "[logo1] " + mGoods : mGoods, tv_goods);
        tv_time.setText(DateFormat.formatYMD(mBean.getCreateTime()));
        return convertView;
    }

    private void setGoodsName(String goodsName, TextView tv_goods) {
        if (goodsName.contains("[logo1]")) {
            SpannableString spannableString = new SpannableString(goodsName);
            VerticalImageSpan span = new VerticalImageSpan(mContext, R.drawable.qianbao_icon_guanliyuan);
            // The icon span covers exactly the seven marker characters from index 0, so "[logo1]
            // A—Oil" draws the icon and keeps the following space as a gap before the text.
            spannableString.setSpan(span, 0, "[logo1]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_goods.setText(spannableString);
        } else {
            tv_goods.setText(goodsName);
        }
    }

    private SpannableString getIncome(String money) {
        String price = "￥" + money;
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        // The smaller span runs from the first dot to the end, e.g. "￥12.50" shows ".50" at 70%
        // size; the formatted amount is expected to contain a dot.
        spannableString.setSpan(span, price.indexOf("."), price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
