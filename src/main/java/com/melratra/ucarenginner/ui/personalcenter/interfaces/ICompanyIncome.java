package com.melratra.ucarenginner.ui.personalcenter.interfaces;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Screen contract; getListView hands the pull-to-refresh list to the caller.
 */
public interface ICompanyIncome {
    void showActivity(int position, Bundle bundle);

    void setTime(int position, String startTime);

    PullToRefreshListView getListView();

    void hideLoading();
}
