/*
 * Shows a horizontal row of steps built in code: each string in the data list becomes a vertical
 * column holding an indicator image above a centered title, and each pair of neighbouring columns
 * is joined by an arrow image that stretches over the free width. init reads sizes (given as dp
 * numbers and turned into pixels), drawable resource ids and an optional text array from XML
 * attributes or built-in defaults, then builds the row; setData clears and rebuilds it. The
 * 1-based current step mIndex decides which drawables are shown: buildItemView applies them while
 * building and updateUi reapplies them after setCurrentIndex, setCurrentIndexError or reset,
 * finding the views through their tags. Clicking a column reports its 1-based step number to the
 * listener.
 */
package com.app.mobile.component.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.component.R;
import com.app.mobile.component.utils.ScreensUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends LinearLayout {

    /**
     * 数据List
     */
    private List<String> mDataLists;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 步骤指示器左右间距
     */
    private int mIndicatorMargin;

    /**
     * 步骤指示器的宽度
     */
    private int mIndicatorWidth;

    /**
     * 步骤指示器的高度
     */
    private int mIndicatorHeight;

    /**
     * 步骤完成的背景色
     */
    private int mIndicatorComplete;

    /**
     * 步骤未完成的背景色
     */
    private int mIndicatorUnComplete;

    /**
     * title距离指示器上边间距
     */
    private int mTitleMarginTop;

    /**
     * title文字的颜色
     */
    private int mTitleColor;

    /**
     * title文字的大小
     */
    private int mTitleSize;

    /**
     * title文字的宽度
     */
    private int mTitleWidth;

    /**
     * title文字的高度
     */
    private int mTitleHeight;

    /**
     * 箭头的水平间距
     */
    private int mArrowMarginHorizontal;

    /**
     * 箭头的高度
     */
    private int mArrowHeight;

    /**
     * 完成的箭头背景色
     */
    private int mArrowComplete;

    /**
     * 未完成的箭头背景色
     */
    private int mArrowUnComplete;

    /**
     * 当前步骤
     */
    private int mIndex;

    /**
     * 默认点亮位置
     */
    private int mDefaultIndex = 0;

    /**
     * Item点击事件
     */
    private OnStepItemClick mOnStepItemClick;

    /**
     * 点击回调事件
     */
    public interface OnStepItemClick {
        /**
         * position is the 1-based step number parsed from the clicked column's tag, so the first
         * step reports 1.
         */
        void OnClick(int position);
    }

    public void setOnStepItemClick(OnStepItemClick onStepItemClick) {
        this.mOnStepItemClick = onStepItemClick;
    }

    public int getIndicatorMargin() {
        return mIndicatorMargin;
    }

    /**
     * Takes dp and stores pixels; like the other size setters it only affects views built after
     * the call, that is on the next setData, because views already built keep their LayoutParams.
     */
    public HorizontalStepView setIndicatorMargin(int indicatorMargin) {
        this.mIndicatorMargin = ScreensUtils.dp2px(mContext, indicatorMargin);
        return this;
    }

    public int getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public HorizontalStepView setIndicatorWidth(int indicatorWidth) {
        this.mIndicatorWidth = ScreensUtils.dp2px(mContext, indicatorWidth);
        return this;
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public HorizontalStepView setIndicatorHeight(int indicatorHeight) {
        this.mIndicatorHeight = ScreensUtils.dp2px(mContext, indicatorHeight);
        return this;
    }

    public int getIndicatorComplete() {
        return mIndicatorComplete;
    }

    /**
     * The value is a drawable resource id handed to setBackgroundResource, not a color; updateUi
     * reads it on every call, so a change shows on the next setCurrentIndex, setCurrentIndexError
     * or reset without a rebuild.
     */
    public HorizontalStepView setIndicatorComplete(int indicatorComplete) {
        this.mIndicatorComplete = indicatorComplete;
        return this;
    }

    public int getIndicatorUnComplete() {
        return mIndicatorUnComplete;
    }

    public HorizontalStepView setIndicatorUnComplete(int indicatorUnComplete) {
        this.mIndicatorUnComplete = indicatorUnComplete;
        return this;
    }

    public int getTitleMarginTop() {
        return mTitleMarginTop;
    }

    public HorizontalStepView setTitleMarginTop(int titleMarginTop) {
        this.mTitleMarginTop = ScreensUtils.dp2px(mContext, titleMarginTop);
        return this;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public HorizontalStepView setTitleColor(int titleColor) {
        this.mTitleColor = titleColor;
        return this;
    }

    public float getTitleWidth() {
        return mTitleWidth;
    }

    public HorizontalStepView setTitleWidth(int titleWidth) {
        this.mTitleWidth = ScreensUtils.dp2px(mContext, titleWidth);
        return this;
    }

    public int getTitleHeight() {
        return mTitleHeight;
    }

    /**
     * Unlike init, this does not turn a value of zero or less into WRAP_CONTENT; the converted
     * value is used as the title height as given on the next build.
     */
    public HorizontalStepView setTitleHeight(int titleHeight) {
        this.mTitleHeight = ScreensUtils.dp2px(mContext, titleHeight);
        return this;
    }

    public int getArrowMarginHorizontal() {
        return mArrowMarginHorizontal;
    }

    public HorizontalStepView setArrowMarginHorizontal(int arrowMarginHorizontal) {
        this.mArrowMarginHorizontal = ScreensUtils.dp2px(mContext, arrowMarginHorizontal);
        return this;
    }

    public int getArrowHeight() {
        return mArrowHeight;
    }

    public HorizontalStepView setArrowHeight(int arrowHeight) {
        this.mArrowHeight = ScreensUtils.dp2px(mContext, arrowHeight);
        return this;
    }

    public int getArrowComplete() {
        return mArrowComplete;
    }

    public HorizontalStepView setArrowComplete(int arrowComplete) {
        this.mArrowComplete = arrowComplete;
        return this;
    }

    public int getArrowUnComplete() {
        return mArrowUnComplete;
    }

    public HorizontalStepView setArrowUnComplete(int arrowUnComplete) {
        this.mArrowUnComplete = arrowUnComplete;
        return this;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    /**
     * Passed unconverted to TextView.setTextSize, which reads it as sp.
     */
    public HorizontalStepView setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
        return this;
    }

    public HorizontalStepView setDefaultIndex(int defaultIndex) {
        // Negative values are stored as 0, meaning no step lit; the value is only applied by
        // setData and reset, and setData lowers it to the list size when it is larger.
        this.mDefaultIndex = defaultIndex >= 0 ? defaultIndex : 0;
        return this;
    }

    public HorizontalStepView(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 设置数据源
     */
    public void setData(List<String> dataLists) {
        // Removing every child first keeps the tag lookups in updateUi from meeting columns of the
        // previous list.
        removeAllViews();
        // Starting again from the default discards any step set on the previous list.
        mIndex = mDefaultIndex;
        mDataLists.clear();
        // On a null or empty list the row stays empty and mIndex keeps the default without being
        // capped.
        if (dataLists != null && dataLists.size() > 0) {
            mDataLists.addAll(dataLists);
            // mIndex equal to the size is allowed and means the last step is current. Example: 3
            // items and a default of 5 set both mIndex and mDefaultIndex to 3, so every step is
            // drawn complete, and later reset calls use 3 as well.
            if (mIndex > mDataLists.size()) {
                mIndex = mDataLists.size();
                mDefaultIndex = mDataLists.size();
            }

            buildItemView();
        }
    }

    /**
     * 重置Item
     */
    public void reset() {
        // mIndex is assigned before the call, which caps it again at the list size and redraws
        // with no error drawable.
        setCurrentIndex(mIndex = mDefaultIndex);
    }

    /**
     * 设置指定位置的步骤点亮
     */
    public void setCurrentIndex(int currentInex) {
        // Capped at the list size but not raised from below; 0 or less leaves every indicator and
        // arrow uncomplete, and -1 tells updateUi to use no error drawable.
        mIndex = Math.min(currentInex, mDataLists.size());
        updateUi(-1);
    }

    /**
     * errorStep is a drawable resource id shown on the current step's indicator in place of the
     * complete one; updateUi uses it only when it is greater than 0, and earlier steps still get
     * the complete drawable.
     */
    public void setCurrentIndexError(int currentInex, int errorStep) {
        mIndex = Math.min(currentInex, mDataLists.size());
        updateUi(errorStep);
    }

    private void updateUi(int errorStep) {
        // Direct children whose tag is a String with the prefix are columns, and any other child
        // is taken as an arrow with an Integer tag. Example with 4 steps and mIndex 2: indicators
        // 1 and 2 complete (2 may take the error drawable), 3 and 4 uncomplete; arrows tagged 2,
        // 3, 4 become complete, uncomplete, uncomplete.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith(PREFIX_TAG)) {
                LinearLayout stepLayout = (LinearLayout) child;
                int stepChildCount = stepLayout.getChildCount();
                for (int j = 0; j < stepChildCount; j++) {
                    View stepChild = stepLayout.getChildAt(j);
                    Object childTag = stepChild.getTag();
                    // Only the indicator image carries an Integer tag; the untagged title TextView
                    // is skipped.
                    if (childTag != null) {
                        Integer index = (Integer) childTag;
                        if (index < mIndex) {
                            stepChild.setBackgroundResource(mIndicatorComplete);
                        } else if (index == mIndex) {
                            if (errorStep > 0) {
                                stepChild.setBackgroundResource(errorStep);
                            } else {
                                stepChild.setBackgroundResource(mIndicatorComplete);
                            }
                        } else {
                            stepChild.setBackgroundResource(mIndicatorUnComplete);
                        }
                    }
                }
            } else {
                Integer index = (Integer) tag;
                // An arrow's tag is the step it leads into, so it turns complete once that step is
                // reached.
                if (index <= mIndex) {
                    child.setBackgroundResource(mArrowComplete);
                } else {
                    child.setBackgroundResource(mArrowUnComplete);
                }
            }
        }
    }

    private void buildItemView() {
        // Tags tie the views to updateUi and the click listener: column i gets the prefix plus
        // (i+1), its indicator gets Integer i+1 and the arrow after it Integer i+2, so all
        // numbering is 1-based.
        for (int i = 0; i < mDataLists.size(); i++) {
            final LinearLayout layout = new LinearLayout(mContext);
            layout.setTag(PREFIX_TAG + (i + 1));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(VERTICAL);

            ImageView imageView = new ImageView(mContext);
            imageView.setTag(i + 1);
            LayoutParams paramsIndicator = new LayoutParams(mIndicatorWidth, mIndicatorHeight);
            paramsIndicator.leftMargin = mIndicatorMargin;
            paramsIndicator.rightMargin = mIndicatorMargin;
            imageView.setLayoutParams(paramsIndicator);

            TextView textView = new TextView(mContext);
            // mTitleHeight may be WRAP_CONTENT, which init sets when the configured height is zero
            // or less.
            LayoutParams params = new LayoutParams(mTitleWidth, mTitleHeight);
            params.topMargin = mTitleMarginTop;

            textView.setLayoutParams(params);
            textView.setTextColor(mTitleColor);
            textView.setTextSize(mTitleSize);
            textView.setGravity(Gravity.CENTER);
            textView.setText(mDataLists.get(i));
            ImageView arrowView = null;

            // With n items only n-1 arrows are made, none after the last step.
            if (i < mDataLists.size() - 1) {
                arrowView = new ImageView(mContext);
                // Width 0 with weight 1 makes the arrows share equally the width left over after
                // the fixed-width columns.
                LayoutParams paramsArrow = new LayoutParams(0, mArrowHeight);
                paramsArrow.weight = 1;
                paramsArrow.leftMargin = mArrowMarginHorizontal;
                paramsArrow.rightMargin = mArrowMarginHorizontal;
                // Centers the arrow against the indicator: an indicator 26px high and an arrow
                // 12px high give a top margin of 13 - 6 = 7px.
                paramsArrow.topMargin = mIndicatorHeight / 2 - mArrowHeight / 2;
                arrowView.setLayoutParams(paramsArrow);
                arrowView.setTag(2 + i);
            }

            // Initial state, as updateUi draws it: step i+1 uses the complete drawable when i+1 <=
            // mIndex, and the arrow after it (into step i+2) when i+2 <= mIndex.
            if (i + 1 <= mIndex) {
                imageView.setBackgroundResource(mIndicatorComplete);
                if (arrowView != null) {
                    arrowView.setBackgroundResource(i + 2 <= mIndex ? mArrowComplete : mArrowUnComplete);
                }
            } else {
                imageView.setBackgroundResource(mIndicatorUnComplete);
                if (arrowView != null) {
                    arrowView.setBackgroundResource(mArrowUnComplete);
                }
            }

            layout.addView(imageView);
            layout.addView(textView);

            // The number is parsed from the tag at click time, so "parent-3" yields 3; with no
            // listener set the click does nothing.
            layout.setOnClickListener(v -> {
                if (mOnStepItemClick != null) {
                    String tag = (String) layout.getTag();
                    tag = tag.replace(PREFIX_TAG, "");
                    mOnStepItemClick.OnClick(Integer.parseInt(tag));
                }
            });

            // Adding the column before its arrow keeps the row reading left to right as column,
            // arrow, column.
            addView(layout);

            if (arrowView != null) {
                addView(arrowView);
            }
        }
    }

    /**
     * Runs from both constructors, after the instance field initialisers (PREFIX_TAG,
     * mDefaultIndex) have already run following super, so buildItemView can use them; mIndex is
     * still 0 here, so a row built from XML data starts with every step uncomplete.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        mDataLists = new ArrayList<>();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalStepView);
            // Size attributes are read with getInt as plain dp numbers, not as dimensions, and
            // then converted to pixels; the defaults equal those of the branch without attributes
            // below.
            mIndicatorMargin = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_indicator_margin, 0));
            mIndicatorWidth = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_indicator_width, 26));
            mIndicatorHeight = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_indicator_height, 26));
            mIndicatorComplete = typedArray.getResourceId(R.styleable.HorizontalStepView_horizontal_step_view_indicator_complete, R.drawable.g_plant_icon_step_complete);
            mIndicatorUnComplete = typedArray.getResourceId(R.styleable.HorizontalStepView_horizontal_step_view_indicator_un_complete, R.drawable.g_plant_icon_step_uncomplete);
            mTitleMarginTop = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_title_margin_top, 5));
            mTitleColor = typedArray.getColor(R.styleable.HorizontalStepView_horizontal_step_view_title_color, Color.BLACK);
            mTitleSize = typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_title_size, 8);
            mTitleWidth = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_title_width, 32));
            mTitleHeight = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_title_height, 0));
            mArrowMarginHorizontal = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_arrow_marginHorizontal, 10));
            mArrowHeight = ScreensUtils.dp2px(mContext, typedArray.getInt(R.styleable.HorizontalStepView_horizontal_step_view_arrow_height, 12));
            mArrowComplete = typedArray.getResourceId(R.styleable.HorizontalStepView_horizontal_step_view_arrow_complete, R.drawable.g_plant_icon_step_arrow_complete);
            mArrowUnComplete = typedArray.getResourceId(R.styleable.HorizontalStepView_horizontal_step_view_arrow_un_complete, R.drawable.g_plant_icon_step_arrow_uncomplete);
            // Read before recycle, since the TypedArray must not be used after it is recycled.
            CharSequence[] textArray = typedArray.getTextArray(R.styleable.HorizontalStepView_horizontal_step_view_data);
            typedArray.recycle();

            if (textArray != null && textArray.length > 0) {
                for (CharSequence charSequence : textArray) {
                    mDataLists.add(charSequence.toString());
                }
            }
        } else {
            // Defaults for the code-only constructor; mDataLists stays empty here, so the row is
            // empty until setData.
            mIndicatorMargin = 0;
            mIndicatorWidth = ScreensUtils.dp2px(mContext, 26);
            mIndicatorHeight = ScreensUtils.dp2px(mContext, 26);
            mIndicatorComplete = R.drawable.g_plant_icon_step_complete;
            mIndicatorUnComplete = R.drawable.g_plant_icon_step_uncomplete;
            mTitleMarginTop = ScreensUtils.dp2px(mContext, 5);
            mTitleColor = Color.BLACK;
            mTitleWidth = ScreensUtils.dp2px(mContext, 32);
            mTitleSize = 8;
            mTitleHeight = 0;
            mArrowMarginHorizontal = ScreensUtils.dp2px(mContext, 10);
            mArrowHeight = ScreensUtils.dp2px(mContext, 12);
            mArrowComplete = R.drawable.g_plant_icon_step_arrow_complete;
            mArrowUnComplete = R.drawable.g_plant_icon_step_arrow_uncomplete;
        }

        // From either path, a title height of zero or less makes the title wrap its text.
        if (mTitleHeight <= 0) {
            mTitleHeight = LayoutParams.WRAP_CONTENT;
        }

        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(HORIZONTAL);
        // Builds from the XML text array when one was given; otherwise the list is empty and
        // nothing is added.
        buildItemView();
    }

    /**
     * Item ID
     */
    private final int ITEM_ID = 272;

    /**
     * 前缀标签
     */
    private final String PREFIX_TAG = "parent-";

}
