package com.melratra.ucarenginner.db;

/**
 * T is inferred at each call site, so a mismatched target type fails with ClassCastException
 * there.
 */
public interface CachedbWrapper {
    <T> T  getDb(String uid);
    <T> T  getDefaultDb();
    String query(String statement) throws Exception;
    void put(String statement, String string) throws Exception;

    void destroy(String config)  throws Exception;
}
