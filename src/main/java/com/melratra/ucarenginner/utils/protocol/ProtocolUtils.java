/*
 * Tells whether a string begins with a scheme prefix from Protocol, with shortcuts for the HTTP
 * and telephone prefixes.
 */
package com.melratra.ucarenginner.utils.protocol;

import android.text.TextUtils;

public class ProtocolUtils {

	public static boolean isHttpProtocol(String url) {

		return protocol(url, Protocol.HTTP);
	}

	public static boolean isTelProtocol(String url) {

		return protocol(url, Protocol.TEL);
	}

	public static boolean protocol(String url, String protocol) {

		return !TextUtils.isEmpty(url) ? url.startsWith(protocol) : false;
	}
}
