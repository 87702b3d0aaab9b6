/*
 * Binds the exchange screen's views to the activity's fields once its layout is set. It also
 * routes taps on the exchange button and on the "exchange all" view to the activity's click
 * method. inject finds each view by id, failing with the quoted description if a required view is
 * absent, then casts it into the target field. reset clears the five stored view references.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class ExchangePointActivity$$ViewInjector<T extends ExchangePointActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
        target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
        // The exchange button is both stored in a field and bound to click, so the same found view
        // gets a debouncing listener right after the cast.
        view = finder.findRequiredView(source, R.id.tv_exchangePoint, "field 'tv_exchangePoint' and method 'click'");
        target.tv_exchangePoint = finder.castView(view, R.id.tv_exchangePoint, "field 'tv_exchangePoint'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_availableScore, "field 'tv_availableScore'");
        target.tv_availableScore = finder.castView(view, R.id.tv_availableScore, "field 'tv_availableScore'");
        view = finder.findRequiredView(source, R.id.et_point, "field 'et_point'");
        target.et_point = finder.castView(view, R.id.et_point, "field 'et_point'");
        view = finder.findRequiredView(source, R.id.tv_pass_hint, "field 'tv_pass_hint'");
        target.tv_pass_hint = finder.castView(view, R.id.tv_pass_hint, "field 'tv_pass_hint'");
        // This view is looked up only for its click binding and no field receives it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_allExchange, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.tv_change = null;
        target.tv_exchangePoint = null;
        target.tv_availableScore = null;
        target.et_point = null;
        target.tv_pass_hint = null;
    }
}
