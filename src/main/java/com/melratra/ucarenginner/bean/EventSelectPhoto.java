package com.melratra.ucarenginner.bean;

/**
 * Bus event of the photo chooser: type 1 拍照, 2 相册.
 */
public class EventSelectPhoto {

    private int type;

    public EventSelectPhoto(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
