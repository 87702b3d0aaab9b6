/*
 * Binds EmployeeActiviy's employee count label and its pull-to-refresh list by id into the
 * activity's fields. Both views are required, so inject must follow setting the layout. reset
 * nulls the two references again.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

public class EmployeeActiviy$$ViewInjector<T extends EmployeeActiviy> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.employee_current, "field 'employeeCurrent'");
        target.employeeCurrent = (TextView) finder.castView(view, R.id.employee_current, "field 'employeeCurrent'");
        view = (View) finder.findRequiredView(source, R.id.employeeListView, "field 'employeeListView'");
        target.employeeListView = (PullToRefreshListView) finder.castView(view, R.id.employeeListView, "field 'employeeListView'");
    }

    /**
     * Only fields are cleared here, because no click listeners are attached for this activity.
     */
    @Override
    public void reset(T target) {
        target.employeeCurrent = null;
        target.employeeListView = null;
    }
}
