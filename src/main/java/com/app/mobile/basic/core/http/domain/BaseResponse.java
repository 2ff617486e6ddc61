/*
 * Exposes one server reply through getters only. isSuccess calls equals on the constant, so a null
 * code gives false instead of throwing. Any code other than exactly the string "200" counts as a
 * failure.
 */
package com.app.mobile.basic.core.http.domain;

/**
 * 服务端统一响应结构：{"code": "...", "msg": "...", "data": ...}
 *
 * @param <T> data的类型
 */
public class BaseResponse<T> {
    /**
     * 请求成功的返回码（成功规则：code等于"200"）
     */
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
