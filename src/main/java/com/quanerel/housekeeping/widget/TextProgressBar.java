/*
 * Draws a label over the standard horizontal bar on every redraw. The label is rebuilt from
 * getProgress and getMax each time, so it needs no update calls of its own.
 */
package com.quanerel.housekeeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 水平进度条，在进度条中间绘制"进度/最大值"文字（如 3/50）。
 */
public class TextProgressBar extends ProgressBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates no Rect.
     */
    private final Rect mTextBounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // The horizontal default style keeps XML instances a bar instead of ProgressBar's default
        // spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "/" + getMax();
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // Centring uses the measured bounds. left is subtracted for the glyph side bearing, and
        // top is negative, so subtracting it pushes the baseline down. Example: a 300×40 view with
        // bounds left 1, top -12, width 40 and height 12 gives x = 130 − 1 = 129 and y = 14 + 12 =
        // 26.
        float x = (getWidth() - mTextBounds.width()) / 2f - mTextBounds.left;
        float y = (getHeight() - mTextBounds.height()) / 2f - mTextBounds.top;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
