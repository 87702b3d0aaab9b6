/*
 * Binds the nine views of one invoice list row into the matching fields of an InvoiceViewHolder,
 * and clears them again. inject is called when the holder is created: for each field it looks up
 * the view by its id in the given source, then casts it to the field's declared type. reset later
 * sets all nine fields back to null, so the holder stops referring to the row's views.
 */
package com.melratra.ucarenginner.ui.adapter.Invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melratra.ucarenginner.R;

/**
 * Works for any subclass T of InvoiceViewHolder, so a subclass can be bound with the same nine
 * fields.
 */
public class InvoiceAdapter$InvoiceViewHolder$$ViewInjector<T extends InvoiceAdapter.InvoiceViewHolder> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description if the id is absent from the source
     * layout. The cast that follows takes its target type from the field being assigned.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.invoice_type, "field 'invoiceType'");
        target.invoiceType = finder.castView(view, R.id.invoice_type, "field 'invoiceType'");
        view = finder.findRequiredView(source, R.id.invoice_content, "field 'invoiceContent'");
        target.invoiceContent = finder.castView(view, R.id.invoice_content, "field 'invoiceContent'");
        view = finder.findRequiredView(source, R.id.invoice_rmb, "field 'invoiceRmb'");
        target.invoiceRmb = finder.castView(view, R.id.invoice_rmb, "field 'invoiceRmb'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    }

    /**
     * Covers the same nine fields that inject assigns; a field added to one method needs adding to
     * the other.
     */
    @Override public void reset(T target) {
        target.tvStatus = null;
        target.tvUserName = null;
        target.ivImage = null;
        target.invoiceType = null;
        target.invoiceContent = null;
        target.invoiceRmb = null;
        target.tvTime = null;
        target.tvConfirm = null;
        target.tvDelete = null;
    }
}
