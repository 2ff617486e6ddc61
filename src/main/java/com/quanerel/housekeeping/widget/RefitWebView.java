/*
 * Sets up each instance once, from the constructor, so every page loaded later runs with these
 * settings. Scripts and DOM storage are on, user zoom is off, and pages are fitted to the view's
 * width.
 */
package com.quanerel.housekeeping.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 适配屏幕的 WebView：开启 JavaScript 与 DOM 存储，页面按宽度缩放到视图内显示。
 */
public class RefitWebView extends WebView {

    public RefitWebView(Context context) {
        this(context, null);
    }

    public RefitWebView(Context context, AttributeSet attrs) {
        // Using the platform's webViewStyle as the default style keeps XML-inflated instances
        // styled like a plain WebView.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RefitWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at its viewport width and then scaled
        // down to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // This encoding applies only to pages that do not declare their own.
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
