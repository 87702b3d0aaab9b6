/*
 * Shows the cash-password options: set, update and forget, each opening its own screen. The set
 * option is visible only when the stored auth has an empty cash password, so it appears only
 * before one exists. Views must be injected before tv_set is used, which onCreate does right after
 * setting the layout.
 */
package com.melratra.ucarenginner.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.password.PurseForgetPasswordActivity;
import com.melratra.ucarenginner.ui.password.PurseNewPassWordActivity;
import com.melratra.ucarenginner.ui.password.PursePasswordUpdateActivity;

public class PassWordActivity extends BaseActivity {
    @InjectView(R.id.tv_set)
    TextView tv_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pwd);
        ButterKnife.inject(this);
        MyUtils.initTitle(this, getString(R.string.setting_pwd));

        // An empty or missing cash password shows tv_set; once one exists it is hidden, leaving
        // update and forget.
        tv_set.setVisibility(TextUtils.isEmpty(AuthManager.geteAuth().getCashPassword())?View.VISIBLE:View.GONE);

    }


    /**
     * One handler serves all three ids, which it tells apart with view.getId().
     */
    @OnClick({R.id.tv_set, R.id.tv_update, R.id.tv_forget})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_set:
                openActivity(PurseNewPassWordActivity.class);
              // Only the set option also finishes this screen; update and forget leave it on the
              // back stack.
              finish();
                break;
            case R.id.tv_update:
                openActivity(PursePasswordUpdateActivity.class);
                break;
            case R.id.tv_forget:
                openActivity(PurseForgetPasswordActivity.class);
                break;
        }



    }
}
