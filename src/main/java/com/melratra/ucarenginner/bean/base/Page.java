package com.melratra.ucarenginner.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * Paging parameters of a list request, sent as JSON {"currentPage":..,"pageSize":..}. Pages count
 * from 1, so a new Page stands on the first page.
 */
public class Page implements Parcelable {

    private int currentPage = 1;
    private int pageSize = 10;

    public Page() {
    }

    public Page(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * JSON of the runtime object, so a subclass is sent with its own fields too.
     */
    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after these two and read them back after super(in).
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
    }

    protected Page(Parcel in) {
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
    }

    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
}
