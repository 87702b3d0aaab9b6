package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.bean.base.BaseResponse;

/**
 {"msg":"成功","ErrorCode":"0","data":1}
 */
public class IntEmployeeBeen extends BaseResponse<Long> {
}
