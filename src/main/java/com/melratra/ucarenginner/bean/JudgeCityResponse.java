/*
 * Carries a boolean payload for a BaseResponse, read through isData and false until set.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class JudgeCityResponse extends BaseResponse {

    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
