/*
 * Resolves a theme attribute to a Drawable through a one-entry TypedArray read at index 0. The
 * finally block recycles the array even if getDrawable throws.
 */
package com.app.mobile.component.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;

/**
 * 资源工具
 */
public class ResUtils {

    /**
     * 读取主题属性所引用的 Drawable，主题未设置该属性时返回 null
     */
    public static Drawable getAttrDrawable(Context context, @AttrRes int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
    }
}
