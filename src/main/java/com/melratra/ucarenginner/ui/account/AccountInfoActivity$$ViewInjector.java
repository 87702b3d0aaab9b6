/*
 * Binds the account screen's views to the target activity's fields, and routes clicks on five rows
 * to its click method. inject looks up each id in source through the finder, casts the view to the
 * field's type and stores it. Rows that also carry a handler get a debouncing listener, which
 * passes the clicked view to target.click; click then switches on the view id. reset clears the
 * stored fields but leaves the listeners attached to the views.
 */
package com.melratra.ucarenginner.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class AccountInfoActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.account.AccountInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners below capture it. findRequiredView fails with
   * the given description when an id is absent from the inflated layout, so every id here must
   * exist in that layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tv_shopName'");
    target.tv_shopName = finder.castView(view, R.id.tv_shopName, "field 'tv_shopName'");
    view = finder.findRequiredView(source, R.id.tv_validate, "field 'tv_validate'");
    target.tv_validate = finder.castView(view, R.id.tv_validate, "field 'tv_validate'");
    // ll_validate is both a field and a click target, so one lookup feeds both the cast and the
    // listener. Setting the listener also makes the row clickable, which the activity later turns
    // off with setClickable(false) once verification is shown.
    view = finder.findRequiredView(source, R.id.ll_validate, "field 'll_validate' and method 'click'");
    target.ll_validate = finder.castView(view, R.id.ll_validate, "field 'll_validate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shopName, "field 'll_shopName' and method 'click'");
    target.ll_shopName = finder.castView(view, R.id.ll_shopName, "field 'll_shopName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.ll_recommend = finder.castView(view, R.id.ll_recommend, "field 'll_recommend'");
    view = finder.findRequiredView(source, R.id.vw_recommend, "field 'vw_recommend'");
    // No cast is needed here because the field is a plain View.
    target.vw_recommend = view;
    view = finder.findRequiredView(source, R.id.iv_shopName, "field 'iv_shopName'");
    target.iv_shopName = finder.castView(view, R.id.iv_shopName, "field 'iv_shopName'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
    view = finder.findRequiredView(source, R.id.iv_validate, "field 'iv_validate'");
    target.iv_validate = finder.castView(view, R.id.iv_validate, "field 'iv_validate'");
    // ll_avatar, ll_name and ll_qr have no fields, only handlers, so each looked-up view is used
    // just to attach its listener.
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_qr, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the twelve fields are nulled; the five listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_shopName = null;
    target.tv_validate = null;
    target.ll_validate = null;
    target.ll_shopName = null;
    target.ll_recommend = null;
    target.vw_recommend = null;
    target.iv_shopName = null;
    target.tv_recommend = null;
    target.iv_validate = null;
  }
}
