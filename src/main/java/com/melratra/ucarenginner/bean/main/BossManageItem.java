/*
 * Parcelable holder for two int values, drawRes and StringRes, with getters and setters.
 * writeToParcel and the Parcel constructor handle them in the same order, drawRes first. CREATOR
 * rebuilds instances from a parcel.
 */
package com.melratra.ucarenginner.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

public class BossManageItem implements Parcelable {
    private int drawRes;
    /**
     * Capitalized field name; setStringRes assigns it without this. because the parameter differs
     * in case.
     */
    private int StringRes;

    public int getDrawRes() {
        return drawRes;
    }

    public void setDrawRes(int drawRes) {
        this.drawRes = drawRes;
    }

    public int getStringRes() {
        return StringRes;
    }

    public void setStringRes(int stringRes) {
        StringRes = stringRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.drawRes);
        dest.writeInt(this.StringRes);
    }

    /**
     * Needed alongside the Parcel constructor, since declaring that constructor removes the
     * implicit default one; both ids start at 0.
     */
    public BossManageItem() {
    }

    /**
     * Reads drawRes before StringRes to mirror writeToParcel; swapping the order on either side
     * swaps the two ids.
     */
    protected BossManageItem(Parcel in) {
        this.drawRes = in.readInt();
        this.StringRes = in.readInt();
    }

    public static final Creator<BossManageItem> CREATOR = new Creator<BossManageItem>() {
        @Override
        public BossManageItem createFromParcel(Parcel source) {
            return new BossManageItem(source);
        }

        @Override
        public BossManageItem[] newArray(int size) {
            return new BossManageItem[size];
        }
    };
}
