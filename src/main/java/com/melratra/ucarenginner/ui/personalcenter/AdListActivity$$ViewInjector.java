/*
 * Binds the list screen's single view. inject finds the required pull-to-refresh list by id in
 * source and stores it in target.pl_list, and fails if the layout lacks it. reset sets the field
 * back to null.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

public class AdListActivity$$ViewInjector<T extends AdListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
  }

  @Override public void reset(T target) {
    target.pl_list = null;
  }
}
