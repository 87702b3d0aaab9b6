/*
 * Wires the photo dialog's four views (take, pick, cancel and the background) to the target's
 * click method through debouncing listeners. Each view is looked up only to attach its listener,
 * so no fields are assigned and reset has nothing to clear. target is final because the listeners
 * capture it.
 */
package com.melratra.ucarenginner.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class DialogSelectPhotoActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.account.DialogSelectPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_take_photo, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pick_photo, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The background view is also a click target, so tapping outside the buttons reaches click and
    // dismisses the dialog.
    view = finder.findRequiredView(source, R.id.vw_bg, "method 'click'");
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
  }
}
