package com.melratra.ucarenginner.bean;

/**
 * One row of the points detail (积分明细). amount is signed: positive adds, negative spends.
 */
public class RowsBean {

    private String createDate;
    private String walletItemName;
    private int amount;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getWalletItemName() {
        return walletItemName;
    }

    public void setWalletItemName(String walletItemName) {
        this.walletItemName = walletItemName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
