/*
 * Declares an empty public class with no fields or methods.
 */
package com.melratra.ucarenginner.db.snappydb;

public class DatabaseWrapper {
}
