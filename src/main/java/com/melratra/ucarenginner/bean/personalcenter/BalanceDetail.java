/*
 * Maps the paged small-change reply. BaseResponse supplies the common envelope. DataBean adds the
 * list of rows to PageBean's total and current page, and each RowsBean is one wallet entry with
 * its date, item name and signed amount.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

/**
 * Reply of WalletAPI.query: one page of the small-change detail (零钱明细).
 */
public class BalanceDetail extends BaseResponse {

    private DataBean data;

    /**
     * Narrows the inherited accessor to the DataBean type, so callers reach the rows and paging
     * fields without a cast.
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
         * Starts null and is only set through setRows; there is no empty default here.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * amount is signed: positive is income, negative is spent.
         */
        public static class RowsBean {

            private String createDate;
            private String walletItemName;
            /**
             * A single signed field covers both directions, for example 12.5 for income and -12.5
             * for money spent.
             */
            private double amount;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getWalletItemName() {
                return walletItemName;
            }

            public void setWalletItemName(String walletItemName) {
                this.walletItemName = walletItemName;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
