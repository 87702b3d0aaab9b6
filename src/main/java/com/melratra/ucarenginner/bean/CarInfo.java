/*
 * Serializable holder of one payout account: id, type code, number, holder name and a current
 * flag, exposed through getter and setter pairs.
 */
package com.melratra.ucarenginner.bean;

import java.io.Serializable;

/**
 * 提现账号. cardType: 1 银行卡, 2 支付宝, 3 微信.
 */
public class CarInfo implements Serializable {

    private int id;
    private int cardType;
    private String cardNumber;
    private String name;
    private boolean isCurrent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The get/set pair names the bean property isCurrent. A boolean isCurrent() getter would
     * instead name it current, which changes the key a bean mapper reads or writes.
     */
    public boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
