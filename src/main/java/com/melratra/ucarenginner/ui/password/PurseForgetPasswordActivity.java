package com.melratra.ucarenginner.ui.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.AutoReturn;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.ApiException;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name form (name and ID-card number). With "forgetPwd" true (the default, from the forget
 * cash-password entries) a successful check continues to setting a new cash password; with false
 * (account info, withdrawal prerequisites) it is the real-name verification itself. Either way the
 * accepted form is announced with AutoReturn. A form the server refuses while recovering the cash
 * password opens PurseValidationFailureActivity.
 */
public class PurseForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_realname;
    private EditText et_idNo;
    private boolean forgetPwd;
    /** Set while the check is out; a refusal of it then opens the failure page. */
    private boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_forget_password);
        forgetPwd = getIntent().getBooleanExtra("forgetPwd", true);
        MyUtils.initTitle(this, forgetPwd ? "忘记提现密码" : "实名认证");
        et_realname = (EditText) findViewById(R.id.et_realname);
        et_idNo = (EditText) findViewById(R.id.et_idNo);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        MyEditText.btnColor(tv_submit, et_realname, et_idNo);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        final String realname = getStr(et_realname);
        String idNo = getStr(et_idNo);
        if (isNull(realname)) {
            mToast("姓名不能为空");
            return;
        }
        if (idNo.length() != 15 && idNo.length() != 18) {
            mToast("请输入正确的身份证号");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("realname", realname);
            params.put("idNo", idNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v.setClickable(false);
        checking = true;
        UserAPI.realName(params.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                checking = false;
                // AccountInfoActivity shows the real name from the cached Auth once AutoReturn
                // arrives, so the cache is written first.
                Auth auth = AuthManager.geteAuth();
                if (auth != null) {
                    auth.setRealname(realname);
                    try {
                        AuthManager.cacheAuth(PurseForgetPasswordActivity.this, auth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                EventBus.getDefault().post(new AutoReturn());
                if (forgetPwd) {
                    openActivity(PurseNewPasswordSetActvity.class);
                } else {
                    mToast("认证成功");
                }
                finish();
            }

            @Override
            public void onRequestFail(Object error) {
                checking = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                v.setClickable(true);
            }
        });
    }

    /** A refusal of the check arrives here as the server's message (after onFinish). */
    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ApiException apiException) {
        super.onEvent(apiException);
        if (checking) {
            checking = false;
            if (forgetPwd) {
                openActivity(PurseValidationFailureActivity.class);
            }
        }
    }
}
