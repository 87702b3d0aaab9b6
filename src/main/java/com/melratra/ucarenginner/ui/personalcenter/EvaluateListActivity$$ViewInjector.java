/*
 * Binds EvaluateListActivity's list, its average and total score views, and two five-element lists
 * of progress bars and count texts. reset clears all of them.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class EvaluateListActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.personalcenter.EvaluateListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, naming the field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = finder.findRequiredView(source, R.id.tv_avgScore, "field 'tv_avgScore'");
    target.tv_avgScore = finder.castView(view, R.id.tv_avgScore, "field 'tv_avgScore'");
    view = finder.findRequiredView(source, R.id.tv_totalScore, "field 'tv_totalScore'");
    target.tv_totalScore = finder.castView(view, R.id.tv_totalScore, "field 'tv_totalScore'");
    // listOf keeps the given order, so pb_1 sits at index 0 and pb_5 at index 4. The activity
    // indexes these lists by score minus one and depends on this order.
    target.pbs = finder.listOf(
          finder.<android.widget.ProgressBar>findRequiredView(source, R.id.pb_1, "field 'pbs'"),
          finder.<android.widget.ProgressBar>findRequiredView(source, R.id.pb_2, "field 'pbs'"),
          finder.<android.widget.ProgressBar>findRequiredView(source, R.id.pb_3, "field 'pbs'"),
          finder.<android.widget.ProgressBar>findRequiredView(source, R.id.pb_4, "field 'pbs'"),
          finder.<android.widget.ProgressBar>findRequiredView(source, R.id.pb_5, "field 'pbs'")
      );
    // The same order rule as pbs applies: tv_1 is at index 0 through tv_5 at index 4, matching the
    // bars one to one.
    target.tvs = finder.listOf(
          finder.<android.widget.TextView>findRequiredView(source, R.id.tv_1, "field 'tvs'"),
          finder.<android.widget.TextView>findRequiredView(source, R.id.tv_2, "field 'tvs'"),
          finder.<android.widget.TextView>findRequiredView(source, R.id.tv_3, "field 'tvs'"),
          finder.<android.widget.TextView>findRequiredView(source, R.id.tv_4, "field 'tvs'"),
          finder.<android.widget.TextView>findRequiredView(source, R.id.tv_5, "field 'tvs'")
      );
  }

  @Override public void reset(T target) {
    target.pl_list = null;
    target.tv_avgScore = null;
    target.tv_totalScore = null;
    target.pbs = null;
    target.tvs = null;
  }
}
