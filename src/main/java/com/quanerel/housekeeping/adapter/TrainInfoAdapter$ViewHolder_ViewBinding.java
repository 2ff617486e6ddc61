/*
 * Binds the four TextView fields of a training list row holder to views in its layout and clears
 * them on unbind. The constructor looks each view up by id under source. unbind nulls its own
 * target first, so a binding can be released only once.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class TrainInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, marking this binding as used up.
   */
  private TrainInfoAdapter.ViewHolder target;

  public TrainInfoAdapter$ViewHolder_ViewBinding(TrainInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field name in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_train_info_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_train_info_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.item_train_info_tv_effective_date, "field 'mTvEffectiveDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_train_info_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainInfoAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvEffectiveDate = null;
    target.mTvStatus = null;
  }
}
