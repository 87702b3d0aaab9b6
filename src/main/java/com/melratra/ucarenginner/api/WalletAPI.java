/*
 * Info and check are parameterless GETs, while query, reward and exchange post caller-built JSON
 * to their wallet/ paths. Each call returns at once, and its result arrives on the callback.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class WalletAPI {
    public static void info(Callback callback) {
        ApiClient.get("wallet/info", callback);
    }

    public static void check(Callback callback) {
        ApiClient.get("wallet/check", callback);
    }

    public static void query(String json, Callback callback) {
        ApiClient.post("wallet/query", json, callback);
    }

    public static void reward(String json, Callback callback) {
        ApiClient.post("wallet/reward", json, callback);
    }

    public static void exchange(String json, Callback callback) {
        ApiClient.post("wallet/exchange", json, callback);
    }
}
