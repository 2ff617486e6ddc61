/*
 * Fills and later clears the four TextView fields of a physical exam list row holder from the
 * row's layout. The constructor looks up each view by id under source and assigns it to the
 * holder. unbind nulls its own target before the holder's fields, so it can run only once.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class PhysicalExamInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; while it is non-null, the holder's fields are still bound.
   */
  private PhysicalExamInfoAdapter.ViewHolder target;

  public PhysicalExamInfoAdapter$ViewHolder_ViewBinding(
      PhysicalExamInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing under source or its view
    // is not a TextView.
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.item_physical_exam_info_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.item_physical_exam_info_tv_no, "field 'mTvNo'", TextView.class);
    target.mTvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.item_physical_exam_info_tv_effective_date, "field 'mTvEffectiveDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_physical_exam_info_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PhysicalExamInfoAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind with an exception rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrg = null;
    target.mTvNo = null;
    target.mTvEffectiveDate = null;
    target.mTvStatus = null;
  }
}
