/*
 * Stand-in for SnappyDB (com.snappydb), whose native library cannot load on this JVM:
 * DBFactory, which opens a named key-value store kept in the app's files folder.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    private DBFactory() {
    }

    /**
     * Opens (creating if needed) the store called name: the folder files/snappydb/&lt;name&gt;
     * of the app.
     */
    public static DB open(Context context, String name) throws SnappydbException {
        if (context == null || name == null || name.length() == 0) {
            throw new SnappydbException("Context and database name are required");
        }
        File dir = new File(new File(context.getFilesDir(), "snappydb"), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Cannot create database folder " + dir);
        }
        return new DB(dir);
    }
}
