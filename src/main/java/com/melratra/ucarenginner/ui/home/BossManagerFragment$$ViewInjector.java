/*
 * Binds the views of BossManagerFragment's layout into its fields and routes taps to its click
 * method. inject looks up each id with findRequiredView, which fails when a view is missing, and
 * casts the view into the matching field. For todayRMB, todayOrders and masterK it also installs a
 * DebouncingOnClickListener that forwards the tap to target.click. reset clears the seven view
 * fields.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class BossManagerFragment$$ViewInjector<T extends BossManagerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.masterHead, "field 'masterHead'");
        target.masterHead = finder.castView(view, R.id.masterHead, "field 'masterHead'");
        view = finder.findRequiredView(source, R.id.tl_context, "field 'tl_context'");
        target.tl_context = finder.castView(view, R.id.tl_context, "field 'tl_context'");
        view = finder.findRequiredView(source, R.id.authentication, "field 'authentication'");
        target.authentication = finder.castView(view, R.id.authentication, "field 'authentication'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_employCount, "field 'tv_employCount'");
        target.tv_employCount = finder.castView(view, R.id.tv_employCount, "field 'tv_employCount'");
        // The description names both the field and the method, so a missing view is reported for
        // both of its uses.
        view = finder.findRequiredView(source, R.id.todayRMB, "field 'todayRMB' and method 'click'");
        target.todayRMB = finder.castView(view, R.id.todayRMB, "field 'todayRMB'");
        // The debouncing listener ignores further taps until its posted re-enable runs, so a quick
        // double tap opens the detail screen only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.todayOrders, "field 'todayOrders' and method 'click'");
        target.todayOrders = finder.castView(view, R.id.todayOrders, "field 'todayOrders'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
        // masterK is bound only to the click method; the fragment keeps no field for it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.masterK, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.click(p0);
                }
            });
    }

    /**
     * Nulls every injected field so that the fragment holds no views once its view hierarchy is
     * gone; listeners already set on the views stay in place.
     */
    @Override public void reset(T target) {
        target.masterHead = null;
        target.tl_context = null;
        target.authentication = null;
        target.tv_name = null;
        target.tv_employCount = null;
        target.todayRMB = null;
        target.todayOrders = null;
    }
}
