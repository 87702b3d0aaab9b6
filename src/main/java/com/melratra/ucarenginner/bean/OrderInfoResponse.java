/*
 * Carries a RederInfoBean as the payload of a BaseResponse, returned through a covariant override
 * of getData.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class OrderInfoResponse extends BaseResponse {

    private RederInfoBean data;

    @Override
    public RederInfoBean getData() {
        return data;
    }

    public void setData(RederInfoBean data) {
        this.data = data;
    }

}
