/*
 * Wires BankAddActivity's views by finding its three required views by id and assigning them to
 * the activity's fields. It forwards each text change in the account input to textChange and sends
 * button clicks through a debouncing listener to onClick. reset nulls the same three fields.
 * inject must run before the activity uses those fields, as BankAddActivity.onCreate does through
 * ButterKnife.inject.
 */
package com.melratra.ucarenginner.ui.bank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class BankAddActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bank.BankAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_realName, "field 'tv_realName'");
    target.tv_realName = finder.castView(view, R.id.tv_realName, "field 'tv_realName'");
    view = finder.findRequiredView(source, R.id.edt_alipy_no, "field 'edt_alipy_no' and method 'textChange'");
    target.edt_alipy_no = finder.castView(view, R.id.edt_alipy_no, "field 'edt_alipy_no'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textChange(text);
      }
      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_alipay_sure, "field 'btn_add_alipay_sure' and method 'onClick'");
    target.btn_add_alipay_sure = finder.castView(view, R.id.btn_add_alipay_sure, "field 'btn_add_alipay_sure'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_realName = null;
    target.edt_alipy_no = null;
    target.btn_add_alipay_sure = null;
  }
}
