/*
 * Asks the server for the activity list with an enqueued GET that carries no query parameters.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class ActivityAPI {
    public static void list(Callback callback) {
        ApiClient.get("activity/list", callback);
    }
}
