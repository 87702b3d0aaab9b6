/*
 * Declares a static load method that takes an image address and a drawee view.
 */
package com.melratra.ucarenginner.manage;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoaderManager
{
  public static void load(String imageUrl, SimpleDraweeView simpleDraweeView)
  {
  }
}
