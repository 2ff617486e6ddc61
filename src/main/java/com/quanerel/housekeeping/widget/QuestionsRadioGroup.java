/*
 * A RadioGroup that shows one exam question's options as RadioButtons created at runtime. Each
 * button's tag holds its option value, "1" to "4". setExamQuestions builds the options for
 * answering and checks any answer already given. setQuestions builds the same options in review
 * mode: it disables them, checks the user's answer, and, when that answer is wrong, marks the
 * correct option with an error drawable. getSelectValue and isSelectError compare the checked
 * button's tag with the question's answer. The listener gets onCheckChange on every check change,
 * plus onSelected and onSelectedError from the two setters.
 */
package com.quanerel.housekeeping.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.mobile.basic.core.log.LogUtils;
import com.app.mobile.component.utils.ScreensUtils;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.ExamQuestions;

/**
 * 题目选项
 */
public class QuestionsRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private Context mContext;
    /**
     * Null when no question is shown; getQuestionId then returns "" and isSelectError returns
     * true.
     */
    private ExamQuestions mExamQuestions;
    private OnChangeQuestionsOptionsListener mOnChangeQuestionsOptionsListener;

    public QuestionsRadioGroup(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }

    public QuestionsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initView();
    }

    public ExamQuestions getExamQuestions() {
        return mExamQuestions;
    }

    public void setOnChangeQuestionsOptionsListener(OnChangeQuestionsOptionsListener onChangeQuestionsOptionsListener) {
        this.mOnChangeQuestionsOptionsListener = onChangeQuestionsOptionsListener;
    }

    /**
     * Review mode: shows the question with the given answer locked in and any mistake marked.
     */
    public void setQuestions(ExamQuestions examQuestions, String userAns) {
        //重置数据
        this.mExamQuestions = null;
        // The group is cleared before the null check, so passing null leaves it empty.
        removeAllViews();

        if (examQuestions == null) {
            return;
        }
        this.mExamQuestions = examQuestions;

        //添加布局
        if ("1".equals(mExamQuestions.getType())) {//判断
            buildChildrenView(TextUtils.isEmpty(mExamQuestions.getAnsA()) ? "正确" : mExamQuestions.getAnsA(), "1");
            buildChildrenView(TextUtils.isEmpty(mExamQuestions.getAnsB()) ? "错误" : mExamQuestions.getAnsB(), "2");
        } else if ("2".equals(mExamQuestions.getType())) {//单选
            if (!TextUtils.isEmpty(mExamQuestions.getAnsA())) {
                // The label is prefixed with its letter, and the tag is the option's letter
                // position.
                buildChildrenView("A、" + mExamQuestions.getAnsA(), "1");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsB())) {
                buildChildrenView("B、" + mExamQuestions.getAnsB(), "2");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsC())) {
                buildChildrenView("C、" + mExamQuestions.getAnsC(), "3");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsD())) {
                buildChildrenView("D、" + mExamQuestions.getAnsD(), "4");
            }
        }

        if (!TextUtils.isEmpty(userAns)) {
            int childCount = getChildCount();
            // The user's answer is matched against the child's position: userAns "2" checks the
            // second child.
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                // Each option is disabled so a reviewed answer cannot be changed.
                radioButton.setEnabled(false);
                if (String.valueOf(i + 1).equals(userAns)) {
                    // Checking a button also fires onCheckedChanged, so onCheckChange reaches the
                    // listener before onSelected.
                    radioButton.setChecked(true);
                }
            }

            if (mOnChangeQuestionsOptionsListener != null) {
                mOnChangeQuestionsOptionsListener.onSelected();
            }

            //错误的
            if (!userAns.equals(mExamQuestions.getAns())) {
                try {
                    // The correct answer is turned into a child index: "3" becomes index 2.
                    int index = Integer.parseInt(mExamQuestions.getAns()) - 1;
                    RadioButton correctButton = (RadioButton) getChildAt(index);
                    // If no child is at that index, the method returns here and onSelectedError is
                    // not sent.
                    if (correctButton == null) {
                        return;
                    }

                    // The error drawable replaces the normal selector on the correct option's left
                    // side.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.drawable_selector_radio_button_error);
                    correctButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } catch (NumberFormatException e) {
                    // A non-numeric answer is only logged, and onSelectedError is still sent
                    // below.
                    LogUtils.e(e.getMessage(), e);
                }

                if (mOnChangeQuestionsOptionsListener != null) {
                    mOnChangeQuestionsOptionsListener.onSelectedError();
                }
            }
        }
    }

    /**
     * Answer mode: same option building as setQuestions, but the options stay enabled and no
     * mistake is marked.
     */
    public void setExamQuestions(ExamQuestions examQuestions, String userAns) {
        //重置数据
        this.mExamQuestions = null;
        removeAllViews();

        if (examQuestions == null) {
            return;
        }
        this.mExamQuestions = examQuestions;

        //添加布局
        if ("1".equals(mExamQuestions.getType())) {//判断
            buildChildrenView(TextUtils.isEmpty(mExamQuestions.getAnsA()) ? "正确" : mExamQuestions.getAnsA(), "1");
            buildChildrenView(TextUtils.isEmpty(mExamQuestions.getAnsB()) ? "错误" : mExamQuestions.getAnsB(), "2");
        } else if ("2".equals(mExamQuestions.getType())) {//单选
            if (!TextUtils.isEmpty(mExamQuestions.getAnsA())) {
                buildChildrenView("A、" + mExamQuestions.getAnsA(), "1");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsB())) {
                buildChildrenView("B、" + mExamQuestions.getAnsB(), "2");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsC())) {
                buildChildrenView("C、" + mExamQuestions.getAnsC(), "3");
            }
            if (!TextUtils.isEmpty(mExamQuestions.getAnsD())) {
                buildChildrenView("D、" + mExamQuestions.getAnsD(), "4");
            }
        }

        //选中
        if (!TextUtils.isEmpty(userAns)) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                if (String.valueOf(i + 1).equals(userAns)) {
                    radioButton.setChecked(true);
                }
            }

            if (mOnChangeQuestionsOptionsListener != null) {
                mOnChangeQuestionsOptionsListener.onSelected();
            }
        }
    }

    /**
     * True when no question is set or the checked tag differs from getAns. With nothing checked
     * the value is "", which counts as an error unless the answer is also "".
     */
    public boolean isSelectError() {
        return mExamQuestions == null || !getSelectValue().equals(mExamQuestions.getAns());
    }

    public void setEnable(boolean enabled) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            // A guard against a missing child while the group's buttons are toggled.
            if (radioButton != null) {
                radioButton.setEnabled(enabled);
            }
        }
    }

    public String getSelectValue() {
        // No checked button gives -1, findViewById then returns null, and the result is "".
        int checkedRadioButtonId = getCheckedRadioButtonId();
        RadioButton checkedButton = findViewById(checkedRadioButtonId);
        // The tag set in buildChildrenView holds the option value, "1" to "4".
        return checkedButton == null ? "" : (String) checkedButton.getTag();
    }

    public String getQuestionId() {
        return mExamQuestions == null ? "" : mExamQuestions.getId();
    }

    private void initView() {
        setOnCheckedChangeListener(this);
    }

    private void buildChildrenView(String text, String tag) {
        RadioButton childrenView = new RadioButton(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 18dp gap is kept above each option.
        params.topMargin = ScreensUtils.dp2px(mContext, 18f);
        childrenView.setLayoutParams(params);
        childrenView.setText(text);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.drawable_selector_radio_button);
        childrenView.setCompoundDrawablePadding(ScreensUtils.dp2px(mContext, 8f));
        childrenView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The font is 14sp converted to pixels and applied in pixel units.
        childrenView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreensUtils.sp2px(mContext, 14f));
        childrenView.setTextColor(mContext.getResources().getColor(R.color.color_333));
        // The default radio circle is removed, so the left drawable selector acts as the check
        // indicator.
        childrenView.setButtonDrawable(null);
        childrenView.setBackground(null);
        childrenView.setTag(tag);
        addView(childrenView);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mOnChangeQuestionsOptionsListener != null) {
            mOnChangeQuestionsOptionsListener.onCheckChange();
        }
    }

    public interface OnChangeQuestionsOptionsListener {
        void onSelected();

        void onSelectedError();

        void onCheckChange();
    }
}
