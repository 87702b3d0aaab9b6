/*
 * Binds the price and name views of an order-item row to the ViewHolder fields, failing when
 * either id is missing, and nulls both on reset.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

/** <p><b>Generated code from Butter Knife. Do not modify!</b></p> */
public class OrderItemsAdapter$ViewHolder$$ViewInjector<T extends OrderItemsAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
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
