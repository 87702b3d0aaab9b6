/*
 * Binds the password field, the show-password checkbox and the next button into a
 * PurseNewPasswordSetActvity, and sends clicks on the next button to its Click method. Only the
 * button gets a listener here; the checkbox listener is attached by the activity in onCreate.
 * reset nulls the three fields.
 */
package com.melratra.ucarenginner.ui.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class PurseNewPasswordSetActvity$$ViewInjector<T extends PurseNewPasswordSetActvity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_password_inputview, "field 'edt_password_inputview'");
        target.edt_password_inputview = finder.castView(view, R.id.edt_password_inputview, "field 'edt_password_inputview'");
        view = finder.findRequiredView(source, R.id.cb_isShow_pwd, "field 'cb_isShow_pwd'");
        target.cb_isShow_pwd = finder.castView(view, R.id.cb_isShow_pwd, "field 'cb_isShow_pwd'");
        // The next button is stored in a field and also gets a debounced listener, which forwards
        // its clicks to Click.
        view = finder.findRequiredView(source, R.id.btn_new_password_next, "field 'btn_new_password_next' and method 'Click'");
        target.btn_new_password_next = finder.castView(view, R.id.btn_new_password_next, "field 'btn_new_password_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Click(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.edt_password_inputview = null;
        target.cb_isShow_pwd = null;
        target.btn_new_password_next = null;
    }
}
