package com.melratra.ucarenginner.db.snappydb;

/**
 * 提供缓存数据库的接口
 */
public interface CachedbWrapper {

    /**
     * @param dbName : 数据库的名称
     */
    public abstract <T> T getDb(String dbName);

    /**
     * Opens the database under the default name; the generic return type lets each implementation
     * choose its handle type.
     */
    public abstract <T> T getDefaultDb();

    /**
     * @param key : 数据库的键
     * @param value
     * @throws Exception
     */
    public abstract void put(String key, String value) throws Exception;

    /**
     * @param key : 数据库的键
     * @throws Exception
     */
    public abstract String query(String key) throws Exception;

}
