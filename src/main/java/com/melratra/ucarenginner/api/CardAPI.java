/*
 * Creates or deletes a card by posting caller-built JSON to card/create or card/delete. Each call
 * returns at once, and the reply reaches the callback later.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class CardAPI {
    public static void create(String json, Callback callback) {
        ApiClient.post("card/create", json, callback);
    }

    public static void delete(String json, Callback callback) {
        ApiClient.post("card/delete", json, callback);
    }
}
