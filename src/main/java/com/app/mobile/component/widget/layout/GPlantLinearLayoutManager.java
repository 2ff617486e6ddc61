/*
 * Adds nothing to LinearLayoutManager; the one-argument constructor gives the library's default
 * vertical, non-reversed layout.
 */
package com.app.mobile.component.widget.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表使用的纵向 LinearLayoutManager
 */
public class GPlantLinearLayoutManager extends LinearLayoutManager {

    public GPlantLinearLayoutManager(Context context) {
        super(context);
    }
}
