/*
 * Binds the single pull-to-refresh list of DetailedListSmallChangeActivity in inject, failing if
 * the id is absent, and nulls it again in reset.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class DetailedListSmallChangeActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.DetailedListSmallChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    // castView casts the found view to the field's list type.
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
  }

  @Override public void reset(T target) {
    target.pl_list = null;
  }
}
