/*
 * Binds the four views of an OrderStepsAdapter.ViewHolder from source through the finder, and
 * fails if any id is absent. step and stepText are cast to their declared types. left and right
 * are stored without a cast because the holder declares them as plain View. reset clears all four
 * fields to null.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class OrderStepsAdapter$ViewHolder$$ViewInjector<T extends OrderStepsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step, "field 'step'");
    target.step = finder.castView(view, R.id.step, "field 'step'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = view;
    view = finder.findRequiredView(source, R.id.stepText, "field 'stepText'");
    target.stepText = finder.castView(view, R.id.stepText, "field 'stepText'");
  }

  @Override public void reset(T target) {
    target.step = null;
    target.left = null;
    target.right = null;
    target.stepText = null;
  }
}
