/*
 * Reads the display width in pixels from the context's resource metrics.
 */
package com.melratra.ucarenginner.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenHeightUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
