/*
 * Posts caller-built JSON to home/loadData and hands the reply to the callback.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class HomeAPI {
    public static void loadData(String json, Callback callback) {
        ApiClient.post("home/loadData", json, callback);
    }
}
