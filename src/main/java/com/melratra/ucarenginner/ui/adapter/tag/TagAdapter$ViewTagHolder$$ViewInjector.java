/*
 * Binds the tv_tag text view of a tag row to the holder's tvTag field on inject, and sets it back
 * to null on reset.
 */
package com.melratra.ucarenginner.ui.adapter.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class TagAdapter$ViewTagHolder$$ViewInjector<T extends TagAdapter.ViewTagHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
  }

  @Override public void reset(T target) {
    target.tvTag = null;
  }
}
