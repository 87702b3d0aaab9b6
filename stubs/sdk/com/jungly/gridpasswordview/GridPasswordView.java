/*
 * Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview), which no registry
 * serves: a six-digit password field, here a plain EditText that takes digits only, at most six,
 * shown masked.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new DigitsFilter(), new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                String password = s.toString();
                mListener.onTextChanged(password);
                if (password.length() == PASSWORD_LENGTH) {
                    mListener.onInputFinish(password);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public interface OnPasswordChangedListener {

        /** Called after every change, with the digits entered so far. */
        void onTextChanged(String psw);

        /** Called when the sixth digit has been entered. */
        void onInputFinish(String psw);
    }

    /** Drops every character that is not a digit 0-9. */
    private static class DigitsFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder digits = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c < '0' || c > '9') {
                    if (digits == null) {
                        digits = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (digits != null) {
                    digits.append(c);
                }
            }
            return digits;
        }
    }
}
