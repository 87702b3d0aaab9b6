/*
 * Groups HomeCountItem entries in a public array, null until assigned.
 */
package com.melratra.ucarenginner.bean;

public class HomeCountPage {

    public HomeCountItem[] item;
}
