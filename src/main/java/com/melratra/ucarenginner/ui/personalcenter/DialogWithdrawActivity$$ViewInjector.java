/*
 * Wires DialogWithdrawActivity's three status text views to their fields. Clicks on them, and on
 * the cancel icon, all go to the activity's single click method. The cancel icon gets a listener
 * but no field, so reset clears only the three text views.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class DialogWithdrawActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.DialogWithdrawActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_certification_to, "field 'tv_certification_to' and method 'click'");
    target.tv_certification_to = finder.castView(view, R.id.tv_certification_to, "field 'tv_certification_to'");
    // Setting a listener also makes the view clickable. This is why the activity must call
    // setClickable after inject, not before.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_account_to, "field 'tv_add_account_to' and method 'click'");
    target.tv_add_account_to = finder.castView(view, R.id.tv_add_account_to, "field 'tv_add_account_to'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_setting_pwd_to, "field 'tv_setting_pwd_to' and method 'click'");
    target.tv_setting_pwd_to = finder.castView(view, R.id.tv_setting_pwd_to, "field 'tv_setting_pwd_to'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Only the click is bound here, but the view must still exist or injection fails.
    view = finder.findRequiredView(source, R.id.iv_pop_cancle, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_certification_to = null;
    target.tv_add_account_to = null;
    target.tv_setting_pwd_to = null;
  }
}
