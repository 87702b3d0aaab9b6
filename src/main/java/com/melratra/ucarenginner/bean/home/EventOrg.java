/*
 * Carries one organization name. The no-arg constructor leaves it null until setOrgName is called.
 */
package com.melratra.ucarenginner.bean.home;

public class EventOrg {

    private String orgName;

    public EventOrg(String orgName) {
        this.orgName= orgName;
    }

    public EventOrg() {

    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
