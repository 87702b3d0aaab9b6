package com.melratra.ucarenginner.bean.update;

import com.melratra.ucarenginner.bean.base.BaseResponse;

/**
 * 版本更新
 */
public class VersionBean extends BaseResponse<Version>{
}
