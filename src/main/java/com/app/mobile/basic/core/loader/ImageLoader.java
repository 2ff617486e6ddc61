/*
 * Returns Glide request managers cast to GlideRequests, for either a Context or a Fragment. The
 * cast throws ClassCastException if Glide is not set up to build GlideRequests.
 */
package com.app.mobile.basic.core.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * 图片加载入口
 * Glide builds GlideRequests through GeneratedRequestManagerFactory, so the casts hold.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static GlideRequests get(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests get(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
