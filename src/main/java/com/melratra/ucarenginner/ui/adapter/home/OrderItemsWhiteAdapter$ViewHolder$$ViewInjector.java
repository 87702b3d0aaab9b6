/*
 * Binds the two text views of an OrderItemsWhiteAdapter.ViewHolder. inject finds itemPrice and
 * itemName in source through the finder, fails if either is absent, casts each to its field type
 * and stores it. reset sets both fields back to null.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class OrderItemsWhiteAdapter$ViewHolder$$ViewInjector<T extends OrderItemsWhiteAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.itemPrice, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
  }

  @Override public void reset(T target) {
    target.itemPrice = null;
    target.itemName = null;
  }
}
