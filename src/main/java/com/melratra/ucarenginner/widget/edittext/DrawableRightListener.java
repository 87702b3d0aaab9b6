/*
 * Callback for taps on an edit field's right-hand compound drawable, with a nested default
 * implementation that empties the field.
 */
package com.melratra.ucarenginner.widget.edittext;

import android.view.View;

public interface DrawableRightListener {
    void onDrawableRightClick(View view);

    public class EditTextExtraDrawableRightLister implements DrawableRightListener{
        @Override
        public void onDrawableRightClick(View view) {
            // Views other than this package's EditText are ignored.
            if (view instanceof EditText) {
                EditText editTextExtra = (EditText) view;
                editTextExtra.getEditableText().clear();
            }
        }
    }
}
