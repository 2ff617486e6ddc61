/*
 * Binds the three views of CourseLearningActivity to its fields by id and clears them again on
 * unbind.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.CategoryLabelView;

public class CourseLearningActivity_ViewBinding implements Unbinder {
  private CourseLearningActivity target;

  public CourseLearningActivity_ViewBinding(CourseLearningActivity target) {
    // Without an explicit root, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseLearningActivity_ViewBinding(CourseLearningActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.mClvCourseList = Utils.findRequiredViewAsType(source, R.id.activity_course_learning_clv_course_list, "field 'mClvCourseList'", CategoryLabelView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.layout_info_list_rv_list, "field 'mRvList'", GPlantRecycleView.class);
    target.mSplRefresh = Utils.findRequiredViewAsType(source, R.id.layout_info_list_spl_refresh, "field 'mSplRefresh'", GPlantSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseLearningActivity target = this.target;
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClvCourseList = null;
    target.mRvList = null;
    target.mSplRefresh = null;
  }
}
