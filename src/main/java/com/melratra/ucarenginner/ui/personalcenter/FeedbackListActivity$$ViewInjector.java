/*
 * Binds the feedback list screen's pull-to-refresh list to the target's pl_list field by id,
 * failing if it is missing. reset sets the field back to null.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackListActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.FeedbackListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
  }

  @Override public void reset(T target) {
    target.pl_list = null;
  }
}
