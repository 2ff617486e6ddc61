/*
 * Navigation contract implemented by RouterManger: Activity-based page jumps, a context-free path
 * lookup that returns an object, a jump to the unrealized page, and service lookup.
 */
package com.app.mobile.api.provider;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRouterProvider {

    /**
     * Navigation
     */
    void navigation(Activity activity, String path);

    void navigation(Activity activity, String path, Bundle bundle);

    void navigation(Activity activity, String path, Bundle bundle, int requestCode);

    /**
     * The widest overload; RouterManger's shorter forms delegate here with requestCode 0 and null
     * permissions.
     */
    void navigation(Activity activity, String path, Bundle bundle, int requestCode, String[] permissions);

    /**
     * Navigation
     */
    Object navigation(String path);

    /**
     * 去未实现页面
     */
    void navigationUnrealized();

    /**
     * 获取接口——直接调用此接口里面的方法
     */
    <T extends IProvider> T getProvider(Class<T> clazz);


}
