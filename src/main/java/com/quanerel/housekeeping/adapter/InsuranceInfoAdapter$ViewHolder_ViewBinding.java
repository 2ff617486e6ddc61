/*
 * Wires the five TextView fields of an insurance list row holder to the views in its row layout,
 * and later releases them. The constructor looks up each view by id under source and stores it in
 * the holder. unbind drops its own reference first and then clears the holder's fields, so each
 * binding can be released only once.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class InsuranceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as spent.
   */
  private InsuranceInfoAdapter.ViewHolder target;

  public InsuranceInfoAdapter$ViewHolder_ViewBinding(InsuranceInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent under source or its view
    // is not a TextView, so the row layout must contain all five ids.
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_tv_no, "field 'mTvNo'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_tv_type, "field 'mTvType'", TextView.class);
    target.mTvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_tv_effective_date, "field 'mTvEffectiveDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_insurance_info_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrg = null;
    target.mTvNo = null;
    target.mTvType = null;
    target.mTvEffectiveDate = null;
    target.mTvStatus = null;
  }
}
