/*
 * Has no fields or methods, so only its type tells handlers apart.
 */
package com.melratra.ucarenginner.bean.order.event;

public class OrderEvent {
}
