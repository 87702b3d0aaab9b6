package com.melratra.ucarenginner.bean.personalcenter;

/**
 * Paging part of a paged reply: the total row count and the page it answers.
 */
public class PageBean {

    private int total;
    private int currentPage;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
