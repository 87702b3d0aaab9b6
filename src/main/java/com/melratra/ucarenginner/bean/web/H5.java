/*
 * Packs a page title and url into a Parcelable for an intent. The two-argument constructor builds
 * it on the sending side, and CREATOR rebuilds it on the receiving side through the Parcel
 * constructor.
 */
package com.melratra.ucarenginner.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open in H5Activity: its title and its url. Passed under the extra "anzhi".
 */
public class H5 implements Parcelable {

    /**
     * There are no setters, so outside the parcel round trip both values are only set by a
     * constructor.
     */
    private String title;
    private String url;

    public H5(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written before the url, and the Parcel constructor reads them back in that
        // order.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    protected H5(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<H5> CREATOR = new Parcelable.Creator<H5>() {
        @Override
        public H5 createFromParcel(Parcel source) {
            return new H5(source);
        }

        @Override
        public H5[] newArray(int size) {
            return new H5[size];
        }
    };
}
