/*
 * Binds DialogAddCommdityActivity's views. It finds the amount field and the three LoopView
 * pickers by id and stores them in the activity's fields. Taps on the confirm view and on the
 * outer container are routed to the activity's click method. Every lookup is required, so inject
 * must run after the layout is set. reset nulls the view fields afterwards.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.LoopView.LoopView;

public class DialogAddCommdityActivity$$ViewInjector<T extends DialogAddCommdityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = (EditText) finder.castView(view, R.id.et_money, "field 'et_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
        // The debouncing listener drops a tap that comes right after one already handled, so a
        // double tap cannot run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_context, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The list order fixes the indices the activity relies on: 0 is brand, 1 is model, 2 is
        // stripe.
        target.loopViews = ButterKnife.Finder.listOf(
                (LoopView) finder.findRequiredView(source, R.id.lv_brand, "field 'loopViews'"),
                (LoopView) finder.findRequiredView(source, R.id.lv_model, "field 'loopViews'"),
                (LoopView) finder.findRequiredView(source, R.id.lv_stripe, "field 'loopViews'"));
    }

    @Override
    public void reset(T target) {
        target.et_money = null;
        target.loopViews = null;
    }
}
