/*
 * A response whose payload is a plain list of CommdityBean. The list is held in its own data field
 * and returned typed by the overridden getData, because BaseResponse is extended here without a
 * type argument.
 */
package com.melratra.ucarenginner.bean.bossmanage;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

public class CommdityResponse extends BaseResponse{

    List<CommdityBean> data;

    @Override
    public List<CommdityBean> getData() {
        return data;
    }

    public void setData(List<CommdityBean> data) {
        this.data = data;
    }
}
