/*
 * Reads typed values from the default SharedPreferences for GPlantApplication.getContext. Each
 * getter returns its default when the key is absent. Reading a key that was stored as a different
 * type throws ClassCastException instead.
 */
package com.app.mobile.basic.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.mobile.basic.GPlantApplication;

/**
 * 读取应用默认的SharedPreferences
 */
public final class SharePreferenceUtils {

    private static final SharePreferenceUtils INSTANCE = new SharePreferenceUtils();

    private SharePreferenceUtils() {
    }

    public static SharePreferenceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so it always follows the current application context.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GPlantApplication.getContext());
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
