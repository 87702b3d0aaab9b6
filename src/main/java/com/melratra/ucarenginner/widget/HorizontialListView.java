/*
 * Lays every adapter item side by side in one row at its own width and scrolls the whole row with
 * scrollTo while a horizontal drag is in progress. Children are rebuilt only while mDataChanged is
 * set, which happens on setAdapter and on adapter notifications. Both measure and layout call
 * fillChildren, so whichever runs first does the rebuild. mContentWidth from the last measure pass
 * bounds the scroll range, and selection is not supported.
 */
package com.melratra.ucarenginner.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：把 adapter 的全部条目从左到右排成一行，内容超出宽度时可横向拖动
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * True at the start so the first measure pass creates the children.
     */
    private boolean mDataChanged = true;
    private int mContentWidth;
    private float mLastX;
    private boolean mDragging;
    /**
     * The system distance a finger must move before a touch counts as a drag.
     */
    private final int mTouchSlop;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            // requestLayout leads to onMeasure, where fillChildren rebuilds the row from the new
            // data.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Treated the same as a change: the row is rebuilt from whatever the adapter now
            // reports.
            onChanged();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter stops its notifications from reaching this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mDataChanged = true;
        // A new adapter starts scrolled to the left edge.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // There is no selection model: this always returns null, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillChildren() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        // Old children are kept by position so the adapter can reuse them as convertView; item i
        // gets the former child i, whatever its view type.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The InLayout methods avoid requesting another layout while measure or layout is running.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        // Every item is created at once and offscreen views are not recycled, so the work grows
        // with the adapter's count.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View convertView = i < old.length ? old[i] : null;
            View child = mAdapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Children without params default to wrapping their width and filling the height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Index -1 appends the child, and true stops this add from requesting a layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is used exactly; WRAP_CONTENT and MATCH_PARENT are both negative,
            // become UNSPECIFIED, and so give the child its natural width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            // Width is the sum of all children plus the horizontal padding, and height is the
            // tallest child: padding 10+10 with children 100 and 150 gives 270.
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        mContentWidth = width;
        // resolveSize caps the width to the parent's limit, so the view can be narrower than
        // mContentWidth, which is what leaves room to scroll.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fillChildren();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            // Children are placed edge to edge with no spacing, and x may run past the view's
            // width.
            x += child.getMeasuredWidth();
        }
        // Clamps the scroll again so a row that has shrunk is not left scrolled past its end.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int scrollX) {
        // The largest scroll is content width minus view width, never negative: 270 of content in
        // a 200 view allows 0 to 70, and content narrower than the view allows only 0.
        int max = Math.max(0, mContentWidth - getWidth());
        return Math.max(0, Math.min(scrollX, max));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the gesture is taken from the children and later events go to
                // onTouchEvent; resetting mLastX stops the slop distance from causing a jump.
                if (Math.abs(ev.getX() - mLastX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
        }
        // Taps stay with the children until a drag starts.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                // Claiming ACTION_DOWN here means drags that start on empty space also scroll.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left increases scrollX: from x 100 to 80 the content scrolls
                // 20px, clamped to the allowed range.
                scrollTo(clampScroll(getScrollX() + (int) (mLastX - ev.getX())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag so that the next ACTION_DOWN starts fresh in
                // onInterceptTouchEvent.
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
