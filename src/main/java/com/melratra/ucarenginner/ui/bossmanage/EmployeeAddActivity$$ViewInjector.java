/*
 * Binds EmployeeAddActivity's name and phone inputs, count label and pull-to-refresh list into the
 * activity's fields. Taps on the contact view go to the no-argument onClick. Every lookup is
 * required, so a layout missing any of these ids fails during inject. reset nulls the four view
 * fields but leaves the contact listener attached to its view.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

public class EmployeeAddActivity$$ViewInjector<T extends EmployeeAddActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (EditText) finder.castView(view, R.id.phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.employee_current, "field 'employeeCurrent'");
        target.employeeCurrent = (TextView) finder.castView(view, R.id.employee_current, "field 'employeeCurrent'");
        view = (View) finder.findRequiredView(source, R.id.employeeListView, "field 'employeeListView'");
        target.employeeListView = (PullToRefreshListView) finder.castView(view, R.id.employeeListView, "field 'employeeListView'");
        // The contact view is used only for its click, so no field is assigned for it. The
        // debouncing listener drops an immediate second tap.
        view = (View) finder.findRequiredView(source, R.id.contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.phone = null;
        target.employeeCurrent = null;
        target.employeeListView = null;
    }
}
