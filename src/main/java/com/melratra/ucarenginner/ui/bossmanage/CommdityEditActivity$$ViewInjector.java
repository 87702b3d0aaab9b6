/*
 * Binds CommdityEditActivity's views to its fields and routes the four filter headers' clicks to
 * its click method; ButterKnife.inject looks this class up by the activity's class name. inject
 * resolves each id in the source view tree, casts it to the field's type and stores it on the
 * target. The description strings only label error messages. reset drops the stored references
 * again, so it belongs after inject and when the target's views are no longer used.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class CommdityEditActivity$$ViewInjector<T extends CommdityEditActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the description when the id is absent,
        // so a layout missing any of these ids stops injection rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
        // castView checks the found view against the field's declared type, so a layout that gives
        // pl_list a different widget class fails here with the same label.
        target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.ll_context, "field 'll_context'");
        target.ll_context = finder.castView(view, R.id.ll_context, "field 'll_context'");
        view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
        target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
        target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
        view = finder.findRequiredView(source, R.id.cb_allCheck, "field 'cb_allCheck'");
        target.cb_allCheck = finder.castView(view, R.id.cb_allCheck, "field 'cb_allCheck'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        // All four header rows share one handler, target.click, which tells them apart by view id.
        // A missing row id fails injection like a missing field.
        view = finder.findRequiredView(source, R.id.ll_select_brand, "method 'click'");
        // DebouncingOnClickListener suppresses a rapid repeat click before passing it on as
        // doClick, so a double tap does not start two popup loads.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_select_model, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_select_stripe, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.click(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_select_orderby, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view
                    ) {
                        target.click(view);
                    }
                });
        // The list order matters: index 0 brand, 1 model, 2 stripe, 3 orderby must match the index
        // that click stores in clickPosition and that getSelectTextView receives.
        target.tv_selects = ButterKnife.Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.tv_select_brand, "field 'tv_selects'"),
                finder.<TextView>findRequiredView(source, R.id.tv_select_model, "field 'tv_selects'"),
                finder.<TextView>findRequiredView(source, R.id.tv_select_stripe, "field 'tv_selects'"),
                finder.<TextView>findRequiredView(source, R.id.tv_select_orderby, "field 'tv_selects'"));
        // The arrows use the same order as tv_selects, so one index picks a header's text and its
        // arrow together.
        target.iv_selects = ButterKnife.Finder.listOf(
                finder.<ImageView>findRequiredView(source, R.id.iv_select_brand, "field 'iv_selects'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_select_model, "field 'iv_selects'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_select_stripe, "field 'iv_selects'"),
                finder.<ImageView>findRequiredView(source, R.id.iv_select_orderby, "field 'iv_selects'"));
    }

    /**
     * Only the references are cleared; the click listeners set in inject stay on the views.
     */
    public void reset(T target) {
        target.pl_list = null;
        target.tv_tip = null;
        target.ll_context = null;
        target.ll_head = null;
        target.rl_delete = null;
        target.cb_allCheck = null;
        target.tv_delete = null;
        target.tv_selects = null;
        target.iv_selects = null;
    }
}
