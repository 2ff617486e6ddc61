/*
 * Connects the four TextView fields of a contract row holder to views found by id in the row, and
 * clears them again on unbind. findRequiredViewAsType throws when an id is missing or has the
 * wrong type, and it uses the field name string in its message.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class ContractInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractInfoAdapter.ViewHolder target;

  @UiThread
  public ContractInfoAdapter$ViewHolder_ViewBinding(ContractInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.item_contract_info_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.item_contract_info_tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.item_contract_info_tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_contract_info_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractInfoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrg = null;
    target.mTvEndDate = null;
    target.mTvStartDate = null;
    target.mTvStatus = null;
  }
}
