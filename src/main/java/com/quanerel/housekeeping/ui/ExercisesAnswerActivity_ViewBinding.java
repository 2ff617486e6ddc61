/*
 * Fills ExercisesAnswerActivity's bound fields from views looked up under a root view and sends
 * clicks on the commit, previous and next buttons to onViewClicked, which switches on the view id.
 * unbind reverses this. The one-argument constructor uses the window's decor view as the root.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.QuestionsRadioGroup;
import com.quanerel.housekeeping.widget.TextProgressBar;

public class ExercisesAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is how a second unbind is detected.
   */
  private ExercisesAnswerActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View mBtnCommitView;
  private View mBtnPreStepView;
  private View mBtnNextStepView;

  public ExercisesAnswerActivity_ViewBinding(ExercisesAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExercisesAnswerActivity_ViewBinding(final ExercisesAnswerActivity target, View source) {
    this.target = target;

    // Each required lookup reports the quoted field name when the view is missing or has the wrong
    // type.
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_pb_progress, "field 'mPbProgress'", TextProgressBar.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mClvCategory = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_clv_category, "field 'mClvCategory'", CategoryLabelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgOptions = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_rg_options, "field 'mRgOptions'", QuestionsRadioGroup.class);
    View view;
    // For clickable views the plain view is found first and then cast into the field. The same
    // view gets a debouncing listener that ignores rapid repeat clicks before forwarding to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_exercises_answer_btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.activity_exercises_answer_btn_commit, "field 'mBtnCommit'", Button.class);
    mBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exercises_answer_btn_pre_step, "field 'mBtnPreStep' and method 'onViewClicked'");
    target.mBtnPreStep = Utils.castView(view, R.id.activity_exercises_answer_btn_pre_step, "field 'mBtnPreStep'", Button.class);
    mBtnPreStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exercises_answer_btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.activity_exercises_answer_btn_next_step, "field 'mBtnNextStep'", Button.class);
    mBtnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutAnswerExplain = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_layout_answer_explain, "field 'mLayoutAnswerExplain'", ConstraintLayout.class);
    target.mTvRightAnswer = Utils.findRequiredViewAsType(source, R.id.activity_exercises_answer_tv_right_answer, "field 'mTvRightAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call. Otherwise it drops the target first, nulls every bound field and
    // removes the three click listeners.
    ExercisesAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbProgress = null;
    target.mTvCountdown = null;
    target.mClvCategory = null;
    target.mTvTitle = null;
    target.mRgOptions = null;
    target.mBtnCommit = null;
    target.mBtnPreStep = null;
    target.mBtnNextStep = null;
    target.mLayoutAnswerExplain = null;
    target.mTvRightAnswer = null;

    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;
    mBtnPreStepView.setOnClickListener(null);
    mBtnPreStepView = null;
    mBtnNextStepView.setOnClickListener(null);
    mBtnNextStepView = null;
  }
}
