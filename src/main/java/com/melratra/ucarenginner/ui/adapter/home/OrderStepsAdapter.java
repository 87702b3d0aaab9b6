/*
 * Draws a horizontal strip of order steps. Each cell is a step icon with a connector line on each
 * side and a caption below. The constructor sizes the lines once, from the screen width, the icon
 * width and mSize, so the cells fill the width. getView then resets the line visibility, hides the
 * outer end lines, and colours the lines and checks the icon by comparing the position with the
 * step's currentStep.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.OrderStep;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.ScreenHeightUtils;

import java.util.List;

public class OrderStepsAdapter extends SimpleBaseAdapter<OrderStep> {
    int mLineWidth = 0;
    int drawW=0;
    ViewHolder stepHolder;

    public OrderStepsAdapter(List<OrderStep> mList, Context context) {
        super(mList, context);
        int width = ScreenHeightUtils.getWidth(context);
        // drawW is the minimum width of the icon drawable. It is used for the line spacing and
        // again for the caption width.
        drawW = ContextCompat.getDrawable(context, R.drawable.dingdanjiaoliuiconlist).getMinimumWidth();
        // Each cell is one icon plus two lines. For example, a width of 1080, an icon of 60 and an
        // mSize of 4 give (1080 - 240) / 8 = 105 per line, so each cell spans 270 and four cells
        // span 1080. Integer division can leave a few pixels unused.
        mLineWidth = (width - drawW * mSize) / (mSize * 2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_orders_status_header, parent, false);

            stepHolder = new ViewHolder(convertView);
            convertView.setTag(stepHolder);
        } else {
            stepHolder = (ViewHolder) convertView.getTag();
        }
        // The widths are written into the existing LayoutParams on every bind, so new and recycled
        // rows get the same computed width.
        stepHolder.left.getLayoutParams().width = mLineWidth;
        stepHolder.right.getLayoutParams().width = mLineWidth;

        OrderStep step = mList.get(position);

        // The first step hides its left line and the last hides its right line, so the row has no
        // dangling ends. Both start visible, as a recycled row may have hidden one.
        stepHolder.left.setVisibility(View.VISIBLE);
        stepHolder.right.setVisibility(View.VISIBLE);
        if (position == 0) {
            //第一个
            stepHolder.left.setVisibility(View.INVISIBLE);
        } else if (position == mSize - 1) {
            stepHolder.right.setVisibility(View.INVISIBLE);
        } else {
            stepHolder.right.setVisibility(View.VISIBLE);
        }

        // Steps before currentStep are done: icon checked, both lines blue. The current step is
        // checked, with a blue line in and a line-coloured line out. Later steps are unchecked,
        // with both lines in the line colour. For example, with currentStep 2, positions 0 and 1
        // are fully blue, position 2 is half blue and position 3 is unchecked.
        if (position < step.currentStep) {
//            成功
            stepHolder.left.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.blue));
            stepHolder.right.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.blue));
            stepHolder.step.setChecked(true);
        } else if (position == step.currentStep) {
//            当前完成状态
            stepHolder.left.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.blue));
            stepHolder.right.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.line));
            stepHolder.step.setChecked(true);
        } else {
//            未完成的
            stepHolder.left.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.line));
            stepHolder.right.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.line));
            stepHolder.step.setChecked(false);
        }


        stepHolder.step.setButtonDrawable(step.stepIconResId);
        // The caption is as wide as the whole cell (icon plus both lines), so each caption sits
        // centred under its icon. A new LayoutParams is built on every bind.
        LinearLayout.LayoutParams steplayoutParams = new LinearLayout.LayoutParams(drawW+mLineWidth*2, LinearLayout.LayoutParams.WRAP_CONTENT);
        stepHolder.stepText.setLayoutParams(steplayoutParams);
        stepHolder.stepText.setText(step.stepTextResId);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.left)
        View left;
        @InjectView(R.id.step)
        RadioButton step;
        @InjectView(R.id.right)
        View right;
        @InjectView(R.id.stepText)
        TextView stepText;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
