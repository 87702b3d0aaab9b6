/*
 * A response wrapper whose data payload is one CommdityInfo page.
 */
package com.melratra.ucarenginner.bean.bossmanage;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class CommdityListResponse extends BaseResponse<CommdityInfo>{
}
