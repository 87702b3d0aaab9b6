/*
 * Click callback given the FlowTagLayout, the tapped child view and its position.
 */
package com.melratra.ucarenginner.widget.tag;

import android.view.View;

/**
 * 点击事件
 */
public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);

}
