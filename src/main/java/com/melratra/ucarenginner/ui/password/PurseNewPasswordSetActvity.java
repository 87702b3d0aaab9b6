/*
 * Lets the user enter and submit a new cash password after the code check on the previous screen.
 * The checkbox toggles whether the field shows plain or masked text, and Click checks the length.
 * getNewPassword then sends the first six characters through UserAPI.cashPasswordset. On success
 * the same six characters are written into the cached Auth through AuthManager before the screen
 * closes.
 */
package com.melratra.ucarenginner.ui.password;

import android.os.Bundle;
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
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class PurseNewPasswordSetActvity extends BaseActivity {
    @InjectView(R.id.edt_password_inputview)
    EditText edt_password_inputview;
    @InjectView(R.id.cb_isShow_pwd)
    CheckBox cb_isShow_pwd;
    @InjectView(R.id.btn_new_password_next)
    TextView btn_new_password_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_new_password_set_actvity);
        ButterKnife.inject(this);
        MyUtils.initTitle(this, "提现密码设置");
        MyEditText.btnColor(edt_password_inputview, btn_new_password_next);
        cb_isShow_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After each change of transformation method, setSelection moves the cursor back
                // to the end of the text.
                if (isChecked) {
                    //显示加密字符
                    edt_password_inputview.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_password_inputview.setSelection(edt_password_inputview.getText().length());
                } else {
                    //设置为加密字符
                    edt_password_inputview.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password_inputview.setSelection(edt_password_inputview.getText().length());
                }
            }
        });
    }

    @OnClick({R.id.btn_new_password_next})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_new_password_next:
                // The three branches cover every input: empty shows a toast, fewer than 6
                // characters shows a length toast, and 6 or more submits.
                if (isNull(getStr(edt_password_inputview))) {
                    mToast("密码不能为空！");
                } else if (getStr(edt_password_inputview).length() < 6) {
                    mToast("密码长度不对！");
                } else if (getStr(edt_password_inputview).length() == 6 || getStr(edt_password_inputview).length() > 6) {
                    getNewPassword(view);
                }
                break;
        }
    }

    public void getNewPassword(final View v) {
        // The button stays disabled until onFinish of the request callback.
        v.setClickable(false);
        JSONObject jsonObject = new JSONObject();
        // Longer input is cut, so "12345678" is sent and cached as "123456". Click only calls this
        // method with at least six characters, so the substring cannot go out of range.
        final String cashPassword = getStr(edt_password_inputview).substring(0,6);
        //无论如何取前6位
        try {
            jsonObject.put("cashPassword", cashPassword);
            // The request is sent inside the try, so a JSONException from put skips the call
            // entirely.
            UserAPI.cashPasswordset(jsonObject.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void success(BaseResponse body) {
                    mToast("密码设置成功");
                    //修改auth  提现密码字段
                    Auth auth = AuthManager.geteAuth();
                    // The cached auth gets the same truncated value that was sent. If caching
                    // throws, the error is only printed and the screen still closes.
                    auth.setCashPassword(cashPassword);
                    try {
                        AuthManager.cacheAuth(PurseNewPasswordSetActvity.this, auth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    v.setClickable(true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
