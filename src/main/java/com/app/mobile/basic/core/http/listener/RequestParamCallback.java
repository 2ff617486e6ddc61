/*
 * Exposes the URL, OkHttp interceptor, encoding, HTTPS flag and timeout of a request setup.
 */
package com.app.mobile.basic.core.http.listener;

import okhttp3.Interceptor;

/**
 * 请求参数模型
 */
public interface RequestParamCallback {

    String getUrl();

    Interceptor getInterceptor();

    String getEncoding();

    boolean isHttps();

    int getRequestTimeOut();
}
