/*
 * Contract that the add-item screen exposes to its helper code: the selection count, a dialog, the
 * select-all check state, the delete bar's views, and whether delete and save can be tapped.
 */
package com.melratra.ucarenginner.ui.bossmanage.interfaces;

import android.widget.RelativeLayout;
import android.widget.TextView;

public interface IAddCommdity {
    void setSelectCount(int count);
    void openDialog();
    void visibAllCheck(boolean visible);
    void resetAllCheck();
    TextView getTvDelete();
    RelativeLayout getRlDelete();
    TextView getTvTip();
    TextView getBatchDelete();
    void setBottomVisiable(boolean visiable);
    void deleteClickAble(boolean able);
    void setSaveClickAble(boolean able);
}
