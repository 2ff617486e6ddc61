/*
 * Lists courses in a RecyclerView, inflating item_course rows into a ButterKnife-bound ViewHolder
 * and filling each from its Course. A row shows the cover image loaded from the course's file id,
 * the title, a watch-status badge derived from played versus total duration, and the played time
 * in minutes. Tapping a row is passed to the optional CourseItemClick listener.
 */
package com.quanerel.housekeeping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mobile.basic.core.loader.ImageLoader;
import com.app.mobile.component.base.adapter.GPlantRecyclerAdapter;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.config.AppConfig;

import java.math.BigDecimal;
import java.util.List;

public class CourseAdapter extends GPlantRecyclerAdapter<Course> {

    /**
     * May be set or replaced at any time, because the click handler reads this field when tapped
     * rather than when the row is bound.
     */
    private CourseItemClick courseItemClick;

    public void setCourseItemClick(CourseItemClick courseItemClick) {
        this.courseItemClick = courseItemClick;
    }

    public CourseAdapter(List<Course> list, Context context) {
        super(list, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        Course item = getItem(position);
        if(item == null){
            return;
        }
        ViewHolder itemHolder = (ViewHolder) holder;
        if(itemHolder != null){
            itemHolder.itemView.setOnClickListener(view -> {
                if(courseItemClick != null){
                    // Reports the position captured at bind time, so it matches the adapter only
                    // until the list shifts without a rebind.
                    courseItemClick.onItemClick(item,position);
                }
            });
            // A failed load shows the empty-cover placeholder instead.
            ImageLoader.get(getContext()).load(AppConfig.getImageFileUrl(item.getCoverFileId())).error(R.mipmap.icon_empty_cover_course).into(itemHolder.mImgCover);
            itemHolder.mTvTitle.setText(item.getTitle());
            // The branches cover every value. For a duration of 600, played 0 gives not watched,
            // 300 gives in progress, and 600 or more gives done. With duration 0 and played 0, the
            // first branch wins.
            if(item.getPlayedDuration() <= 0){
                itemHolder.mTvStatus.setText("未观看");
                itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_undo));
            }else if(item.getPlayedDuration() >= item.getDuration()){
                itemHolder.mTvStatus.setText("已完成");
                itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_done));
            }else if(item.getPlayedDuration() > 0){
                itemHolder.mTvStatus.setText("进行中");
                itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
            }
            // Played time is divided by 60 and rounded half up to a whole number before
            // formatting, so 90 gives 2 and 89 gives 1.
            itemHolder.mTvDuration.setText(getContext().getResources().getString(R.string.str_course_duration,new BigDecimal(item.getPlayedDuration()).divide(new BigDecimal(60),0, BigDecimal.ROUND_HALF_UP).intValue()));
        }
    }


    /**
     * Callback that receives the tapped course and the position it was bound at.
     */
    public interface CourseItemClick{
        public void onItemClick(Course course,int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_course_img_cover)
        ImageView mImgCover;
        @BindView(R.id.item_course_tv_duration)
        TextView mTvDuration;
        @BindView(R.id.item_course_tv_status)
        TextView mTvStatus;
        @BindView(R.id.item_course_tv_title)
        TextView mTvTitle;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
