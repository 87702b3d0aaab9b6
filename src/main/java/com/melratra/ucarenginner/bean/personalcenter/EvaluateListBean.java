/*
 * Holds one evaluation of an order as plain fields. These record who wrote it (avatar and
 * nickname), what they wrote, the score they gave and when, and the goods name and amount it
 * concerns.
 */
package com.melratra.ucarenginner.bean.personalcenter;

/**
 * One evaluation (评价) of an order.
 */
public class EvaluateListBean {

    private String headerImg;
    private String nickname;
    private String content;
    /**
     * Whole-number score; EvaluateSumaryListBean counts how often each value of 1 to 5 occurs.
     */
    private int score;
    private String createTime;
    private String goodsName;
    /**
     * Amount tied to the evaluated order, kept as a double.
     */
    private double amount;

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
