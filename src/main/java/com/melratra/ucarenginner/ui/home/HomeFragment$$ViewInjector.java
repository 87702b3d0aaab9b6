/*
 * Binds three views of a HomeFragment: inject looks each required view up by resource id in the
 * source, casts it to the field's type and stores it on the target, and reset nulls the same three
 * fields.
 */
package com.melratra.ucarenginner.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeFragment$$ViewInjector<T extends com.melratra.ucarenginner.ui.home.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * The quoted field name is only text for the error raised when a required id is missing from the
   * source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = finder.findRequiredView(source, R.id.xCard2, "field 'xCard2'");
    target.xCard2 = finder.castView(view, R.id.xCard2, "field 'xCard2'");
  }

  /**
   * HomeFragment's request callbacks test pl_list for null to learn that this has run.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.pl_list = null;
    target.xCard2 = null;
  }
}
