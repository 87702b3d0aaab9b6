/*
 * Carries a StatisticsBean as the payload of a BaseResponse, returned through a covariant override
 * of getData.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class StatisticsResponse extends BaseResponse {

    private StatisticsBean data;

    @Override
    public StatisticsBean getData() {
        return data;
    }

    public void setData(StatisticsBean data) {
        this.data = data;
    }
}
