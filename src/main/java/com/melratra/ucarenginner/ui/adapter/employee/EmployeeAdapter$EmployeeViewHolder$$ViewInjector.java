/*
 * Binds the five views of an employee row to the EmployeeViewHolder fields by resource id, and
 * clears them again on reset.
 */
package com.melratra.ucarenginner.ui.adapter.employee;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;

/** <p><b>Generated code from Butter Knife. Do not modify!</b></p> */
public class EmployeeAdapter$EmployeeViewHolder$$ViewInjector<T extends EmployeeAdapter.EmployeeViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Each field is required: findRequiredView fails with the quoted field description if the layout
   * lacks that id, and castView casts the found view to the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.orderDesc, "field 'orderDesc'");
    target.orderDesc = finder.castView(view, R.id.orderDesc, "field 'orderDesc'");
    view = finder.findRequiredView(source, R.id.manager, "field 'manager'");
    target.manager = finder.castView(view, R.id.manager, "field 'manager'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.employeeStatus, "field 'employeeStatus'");
    target.employeeStatus = finder.castView(view, R.id.employeeStatus, "field 'employeeStatus'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.head = null;
    target.orderDesc = null;
    target.manager = null;
    target.count = null;
    target.employeeStatus = null;
  }
}
