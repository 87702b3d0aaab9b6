/*
 * Pairs a string with an int drawable resource id in public fields, both filled by the
 * constructor.
 */
package com.melratra.ucarenginner.bean;

public class HomeCountItem {
    public String resString;
    public int resDrawableId;

    public HomeCountItem(String resString, int resDrawableId) {
        this.resString = resString;
        this.resDrawableId = resDrawableId;
    }
}
