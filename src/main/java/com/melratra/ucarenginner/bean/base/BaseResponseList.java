package com.melratra.ucarenginner.bean.base;

import java.util.List;

/**
 * Reply whose data is one page of a list: {"total":n,"rows":[...]}.
 *
 * The element type is named E, not T: Jackson 1.9 binds type variables by name, and a T here
 * would be taken for BaseResponse's T, so data would be read as one element instead of a page.
 */
public class BaseResponseList<E> extends BaseResponse<BaseResponseList.PageList<E>> {

    public static class PageList<T> {
        private int total;
        private List<T> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<T> getRows() {
            return rows;
        }

        public void setRows(List<T> rows) {
            this.rows = rows;
        }
    }
}
