/*
 * Binds the pull-to-refresh list with id plListView to the history activity's field, failing with
 * the field name if it is missing, and nulls the field on reset.
 */
package com.melratra.ucarenginner.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

// Generated code from Butter Knife. Do not modify!
public class OrderHistroyActivity$$ViewInjector<T extends OrderHistroyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plListView, "field 'plListView'");
    target.plListView = finder.castView(view, R.id.plListView, "field 'plListView'");
  }

  @Override public void reset(T target) {
    target.plListView = null;
  }
}
