/*
 * Contract for a view that shows an update dialog for a given url.
 */
package com.melratra.ucarenginner.ui.home;

/**
 * 类描述：更新界面
 */
public interface UpdateView {
    void onShowUpdateDialog(String url);
}
