/*
 * Shows contract records in a RecyclerView. onCreate inflates the item_contract_info row and wraps
 * it in a ViewHolder whose fields ButterKnife binds, and onBindView fills that holder from the
 * ContractInfoBean at the position. Besides the company name and the two date labels, each row
 * gets a status badge whose text and background color come from comparing today's date with the
 * contract's start and end dates.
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
import com.quanerel.housekeeping.bean.ContractInfoBean;

import java.util.Date;
import java.util.List;

public class ContractInfoAdapter extends GPlantRecyclerAdapter<ContractInfoBean> {

    public ContractInfoAdapter(List<ContractInfoBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_contract_info,parent,false);
        return new ContractInfoAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ContractInfoBean item = getItem(position);
        // A position with no item leaves the row showing whatever it was last bound with.
        if(item == null){
            return;
        }
        ViewHolder itemHolder = (ViewHolder) holder;
        if (itemHolder != null){
            itemHolder.mTvOrg.setText(item.getCompanyName());
            String startDate = item.getStartDate();
            String endDate = item.getEndDate();
            // The badge is set only when both dates are present, else cleared as on a new row.
            if(!TextUtils.isEmpty(startDate) && (!TextUtils.isEmpty(endDate))){
                // Today is formatted to "yyyy-MM-dd" and parsed back, which drops the time of day
                // so each comparison is per day against dates parsed in the same pattern.
                Date nowDate = new Date(DateUtils.parseTime(DateUtils.formatTime(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd"));
                // Before the start day the badge reads not started; a contract starting tomorrow
                // lands here.
                if(nowDate.compareTo(new Date(DateUtils.parseTime(startDate,"yyyy-MM-dd"))) < 0){
                    itemHolder.mTvStatus.setText("未开始");
                    itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
                }else if(nowDate.compareTo(new Date(DateUtils.parseTime(endDate,"yyyy-MM-dd"))) > 0){
                    itemHolder.mTvStatus.setText("已结束");
                    itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_done));
                }else {
                    itemHolder.mTvStatus.setText("生效中");
                    itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_course_status_doing));
                }
            }else {
                itemHolder.mTvStatus.setText("");
                itemHolder.mTvStatus.setBackgroundColor(getContext().getResources().getColor(R.color.color_un_start));
            }
            // Both dates are always written, even when the badge was cleared.
            itemHolder.mTvStartDate.setText("合同签订时间:" + startDate);
            // Concatenation prints a null date as the text "null", while an empty one leaves just
            // the label.
            itemHolder.mTvEndDate.setText("合同结束时间:" + endDate);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_contract_info_tv_end_date)
        TextView mTvEndDate;
        @BindView(R.id.item_contract_info_tv_org)
        TextView mTvOrg;
        @BindView(R.id.item_contract_info_tv_start_date)
        TextView mTvStartDate;
        @BindView(R.id.item_contract_info_tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
