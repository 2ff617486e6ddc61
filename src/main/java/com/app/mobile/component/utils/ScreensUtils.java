/*
 * Converts units and reads screen metrics from the context's DisplayMetrics. Each method reads the
 * resources on every call.
 */
package com.app.mobile.component.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算工具
 */
public class ScreensUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28. Negative values are not rounded to nearest: -1dp gives
        // -2.25, which truncates to -2.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /**
     * sp 转 px
     */
    public static float sp2px(Context context, float sp) {
        // Returns an unrounded float, unlike dp2px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 屏幕密度
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 状态栏高度（px），取系统 dimen status_bar_height，没有时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which is why 0 is returned in that case.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
