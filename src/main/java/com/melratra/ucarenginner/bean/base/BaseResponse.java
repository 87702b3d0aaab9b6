package com.melratra.ucarenginner.bean.base;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Envelope of every server reply: {"ErrorCode":"0","msg":"成功","data":...}. ErrorCode 0 means
 * success; any other code carries its text in msg. Subclasses fix T, or extend the raw type and
 * declare their own data with a narrower getData().
 */
public class BaseResponse<T> {

    private long code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    /**
     * The server names this key "ErrorCode" (upper-case E), which Jackson would not derive from
     * the getter name, so the name is given here. A string such as "0" is read as a number.
     */
    @JsonProperty("ErrorCode")
    public long getCode() {
        return code;
    }

    @JsonProperty("ErrorCode")
    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
