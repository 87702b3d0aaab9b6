/*
 * A page of commodity results: PageBean's paging data plus the rows list of CommdityBean items for
 * the current page.
 */
package com.melratra.ucarenginner.bean.bossmanage;

import com.melratra.ucarenginner.bean.personalcenter.PageBean;

import java.util.List;

public class CommdityInfo extends PageBean {

    private List<CommdityBean> rows;

    public List<CommdityBean> getRows() {
        return rows;
    }

    public void setRows(List<CommdityBean> rows) {
        this.rows = rows;
    }
}
