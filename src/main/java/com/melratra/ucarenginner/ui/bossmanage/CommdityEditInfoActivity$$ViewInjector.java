/*
 * Binds CommdityEditInfoActivity's name, price and tip views to its fields and sends taps on the
 * phone view to its click method, with debouncing. reset clears only the three field references.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class CommdityEditInfoActivity$$ViewInjector<T extends CommdityEditInfoActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.ed_money, "field 'ed_money'");
        target.ed_money = finder.castView(view, R.id.ed_money, "field 'ed_money'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        // A missing tv_phone id fails injection, just like a missing field.
        view = finder.findRequiredView(source, R.id.tv_phone, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.click(view);
                    }
                });
    }

    public void reset(T target) {
        target.tv_name = null;
        target.ed_money = null;
        target.tv_tip = null;
    }
}
