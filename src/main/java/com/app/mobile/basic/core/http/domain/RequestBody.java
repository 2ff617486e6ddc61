/*
 * Serializes any object to JSON with HTML escaping off, logs it, and wraps it as an OkHttp body of
 * type application/json with UTF-8 charset.
 */
package com.app.mobile.basic.core.http.domain;

import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;

public class RequestBody {
    public static okhttp3.RequestBody build(Object params) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LogUtils.i(String.format("Request params: %s%n", gson.toJson(params)));
        return okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
    }
}
