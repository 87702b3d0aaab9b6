/*
 * Binds MyPointActivity's views from the layout and wires its clicks. The unavailable-points and
 * total-score text views are stored in the activity's fields. Four views (unavailable points,
 * earn, exchange, strategy) forward their clicks to the activity's click method, which tells them
 * apart by view id. reset clears the two stored fields.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melratra.ucarenginner.R;

public class MyPointActivity$$ViewInjector<T extends MyPointActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source lacks this id, and the description string names the field
    // and method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_unAvailablePoint, "field 'tv_unAvailablePoint' and method 'click'");
    target.tv_unAvailablePoint = finder.castView(view, R.id.tv_unAvailablePoint, "field 'tv_unAvailablePoint'");
    // The debouncing listener keeps a quick double tap from calling click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tv_total_score'");
    target.tv_total_score = finder.castView(view, R.id.tv_total_score, "field 'tv_total_score'");
    // The earn, exchange and strategy views only get click listeners, because no field keeps them.
    view = finder.findRequiredView(source, R.id.tv_earnPoint, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exchange, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_strategy, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the two field references are nulled, and the listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tv_unAvailablePoint = null;
    target.tv_total_score = null;
  }
}
