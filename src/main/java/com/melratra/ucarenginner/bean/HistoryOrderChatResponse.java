/*
 * Carries a HistoryOrderChatBean as the payload of a BaseResponse, with getData overridden to
 * return that type.
 */
package com.melratra.ucarenginner.bean;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class HistoryOrderChatResponse extends BaseResponse {

    @Override
    public HistoryOrderChatBean getData() {
        return data;
    }

    public void setData(HistoryOrderChatBean data) {
        this.data = data;
    }

    private HistoryOrderChatBean data;
}
