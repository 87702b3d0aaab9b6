/*
 * Maps the paged points-detail reply. BaseResponse gives the envelope, and DataBean adds a list of
 * rows to PageBean's total and current page.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.RowsBean;
import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

/**
 * Reply of ScoreAPI.query: one page of the points detail.
 */
public class ScoreDetail extends BaseResponse {

    private DataBean data;

    /**
     * Narrows the inherited accessor to DataBean so callers skip the cast.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends PageBean {

        /**
         * RowsBean here is the top-level bean class from the bean package, not BalanceDetail's
         * nested row type.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }
    }
}
