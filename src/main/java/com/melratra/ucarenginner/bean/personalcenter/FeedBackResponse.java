/*
 * Extends BaseResponse without a type argument and keeps its own data field, which getData returns
 * as FeedBackInfo.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class FeedBackResponse extends BaseResponse{

    private FeedBackInfo data;

    @Override
    public FeedBackInfo getData() {
        return data;
    }

    public void setData(FeedBackInfo data) {
        this.data = data;
    }
}
