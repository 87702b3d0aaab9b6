/*
 * A response whose data payload is one HomeInfo.
 */
package com.melratra.ucarenginner.bean.home;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class HomeResponse extends BaseResponse<HomeInfo> {
}
