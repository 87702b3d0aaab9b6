/*
 * Sends a complaint as a JSON POST and fetches complaint tags by GET, both to paths held in
 * ComplainsInter. ApiClient prefixes BaseUrl.BASE_URL unless a path starts with http.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.ComplainsInter;

import okhttp3.Callback;

public class ComplaintsAPI {
    public static void complains(String json, Callback callback) {
        ApiClient.post(ComplainsInter.complains, json, callback);
    }

    public static void tag(Callback callback, int orderType) {
        // The int is turned into a string query parameter, so orderType 2 appends "?orderType=2"
        // to the tags path.
        ApiClient.get(ComplainsInter.tags, callback, "orderType", orderType);
    }
}
