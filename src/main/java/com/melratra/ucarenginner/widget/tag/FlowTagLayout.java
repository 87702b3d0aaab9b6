/*
 * Places child views built by a ListAdapter in rows, left to right, starting a new row when the
 * next child would pass the right padding, and tracks which positions are selected. setAdapter
 * registers an observer, so every data change calls reloadData. reloadData rebuilds all children,
 * seeds selection from the adapter when it implements OnInitSelectedPosition, and gives each child
 * a click listener. Clicks toggle selection according to the check mode and report each change.
 * onMeasure and onLayout apply the same row-breaking rule, so measured size and placement agree.
 */
package com.melratra.ucarenginner.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：标签从左到右排列，放不下时换行。
 * 选择模式：0 不可选，1 单选，2 多选
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Modes for setTagCheckedMode. Any other value acts as multi-select, because onTagClick tests
     * only for none and single.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Selection state by adapter position. It is cleared and refilled on each reload, and entry i
     * matches child i because children are added in position order.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    /**
     * Any data-change notification from the adapter rebuilds all tags, which also resets selection
     * to the adapter's initial state.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later changes from rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Initial selection comes from the adapter only when it implements
            // OnInitSelectedPosition; otherwise every tag starts unselected.
            boolean selected = mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            mCheckedTagArray.put(i, selected);
            // Passing a null convertView builds a fresh view for every position on every reload.
            final View childView = mAdapter.getView(i, null, this);
            childView.setSelected(selected);
            LayoutParams lp = childView.getLayoutParams();
            // onMeasure and onLayout cast children's params to MarginLayoutParams. Existing
            // non-margin params are therefore wrapped, and missing ones are replaced with
            // wrap-content defaults.
            addView(childView, lp instanceof MarginLayoutParams ? lp
                    : lp != null ? new MarginLayoutParams(lp) : generateDefaultLayoutParams());
            // This listener replaces any click listener the adapter set on the view.
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(childView, position);
                }
            });
        }
    }

    private void onTagClick(View childView, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // A click toggles the tag; a position with no entry reads as unselected.
        boolean selected = !mCheckedTagArray.get(position);
        // In single mode, selecting a tag first deselects and reports every other selected tag.
        // Deselecting the current tag leaves none selected.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE && selected) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != position && mCheckedTagArray.get(i)) {
                    mCheckedTagArray.put(i, false);
                    getChildAt(i).setSelected(false);
                    if (mOnTagSelectListener != null) {
                        mOnTagSelectListener.onItemSelect(this, i, false);
                    }
                }
            }
        }
        // Updated after the other tags are cleared, so the listener hears about the deselections
        // before the new selection.
        mCheckedTagArray.put(position, selected);
        childView.setSelected(selected);
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, position, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no row limit, so all children go on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int resultWidth = 0;
        int resultHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width. A child wider than a row still gets a
            // row of its own, because a break needs a non-empty row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // Breaks before a child that would overflow, but never on an empty row. Example: a
            // limit of 300 with children 120, 120 and 120 gives rows of 240 and 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                resultWidth = Math.max(resultWidth, lineWidth);
                resultHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Width is the widest row plus horizontal padding; height is the sum of the row heights
        // plus vertical padding.
        resultWidth = Math.max(resultWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        resultHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(resultWidth, widthMeasureSpec), resolveSize(resultHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same row limit as in onMeasure, expressed as a right edge, so rows break at the same
        // children as long as the final width equals the measured one.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // left > getPaddingLeft() plays the role of lineWidth > 0 in onMeasure, so a child is
            // never pushed off an empty row.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and the slot advances by the child's width
            // plus both margins.
            child.layout(left + mlp.leftMargin, top + mlp.topMargin,
                    left + mlp.leftMargin + child.getMeasuredWidth(), top + mlp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These overrides give XML-inflated and added children MarginLayoutParams, which the casts in
     * measure and layout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
