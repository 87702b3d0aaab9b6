/*
 * Process-wide static state: an int preset to 3 and one shared, mutable Activity list.
 */
package com.melratra.ucarenginner.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 3;
    public static List<Activity> activityList = new ArrayList<Activity>();
}
