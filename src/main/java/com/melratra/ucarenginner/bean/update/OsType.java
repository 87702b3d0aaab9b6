/*
 * Defines fixed int codes for the client platform, usable wherever an int is expected.
 */
package com.melratra.ucarenginner.bean.update;

/**
 * 操作系统类型。1:android;2:ios
 */
public class OsType {

    public final static int android = 1;
    public final static int ios = 2;
}
