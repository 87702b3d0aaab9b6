/*
 * Static helpers that attach TextWatchers to input fields so that a button or text view is enabled
 * only while the fields hold text. The first btnColor works on a single field and switches the
 * background drawable. The varargs btnColor overloads set the control to its gray, unclickable
 * state at once. Each field then gets a watcher that rechecks all the fields, with an optional
 * minimum length. tvColor does the same check without a length rule and switches the text color
 * instead, delivering the result through an Rx Observable.
 */
package com.melratra.ucarenginner.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.tools.MyUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyEditText {

    /**
     * Sets no starting state, so the button keeps its current look until the first edit. The text
     * is not trimmed, so a field holding only spaces counts as filled.
     */
    public static void btnColor(final EditText edt, final TextView btn) {
        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; both hold the same text after the change.
                String input = edt.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    btn.setClickable(false);
                    btn.setBackgroundResource(R.drawable.button_roundcorner_gray);
                } else {
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.drawable.button_roundcorner_orange);
                }

            }
        });
    }


    /**
     * A minLength of 0 turns the length check off, so any non-blank text in every field enables
     * the button.
     */
    public static void btnColor(final TextView btn, EditText... edts) {
        btnColor(btn, 0, edts);
    }


    /**
     * Every field gets its own watcher, and each watcher re-evaluates all fields, so an edit in
     * any one field decides the state. For example, with minLength 6 and the texts "abc" and
     * "abcdef", the first field fails the check and the button stays gray. With no fields passed,
     * no watcher is added and the button stays disabled.
     */
    public static void btnColor(final TextView btn, final int minLength, final EditText... edts) {
        btn.setClickable(false);
        btn.setBackgroundResource(R.drawable.button_roundcorner_gray);
        for (final EditText editText : edts) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean isOk = true;
                    for (EditText eText : edts) {
                        // Trimming makes whitespace-only text count as empty, and the length check
                        // uses the trimmed text, so "  abc  " has length 3.
                        String content = eText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            isOk = false;
                            break;
                        } else {
                            // A minLength of zero or less skips the length rule.
                            if (minLength > 0) {
                                if (content.length() < minLength) {
                                    isOk = false;
                                    break;
                                }
                            }
                        }
                    }
                    // The state is rewritten after every edit, so deleting text from any field
                    // disables the button again.
                    if (isOk) {
                        btn.setClickable(true);
                        btn.setBackgroundResource(R.drawable.button_roundcorner_orange);
                    } else {
                        btn.setClickable(false);
                        btn.setBackgroundResource(R.drawable.button_roundcorner_gray);
                    }
                }
            });
        }
    }

    /**
     * Starts the text view unclickable in gray text; from then on, an edit in any field sets it
     * clickable with white text only when every field holds non-blank text. There is no minimum
     * length here.
     */
    public static void tvColor(final Context context, final TextView textView, final EditText... edts) {
        textView.setClickable(false);
        textView.setTextColor(context.getResources().getColor(R.color.text_grey));
        for (final EditText editText : edts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // 判断所有输入框是否都有内容，据此更新textView的点击状态和颜色

                    Observable.just(edts)
                            .map(new Func1<EditText[], Boolean>() {

                                @Override
                                public Boolean call(EditText[] editTexts) {

                                    boolean isOk = true;
                                    // Iterates the captured edts rather than the editTexts
                                    // parameter; both refer to the same array passed to just.
                                    for (EditText edt : edts) {
                                        String eTrim = edt.getText().toString().trim();
                                        if (TextUtils.isEmpty(eTrim)) {
                                            isOk = false;
                                            break;
                                        }
                                    }
                                    return isOk;
                                }
                            })
                            .compose(
                                    MyUtils
                                            .<Boolean>applySchedulers())
                            .subscribe(new Action1<Boolean>() {

                                @Override
                                public void call(Boolean isOk) {

                                    if (isOk) {
                                        textView.setClickable(true);
                                        textView.setTextColor(context
                                                .getResources()
                                                .getColor(R.color.white));
                                    } else {
                                        textView.setClickable(false);
                                        textView.setTextColor(context
                                                .getResources()
                                                .getColor(R.color.text_grey));
                                    }
                                }
                            });
                }
            });
        }
    }

}
