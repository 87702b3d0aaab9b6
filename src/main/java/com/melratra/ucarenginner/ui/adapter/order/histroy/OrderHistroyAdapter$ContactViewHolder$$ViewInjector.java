/*
 * Binds the five views of one history-order row to the holder's fields, and clears them again.
 * inject finds each id inside the source view and casts it to the field's type. reset sets the
 * same five fields back to null.
 */
package com.melratra.ucarenginner.ui.adapter.order.histroy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class OrderHistroyAdapter$ContactViewHolder$$ViewInjector<T extends OrderHistroyAdapter.ContactViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is missing. The
    // quoted label names the field in that error.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderDesc, "field 'orderDesc'");
    target.orderDesc = finder.castView(view, R.id.orderDesc, "field 'orderDesc'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.orderTotals, "field 'orderTotals'");
    target.orderTotals = finder.castView(view, R.id.orderTotals, "field 'orderTotals'");
  }

  @Override public void reset(T target) {
    target.head = null;
    target.orderDesc = null;
    target.income = null;
    target.time = null;
    target.orderTotals = null;
  }
}
