/*
 * Lists what a presenter may ask of its screen: toasts, a loading indicator, its Context, and
 * starting a screen by route path with a Bundle, request code and permissions.
 */
package com.app.mobile.component.base.view;

import android.content.Context;
import android.os.Bundle;

public interface BaseView {

    void showToast(String msg);

    void showToast(int msgRes);

    void showLoading(String loadingMsg);

    void showLoading();

    void hideLoading();

    Context getContext();
    /**
     * 启动的activity携带数据
     *
     * @param bundle      携带的对象
     * @param requestCode 请求码
     * @param permissions 权限
     */
    @SuppressWarnings("MissingPermission")
    void startActivity(String routePath, Bundle bundle, int requestCode, String[] permissions);
}
