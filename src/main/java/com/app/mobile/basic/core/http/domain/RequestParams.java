/*
 * Holds request settings. Each getter returns the value stored in shared preferences under the
 * base class's key if there is one, and falls back to the field set through the chained setters.
 */
package com.app.mobile.basic.core.http.domain;

import com.app.mobile.basic.utils.SharePreferenceUtils;

public class RequestParams extends BaseRequestParams {
    /**
     * The default is 30 seconds, since RetrofitHttpClient applies this value in seconds.
     */
    private int requestTimeOut = 30;
    private String encoding = "UTF-8";
    private String url = "";
    private boolean isHttps = false;

    @Override
    public int getRequestTimeOut() {
        // A stored value always wins, so setRequestTimeOut has no visible effect while the
        // preference key holds a value; the same applies to the other getters.
        return SharePreferenceUtils.getInstance().getInt(getRequestTimeOutKey(), requestTimeOut);
    }

    public RequestParams setRequestTimeOut(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut;
        return this;
    }

    @Override
    public String getEncoding() {
        return SharePreferenceUtils.getInstance().getString(getEncodingKey(), encoding);
    }

    public RequestParams setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    @Override
    public String getUrl() {
        // An empty URL is returned unless one was set or stored, and Retrofit cannot build a
        // client from it.
        return SharePreferenceUtils.getInstance().getString(getUrlKey(), url);
    }

    public RequestParams setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public boolean isHttps() {
        return SharePreferenceUtils.getInstance().getBoolean(getIsHttpsKey(), isHttps);
    }

    public RequestParams setHttps(boolean isHttps) {
        this.isHttps = isHttps;
        return this;
    }
}
