/*
 * Adds a rows list of FeedBackBean to what PageBean holds; rows is null until set.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import java.util.List;

public class FeedBackInfo extends PageBean {

    private List<FeedBackBean> rows;

    public List<FeedBackBean> getRows() {
        return rows;
    }

    public void setRows(List<FeedBackBean> rows) {
        this.rows = rows;
    }
}
