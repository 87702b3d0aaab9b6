/*
 * Binds the password update screen's views. inject finds each required view by id in source, casts
 * it into the matching field of target, and wires the submit button to target.onClick. reset
 * clears those fields again. All six views must exist in the layout under these ids, or the lookup
 * fails and reports the quoted description.
 */
package com.melratra.ucarenginner.ui.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class PursePasswordUpdateActivity$$ViewInjector<T extends PursePasswordUpdateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_password_inputview, "field 'edtPasswordInputview'");
    target.edtPasswordInputview = finder.castView(view, R.id.edt_password_inputview, "field 'edtPasswordInputview'");
    view = finder.findRequiredView(source, R.id.edt_new_password_inputview, "field 'edtNewPasswordInputview'");
    target.edtNewPasswordInputview = finder.castView(view, R.id.edt_new_password_inputview, "field 'edtNewPasswordInputview'");
    view = finder.findRequiredView(source, R.id.edt_again_password_inputview, "field 'edtAgainPasswordInputview'");
    target.edtAgainPasswordInputview = finder.castView(view, R.id.edt_again_password_inputview, "field 'edtAgainPasswordInputview'");
    // This view is both stored in a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.btn_update_pwd_to, "field 'btnUpdatePwdTo' and method 'onClick'");
    target.btnUpdatePwdTo = finder.castView(view, R.id.btn_update_pwd_to, "field 'btnUpdatePwdTo'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_new_pwd, "field 'cb_new_pwd'");
    target.cb_new_pwd = finder.castView(view, R.id.cb_new_pwd, "field 'cb_new_pwd'");
    view = finder.findRequiredView(source, R.id.cb_again_pwd, "field 'cb_again_pwd'");
    target.cb_again_pwd = finder.castView(view, R.id.cb_again_pwd, "field 'cb_again_pwd'");
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the click listener set in inject stays on the button view.
    target.edtPasswordInputview = null;
    target.edtNewPasswordInputview = null;
    target.edtAgainPasswordInputview = null;
    target.btnUpdatePwdTo = null;
    target.cb_new_pwd = null;
    target.cb_again_pwd = null;
  }
}
