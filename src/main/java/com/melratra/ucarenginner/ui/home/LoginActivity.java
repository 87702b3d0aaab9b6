/*
 * Drives a login screen where the user enters a phone number and an SMS code, or taps to request a
 * WeChat authorization. onCreate binds the views, starts LocationManager, registers the WeChat API
 * and installs text watchers that format the number as 3-4-4 digit groups and colour the buttons
 * when their fields are long enough. Tapping get-code sets countdown to countdownTotal and calls
 * SMSAPI.generate. A reply with code 0 starts timBackRunnable, which ticks once a second on
 * timBackHandler until the count drops below zero. countdown is saved under "anzhi" and resumed
 * after recreation. A successful login posts the Auth data on EventBus, opens MainActivity and
 * finishes.
 */
package com.melratra.ucarenginner.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.SMSAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.login.AuthBean;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.bean.wx.WxScope;
import com.melratra.ucarenginner.bean.wx.WxState;
import com.melratra.ucarenginner.business.user.UserService;
import com.melratra.ucarenginner.business.user.UserServiceInterface;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.HttpUtil;
import com.melratra.ucarenginner.widget.edittext.EditText;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class LoginActivity extends  BaseActivity{

    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.logon_account_title)
    TextView logonAccountTitle;
    @InjectView(R.id.logon_code_action)
    TextView logonCodeAction;
    @InjectView(R.id.logon_account)
    EditText logonAccount;
    @InjectView(R.id.logon_code_title)
    TextView logonCodeTitle;
    @InjectView(R.id.logon_code_action2)
    TextView logonCodeAction2;
    @InjectView(R.id.logon_code)
    EditText logonCode;
    @InjectView(R.id.logon)
    TextView logon;
    @InjectView(R.id.logon_tips)
    TextView logonTips;
    @InjectView(R.id.weixinLogo)
    ImageView weixinLogo;

    @InjectView(R.id.logon_third)
    TextView logonThird;


    /**
     * Created and registered in onCreate and used only by wxLogin.
     */
    private IWXAPI wxapi;
    UserServiceInterface mUserService = new UserService();

    /**
     * Minimum length of the code field before the log-in button turns blue and the log-in tap is
     * accepted.
     */
    private int codeLength = 6;
    /**
     * Starts at 11 digits; onCreate adds two separators, so every later check compares against 13
     * characters of formatted text.
     */
    private int accountLength = 11;
    /**
     * Length of the account text just before the latest edit, used to tell typing from deleting.
     */
    int lastLength = 0;
    private String separator = " ";

    /**
     * Seconds left on the resend timer. A value of 0 or less means no timer is running.
     */
    private  int countdown = 0;
    private  int countdownTotal = 120;
    /**
     * Blocks repeated get-code taps while a request is out. It is set again in the request
     * callback's onFinish.
     */
    boolean isCanClick = true;


    /**
     * Created with the thread that builds the activity, so the runnable it runs can update the
     * views.
     */
    Handler timBackHandler = new Handler();

    /**
     * Example: starting from 120, the first run shows 119 and reposts itself. The run that reaches
     * 0 shows 0 and reposts once more. The next run reaches -1, restores the button text and lets
     * onAccountAciton turn the button blue again if the number is complete.
     */
    Runnable timBackRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown>=0) {
                timBackHandler.postDelayed(this,1000);
                logonCodeAction.setText(String.valueOf(countdown));
            }else {
                onAccountAciton();
                logonCodeAction.setText(getString(R.string.logon_code));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // the account field shows two separator spaces besides the digits
        accountLength = accountLength+separator.length()*2;
        // Paired with LocationManager.stop in onDestroy.
        LocationManager.start();


        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        onUI();
        // The timer resumes whenever seconds were left when the state was saved.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. A missing key yields 0,
            // so no timer starts.
            countdown = savedInstanceState.getInt("anzhi");
            if(countdown>0){timBackHandler.post(timBackRunnable);}
        }
    }

    /**
     * Blue only when the formatted number is complete and no countdown is active. While a request
     * is out, countdown is 120, so the button stays gray.
     */
    private void onAccountAciton(){
        if(logonAccount.length()>=accountLength&&countdown<=0){
            logonCodeAction.setBackgroundResource(R.drawable.shape_corners_blue_6dp);
        }else {
            logonCodeAction.setBackgroundResource(R.drawable.shape_corners_bg_gray);
        }
    }

    /**
     * Only changes the background. The log-in tap checks the code length on its own.
     */
    private void onLogonAciton(){
        if(logonCode.length()>=codeLength&&logonAccount.length()>=accountLength){
            logon.setBackgroundResource(R.drawable.shape_corners_blue_6dp);
        }else {
            logon.setBackgroundResource(R.drawable.shape_corners_bg_gray);
        }
    }

    private void onUI(){
        SpannableString  tips = new SpannableString(getString(R.string.logon_tips));
        // Colours the last 10 characters of the tips string, so the string must be at least 10
        // characters long.
        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),tips.length()-10, tips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        logonTips.setText(tips);
        logonTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5 userAgent = new H5(getString(R.string.setting_agreement), HttpUtil.USER_AGREEMENT);
                openH5Activity(userAgent);
            }
        });
        logonAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                lastLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reformats only when the text grew, so deleting characters, including a
                // separator, is left alone. Example: typing the 4th digit of "1381" sets "138 1".
                // That re-enters this watcher, reformats to the same text, and stops once the
                // length no longer grows.
                if(editable.length()>lastLength){
                    String tmp = logonAccount.getText().toString().replace(separator,"");
                   if(tmp.length()>7){
                       // Eight or more digits give "138 1234 5678"-style groups; four to seven
                       // digits give a single space after the first three.
                       logonAccount.setText(tmp.substring(0,3)+separator+tmp.substring(3,7)+separator+tmp.substring(7,tmp.length()));
                   }else if(tmp.length()>3){
                       logonAccount.setText(tmp.substring(0,3)+separator+tmp.substring(3,tmp.length()));
                   }

                }
                // After setText, this puts the cursor back at the end so typing continues where it
                // left off.
                logonAccount.setSelection(logonAccount.length());
                drawRight(logonAccount);
                onAccountAciton();
                onLogonAciton();
            }
        });
        logonCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                drawRight(logonCode);
                onLogonAciton();
            }
        });
    }

    /**
     * Shows the close icon on the right while the field has text and removes it when the field is
     * empty.
     */
    private void drawRight(EditText editText){
        if (editText.length()>0){
            Drawable right = getResources().getDrawable(R.drawable.shurukuangiconclose);
            editText.setCompoundDrawablesWithIntrinsicBounds(null,null,right,null);
        }
        else
            editText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
    }

    /**
     * A null result or null data leaves the user on this screen with no message.
     */
    private void loginBusiness(AuthBean result){
        if (result != null
                && result.getData() != null) {
            Auth data = result.getData();
            EventBus.getDefault().post(data);
            openActivity(MainActivity.class);
            mToast("登录成功！");
            finish();
        }
    }

    /**
     * countdown is already 120 when this is called. On a reply with code 0 the first tick shows
     * 119. On any other code the timer never starts, and countdown stays at 120, which onClick
     * treats as allowed to retry.
     */
    private void getVertificationCode(int type,String mobile){
        SMSAPI.generate(0, mobile, type, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                if (body.getCode()==0){
                    // This grays the button, because countdown is above 0 at this point.
                    onAccountAciton();
                    timBackHandler.post(timBackRunnable);

                    mToast("验证码已发送！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whatever the reply was, so the button is released even after a failed
                // request.
                isCanClick = true;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the value is part of the saved bundle read back in onCreate.
        outState.putInt("anzhi",countdown);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager.stop();
        // Drops any pending tick so the runnable stops after the activity is destroyed.
        timBackHandler.removeCallbacks(timBackRunnable);
    }

    @OnClick({R.id.logon_code_action, R.id.logon, R.id.logon_third})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.logon_code_action://获取验证码
                // A countdown of 120 or more means the request went out but the timer never
                // started, so another request is allowed once it has answered. countdown is set
                // before the request is sent.
                if(isCanClick&&logonAccount.length()>=accountLength&&(countdown<=0||countdown>=countdownTotal)) {
                    // Example: a countdown of 57 blocks the tap; a countdown of 0 or -1 after the
                    // timer has run out lets it through.
                    isCanClick=false;
                    countdown=countdownTotal;
                    getVertificationCode(1, getAccount());
                }
                break;
            case  R.id.logon://登录
                // getAccount strips the separators, so the service receives only the digits.
                if(logonCode.length()>=codeLength) login(getAccount(),logonCode.getText().toString());
                break;
            case R.id.logon_third:
                mToast("启动微信中...");
                wxLogin();
                break;
        }
    }
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for the snsapi_userinfo scope and passes WxState.status as the state value.
        req.scope = WxScope.snsapi_userinfo.name();
        req.state = WxState.status;
        wxapi.sendReq(req);
    }
    private  void login(String mobile,String vertificationCode){
        // Only a successful callback is handled here, and it hands the result to loginBusiness.
        mUserService.login(mobile,vertificationCode ,new BaseUICallBack<AuthBean>(AuthBean.class) {
            @Override
            public void success(AuthBean result) {
                loginBusiness(result);
            }
        });
    }


    /**
     * Example: "138 1234 5678" becomes "13812345678".
     */
    private String getAccount(){
        return logonAccount.getText().toString().replace(separator,"");
    }

}
