/*
 * Caches child lookups per row view: a SparseArray kept in the view's tag maps ids to children, so
 * findViewById runs once per id for each row.
 */
package com.melratra.ucarenginner.view;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项子 View 缓存，保存在 convertView 的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <V extends View> V get(View convertView, int id) {
        // The row's tag must be empty or hold this SparseArray; any other tag object makes this
        // cast throw.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            // A missing id stores null, so the next call searches for it again.
            viewHolder.put(id, childView);
        }
        return (V) childView;
    }
}
