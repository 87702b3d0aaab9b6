/*
 * Carries a page of trucks in a BaseResponse: getData returns a TruckListData holding a total
 * count and a list of TruckListBean rows.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

public class TruckListResponse extends BaseResponse {

    private TruckListData data;

    @Override
    public TruckListData getData() {
        return data;
    }

    public void setData(TruckListData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each TruckListData is tied to an enclosing TruckListResponse
     * and creating one outside needs an outer instance.
     */
    public class TruckListData {

        /**
         * total is stored apart from rows and is never checked against rows.size().
         */
        private int total;
        private List<TruckListBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TruckListBean> getRows() {
            return rows;
        }

        public void setRows(List<TruckListBean> rows) {
            this.rows = rows;
        }
    }
}
