/*
 * Binds the views of AddCommdityActivity into its fields and wires list item clicks with
 * ButterKnife. inject looks up each view by id, casts it to the field's type and stores it on the
 * target. reset clears the same seven fields.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class AddCommdityActivity$$ViewInjector<T extends AddCommdityActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method that need this view, so
        // ButterKnife can report them if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemclick'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.itemclick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
        target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
        view = finder.findRequiredView(source, R.id.cb_allCheck, "field 'cb_allCheck'");
        target.cb_allCheck = finder.castView(view, R.id.cb_allCheck, "field 'cb_allCheck'");
        view = finder.findRequiredView(source, R.id.ll_selectCount, "field 'll_selectCount'");
        target.ll_selectCount = finder.castView(view, R.id.ll_selectCount, "field 'll_selectCount'");
        view = finder.findRequiredView(source, R.id.tv_selectCount, "field 'tv_selectCount'");
        target.tv_selectCount = finder.castView(view, R.id.tv_selectCount, "field 'tv_selectCount'");
    }

    /**
     * Nulls every field set in inject, so the activity no longer holds references to views after
     * it is reset.
     */
    @Override public void reset(T target) {
        target.lv_list = null;
        target.tv_tip = null;
        target.tv_delete = null;
        target.rl_delete = null;
        target.cb_allCheck = null;
        target.ll_selectCount = null;
        target.tv_selectCount = null;
    }
}
