/*
 * Binds the two views of the feedback screen by id. inject finds each required view in the source,
 * casts it to the field's type and stores it on the target, failing if a view is absent. reset
 * sets both fields back to null so the views are no longer held.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_userback_msg, "field 'edt_userback_msg'");
    target.edt_userback_msg = finder.castView(view, R.id.edt_userback_msg, "field 'edt_userback_msg'");
    view = finder.findRequiredView(source, R.id.fontNumber, "field 'fontNumber'");
    target.fontNumber = finder.castView(view, R.id.fontNumber, "field 'fontNumber'");
  }

  @Override public void reset(T target) {
    target.edt_userback_msg = null;
    target.fontNumber = null;
  }
}
