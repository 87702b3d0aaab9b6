/*
 * Finds the required password grid by id and assigns it to UnBindCard's gp_pwd field; reset nulls
 * that field again.
 */
package com.melratra.ucarenginner.ui.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class UnBindCard$$ViewInjector<T extends com.melratra.ucarenginner.ui.bank.UnBindCard> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gp_pwd, "field 'gp_pwd'");
    target.gp_pwd = finder.castView(view, R.id.gp_pwd, "field 'gp_pwd'");
  }

  @Override public void reset(T target) {
    target.gp_pwd = null;
  }
}
