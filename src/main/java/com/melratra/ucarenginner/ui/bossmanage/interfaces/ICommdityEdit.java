/*
 * Contract for the item-edit screen: it hands out its pull-to-refresh list, empty view, delete bar
 * and header text, updates the title with a count, toggles long-click and select-all, and opens or
 * dismisses a list popup and a grid popup.
 */
package com.melratra.ucarenginner.ui.bossmanage.interfaces;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public interface ICommdityEdit {
    PullToRefreshListView getListView();
    void updateTitle(int count);
    void setlistViewItemLongClick(Boolean isCan);
    TextView getSelectTextView(int id);
    void setSelectTitle(boolean isSelect);
    void openPop();
    void openGridPop();
    void dismissPop();
    void dismissGridPop();
    void checkAllDelete(boolean isAllChecked);
    GridView getSelectGrid();
    ListView getSelectList();
    TextView getDelete();
    View getRlDelete();
    TextView getRightText();
    View getEmptyView();
}
