/*
 * Builds the API request parameters from a default base URL. It also derives image and video file
 * URLs from whatever base URL those parameters resolve to, so file links follow the same server as
 * the API.
 */
package com.quanerel.housekeeping.config;

import android.net.Uri;

import com.app.mobile.basic.core.http.domain.RequestParams;

/**
 * App配置：服务地址与文件地址
 */
public final class AppConfig {

    /**
     * 默认服务地址；SharedPreferences 中的 SP_HTTP_KEY_URL 优先（见 RequestParams.getUrl()）
     */
    public static final String BASE_URL = "http://api.example.invalid/";

    /**
     * 图片、视频文件的相对路径，后接文件ID
     */
    private static final String IMAGE_FILE_PATH = "file/image/";
    private static final String VIDEO_FILE_PATH = "file/video/";

    private AppConfig() {
    }

    /**
     * App接口的请求参数（地址、超时、编码、https 均可由设置覆盖）
     */
    public static RequestParams getAppRequestParams() {
        // Returns a new RequestParams on each call, so callers never share or mutate one instance.
        return new RequestParams().setUrl(BASE_URL);
    }

    /**
     * 图片文件地址，如 http://host/file/image/{id}
     */
    public static String getImageFileUrl(String id) {
        return getFileUrl(IMAGE_FILE_PATH, id);
    }

    /**
     * 视频文件地址，如 http://host/file/video/{id}
     */
    public static String getVideoFileUrl(String id) {
        return getFileUrl(VIDEO_FILE_PATH, id);
    }

    private static String getFileUrl(String path, String id) {
        // The base URL comes through RequestParams.getUrl, so an override there also moves file
        // links. A trailing slash is added when missing, so the path is never glued onto the host.
        String url = getAppRequestParams().getUrl();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Uri.encode percent-encodes the id so spaces or slashes stay within one path segment; for
        // example, id "a b" becomes a%20b. A null id yields just the folder URL.
        return url + path + (id == null ? "" : Uri.encode(id));
    }
}
