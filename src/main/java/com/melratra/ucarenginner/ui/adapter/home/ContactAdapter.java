/*
 * Renders each contact as a row with an avatar, the user name, a total-trade line whose number is
 * enlarged, the creation date, and a reward line led by small order-type icons. The icons are
 * built in two steps: getView turns the orderTypes codes into text markers, and getIncome then
 * covers each marker with a VerticalImageSpan. The holder sits on the row under the
 * R.string.app_name key, and the plain tag gets the Contact bean.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.contact.Contact;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.PriceFormat;
import com.melratra.ucarenginner.widget.VerticalImageSpan;

import java.util.List;

public class ContactAdapter extends SimpleBaseAdapter<Contact> {

    /**
     * Reassigned on each getView call, so it holds only the last bound row's holder.
     */
    ContactViewHolder viewHolder;
    private Context mContext;

    public ContactAdapter(List<Contact> list, Context context) {
        super(list, context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.activity_contact_item, parent, false);
            viewHolder = new ContactViewHolder(convertView);
            convertView.setTag(R.string.app_name, viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag(R.string.app_name);
        }

        Contact contact = mList.get(position);
        ImageUtil.head(viewHolder.head,contact.getHeaderImg());
        viewHolder.orderDesc.setText(contact.getUserName());
        String contact_trade = convertView.getResources().getString(R.string.contact_trade, contact.getTotalTrade());
        SpannableString tradeAmount = new SpannableString(contact_trade);
        // The enlarged span starts at offset 2 of the formatted contact_trade text and runs for as
        // many characters as String.valueOf gives for the total. For example, 128 covers 3
        // characters, offsets 2 to 5. This depends on the formatted text placing the number there,
        // and setSpan rejects a range that runs past the end.
        int index = 2;
        tradeAmount.setSpan(new RelativeSizeSpan(1.4f), index, index + String.valueOf(contact.getTotalTrade()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.orderTotals.setText(tradeAmount);
        viewHolder.time.setText(DateFormat.formatDate(contact.getCreateTime()));

        // orderTypes is a comma-separated list of numeric codes, which may be empty or have spaces
        // around the commas. Each code adds a marker to the reward text, and codes other than 1, 3,
        // 4 and 5 add none.
        String[] orderType = contact.getOrderTypes().split(",");
        String logo = "";
        // split never returns null or an empty array, so the loop always runs at least once; an
        // empty orderTypes yields one empty piece, which the blank check skips.
        if (null != orderType && orderType.length > 0) {
            for (String type : orderType) {
                if (type.trim().isEmpty()) {
                    continue;
                }
                // A piece that is not an integer after trimming makes Integer.valueOf throw
                // NumberFormatException. For example, "1, 4" builds "[logo1] [logo4] ".
                switch (Integer.valueOf(type.trim())) {
                    case 1:
                        logo += "[logo1] ";
                        break;

                    case 3:
                        logo += "[logo3] ";
                        break;
                    case 4:
                        logo += "[logo4] ";
                        break;
                    // Code 5 appends the same marker as code 1, so it gets the same icon.
                    case 5:
                        logo += "[logo1] ";
                        break;

                }
            }
        }


        // The markers come first, so the icons lead the reward text.
        String money = logo + convertView.getResources().getString(R.string.contact_reward, PriceFormat.format(contact.getTradeAmount()));

        viewHolder.income.setText(getIncome(money));
        convertView.setTag(contact);
        return convertView;
    }

    /**
     * @Description: 将订单类型标记替换为对应的图标
     */
    private SpannableString getIncome(String text) {
        // Every occurrence of each marker gets an icon. The marker text stays in the string, drawn
        // over by the image span.
        SpannableString spannable = new SpannableString(text);

        // Searching again from index + 1 finds every occurrence, including markers repeated by
        // duplicate codes.
        for (int index = text.indexOf("[logo1]"); index >= 0; index = text.indexOf("[logo1]", index + 1)) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(mContext, R.drawable.you);
            spannable.setSpan(verticalImageSpan, index, index + "[logo1]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        for (int index = text.indexOf("[logo3]"); index >= 0; index = text.indexOf("[logo3]", index + 1)) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(mContext, R.drawable.mai);
            spannable.setSpan(verticalImageSpan, index, index + "[logo3]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        for (int index = text.indexOf("[logo4]"); index >= 0; index = text.indexOf("[logo4]", index + 1)) {
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(mContext, R.drawable.bu);
            spannable.setSpan(verticalImageSpan, index, index + "[logo4]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        return spannable;
    }

    static class ContactViewHolder {
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderDesc)
        TextView orderDesc;
        @InjectView(R.id.income)
        TextView income;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.orderTotals)
        TextView orderTotals;



        ContactViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
