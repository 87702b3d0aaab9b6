/*
 * Binds MileSettingActivity's ceMoney field to the ClearnEditText with id ce_money, which the
 * finder requires to exist. reset sets the field back to null, and the activity's onDestroy relies
 * on that.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.widget.ClearnEditText;

public class MileSettingActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bossmanage.MileSettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ce_money, "field 'ceMoney'");
        target.ceMoney = (ClearnEditText) finder.castView(view, R.id.ce_money, "field 'ceMoney'");
    }

    @Override public void reset(T target) {
        target.ceMoney = null;
    }
}
