/*
 * A horizontal row with a gray label on the left and darker value text on the right that takes the
 * remaining width. The label is set once, in the constructor, from the form_label XML attribute,
 * and only when the view is created with attributes. setText changes only the value.
 */
package com.app.mobile.component.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.component.R;
import com.app.mobile.component.utils.ScreensUtils;

/**
 * 表单行：左侧标签（xml 属性 form_label），右侧内容（setText）
 */
public class FormLinearView extends LinearLayout {

    private final TextView mLabelView;

    private final TextView mValueView;

    public FormLinearView(Context context) {
        this(context, null);
    }

    public FormLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is a minimum height, not a fixed one, so multi-line values can grow the row past
        // 48dp.
        setMinimumHeight(ScreensUtils.dp2px(context, 48));

        mLabelView = new TextView(context);
        mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLabelView.setTextColor(0xFF666666);
        // A 90dp minimum width lines up the value columns of stacked rows whose labels are short.
        // A longer label widens its own row's label.
        mLabelView.setMinWidth(ScreensUtils.dp2px(context, 90));
        addView(mLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mValueView = new TextView(context);
        mValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mValueView.setTextColor(0xFF333333);
        mValueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A width of 0 with weight 1 gives the value all the space left after the label. END
        // gravity right-aligns the text within it.
        addView(mValueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormLinearView);
            // getText returns null when the attribute is absent, which leaves the label empty. The
            // array is recycled straight after this single read.
            mLabelView.setText(typedArray.getText(R.styleable.FormLinearView_form_label));
            typedArray.recycle();
        }
    }

    /**
     * 设置内容
     */
    public void setText(CharSequence text) {
        mValueView.setText(text);
    }
}
