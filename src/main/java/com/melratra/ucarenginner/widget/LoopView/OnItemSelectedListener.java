/*
 * Single-method callback; implementers receive one int index and decide what it selects.
 */
package com.melratra.ucarenginner.widget.LoopView;

public interface OnItemSelectedListener {//定义滚轮滚动完毕后的回调接口
    void onItemSelected(int index);
}
