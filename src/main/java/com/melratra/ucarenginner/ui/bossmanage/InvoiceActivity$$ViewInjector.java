/*
 * Binds InvoiceActivity's tab bar and pull-to-refresh list from the layout to its fields through
 * ButterKnife. Binding fails, naming the quoted field, if either id is missing or has the wrong
 * type. reset drops both references.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

public class InvoiceActivity$$ViewInjector<T extends InvoiceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
      target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
      view = (View) finder.findRequiredView(source, R.id.pl_list, "field 'plList'");
      target.plList = (PullToRefreshListView) finder.castView(view, R.id.pl_list, "field 'plList'");
    }

    @Override public void reset(T target) {
      target.tabLayout = null;
      target.plList = null;
    }
}
