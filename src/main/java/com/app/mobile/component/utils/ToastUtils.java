package com.app.mobile.component.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.MessageFormat;

/**
 * Toast统一管理类
 *
 */
public class ToastUtils {
    /**
     * Static helpers only. The constructor throws, so even a reflective call cannot create an
     * instance.
     */
    private ToastUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * One shared Toast reused by the Context overloads, so quick repeats replace the text instead
     * of queuing new toasts. It is built from the application context of the first Context
     * passed in, so it keeps no Activity alive.
     */
    private static Toast mToast;

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void show(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void show(Context context, int message) {
        show(context, context.getResources().getText(message), Toast.LENGTH_SHORT);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    @SuppressLint("ShowToast")
    public static void show(Context context, int message, int duration) {
        show(context, context.getResources().getText(message), duration);
    }

    /**
     * 自定义显示Toast时间，复用同一个Toast
     *
     * @param context
     * @param message
     * @param duration
     */
    @SuppressLint("ShowToast")
    public static void show(Context context, CharSequence message, int duration) {
        // Only the first call uses context. Later calls change the text and the duration.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();

    }

    /**
     * 短时间显示格式化的Toast
     *
     * @param context
     * @param message
     * @param args
     */
    public static void show(Context context, int message, Object... args) {
        // A format that does not match args throws IllegalFormatException.
        String strMsg = String.format(context.getResources().getString(message), args);
        show(context, strMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示格式化的Toast
     *
     * @param context
     * @param format
     * @param args
     */
    public static void show(Context context, String format, Object... args) {
        String strMsg = String.format(format, args);
        show(context, strMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration, Object... args) {
        String strMsg = String.format(context.getResources().getString(message), args);
        show(context, strMsg, duration);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param format
     * @param duration
     */
    public static void show(Context context, String format, int duration, Object... args) {
        String strMsg = String.format(format, args);
        show(context, strMsg, duration);
    }

    /** 在UI线程显示Toast */
    private static void show(Activity activity, int messageId, int duration) {
        if (activity == null) {
            return;
        }
        // Toasts are made from the application context and posted through runOnUiThread, so these
        // methods can be called from any thread.
        final Context context = activity.getApplication();
        activity.runOnUiThread(
                () -> {
                    Toast.makeText(context, messageId, duration).show();
                });
    }

    /** 在UI线程显示Toast */
    private static void show(Activity activity, String message, int duration) {
        if (activity == null) {
            return;
        }
        // Null or empty text shows nothing. The Context overloads above have no such check.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = activity.getApplication();
        activity.runOnUiThread(
                () -> {
                    Toast.makeText(context, message, duration).show();
                });
    }

    /** 长时间显示Toast */
    public static void showLong(Activity activity, int resId) {
        show(activity, resId, Toast.LENGTH_LONG);
    }

    /** 短时间显示Toast */
    public static void showShort(Activity activity, int resId) {
        show(activity, resId, Toast.LENGTH_SHORT);
    }

    /** 长时间显示Toast */
    public static void showLong(Activity context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /** 短时间显示Toast */
    public static void showShort(Activity context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /** 长时间显示Toast */
    public static void showLong(Activity context, String format, Object... args) {
        // These overloads take MessageFormat patterns, not String.format ones. For example, "{0}
        // of {1}" with 3 and 5 gives "3 of 5". A single quote in the pattern must be doubled.
        String strMsg = MessageFormat.format(format, args);
        show(context, strMsg, Toast.LENGTH_LONG);
    }

    /** 短时间显示Toast */
    public static void showShort(Activity context, String format, Object... args) {
        String strMsg = MessageFormat.format(format, args);
        show(context, strMsg, Toast.LENGTH_SHORT);
    }

    /** 长时间显示Toast */
    public static void showLong(Activity context, int format, Object... args) {
        // A null activity returns before getString, which would otherwise throw.
        if (context == null) {
            return;
        }
        String message = context.getString(format);
        // The resource string is used as a MessageFormat pattern.
        showLong(context, message, args);
    }

    /** 短时间显示Toast */
    public static void showShort(Activity context, int resId, Object... args) {
        if (context == null) {
            return;
        }
        String message = context.getString(resId);
        showShort(context, message, args);
    }
}
