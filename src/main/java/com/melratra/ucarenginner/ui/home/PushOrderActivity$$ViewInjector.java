/*
 * Binds PushOrderActivity's views from a source and wires its click handlers. inject looks up each
 * required view by resource id, casts it into the matching field, and attaches a debouncing
 * listener that forwards the click to the target's handler method. reset later nulls the seven
 * fields so the target stops holding views, while the listeners stay on the views. inject must run
 * after the layout is in place, since every lookup is required.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.NoScrollListView;

public class PushOrderActivity$$ViewInjector<T extends PushOrderActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.orderDate, "field 'orderDate'");
        target.orderDate = finder.castView(view, R.id.orderDate, "field 'orderDate'");
        view = finder.findRequiredView(source, R.id.orderService, "field 'orderService'");
        target.orderService = finder.castView(view, R.id.orderService, "field 'orderService'");
        // This view is both stored in a field and given a click listener, so its description names
        // the field and the method together.
        view = finder.findRequiredView(source, R.id.acceptOrderAndSubmitPrice, "field 'acceptOrderAndSubmitPrice' and method 'onAcceptOrderAndSubmitPriceOnCLick'");
        target.acceptOrderAndSubmitPrice = finder.castView(view, R.id.acceptOrderAndSubmitPrice, "field 'acceptOrderAndSubmitPrice'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // accept handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onAcceptOrderAndSubmitPriceOnCLick();
            }
        });
        view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
        target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
        view = finder.findRequiredView(source, R.id.orderMaybePrice, "field 'orderMaybePrice'");
        target.orderMaybePrice = finder.castView(view, R.id.orderMaybePrice, "field 'orderMaybePrice'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        // Cancel, close and accept-and-run are only click targets with no field, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.cancelOrder, "method 'onCancelOrderOnCLick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onCancelOrderOnCLick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'closeOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.closeOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.acceptOrderAndRunning, "method 'onAcceptOrderAndRunningOnCLick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onAcceptOrderAndRunningOnCLick();
            }
        });
    }
    /**
     * Clears only the fields set in inject and does not remove any listener.
     */
    @Override public void reset(T target) {
        target.orderDate = null;
        target.orderService = null;
        target.acceptOrderAndSubmitPrice = null;
        target.orderItemsListView = null;
        target.orderMaybePrice = null;
        target.tv_name = null;
        target.tv_address = null;
    }
}
