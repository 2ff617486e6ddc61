/*
 * Finds the list and swipe-refresh views by id and stores them in the activity's fields, and
 * unbind clears those fields again.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.quanerel.housekeeping.R;

public class PhysicalExamInfoActivity_ViewBinding implements Unbinder {
  private PhysicalExamInfoActivity target;

  /**
   * With no root given, the views are searched under the activity window's decor view.
   */
  public PhysicalExamInfoActivity_ViewBinding(PhysicalExamInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalExamInfoActivity_ViewBinding(PhysicalExamInfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.layout_info_list_rv_list, "field 'mRvList'", GPlantRecycleView.class);
    target.mSplRefresh = Utils.findRequiredViewAsType(source, R.id.layout_info_list_spl_refresh, "field 'mSplRefresh'", GPlantSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhysicalExamInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSplRefresh = null;
  }
}
