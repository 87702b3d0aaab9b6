/*
 * Empty class carrying no data; an instance conveys meaning only through its type.
 */
package com.melratra.ucarenginner.bean.login.event;

public class EXitAppEvent {
}
