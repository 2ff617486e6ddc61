/*
 * Connects the instructions activity's checkbox and start button fields to views found by id. It
 * sends button clicks to onViewClicked through a debouncing listener. unbind undoes this once.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class ExamInstructionsActivity_ViewBinding implements Unbinder {
  private ExamInstructionsActivity target;

  private View view7f070050;

  public ExamInstructionsActivity_ViewBinding(ExamInstructionsActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExamInstructionsActivity_ViewBinding(final ExamInstructionsActivity target, View source) {
    this.target = target;

    View view;
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.activity_exam_instructions_cb_agree, "field 'mCbAgree'", CheckBox.class);
    // Throws, using the description string, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.activity_exam_instructions_btn_start_exam, "field 'mBtnStartExam' and method 'onViewClicked'");
    target.mBtnStartExam = Utils.castView(view, R.id.activity_exam_instructions_btn_start_exam, "field 'mBtnStartExam'", Button.class);
    // The button is kept so that unbind can remove its click listener later.
    view7f070050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamInstructionsActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAgree = null;
    target.mBtnStartExam = null;

    view7f070050.setOnClickListener(null);
    view7f070050 = null;
  }
}
