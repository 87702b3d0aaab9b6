/*
 * Integer codes for the two tire states: up is 1 and down is 2.
 */
package com.melratra.ucarenginner.bean.bossmanage;

public class TireStatus {
    public static final int up = 1;
    public static final int down = 2;
}
