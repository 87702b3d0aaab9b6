/*
 * Calls for tire settings. userId, and orgId with brandCode and status, travel as GET query
 * parameters, while order-back lists and tire settings are posted as JSON. Parameterless GETs load
 * the summary and the tire parameters.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class TireAPI {
    public static void loadBusinessTirer(String userId, Callback callback) {
        ApiClient.get("tire/loadBusinessTirer", callback, "userId", userId);
    }

    public static void loadOrderBackList(String json, Callback callback) {
        ApiClient.post("tire/loadOrderBackList", json, callback);
    }

    public static void loadOrderBackSumary(Callback callback) {
        ApiClient.get("tire/loadOrderBackSumary", callback);
    }

    public static void loadTireParameter(Callback callback) {
        ApiClient.get("tire/loadTireParameter", callback);
    }

    public static void tireSet(String json, Callback callback) {
        ApiClient.post("tire/tireSet", json, callback);
    }

    public static void tireSwitch(int orgId, String brandCode, int status, Callback callback) {
        // Pairs are added in order, so orgId 5, brandCode "TIRE_BWT" and status 1 give
        // "?orgId=5&brandCode=TIRE_BWT&status=1". A null brandCode is sent as "brandCode=".
        ApiClient.get("tire/tireSwitch", callback, "orgId", orgId, "brandCode", brandCode, "status", status);
    }
}
