/*
 * Polls a condition for up to 15 seconds. Between checks it sleeps 20 ms and then runs every
 * pending main-looper task, so replies posted to the main thread get delivered. On timeout it
 * throws an AssertionError.
 */
package com.melratra.ucarenginner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper (where BaseUICallBack hands replies) until a condition holds. */
public final class Wait {

    private Wait() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
