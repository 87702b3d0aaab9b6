/*
 * Holds the URL scheme prefixes that ProtocolUtils matches against the start of a string.
 */
package com.melratra.ucarenginner.utils.protocol;

public class Protocol {

	/**
	 * HTTP协议
	 */
	public static final String HTTP = "http://";
	/**
	 * WS协议
	 */
	public static final String WS = "ws://";

	/**
	 * 拨打电话协议
	 */

	public static final String TEL = "tel:";
}
