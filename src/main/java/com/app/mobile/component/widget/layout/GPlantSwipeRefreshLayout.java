/*
 * Forwards pull-to-refresh gestures to a RefreshListener and offers a guarded way to stop the
 * spinner. Callers register the callback once, then call releaseRefresh when their load ends.
 */
package com.app.mobile.component.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mobile.component.widget.listener.RefreshListener;

/**
 * 下拉刷新布局：下拉时回调 RefreshListener.Refresh()，数据返回后调用 releaseRefresh() 收起刷新圈
 */
public class GPlantSwipeRefreshLayout extends SwipeRefreshLayout {

    public GPlantSwipeRefreshLayout(Context context) {
        super(context);
    }

    public GPlantSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置下拉刷新回调，传 null 取消回调
     */
    public void setRefreshCallback(final RefreshListener refreshListener) {
        // The method reference adapts RefreshListener to the framework's OnRefreshListener; null
        // clears it, so pulls stop calling back.
        setOnRefreshListener(null == refreshListener ? null : refreshListener::Refresh);
    }

    /**
     * 停止刷新动画
     */
    public void releaseRefresh() {
        // Checking isRefreshing first makes repeated or early calls a no-op.
        if (isRefreshing()) setRefreshing(false);
    }
}
