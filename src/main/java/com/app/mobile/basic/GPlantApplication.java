/*
 * Application subclass that publishes itself as a static context in its constructor and installs
 * MultiDex in attachBaseContext. It hands setup to GPlantLib in onCreate and tears down routing in
 * onTerminate.
 */
package com.app.mobile.basic;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.app.mobile.api.domain.GlobalException;
import com.app.mobile.basic.api.GPlantLib;
import com.app.mobile.basic.core.crash.CrashHandler;

/**
 * 应用程序入口
 */
public class GPlantApplication extends Application {

    public static Application mContext;

    /**
     * Throws GlobalException instead of returning null when read before the application object
     * exists.
     */
    public static Context getContext() {
        if (mContext == null) {
            throw new GlobalException(GlobalException.APPLICATION_CONTEXT_IS_NULL);
        }
        return mContext;
    }

    public GPlantApplication() {
        super();
        // Assigning here, before onCreate, lets code running during attachBaseContext or GPlantLib
        // setup call getContext.
        mContext = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 解决64k方法数问题
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GPlantLib.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        GPlantLib.destroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static void setCrashCallback(CrashHandler.CrashCallback callback) {
        GPlantLib.setCrashCallback(callback);
    }

}
