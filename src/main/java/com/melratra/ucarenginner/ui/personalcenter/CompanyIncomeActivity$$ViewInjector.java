/*
 * Binds the company income screen. inject finds the list, the period label and the total label by
 * id in source and stores them in target. It then gives the period icon, the record link and the
 * withdraw link click listeners that all forward to target.click. reset clears only the three
 * stored fields.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

public class CompanyIncomeActivity$$ViewInjector<T extends CompanyIncomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_totalMoney, "field 'tv_totalMoney'");
    target.tv_totalMoney = finder.castView(view, R.id.tv_totalMoney, "field 'tv_totalMoney'");
    // These three clickable views are looked up only to attach listeners and are not kept in
    // fields; target.click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_time, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * The listeners stay on the clickable views after reset.
   */
  @Override public void reset(T target) {
    target.pl_list = null;
    target.tv_time = null;
    target.tv_totalMoney = null;
  }
}
