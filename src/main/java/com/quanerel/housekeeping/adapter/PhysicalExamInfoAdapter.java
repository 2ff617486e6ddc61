/*
 * Shows a list of physical exam certificates with the issuing organisation, certificate number,
 * end of validity and a coloured status badge. The base adapter holds the list and context and
 * provides getItem. onCreate inflates the row and creates a ViewHolder bound through ButterKnife,
 * and onBindView copies one bean into it. The badge is worked out from today's date against the
 * certificate's start and end dates on every bind.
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
import com.quanerel.housekeeping.bean.PhysicalExamInfoBean;

import java.util.Date;
import java.util.List;

public class PhysicalExamInfoAdapter extends GPlantRecyclerAdapter<PhysicalExamInfoBean> {
    public PhysicalExamInfoAdapter(List<PhysicalExamInfoBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets layout params from parent but is attached later by
        // the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_physical_exam_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // On a null item the method returns without touching any view, so a reused row keeps its
        // earlier content.
        PhysicalExamInfoBean data = getItem(position);
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTvOrg.setText(data.getPhysicalOrgName());
            String startDate = data.getStartDate();
            String endDate = data.getEndDate();
            // The status text and colour are set only when both dates are present, else cleared as on
            // a new row.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                // The round trip through the day-only pattern drops the time of day from now, so a
                // date of today compares equal instead of earlier.
                Date nowDate = new Date(DateUtils.parseTime(DateUtils.formatTime(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                // A start later than today shows the not-yet-effective label. A start of today
                // gives 0 and moves on to the end check.
                if (nowDate.compareTo(new Date(DateUtils.parseTime(startDate, "yyyy-MM-dd"))) < 0) {
                    viewHolder.mTvStatus.setText("未生效");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
                } else if (nowDate.compareTo(new Date(DateUtils.parseTime(endDate, "yyyy-MM-dd"))) > 0) {
                    viewHolder.mTvStatus.setText("已过期");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_done));
                } else {
                    viewHolder.mTvStatus.setText("已生效");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
                }
            } else {
                viewHolder.mTvStatus.setText("");
                viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
            }
            // Number and validity are set on every bind, independent of the badge branch, so
            // recycled rows get fresh text here.
            viewHolder.mTvNo.setText("体检证明编号:" + data.getPhysicalNbr());
            // The validity line shows only the end date.
            viewHolder.mTvEffectiveDate.setText("体检证明有效期:" + endDate);

        }
    }

    /**
     * Keeps a row's four text views for reuse; package-private fields let the binding class in
     * this package assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_physical_exam_info_tv_org)
        TextView mTvOrg;
        @BindView(R.id.item_physical_exam_info_tv_no)
        TextView mTvNo;
        @BindView(R.id.item_physical_exam_info_tv_effective_date)
        TextView mTvEffectiveDate;
        @BindView(R.id.item_physical_exam_info_tv_status)
        TextView mTvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching binding constructor, which fills the annotated fields before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
