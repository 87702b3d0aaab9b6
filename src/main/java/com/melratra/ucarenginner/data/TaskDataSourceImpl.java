/*
 * Implements the two TaskDataSource lookups, remote and cache, each declared to return a String.
 */
package com.melratra.ucarenginner.data;

//实现类
public class TaskDataSourceImpl implements TaskDataSource {
    @Override
    public String getStringFromRemote() {

        return null;
    }

    @Override
    public String getStringFromCache() {
        return null;
    }
}
