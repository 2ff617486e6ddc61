package com.app.mobile.basic.api;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.mobile.basic.GPlantApplication;
import com.app.mobile.basic.core.crash.CrashHandler;
import com.app.mobile.basic.core.log.LogUtils;
import com.app.mobile.basic.core.manager.ActivityLifecycleManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Module框架
 * 1. 初始化日志
 * 2. 初始化崩溃收集
 * 3. 提供Activity的生命周期管理
 * 4. 初始化路由
 *
 */
@SuppressWarnings("unused")
public final class GPlantLib {

    private static final String BUILD_CONFIG_CLASS = "BuildConfig";
    /**
     * Guards initialize against running twice. It is never reset, not even by destroy().
     */
    private static boolean isInit = false;

    /**
     * 初始化
     * 需要第一时间初始化的对象
     *
     * @param application Application
     */
    public static void initialize(GPlantApplication application) {
        if (isInit) {
            return;
        }

        // Set before the steps run, so a step that throws is not retried on a later call.
        isInit = true;

        // 配置Application（解决非activity的静态页面无法获取context的问题）
        GPlantApplication.mContext = application;

        // 初始化Crash
        CrashHandler.getInstance().init(application);

        // 初始化Activity生命周期管理
        application.registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());

        // 初始化路由:注册页面路由信息
        initARouter(application);

        // 初始化日志打印工具
        LogUtils.initialize();

        // 初始化XCrash
        CrashHandler.getInstance().initXCrash();
    }

    /**
     * 设置Crash的监听回调
     *
     * @param callback
     */
    public static void setCrashCallback(CrashHandler.CrashCallback callback) {
        CrashHandler.getInstance().setCrashCallback(callback);
    }

    /**
     * 销毁回调
     */
    public static void destroy() {
        // 销毁路由
        ARouter.getInstance().destroy();
    }

    /**
     * 初始化路由:注册页面路由信息
     */
    private static void initARouter(Application application) {
        // The class name is built from the application id, so the lookup succeeds only when
        // BuildConfig lives in that package.
        String clazzName = application.getPackageName() + "." + BUILD_CONFIG_CLASS;
        // Any reflection failure leaves this false, so ARouter starts without log or debug mode.
        boolean isDebug = false;
        try {
            Class<?> clazz = Class.forName(clazzName);
            Field field = clazz.getDeclaredField("DEBUG");
            // Bypass the judgment of modifiers
            field.setAccessible(true);
            isDebug = (boolean) field.get(null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (isDebug) {
            // These two lines must be written before init, otherwise these configurations will be invalid in the init process
            ARouter.openLog();
            ARouter.openDebug();
        }

        // 注册路由表：ARouter自带的和本模块的（不依赖注册插件和dex扫描，JVM上扫描不可用）
        registerRoutes("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$gplant",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$gplant",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app");

        // ARouter初始化
        ARouter.init(application);
    }

    /**
     * Hands each route table to LogisticsCenter.register, what ARouter's register plugin does.
     * Must run before ARouter.init; the names must be exact (register throws before init).
     */
    private static void registerRoutes(String... classNames) {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : classNames) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }

}
