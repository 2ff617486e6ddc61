package com.app.mobile.basic.core.log;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.api.provider.ILogProvider;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志工具
 */
public class LogUtils {

    /**
     * Console tag used when no tag is given, and the default tag for the file-writing overloads.
     */
    private final static String DEFAULT_TAG = "GPlant_log";
    /**
     * Defaults to true. Every wrapper below checks it and the adapter reports it, so false also
     * stops file writes.
     */
    private static boolean mLoggable = true;
    private static String mLogFilePath;
    /**
     * Null until initialize runs, so initialize must come before any call made while logging is
     * on.
     */
    private static ILogProvider logProvider;

    public static void initialize() {
        logProvider = RouterManger.getInstance().getProvider(ILogProvider.class);

        // Console output drops thread info and method lines and uses DEFAULT_TAG unless a tag is
        // given.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(5)
                .tag(DEFAULT_TAG)
                .build();
        // Logger keeps every adapter added, so run initialize once; a second call would print each
        // message twice.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Read on every call, so setLoggable takes effect at once, also for direct Logger
                // calls.
                return mLoggable;
            }
        });
    }

    /**
     * Stores the path, then does the same setup as the no-argument form.
     */
    public static void initialize(String LogFilePath) {
        mLogFilePath = LogFilePath;
        initialize();
    }

    public static void setLoggable(boolean loggable) {
        mLoggable = loggable;
    }

    /**
     * 输出普通日志
     *
     * @param msg 日志内容
     */
    public static void v(String msg) {
        if (mLoggable) {
            logProvider.v(msg);
        }
    }

    /**
     * 输出普通日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void v(String tag, String msg) {
        if (mLoggable) {
            logProvider.v(tag, msg);
        }
    }

    /**
     * 输出Debug日志
     *
     * @param msg 日志内容
     */
    public static void d(String msg) {
        if (mLoggable) {
            logProvider.d(msg);
        }
    }

    /**
     * 输出Debug日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        if (mLoggable) {
            logProvider.d(tag, msg);
        }
    }

    /**
     * 输出Info日志
     *
     * @param msg 日志内容
     */
    public static void i(String msg) {
        if (mLoggable) {
            logProvider.i(msg);
        }
    }

    /**
     * 输出Info日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void i(String tag, String msg) {
        if (mLoggable) {
            logProvider.i(tag, msg);
        }
    }

    /**
     * 输出警告日志
     *
     * @param msg 日志内容
     */
    public static void w(String msg) {
        if (mLoggable) {
            logProvider.w(msg);
        }
    }

    /**
     * 输出警告日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void w(String tag, String msg) {
        if (mLoggable) {
            logProvider.w(tag, msg);
        }
    }

    /**
     * 输出错误日志
     *
     * @param msg 日志信息
     */
    public static void e(String msg) {
        if (mLoggable) {
            logProvider.e(msg);
        }
    }

    /**
     * 输出错误日志
     *
     * @param msg 日志信息
     * @param tr  异常信息
     */
    public static void e(String msg, Throwable tr) {
        if (mLoggable) {
            logProvider.e(msg, tr);
        }
    }

    /**
     * 输出错误日志
     *
     * @param tag 日志标签
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        if (mLoggable) {
            logProvider.e(tag, msg);
        }
    }

    /**
     * 输出错误日志
     *
     * @param tag 日志标签
     * @param msg 日志信息
     * @param tr  异常信息
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (mLoggable) {
            logProvider.e(tag, msg, tr);
        }
    }

    /**
     * 输出Json
     *
     * @param json json
     */
    public static void json(String json) {
        if (mLoggable) {
            logProvider.json(json);
        }
    }

    /**
     * 输出json
     *
     * @param tag  日志标签
     * @param json json
     */
    public static void json(String tag, String json) {
        if (mLoggable) {
            logProvider.json(tag, json);
        }
    }

    /**
     * 输出xml
     *
     * @param xml xml
     */
    public static void xml(String xml) {
        if (mLoggable) {
            logProvider.xml(xml);
        }
    }

    /**
     * 输出xml
     *
     * @param tag 日志标签
     * @param xml xml
     */
    public static void xml(String tag, String xml) {
        if (mLoggable) {
            logProvider.xml(tag, xml);
        }
    }

    /**
     * 保存日志
     */
    public static void log2File(String log) {
        // Supplies DEFAULT_TAG, whereas the provider's one-argument form passes a null tag.
        log2File(DEFAULT_TAG, log);
    }

    /**
     * 保存日志
     */
    public static void log2File(String tag, String log) {
        if (mLoggable) {
            logProvider.log2File(tag, log);
        }
    }

    /**
     * 将异常日志保存在本地
     *
     * @param tip 错误信息
     * @param tr  异常
     */
    public static void logException2File(String tip, Throwable tr) {
        logException2File(DEFAULT_TAG, tip, tr);
    }

    /**
     * 将异常日志保存在本地
     *
     * @param tip 错误信息
     * @param tr  异常
     */
    public static void logException2File(String tag, String tip, Throwable tr) {
        if (mLoggable) {
            logProvider.logException2File(tag, tip, tr);
        }
    }
}
