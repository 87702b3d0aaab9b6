/*
 * Base server address, plus its appInline/ page root, for inheriting endpoint interfaces.
 */
package com.melratra.ucarenginner.api.inter;

import com.melratra.ucarenginner.tools.BaseUrl;

public interface APInter {
    String baseUrl = BaseUrl.BASE_URL;
    String baseH5Url = baseUrl + "appInline/";
}
