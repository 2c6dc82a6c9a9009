/*
 * Generic JSON envelope that Jackson fills through the setters; the snake_case accessor names
 * match the server's keys, so the key res_info maps to getRes_info and setRes_info.
 */
package com.zenviren.network.net;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's envelope: {@code ret == 0} is success and {@code data} holds the answer; otherwise
 * {@code result} carries the error code and {@code res_info} the message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse<T> {
    /**
     * Int fields default to 0, so an answer with no ret key counts as success.
     */
    private int ret;
    private int result;
    private String res_info;
    /**
     * Jackson fills T with the intended class only when the full parameterized type reaches it;
     * data stays null when the key is absent.
     */
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRes_info() {
        return res_info;
    }

    public void setRes_info(String res_info) {
        this.res_info = res_info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
