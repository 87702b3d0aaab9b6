package com.melratra.ucarenginner.bean.home;

/**
 * Home page request: a page of today's orders of one user. Sent as JSON.
 */
public class HomeParams {

    private int currentPage;
    private int pageSize;
    private String date;
    private String userId;

    /**
     * @param date   day to list; empty means today (an empty value is left out of the JSON)
     */
    public HomeParams(int currentPage, int pageSize, String date, String userId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.date = date;
        this.userId = userId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }
}
