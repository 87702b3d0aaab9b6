/*
 * Adds a rows list of EvaluateListBean to what PageBean holds; rows stays null until set.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import java.util.List;

/**
 * 功能描述：评价基本信息
 */

public class EvaluateListInfo extends PageBean {

    private List<EvaluateListBean> rows;

    public List<EvaluateListBean> getRows() {
        return rows;
    }

    public void setRows(List<EvaluateListBean> rows) {
        this.rows = rows;
    }
}
