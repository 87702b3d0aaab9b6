package com.melratra.ucarenginner.ui.bank.interfaces;

/**
 * Receiver of bank-selection results; the host view refreshes itself or takes account details.
 */
public interface IBankSelect {
    void refreshBankInfo();
    void setWxData(String name, String appid);
    /**
     * The number comes first, then the name, the reverse of setWxData's name-first order.
     */
    void setAlData(String num, String name);
}
