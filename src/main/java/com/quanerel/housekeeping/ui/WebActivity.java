/*
 * Shows a web page whose address comes from the launching intent's "url" extra, switching between
 * the web view, a progress bar and an empty or network-error view. loaderData reads the extra and
 * hands it to loadUrl, which checks connectivity and emptiness before loading. The WebViewClient
 * installed in initViewContainer shows and hides the progress bar as pages start and finish. The
 * empty view's refresh callback re-runs loadUrl with the stored address. The back key steps
 * through the web view's history before leaving the screen.
 */
package com.quanerel.housekeeping.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mobile.basic.utils.NetWorkUtils;
import com.app.mobile.component.base.BaseActivity;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.ui.contract.WebContract;
import com.quanerel.housekeeping.ui.presenter.WebPresenter;
import com.quanerel.housekeeping.widget.EmptyView;
import com.quanerel.housekeeping.widget.RefitWebView;

public class WebActivity extends BaseActivity<WebContract.View, WebContract.Presenter> implements WebContract.View {

    @BindView(R.id.activity_web_pb)
    ProgressBar mPb;

    @BindView(R.id.activity_web_rwb)
    RefitWebView mRwb;

    @BindView(R.id.activity_web_ev)
    EmptyView mEv;

    /**
     * 链接
     */
    protected String url;

    private WebViewClient mWebViewClient;

    @Override
    protected WebContract.Presenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {

        return R.layout.activity_web;
    }

    @Override
    protected void loaderData() {
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so loadUrl then
        // shows the empty state rather than loading anything.
        url = getIntent().getStringExtra("url");

        loadUrl(url);
    }

    @Override
    protected void initViewContainer(View view) {
        ButterKnife.bind(this);

        // Retry reuses the url field, which loadUrl sets before its network check, so a retry
        // after a network failure repeats the same address.
        mEv.setRefreshCallback(() -> loadUrl(url));

        // The anonymous client reaches the bound views directly, so it must be created after
        // ButterKnife.bind has filled them.
        mWebViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                mPb.setVisibility(View.VISIBLE);
                mEv.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mPb.setVisibility(View.GONE);
                mEv.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // This local shadows the url field and holds the failing request's address, which
                // may be a sub-resource rather than the page itself.
                String url = request.getUrl().toString();

                // The SDK check guards getErrorCode, which exists only from API 23; on those
                // versions a connection error returns without touching the views.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error.getErrorCode() == ERROR_CONNECT) {
                    return;
                }
                // The empty view appears only when the failing request has no address; errors on
                // non-empty addresses leave the web view's own content in place.
                if (TextUtils.isEmpty(url)) {
                    showEmptyView(false);
                }
            }
        };

        mRwb.setWebViewClient(mWebViewClient);
    }

    private void loadUrl(String url) {
        // Stored before any check so the refresh callback retries this address even when the
        // network is down.
        this.url = url;

        if (!NetWorkUtils.isAvailable(this)) {
            showEmptyView(true);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // Re-shown because showEmptyView hides the web view, and a successful retry must bring
            // it back.
            mRwb.setVisibility(View.VISIBLE);
            mRwb.loadUrl(url);
        } else {
            showEmptyView(false);
        }
    }

    /**
     * Hides both the web view and the progress bar so only mEv remains, then picks its
     * network-error or empty mode from the flag.
     */
    private void showEmptyView(boolean isNetworkError) {
        mRwb.setVisibility(View.GONE);
        mPb.setVisibility(View.GONE);
        mEv.setVisibility(View.VISIBLE);
        if (isNetworkError)
            mEv.showNetworkError();
        else
            mEv.showEmpty();
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下的是回退键且历史记录里确实还有页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mRwb.canGoBack()) {
            mRwb.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

}
