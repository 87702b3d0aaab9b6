/*
 * Wraps a BankBean as the payload of a BaseResponse, with getData overridden to return it as
 * BankBean.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class BankResponse extends BaseResponse {

    private BankBean data;

    @Override
    public BankBean getData() {
        return data;
    }

    public void setData(BankBean data) {
        this.data = data;
    }
}
