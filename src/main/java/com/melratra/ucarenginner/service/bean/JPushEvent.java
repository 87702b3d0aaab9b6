/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.melratra.ucarenginner.service.bean;

public class JPushEvent {
}
