/*
 * Mutable holder of the signed-in account's fields. It is filled through the no-argument
 * constructor and setters and read back by getters, with no validation or derived values.
 */
package com.melratra.ucarenginner.bean.login;

/**
 * The signed-in account as returned by login. AuthManager caches it as JSON, and it is posted on
 * EventBus right after login.
 */
public class Auth {

    private String id;
    /**
     * The session token is held exactly as login returned it; this object carries no expiry data
     * for it.
     */
    private String token;
    /**
     * userType is a raw int code; this class defines no named constants or range check for it.
     */
    private int userType;
    /**
     * adminId is a long while id is a String, so an admin check must convert one side before
     * comparing, e.g. id "12" against adminId 12.
     */
    private long adminId;
    private String nickname;
    private String headerImg;
    private String phone;
    private String orgName;
    private String realname;
    private String cashPassword;

    /**
     * Lets the object be built empty and filled field by field through the setters.
     */
    public Auth() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Id of the shop's admin; the account is the admin when this equals its own id.
     */
    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCashPassword() {
        return cashPassword;
    }

    public void setCashPassword(String cashPassword) {
        this.cashPassword = cashPassword;
    }
}
