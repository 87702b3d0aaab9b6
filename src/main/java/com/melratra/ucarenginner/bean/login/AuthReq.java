/*
 * Request carrying a code and a phone number; clientType defaults to ClientType.REPAIR (2).
 */
package com.melratra.ucarenginner.bean.login;

public class AuthReq  {

    public AuthReq(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }

    public String code;
    public String phone;
    public int clientType = ClientType.REPAIR;

}
