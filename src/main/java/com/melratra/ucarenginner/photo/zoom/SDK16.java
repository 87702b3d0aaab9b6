/*
 * Runs r on the view's next animation frame through View.postOnAnimation, which was added in API
 * 16.
 */
package com.melratra.ucarenginner.photo.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
