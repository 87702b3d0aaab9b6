/*
 * Shows a dialog-styled checklist of three withdrawal requirements, each marked met or unmet from
 * a boolean intent extra. onCreate prepares the two marker icons, then setData styles each row.
 * Unmet rows stay clickable and open the matching screen, and any click, including cancel, closes
 * the dialog. finish adds a slide-out animation, and onDestroy releases the bound views.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.ui.bank.BankSelectActvity;
import com.melratra.ucarenginner.ui.password.PurseForgetPasswordActivity;
import com.melratra.ucarenginner.ui.password.PurseNewPassWordActivity;

/**
 * 提现弹框
 */
public class DialogWithdrawActivity extends Activity {
	@InjectView(R.id.tv_certification_to)
	TextView tv_certification_to;
	@InjectView(R.id.tv_add_account_to)
	TextView tv_add_account_to;
	@InjectView(R.id.tv_setting_pwd_to)
	TextView tv_setting_pwd_to;
	private Drawable errorDrawable;
	private Drawable successDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_withdraw);
		ButterKnife.inject(this);
		errorDrawable = getResources().getDrawable(R.drawable.tixianiconcuowu);
		successDrawable = getResources().getDrawable(R.drawable.tixianiconchengg);

		// setCompoundDrawables draws each icon with its own bounds, so without these calls the
		// icons would have zero size.
		errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(), errorDrawable.getMinimumHeight());
		successDrawable.setBounds(0, 0, successDrawable.getMinimumWidth(), successDrawable.getMinimumHeight());
		// An absent extra defaults to false, which shows that row as unmet.
		setData(tv_add_account_to, getIntent().getBooleanExtra("hasCard", false), "添加提现账户");
		setData(tv_certification_to, getIntent().getBooleanExtra("hasId", false), "进行实名认证");
		setData(tv_setting_pwd_to, getIntent().getBooleanExtra("hasCashPwd", false), "设置提现密码");
	}

	private void setData(TextView tv, boolean status, String msg) {
		// This runs after inject, whose setOnClickListener made the view clickable, so met rows
		// end up not clickable.
		tv.setClickable(!status);
		if (status) {
			tv.setTextColor(getResources().getColor(R.color.green));
			tv.setText(msg);
			tv.setCompoundDrawables(successDrawable, null, null, null);
		} else {
			tv.setTextColor(getResources().getColor(R.color.red));
			// Unmet rows get red text, a trailing " >" and the error icon, e.g. "添加提现账户 >".
			tv.setText(msg + " >");
			tv.setCompoundDrawables(errorDrawable, null, null, null);
		}
	}

	@OnClick({ R.id.tv_certification_to, R.id.tv_add_account_to, R.id.tv_setting_pwd_to, R.id.iv_pop_cancle })
	public void click(View view) {
		switch (view.getId()) {
			case R.id.tv_certification_to:
				Intent purseForgetPasswordIntent = new Intent(this, PurseForgetPasswordActivity.class);
				purseForgetPasswordIntent.putExtra("forgetPwd", false);
				startActivity(purseForgetPasswordIntent);
				break;
			case R.id.tv_add_account_to:
				startActivity(new Intent(this, BankSelectActvity.class));
				break;
			case R.id.tv_setting_pwd_to:
				startActivity(new Intent(this, PurseNewPassWordActivity.class));
				break;
			default:
				break;
		}
		// This is reached after every case, so the dialog closes after starting the next screen,
		// and also on cancel, which falls through to default.
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// An enter animation of 0 means none; only the exit slides out.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
}
