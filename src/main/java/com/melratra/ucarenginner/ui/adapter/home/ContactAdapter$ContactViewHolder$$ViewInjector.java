/*
 * Binds the five views of a contact row to the ContactViewHolder fields by resource id, and clears
 * them on reset.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

/** <p><b>Generated code from Butter Knife. Do not modify!</b></p> */
public class ContactAdapter$ContactViewHolder$$ViewInjector<T extends ContactAdapter.ContactViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout; castView then casts each view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Nulls every bound field so the holder drops its references to the row views.
   */
  @Override public void reset(T target) {
    target.head = null;
    target.orderDesc = null;
    target.income = null;
    target.time = null;
    target.orderTotals = null;
  }
}
