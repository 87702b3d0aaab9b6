package com.melratra.ucarenginner.bean.home;

/**
 * Account change event: a new nickname, a new avatar, or a referrer that was set. Receivers treat
 * a non-empty nickname as a name change, and an event with neither nickname nor referrer as an
 * avatar change.
 */
public class EventUpdateInfo {

    private String nickName;
    private String headImage;
    private String recommand;

    public EventUpdateInfo() {
    }

    public EventUpdateInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getRecommand() {
        return recommand;
    }

    public void setRecommand(String recommand) {
        this.recommand = recommand;
    }
}
