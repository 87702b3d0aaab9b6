/*
 * Binds the six widgets of the paid-order row by resource id and releases them in reset. Only
 * prices may be absent from the layout.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

public class OrderStatusAdapter$OrderStatus7ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus7ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * time, head, orderStatus, tips and orderStatusDesc are required, and a missing one fails the
   * bind with its quoted name.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    // Optional lookup: a layout without prices leaves the field null instead of failing.
    view = finder.findOptionalView(source, R.id.prices, null);
    target.prices = finder.castView(view, R.id.prices, "field 'prices'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
  }

  /**
   * Clears all six fields, including the optional prices.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.prices = null;
    target.tips = null;
    target.orderStatusDesc = null;
  }
}
