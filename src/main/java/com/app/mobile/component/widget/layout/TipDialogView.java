/*
 * Lays out tip dialog content in a vertical, horizontally centered container whose background
 * comes from a theme attribute, with fixed padding and corners rounded by a view outline on
 * Lollipop and later. The corner radius is resolved inside the outline provider each time the
 * outline is requested, so the half-height and half-width sentinels follow the current size.
 * onMeasure keeps the measured size between a maximum width and a minimum width and height.
 */
package com.app.mobile.component.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.app.mobile.component.R;
import com.app.mobile.component.utils.ResUtils;
import com.app.mobile.component.utils.ScreensUtils;

public class TipDialogView extends LinearLayout {

    /** 半径为视图高度的一半 */
    public static final int RADIUS_OF_HALF_VIEW_HEIGHT = -1;

    /** 半径为视图宽度的一半 */
    public static final int RADIUS_OF_HALF_VIEW_WIDTH = -2;

    /**
     * Pixel limits fixed in the constructor from 270dp, 120dp and 40dp and applied in onMeasure.
     */
    private final int mMaxWidth;
    private final int mMiniWidth;
    private final int mMiniHeight;

    public TipDialogView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        int radius = ScreensUtils.dp2px(context, 15);

        Drawable backgroundDrawable = ResUtils.getAttrDrawable(context, R.attr.app_tip_dialog_bg);
        int paddingHorizontal = ScreensUtils.dp2px(context, 16);
        int paddingVertical = ScreensUtils.dp2px(context, 14);

        setBackground(backgroundDrawable);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        setRadius(radius);

        mMaxWidth = ScreensUtils.dp2px(context, 270);
        mMiniWidth = ScreensUtils.dp2px(context, 120);
        mMiniHeight = ScreensUtils.dp2px(context, 40);
    }

    /**
     * The two negative sentinels become half the current height or width; any other value, 0
     * included, is returned unchanged.
     */
    private int getRealRadius(int radius) {
        if (radius == RADIUS_OF_HALF_VIEW_HEIGHT) {
            radius = getHeight() / 2;
        } else if (radius == RADIUS_OF_HALF_VIEW_WIDTH) {
            radius = getWidth() / 2;
        }
        return radius;
    }

    /**
     * @param radius 如果值为 {@link #RADIUS_OF_HALF_VIEW_HEIGHT} 则设置圆角为 view 高度的一半
     */
    private void setRadius(final int radius) {
        // Below Lollipop no outline or clipping is set, so the radius has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0F);

            // 阴影颜色设为黑色
            setShadowColorInner();

            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int w = view.getWidth();
                    int h = view.getHeight();
                    // Before the first layout the size is zero and the outline is left empty.
                    if (w == 0 || h == 0) {
                        return;
                    }

                    float realRadius = getRealRadius(radius);
                    float minSize = Math.min(w, h);
                    // Keeps opposite corners from overlapping: at density 3 the 15dp radius is
                    // 45px, and a view 300px wide and 30px high gets 15px, a full pill shape.
                    if (realRadius * 2 > minSize) {
                        realRadius = minSize / 2;
                    }

                    // 高度至少为 1px
                    h = Math.max(1, h);

                    outline.setAlpha(1f);
                    if (realRadius <= 0) {
                        outline.setRect(0, 0, w, h);
                    } else {
                        outline.setRoundRect(0, 0, w, h, realRadius);
                    }
                }
            });

            // Clipping is turned on only for a positive radius or a sentinel, so children are cut
            // to the rounded shape.
            setClipToOutline(radius == RADIUS_OF_HALF_VIEW_HEIGHT
                    || radius == RADIUS_OF_HALF_VIEW_WIDTH
                    || radius > 0);
        }
        invalidate();
    }

    private void setShadowColorInner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(Color.BLACK);
            setOutlineSpotShadowColor(Color.BLACK);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is capped and the parent's mode kept; at density 3 an AT_MOST 1080px spec
        // becomes AT_MOST 810px.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSize > mMaxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean needMeasureAgain = false;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A side measured below its minimum is measured again as EXACTLY the minimum, e.g. a 200px
        // width at density 3 becomes 360px; the other spec is passed as it stood, capped width
        // included.
        if (width < mMiniWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMiniWidth, MeasureSpec.EXACTLY);
            needMeasureAgain = true;
        }
        if (height < mMiniHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMiniHeight, MeasureSpec.EXACTLY);
            needMeasureAgain = true;
        }
        if (needMeasureAgain) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
