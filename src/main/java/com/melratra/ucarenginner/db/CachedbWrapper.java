/*
 * Declares a key-value string cache over named or default databases, where the put, query and
 * destroy operations may throw.
 */
package com.melratra.ucarenginner.db;

public interface CachedbWrapper {
    <T> T  getDb(String dbName);
    <T> T  getDefaultDb();
    String query(String key) throws Exception;
    void put(String key, String value) throws Exception;

    void destroy(String key)  throws Exception;
}
