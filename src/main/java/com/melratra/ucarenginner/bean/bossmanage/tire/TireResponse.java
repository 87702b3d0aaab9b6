/*
 * A response whose payload is a list of TireBean. The list is kept in its own data field and
 * returned typed by the overridden getData.
 */
package com.melratra.ucarenginner.bean.bossmanage.tire;

import com.melratra.ucarenginner.bean.base.BaseResponse;

import java.util.List;

public class TireResponse extends BaseResponse {

    List<TireBean> data;

    @Override
    public List<TireBean> getData() {
        return data;
    }

    public void setData(List<TireBean> data) {
        this.data = data;
    }
}
