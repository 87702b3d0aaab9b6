/*
 * Declares an empty public class with no fields or methods.
 */
package com.melratra.ucarenginner.manage;

public class CachedbManager
{
}
