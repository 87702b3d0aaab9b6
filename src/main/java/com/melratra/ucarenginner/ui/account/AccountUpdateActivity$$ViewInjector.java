/*
 * Binds the edit field and the tip text of the name/referrer screen to the target's fields; reset
 * nulls both. No listeners are attached, so target need not be final.
 */
package com.melratra.ucarenginner.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class AccountUpdateActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.account.AccountUpdateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ce_msg, "field 'ce_msg'");
    target.ce_msg = finder.castView(view, R.id.ce_msg, "field 'ce_msg'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override public void reset(T target) {
    target.ce_msg = null;
    target.tv_tip = null;
  }
}
