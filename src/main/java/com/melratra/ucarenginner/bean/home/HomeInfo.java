/*
 * Home page data: PageBean's paging fields plus a UserInfoBean summary in info and the page's
 * HomeListBean entries in rows.
 */
package com.melratra.ucarenginner.bean.home;

import com.melratra.ucarenginner.bean.personalcenter.PageBean;

import java.util.List;

public class HomeInfo extends PageBean {
    private UserInfoBean info;
    private List<HomeListBean> rows;

    public UserInfoBean getInfo() {
        return info;
    }

    public void setInfo(UserInfoBean info) {
        this.info = info;
    }

    public List<HomeListBean> getRows() {
        return rows;
    }

    public void setRows(List<HomeListBean> rows) {
        this.rows = rows;
    }


}
