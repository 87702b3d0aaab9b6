/*
 * Callback reporting a position in a FlowTagLayout and whether it is now selected.
 */
package com.melratra.ucarenginner.widget.tag;

/**
 * 选中事件
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, int position, boolean isSelected);
}
