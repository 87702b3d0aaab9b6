/*
 * Binds the pull-to-refresh list and the tip text view of DetailedListPointActivity when inject
 * runs, and clears both fields again in reset.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class DetailedListPointActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.DetailedListPointActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if this id is absent, so the layout
    // set in onCreate must contain both ids.
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override public void reset(T target) {
    target.pl_list = null;
    target.tv_tip = null;
  }
}
