/*
 * A section header view with a title and an optional "more" area, which shows either text or an
 * icon and can take a click listener. Each constructor stores the title and more values first, and
 * then calls init. The XML constructor reads styled attributes, defaulting to sizes of 18 and 14
 * and the colour black. init inflates the layout, finds the children, and replays every stored
 * field through its public setter, so the setters are the only place values reach the views. The
 * size and colour setters treat 0 as "no value". Because of this, the programmatic constructors,
 * which leave those fields at 0, keep whatever the layout file defines.
 */
package com.quanerel.housekeeping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.component.utils.ScreensUtils;
import com.quanerel.housekeeping.R;

/**
 * 分类标签
 */
public class CategoryLabelView extends FrameLayout {

    /**
     * Kept so setMoreIcon can read the screen density after construction.
     */
    private Context mContext;
    private TextView mTvTitle;            //标题
    private TextView mTvMore;             //查看更多
    private ImageView mImgMore;           //查看更多ICON
    private LinearLayout mLayoutMore;             //查看更多父布局
    private LinearLayout mLayoutFrame;   //布局

    /*------------- 属性 -------------*/
    private String title;
    /**
     * Zero means unset: only the XML constructor gives this field a value. A value of 18 is
     * applied in sp by TextView.setTextSize(float).
     */
    private float titleSize;
    private int titleColor;

    private String more;
    private float moreSize;
    private int moreColor;


    /**
     * Only the title is set here, so more stays null and init hides the more area.
     */
    public CategoryLabelView(Context context, String title) {
        super(context);
        this.title = title;
        this.mContext = context;
        init(context);
    }

    public CategoryLabelView(Context context, String title, String more) {
        super(context);
        this.title = title;
        this.more = more;
        this.mContext = context;
        init(context);
    }

    public CategoryLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The attributes must be read before init, because init pushes these fields into the
        // views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryLabelView);
        title = typedArray.getString(R.styleable.CategoryLabelView_title);
        titleSize = typedArray.getFloat(R.styleable.CategoryLabelView_titleSize, 18f);
        titleColor = typedArray.getColor(R.styleable.CategoryLabelView_titleColor, Color.BLACK);

        more = typedArray.getString(R.styleable.CategoryLabelView_more);
        moreSize = typedArray.getFloat(R.styleable.CategoryLabelView_moreSize, 14f);
        moreColor = typedArray.getColor(R.styleable.CategoryLabelView_moreColor, Color.BLACK);

        // The TypedArray is released after every value has been copied out.
        typedArray.recycle();
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // Inflates the layout into this FrameLayout. It has to run before the setters below,
        // because they use the child views found here.
        inflate(context, R.layout.layout_category_label, this);

        mTvTitle = findViewById(R.id.layout_category_label_tv_title);
        mTvMore = findViewById(R.id.layout_category_label_tv_more);
        mImgMore = findViewById(R.id.layout_category_label_img_more);
        mLayoutMore = findViewById(R.id.layout_category_label_layout_more);
        mLayoutFrame = findViewById(R.id.layout_category_label_layout);

        setTitle(title);
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        setMore(more);
        setMoreSize(moreSize);
        setMoreColor(moreColor);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    /**
     * 设置标题尺寸
     *
     * @param titleSize 标题尺寸
     */
    public void setTitleSize(float titleSize) {
        // A size of 0 is ignored, so neither the stored field nor the text view changes.
        if (titleSize == 0) {
            return;
        }

        this.titleSize = titleSize;
        mTvTitle.setTextSize(titleSize);
    }

    /**
     * 设置标题颜色
     *
     * @param titleColor 标题颜色
     */
    public void setTitleColor(int titleColor) {
        // A colour value of 0 (fully transparent) is treated as unset and cannot be applied
        // through this method.
        if (titleColor == 0) {
            return;
        }

        this.titleColor = titleColor;
        mTvTitle.setTextColor(titleColor);
    }

    /**
     * 设置查看更多
     *
     * @param more 查看更多
     */
    public void setMore(String more) {
        this.more = more;

        // TextUtils.isEmpty covers both null and "", and either one hides the whole more area.
        if (!TextUtils.isEmpty(more)) {
            mTvMore.setText(more);
            mLayoutMore.setVisibility(VISIBLE);
        } else {
            mLayoutMore.setVisibility(View.GONE);
        }
    }

    /**
     * 设置查看更多尺寸
     *
     * @param moreSize 查看更多尺寸
     */
    public void setMoreSize(float moreSize) {
        if (moreSize == 0) {
            return;
        }

        this.moreSize = moreSize;
        mTvMore.setTextSize(moreSize);
    }

    /**
     * 设置查看更多颜色
     *
     * @param moreColor 查看更多颜色
     */
    public void setMoreColor(int moreColor) {
        if (moreColor == 0) {
            return;
        }

        this.moreColor = moreColor;
        mTvMore.setTextColor(moreColor);
    }

    /**
     * 重置外部布局
     */
    public void resetLayoutFrame() {
        // Replaces the frame's layout params so that it fills the parent's width and wraps its
        // height.
        mLayoutFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 更多点击
     *
     * @param listener 点击监听
     */
    public void moreClick(OnClickListener listener) {
        // Visibility follows the listener, not the text. A non-null listener shows the area even
        // when setMore left it hidden, and null hides it.
        mLayoutMore.setVisibility(listener == null ? GONE : VISIBLE);
        mLayoutMore.setOnClickListener(listener);
    }

    /**
     * 设置更多ICON
     *
     * @param resId ICON 图片资源id
     */
    public void setMoreIcon(int resId) {
        // Zero or negative ids are skipped, leaving the current icon and visibility as they are.
        if (resId <= 0) {
            return;
        }

        // Shows the area but hides the text, so only the icon appears.
        mLayoutMore.setVisibility(VISIBLE);
        mTvMore.setVisibility(View.GONE);
        mImgMore.setImageResource(resId);

        float density = ScreensUtils.getDensity(mContext);

        // The icon is 18dp square with a 12dp right margin, converted to pixels. At density 2.0 it
        // is 36×36 px with a 24 px margin.
        int wh = (int) (18 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
        params.setMargins(0, 0, (int) (12 * density), 0);
        mImgMore.setLayoutParams(params);
    }
}
