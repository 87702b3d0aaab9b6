/*
 * Stores string values under string keys in a SnappyDB database on the device. It opens the named
 * database for each operation and closes it afterwards. getInstance keeps one shared wrapper, and
 * callers may also build their own; both use the same default database name.
 */
package com.melratra.ucarenginner.db.snappydb;

import android.content.Context;
import android.text.TextUtils;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class SnappydbWrapper
  implements com.melratra.ucarenginner.db.CachedbWrapper
{
  private static final String dbName = "com.melratra.ucarenginner.db";
  static SnappydbWrapper mSnappydbWrapper;
  Context ctx;

  public SnappydbWrapper(Context ctx)
  {
      this.ctx = ctx;
  }

  /**
   * Lazy and unsynchronized: the first caller's Context is kept for every later call, and later
   * contexts are ignored.
   */
  public static SnappydbWrapper getInstance(Context ctx) {
    if (mSnappydbWrapper == null) {
      mSnappydbWrapper = new SnappydbWrapper(ctx);
    }
    return mSnappydbWrapper;
  }

  @Override
  public DB getDb(String dbName)
  {
    DB snappydb = null;
    try
    {
      // On SnappydbException the trace is printed and null is returned, so the caller gets no open
      // handle.
      snappydb = DBFactory.open(this.ctx, dbName);
    } catch (SnappydbException e) {
      e.printStackTrace();
    }
    return snappydb;
  }

  @Override
  public DB getDefaultDb() {
    return getDb(dbName);
  }

  @Override
  public void put(String key, String value) throws SnappydbException {
    // A null or empty value is skipped entirely, so the key keeps its old value rather than being
    // cleared.
    if (!TextUtils.isEmpty(value)) {
      DB db = getDefaultDb();
      db.put(key, value);
      db.close();
    }
  }

  @Override
  public String query(String key) throws SnappydbException {
    DB db = getDefaultDb();
    // Returns null when the database isn't open or the key is absent; the handle is closed on both
    // paths.
    if ((db.isOpen()) && (db.exists(key))) {
      String value = db.get(key);
      db.close();
      return value;
    }
    db.close();
    return null;
  }

  @Override
  public void destroy(String key)
    throws Exception
  {
    DB db = getDefaultDb();
    db.del(key);
    db.close();
  }
}
