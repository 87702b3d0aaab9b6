/*
 * Binds the password dialog's amount label, withdraw view and password field to a
 * DialogEntryPasswordActivity. It also sends clicks on the withdraw, cancel and forget-password
 * views to one click method, which tells them apart by view id. inject must run after the layout
 * is set, because each lookup requires its view to be present. reset clears the three fields but
 * leaves the listeners on the views.
 */
package com.melratra.ucarenginner.ui.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class DialogEntryPasswordActivity$$ViewInjector<T extends DialogEntryPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        // The withdraw view is looked up once and used twice: it is stored in a field and also
        // given a click listener.
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'click'");
        target.tv_withdraw = finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
        // The debouncing listener filters out rapid repeat taps before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        // The cancel and forget-password views only get listeners and are never stored in a field.
        view = finder.findRequiredView(source, R.id.iv_pop_cancle, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_money = null;
        target.tv_withdraw = null;
        target.et_password = null;
    }
}
