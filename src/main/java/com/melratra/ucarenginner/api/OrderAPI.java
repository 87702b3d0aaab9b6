/*
 * Order calls fall into four shapes. Details fill the order number into a template, process and
 * update post JSON to OrderInter paths, and the repair amount is a plain GET. The three query
 * calls post JSON to literal order/ paths, and all run asynchronously on ApiClient's shared
 * client.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.OrderInter;

import okhttp3.Callback;

public class OrderAPI {
    public static void orderDetails(String orderNum, Callback callback) {
        // orderNum is stringified and URL-encoded before substitution, so a null number yields an
        // empty segment rather than "null".
        ApiClient.getFormat(OrderInter.orderDetails, callback, orderNum);
    }

    public static void orderProcess(String json, Callback callback) {
        ApiClient.post(OrderInter.orderProcess, json, callback);
    }

    public static void orderUpdate(String json, Callback callback) {
        ApiClient.post(OrderInter.orderUpdate, json, callback);
    }

    public static void orderRepairOfAmount(Callback callback) {
        // No names or values are passed, so the URL gets no query string.
        ApiClient.get(OrderInter.orderRepairOfAmount, callback);
    }

    public static void queryOrderOfRepair(String json, Callback callback) {
        // This literal path is relative, so ApiClient prefixes BaseUrl.BASE_URL, just as it does
        // for the OrderInter constants that lack a scheme.
        ApiClient.post("order/queryOrderOfRepair", json, callback);
    }

    public static void queryBusinessProfit(String json, Callback callback) {
        ApiClient.post("order/queryBusinessProfit", json, callback);
    }

    public static void queryContacts(String json, Callback callback) {
        ApiClient.post("order/queryContacts", json, callback);
    }
}
