/*
 * Creates and lists feedback, each by posting caller-built JSON. Note that create takes the
 * callback first, while list takes it last.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class FeedbackAPI {
    public static void create(Callback callback, String json) {
        ApiClient.post("feedback/create", json, callback);
    }

    public static void list(String json, Callback callback) {
        ApiClient.post("feedback/list", json, callback);
    }
}
