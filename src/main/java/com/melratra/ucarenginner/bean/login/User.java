/*
 * Parcelable user profile holding totals, counts, identity data, membership and the current truck;
 * several counts such as orders and truckCount are kept as strings. Every field is a plain
 * getter/setter pair. writeToParcel and the Parcel constructor must keep the same field order and
 * types, because Parcel reads are positional. CREATOR rebuilds instances through the protected
 * Parcel constructor, while the public no-arg constructor leaves invoice at 1 and members at 0.
 */
package com.melratra.ucarenginner.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.CurrentTruck;

public class User implements Parcelable {
    /**
     * 收益总额
     */
    private String rewardAmount;
    /**
     * 交易总额
     */
    private String tradeAmount;

    /**
     * 当前车辆
     */
    private CurrentTruck currentTruck;

    /**
     * 反馈数
     */
    private String feedbackCount;

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    /**
     * 头像
     */
    private String headerImg;
    /**
     * 是否通过身份验证
     */
    private boolean idCheckStatus;

    /**
     * 昵称
     */
    private String nickname;
    /**
     * 订单数
     */
    private String orders;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 推荐用户
     */
    private String recommendUser;

    /**
     * 所属组织
     */
    private int orgId;

    /**
     * reg has no description; in the parcel it is written and read between orgId and idNo.
     */
    private String reg;

    /**
     * 身份证号
     */
    private String idNo;

    /**
     * 信用积分
     */
    private String scores;

    /**
     * 卡车数量
     */
    private String truckCount;

    /**
     * 开票次数
     */
    private long invoice = 1L;

    /**
     * 是否是会员
     */
    private int members = 0;

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public CurrentTruck getCurrentTruck() {
        return currentTruck;
    }

    public void setCurrentTruck(CurrentTruck currentTruck) {
        this.currentTruck = currentTruck;
    }

    public String getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(String feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public boolean isIdCheckStatus() {
        return idCheckStatus;
    }

    public void setIdCheckStatus(boolean idCheckStatus) {
        this.idCheckStatus = idCheckStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(String recommendUser) {
        this.recommendUser = recommendUser;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getTruckCount() {
        return truckCount;
    }

    public void setTruckCount(String truckCount) {
        this.truckCount = truckCount;
    }

    public long getInvoice() {
        return invoice;
    }

    public void setInvoice(long invoice) {
        this.invoice = invoice;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    /**
     * Leaves every reference field null, idCheckStatus false, orgId 0, invoice 1 and members 0. It
     * is needed because declaring the Parcel constructor removes the implicit default one.
     */
    public User() {
    }


    /**
     * Returns 0, the flag value meaning no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 values in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first two values go through the getters and the rest through the fields directly;
        // both give the same values here.
        dest.writeString(getRewardAmount());
        dest.writeString(getTradeAmount());
        // writeParcelable records the class name before the data, so a null truck is written as a
        // null marker and read back as null.
        dest.writeParcelable(currentTruck, flags);
        dest.writeString(feedbackCount);
        dest.writeString(headerImg);
        // The flag is written as one byte: true as 1, false as 0.
        dest.writeByte(idCheckStatus ? (byte) 1 : (byte) 0);
        dest.writeString(nickname);
        dest.writeString(orders);
        dest.writeString(phone);
        dest.writeString(recommendUser);
        dest.writeInt(orgId);
        dest.writeString(reg);
        dest.writeString(idNo);
        dest.writeString(scores);
        dest.writeString(truckCount);
        dest.writeLong(invoice);
        dest.writeInt(members);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Each read consumes the next
     * value, so the types must match too: writeInt with readInt, writeLong with readLong.
     */
    protected User(Parcel in) {
        rewardAmount = in.readString();
        tradeAmount = in.readString();
        // The CurrentTruck class loader lets the framework resolve the class name written by
        // writeParcelable.
        currentTruck = in.readParcelable(CurrentTruck.class.getClassLoader());
        feedbackCount = in.readString();
        headerImg = in.readString();
        // Any nonzero byte becomes true, matching the 1/0 encoding used when writing.
        idCheckStatus = in.readByte() != 0;
        nickname = in.readString();
        orders = in.readString();
        phone = in.readString();
        recommendUser = in.readString();
        orgId = in.readInt();
        reg = in.readString();
        idNo = in.readString();
        scores = in.readString();
        truckCount = in.readString();
        // Overwrites the 1L field default with the parceled value.
        invoice = in.readLong();
        members = in.readInt();
    }

    /**
     * Framework hook that rebuilds a User from a parcel; newArray returns a typed array of nulls
     * of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
