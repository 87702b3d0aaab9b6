/*
 * count is a plain field and is not kept in sync with imageList.
 */
package com.melratra.ucarenginner.photo.util;

import java.util.List;

/**
 * 类描述：一个目录下的多张图片
 *
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
