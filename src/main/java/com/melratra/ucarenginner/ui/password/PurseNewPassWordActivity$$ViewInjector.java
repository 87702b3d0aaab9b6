/*
 * Binds the verification screen's phone label, code field, next button and get-code view into a
 * PurseNewPassWordActivity. Clicks on the next button and the get-code view go to its Click
 * method, which dispatches by id. Each lookup requires its view to exist in the layout set before
 * inject. reset nulls the four fields without removing the listeners.
 */
package com.melratra.ucarenginner.ui.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class PurseNewPassWordActivity$$ViewInjector<T extends PurseNewPassWordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        // The next button is stored in a field and also gets a debounced listener, which filters
        // rapid repeat taps before they reach Click.
        view = finder.findRequiredView(source, R.id.btn_new_password_next, "field 'btn_new_password_next' and method 'Click'");
        target.btn_new_password_next = finder.castView(view, R.id.btn_new_password_next, "field 'btn_new_password_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ce_code, "field 'ce_code'");
        target.ce_code = finder.castView(view, R.id.ce_code, "field 'ce_code'");
        // The get-code view is bound the same way: it becomes a field and forwards its clicks to
        // Click.
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'Click'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Click(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_phone = null;
        target.btn_new_password_next = null;
        target.ce_code = null;
        target.tv_getCode = null;
    }
}
