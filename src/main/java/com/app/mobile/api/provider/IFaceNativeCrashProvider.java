/*
 * ARouter provider contract for registering native crash capture.
 */
package com.app.mobile.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFaceNativeCrashProvider extends IProvider {

    // 注册捕获Crash
    void nativeCrash(String filesSafeDir, String outputCrashFile);
}
