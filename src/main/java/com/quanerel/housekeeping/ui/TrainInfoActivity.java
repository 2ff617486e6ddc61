/*
 * Shows the stored account's training records as a paged list with pull-to-refresh. loaderData
 * checks the account, wires the adapter and gesture callbacks, then requests the first page from
 * the presenter. getTrainListComplete appends each page and moves pageNo forward. Refresh restarts
 * at page 1, and LoadMore requests the page pageNo currently holds.
 */
package com.quanerel.housekeeping.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mobile.component.base.BaseActivity;
import com.app.mobile.component.widget.layout.GPlantLinearLayoutManager;
import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.app.mobile.component.widget.listener.RefreshListener;
import com.google.gson.JsonObject;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.adapter.TrainInfoAdapter;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.TrainInfoBean;
import com.quanerel.housekeeping.ui.contract.TrainInfoContract;
import com.quanerel.housekeeping.ui.presenter.TrainInfoPresenter;

import java.util.List;

public class TrainInfoActivity extends BaseActivity<TrainInfoContract.View, TrainInfoContract.Presenter> implements TrainInfoContract.View, RefreshListener {

    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;
    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;

    private AccountInfo mAccountInfo;
    private List<TrainInfoBean> mDatas;
    private TrainInfoAdapter mTrainInfoAdapter;
    /**
     * Next page to request; advanced only when getTrainListComplete receives at least one item.
     */
    private int pageNo = 1;
    private int pageSize = 10;



    @Override
    protected TrainInfoContract.Presenter createPresenter() {
        return new TrainInfoPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.layout_info_list;
    }

    @Override
    protected void loaderData() {
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        // getData dereferences the account for its id, so with none stored the screen closes and
        // stops here.
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        mTrainInfoAdapter = new TrainInfoAdapter(mDatas, this);
        mTrainInfoAdapter.setIfShowEmptyView(true);
        mRvList.setAdapter(mTrainInfoAdapter);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);
        mSplRefresh.setRefreshCallback(this);
        getData();
    }

    /**
     * Request carries the account id and current paging values; the first call sends pageNo 1 and
     * pageSize 10.
     */
    private void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",mAccountInfo.getId());
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        mPresenter.getTrainList(jsonObject);
    }

    @Override
    protected void initViewContainer(View contentLayout) {
        setTitle("培训信息");
        setToolbarTitleGravity(Gravity.LEFT);
        // Binds the list and refresh views that loaderData uses, so it must run first.
        ButterKnife.bind(this);

    }

    @Override
    public void LoadMore() {
        getData();
    }

    @Override
    public void Refresh() {
        pageNo = 1;
        // Notification stays off while clearing and is turned back on in getTrainListComplete
        // right before the new rows are added.
        mTrainInfoAdapter.setNotifyOnChange(false);
        mTrainInfoAdapter.clear();
        getData();
    }


    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    public void getTrainListComplete(List<TrainInfoBean> list) {
        // An empty or null page keeps pageNo, so LoadMore retries the same page: pages of 10 and
        // then 0 items leave pageNo at 2.
        if (list != null && list.size() > 0){
            pageNo ++;
        }
        mSplRefresh.releaseRefresh();
        mTrainInfoAdapter.setNotifyOnChange(true);
        mTrainInfoAdapter.addAll(list);
    }
}
