/*
 * Looks up the name label and the amount field by id, casts them to the field types of
 * TireInfoActivity and assigns them, and reset sets both back to null. A missing id makes inject
 * fail.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class TireInfoActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bossmanage.TireInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ce_money, "field 'ce_money'");
    target.ce_money = finder.castView(view, R.id.ce_money, "field 'ce_money'");
  }

  @Override public void reset(T target) {
    target.tv_name = null;
    target.ce_money = null;
  }
}
