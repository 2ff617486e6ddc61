/*
 * Connects InsuranceInfoActivity to its list and refresh views and clears both fields in unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given root.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.quanerel.housekeeping.R;

public class InsuranceInfoActivity_ViewBinding implements Unbinder {
  private InsuranceInfoActivity target;

  public InsuranceInfoActivity_ViewBinding(InsuranceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceInfoActivity_ViewBinding(InsuranceInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.layout_info_list_rv_list, "field 'mRvList'", GPlantRecycleView.class);
    target.mSplRefresh = Utils.findRequiredViewAsType(source, R.id.layout_info_list_spl_refresh, "field 'mSplRefresh'", GPlantSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceInfoActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSplRefresh = null;
  }
}
