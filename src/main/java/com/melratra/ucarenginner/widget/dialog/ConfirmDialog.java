/*
 * Centered modal confirmation dialog holding a message and two clickable text buttons, all
 * inflated from one layout in the constructor. Callers fill the three texts through setContext and
 * register callbacks through the two setters. A tap on either button first dismisses the dialog,
 * then routes by view id to the matching listener if one is set.
 */
package com.melratra.ucarenginner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melratra.ucarenginner.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {


    private TextView tv_context;
    private TextView tv_negativeText;
    private TextView tv_positiveText;
    private OnNegativeListener mOnNegativeListener;
    private OnCancelListener mOnCancelListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.circle_dialog);
        // Inflated with no parent, so the root's own layout attributes are ignored; the window
        // size is set by hand below instead.
        View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_confim, null);
        tv_context = (TextView) textEntryView.findViewById(R.id.tv_context);
        tv_negativeText = (TextView) textEntryView.findViewById(R.id.tv_negativeText);
        tv_positiveText = (TextView) textEntryView.findViewById(R.id.tv_positiveText);
        tv_negativeText.setOnClickListener(this);
        tv_positiveText.setOnClickListener(this);
        setContentView(textEntryView);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        //窗口悬浮
        wlp.gravity = Gravity.CENTER;
        //设置窗口的宽度
        Display d = window.getWindowManager().getDefaultDisplay();
        // Width is 80% of the default display width, truncated to int: a 1080-pixel-wide display
        // gives 864.
        wlp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(wlp);
    }


    public TextView getTv_context() {
        return tv_context;
    }

    /**
     * Overwrites all three labels in one call; each argument goes straight to its TextView's
     * setText.
     */
    public void setContext(String context, String negativeText, String positiveText) {
        tv_context.setText(context);
        tv_negativeText.setText(negativeText);
        tv_positiveText.setText(positiveText);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means any dialog the listener opens appears after this
        // one has closed.
        dismiss();

        // An unset listener is skipped, so a tap with nothing registered only dismisses.
        if (v.getId()==R.id.tv_negativeText&&mOnNegativeListener !=null){
            mOnNegativeListener.onClick(this);

        }else if (v.getId()==R.id.tv_positiveText&&mOnCancelListener !=null){
            // The positive button's tap is delivered through the OnCancelListener slot.
            mOnCancelListener.onClick(this);
        }

    }

    public void setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener =l;
    }
    public void setCancelListener(OnCancelListener l) {
        mOnCancelListener =l;
    }

    public interface   OnNegativeListener{
       void onClick(ConfirmDialog dialog);
    }

    public interface   OnCancelListener{
        void onClick(ConfirmDialog dialog);
    }
}
