package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

/**
 * Carries a list of UnwrapBankBean entries as the payload of a BaseResponse, returned through a
 * covariant getData.
 */
public class UnwrapBankResponse extends BaseResponse {

    private List<UnwrapBankBean> data;

    @Override
    public List<UnwrapBankBean> getData() {
        return data;
    }

    public void setData(List<UnwrapBankBean> data) {
        this.data = data;
    }

    /**
     * Empty non-static inner class, so each instance needs an enclosing UnwrapBankResponse.
     */
    public class UnwrapBankBean {
    }
}
