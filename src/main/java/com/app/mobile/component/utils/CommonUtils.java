/*
 * Hides the soft keyboard for an activity. A null activity or a null window returns silently. When
 * nothing has focus, the DecorView still supplies a window token to hide from.
 */
package com.app.mobile.component.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 隐藏软键盘（取当前焦点 View，没有焦点时取 DecorView 的窗口）
     */
    public static void hideKeyBoard(Activity activity) {
        if (null == activity || null == activity.getWindow()) return;
        View view = activity.getCurrentFocus();
        if (null == view) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
