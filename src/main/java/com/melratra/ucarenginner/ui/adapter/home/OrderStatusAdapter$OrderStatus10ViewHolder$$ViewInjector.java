/*
 * Binds the widgets of a cancellation row's holder by looking each one up by resource id in the
 * inflated row, and clears them again in reset. inject must run before the adapter reads any
 * field. reset drops every reference so the holder no longer keeps the row's views alive.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

public class OrderStatusAdapter$OrderStatus10ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus10ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The four required lookups fail with the quoted field name if the row lacks that id, and
    // castView casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.complain, "field 'complain'");
    target.complain = finder.castView(view, R.id.complain, "field 'complain'");
    // This lookup is optional: a row without orderStatusDesc still binds, and the field is left
    // null instead of the bind failing.
    view = finder.findOptionalView(source, R.id.orderStatusDesc, null);
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
  }

  /**
   * Mirrors inject field for field, so all five references are released together.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.complain = null;
    target.orderStatusDesc = null;
  }
}
