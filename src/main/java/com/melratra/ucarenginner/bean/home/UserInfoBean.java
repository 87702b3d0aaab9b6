/*
 * A user summary of score, order and trade figures that can be passed between Android components
 * as a Parcelable. Values go out through writeToParcel and come back in through the protected
 * Parcel constructor, which CREATOR calls. Both walk the thirteen fields in declaration order with
 * matching typed calls, so the two lists must change together.
 */
package com.melratra.ucarenginner.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable user summary. Its fields mirror the sample below.
 */
public class UserInfoBean implements Parcelable {

    /**
     * headerImg :
     * lockedTotalScore : 5557
     * orderBackScore : 0.0
     * orderBackTimes : 0
     * orderTotal : 0.0
     * realname :
     * rewardAmount : 25.2
     * status : 1
     * todayOrderTotal : 0
     * todayTradeAmount : 0.0
     * totalScore : 0
     * tradeAmount : 0.0
     * userId : 311
     */

    private String headerImg;
    /**
     * Field types follow the sample values. Whole numbers such as lockedTotalScore 5557 or userId
     * 311 are int, and decimals such as rewardAmount 25.2 or orderTotal 0.0 are double.
     */
    private int lockedTotalScore;
    private double orderBackScore;
    private int orderBackTimes;
    private double orderTotal;
    /**
     * Like headerImg, realname is a reference that starts null, while the primitive fields start
     * at 0 or 0.0.
     */
    private String realname;
    private double rewardAmount;
    private int status;
    private int todayOrderTotal;
    private double todayTradeAmount;
    private int totalScore;
    private double tradeAmount;
    private int userId;

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public int getLockedTotalScore() {
        return lockedTotalScore;
    }

    public void setLockedTotalScore(int lockedTotalScore) {
        this.lockedTotalScore = lockedTotalScore;
    }

    public double getOrderBackScore() {
        return orderBackScore;
    }

    public void setOrderBackScore(double orderBackScore) {
        this.orderBackScore = orderBackScore;
    }

    public int getOrderBackTimes() {
        return orderBackTimes;
    }

    public void setOrderBackTimes(int orderBackTimes) {
        this.orderBackTimes = orderBackTimes;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTodayOrderTotal() {
        return todayOrderTotal;
    }

    public void setTodayOrderTotal(int todayOrderTotal) {
        this.todayOrderTotal = todayOrderTotal;
    }

    public double getTodayTradeAmount() {
        return todayTradeAmount;
    }

    public void setTodayTradeAmount(double todayTradeAmount) {
        this.todayTradeAmount = todayTradeAmount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so the mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order and types define the parcel format: string, int, double, int, double,
        // string, double, int, int, double, int, double, int. writeString also handles a null
        // headerImg or realname.
        dest.writeString(this.headerImg);
        dest.writeInt(this.lockedTotalScore);
        dest.writeDouble(this.orderBackScore);
        dest.writeInt(this.orderBackTimes);
        dest.writeDouble(this.orderTotal);
        dest.writeString(this.realname);
        dest.writeDouble(this.rewardAmount);
        dest.writeInt(this.status);
        dest.writeInt(this.todayOrderTotal);
        dest.writeDouble(this.todayTradeAmount);
        dest.writeInt(this.totalScore);
        dest.writeDouble(this.tradeAmount);
        dest.writeInt(this.userId);
    }

    /**
     * Leaves every numeric field at zero and both strings null.
     */
    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        // Each read must match the write at the same position in both type and order. For example,
        // if lockedTotalScore were read with readDouble, it would consume that int together with
        // the next value, and every later field would be misread.
        this.headerImg = in.readString();
        this.lockedTotalScore = in.readInt();
        this.orderBackScore = in.readDouble();
        this.orderBackTimes = in.readInt();
        this.orderTotal = in.readDouble();
        this.realname = in.readString();
        this.rewardAmount = in.readDouble();
        this.status = in.readInt();
        this.todayOrderTotal = in.readInt();
        this.todayTradeAmount = in.readDouble();
        this.totalScore = in.readInt();
        this.tradeAmount = in.readDouble();
        this.userId = in.readInt();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray returns a typed array whose slots are all null.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
