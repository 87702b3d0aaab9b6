/*
 * Shows the cached user's invoice flag as a checkbox and sends each toggle to the server. The box
 * is disabled while a request runs, and the cached user is updated only on success. A failure puts
 * the box back. The listener is attached after the initial setChecked, so loading the saved value
 * sends no request.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.InvoiceAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.invoice.SupportsInvoice;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;

/**
 * Invoice setting, from InvoiceActivity's title button: whether the shop issues invoices
 * (User.invoice, SupportsInvoice.yes = 0 / no = 1), saved with "invoice/setInvoice".
 */
public class InvoiceSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox cb_invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_setting);
        MyUtils.initTitle(this, getString(R.string.invoice_setting));
        cb_invoice = (CheckBox) findViewById(R.id.cb_invoice);
        User user = UserManager.geteUser();
        // A missing cached user shows the box unchecked.
        cb_invoice.setChecked(user != null && user.getInvoice() == SupportsInvoice.yes);
        cb_invoice.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final int invoice = isChecked ? SupportsInvoice.yes : SupportsInvoice.no;
        // Disabled until the request ends so no second toggle starts while this one is pending.
        buttonView.setEnabled(false);
        InvoiceAPI.invoiceSetting(invoice, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("设置成功");
                User user = UserManager.geteUser();
                if (user != null) {
                    // The new value is stored on the cached user only after the server accepted
                    // it.
                    user.setInvoice(invoice);
                    try {
                        UserManager.cacheUser(InvoiceSettingActivity.this, user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFail(Object msg) {
                super.onRequestFail(msg);
                // Flip back without sending another request.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isChecked);
                // Reattached so later taps send requests again.
                buttonView.setOnCheckedChangeListener(InvoiceSettingActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the box when the request ends.
                buttonView.setEnabled(true);
            }
        });
    }
}
