/*
 * Holds one activity entry with an image, reward figures, counts, rule texts, a link, an id, a
 * time window and flags, and carries it across an Android Parcel. Accessors only get and set
 * fields, without checks. writeToParcel writes the fields in its own order, starting with reward
 * rather than the first declared field, image. The protected Parcel constructor reads in exactly
 * that order, so any new field has to be added at the same position in both. CREATOR uses that
 * constructor to rebuild single objects and arrays.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class AdActivityBean implements Parcelable {
    private String image;
    private double reward;
    private String code;
    private int joinNum;
    private int rewardNum;
    private boolean clickable;
    private String title;
    private int targetUserType;
    private double rewardRecommend;
    /**
     * show_type is kept as a String and parcelled with writeString, so a null value comes back as
     * null.
     */
    private String show_type;
    private String ruleDetail;
    private String subtitle;
    private String ruleSummary;
    private String name;
    private String url;
    private int id;
    /**
     * beginTime and endTime are longs parcelled with writeLong and readLong, so values beyond the
     * int range survive the round trip.
     */
    private long beginTime;
    private long endTime;
    /**
     * locked is separate from clickable; both are parcelled as single bytes.
     */
    private boolean locked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTargetUserType() {
        return targetUserType;
    }

    public void setTargetUserType(int targetUserType) {
        this.targetUserType = targetUserType;
    }

    public double getRewardRecommend() {
        return rewardRecommend;
    }

    public void setRewardRecommend(double rewardRecommend) {
        this.rewardRecommend = rewardRecommend;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getRuleDetail() {
        return ruleDetail;
    }

    public void setRuleDetail(String ruleDetail) {
        this.ruleDetail = ruleDetail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRuleSummary() {
        return ruleSummary;
    }

    public void setRuleSummary(String ruleSummary) {
        this.ruleSummary = ruleSummary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // reward is written first, so the constructor must read a double first. Swapping it with
        // image would misread the string data as a double.
        dest.writeDouble(this.reward);
        dest.writeString(this.image);
        dest.writeString(this.code);
        dest.writeInt(this.joinNum);
        dest.writeInt(this.rewardNum);
        // Each boolean goes as one byte, 1 for true and 0 for false, and reading treats any
        // non-zero byte as true.
        dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.targetUserType);
        dest.writeDouble(this.rewardRecommend);
        dest.writeString(this.show_type);
        dest.writeString(this.ruleDetail);
        dest.writeString(this.subtitle);
        dest.writeString(this.ruleSummary);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.id);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    /**
     * The empty constructor leaves numbers at 0, flags false and strings null until the setters
     * fill them.
     */
    public AdActivityBean() {
    }

    /**
     * Reads in the same order and with the same types as writeToParcel. For example, the two
     * doubles reward and rewardRecommend come back at positions one and nine, matching their write
     * calls.
     */
    protected AdActivityBean(Parcel in) {
        this.reward = in.readDouble();
        this.image = in.readString();
        this.code = in.readString();
        this.joinNum = in.readInt();
        this.rewardNum = in.readInt();
        this.clickable = in.readByte() != 0;
        this.title = in.readString();
        this.targetUserType = in.readInt();
        this.rewardRecommend = in.readDouble();
        this.show_type = in.readString();
        this.ruleDetail = in.readString();
        this.subtitle = in.readString();
        this.ruleSummary = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.id = in.readInt();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.locked = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected constructor; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<AdActivityBean> CREATOR = new Creator<AdActivityBean>() {
        @Override
        public AdActivityBean createFromParcel(Parcel source) {
            return new AdActivityBean(source);
        }

        @Override
        public AdActivityBean[] newArray(int size) {
            return new AdActivityBean[size];
        }
    };
}
