/*
 * Extends BaseResponse without a type argument and keeps its own data field, returned by getData
 * as IncomeInfo.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class IncomeResponse extends BaseResponse {

    private IncomeInfo data;

    @Override
    public IncomeInfo getData() {
        return data;
    }

    public void setData(IncomeInfo data) {
        this.data = data;
    }
}
