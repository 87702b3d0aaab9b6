/*
 * Binds the views of a ComplainsActivity to its fields and clears them again. inject looks up each
 * required view by id in the given source and casts it into the matching field. reset sets every
 * one of those seven fields back to null.
 */
package com.melratra.ucarenginner.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.tag.FlowTagLayout;

public class ComplainsActivity$$ViewInjector<T extends ComplainsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the string names the field in
   * that failure; castView then converts the view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.home, "field 'home'");
    target.home = finder.castView(view, android.R.id.home, "field 'home'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, R.id.flowTagLayout, "field 'flowTagLayout'");
    target.flowTagLayout = finder.castView(view, R.id.flowTagLayout, "field 'flowTagLayout'");
    view = finder.findRequiredView(source, R.id.edt_comlaints_content, "field 'edtComlaintsContent'");
    target.edtComlaintsContent = finder.castView(view, R.id.edt_comlaints_content, "field 'edtComlaintsContent'");
    view = finder.findRequiredView(source, R.id.btn_complaints, "field 'btnComplaints'");
    target.btnComplaints = finder.castView(view, R.id.btn_complaints, "field 'btnComplaints'");
    view = finder.findRequiredView(source, R.id.tv_comlaints_number, "field 'tv_comlaints_number'");
    target.tv_comlaints_number = finder.castView(view, R.id.tv_comlaints_number, "field 'tv_comlaints_number'");
  }

  /**
   * Nulls the same fields inject set, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.home = null;
    target.title = null;
    target.action = null;
    target.flowTagLayout = null;
    target.edtComlaintsContent = null;
    target.btnComplaints = null;
    target.tv_comlaints_number = null;
  }
}
