/*
 * Single boolean query per int position; implementers decide which positions count as selected.
 */
package com.melratra.ucarenginner.widget.tag;

public interface OnInitSelectedPosition {

    boolean isSelectedPosition(int position);
}
