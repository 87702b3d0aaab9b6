/*
 * Carries a TireMessageData as the payload of a BaseResponse, returned through a covariant
 * override of getData.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class TireAllMessageResponse extends BaseResponse {

    private TireMessageData data;

    @Override
    public TireMessageData getData() {
        return data;
    }

    public void setData(TireMessageData data) {
        this.data = data;
    }
}
