/*
 * Shows a list of insurance records, one row per bean, with insurer, policy number, type, end of
 * validity and a coloured status badge. The base adapter holds the data and context and provides
 * getItem. onCreate inflates a row and builds a ViewHolder whose ButterKnife binding fills its
 * view fields, and onBindView then writes one bean into those fields. The badge compares today
 * with the record's start and end dates each time a row is bound, so the status reflects the day
 * of binding.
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
import com.quanerel.housekeeping.bean.InsuranceInfoBean;

import java.util.Date;
import java.util.List;

public class InsuranceInfoAdapter extends GPlantRecyclerAdapter<InsuranceInfoBean> {
    public InsuranceInfoAdapter(List<InsuranceInfoBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_insurance_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // A null item returns before any view is touched, so a recycled row keeps showing the
        // record last bound to it.
        InsuranceInfoBean data = getItem(position);
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTvOrg.setText(data.getInsureCompanyName());
            String startDate = data.getStartDate();
            String endDate = data.getEndDate();
            // The status text and colour are set only when both dates are present, else cleared as on
            // a new row.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                // Formatting now with the day-only pattern and parsing it back keeps just the
                // date, so a start or end date equal to today compares as equal rather than
                // earlier.
                Date nowDate = new Date(DateUtils.parseTime(DateUtils.formatTime(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                // A start after today gives the not-yet-effective label; for example, a start of
                // tomorrow makes compareTo negative. A start of today returns 0 and falls through
                // to the end check.
                if (nowDate.compareTo(new Date(DateUtils.parseTime(startDate, "yyyy-MM-dd"))) < 0) {
                    viewHolder.mTvStatus.setText("未生效");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
                } else if (nowDate.compareTo(new Date(DateUtils.parseTime(endDate, "yyyy-MM-dd"))) > 0) {
                    viewHolder.mTvStatus.setText("已过期");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_undo));
                } else {
                    viewHolder.mTvStatus.setText("已生效");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
                }
            } else {
                viewHolder.mTvStatus.setText("");
                viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
            }
            // Number, type and validity are written on every bind, outside the date branch, so
            // these views never keep a previous record's text.
            viewHolder.mTvNo.setText("保险号:" + data.getInsureNbr());
            viewHolder.mTvType.setText("保险类型:" + data.getInsureType());
            // Only the end date is shown as the validity, although the badge also uses the start
            // date.
            viewHolder.mTvEffectiveDate.setText("保险有效期:" + endDate);
        }
    }

    /**
     * Keeps a row's text views for reuse across binds; the fields are package-private so the
     * binding class in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_insurance_info_tv_org)
        TextView mTvOrg;
        @BindView(R.id.item_insurance_info_tv_no)
        TextView mTvNo;
        @BindView(R.id.item_insurance_info_tv_type)
        TextView mTvType;
        @BindView(R.id.item_insurance_info_tv_effective_date)
        TextView mTvEffectiveDate;
        @BindView(R.id.item_insurance_info_tv_status)
        TextView mTvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching binding constructor, which fills the five annotated fields; they
            // stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
