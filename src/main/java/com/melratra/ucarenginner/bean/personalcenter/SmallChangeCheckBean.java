/*
 * Holds three independent yes-or-no results, cashpassword, account and realname, each with a
 * getter and a setter. All start false until set, and nothing here ties one flag to another.
 */
package com.melratra.ucarenginner.bean.personalcenter;

public class SmallChangeCheckBean {

    private boolean cashpassword;
    private boolean account;
    private boolean realname;

    public boolean isCashpassword() {
        return cashpassword;
    }

    public void setCashpassword(boolean cashpassword) {
        this.cashpassword = cashpassword;
    }

    public boolean isAccount() {
        return account;
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    public boolean isRealname() {
        return realname;
    }

    public void setRealname(boolean realname) {
        this.realname = realname;
    }
}
