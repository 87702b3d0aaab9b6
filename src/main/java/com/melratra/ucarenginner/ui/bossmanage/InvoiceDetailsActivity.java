/*
 * Shows the details of one invoice handed in through the launching intent, filling the screen in
 * two passes. onCreate reads the Invoice, binds the views and sets up the action bar, then onUI
 * fills what the passed invoice already carries: status, content, amount, order id, trade info and
 * the signed-in user's real name. onData then requests the full record by invoice id, and its
 * callback hands any returned data to onDataUI, which fills the buyer, tax and delivery fields.
 * Most values are placed at the end of a label string, and that tail is tinted.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.InvoiceAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.invoice.Invoice;
import com.melratra.ucarenginner.bean.invoice.InvoiceDetailsBean;
import com.melratra.ucarenginner.bean.invoice.InvoiceStatusType;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.utils.PriceFormat;

import okhttp3.Callback;

/**
 * @ 类名称	InvoiceDetailsActivity
 * @ 包名		com.melratra.ucarenginner.ui.bossmanage
 * @ 描述		发票详情
 * 发票信息
 */
public class InvoiceDetailsActivity extends BaseActivity{
    /**
     * Invoice read from the intent in onCreate. onUI and onData dereference it with no null check,
     * so the extra must be present.
     */
    Invoice mInvocie;

    @InjectView(R.id.status) TextView status;
    @InjectView(R.id.content) TextView content;
    @InjectView(R.id.rmb) TextView rmb;
    @InjectView(R.id.group) TextView group;
    @InjectView(R.id.adressPhoneNumber) TextView adressPhoneNumber;
    @InjectView(R.id.number) TextView number;
    @InjectView(R.id.bank) TextView bank;
    @InjectView(R.id.profile) TextView profile;
    @InjectView(R.id.phoneNumber) TextView phoneNumber;
    @InjectView(R.id.addrsss) TextView addrsss;
    @InjectView(R.id.postCode) TextView postCode;
    @InjectView(R.id.orderNumber) TextView orderNumber;
    @InjectView(R.id.orderDoMan) TextView orderDoMan;
    @InjectView(R.id.tradeInfo) TextView tradeInfo;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key "anzhi" must match the key the launching screen uses when it puts the
        // parcelable Invoice.
        mInvocie = getIntent().getParcelableExtra("anzhi");
        setContentView(R.layout.activity_invoice_details);
        // The views exist only after setContentView, so injection must follow it. Injection must
        // also come before onUI, which writes to the bound TextViews.
        ButterKnife.inject(this);

        onSimpleActionBar();
        setSimpleActionBar(R.string.invoice_details);

        onUI();

        onData();
    }

    private void onUI() {
        String ststusStr;
        // Any status other than InvoiceStatusType.DONE, including values not otherwise handled,
        // shows the unprocessed text.
        if (mInvocie.getStatus() == InvoiceStatusType.DONE) { // 1 已处理
            ststusStr = "已处理";
        } else {
            ststusStr = "未处理";
        }
        SpannableString statusSpann = new SpannableString(getString(R.string.invoice_details_status, ststusStr));
        // The span covers the last ststusStr.length() characters, so it assumes the format string
        // ends with its placeholder. For example, a 15-character result with the 3-character
        // status turns characters 12 to 15 red.
        statusSpann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.red)),
                statusSpann.length() - ststusStr.length(),
                statusSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        status.setText(statusSpann);

        // A null content is shown as empty text. The span then starts and ends at the string's
        // length, so nothing is tinted.
        SpannableString contentspann = new SpannableString(getString(R.string.invoice_details_content, mInvocie.getContent() == null ? "" : mInvocie.getContent()));
        contentspann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.black)),
                contentspann.length() - (mInvocie.getContent() == null ? 0 : mInvocie.getContent().length()),
                contentspann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setText(contentspann);

        // The formatted amount gets a yuan sign in front. That sign counts in price.length(), so
        // it is tinted red along with the number.
        String price = "￥" + PriceFormat.format(mInvocie.getAmount());
        SpannableString pricespann = new SpannableString(getString(R.string.invoice_details_rmb, price));
        pricespann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.red)),
                pricespann.length() - price.length(),
                pricespann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rmb.setText(pricespann);

        // The order id's length sets where the black span starts, so the whole id at the end of
        // the label is tinted.
        SpannableString orderSpann = new SpannableString(getString(R.string.invoice_details_orderNumber, mInvocie.getOrderid()));
        orderSpann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.black)),
                orderSpann.length() - mInvocie.getOrderid().length(),
                orderSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderNumber.setText(orderSpann);

        // Trade info reuses the invoice content as its value, with the same empty-string and
        // zero-length-span handling as the content line.
        SpannableString tradeSpann = new SpannableString(getString(R.string.invoice_details_tradeInfo,  mInvocie.getContent() == null ? "" : mInvocie.getContent()));
        tradeSpann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.black)),
                tradeSpann.length() - (mInvocie.getContent() == null ? 0 : mInvocie.getContent().length()),
                tradeSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tradeInfo.setText(tradeSpann);

        // The operator name is the signed-in user's real name from AuthManager. With no auth the
        // value is empty and the span has zero length.
        SpannableString orderdoMainSpann = new SpannableString(getString(R.string.invoice_details_orderDoMan, AuthManager.geteAuth() == null ? "" : AuthManager.geteAuth().getRealname()));
        orderdoMainSpann.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.black)),
                orderdoMainSpann.length() - (AuthManager.geteAuth() == null ? 0 : AuthManager.geteAuth().getRealname().length()),
                orderdoMainSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        orderDoMan.setText(orderdoMainSpann);

    }

    /**
     * Fetches the full invoice by its id. The result arrives later through onDataCallBack, so
     * onDataUI always runs after onUI has filled the first group.
     */
    private void onData() {
        InvoiceAPI.invoiceDetails(mInvocie.getInvoiceid(), onDataCallBack());
    }

    /**
     * BaseUICallBack parses the response into InvoiceDetailsBean. success updates the screen only
     * when data is present, so an empty result leaves the second group of fields as they were.
     */
    private Callback onDataCallBack() {
        return new BaseUICallBack<InvoiceDetailsBean>(InvoiceDetailsBean.class) {
            @Override public void success(InvoiceDetailsBean body) {
                if (body.getData() != null) {
                    onDataUI(body.getData());
                }
            }
        };
    }

    /**
     * Fills the fields that only the detailed record provides. As in onUI, each labelled value
     * sits at the end of its format string, and that tail is tinted black.
     */
    private void onDataUI(Invoice invoiceDetails) {
        SpannableString groupspann = new SpannableString(getString(R.string.invoice_details_group,
                invoiceDetails.getName() == null ? "" : invoiceDetails.getName()));
        groupspann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                groupspann.length() - (invoiceDetails.getName() == null ? 0 : invoiceDetails.getName().length()),
                groupspann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        group.setText(groupspann);

        // The name-and-phone text is used as the whole string with no label, so the span runs from
        // 0 to its full length.
        SpannableString adressPhoneNumberspann = new SpannableString(invoiceDetails.getNamePhone());
        adressPhoneNumberspann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                0,
                adressPhoneNumberspann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        adressPhoneNumber.setText(adressPhoneNumberspann);

        SpannableString Numberspann = new SpannableString(getString(R.string.invoice_details_number, invoiceDetails.getTaxpayerId()));
        Numberspann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                Numberspann.length() - invoiceDetails.getTaxpayerId().length(),
                Numberspann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        number.setText(Numberspann);

        // The bank account is set as plain text with no label or span.
        bank.setText(invoiceDetails.getBankAccount());

        SpannableString profileSpann = new SpannableString(getString(R.string.invoice_details_profile, invoiceDetails.getReceiveName()));
        profileSpann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                profileSpann.length() - invoiceDetails.getReceiveName().length(),
                profileSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        profile.setText(profileSpann);

        SpannableString phoneNumSpann = new SpannableString(getString(R.string.invoice_details_phoneNumber, invoiceDetails.getReceivePhone()));
        phoneNumSpann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                phoneNumSpann.length() - invoiceDetails.getReceivePhone().length(),
                phoneNumSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneNumber.setText(phoneNumSpann);

        // Region and address detail are joined directly, with no separator or label.
        addrsss.setText(invoiceDetails.getReceiveAddr() + invoiceDetails.getReceiveAddrDetail());

        SpannableString postCodeSpann = new SpannableString(getString(R.string.invoice_details_postCode, invoiceDetails.getReceiveZipCode()));
        postCodeSpann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                postCodeSpann.length() - invoiceDetails.getReceiveZipCode().length(),
                postCodeSpann.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        postCode.setText(postCodeSpann);
    }


    /**
     * The lifecycle overrides from here to the end only call the superclass and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
