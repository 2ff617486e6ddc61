/*
 * Fills the five TextView fields of a work experience row holder from its layout and clears them
 * on unbind. The constructor finds each view by id under source and assigns it to the holder.
 * unbind drops its own reference before clearing the fields, so a second call throws instead of
 * running again.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class WorkExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; non-null means the holder's fields are still bound.
   */
  private WorkExperienceAdapter.ViewHolder target;

  public WorkExperienceAdapter$ViewHolder_ViewBinding(WorkExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is not found under source or its view is
    // not a TextView, so the layout must define all five ids.
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.item_work_experience_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.item_work_experience_tv_type, "field 'mTvType'", TextView.class);
    target.mTvInductionDate = Utils.findRequiredViewAsType(source, R.id.item_work_experience_tv_induction_date, "field 'mTvInductionDate'", TextView.class);
    target.mTvLeaveDate = Utils.findRequiredViewAsType(source, R.id.item_work_experience_tv_leave_date, "field 'mTvLeaveDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_work_experience_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkExperienceAdapter.ViewHolder target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrg = null;
    target.mTvType = null;
    target.mTvInductionDate = null;
    target.mTvLeaveDate = null;
    target.mTvStatus = null;
  }
}
