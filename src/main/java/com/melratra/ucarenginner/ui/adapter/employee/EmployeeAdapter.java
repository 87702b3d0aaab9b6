/*
 * Draws one row per employee: the name and an admin marker, then one of two layouts. For an
 * authorized list the row shows the order count with online/offline status. For an unauthorized
 * list it shows a waiting message plus a button that opens EmployeeAuthActivity for that employee.
 * The isAuth flag given at construction picks the mode for every row. The Butter Knife holder is
 * cached on the row view under the R.string.app_name key, which leaves the plain tag for the
 * Employee bean set at the end of getView.
 */
package com.melratra.ucarenginner.ui.adapter.employee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.employee.Admin;
import com.melratra.ucarenginner.bean.employee.Employee;
import com.melratra.ucarenginner.bean.employee.OrderingType;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.ui.bossmanage.EmployeeAuthActivity;

import java.util.List;

public class EmployeeAdapter extends SimpleBaseAdapter<Employee> {

    /**
     * Reassigned on every getView call, so it holds only the holder of the row most recently
     * bound.
     */
    EmployeeViewHolder employeeViewHolder;
    private boolean isAuth;

    public EmployeeAdapter(List<Employee> list, Context context, boolean isAuth) {
        super(list, context);
        this.isAuth = isAuth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.activity_employee_item, parent, false);
            employeeViewHolder = new EmployeeViewHolder(convertView);
            // A keyed tag keeps the holder intact when setTag(employee) below writes to the
            // unkeyed slot.
            convertView.setTag(R.string.app_name, employeeViewHolder);
        } else {
            employeeViewHolder = (EmployeeViewHolder) convertView.getTag(R.string.app_name);
        }


        Employee employee = mList.get(position);

        employeeViewHolder.orderDesc.setText(employee.getRealname());
        if (employee.getIsAdmin() == Admin.yes) {
            employeeViewHolder.manager.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so names line up whether or not the employee is
            // an admin.
            employeeViewHolder.manager.setVisibility(View.INVISIBLE);
        }

        if (isAuth) {
            // The order count is substituted into the employee_count format string.
            employeeViewHolder.count.setText(convertView.getResources().getString(R.string.employee_count, employee.getOrderCount()));
            if (employee.getIsOrdering() == OrderingType.online) {
                employeeViewHolder.employeeStatus.setTextColor(convertView.getResources().getColor(R.color.blue));
                employeeViewHolder.employeeStatus.setText(R.string.employee_online);
            } else {
                employeeViewHolder.employeeStatus.setTextColor(convertView.getResources().getColor(R.color.gray));
                employeeViewHolder.employeeStatus.setText(R.string.employee_offline);
            }
        } else {
            employeeViewHolder.count.setText(R.string.employee_unauth_wait);
            employeeViewHolder.employeeStatus.setTextColor(convertView.getResources().getColor(R.color.blue));
            employeeViewHolder.employeeStatus.setText(R.string.employee_auth);
            // The listener captures this row's employee, so a tap starts the auth screen with that
            // bean under the "anzhi" extra.
            employeeViewHolder.employeeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), EmployeeAuthActivity.class);
                    intent.putExtra("anzhi", employee);
                    v.getContext().startActivity(intent);
                }
            });
        }
        convertView.setTag(employee);
        return convertView;
    }

    static class EmployeeViewHolder {
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderDesc)
        TextView orderDesc;
        @InjectView(R.id.manager)
        TextView manager;
        @InjectView(R.id.count)
        TextView count;
        @InjectView(R.id.employeeStatus)
        TextView employeeStatus;

        EmployeeViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
