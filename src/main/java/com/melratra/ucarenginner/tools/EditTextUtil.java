/*
 * Attaches a TextWatcher that repairs the Editable after each change so the field holds a price.
 * Each pass applies at most one of three repairs. Changing the Editable inside afterTextChanged
 * calls it again, so repairs repeat until the text needs none.
 */
package com.melratra.ucarenginner.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtil {
    /**
     * Keeps the text a price: at most two decimals, "." alone becomes "0." and a leading zero
     * cannot be followed by another digit.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Example: "12.345" has its dot at 2 and length 6, so 3 decimals; deleting from
                // index 5 leaves "12.34".
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                } else if (text.startsWith(".")) {
                    s.insert(0, "0");
                } else if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
                    s.delete(0, 1);
                }
            }
        });
    }
}
