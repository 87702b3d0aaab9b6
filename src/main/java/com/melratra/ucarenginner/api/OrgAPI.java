/*
 * Renames the organization by sending the new name as the orgName query parameter of a GET.
 * HttpUrl's builder percent-encodes characters such as spaces or Chinese text.
 */
package com.melratra.ucarenginner.api;

import okhttp3.Callback;

public class OrgAPI {
    public static void updateOrgName(String orgName, Callback callback) {
        ApiClient.get("org/updateOrgName", callback, "orgName", orgName);
    }
}
