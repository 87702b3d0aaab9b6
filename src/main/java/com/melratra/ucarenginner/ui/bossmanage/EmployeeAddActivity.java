/*
 * Screen for adding an employee. The user types a name and phone number, or picks them from
 * contacts, and the action-bar confirm button validates them and calls EmployeeAPI.employeeAdd. On
 * success the new employee, carrying the id from the reply, is appended to the list below and
 * passed to EmployeeAuthActivity. That list is loaded page by page through
 * EmployeeAPI.employeeList with search set to 1, driven by pull-down, pull-up and
 * EmployeeListEvent, replacing on page 1 and appending after. Contact picking runs through the
 * system picker, onActivityResult, getContacts and wrapData.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.EmployeeAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.bean.employee.Contact;
import com.melratra.ucarenginner.bean.employee.Employee;
import com.melratra.ucarenginner.bean.employee.EmployeeAddParam;
import com.melratra.ucarenginner.bean.employee.EmployeeListBean;
import com.melratra.ucarenginner.bean.employee.EmployeeListParam;
import com.melratra.ucarenginner.bean.employee.IntEmployeeBeen;
import com.melratra.ucarenginner.bean.employee.event.EmployeeListEvent;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.employee.EmployeeAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工添加界面
 */
public class EmployeeAddActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.employee_current)
    TextView employeeCurrent;
    @InjectView(R.id.employeeListView)
    PullToRefreshListView employeeListView;

    EmployeeAdapter mEmployeeAdapter;

    EmployeeAddParam employeeAddParam = new EmployeeAddParam();
    EmployeeListParam employeeListParam = new EmployeeListParam();
    Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the search flag for every list request from this screen; the employee management
        // screen sends 0 through the same API.
        employeeListParam.setSearch(1);
        onSimpleActionBar();
        setSimpleActionBar(R.string.employee_add, R.string.confirmOk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time, so the latest typed or contact-filled values
                // are what get submitted.
                String phoneNum = phone.getText().toString();
                String nickName = name.getText().toString();
                onActionClick(phoneNum, nickName);
            }
        });
        setContentView(R.layout.activity_employee_add);
        ButterKnife.inject(this);
        // Shows 0 in the count label and attaches the adapter to the list view.
        onUI("0");
    }

    /**
     * 按钮的网络请求
     *
     * @param phone
     * @param realName
     */
    private void onActionClick(String phone, final String realName) {
        // Spaces are stripped before validation and before sending, so digits typed in
        // space-separated groups are checked as one string. The name is only checked for being
        // blank after trimming, and it is sent untrimmed.
        final String trimPhone = phone.replace(" ", "");
        if (!MyUtils.matchesPhone(trimPhone)) {
            mToast("请核对手机号码");
        } else if (TextUtils.isEmpty(realName.trim())) {
            mToast("必须有名字");
        } else {
            employeeAddParam.setPhone(trimPhone);
            employeeAddParam.setRealName(realName);
            EmployeeAPI.employeeAdd(employeeAddParam.toString(), new BaseUICallBack<IntEmployeeBeen>(IntEmployeeBeen.class) {
                @Override
                public void success(IntEmployeeBeen body) {
                    mToast("添加员工成功");
                    Bundle bundle = new Bundle();
                    Employee employee = new Employee();
                    // The number in the reply's data becomes the new employee's id. Phone and name
                    // come from the values just validated.
                    employee.setId(body.getData().longValue());
                    employee.setPhone(trimPhone);
                    employee.setRealname(realName);
                    // The employee is appended to the adapter without reloading the list. It is
                    // then passed as a Parcelable under "anzhi" to EmployeeAuthActivity.
                    mEmployeeAdapter.add(employee);
                    bundle.putParcelable("anzhi", employee);
                    openActivity(EmployeeAuthActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 查询数据
     *
     * @param employeeListParam
     */
    private void onData(EmployeeListParam employeeListParam) {
        EmployeeAPI.employeeList(employeeListParam.toString(), new BaseUICallBack<EmployeeListBean>(EmployeeListBean.class) {
            @Override
            public void success(EmployeeListBean body) {
                if (body != null && body.getData() != null && body.getData().getRows() != null) {
                    onDataUI(body.getData().getRows(), body.getData().getTotal());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                employeeListView.onRefreshComplete();
            }
        });
    }

    /**
     * 数据加载成功
     *
     * @param totals
     */
    private void onDataUI(List<Employee> employeeList, int totals) {
        onCount(totals + "");
        page.setCurrentPage(employeeListParam.getCurrentPage());
        // Page 1 replaces the adapter contents and later pages are appended.
        if (employeeListParam.getCurrentPage() == 1) {
            mEmployeeAdapter.update(employeeList);
        } else {
            mEmployeeAdapter.add(employeeList);
        }
    }

    /**
     * 组装未认证的
     *
     * @param num
     */
    private void onCount(String num) {
        SpannableString current = new SpannableString(getString(R.string.employee_unauth, num));
        // Red starts at a fixed offset of 5, so every character after the first five is coloured.
        // This relies on the employee_unauth text placing the count right after a five-character
        // prefix.
        current.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 5, current.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        employeeCurrent.setText(current);
    }

    /**
     * 设置列表布局
     *
     * @param totals
     */
    private void onUI(String totals) {
        onCount(totals);
        if (mEmployeeAdapter == null) {
            // Passes false where the employee management screen passes true to the same adapter.
            mEmployeeAdapter = new EmployeeAdapter(new ArrayList<Employee>(), this, false);
        }
        MyUtils.initListView(employeeListView, mEmployeeAdapter, this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EmployeeListEvent employeeListEvent) {
        // An EmployeeListEvent clears both inputs and reloads page 1.
        name.setText("");
        phone.setText("");
        employeeListParam.setCurrentPage(1);
        onData(employeeListParam);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        employeeListParam.setCurrentPage(1);
        onData(employeeListParam);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last successful one; page only moves forward in onDataUI.
        employeeListParam.setCurrentPage(page.getCurrentPage() + 1);
        onData(employeeListParam);
    }

    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private int CONTACT_REQUEST_CODE = 100;

    @OnClick(R.id.contact)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // ACTION_PICK on the contacts URI opens the system picker, and the chosen contact comes
        // back as a URI through onActivityResult.
        startActivityForResult(intent, CONTACT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. An exception while reading or
        // filling in the contact only shows a toast, so the name may already be set while the
        // phone is not.
        if (resultCode == RESULT_OK && requestCode == CONTACT_REQUEST_CODE) {
            Uri uriContacts = data.getData();
            Contact contacts;
            try {
                contacts = getContacts(uriContacts);
                wrapData(contacts);
            } catch (Exception e) {
                mToast("未选中用户或者选择错误！");
            }
        }
    }

    private void wrapData(Contact contacts) {
        name.setText(contacts.getName());
        // Removes every space and a leading "17951" dial prefix. A null phone throws here and is
        // caught by the caller.
        phone.setText(contacts.getPhone().replace(" ", "").replaceFirst("^17951", ""));
    }

    private Contact getContacts(Uri uriContacts) {
        String phoneNum;
        ContentResolver contentResolver = getContentResolver();
        // The chosen contact's row supplies the display name and _ID. That _ID then selects the
        // contact's rows in the phone table.
        Cursor cursor = managedQuery(uriContacts, null, null, null, null);
        cursor.moveToFirst();
        phoneNum = null;
        String username = cursor.getString(cursor
                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String contactId = cursor.getString(cursor
                .getColumnIndex(ContactsContract.Contacts._ID));
        Cursor phoneCursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);

        // Each pass overwrites phoneNum, so a contact with several numbers yields the last row's
        // number and a contact with none yields null.
        while (phoneCursor.moveToNext()) {
            phoneNum = phoneCursor
                    .getString(phoneCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        phoneCursor.close();
        return new Contact(username, phoneNum);
    }
}
