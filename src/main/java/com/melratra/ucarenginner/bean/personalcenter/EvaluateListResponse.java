/*
 * A response type whose data is one EvaluateListInfo.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class EvaluateListResponse extends BaseResponse<EvaluateListInfo> {
}
