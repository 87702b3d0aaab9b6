/*
 * Updates the password by posting caller-built JSON to pwd/update.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class PwdAPI {
    public static void update(String json, Callback callback) {
        ApiClient.post("pwd/update", json, callback);
    }
}
