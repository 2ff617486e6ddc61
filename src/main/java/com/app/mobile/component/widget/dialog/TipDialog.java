/*
 * A tip dialog whose content is built by the nested Builder. create makes a dialog with the
 * default style, optionally adds a white indeterminate spinner followed by a white text line to a
 * TipDialogView, and sets that view as the content. The builder keeps only the icon type and the
 * text, and each create call builds new views, so one builder can produce separate dialogs.
 */
package com.app.mobile.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.mobile.component.R;
import com.app.mobile.component.utils.ScreensUtils;
import com.app.mobile.component.widget.layout.TipDialogView;

/**
 * 提示框：在 TipDialogView 中显示一个图标（如加载中）和一段提示文字
 */
public class TipDialog extends Dialog {

    /** 不显示图标 */
    public static final int ICON_TYPE_NOTHING = 0;

    /** 加载中（转圈） */
    public static final int ICON_TYPE_LOADING = 1;

    public TipDialog(Context context) {
        this(context, R.style.GPlantTipDialog);
    }

    /**
     * FEATURE_NO_TITLE is requested here, before any content is set, because requestWindowFeature
     * has to come before setContentView.
     */
    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;

        /**
         * Any value other than ICON_TYPE_LOADING draws no icon, not just ICON_TYPE_NOTHING.
         */
        private int mIconType = ICON_TYPE_NOTHING;

        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param iconType {@link #ICON_TYPE_NOTHING} 或 {@link #ICON_TYPE_LOADING}
         */
        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /**
         * 返回键可关闭，点击外部不关闭
         */
        public TipDialog create() {
            // The one-argument constructor is used, so dialogs from this builder always get
            // R.style.GPlantTipDialog.
            TipDialog dialog = new TipDialog(mContext);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // Views are created with the dialog's context, which carries the dialog theme, rather
            // than with mContext.
            Context context = dialog.getContext();
            TipDialogView contentView = new TipDialogView(context);

            if (ICON_TYPE_LOADING == mIconType) {
                ProgressBar progressBar = new ProgressBar(context);
                // The tint call exists only from API 21. On older versions the spinner keeps its
                // default color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
                }
                // The spinner is 32dp square. At density 2.75 that is 32 × 2.75 + 0.5 = 88.5,
                // truncated to 88px.
                int size = ScreensUtils.dp2px(context, 32);
                contentView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            }

            // Null or empty text adds no text view. With neither an icon nor text, the dialog
            // shows an empty TipDialogView.
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tipView = new TextView(context);
                tipView.setText(mTipWord);
                tipView.setTextColor(Color.WHITE);
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 有图标时文字与图标间隔 12dp
                if (contentView.getChildCount() > 0) lp.topMargin = ScreensUtils.dp2px(context, 12);
                contentView.addView(tipView, lp);
            }

            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
