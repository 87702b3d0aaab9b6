/*
 * Holds the process-wide picture selection as static fields that screens clear, fill and read.
 */
package com.melratra.ucarenginner.photo.util;

import java.util.ArrayList;

/**
 * 已选图片（进程内共享）
 */
public class Bimp {
    public static int max = 0;
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
