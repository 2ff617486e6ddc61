/*
 * Connects the cover ImageView and three TextViews of a course row holder to views found by id in
 * the row, and sets them to null on unbind. A missing id or a view of another type makes
 * findRequiredViewAsType throw, naming the field in the message.
 */
package com.quanerel.housekeeping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.ViewHolder target;

  @UiThread
  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.item_course_img_cover, "field 'mImgCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_course_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.item_course_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_course_tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    // Bindings can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvDuration = null;
    target.mTvStatus = null;
  }
}
