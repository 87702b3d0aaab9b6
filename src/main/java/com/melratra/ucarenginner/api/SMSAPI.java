/*
 * Requests and validates SMS codes by filling three values into AuthInter's templates in argument
 * order. Ints such as type 1 become "1" before URL-encoding.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.AuthInter;

import okhttp3.Callback;

public class SMSAPI {
    public static void generate(int type, String phone, int clientType, Callback callback) {
        ApiClient.getFormat(AuthInter.GET_VERTIFICATION_CODE, callback, type, phone, clientType);
    }

    public static void codeValidate(int type, String phone, String code, Callback callback) {
        // The code is encoded like the phone, so a + in it is sent as %2B and is not mistaken for
        // a space.
        ApiClient.getFormat(AuthInter.USER_CODE_VALIDATE, callback, type, phone, code);
    }
}
