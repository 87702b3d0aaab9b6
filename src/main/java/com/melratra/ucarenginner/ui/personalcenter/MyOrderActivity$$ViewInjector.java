/*
 * Binds the two views of MyOrderActivity to their layout ids: inject looks each one up in the
 * source, casts it and stores it in the target's field, and reset sets both fields back to null.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class MyOrderActivity$$ViewInjector<T extends MyOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.pl_list = null;
  }
}
