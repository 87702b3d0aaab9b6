/*
 * Extends OrderPage with an int array of status codes and keeps it Parcelable. The subclass writes
 * its parent's data first and then the array. The Parcel constructor reads them back in the same
 * order through super(in).
 */
package com.melratra.ucarenginner.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class SubsOrderPage extends OrderPage {

    public int[] statuss;

    public int[] getStatuss() {
        return statuss;
    }

    public void setStatuss(int[] statuss) {
        this.statuss = statuss;
    }

    public SubsOrderPage() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first because the Parcel constructor calls super(in) before
        // reading statuss.
        super.writeToParcel(dest, flags);
        // writeIntArray writes a -1 length for null, and createIntArray then returns null, so a
        // null array survives the round trip.
        dest.writeIntArray(this.statuss);
    }

    protected SubsOrderPage(Parcel in) {
        super(in);
        this.statuss = in.createIntArray();
    }

    /**
     * This class needs its own CREATOR so that unparceling yields a SubsOrderPage rather than the
     * parent type.
     */
    public static final Parcelable.Creator<SubsOrderPage> CREATOR = new Parcelable.Creator<SubsOrderPage>() {
        @Override
        public SubsOrderPage createFromParcel(Parcel source) {
            return new SubsOrderPage(source);
        }

        @Override
        public SubsOrderPage[] newArray(int size) {
            return new SubsOrderPage[size];
        }
    };
}
