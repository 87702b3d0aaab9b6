/*
 * Holds a score balance split into total, available and locked integers, two BigDecimal money
 * amounts and a list of CarInfo entries, each with a plain getter and setter; being Serializable,
 * an instance can be written out whole.
 */
package com.melratra.ucarenginner.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BankBean implements Serializable {

    /**
     * Nothing ties totalScore to availableScore plus lockedScore; each setter stores its value as
     * given.
     */
    private int totalScore;
    private int availableScore;
    private int lockedScore;
    /**
     * BigDecimal keeps decimal amounts exact, and both amounts stay null until set.
     */
    private BigDecimal rewardAmount;
    private BigDecimal tradeAmount;

    /**
     * Null until setCards runs; getCards hands back the stored list itself, so callers share it.
     */
    private List<CarInfo> cards;

    public BigDecimal getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(BigDecimal tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(int availableScore) {
        this.availableScore = availableScore;
    }

    public int getLockedScore() {
        return lockedScore;
    }

    public void setLockedScore(int lockedScore) {
        this.lockedScore = lockedScore;
    }

    public BigDecimal getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(BigDecimal rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public List<CarInfo> getCards() {
        return cards;
    }

    public void setCards(List<CarInfo> cards) {
        this.cards = cards;
    }
}
