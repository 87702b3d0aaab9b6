/*
 * Shows a list of Invoice records as rows, each with content, type, amount, customer name and
 * phone, creation time and status. Each row has a confirm and a delete control. Pressing one posts
 * an EventInvoice, carrying that row's invoice, on the default EventBus, so whatever subscribes
 * there performs the action. Rows are recycled: the view holder is kept on the row view under a
 * keyed tag, and every bind rewrites the texts, the confirm visibility and both click listeners.
 */
package com.melratra.ucarenginner.ui.adapter.Invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.invoice.Invoice;
import com.melratra.ucarenginner.bean.invoice.InvoiceStatus;
import com.melratra.ucarenginner.bean.invoice.InvoiceStatusType;
import com.melratra.ucarenginner.bean.invoice.InvoiceType;
import com.melratra.ucarenginner.bean.invoice.event.EventInvoice;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.PriceFormat;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The list and the layout inflater come from SimpleBaseAdapter through mList and mInflater.
 */
public class InvoiceAdapter extends SimpleBaseAdapter<Invoice> {

    /**
     * Shared across getView calls and reassigned on each one, so it only refers to the row
     * currently being bound.
     */
    InvoiceViewHolder mInvoiceViewHolder;

    public InvoiceAdapter(List<Invoice> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and builds its holder once; a recycled row reuses the
        // holder stored on it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_invoice_item, parent, false);
            mInvoiceViewHolder = new InvoiceViewHolder(convertView);
            // The holder is stored under the R.string.app_name key, so the plain setTag(invoice)
            // at the end of getView does not replace it.
            convertView.setTag(R.string.app_name, mInvoiceViewHolder);
        } else {
            mInvoiceViewHolder = (InvoiceViewHolder) (convertView.getTag(R.string.app_name));
        }

        final Invoice invoice = mList.get(position);

        // Each of these three texts is a format string resource filled with one value. The type
        // code is mapped through InvoiceType.getType, and the amount is formatted through
        // PriceFormat.format.
        mInvoiceViewHolder.invoiceContent.setText(convertView.getResources().getString(R.string.invoice_content, invoice.getContent()));
        mInvoiceViewHolder.invoiceType.setText(convertView.getResources().getString(R.string.invoice_type, InvoiceType.getType(invoice.getType())));
        mInvoiceViewHolder.invoiceRmb.setText(convertView.getResources().getString(R.string.invoice_rmb_1, PriceFormat.format(invoice.getAmount())));

        // UNDO shows the confirm control and DONE hides it while keeping its space. For any other
        // status, the visibility is left as the recycled row last had it.
        if(invoice.getStatus() == InvoiceStatusType.UNDO) {
            mInvoiceViewHolder.tvConfirm.setVisibility(View.VISIBLE);
        }else if(invoice.getStatus() == InvoiceStatusType.DONE) {
            mInvoiceViewHolder.tvConfirm.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind, and each captures the local invoice. A recycled
        // row therefore posts the invoice it currently shows, not the one it showed before.
        mInvoiceViewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventInvoice(InvoiceStatus.done, invoice));
            }
        });

        mInvoiceViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventInvoice(InvoiceStatus.del, invoice));
            }
        });

        // A null or empty real name shows the phone alone. Otherwise the name and phone are joined
        // by one space, e.g. "Li" and "555" give "Li 555".
        if(!TextUtils.isEmpty(invoice.getRealname())) {
            mInvoiceViewHolder.tvUserName.setText(invoice.getRealname() + " " + invoice.getPhone());
        } else {
            mInvoiceViewHolder.tvUserName.setText(invoice.getPhone());
        }
        mInvoiceViewHolder.tvTime.setText(DateFormat.formatDate(invoice.getCreateTime()));
        // The status text comes from a lookup that is given the resources, so its wording is read
        // from string resources.
        mInvoiceViewHolder.tvStatus.setText(InvoiceStatusType.getStatus(invoice.getStatus(), convertView.getResources()));

        // The unkeyed tag carries the bound Invoice, so code holding only the row view can read
        // its record.
        convertView.setTag(invoice);
        return convertView;
    }

    /**
     * Its nine annotated fields are filled by the generated ViewInjector when the constructor
     * calls ButterKnife.inject.
     */
    static class InvoiceViewHolder {

        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_userName)
        TextView tvUserName;
        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.invoice_type)
        TextView invoiceType;
        @InjectView(R.id.invoice_content)
        TextView invoiceContent;
        @InjectView(R.id.invoice_rmb)
        TextView invoiceRmb;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_confirm)
        TextView tvConfirm;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        InvoiceViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
