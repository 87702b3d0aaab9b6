/*
 * Holds an uploaded object's path. getReturnUrl prefixes OSSManager.endpointAccess on every call.
 */
package com.melratra.ucarenginner.network.oss.event;

import com.melratra.ucarenginner.manage.OSSManager;

public class OSSEvent {
    private String returnUrl;

    public String getReturnUrl() {
        return OSSManager.endpointAccess + returnUrl;
    }

    public OSSEvent(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
