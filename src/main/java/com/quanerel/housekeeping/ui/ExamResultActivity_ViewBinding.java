/*
 * Connects the result activity's image, two text views and two buttons to views found by id. Both
 * buttons go to the same onViewClicked, which passes on the clicked view so the handler can tell
 * them apart by id. unbind clears the fields and removes both listeners, and a second call throws.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  /**
   * Holds the reset button so unbind can remove its listener.
   */
  private View view7f070053;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view7f070052;

  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.mImgAnswer = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_img_answer, "field 'mImgAnswer'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_tv_tip, "field 'mTvTip'", TextView.class);
    // Throws with this description if the reset button id is missing, before the cast below checks
    // that it is a Button.
    view = Utils.findRequiredView(source, R.id.activity_exam_result_btn_reset, "field 'mBtnReset' and method 'onViewClicked'");
    target.mBtnReset = Utils.castView(view, R.id.activity_exam_result_btn_reset, "field 'mBtnReset'", Button.class);
    view7f070053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view because onViewClicked uses its id to choose between reset and
        // back.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exam_result_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.activity_exam_result_btn_back, "field 'mBtnBack'", Button.class);
    view7f070052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as reset; the id in p0 selects the back branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // Guards against a second unbind, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAnswer = null;
    target.mTvScore = null;
    target.mTvTip = null;
    target.mBtnReset = null;
    target.mBtnBack = null;

    // Removing the listeners stops them from keeping the activity reachable after unbind.
    view7f070053.setOnClickListener(null);
    view7f070053 = null;
    view7f070052.setOnClickListener(null);
    view7f070052 = null;
  }
}
