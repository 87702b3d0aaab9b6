package com.melratra.ucarenginner.bean.map;

import com.melratra.ucarenginner.bean.base.BaseResponse;

/**
 * @DESCRIPTION:地图
 */
public class MapBean extends BaseResponse<DriverLoc> {
}
