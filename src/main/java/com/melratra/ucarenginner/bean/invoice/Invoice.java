/*
 * Holds one invoice record with its buyer, tax and mailing details, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * must handle the nineteen fields in the same order and with matching read and write types, and
 * CREATOR routes unparcelling to that constructor. equals and hashCode look only at id, so
 * collections treat any two Invoice objects with the same id as one entry whatever their other
 * fields hold.
 */
package com.melratra.ucarenginner.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票. status: see InvoiceStatusType; type: see InvoiceType. Two invoices are equal when their ids
 * are (the adapters remove a row by an Invoice that carries only the id).
 */
public class Invoice implements Parcelable {
    /**
     * This numeric identity is used by equals and hashCode. It defaults to 0, so two invoices
     * whose ids were never set compare equal.
     */
    private long id;
    /**
     * invoiceid is a separate string and takes no part in equality.
     */
    private String invoiceid;
    private int status;
    private String content;
    private String type;
    private double amount;
    private String realname;
    private String phone;
    private String createTime;
    private String orderid;
    private String name;
    private String namePhone;
    private String taxpayerId;
    private String bankAccount;
    private String receiveName;
    private String receivePhone;
    private String receiveAddr;
    private String receiveAddrDetail;
    private String receiveZipCode;

    /**
     * The no-argument constructor leaves every field at its default (0, 0.0 or null), so the
     * object can be built empty and filled through the setters.
     */
    public Invoice() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePhone() {
        return namePhone;
    }

    public void setNamePhone(String namePhone) {
        this.namePhone = namePhone;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getReceiveAddrDetail() {
        return receiveAddrDetail;
    }

    public void setReceiveAddrDetail(String receiveAddrDetail) {
        this.receiveAddrDetail = receiveAddrDetail;
    }

    public String getReceiveZipCode() {
        return receiveZipCode;
    }

    public void setReceiveZipCode(String receiveZipCode) {
        this.receiveZipCode = receiveZipCode;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check first skips the field compare when an invoice is tested against
        // itself.
        if (this == o) return true;
        // instanceof also accepts subclasses and is false for null, so equals(null) returns false
        // rather than throwing.
        if (!(o instanceof Invoice)) return false;
        // Only id is compared. For example, two invoices with id 42 but different amounts are
        // equal.
        return id == ((Invoice) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id
        // 0x100000001 gives 0x100000000, which casts to int 0. Equal ids always give equal hashes,
        // which keeps this consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Invoice(Parcel).
        dest.writeLong(this.id);
        // Strings may be null; writeString records the null and readString gives null back.
        dest.writeString(this.invoiceid);
        dest.writeInt(this.status);
        dest.writeString(this.content);
        dest.writeString(this.type);
        // amount is written as a double and must be read with readDouble at this same position.
        dest.writeDouble(this.amount);
        dest.writeString(this.realname);
        dest.writeString(this.phone);
        dest.writeString(this.createTime);
        dest.writeString(this.orderid);
        dest.writeString(this.name);
        dest.writeString(this.namePhone);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.bankAccount);
        dest.writeString(this.receiveName);
        dest.writeString(this.receivePhone);
        dest.writeString(this.receiveAddr);
        dest.writeString(this.receiveAddrDetail);
        dest.writeString(this.receiveZipCode);
    }

    /**
     * Parcel stores no field names, so inserting or reordering a field on one side only shifts
     * every later value into the wrong field or type.
     */
    protected Invoice(Parcel in) {
        this.id = in.readLong();
        this.invoiceid = in.readString();
        this.status = in.readInt();
        this.content = in.readString();
        this.type = in.readString();
        this.amount = in.readDouble();
        this.realname = in.readString();
        this.phone = in.readString();
        this.createTime = in.readString();
        this.orderid = in.readString();
        this.name = in.readString();
        this.namePhone = in.readString();
        this.taxpayerId = in.readString();
        this.bankAccount = in.readString();
        this.receiveName = in.readString();
        this.receivePhone = in.readString();
        this.receiveAddr = in.readString();
        this.receiveAddrDetail = in.readString();
        this.receiveZipCode = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild an Invoice, for example from an Intent
     * extra or Bundle.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a Parcel holds an Invoice
            // array.
            return new Invoice[size];
        }
    };
}
