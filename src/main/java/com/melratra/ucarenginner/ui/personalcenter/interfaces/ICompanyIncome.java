/*
 * Callbacks a company income view provides to its controller: opening screens, showing a month
 * total, exposing its list, and hiding loading.
 */
package com.melratra.ucarenginner.ui.personalcenter.interfaces;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public interface ICompanyIncome {
    void showActivity(int type, Bundle bundle);

    void setTime(int month, String money);

    PullToRefreshListView getListView();

    void hideLoading();
}
