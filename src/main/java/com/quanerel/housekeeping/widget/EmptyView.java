/*
 * Shows one of two fixed states in a centred vertical column. Its three children are created once
 * in the constructor and never replaced. Both state methods change only the message and the retry
 * button's visibility, so the image never changes. Showing or hiding the whole view is left to the
 * caller.
 */
package com.quanerel.housekeeping.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空页面：一张图加一行文字。{@link #showEmpty()} 显示"暂无内容"，{@link #showNetworkError()}
 * 显示网络错误并带一个重试按钮，点击后回调 {@link RefreshCallback#onRefresh()}。
 * 子视图在代码里创建，不需要布局文件。
 */
public class EmptyView extends LinearLayout {

    /**
     * 重试回调
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    private ImageView mImg;
    private TextView mTvMessage;
    private Button mBtnRetry;
    private RefreshCallback mRefreshCallback;

    public EmptyView(Context context) {
        // Both shorter constructors end in the three-argument one, so code and XML inflation build
        // the same children.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mImg = new ImageView(context);
        // The image is a flat-coloured oval drawn at 96dp square, so no image resource is needed.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#CFD8DC"));
        mImg.setImageDrawable(circle);
        addView(mImg, new LayoutParams(dp(96), dp(96)));

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.parseColor("#757575"));
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMessage.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(16);
        addView(mTvMessage, textParams);

        mBtnRetry = new Button(context);
        mBtnRetry.setText("重新加载");
        // The null check lets the button be tapped before a callback is set; the tap is then
        // ignored.
        mBtnRetry.setOnClickListener(v -> {
            if (mRefreshCallback != null) {
                mRefreshCallback.onRefresh();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        addView(mBtnRetry, buttonParams);

        // Starting in the empty state keeps the button hidden until showNetworkError is called.
        showEmpty();
    }

    /**
     * Only one callback is kept: a later call replaces it, and passing null switches retry off.
     */
    public void setRefreshCallback(RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    /**
     * 无内容：只有图和文字
     */
    public void showEmpty() {
        mTvMessage.setText("暂无内容");
        mBtnRetry.setVisibility(GONE);
    }

    /**
     * 网络错误：图、文字和重试按钮
     */
    public void showNetworkError() {
        mTvMessage.setText("网络异常，请检查网络后重试");
        mBtnRetry.setVisibility(VISIBLE);
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero. At density 1.5,
     * dp(96) gives 144 and dp(16) gives 24. At density 1.33, dp(16) gives 21.28, which is cut to
     * 21.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
