/*
 * Binds the login screen's views into the fields of a LoginActivity target and routes clicks on
 * three of them to its onClick. inject looks up each view by resource id through the Finder, casts
 * it to the field's type and assigns it. For the get-code, log-in and third-party views it also
 * attaches a DebouncingOnClickListener that forwards the clicked view. reset sets the same eleven
 * fields back to null. Every lookup uses findRequiredView, so the layout holding all these ids
 * must already be in place when inject runs.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below attaches to whatever view it holds
    // at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.logon_account_title, "field 'logonAccountTitle'");
    target.logonAccountTitle = finder.castView(view, R.id.logon_account_title, "field 'logonAccountTitle'");
    view = finder.findRequiredView(source, R.id.logon_code_action, "field 'logonCodeAction' and method 'onClick'");
    target.logonCodeAction = finder.castView(view, R.id.logon_code_action, "field 'logonCodeAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All three listeners call the same target.onClick, which tells the buttons apart by
        // switching on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logon_account, "field 'logonAccount'");
    target.logonAccount = finder.castView(view, R.id.logon_account, "field 'logonAccount'");
    view = finder.findRequiredView(source, R.id.logon_code_title, "field 'logonCodeTitle'");
    target.logonCodeTitle = finder.castView(view, R.id.logon_code_title, "field 'logonCodeTitle'");
    view = finder.findRequiredView(source, R.id.logon_code_action2, "field 'logonCodeAction2'");
    target.logonCodeAction2 = finder.castView(view, R.id.logon_code_action2, "field 'logonCodeAction2'");
    view = finder.findRequiredView(source, R.id.logon_code, "field 'logonCode'");
    target.logonCode = finder.castView(view, R.id.logon_code, "field 'logonCode'");
    view = finder.findRequiredView(source, R.id.logon, "field 'logon' and method 'onClick'");
    target.logon = finder.castView(view, R.id.logon, "field 'logon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logon_tips, "field 'logonTips'");
    target.logonTips = finder.castView(view, R.id.logon_tips, "field 'logonTips'");
    view = finder.findRequiredView(source, R.id.weixinLogo, "field 'weixinLogo'");
    target.weixinLogo = finder.castView(view, R.id.weixinLogo, "field 'weixinLogo'");
    view = finder.findRequiredView(source, R.id.logon_third, "field 'logonThird' and method 'onClick'");
    target.logonThird = finder.castView(view, R.id.logon_third, "field 'logonThird'");
    // view now holds the logon_third view, so this listener belongs to the third-party login
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields inject assigned, so the target keeps no references to the old views;
   * listeners already set on those views are left as they are.
   */
  @Override public void reset(T target) {
    target.logo = null;
    target.logonAccountTitle = null;
    target.logonCodeAction = null;
    target.logonAccount = null;
    target.logonCodeTitle = null;
    target.logonCodeAction2 = null;
    target.logonCode = null;
    target.logon = null;
    target.logonTips = null;
    target.weixinLogo = null;
    target.logonThird = null;
  }
}
