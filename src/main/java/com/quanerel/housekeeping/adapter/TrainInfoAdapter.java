/*
 * Shows a list of training records with name, content, date range and a progress badge. The base
 * adapter holds the list and context and provides getItem. onCreate inflates a row and makes a
 * ViewHolder bound through ButterKnife, and onBindView fills it from one bean. The badge compares
 * today with the start and end dates on every bind, so rows bound on different days may show
 * different states for the same record.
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
import com.quanerel.housekeeping.bean.TrainInfoBean;

import java.util.Date;
import java.util.List;

public class TrainInfoAdapter extends GPlantRecyclerAdapter<TrainInfoBean> {
    public TrainInfoAdapter(List<TrainInfoBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot false keeps the inflated row detached so that the RecyclerView can attach
        // it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_train_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the row untouched, still showing whatever it was last bound to.
        TrainInfoBean data = getItem(position);
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTvTitle.setText(data.getName());
            String startDate = data.getStartDate();
            String endDate = data.getEndDate();
            // The badge is set only when both dates are present, else cleared as on a new row.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                // Formatting and reparsing now with the day-only pattern removes the time of day,
                // so a training that starts or ends today compares equal to today.
                Date nowDate = new Date(DateUtils.parseTime(DateUtils.formatTime(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                // A start after today shows the not-started label; a start of today gives 0 and
                // goes on to the end check.
                if (nowDate.compareTo(new Date(DateUtils.parseTime(startDate, "yyyy-MM-dd"))) < 0) {
                    viewHolder.mTvStatus.setText("未开始");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
                } else if (nowDate.compareTo(new Date(DateUtils.parseTime(endDate, "yyyy-MM-dd"))) > 0) {
                    viewHolder.mTvStatus.setText("已结束");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_done));
                } else {
                    viewHolder.mTvStatus.setText("进行中");
                    viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
                }
            } else {
                viewHolder.mTvStatus.setText("");
                viewHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
            }
            viewHolder.mTvContent.setText("培训内容:" + data.getContent());
            // Start and end are joined with a tilde on every bind, whichever badge branch ran
            // above.
            viewHolder.mTvEffectiveDate.setText("培训时间:" + startDate + "~" + endDate);
        }
    }

    /**
     * Keeps a row's four text views for reuse; the fields are package-private so the binding class
     * can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_train_info_tv_title)
        TextView mTvTitle;
        @BindView(R.id.item_train_info_tv_content)
        TextView mTvContent;
        @BindView(R.id.item_train_info_tv_effective_date)
        TextView mTvEffectiveDate;
        @BindView(R.id.item_train_info_tv_status)
        TextView mTvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching binding constructor, which fills the annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
