package com.app.mobile.basic.core.loader;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stands for the GlideOptions that Glide's annotation processor generates: the RequestOptions type
 * GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
