package com.melratra.ucarenginner.data;

/**
 * 应用(更新)数据获取类
 */
//接口
public interface TaskDataSource {
    //调用后台返回的字符串信息
    String getStringFromRemote();
    //从缓存读取的字符串信息
    String getStringFromCache();
}
