/*
 * Shows a fixed screen: it sets the layout, runs ButterKnife.inject and sets the title. It has no
 * fields, listeners or network calls of its own.
 */
package com.melratra.ucarenginner.ui.password;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.tools.MyUtils;

public class PurseValidationFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_validationfailure);
        ButterKnife.inject(this);
        MyUtils.initTitle(this, "验证失败");
    }
}
