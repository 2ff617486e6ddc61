/*
 * Callback through which request errors reach the UI as a message.
 */
package com.app.mobile.api.server;

/**
 * 接口请求异常回调
 *
 */
public interface ResponsePresenterCallback {
    void showErrorToast(String msg);
}
