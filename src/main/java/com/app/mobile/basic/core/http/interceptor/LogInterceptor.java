/*
 * Logs each request and its response, with the elapsed time. For POST form bodies the log lists
 * the form fields. For uncompressed JSON responses, the whole body is read into a string for the
 * log. The response is then rebuilt around a new body made from that string, because a body can be
 * read only once. Responses with no type, a non-JSON type or a compressed encoding are returned
 * untouched, with a warning or nothing logged.
 */
package com.app.mobile.basic.core.http.interceptor;

import android.text.TextUtils;

import com.app.mobile.basic.core.log.LogUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {

    private final static String MEDIA_TYPE_JSON = "application/json";
    private final static String REQUEST_METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //请求log
        String bodyParamLog = null;
        // Only POST requests with a FormBody fill bodyParamLog; in every other case it stays null
        // and the log prints "null".
        if (REQUEST_METHOD_POST.equals(request.method())) {
            StringBuilder builder = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = ((FormBody) request.body());
                for (int i = 0; i < body.size(); i++) {
                    // Uses the encoded forms, so fields a=1 and b=x y log as "a=1\nb=x+y".
                    builder.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append("\n");
                }
                if (builder.length() > 0) {
                    // Removes the newline after the last field.
                    builder.delete(builder.length() - 1, builder.length());
                }
                bodyParamLog = builder.toString();
            }
        }
        long t1 = System.nanoTime();
        // As a network interceptor, chain.connection() gives the live connection here.
        LogUtils.i(String.format("Sending request %s on %s%n%s%n%s", request.url(), chain.connection(), request.headers(), bodyParamLog));

        Response response = chain.proceed(request);
        //响应log
        long t2 = System.nanoTime();
        // Stays empty when there is no body, and the response log then shows a blank body.
        String responseBodyStr = "";
        MediaType mediaType = null;
        if (response.body() != null) {
            //获取ContentType "Content-Type"
            String contentType = null;
            Headers headers = response.headers();
            mediaType = response.body().contentType();
            // The body's own media type is preferred; if it is missing or blank, the raw header is
            // used instead.
            if (mediaType != null && !TextUtils.isEmpty(mediaType.toString())) {
                contentType = mediaType.toString();
            } else {
                contentType = headers.get("Content-Type");
                if (TextUtils.isEmpty(contentType)) {
                    contentType = headers.get("content-type");
                }
            }

            if (TextUtils.isEmpty(contentType)) {
                LogUtils.w("Received Content-Type is null.");
                return response;
            }

            // A substring check, so "application/json;charset=UTF-8" also passes.
            if (!contentType.contains(MEDIA_TYPE_JSON)) {
                LogUtils.w("Received Content-Type is not 'application/json'.");
                return response;
            }

            // 压缩的响应体不是文本，原样交给后续的解压
            String contentEncoding = headers.get("Content-Encoding");
            if (contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding)) {
                return response;
            }

            //获得返回的json数据
            responseBodyStr = response.body().string();
        }

        // 输出log
        LogUtils.i(String.format("Received response for %s in %sms%n Code:%s%n%s%n%s",
                response.request().url(),
                (t2 - t1) / 1e6d,
                response.code(),
                response.headers(),
                responseBodyStr
        ));

        //将 responseBody 的值重新赋值
        if (response.body() != null) {
            // string() consumed the original body, so a new one is built from the logged text. It
            // keeps the original media type, or application/json when there was none.
            ResponseBody responseBody = ResponseBody.create(mediaType == null || TextUtils.isEmpty(mediaType.toString()) ? MediaType.parse(MEDIA_TYPE_JSON) : mediaType, responseBodyStr);
            response = response.newBuilder().body(responseBody).build();
        }

        return response;
    }
}
