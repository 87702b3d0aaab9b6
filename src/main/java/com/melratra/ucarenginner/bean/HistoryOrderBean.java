/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.melratra.ucarenginner.bean;

import java.io.Serializable;

public class HistoryOrderBean implements Serializable {
}
