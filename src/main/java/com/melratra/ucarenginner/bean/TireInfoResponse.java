/*
 * Binds BaseResponse's type parameter to TireInfo, adding no members.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class TireInfoResponse extends BaseResponse<TireInfo>{

}
