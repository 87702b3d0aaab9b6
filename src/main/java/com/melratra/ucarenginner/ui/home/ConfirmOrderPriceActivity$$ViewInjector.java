/*
 * Binds the views of ConfirmOrderPriceActivity to its fields and wires one click handler. inject
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. It then attaches a click listener to otherPrice_ll that calls the target's
 * no-argument onClick. reset later clears the same fields, so inject must run after the layout is
 * set and before any of these fields is read.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class ConfirmOrderPriceActivity$$ViewInjector<T extends ConfirmOrderPriceActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes inject
   * fail with the quoted description instead of leaving the field null. castView fails in the same
   * way when the view's class does not match the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup, and only the field assignment keeps each
    // result.
    view = finder.findRequiredView(source, R.id.lessPrice, "field 'lessPrice'");
    target.lessPrice = finder.castView(view, R.id.lessPrice, "field 'lessPrice'");
    view = finder.findRequiredView(source, R.id.commodityPrice, "field 'commodityPrice'");
    target.commodityPrice = finder.castView(view, R.id.commodityPrice, "field 'commodityPrice'");
    view = finder.findRequiredView(source, R.id.payPrice, "field 'payPrice'");
    target.payPrice = finder.castView(view, R.id.payPrice, "field 'payPrice'");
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
    view = finder.findRequiredView(source, R.id.otherPriceItemPlusInput, "field 'otherPriceItemPlusInput'");
    target.otherPriceItemPlusInput = finder.castView(view, R.id.otherPriceItemPlusInput, "field 'otherPriceItemPlusInput'");
    view = finder.findRequiredView(source, R.id.otherPriceItemMinusPrice, "field 'otherPriceItemMinusPrice'");
    target.otherPriceItemMinusPrice = finder.castView(view, R.id.otherPriceItemMinusPrice, "field 'otherPriceItemMinusPrice'");
    view = finder.findRequiredView(source, R.id.otherPriceItemPlus, "field 'otherPriceItemPlus'");
    target.otherPriceItemPlus = finder.castView(view, R.id.otherPriceItemPlus, "field 'otherPriceItemPlus'");
    view = finder.findRequiredView(source, R.id.otherPriceItemPlusPrice, "field 'otherPriceItemPlusPrice'");
    target.otherPriceItemPlusPrice = finder.castView(view, R.id.otherPriceItemPlusPrice, "field 'otherPriceItemPlusPrice'");
    view = finder.findRequiredView(source, R.id.otherPrice_rl, "field 'otherPrice_rl'");
    target.otherPrice_rl = finder.castView(view, R.id.otherPrice_rl, "field 'otherPrice_rl'");
    view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
    target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
    // otherPrice_ll is looked up only to receive the listener and is not stored on the target, so
    // nothing in reset touches it.
    view = finder.findRequiredView(source, R.id.otherPrice_ll, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow a handled click until its queued
    // re-enable runs. A fast double tap therefore toggles the price panel once instead of twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the fifteen fields set in inject so the target stops holding those views. The click
   * listener stays attached to its view.
   */
  @Override public void reset(T target) {
    target.lessPrice = null;
    target.commodityPrice = null;
    target.payPrice = null;
    target.roadPriceTitle = null;
    target.roadPriceCheck = null;
    target.roadPrice = null;
    target.otherPriceAll = null;
    target.otherPriceItemMinus = null;
    target.otherPriceItemMinusInput = null;
    target.otherPriceItemPlusInput = null;
    target.otherPriceItemMinusPrice = null;
    target.otherPriceItemPlus = null;
    target.otherPriceItemPlusPrice = null;
    target.otherPrice_rl = null;
    target.orderItemsListView = null;
  }
}
