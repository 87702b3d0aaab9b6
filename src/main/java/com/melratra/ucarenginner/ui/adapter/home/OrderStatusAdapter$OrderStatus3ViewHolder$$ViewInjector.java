/*
 * Binds the button-row widgets shared by three adapter rows, each with its own layout, and
 * releases them in reset. Only yes is optional, so a layout may leave it out.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

public class OrderStatusAdapter$OrderStatus3ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus3ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * time, head, orderStatus, no and orderStatusDesc are required, so each of the three layouts
   * must contain them.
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
    // Optional lookup: when the layout has no yes view, the field stays null and the bind still
    // succeeds.
    view = finder.findOptionalView(source, R.id.yes, null);
    target.yes = finder.castView(view, R.id.yes, "field 'yes'");
    view = finder.findRequiredView(source, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
  }

  /**
   * Nulls all six fields, including yes, even if it was never found.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.head = null;
    target.orderStatus = null;
    target.no = null;
    target.yes = null;
    target.orderStatusDesc = null;
  }
}
