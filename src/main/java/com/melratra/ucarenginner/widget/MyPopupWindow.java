/*
 * A PopupWindow whose dismissal is animated. Calling dismiss starts a hide animation on the
 * content view and an optional animation on a second view. Then it posts close, which after 200 ms
 * hides the content view and performs the real dismissal.
 */
package com.melratra.ucarenginner.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.melratra.ucarenginner.R;

public class MyPopupWindow extends PopupWindow{

    private View view;
    private View hideView;
    private Context context;
    private int anim;

    /**
     * anim is the animation resource played on hideView when the popup is dismissed; hideView may
     * be null.
     */
    public MyPopupWindow(Context context, View view, View hideView, int anim){
        super(context);

        this.context = context;
        this.view = view;
        this.hideView = hideView;
        this.anim = anim;
    }

    @Override
    public void dismiss(){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mypop_hide));
        if (hideView != null)
            hideView.startAnimation(AnimationUtils.loadAnimation(context, anim));
        // new Handler() binds to the calling thread's Looper, so dismiss must be called on a
        // thread that has one, such as the main thread. Each call posts its own delayed close.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, 200);
    }

    /**
     * Calls super.dismiss() so that the overridden dismiss, which would start the animation and
     * the delay again, is not entered.
     */
    private void close(){
        view.setVisibility(View.GONE);
        super.dismiss();
    }

}
