/*
 * Paged list of the user's insurance records. loaderData checks the stored account, wires the
 * adapter and refresh callbacks, and asks for the first page. getData builds each request, and
 * getInsureList appends each page as the presenter returns it. pageNo is the shared cursor: a
 * non-empty page advances it, Refresh resets it to 1, and LoadMore requests whatever page it
 * points at.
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
import com.quanerel.housekeeping.adapter.InsuranceInfoAdapter;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.InsuranceInfoBean;
import com.quanerel.housekeeping.ui.contract.InsuranceInfoContract;
import com.quanerel.housekeeping.ui.presenter.InsuranceInfoPresenter;

import java.util.List;

public class InsuranceInfoActivity extends BaseActivity<InsuranceInfoContract.View, InsuranceInfoContract.Presenter> implements InsuranceInfoContract.View, RefreshListener {
    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;
    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;

    private List<InsuranceInfoBean> mDatas;
    private AccountInfo mAccountInfo;
    private InsuranceInfoAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it moves forward only when a page comes back non-empty.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.layout_info_list;
    }

    @Override
    protected InsuranceInfoContract.Presenter createPresenter() {
        return new InsuranceInfoPresenter();
    }

    @Override
    protected void loaderData() {
        // Without a stored account there is no id for the request, so the screen closes before
        // getData can run.
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        // Uses mRvList and mSplRefresh, so it needs the views bound in initViewContainer.
        mAdapter = new InsuranceInfoAdapter(mDatas, this);
        mAdapter.setIfShowEmptyView(true);
        mRvList.setAdapter(mAdapter);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);
        mSplRefresh.setRefreshCallback(this);
        getData();
    }

    /**
     * Sends the account id with the current paging values, for example pageNo 2 and pageSize 10
     * for the second page.
     */
    private void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mAccountInfo.getId());
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        mPresenter.getInsureList(jsonObject);
    }

    @Override
    protected void initViewContainer(View view) {
        setTitle("保险信息");
        setToolbarTitleGravity(Gravity.LEFT);
        ButterKnife.bind(this);
    }

    @Override
    public void LoadMore() {
        getData();
    }

    /**
     * Notification is turned off before clearing so the list is not redrawn empty; getInsureList
     * turns it back on when it adds the new first page.
     */
    @Override
    public void Refresh() {
        pageNo = 1;
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        getData();
    }

    @Override
    public void getInsureList(List<InsuranceInfoBean> mDatas) {
        // After page 1 returns 10 rows, pageNo becomes 2, so the next LoadMore asks for page 2. An
        // empty or null page leaves pageNo unchanged, so further LoadMore calls repeat the same
        // page.
        if (mDatas != null && mDatas.size() > 0) {
            pageNo = pageNo + 1;
        }
        // Ends the pull-to-refresh indicator whether or not rows came back.
        mSplRefresh.releaseRefresh();
        mAdapter.setNotifyOnChange(true);
        mAdapter.addAll(mDatas);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }
}
