/*
 * Binds MainActivity's four annotated view fields to the views with matching ids under source, and
 * sends clicks on the worker view to workBtnClick. inject must run after the layout is set,
 * because findRequiredView requires each id to be present. reset nulls the same four fields, which
 * is why MainActivity.setUserStatus checks tv_status for null.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class MainActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.home.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = finder.findRequiredView(source, R.id.rb_boss, "field 'rb_boss'");
    target.rb_boss = finder.castView(view, R.id.rb_boss, "field 'rb_boss'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.worker, "field 'worker' and method 'workBtnClick'");
    target.worker = finder.castView(view, R.id.worker, "field 'worker'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap opens one confirm dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.workBtnClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.rg_tab = null;
    target.rb_boss = null;
    target.tv_status = null;
    target.worker = null;
  }
}
