package com.melratra.ucarenginner.ui.bank.interfaces;

/**
 * Receiver of bank-selection results; the host view refreshes itself or takes account details.
 */
public interface IBankSelect {
    void refreshBankInfo();
    void setWxData(String cardNumber, String name);
    /**
     * Like setWxData, it takes the card number first, then the name.
     */
    void setAlData(String cardNumber, String name);
}
