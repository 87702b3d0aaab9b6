/*
 * Declares a class with no fields or methods.
 */
package com.melratra.ucarenginner.utils;

public class EarthUtils {
}
