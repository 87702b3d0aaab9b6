/*
 * Holds an old and a new cash password string side by side, filled by the constructor and
 * changeable through setters.
 */
package com.melratra.ucarenginner.bean;

public class PostUpdatePwdBean {

    private String oldCashPassword;
    private String cashPassword;

    public String getOldCashPassword() {
        return oldCashPassword;
    }

    public void setOldCashPassword(String oldCashPassword) {
        this.oldCashPassword = oldCashPassword;
    }

    public String getCashPassword() {
        return cashPassword;
    }

    public void setCashPassword(String cashPassword) {
        this.cashPassword = cashPassword;
    }

    /**
     * The only constructor; both strings are stored as given, with no null check and no comparison
     * between them.
     */
    public PostUpdatePwdBean(String oldPwd, String pwd) {
        this.oldCashPassword = oldPwd;
        this.cashPassword = pwd;

    }
}
