/*
 * Base for request settings. It supplies the preference keys under which subclasses look up stored
 * values, and it returns no custom interceptor by default.
 */
package com.app.mobile.basic.core.http.domain;

import com.app.mobile.basic.common.GPlantConstants.SpKey;
import com.app.mobile.basic.core.http.listener.RequestParamCallback;

import okhttp3.Interceptor;

public abstract class BaseRequestParams implements RequestParamCallback {

    private String requestTimeOutKey = SpKey.SP_HTTP_KEY_TIME_OUT;
    private String encodingKey = SpKey.SP_HTTP_KEY_ENCODING;
    private String urlKey = SpKey.SP_HTTP_KEY_URL;
    private String isHttpsKey = SpKey.SP_HTTP_KEY_IS_HTTPS;

    public BaseRequestParams() {
    }

    public String getRequestTimeOutKey() {
        return requestTimeOutKey;
    }

    public String getEncodingKey() {
        return encodingKey;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getIsHttpsKey() {
        return isHttpsKey;
    }

    @Override
    public Interceptor getInterceptor() {
        // A null makes RetrofitHttpClient install a pass-through interceptor, and the cache key
        // then ends in "null".
        return null;
    }
}
