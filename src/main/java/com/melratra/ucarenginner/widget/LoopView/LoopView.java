/*
 * Draws a vertical wheel of string items seven rows tall, with the row in the centre band painted
 * darker, and keeps one pixel offset, mScrollY, where each multiple of the row height puts one
 * item in the centre. Drags change that offset directly. On release, a fast swipe hands the offset
 * to an OverScroller fling, and computeScroll copies the scroller position back each frame,
 * calling snap when the fling ends so the wheel settles on a whole row. In loop mode indices wrap
 * modulo the item count; otherwise clamp keeps the offset between the first and last item.
 */
package com.melratra.ucarenginner.widget.LoopView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下时对齐到中间的一项
 */
public class LoopView extends View {

    /**
     * Rows shown at once. onMeasure divides the height by this to get the row height. onDraw draws
     * one extra row above and below (nine in all) so partly scrolled rows at the edges still
     * appear.
     */
    private static final int VISIBLE_COUNT = 7;

    private List<String> mItems = new ArrayList<String>();
    private boolean mLoop = true;
    /**
     * Offset in pixels: an offset of k * mItemHeight centres item k. In loop mode it may be
     * negative or past the list length, and indices wrap.
     */
    private float mScrollY;
    /**
     * Starts at twice the text size and is replaced in onMeasure by the measured height divided by
     * VISIBLE_COUNT.
     */
    private int mItemHeight;
    /**
     * Y of the previous touch event, so each ACTION_MOVE applies only the distance moved since the
     * last one.
     */
    private float mLastY;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xffafafaf);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        mItemHeight = (int) (textSize * 2);
        mScroller = new OverScroller(context);
    }

    /**
     * 滚到两端时停止，不循环
     */
    public void setNotLoop() {
        mLoop = false;
        // Leaving loop mode can leave the offset outside 0..(size-1)*mItemHeight, so it is clamped
        // back into range at once.
        mScrollY = clamp(mScrollY);
        invalidate();
    }

    public void setItems(List<String> items) {
        // A null list becomes an empty one, so size checks elsewhere never meet null. A non-null
        // list is kept as given.
        mItems = items == null ? new ArrayList<String>() : items;
        // Stopping any fling first keeps computeScroll from overwriting the reset offset on the
        // next frame.
        mScroller.forceFinished(true);
        mScrollY = 0;
        invalidate();
    }

    /**
     * 当前选中项的下标
     */
    public int getSelectedItem() {
        int size = mItems.size();
        if (size == 0 || mItemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row: with a row height of 40, an offset of 59 gives 1 and an
        // offset of 61 gives 2.
        int index = Math.round(mScrollY / mItemHeight);
        if (mLoop) {
            // The double modulo keeps negative indices in range: index -1 with 5 items gives ((-1
            // % 5) + 5) % 5 = 4.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows at the current row height, then resizes the rows to fill the height
        // the parent grants; for example, 350 px gives rows of 50. A height below VISIBLE_COUNT
        // keeps the old row height so it never becomes zero.
        int height = resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec);
        if (height >= VISIBLE_COUNT) {
            mItemHeight = height / VISIBLE_COUNT;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        float centerY = getHeight() / 2f;
        float top = centerY - mItemHeight / 2f;
        // The two separator lines bracket the centre row and are drawn even when there are no
        // items.
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        if (size == 0 || mItemHeight <= 0) {
            return;
        }
        // base is the item at or just above the centre, and offset is how far past it the wheel
        // has scrolled. floor keeps offset non-negative when mScrollY is negative: -10 with rows
        // of 40 gives base -1 and offset 30.
        int base = (int) Math.floor(mScrollY / mItemHeight);
        float offset = mScrollY - base * mItemHeight;
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (mLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * mItemHeight - offset;
            // Only the row lying within half a row of the centre uses the centre paint.
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2f ? mCenterPaint : mTextPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the glyphs vertically on y,
            // instead of putting the baseline there.
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily on the first event of a gesture and recycled on up or
        // cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling or snap, so the finger takes over from the current
                // offset.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture away in the middle of a
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (Y decreasing) increases the offset, which brings later
                // items toward the centre.
                mScrollY = clamp(mScrollY + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. The fling uses the negated value because a
                // downward finger movement decreases the offset.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Above 200 px/s the release flings within the scroll bounds; slower releases snap
                // straight to the nearest row.
                if (Math.abs(velocity) > 200) {
                    mScroller.fling(0, (int) mScrollY, 0, -velocity, 0, 0, minScroll(), maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the scroller is active. When a fling finishes, snap starts a short
        // scroll, so this keeps running until that scroll also ends on a row.
        if (mScroller.computeScrollOffset()) {
            mScrollY = clamp(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                snap();
            }
            postInvalidateOnAnimation();
        }
    }

    private void snap() {
        if (mItemHeight <= 0) {
            return;
        }
        // Targets the nearest row boundary, clamped. Example: an offset of 95 with rows of 40
        // rounds to row 2, so the target is 80 and a 200 ms scroll of -15 starts.
        int target = (int) clamp(Math.round(mScrollY / mItemHeight) * mItemHeight);
        int current = (int) mScrollY;
        if (target != current) {
            mScroller.startScroll(0, current, 0, target - current, 200);
        } else {
            // Already on a row after the int cast, so the offset is set exactly to it, dropping
            // any leftover fraction.
            mScrollY = target;
        }
        postInvalidateOnAnimation();
    }

    private int minScroll() {
        // In loop mode the bounds are half the int range: effectively unbounded, while the
        // difference between the two bounds still fits in an int.
        return mLoop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxScroll() {
        // Without looping, the bounds run from item 0 to the last item in the centre; an empty
        // list gives a maximum of 0.
        return mLoop ? Integer.MAX_VALUE / 2 : Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    private float clamp(float scrollY) {
        return Math.max(minScroll(), Math.min(scrollY, maxScroll()));
    }
}
