/*
 * Binds the tv_set field and sends clicks on tv_set, tv_update and tv_forget to the one click
 * method, which tells them apart by view id. Each view gets its own debouncing listener, so rapid
 * repeat taps run click only once. Only tv_set is a field, so reset has just that one reference to
 * clear.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class PassWordActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.home.PassWordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'click'");
    target.tv_set = finder.castView(view, R.id.tv_set, "field 'tv_set'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // These two ids are looked up only to attach listeners; findRequiredView still requires both
    // to be in the layout.
    view = finder.findRequiredView(source, R.id.tv_update, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_set = null;
  }
}
