package com.melratra.ucarenginner.bean.home;

/**
 * Posted after clocking in or out, with the new work status.
 */
public class EventUpdateStatus {

    private int status;

    public EventUpdateStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
