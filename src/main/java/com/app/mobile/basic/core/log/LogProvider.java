/*
 * Forwards every logging call to the Logger library, and each variant that takes a tag routes
 * through Logger.t(tag) before choosing the level. The error variants replace an empty or null
 * message with TIP_MSG, so the entry still carries text next to the throwable. The two file
 * variants also log through Logger, then hand the text to FileUtils so it is written to local
 * storage. init does nothing, since Logger's adapter and format are set up in LogUtils.initialize.
 */
package com.app.mobile.basic.core.log;

import android.content.Context;
import android.text.TextUtils;

import com.app.mobile.api.provider.ILogProvider;
import com.app.mobile.basic.utils.FileUtils;
import com.orhanobut.logger.Logger;

public final class LogProvider implements ILogProvider {
    /**
     * Fallback message used by the error and exception-to-file methods when the caller passes no
     * text.
     */
    private static final String TIP_MSG = "异常日志：";

    /**
     * Kept empty because this provider holds no state of its own and needs no Context.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void v(String log) {
        Logger.v(log);
    }

    @Override
    public void v(String tag, String log) {
        Logger.t(tag).v(log);
    }

    @Override
    public void d(String log) {
        Logger.d(log);
    }

    @Override
    public void d(String tag, String log) {
        Logger.t(tag).d(log);
    }

    @Override
    public void i(String log) {
        Logger.i(log);
    }

    @Override
    public void i(String tag, String log) {
        Logger.t(tag).i(log);
    }

    @Override
    public void w(String log) {
        Logger.w(log);
    }

    @Override
    public void w(String tag, String log) {
        Logger.t(tag).w(log);
    }

    @Override
    public void e(String log) {
        // TextUtils.isEmpty is true for both null and "", so either one is logged as TIP_MSG.
        if (TextUtils.isEmpty(log)) {
            Logger.e(TIP_MSG);
        } else {
            Logger.e(log);
        }
    }

    @Override
    public void e(String tag, String log) {
        if (TextUtils.isEmpty(log)) {
            Logger.t(tag).e(TIP_MSG);
        } else {
            Logger.t(tag).e(log);
        }
    }

    @Override
    public void e(String log, Throwable tr) {
        if (TextUtils.isEmpty(log)) {
            Logger.e(tr, TIP_MSG);
        } else {
            Logger.e(tr, log);
        }
    }

    @Override
    public void e(String tag, String log, Throwable tr) {
        if (TextUtils.isEmpty(log)) {
            Logger.t(tag).e(tr, TIP_MSG);
        } else {
            Logger.t(tag).e(tr, log);
        }
    }

    @Override
    public void json(String json) {
        Logger.json(json);
    }

    @Override
    public void json(String tag, String json) {
        Logger.t(tag).json(json);
    }

    @Override
    public void xml(String xmlStr) {
        Logger.xml(xmlStr);
    }

    @Override
    public void xml(String tag, String xmlStr) {
        Logger.t(tag).xml(xmlStr);
    }

    @Override
    public void log2File(String log) {
        // Passes a null tag, so the tag that Logger.t receives comes from the caller of this
        // overload only.
        log2File(null, log);
    }

    @Override
    public void log2File(String tag, String log) {
        // The text goes to Logger at debug level even when it is empty, but only non-empty text is
        // written to the file.
        Logger.t(tag).d(log);
        if (!TextUtils.isEmpty(log)) {
            FileUtils.writeFile(log);
        }
    }

    @Override
    public void logException2File(String tip, Throwable tr) {
        logException2File(null, tip, tr);
    }

    @Override
    public void logException2File(String tag, String tip, Throwable tr) {
        // The substitution happens before both outputs, so the console entry and the crash file
        // get the same tip.
        if (TextUtils.isEmpty(tip)) {
            tip = TIP_MSG;
        }
        Logger.t(tag).e(tr, tip);
        FileUtils.saveCrashInfo2File(tip, tr);
    }
}
