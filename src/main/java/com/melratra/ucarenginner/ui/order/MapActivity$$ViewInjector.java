/*
 * Same binding pattern for MapActivity: inject finds the home, action and title views and casts
 * them into their fields, and reset nulls all three.
 */
package com.melratra.ucarenginner.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes injection throw.
    view = finder.findRequiredView(source, android.R.id.home, "field 'home'");
    target.home = finder.castView(view, android.R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.home = null;
    target.action = null;
    target.title = null;
  }
}
