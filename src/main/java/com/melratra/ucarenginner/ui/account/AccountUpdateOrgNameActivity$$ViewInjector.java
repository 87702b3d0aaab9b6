/*
 * Binds the shop-name edit field to the target's et_orgName field; reset sets it back to null. The
 * lookup fails if the layout lacks that id.
 */
package com.melratra.ucarenginner.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class AccountUpdateOrgNameActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.account.AccountUpdateOrgNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_orgName, "field 'et_orgName'");
    target.et_orgName = finder.castView(view, R.id.et_orgName, "field 'et_orgName'");
  }

  @Override public void reset(T target) {
    target.et_orgName = null;
  }
}
