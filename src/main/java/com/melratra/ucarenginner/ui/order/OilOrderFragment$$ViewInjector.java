/*
 * Binds the eight views of the oil second-pricing fragment to its fields and clears them again.
 * inject looks up each id in the given source with findRequiredView, which fails with a message
 * naming the field if the layout lacks that id. It then casts the view to the field's declared
 * type. reset nulls the same eight fields so the fragment stops holding views that were destroyed.
 */
package com.melratra.ucarenginner.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

// Generated code from Butter Knife. Do not modify!
public class OilOrderFragment$$ViewInjector<T extends OilOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // home and title use the platform ids from android.R.id, while the other six use the app's own
    // R.id values.
    view = finder.findRequiredView(source, android.R.id.home, "field 'home'");
    target.home = finder.castView(view, android.R.id.home, "field 'home'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
    target.titleBg = finder.castView(view, R.id.title_bg, "field 'titleBg'");
    view = finder.findRequiredView(source, R.id.commdity, "field 'commdity'");
    target.commdity = finder.castView(view, R.id.commdity, "field 'commdity'");
    view = finder.findRequiredView(source, R.id.commdityPrice, "field 'commdityPrice'");
    target.commdityPrice = finder.castView(view, R.id.commdityPrice, "field 'commdityPrice'");
    view = finder.findRequiredView(source, R.id.oil, "field 'oil'");
    target.oil = finder.castView(view, R.id.oil, "field 'oil'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Reached through ButterKnife.reset, which the fragment calls in onDestroyView.
   */
  @Override public void reset(T target) {
    target.home = null;
    target.title = null;
    target.action = null;
    target.titleBg = null;
    target.commdity = null;
    target.commdityPrice = null;
    target.oil = null;
    target.price = null;
  }
}
