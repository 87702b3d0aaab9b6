/*
 * Keeps the application context of whatever context init receives in a static field for the
 * picture module.
 */
package com.melratra.ucarenginner.photo.util;

import android.content.Context;

/**
 * 图片选择模块使用的 Context
 */
public class Res {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
