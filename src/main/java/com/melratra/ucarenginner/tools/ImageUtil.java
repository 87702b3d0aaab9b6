package com.melratra.ucarenginner.tools;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Loads images into Fresco views. An empty url clears the image (the placeholder, if any, shows).
 */
public class ImageUtil {

    public static void head(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** A drawable resource. */
    public static void head(SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res:///" + resId));
    }

    public static void head(SimpleDraweeView view, String url, int placeholder) {
        view.getHierarchy().setPlaceholderImage(placeholder);
        head(view, url);
    }

    /** A local file path. */
    public static void headFile(SimpleDraweeView view, String path) {
        view.setImageURI(TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)));
    }

    /** Shown as a circle. */
    public static void headRound(SimpleDraweeView view, String url) {
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        head(view, url);
    }

    public static void headRound(SimpleDraweeView view, String url, int placeholder) {
        view.getHierarchy().setPlaceholderImage(placeholder);
        headRound(view, url);
    }
}
