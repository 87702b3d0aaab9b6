/*
 * Reads the points exchange rate, exchanges points and queries point records. Exchange sends point
 * as a query parameter, for example "?point=100", while query posts JSON.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class ScoreAPI {
    public static void exchangeRate(Callback callback) {
        ApiClient.get("score/exchangeRate", callback);
    }

    public static void exchange(String point, Callback callback) {
        ApiClient.get("score/exchange", callback, "point", point);
    }

    public static void query(String json, Callback callback) {
        ApiClient.post("score/query", json, callback);
    }
}
