/*
 * Routes each RxJava item to onSuccess or onFail: a BaseResponse is split by its isSuccess flag,
 * any other type counts as success, and stream errors go to onFail. When a
 * ResponsePresenterCallback is given, each failure message is first passed to its showErrorToast,
 * then onFail runs.
 */
package com.app.mobile.basic.core.http.listener;

import android.text.TextUtils;

import com.app.mobile.api.server.ResponsePresenterCallback;
import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.log.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber抽取类，此类主要是用来解析BaseResponse类型的数据的
 *
 * @param <T> 响应数据类型
 */
public abstract class ResponseSubscriber<T> extends ResourceSubscriber<T> {

    private ResponsePresenterCallback mResponsePresenterCallback;

    /**
     * Without a callback no toast is shown, so failures reach only onFail, errorHandle and the
     * log.
     */
    public ResponseSubscriber(){
        this(null);
    }

    public ResponseSubscriber(final ResponsePresenterCallback responsePresenterCallback) {
        mResponsePresenterCallback = responsePresenterCallback;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.isSuccess()) {
                onSuccess(t);
            } else {
                String message = response.getMsg();
                if (mResponsePresenterCallback != null) {
                    mResponsePresenterCallback.showErrorToast(message);
                }
                // The second argument is true when the message is null or empty, e.g. a failed
                // response that carries no msg.
                onFail(message, TextUtils.isEmpty(message));
                errorHandle(response.getCode(), message);
            }
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        if (mResponsePresenterCallback != null) {
            mResponsePresenterCallback.showErrorToast(message);
        }
        LogUtils.e(e.getMessage(), e);
        onFail(message, TextUtils.isEmpty(message));

    }

    /**
     * Runs only for a failed BaseResponse, after onFail; subclasses may override it to act on the
     * server code, while the default just logs.
     */
    public void errorHandle(String code, String message) {
        LogUtils.e(message);
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(String errMsg, boolean isException);
}
