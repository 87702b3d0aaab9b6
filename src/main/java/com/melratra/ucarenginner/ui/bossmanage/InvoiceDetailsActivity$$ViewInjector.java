/*
 * Binds the fourteen TextView fields of InvoiceDetailsActivity to views found by id and later
 * clears them. inject asks the finder for each id as a required view, casts it to TextView and
 * stores it on the target. reset sets every one of those same fields back to null. The two methods
 * must name the same fields, and inject can only succeed once the layout holding these ids is in
 * place.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

public class InvoiceDetailsActivity$$ViewInjector<T extends com.melratra.ucarenginner.ui.bossmanage.InvoiceDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches. For InvoiceDetailsActivity it is the activity passed to
     * ButterKnife.inject. The local view is reused for each lookup before the cast.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only feeds the error the finder raises when the id is absent or
        // the view cannot be cast. Each following pair of lines repeats this lookup-then-cast for
        // one field.
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.rmb, "field 'rmb'");
        target.rmb = (TextView) finder.castView(view, R.id.rmb, "field 'rmb'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = (TextView) finder.castView(view, R.id.group, "field 'group'");
        view = finder.findRequiredView(source, R.id.adressPhoneNumber, "field 'adressPhoneNumber'");
        target.adressPhoneNumber = (TextView) finder.castView(view, R.id.adressPhoneNumber, "field 'adressPhoneNumber'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
        target.bank = (TextView) finder.castView(view, R.id.bank, "field 'bank'");
        view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
        target.profile = (TextView) finder.castView(view, R.id.profile, "field 'profile'");
        view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
        target.phoneNumber = (TextView) finder.castView(view, R.id.phoneNumber, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.addrsss, "field 'addrsss'");
        target.addrsss = (TextView) finder.castView(view, R.id.addrsss, "field 'addrsss'");
        view = finder.findRequiredView(source, R.id.postCode, "field 'postCode'");
        target.postCode = (TextView) finder.castView(view, R.id.postCode, "field 'postCode'");
        view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
        target.orderNumber = (TextView) finder.castView(view, R.id.orderNumber, "field 'orderNumber'");
        view = finder.findRequiredView(source, R.id.orderDoMan, "field 'orderDoMan'");
        target.orderDoMan = (TextView) finder.castView(view, R.id.orderDoMan, "field 'orderDoMan'");
        view = finder.findRequiredView(source, R.id.tradeInfo, "field 'tradeInfo'");
        target.tradeInfo = (TextView) finder.castView(view, R.id.tradeInfo, "field 'tradeInfo'");
    }

    /**
     * Undoes inject field by field so the target no longer holds references to the views. After
     * this, using any of these fields needs a fresh inject.
     */
    @Override public void reset(T target) {
        target.status = null;
        target.content = null;
        target.rmb = null;
        target.group = null;
        target.adressPhoneNumber = null;
        target.number = null;
        target.bank = null;
        target.profile = null;
        target.phoneNumber = null;
        target.addrsss = null;
        target.postCode = null;
        target.orderNumber = null;
        target.orderDoMan = null;
        target.tradeInfo = null;
    }
}
