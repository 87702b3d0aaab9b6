/*
 * A response type whose data is one SmallChangeCheckBean.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class SmallChangeCheckResponse extends BaseResponse<SmallChangeCheckBean> {

}
