/*
 * Shows a list of past and current jobs with employer, service type, start date, an optional leave
 * date and an employment badge. The base adapter holds the list and context and provides getItem.
 * onCreate inflates a row and a ButterKnife-bound ViewHolder, and onBindView fills it from one
 * bean. Unlike the badges that check a date range, this one looks only at the end date: an empty
 * or future end date means still employed, and a past one means left, which also reveals the
 * leave-date line.
 */
package com.quanerel.housekeeping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mobile.basic.utils.DateUtils;
import com.app.mobile.component.base.adapter.GPlantRecyclerAdapter;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.WorkExperienceBean;

import java.util.Date;
import java.util.List;

public class WorkExperienceAdapter extends GPlantRecyclerAdapter<WorkExperienceBean> {
    public WorkExperienceAdapter(List<WorkExperienceBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_experience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // A null item returns early, so a recycled row keeps its previous employer and dates.
        WorkExperienceBean data = getItem(position);
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTvOrg.setText(data.getCompanyName());
            String startDate = data.getStartDate();
            String endDate = data.getEndDate();
            // The start date plays no part in the status and is only displayed below.
            if (!TextUtils.isEmpty(endDate)) {
                // The round trip through the day-only pattern strips the time of day from now, so
                // an end date of today compares equal.
                Date nowDate = new Date(DateUtils.parseTime(DateUtils.formatTime(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                // The comparison uses <= 0, so an end date of today or later keeps the in-post
                // label; only an end before today, for example yesterday, gives a positive result.
                if (nowDate.compareTo(new Date(DateUtils.parseTime(endDate, "yyyy-MM-dd"))) <= 0) {
                    viewHolder.mTvStatus.setText("在职");
                    viewHolder.mTvLeaveDate.setText("");
                    // The leave-date line is both emptied and hidden because a recycled row may
                    // have shown a departure before.
                    viewHolder.mTvLeaveDate.setVisibility(View.GONE);
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
                } else {
                    viewHolder.mTvStatus.setText("离职");
                    // A leave date is shown only in this branch, where the end date is before
                    // today.
                    viewHolder.mTvLeaveDate.setText("离职时间:" + endDate);
                    viewHolder.mTvLeaveDate.setVisibility(View.VISIBLE);
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_undo));
                }
            } else {
                // With no end date, the job is treated as current, and the leave line is reset
                // just as in the future-date branch.
                viewHolder.mTvLeaveDate.setText("");
                viewHolder.mTvLeaveDate.setVisibility(View.GONE);
                viewHolder.mTvStatus.setText("在职");
                viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
            }
            // Type and start date are written on every bind, outside the status branch.
            viewHolder.mTvType.setText("服务类型:" + data.getCategory());
            viewHolder.mTvInductionDate.setText("入职时间:" + startDate);

        }
    }

    /**
     * Keeps a row's five text views for reuse; package-private fields let the binding class assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_work_experience_tv_org)
        TextView mTvOrg;
        @BindView(R.id.item_work_experience_tv_type)
        TextView mTvType;
        @BindView(R.id.item_work_experience_tv_induction_date)
        TextView mTvInductionDate;
        @BindView(R.id.item_work_experience_tv_leave_date)
        TextView mTvLeaveDate;
        @BindView(R.id.item_work_experience_tv_status)
        TextView mTvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching binding constructor, which fills all five annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
