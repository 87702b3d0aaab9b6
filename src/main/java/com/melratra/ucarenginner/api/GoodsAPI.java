/*
 * Adds goods through goods/addGoods or goods/addGoodsWithReturn, and lists goods. Each call posts
 * caller-supplied JSON to a fixed relative path, and the reply reaches the callback
 * asynchronously.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class GoodsAPI {
    public static void addGoods(String json, Callback callback) {
        ApiClient.post("goods/addGoods", json, callback);
    }

    public static void addGoodsWithReturn(String json, Callback callback) {
        ApiClient.post("goods/addGoodsWithReturn", json, callback);
    }

    public static void goodsList(String json, Callback callback) {
        ApiClient.post("goods/goodsList", json, callback);
    }
}
