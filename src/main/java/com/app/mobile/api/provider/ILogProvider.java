/*
 * Logging contract exposed as an ARouter provider; RouterManger looks up an implementation when
 * its singleton is built. Each level has an untagged and a tagged form.
 */
package com.app.mobile.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILogProvider extends IProvider {

    void d(String msg);

    void d(String tag, String msg);

    void e(String msg);

    void e(String tag, String msg);

    void e(String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);

    void w(String msg);

    void w(String tag, String msg);

    void i(String msg);

    void i(String tag, String msg);

    /**
     * json and xml take the raw document text as their message argument.
     */
    void json(String json);

    void json(String tag, String json);

    void v(String msg);

    void v(String tag, String msg);

    void xml(String xml);

    void xml(String tag, String xml);

    void log2File(String msg);

    void log2File(String tag, String msg);

    void logException2File(String msg, Throwable throwable);

    void logException2File(String tag, String msg, Throwable throwable);

}
