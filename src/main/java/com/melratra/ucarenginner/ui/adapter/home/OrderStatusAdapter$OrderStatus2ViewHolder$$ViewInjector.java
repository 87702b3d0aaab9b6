/*
 * Binds the seven widgets of the quoted-price order row by resource id and releases them in reset.
 * The adapter creates the holder once per inflated row and then reuses it for recycled rows, so
 * these lookups run once per inflated layout, not once per bind.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.NoScrollListView;

public class OrderStatusAdapter$OrderStatus2ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus2ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All seven lookups are required. A missing id fails the bind with the quoted field name, and
   * each found view is cast to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.prices, "field 'prices'");
    target.prices = finder.castView(view, R.id.prices, "field 'prices'");
    // The list is cast to NoScrollListView, because the adapter sets an item adapter on it and may
    // attach a footer row.
    view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
    target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
  }

  /**
   * Clears exactly the seven fields that inject set.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.orderStatusDesc = null;
    target.tips = null;
    target.prices = null;
    target.orderItemsListView = null;
  }
}
