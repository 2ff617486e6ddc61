/*
 * Binds the back button of ExercisesAnswerResultActivity and forwards its debounced clicks to
 * onClick. unbind clears the field and the listener, and it throws if the bindings were already
 * cleared.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class ExercisesAnswerResultActivity_ViewBinding implements Unbinder {
  private ExercisesAnswerResultActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View mBtnBackView;

  public ExercisesAnswerResultActivity_ViewBinding(ExercisesAnswerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExercisesAnswerResultActivity_ViewBinding(final ExercisesAnswerResultActivity target, View source) {
    this.target = target;

    View view;
    // The id is looked up under source, which is the window's decor view when the one-argument
    // constructor is used; a missing view or a view that is not a Button fails here with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.activity_exercises_answer_result_btn_back, "field 'activityExercisesAnswerResultBtnBack' and method 'onClick'");
    target.activityExercisesAnswerResultBtnBack = Utils.castView(view, R.id.activity_exercises_answer_result_btn_back, "field 'activityExercisesAnswerResultBtnBack'", Button.class);
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExercisesAnswerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityExercisesAnswerResultBtnBack = null;

    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
  }
}
