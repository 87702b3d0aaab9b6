/*
 * Serializable holder for one picture's file path, set when a picture is chosen and read back
 * through the getter.
 */
package com.melratra.ucarenginner.photo.util;

import java.io.Serializable;

/**
 * 一张图片
 */
public class ImageItem implements Serializable {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
