package com.melratra.ucarenginner.bean;

/**
 * Bus event: the real-name verification has finished.
 */
public class AutoReturn {
}
