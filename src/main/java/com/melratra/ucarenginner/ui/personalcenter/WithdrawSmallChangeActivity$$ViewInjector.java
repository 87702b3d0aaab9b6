/*
 * Binds the views of the WithdrawSmallChangeActivity layout to its fields and wires up its clicks.
 * inject looks up each view by id from source, casts it into the matching target field, and
 * attaches debounced listeners that all forward to the single target.click handler. reset later
 * nulls the six bound fields. inject must run after the layout is set on the source, because every
 * lookup goes through findRequiredView.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import com.melratra.ucarenginner.R;

public class WithdrawSmallChangeActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.WithdrawSmallChangeActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'tv_bank_no'");
        target.tv_bank_no = finder.castView(view, R.id.tv_bank_no, "field 'tv_bank_no'");
        // The description string names both the field and the method because this view is both
        // stored and made clickable. ButterKnife's findRequiredView reports this string if the id
        // is absent from the layout.
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'click'");
        target.tv_withdraw = finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
        // been handled. This stops a double tap from opening the password screen twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'iv_bank_icon'");
        target.iv_bank_icon = finder.castView(view, R.id.iv_bank_icon, "field 'iv_bank_icon'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        // rl_account gets only a click listener and no field. That is why reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_account, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_all, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Only the field references are cleared here. Listeners already attached to the views stay in
     * place.
     */
    @Override
    public void reset(T target) {
        target.tv_balance = null;
        target.tv_name = null;
        target.tv_bank_no = null;
        target.tv_withdraw = null;
        target.iv_bank_icon = null;
        target.et_money = null;
    }
}
