/*
 * Draws the view's drawable as a filled circle. onDraw turns the drawable into a bitmap through
 * getBitmap, scales it to cover the padded content area, centers it, and paints the largest circle
 * that fits in that area using a BitmapShader. The paint and matrix are reused on every draw,
 * while a new shader is built each time. Nothing is drawn when there is no drawable or the content
 * area has no size.
 */
package com.app.mobile.component.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按 centerCrop 缩放后裁剪为内容区内最大的圆
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Matrix mMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content size excludes padding; the circle and the centering below both work inside this
        // box.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmap(getDrawable());
        if (null == bitmap || width <= 0 || height <= 0) {
            return;
        }
        // The larger of the two ratios makes the bitmap cover the box on both axes. For example, a
        // 100x100 box and a 200x100 bitmap give max(0.5, 1) = 1, so the bitmap stays 200x100 and
        // overflows horizontally.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Centers the scaled bitmap. In the same example, dx = paddingLeft + (100 - 200) / 2 =
        // paddingLeft - 50, so the middle of the bitmap lands in the box.
        float dx = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(dx, dy);
        // CLAMP repeats edge pixels outside the bitmap; with cover scaling, the circle never
        // reaches past the bitmap anyway.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        // The radius is half the shorter side. A 100x60 box gives radius 30, centered in the box.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, mPaint);
    }

    /**
     * BitmapDrawable 直接取其位图，其他 Drawable 按固有尺寸（无固有尺寸时按 View 尺寸）绘制成位图
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (null == drawable) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables with no intrinsic size, which report -1, are rendered at the full view size,
        // padding included.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // If the view has not been laid out yet, its size is 0, so null is returned and onDraw
        // skips drawing.
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
