/*
 * Lets the user change a password through three masked fields (old, new, confirm), two checkboxes
 * that reveal the new and confirm fields, and a submit button. onCreate binds the views before
 * initView, because initView reads the fields. A click runs the checks in onClick and, if they
 * pass, UpdatePwd sends the old and new passwords as JSON through PwdAPI.update. On success it
 * shows a toast and closes the screen.
 */
package com.melratra.ucarenginner.ui.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.PwdAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.PostUpdatePwdBean;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

public class PursePasswordUpdateActivity extends BaseActivity {
    @InjectView(R.id.edt_password_inputview)
    EditText edtPasswordInputview;
    @InjectView(R.id.edt_new_password_inputview)
    EditText edtNewPasswordInputview;
    @InjectView(R.id.edt_again_password_inputview)
    EditText edtAgainPasswordInputview;
    @InjectView(R.id.btn_update_pwd_to)
    TextView btnUpdatePwdTo;
    @InjectView(R.id.cb_again_pwd)
    CheckBox cb_again_pwd;
    @InjectView(R.id.cb_new_pwd)
    CheckBox cb_new_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_password_update);
        // Must run before initView; until then every injected field is null.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        MyUtils.initTitle(this, "修改密码");
        MyEditText.btnColor(btnUpdatePwdTo, 6, new EditText[]{edtPasswordInputview, edtNewPasswordInputview, edtAgainPasswordInputview});
        cb_new_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text; unchecked masks it again.
                if (isChecked) {
                    edtNewPasswordInputview.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtNewPasswordInputview.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so this puts it back after
                // the last character. For example, with 8 characters typed it goes to index 8.
                edtNewPasswordInputview.setSelection(edtNewPasswordInputview.getText().length());
            }
        });
        // Same toggle as above, but for the confirm field.
        cb_again_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtAgainPasswordInputview.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtAgainPasswordInputview.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edtAgainPasswordInputview.setSelection(edtAgainPasswordInputview.getText().length());
            }
        });
    }

    @OnClick(R.id.btn_update_pwd_to)
    public void onClick(View view) {
        // The checks run in order and stop at the first failure, each with its own toast: old, new
        // and confirm must be non-empty, then confirm must equal new. For example, new "abc" with
        // confirm "abd" passes the empty checks and stops at the mismatch, so no request is sent.
        if (TextUtils.isEmpty(getStr(edtPasswordInputview))) {
            mToast("原密码不能为空！");
        } else if (TextUtils.isEmpty(getStr(edtNewPasswordInputview))) {
            mToast("新密码不能为空！");
        } else if (TextUtils.isEmpty(getStr(edtAgainPasswordInputview))) {
            mToast("确认密码不能为空！");
        } else if (!getStr(edtAgainPasswordInputview).equals(getStr(edtNewPasswordInputview))) {
            mToast("两次输入密码不一致！！");
        } else {
            UpdatePwd(view);
        }

    }

    public void UpdatePwd(final View view) {
        // Disabling the clicked view blocks a second submit while the request is in flight;
        // onFinish makes it clickable again.
        view.setClickable(false);
        // Only the old and new passwords go into the request body; the confirmation is checked
        // only on the device.
        PostUpdatePwdBean bean = new PostUpdatePwdBean(getStr(edtPasswordInputview), getStr(edtNewPasswordInputview));
        PwdAPI.update(JsonUtils.toJson(bean), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("修改密码成功！");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view parameter is final so this callback can re-enable the same view that
                // started the request.
                view.setClickable(true);
            }
        });
    }
}
