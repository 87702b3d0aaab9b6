/*
 * Binds the twelve widgets of the first-stage order row from an inflated row by resource id, and
 * releases them in reset. The adapter builds this holder right after inflating the row and reads
 * the fields only after inject has returned.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.NoScrollListView;

public class OrderStatusAdapter$OrderStatus1ViewHolder$$ViewInjector<T extends OrderStatusAdapter.OrderStatus1ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required. If the row lacks any one of the twelve ids, the bind fails with
   * that field's quoted name instead of leaving a null field behind. Each found view is then cast
   * to the type the holder field declares.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    // The view under this id is cast to the project's NoScrollListView, so the layout must use
    // that class or a subclass there, or the cast fails.
    view = finder.findRequiredView(source, R.id.orderItemsListView, "field 'orderItemsListView'");
    target.orderItemsListView = finder.castView(view, R.id.orderItemsListView, "field 'orderItemsListView'");
    view = finder.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.itemPrice, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.km, "field 'km'");
    target.km = finder.castView(view, R.id.km, "field 'km'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.yes, "field 'yes'");
    target.yes = finder.castView(view, R.id.yes, "field 'yes'");
    view = finder.findRequiredView(source, R.id.orderStatusDesc, "field 'orderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.orderStatusDesc, "field 'orderStatusDesc'");
  }

  /**
   * Nulls all twelve fields in the same set that inject filled, so a holder outliving its row pins
   * none of its views.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.three = null;
    target.head = null;
    target.orderStatus = null;
    target.orderItemsListView = null;
    target.itemPrice = null;
    target.itemName = null;
    target.km = null;
    target.address = null;
    target.no = null;
    target.yes = null;
    target.orderStatusDesc = null;
  }
}
