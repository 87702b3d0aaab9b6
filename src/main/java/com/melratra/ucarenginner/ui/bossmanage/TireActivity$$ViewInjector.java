/*
 * Binds the tire pricing screen's views into the seven list fields of a TireActivity, looking up
 * each id in a fixed order, and clears those fields again on reset. Each list keeps the order of
 * its ids, and TireActivity reads them by index. The three section lists are indexed by brand from
 * 0 to 2, and the two nine-item lists by brand times three plus size. Reordering any id here would
 * shift which layout or price label a position reaches.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class TireActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bossmanage.TireActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so inject stops at the first
    // missing view and no later list is assigned.
    view = finder.findRequiredView(source, R.id.ll_outTire, "field 'lls'");
    target.lls = ButterKnife.Finder.listOf(
        (android.widget.LinearLayout) view, 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_inTire, "field 'lls'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_spareTire, "field 'lls'")
        );
    // The nine price rows are in brand-major order, so for example index 4 is the second size of
    // the second brand, matching position 4 in TireActivity.generateViewBean and setPrice.
    view = finder.findRequiredView(source, R.id.ll_outTire_b_price, "field 'll_cars'");
    target.ll_cars = ButterKnife.Finder.listOf(
        (android.widget.LinearLayout) view, 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_outTire_m_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_outTire_s_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_inTire_b_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_inTire_m_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_inTire_s_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_spareTire_b_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_spareTire_m_price, "field 'll_cars'"), 
        finder.<android.widget.LinearLayout>findRequiredView(source, R.id.ll_spareTire_s_price, "field 'll_cars'")
        );
    // The arrow icons are index-aligned with lls, so clickTitle(i) flips the arrow of the same
    // section it shows or hides.
    view = finder.findRequiredView(source, R.id.iv_outTire_title_direction, "field 'images'");
    target.images = ButterKnife.Finder.listOf(
        (android.widget.ImageView) view, 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.iv_inTire_title_direction, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.iv_spareTire_title_direction, "field 'images'")
        );
    // The price labels share the order of ll_cars, so setPrice writes the text and the tag at the
    // same index.
    view = finder.findRequiredView(source, R.id.tv_outTire_b_price, "field 'tv_prices'");
    target.tv_prices = ButterKnife.Finder.listOf(
        (android.widget.TextView) view, 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_outTire_m_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_outTire_s_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_inTire_b_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_inTire_m_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_inTire_s_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_spareTire_b_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_spareTire_m_price, "field 'tv_prices'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_spareTire_s_price, "field 'tv_prices'")
        );
    // There is one switch per brand, in the order that openCheck(position / 3) and the success
    // branch of onCheckedChanged expect.
    view = finder.findRequiredView(source, R.id.cb_outTire, "field 'checkBoxes'");
    target.checkBoxes = ButterKnife.Finder.listOf(
        (android.widget.CheckBox) view, 
        finder.<android.widget.CheckBox>findRequiredView(source, R.id.cb_inTire, "field 'checkBoxes'"), 
        finder.<android.widget.CheckBox>findRequiredView(source, R.id.cb_spareTire, "field 'checkBoxes'")
        );
    // TireActivity.onClick tells these headers apart by id rather than by their index in this
    // list.
    view = finder.findRequiredView(source, R.id.rl_outTire, "field 'rl_titles'");
    target.rl_titles = ButterKnife.Finder.listOf(
        (android.widget.RelativeLayout) view, 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.rl_inTire, "field 'rl_titles'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.rl_spareTire, "field 'rl_titles'")
        );
    // The status labels are index-aligned with checkBoxes.
    view = finder.findRequiredView(source, R.id.tv_outTire_status, "field 'statusList'");
    target.statusList = ButterKnife.Finder.listOf(
        (android.widget.TextView) view, 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_inTire_status, "field 'statusList'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_spareTire_status, "field 'statusList'")
        );
  }

  /**
   * Drops every list reference so the target no longer holds the views, and none of the lists may
   * be read after this.
   */
  @Override public void reset(T target) {
    target.lls = null;
    target.ll_cars = null;
    target.images = null;
    target.tv_prices = null;
    target.checkBoxes = null;
    target.rl_titles = null;
    target.statusList = null;
  }
}
