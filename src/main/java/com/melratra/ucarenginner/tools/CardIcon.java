package com.melratra.ucarenginner.tools;

import android.widget.ImageView;

import com.melratra.ucarenginner.R;

public class CardIcon {
    /**
     * cardType 2 is Alipay, 3 is WeChat; any other type leaves the image as it is.
     */
    public static void icon(ImageView imageView, int cardType) {
        if (cardType == 2) {
            imageView.setImageResource(R.drawable.icon_alipay);
        } else if (cardType == 3) {
            imageView.setImageResource(R.drawable.icon_wechat);
        }
    }
}
