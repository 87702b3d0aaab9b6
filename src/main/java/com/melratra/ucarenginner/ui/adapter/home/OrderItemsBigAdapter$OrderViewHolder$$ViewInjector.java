/*
 * Binds the three views of an OrderItemsBigAdapter.OrderViewHolder. inject finds flag, itemPrice
 * and itemName in source through the finder, casts each one and stores it in the holder. reset
 * sets the same fields back to null.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class OrderItemsBigAdapter$OrderViewHolder$$ViewInjector<T extends OrderItemsBigAdapter.OrderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if the row layout lacks any of these ids, inject fails instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.itemPrice, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
  }

  @Override public void reset(T target) {
    target.flag = null;
    target.itemPrice = null;
    target.itemName = null;
  }
}
