/*
 * Binds the head image, order description, time and status views of a today-order row to the
 * holder's fields. reset nulls those same four fields. Every id must be present in the row layout,
 * or injection fails at that lookup.
 */
package com.melratra.ucarenginner.ui.adapter.today;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

public class TodayOrderAdapter$TodayViewHolder$$ViewInjector<T extends TodayOrderAdapter.TodayViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
    // The cast requires the head view in the row layout to be a SimpleDraweeView, matching the
    // holder field's type.
    target.head = (SimpleDraweeView) finder.castView(view, R.id.head, "field 'head'");
    view = (View) finder.findRequiredView(source, R.id.orderDesc, "field 'orderDesc'");
    target.orderDesc = (TextView) finder.castView(view, R.id.orderDesc, "field 'orderDesc'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = (TextView) finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
  }

  @Override public void reset(T target) {
    target.head = null;
    target.orderDesc = null;
    target.time = null;
    target.orderStatus = null;
  }
}
