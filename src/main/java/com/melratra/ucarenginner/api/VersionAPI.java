/*
 * Posts caller-built JSON to version/update and hands the reply to the callback.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class VersionAPI {
    public static void update(String json, Callback callback) {
        ApiClient.post("version/update", json, callback);
    }
}
