/*
 * Binds the five views of EmployeeAuthActivity from the layout to its fields through ButterKnife,
 * and clears them again. inject looks up each id with findRequiredView and then casts the view to
 * the field's type. A missing or wrongly typed view therefore fails at bind time, and the error
 * names the quoted field.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class EmployeeAuthActivity$$ViewInjector<T extends EmployeeAuthActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.tips, "field 'tips'");
      target.tips = (TextView) finder.castView(view, R.id.tips, "field 'tips'");
      view = (View) finder.findRequiredView(source, R.id.nameTitle, "field 'nameTitle'");
      target.nameTitle = (TextView) finder.castView(view, R.id.nameTitle, "field 'nameTitle'");
      view = (View) finder.findRequiredView(source, R.id.reTry, "field 'reTry'");
      target.reTry = (TextView) finder.castView(view, R.id.reTry, "field 'reTry'");
      view = (View) finder.findRequiredView(source, R.id.code, "field 'code'");
      target.code = (EditText) finder.castView(view, R.id.code, "field 'code'");
      view = (View) finder.findRequiredView(source, R.id.ok, "field 'ok'");
      target.ok = (TextView) finder.castView(view, R.id.ok, "field 'ok'");
    }

    /**
     * Nulls every bound field so the activity no longer holds its views after unbinding.
     */
    @Override public void reset(T target) {
      target.tips = null;
      target.nameTitle = null;
      target.reTry = null;
      target.code = null;
      target.ok = null;
    }
}
