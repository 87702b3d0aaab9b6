/*
 * Verifies a new employee with an SMS code sent to their phone. The screen requests a code, runs a
 * 120-second resend countdown, and submits the typed code together with the employee id. onPause
 * saves the countdown in shared preferences under a key built from the phone, and onResume reads
 * it back, so leaving and returning continues the timer instead of sending a new code. The confirm
 * and retry buttons lose their click listener while a request runs and get it back in the
 * callback's onFinish.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.EmployeeAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.employee.Employee;
import com.melratra.ucarenginner.bean.employee.EmployeeAuthBean;
import com.melratra.ucarenginner.bean.employee.EmployeeCaptchaParams;
import com.melratra.ucarenginner.bean.employee.event.EmployeeListEvent;
import com.melratra.ucarenginner.manage.SPKey;
import com.melratra.ucarenginner.manage.SPManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;

import de.greenrobot.event.EventBus;

public class EmployeeAuthActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Read from the "anzhi" extra; its phone is both the SMS target and part of the preferences
     * key, and its id is sent with the code.
     */
    Employee employee;
    /**
     * Also the minimum trimmed input length that styles the confirm button as active and lets a
     * click submit.
     */
    int authCodeLength = 6;//验证码长度
    @InjectView(R.id.tips)
    TextView tips;
    @InjectView(R.id.nameTitle)
    TextView nameTitle;
    @InjectView(R.id.reTry)
    TextView reTry;
    @InjectView(R.id.code)
    EditText code;
    @InjectView(R.id.ok)
    TextView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        employee = getIntent().getParcelableExtra("anzhi");
        // Finishing inside onCreate skips onResume and onPause, both of which read employee, so a
        // missing extra never reaches them.
        if (employee == null) {
            finish();
        } else {
            onSimpleActionBar();
            setSimpleActionBar(R.string.employee_add);
            setContentView(R.layout.activity_employee_auth);
            ButterKnife.inject(this);
            onUI();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onUI() {
        // The activity itself is the TextWatcher and the click listener for both buttons; onClick
        // tells the buttons apart by view id.
        code.addTextChangedListener(this);
        ok.setOnClickListener(this);
        reTry.setOnClickListener(this);
        tips.setText(getString(R.string.employee_auth_tips, employee.getPhone()));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value from 1 to 119 means a countdown was interrupted by onPause. A stored -1
        // (nothing stored, or the countdown already ran out), 0 or 120 falls to the else branch.
        // Example: with 45 stored, the ticker resumes at once and its first run shows 44; with -1
        // stored, countdown resets to 120 and a new code is requested.
        countdown = SPManager.getInt(this, SPKey.sp(SPKey.sms_code_employee, employee.getPhone()), -1);
        if (countdown < countdownTotal && countdown > 0) {
            // Uses post rather than postDelayed so the label updates as soon as the screen
            // returns.
            timBackHandler.post(timBackRunnable);
        } else {
            countdown = countdownTotal;
            employeeCaptcha(employee.getPhone());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ticker is stopped first so countdown is frozen, and the value written next is
        // exactly what onResume will read back.
        timBackHandler.removeCallbacks(timBackRunnable);
        SPManager.putInt(this, SPKey.sp(SPKey.sms_code_employee, employee.getPhone()), countdown);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Styling only: a trimmed input shorter than authCodeLength gets the gray disabled look,
        // anything longer gets the white active look. onClick checks the length again before
        // submitting.
        if (s.toString().trim().length() < authCodeLength) {
            ok.setTextColor(getResources().getColor(R.color.gray));
            ok.setBackgroundResource(R.drawable.shape_corners_bg_gray);
        } else {
            ok.setTextColor(getResources().getColor(R.color.white));
            ok.setBackgroundResource(R.drawable.shape_corners_gray);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                String codes = code.getText().toString().trim();
                if (codes.trim().length() >= authCodeLength) {
                    // Stays detached until employeeAuth's onFinish reattaches it, so repeated taps
                    // cannot submit the same code twice.
                    ok.setOnClickListener(null);
                    employeeAuth(codes, "" + employee.getId());
                }
                break;
            case R.id.reTry:
                // Resending is allowed only when the countdown is over (0 or -1) or has not
                // started (countdownTotal). If a send fails, countdown stays at countdownTotal, so retry
                // remains possible.
                if (countdown <= 0 || countdown >= countdownTotal) {
                    // Stays detached while the send request runs; employeeCaptcha's onFinish
                    // reattaches it.
                    reTry.setOnClickListener(null);
                    countdown = countdownTotal;
                    employeeCaptcha(employee.getPhone());
                }
                break;
        }
    }

    private void employeeCaptcha(String phone) {
        // The ticker starts only after a successful send, one second later, so its first run turns
        // 120 into 119.
        EmployeeAPI.resendCaptcha(new EmployeeCaptchaParams(phone).toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("验证码发送成功！");
                timBackHandler.postDelayed(timBackRunnable, 1000);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                reTry.setOnClickListener(EmployeeAuthActivity.this);
            }
        });
    }

    private void employeeAuth(String captcha, String userId) {
        EmployeeAPI.employeeAuth(captcha, userId, new BaseUICallBack<EmployeeAuthBean>(EmployeeAuthBean.class) {
            @Override
            public void success(EmployeeAuthBean body) {
                // getData is the server's verdict. On true, the screen closes and an
                // EmployeeListEvent carrying this employee is posted to EventBus subscribers; on
                // false, only a toast appears.
                if (body.getData()) {
                    mToast("验证成功！");
                    finish();
                    EventBus.getDefault().post(new EmployeeListEvent(employee));
                } else {
                    mToast("验证失败！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Restored here so the button works again after a rejected code.
                ok.setOnClickListener(EmployeeAuthActivity.this);
            }
        });
    }

    /**
     * countdown is the seconds left before a resend is allowed. countdownTotal is the full wait.
     */
    private int countdown = 0;
    private int countdownTotal = 120;
    /**
     * Created along with the activity, so it posts to the main thread that built it, where the
     * runnable can safely touch reTry.
     */
    Handler timBackHandler = new Handler();
    // 重发验证码倒计时，每秒执行一次
    Runnable timBackRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked case from 120: the ticks show 119 down to 0 over 120 seconds. The 121st tick
            // sets -1, shows the retry text in blue and stops rescheduling, and onClick then
            // accepts a resend because countdown is <= 0.
            countdown--;
            if (countdown >= 0) {
                reTry.setTextColor(getResources().getColor(R.color.gray));
                timBackHandler.postDelayed(this, 1000);
                reTry.setText(getString(R.string.employee_auth_code_retry, countdown));
            } else {
                reTry.setText(getString(R.string.employee_retry));
                reTry.setTextColor(getResources().getColor(R.color.blue));
            }
        }
    };

}
