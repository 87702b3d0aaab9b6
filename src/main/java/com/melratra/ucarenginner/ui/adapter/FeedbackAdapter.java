/*
 * Shows the current user's feedback entries, each with its text, its time, a row of attached
 * images and, when present, the reply. The constructor sizes the thumbnails once from the screen
 * width and shares one LayoutParams among all of them. getView builds the thumbnails afresh for
 * each row and shows or hides the image and reply areas.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.personalcenter.FeedBackBean;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

public class FeedbackAdapter extends SimpleBaseAdapter<FeedBackBean> {
    private Activity mActivity;
    /**
     * One instance is reused for every thumbnail the adapter creates, so changing it affects all
     * of them.
     */
    private TableRow.LayoutParams layoutParams;
    private int imageWidth = 0;

    public FeedbackAdapter(Activity activity) {
        mActivity = activity;
        // 三张图片平分屏幕宽度减去边距后的空间
        imageWidth = (MyUtils.getWindowWidth(mActivity) - MyUtils.dip2px(activity, 106)) / 3;
        layoutParams = new TableRow.LayoutParams(imageWidth, imageWidth);
        // An 8 dp right margin spaces adjacent thumbnails.
        layoutParams.setMargins(0, 0, MyUtils.dip2px(mActivity, 8), 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.adapter_feedback, parent, false);
        }

        LinearLayout ll_images = ViewHolder.get(convertView, R.id.ll_images);
        RelativeLayout rl_reply = ViewHolder.get(convertView, R.id.rl_reply);
        TextView tv_userName = ViewHolder.get(convertView, R.id.tv_userName);
        TextView tv_context = ViewHolder.get(convertView, R.id.tv_context);
        TextView tv_feedTime = ViewHolder.get(convertView, R.id.tv_feedTime);
        TextView tv_replyMsg = ViewHolder.get(convertView, R.id.tv_replyMsg);
        TextView tv_replyTime = ViewHolder.get(convertView, R.id.tv_replyTime);
        SimpleDraweeView iv_image = ViewHolder.get(convertView, R.id.iv_image);

        FeedBackBean feedBackBean = getItem(position);

        // The name and avatar come from the logged-in account in AuthManager, not from the bean,
        // so every row shows the same author.
        Auth auth = AuthManager.geteAuth();
        tv_userName.setText(auth.getNickname());
        ImageUtil.headRound(iv_image, auth.getHeaderImg(), R.drawable.homeimgtouxiang);
        tv_context.setText(feedBackBean.getFeedbackContent());
        tv_feedTime.setText(feedBackBean.getCreateTime());
        // Clearing first matters because a recycled row still holds the previous item's
        // thumbnails, which would otherwise pile up.
        ll_images.removeAllViews();
        if (feedBackBean.getFeedbackImgs().size() > 0) {
            ll_images.setVisibility(View.VISIBLE);
            for (FeedBackBean.FeedbackImgsBean feedbackImgsBean : feedBackBean.getFeedbackImgs()) {
                // A new SimpleDraweeView is created for each image on every bind, sized by the
                // shared params, with R.drawable.logo passed to ImageUtil.head.
                SimpleDraweeView imageView = new SimpleDraweeView(mActivity);
                imageView.setLayoutParams(layoutParams);
                ImageUtil.head(imageView, feedbackImgsBean.getImg(), R.drawable.logo);
                ll_images.addView(imageView);
            }
        } else {
            ll_images.setVisibility(View.GONE);
        }

        // The reply block is hidden when the answer is null or empty and shown otherwise; setting
        // visibility in both branches keeps recycled rows from inheriting the previous state.
        if (TextUtils.isEmpty(feedBackBean.getAnswer())) {
            rl_reply.setVisibility(View.GONE);
        } else {
            rl_reply.setVisibility(View.VISIBLE);
            tv_replyMsg.setText(feedBackBean.getAnswer());
            tv_replyTime.setText(feedBackBean.getAnswerTime());
        }

        return convertView;
    }
}
