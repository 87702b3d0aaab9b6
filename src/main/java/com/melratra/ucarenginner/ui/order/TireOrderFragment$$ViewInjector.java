/*
 * Binds TireOrderFragment's view fields to views found by resource id under a given root, and
 * routes clicks on one container to the fragment's no-argument onClick. inject asks the Finder for
 * each required view, casts it to the field's declared type and assigns it. reset sets the same
 * fields back to null. The fragment calls inject through ButterKnife.inject right after inflating
 * its layout, and reset through ButterKnife.reset in onDestroyView, so the fields are usable only
 * between those two calls.
 */
package com.melratra.ucarenginner.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.NoScrollListView;

/**
 * Bounded by TireOrderFragment so that subclasses can reuse this binder; it touches only fields
 * declared in that class.
 */
public class TireOrderFragment$$ViewInjector<T extends TireOrderFragment>
        implements ButterKnife.Injector<T> {
    /**
     * source is the inflated root passed to ButterKnife.inject. findRequiredView throws when an id
     * is missing and uses the quoted description to name the field, so a layout lacking any of
     * these ids fails here instead of leaving a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lessPrice, "field 'lessPrice'");
        // castView checks the found view against the field's type, so a field type changed in the
        // fragment has to match the widget in the layout.
        target.lessPrice = finder.castView(view, R.id.lessPrice, "field 'lessPrice'");
        view = finder.findRequiredView(source, R.id.commodityPrice, "field 'commodityPrice'");
        target.commodityPrice = finder.castView(view, R.id.commodityPrice, "field 'commodityPrice'");
        view = finder.findRequiredView(source, R.id.payPrice, "field 'payPrice'");
        target.payPrice = finder.castView(view, R.id.payPrice, "field 'payPrice'");
        view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
        target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
        view = finder.findRequiredView(source, R.id.roadPriceTitle, "field 'roadPriceTitle'");
        target.roadPriceTitle = finder.castView(view, R.id.roadPriceTitle, "field 'roadPriceTitle'");
        view = finder.findRequiredView(source, R.id.roadPriceCheck, "field 'roadPriceCheck'");
        target.roadPriceCheck = finder.castView(view, R.id.roadPriceCheck, "field 'roadPriceCheck'");
        view = finder.findRequiredView(source, R.id.roadPrice, "field 'roadPrice'");
        target.roadPrice = finder.castView(view, R.id.roadPrice, "field 'roadPrice'");
        view = finder.findRequiredView(source, R.id.otherPriceAll, "field 'otherPriceAll'");
        target.otherPriceAll = finder.castView(view, R.id.otherPriceAll, "field 'otherPriceAll'");
        view = finder.findRequiredView(source, R.id.otherPriceItemMinus, "field 'otherPriceItemMinus'");
        target.otherPriceItemMinus = finder.castView(view, R.id.otherPriceItemMinus, "field 'otherPriceItemMinus'");
        view = finder.findRequiredView(source, R.id.otherPriceItemMinusInput, "field 'otherPriceItemMinusInput'");
        target.otherPriceItemMinusInput = finder.castView(view, R.id.otherPriceItemMinusInput, "field 'otherPriceItemMinusInput'");
        view = finder.findRequiredView(source, R.id.otherPriceItemMinusPrice, "field 'otherPriceItemMinusPrice'");
        target.otherPriceItemMinusPrice = finder.castView(view, R.id.otherPriceItemMinusPrice, "field 'otherPriceItemMinusPrice'");
        view = finder.findRequiredView(source, R.id.otherPriceItemPlus, "field 'otherPriceItemPlus'");
        target.otherPriceItemPlus = finder.castView(view, R.id.otherPriceItemPlus, "field 'otherPriceItemPlus'");
        view = finder.findRequiredView(source, R.id.otherPriceItemPlusInput, "field 'otherPriceItemPlusInput'");
        target.otherPriceItemPlusInput = finder.castView(view, R.id.otherPriceItemPlusInput, "field 'otherPriceItemPlusInput'");
        view = finder.findRequiredView(source, R.id.otherPriceItemPlusPrice, "field 'otherPriceItemPlusPrice'");
        target.otherPriceItemPlusPrice = finder.castView(view, R.id.otherPriceItemPlusPrice, "field 'otherPriceItemPlusPrice'");
        view = finder.findRequiredView(source, R.id.otherPrice_rl, "field 'otherPrice_rl'");
        target.otherPrice_rl = finder.castView(view, R.id.otherPrice_rl, "field 'otherPrice_rl'");
        // otherPrice_ll is looked up only to attach the listener; no field keeps it, which is why
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.otherPrice_ll, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a fast
        // double tap toggles the panel once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Calls the zero-argument onClick, not the View.OnClickListener overload
                        // that handles the action and home buttons.
                        target.onClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Mirrors every assignment in inject; a field bound there must be cleared here as well.
        target.lessPrice = null;
        target.commodityPrice = null;
        target.payPrice = null;
        target.orderItemsListView = null;
        target.roadPriceTitle = null;
        target.roadPriceCheck = null;
        target.roadPrice = null;
        target.otherPriceAll = null;
        target.otherPriceItemMinus = null;
        target.otherPriceItemMinusInput = null;
        target.otherPriceItemMinusPrice = null;
        target.otherPriceItemPlus = null;
        target.otherPriceItemPlusInput = null;
        target.otherPriceItemPlusPrice = null;
        target.otherPrice_rl = null;
    }
}
