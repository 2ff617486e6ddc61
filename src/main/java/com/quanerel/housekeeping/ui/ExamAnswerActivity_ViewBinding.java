/*
 * Connects ExamAnswerActivity's seven views to its fields by id and routes clicks on the previous
 * and next buttons into its onViewClicked method, which tells them apart by view id. The two
 * button views are kept in fields so that unbind can detach their listeners as well as clear the
 * activity's references.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.QuestionsRadioGroup;
import com.quanerel.housekeeping.widget.TextProgressBar;

public class ExamAnswerActivity_ViewBinding implements Unbinder {
  private ExamAnswerActivity target;

  /**
   * Held only so unbind can remove the click listener from the previous button.
   */
  private View view7f07004a;

  /**
   * Held only so unbind can remove the click listener from the next button.
   */
  private View view7f070049;

  public ExamAnswerActivity_ViewBinding(ExamAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnswerActivity_ViewBinding(final ExamAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.activity_exam_answer_pb_progress, "field 'mPbProgress'", TextProgressBar.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.activity_exam_answer_tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mClvCategory = Utils.findRequiredViewAsType(source, R.id.activity_exam_answer_clv_category, "field 'mClvCategory'", CategoryLabelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_exam_answer_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgOptions = Utils.findRequiredViewAsType(source, R.id.activity_exam_answer_rg_options, "field 'mRgOptions'", QuestionsRadioGroup.class);
    // findRequiredView plus castView gives the same checks as the typed lookup while keeping a
    // plain View to attach the listener to.
    view = Utils.findRequiredView(source, R.id.activity_exam_answer_btn_pre_step, "field 'mBtnPreStep' and method 'onViewClicked'");
    target.mBtnPreStep = Utils.castView(view, R.id.activity_exam_answer_btn_pre_step, "field 'mBtnPreStep'", Button.class);
    view7f07004a = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap does not move two
    // questions or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exam_answer_btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.activity_exam_answer_btn_next_step, "field 'mBtnNextStep'", Button.class);
    view7f070049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamAnswerActivity target = this.target;
    // Unbinding twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbProgress = null;
    target.mTvCountdown = null;
    target.mClvCategory = null;
    target.mTvTitle = null;
    target.mRgOptions = null;
    target.mBtnPreStep = null;
    target.mBtnNextStep = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are nulled.
    view7f07004a.setOnClickListener(null);
    view7f07004a = null;
    view7f070049.setOnClickListener(null);
    view7f070049 = null;
  }
}
