/*
 * Stores and reads int flags in the private preferences file named by SPKey.sms_code.
 */
package com.melratra.ucarenginner.manage;

import android.content.Context;
import android.content.SharedPreferences;

public class SPManager {
    //保存数据
    public static void putInt(Context mContext, String mFlag, int value) {

        SharedPreferences mPreferences = mContext.getSharedPreferences(
                SPKey.sms_code, Context.MODE_PRIVATE);
        // commit writes synchronously, and its success result is discarded.
        mPreferences.edit().putInt(mFlag, value).commit();
    }

    //读取数据
    public static int getInt(Context mContext, String mFlag, int defult) {

        SharedPreferences mPreferences = mContext.getSharedPreferences(
                SPKey.sms_code, Context.MODE_PRIVATE);
        // A missing flag returns the caller's default.
        return mPreferences.getInt(mFlag, defult);

    }

}
