/*
 * A response type whose data is a list of AdActivityBean entries.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

public class AdActivityResponse extends BaseResponse<List<AdActivityBean>> {
}
