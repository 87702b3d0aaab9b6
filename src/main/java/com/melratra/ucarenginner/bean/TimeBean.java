/*
 * Holds two string forms of a time, lineTime and numberTime, plus a long month value, all set
 * together by the single constructor.
 */
package com.melratra.ucarenginner.bean;

public class TimeBean {
    String lineTime, numberTime;

    public String getLineTime() {
        return lineTime;
    }

    public void setLineTime(String lineTime) {
        this.lineTime = lineTime;
    }

    public String getNumberTime() {
        return numberTime;
    }

    public void setNumberTime(String numberTime) {
        this.numberTime = numberTime;
    }

    public long getMonth() {
        return month;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    /**
     * Declared after its accessors; with no no-argument constructor, every instance must be given
     * all three values.
     */
    long month;

    public TimeBean(String lineTime, String numberTime, long month) {
        this.lineTime = lineTime;
        this.numberTime = numberTime;
        this.month = month;
    }
}
