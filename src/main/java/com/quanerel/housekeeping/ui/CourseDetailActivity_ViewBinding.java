/*
 * Assigns CourseDetailActivity's seven bound views (player, title, synopsis, progress bar and
 * text, list and refresh layout) from the layout by id, and clears them in unbind. Each lookup is
 * required, so a missing id or a view of the wrong type fails at binding time with the field name
 * in the message.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.PlayVideoView;
import com.quanerel.housekeeping.widget.TextProgressBar;

public class CourseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private CourseDetailActivity target;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        target.mVideo = Utils.findRequiredViewAsType(source, R.id.activity_course_detail_video, "field 'mVideo'", PlayVideoView.class);
        target.mClvTitle = Utils.findRequiredViewAsType(source, R.id.activity_course_detail_clv_title, "field 'mClvTitle'", CategoryLabelView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.activity_course_detail_tv_content, "field 'mTvContent'", TextView.class);
        target.mPbDuration = Utils.findRequiredViewAsType(source, R.id.activity_course_detail_pb_duration, "field 'mPbDuration'", TextProgressBar.class);
        target.mTvPlayDuration = Utils.findRequiredViewAsType(source, R.id.activity_course_detail_tv_play_duration, "field 'mTvPlayDuration'", TextView.class);

        // These are the same list and refresh ids that ContractInfoActivity binds.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.layout_info_list_rv_list, "field 'mRvList'", GPlantRecycleView.class);
        target.mSplRefresh = Utils.findRequiredViewAsType(source, R.id.layout_info_list_spl_refresh, "field 'mSplRefresh'", GPlantSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder's own reference is dropped first, then every view field on the activity is
        // set to null.
        this.target = null;

        target.mVideo = null;
        target.mClvTitle = null;
        target.mTvContent = null;
        target.mPbDuration = null;
        target.mTvPlayDuration = null;

        target.mRvList = null;
        target.mSplRefresh = null;
    }
}
