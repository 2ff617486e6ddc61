/*
 * Shows a dialog asking the user to agree to the user agreement and privacy policy. The two link
 * phrases inside the message can be clicked and are shown in the theme colour. The constructor
 * builds the styled message once from string resources and adds a click span and a colour span at
 * every match of each link phrase. show() inflates a new view each time, and the dialog can be
 * closed only by its agree or refuse buttons. Span clicks and button presses all go to one
 * UnderlineClickListener, which is read at click time.
 */
package com.quanerel.housekeeping.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanerel.housekeeping.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 展示对话框
 */
public class PrivacyDialog {

    private Context mContext;
    private String mContent;
    private String mPrivacyLinkFlagStr;
    private String mAgreementsLinkFlagStr;

    /**
     * Built once in the constructor and reused by every call to show().
     */
    private SpannableString mSpannableInfo;
    /**
     * Read when a click happens, so it can be set after construction. While it is null, clicks do
     * nothing except close the dialog.
     */
    private UnderlineClickListener underlineClickListener;

    public PrivacyDialog(Context context) {
        this.mContext = context;

        //用户协议与隐私政策内容
        mContent = mContext.getString(R.string.user_agreements_and_privacy_policies_content);
        mPrivacyLinkFlagStr = mContext.getString(R.string.privacy_policies_link);
        mAgreementsLinkFlagStr = mContext.getString(R.string.user_agreements_link);

        mSpannableInfo = new SpannableString(mContent);
        if (!TextUtils.isEmpty(mPrivacyLinkFlagStr)) {
            // The phrase is used as the pattern. Each span runs from the match start for the
            // phrase's length: a phrase of length 6 found at index 10 covers 10 to 16.
            Pattern pattern = Pattern.compile(mPrivacyLinkFlagStr);
            Matcher matcher = pattern.matcher(mContent);
            while (matcher.find()) {
                int start = matcher.start();
                // The click span and the colour span cover the same range, so the coloured text is
                // exactly the clickable text.
                mSpannableInfo.setSpan(new UnderlineClick() {
                    @Override
                    public void onClick(View widget) {
                        if (underlineClickListener != null) {
                            underlineClickListener.onPrivacyClick();
                        }
                    }
                }, start, start + mPrivacyLinkFlagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.g_plant_color_theme)), start, start + mPrivacyLinkFlagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The same marking is done for the user agreement phrase, with its own click callback.
        if (!TextUtils.isEmpty(mAgreementsLinkFlagStr)) {
            Pattern pattern = Pattern.compile(mAgreementsLinkFlagStr);
            Matcher matcher = pattern.matcher(mContent);
            while (matcher.find()) {
                int start = matcher.start();
                mSpannableInfo.setSpan(new UnderlineClick() {
                    @Override
                    public void onClick(View widget) {
                        if (underlineClickListener != null) underlineClickListener.onAgreementsClick();
                    }
                }, start, start + mAgreementsLinkFlagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.g_plant_color_theme)), start, start + mAgreementsLinkFlagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void setUnderlineClickListener(UnderlineClickListener listener) {
        this.underlineClickListener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View contentView = View.inflate(mContext, R.layout.dialog_privacy_view, null);
        TextView messageTv = contentView.findViewById(R.id.dialog_privacy_view_tv_message);
        messageTv.setText(mSpannableInfo);
        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan.onClick.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a selection colour.
        messageTv.setHighlightColor(Color.TRANSPARENT);

        Button mBtnAgree = contentView.findViewById(R.id.dialog_privacy_view_btn_agree);
        Button mBtnRefuse = contentView.findViewById(R.id.dialog_privacy_view_btn_refuse);

        builder.setView(contentView);

        // The dialog is created before the button listeners so the lambdas can capture it and
        // dismiss it.
        AlertDialog alertDialog = builder.create();

        // The listener is notified first, and then the dialog is dismissed.
        mBtnAgree.setOnClickListener(v -> {
            if (underlineClickListener != null) {
                underlineClickListener.onClickAgree(v);
            }
            alertDialog.dismiss();
        });

        mBtnRefuse.setOnClickListener(v -> {
            if (underlineClickListener != null) {
                underlineClickListener.onClickRefuse(v);
            }
            alertDialog.dismiss();
        });

        // Blocking both back-press cancel and outside touches leaves the two buttons as the only
        // way to close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * updateDrawState does not call super, so ClickableSpan's default underline and link colour
     * are never applied. The text colour comes from the ForegroundColorSpan instead.
     */
    private abstract static class UnderlineClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    public interface UnderlineClickListener {
        void onPrivacyClick();

        void onAgreementsClick();

        void onClickAgree(View view);

        void onClickRefuse(View view);
    }
}
