/*
 * Binds BankSelectActvity's two account rows and their four text views by id into the activity's
 * fields. Each findRequiredView call fails if its view is missing from the layout, and the
 * description string names the field in that failure. reset sets all six fields back to null. No
 * listeners are attached here; the activity adds its click and long-click handlers itself after
 * injection.
 */
package com.melratra.ucarenginner.ui.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class BankSelectActvity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bank.BankSelectActvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_weixin_name, "field 'tv_weixin_name'");
    target.tv_weixin_name = finder.castView(view, R.id.tv_weixin_name, "field 'tv_weixin_name'");
    view = finder.findRequiredView(source, R.id.tv_weixin_number, "field 'tv_weixin_number'");
    target.tv_weixin_number = finder.castView(view, R.id.tv_weixin_number, "field 'tv_weixin_number'");
    view = finder.findRequiredView(source, R.id.tv_alipy_number, "field 'tv_alipy_number'");
    target.tv_alipy_number = finder.castView(view, R.id.tv_alipy_number, "field 'tv_alipy_number'");
    view = finder.findRequiredView(source, R.id.tv_alipy_name, "field 'tv_alipy_name'");
    target.tv_alipy_name = finder.castView(view, R.id.tv_alipy_name, "field 'tv_alipy_name'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin'");
    target.rl_weixin = finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
    view = finder.findRequiredView(source, R.id.rl_alipy, "field 'rl_alipy'");
    target.rl_alipy = finder.castView(view, R.id.rl_alipy, "field 'rl_alipy'");
  }

  @Override public void reset(T target) {
    target.tv_weixin_name = null;
    target.tv_weixin_number = null;
    target.tv_alipy_number = null;
    target.tv_alipy_name = null;
    target.rl_weixin = null;
    target.rl_alipy = null;
  }
}
