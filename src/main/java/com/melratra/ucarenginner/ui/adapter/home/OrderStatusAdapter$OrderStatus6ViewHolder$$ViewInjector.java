/*
 * Binds the seven widgets of the finished-order row by resource id, and releases them in reset.
 * The adapter sets a white item adapter on the list and may add a one-time footer to it, so the
 * list must be present.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.NoScrollListView;

public class OrderStatusAdapter$OrderStatus6ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus6ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All seven lookups are required. A missing id fails with the quoted field name, and each found
   * view is cast to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.prices, "field 'prices'");
    target.prices = finder.castView(view, R.id.prices, "field 'prices'");
    // Cast to NoScrollListView, so the layout must use that class or a subclass under this id.
    view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
    target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
  }

  /**
   * Nulls all seven fields, matching inject one for one.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.prices = null;
    target.orderItemsListView = null;
    target.tips = null;
    target.orderStatusDesc = null;
  }
}
