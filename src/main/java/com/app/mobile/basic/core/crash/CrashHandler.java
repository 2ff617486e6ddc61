/*
 * Installs a process-wide uncaught-exception handler. It writes each crash to a file through
 * LogUtils, tells an optional callback, and then passes the crash on to whatever handler was the
 * default before init ran. The single instance holds the application, the earlier handler and the
 * callback. init must run before initXCrash, because initXCrash reads the stored application. A
 * second call to init only replaces the stored application.
 */
package com.app.mobile.basic.core.crash;

import android.app.Application;

import com.app.mobile.basic.core.log.LogUtils;

import xcrash.XCrash;

/**
 * 崩溃收集
 * 作为默认的未捕获异常处理器：把崩溃写入文件、通知回调，再交给原来的处理器。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String CRASH_TIP = "程序崩溃：";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Application mApplication;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean isInstalled = false;
    private CrashCallback mCrashCallback;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 设为默认的未捕获异常处理器，并保留原来的处理器；只安装一次，避免把自己当作原处理器
     */
    public void init(Application application) {
        mApplication = application;
        if (isInstalled) {
            return;
        }
        isInstalled = true;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 初始化xCrash（Java、Native崩溃和ANR日志）；必须在init之后调用。
     * xCrash先于本处理器接到Java崩溃，写完自己的日志后再交给本处理器。
     */
    public void initXCrash() {
        // A nonzero return code is only logged as a warning. Startup carries on without xCrash.
        int code = XCrash.init(mApplication);
        if (code != 0) {
            LogUtils.w("xCrash init failed: " + code);
        }
    }

    public void setCrashCallback(CrashCallback callback) {
        mCrashCallback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.logException2File(CRASH_TIP, throwable);
        if (mCrashCallback != null) {
            mCrashCallback.onCrash(thread, throwable);
        }
        // Passing the crash to the earlier handler lets the platform's normal termination run. If
        // there was no earlier handler, the method simply returns after logging and notifying the
        // callback.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 崩溃回调
     */
    public interface CrashCallback {
        void onCrash(Thread thread, Throwable throwable);
    }
}
