/*
 * Joins a TaskDataSource's remote string followed by its cached string into one update text, using
 * the source fixed at construction.
 */
package com.melratra.ucarenginner.data;

//管理类,中间层才能发挥作用，实现解耦
//只关注流程，或者说输入与输出，实现抽象编程
public class TaskManager {
    TaskDataSource dataSource;
    public TaskManager(TaskDataSource dataSource){
        this.dataSource=dataSource;
    }
//    对外方法
    public String getShowUpdateContent() {
        return dataSource.getStringFromRemote() + dataSource.getStringFromCache();
    }
}
