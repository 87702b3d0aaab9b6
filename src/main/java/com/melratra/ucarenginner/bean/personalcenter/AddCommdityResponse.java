/*
 * A response type whose data is a list of AddCommdity entries.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

public class AddCommdityResponse extends BaseResponse<List<AddCommdity>> {

}
