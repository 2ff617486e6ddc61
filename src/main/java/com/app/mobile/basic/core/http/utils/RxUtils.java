/*
 * Provides a reusable Flowable transformer, applied with compose. Each request subscribes on the
 * io scheduler and delivers its results on the Android main thread.
 */
package com.app.mobile.basic.core.http.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx线程切换工具
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Http通信线程切换：在io线程请求，在主线程回调
     */
    public static <T> FlowableTransformer<T, T> io2main() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
