/*
 * User account calls. Login, edit, cash password and real name post JSON, while profile and
 * recommendation code use GETs. Work status, location lookup and position update fill URL-encoded
 * values into UserInter templates. Every call is enqueued on OkHttp, whose callbacks run on a
 * worker thread, so callers must move UI work back to the main thread.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.UserInter;

import okhttp3.Callback;

public class UserAPI {
    public static void login(String json, Callback callback) {
        ApiClient.post("user/login", json, callback);
    }

    public static void userInfo(Callback callback) {
        ApiClient.get(UserInter.userInfo, callback);
    }

    public static void workStatus(String userId, int status, String address, double lat, double lng, Callback callback) {
        // The template orders them userId, status, lat, lng, address.
        ApiClient.getFormat(UserInter.workStatus, callback, userId, status, lat, lng, address);
    }

    public static void getUserLoc(String targetUser, Callback callback) {
        ApiClient.getFormat(UserInter.userLoc, callback, targetUser);
    }

    /** Fire and forget: nobody reads the reply. */
    public static void updatePosition(String lat, String lng, String address) {
        // ApiClient.IGNORE closes any response and drops failures, so a failed update is neither
        // reported nor retried.
        ApiClient.getFormat(UserInter.userLocUpdate, ApiClient.IGNORE, lat, lng, address);
    }

    public static void edit(String json, Callback callback) {
        ApiClient.post("user/edit", json, callback);
    }

    public static void setRecommand(String code, Callback callback) {
        // A null code is sent as "code=" rather than omitted.
        ApiClient.get("user/setRecommand", callback, "code", code);
    }

    public static void cashPasswordset(String json, Callback callback) {
        ApiClient.post("user/cashPasswordset", json, callback);
    }

    public static void realName(String json, Callback callback) {
        ApiClient.post("user/realName", json, callback);
    }
}
