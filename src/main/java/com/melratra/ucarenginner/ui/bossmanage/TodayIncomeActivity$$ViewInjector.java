/*
 * Looks up the todayDesc and todayListView views by id in a TodayIncomeActivity source and assigns
 * them to the target's fields; reset clears both fields.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class TodayIncomeActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bossmanage.TodayIncomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires both ids in the inflated layout, and castView converts each view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.todayDesc, "field 'todayDesc'");
    target.todayDesc = finder.castView(view, R.id.todayDesc, "field 'todayDesc'");
    view = finder.findRequiredView(source, R.id.todayListView, "field 'todayListView'");
    target.todayListView = finder.castView(view, R.id.todayListView, "field 'todayListView'");
  }

  /**
   * Nulls the references so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.todayDesc = null;
    target.todayListView = null;
  }
}
