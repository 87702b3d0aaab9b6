/*
 * Stand-in for SnappyDB (com.snappydb), whose native library cannot load on this JVM:
 * DB, a String key-value store that persists each key as one UTF-8 file in its folder.
 */
package com.snappydb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Only String values are kept here; SnappyDB also stores primitives, arrays and Kryo-serialised
 * objects through its put and get overloads.
 */
public class DB {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** One lock for all handles, since several handles may open the same folder. */
    private static final Object LOCK = new Object();

    private final File mDir;
    private boolean mOpen = true;

    /**
     * No folder lock is taken, so several handles may open one folder; SnappyDB sits on LevelDB,
     * which holds a lock file and refuses a second open of the same folder.
     */
    DB(File dir) {
        mDir = dir;
    }

    public void put(String key, String value) throws SnappydbException {
        checkKey(key);
        if (value == null) {
            throw new SnappydbException("Value must not be null");
        }
        synchronized (LOCK) {
            checkOpen();
            File target = file(key);
            File tmp = new File(mDir, target.getName() + ".tmp");
            OutputStream out = null;
            try {
                out = new FileOutputStream(tmp);
                out.write(value.getBytes(UTF_8));
                out.close();
                out = null;
                if (!tmp.renameTo(target)) {
                    throw new SnappydbException("Cannot write key " + key);
                }
            } catch (IOException e) {
                throw new SnappydbException("Cannot write key " + key, e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                tmp.delete();
            }
        }
    }

    /** Throws SnappydbException when the key is absent. */
    public String get(String key) throws SnappydbException {
        checkKey(key);
        synchronized (LOCK) {
            checkOpen();
            File f = file(key);
            if (!f.isFile()) {
                throw new SnappydbException("Key not found: " + key);
            }
            InputStream in = null;
            try {
                in = new FileInputStream(f);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), UTF_8);
            } catch (IOException e) {
                throw new SnappydbException("Cannot read key " + key, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    public boolean exists(String key) throws SnappydbException {
        checkKey(key);
        synchronized (LOCK) {
            checkOpen();
            return file(key).isFile();
        }
    }

    /** Removing an absent key is not an error. */
    public void del(String key) throws SnappydbException {
        checkKey(key);
        synchronized (LOCK) {
            checkOpen();
            File f = file(key);
            if (f.exists() && !f.delete()) {
                throw new SnappydbException("Cannot delete key " + key);
            }
        }
    }

    public boolean isOpen() {
        synchronized (LOCK) {
            return mOpen;
        }
    }

    public void close() throws SnappydbException {
        synchronized (LOCK) {
            mOpen = false;
        }
    }

    private void checkOpen() throws SnappydbException {
        if (!mOpen) {
            throw new SnappydbException("Database is closed");
        }
    }

    private static void checkKey(String key) throws SnappydbException {
        if (key == null || key.length() == 0) {
            throw new SnappydbException("Key must not be empty");
        }
    }

    /** The key's file: its UTF-8 bytes in hex, so any key is a safe file name. */
    private File file(String key) {
        StringBuilder sb = new StringBuilder("k");
        for (byte b : key.getBytes(UTF_8)) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return new File(mDir, sb.toString());
    }
}
