package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

/**
 * Reply of CardAPI.create / delete, also posted on the bus after a change.
 */
public class CardResponse extends BaseResponse {
}
