/*
 * Declares an empty type, used as the payload of TireAllMessageResponse.
 */
package com.melratra.ucarenginner.bean;

public class TireMessageData {
}
