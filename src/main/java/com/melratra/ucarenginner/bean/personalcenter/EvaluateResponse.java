/*
 * A response type whose data is one EvaluateInfo object.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class EvaluateResponse extends BaseResponse<EvaluateInfo> {
}
