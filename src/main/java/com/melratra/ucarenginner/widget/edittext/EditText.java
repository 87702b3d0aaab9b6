/*
 * Subclass of the platform edit field that detects an up-touch over its right compound drawable
 * and passes it to a registered DrawableRightListener instead of normal touch handling. Only the
 * two-argument constructor, the one used when inflating from XML, installs the nested clearing
 * listener; the other constructors leave the listener null until setDrawableRightListener is
 * called.
 */
package com.melratra.ucarenginner.widget.edittext;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EditText extends android.widget.EditText {

    /**
     * Indexes into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    private DrawableRightListener mRightListener;

    DrawableRightListener.EditTextExtraDrawableRightLister mEditTextClear = new DrawableRightListener.EditTextExtraDrawableRightLister();

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawableRightListener(mEditTextClear);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passing null turns off the drawable check, so every touch goes to the platform handler.
     */
    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;

        // A right-drawable hit on ACTION_UP is consumed and breaks out; every other case,
        // including a miss, falls through to default and the platform handler.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    // A tap counts when its x, taken in the view's own coordinates, lies within one
                    // drawable width of the view's right edge.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        consume = true;
                        break;
                    }
                }
            default:
                consume = super.onTouchEvent(event);
        }

        return consume;
    }
}
