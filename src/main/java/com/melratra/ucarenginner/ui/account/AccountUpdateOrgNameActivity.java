/*
 * Sets the shop name. The title's save action triggers onClick, which trims the input, refuses an
 * empty value with a toast and sends the name to the server. On success it posts an EventOrg
 * carrying the name, which the account screen uses to show and cache it, then closes.
 */
package com.melratra.ucarenginner.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrgAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.home.EventOrg;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;

/**
 * 设置店铺名称
 */
public class AccountUpdateOrgNameActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_orgName)
    EditText et_orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_update_orgname);
        ButterKnife.inject(this);

        TextView tv_right = MyUtils.initTitle(this, "设置店铺名", "保存", this);
        MyEditText.tvColor(this, tv_right, et_orgName);
    }

    @Override
    public void onClick(View v) {
        final String orgName = et_orgName.getText().toString().trim();
        if (orgName.isEmpty()) {
            mToast("组织名称不能为空");
            return;
        }

        OrgAPI.updateOrgName(orgName, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("修改成功");
                // The posted name is the trimmed text that was sent, not a value read from the
                // response body.
                EventBus.getDefault().post(new EventOrg(orgName));
                finish();
            }
        });
    }
}
