/*
 * Verifies the signed-in user's phone with an SMS code before a cash password is set. Tapping the
 * get-code view requests a code and, once that succeeds, starts a countdown that keeps the view
 * disabled. Tapping next validates the entered code; on success it opens
 * PurseNewPasswordSetActvity and closes this screen. onPause stores the remaining seconds per
 * phone under SPKey.sms_code_cashpwd, and onResume reads them back to continue the countdown. The
 * subscription and lastSecondsLeft fields are shared between countDown and these lifecycle
 * methods.
 */
package com.melratra.ucarenginner.ui.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.SMSAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.SPKey;
import com.melratra.ucarenginner.manage.SPManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.ClearnEditText;
import com.melratra.ucarenginner.widget.MyEditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 验证
 */
public class PurseNewPassWordActivity extends BaseActivity {
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.btn_new_password_next)
    TextView btn_new_password_next;
    @InjectView(R.id.ce_code)
    ClearnEditText ce_code;
    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;
    /**
     * Countdown length in seconds, because countDown ticks once per second.
     */
    int timeDelay = 120;
    /**
     * Holds the last value the countdown showed: -1 until the first tick, and 0 after the final
     * one. onPause stores it as it stands.
     */
    int lastSecondsLeft = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_new_pass_word);
        // Without a cached auth or a phone number, the screen closes before any view is injected.
        if (AuthManager.geteAuth() == null || TextUtils.isEmpty(AuthManager.geteAuth().getPhone()))
            finish();
        else {
            ButterKnife.inject(this);
            MyUtils.initTitle(this, "提现密码设置");

            tv_phone.setText(AuthManager.geteAuth().getPhone());
            MyEditText.btnColor(btn_new_password_next, 6, ce_code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored value defaults to -1 when nothing has been saved for this phone.
        int secondsLeft = SPManager.getInt(this, SPKey.sp(SPKey.sms_code_cashpwd, AuthManager.geteAuth().getPhone()), -1);
        if (subscription != null)
            subscription.unsubscribe();
        // Only stored values from 2 to 119 restart the countdown; 0 (finished) and -1 (never
        // started) leave the view as laid out. Time spent away is not subtracted, so a saved 45
        // resumes at 45.
        if (secondsLeft > 1 && secondsLeft < timeDelay) {
            countDown(secondsLeft);
        }
    }

    private Subscription subscription;

    private void countDown(final int secondsLeft) {
        // A second code request replaces the running countdown instead of running beside it.
        if (subscription != null)
            subscription.unsubscribe();
        // The full count is shown right away because interval's first emission only arrives one
        // second later.
        tv_getCode.setClickable(false);
        tv_getCode.setText(String.valueOf(secondsLeft));
        subscription = Observable.interval(1, TimeUnit.SECONDS).take(secondsLeft)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Worked example for 120: interval emits 0 to 119 (take 120), and the map
                        // turns them into 119 down to 0. The text therefore reads 120, 119, and so
                        // on down to 0 over 120 seconds, and then completion restores the label
                        // and clickability.
                        return secondsLeft - aLong - 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        tv_getCode.setClickable(true);
                        tv_getCode.setText(R.string.employee_auth);
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Records each shown value so onPause can save where the countdown stands.
                        lastSecondsLeft = Integer.parseInt(String.valueOf(aLong));
                        tv_getCode.setText(String.valueOf(aLong));
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The value is saved even if no countdown ran, storing -1, or 0 after one finished;
        // neither value makes onResume restart.
        SPManager.putInt(this, SPKey.sp(SPKey.sms_code_cashpwd, AuthManager.geteAuth().getPhone()), lastSecondsLeft);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause saved the count left, and the next visit to this screen resumes from it.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @OnClick({R.id.btn_new_password_next, R.id.tv_getCode})
    void Click(View view) {
        switch (view.getId()) {

            case R.id.tv_getCode:
                getVertificationCode(AuthManager.geteAuth().getPhone());
                break;
            case R.id.btn_new_password_next:
                // An empty code only shows a toast, and no validation request is sent.
                if (!isNull(getStr(ce_code)))
                    checkCode(view);
                else mToast("验证码不能为空！");
                break;
        }
    }

    public void checkCode(final View view) {
        // The next button stays disabled while validation is pending, and onFinish re-enables it.
        view.setClickable(false);
        SMSAPI.codeValidate(1, AuthManager.geteAuth().getPhone(),
                getStr(ce_code),
                new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void success(BaseResponse body) {
                        mToast("检验成功！");
                        openActivity(PurseNewPasswordSetActvity.class);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.setClickable(true);
                    }
                });
    }

    private void getVertificationCode(String phoneNumber) {
        SMSAPI.generate(1, phoneNumber, 0, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                // The countdown starts only in success, so the view stays usable if the code
                // request does not succeed.
                countDown(timeDelay);
                tv_getCode.setClickable(false);
                mToast("获取验证码成功");
            }
        });
    }

}
