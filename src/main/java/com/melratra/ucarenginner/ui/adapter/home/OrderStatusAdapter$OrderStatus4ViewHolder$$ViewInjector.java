/*
 * Binds the two-button running-order row's five widgets by resource id and releases them in reset.
 * Every widget must be present in the layout.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

public class OrderStatusAdapter$OrderStatus4ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus4ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Five required lookups. Any missing id fails the bind with the quoted field name, and each view
   * is cast to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.yes, "field 'yes'");
    target.yes = finder.castView(view, R.id.yes, "field 'yes'");
  }

  /**
   * Clears the five fields that inject set.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.no = null;
    target.yes = null;
  }
}
