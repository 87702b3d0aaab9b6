package com.melratra.ucarenginner.bean.update;

import com.melratra.ucarenginner.bean.login.ClientType;
import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * Version check request: which platform and which app (this is the repair worker app).
 */
public class UpdateParam {

    private int osType = OsType.android;
    private int clientType = ClientType.REPAIR;

    public int getOsType() {
        return osType;
    }

    public int getClientType() {
        return clientType;
    }

    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }
}
