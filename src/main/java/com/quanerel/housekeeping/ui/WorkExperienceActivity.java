/*
 * Shows the logged-in user's work-experience entries in a paged, pull-to-refresh list. loaderData
 * reads the stored account and closes the screen if there is none. It then wires the adapter,
 * layout manager and load-more and refresh listeners, and asks the presenter for the first page.
 * getData builds each request from the account id and the current page. Results arrive in
 * getJobListComplete, which appends them and moves the page forward only when the page came back
 * non-empty. Refresh resets to page one and clears the list before loading again.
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
import com.quanerel.housekeeping.adapter.WorkExperienceAdapter;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.WorkExperienceBean;
import com.quanerel.housekeeping.ui.contract.WorkExperienceContract;
import com.quanerel.housekeeping.ui.presenter.WorkExperiencePresenter;

import java.util.List;

public class WorkExperienceActivity extends BaseActivity<WorkExperienceContract.View, WorkExperienceContract.Presenter>
        implements WorkExperienceContract.View, RefreshListener {

    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;

    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;
    private WorkExperienceAdapter mAdapter;

    private List<WorkExperienceBean> mDatas;
    /**
     * Next page to request, starting at 1; only getJobListComplete advances it, and Refresh resets
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private AccountInfo mAccountInfo;

    @Override
    protected WorkExperienceContract.Presenter createPresenter() {
        return new WorkExperiencePresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {

        return R.layout.layout_info_list;
    }

    @Override
    protected void loaderData() {
        // The account id is required by getData, so with no stored account nothing is requested
        // and the screen closes.
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        mAdapter = new WorkExperienceAdapter(mDatas, this);
        mAdapter.setIfShowEmptyView(true);
        mRvList.setAdapter(mAdapter);

        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);

        mSplRefresh.setRefreshCallback(this);

        // Runs after the adapter and listeners are set, so the first page has somewhere to land
        // and later scrolling can trigger LoadMore.
        getData();
    }

    /**
     * Sends the page held in pageNo without changing it; for example, after two non-empty pages it
     * sends pageNo 3 with pageSize 10.
     */
    private void getData() {
        JsonObject params = new JsonObject();
        params.addProperty("id", mAccountInfo.getId());
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", pageSize);
        mPresenter.getJobList(params);
    }

    @Override
    protected void initViewContainer(View view) {
        setTitle("从业经验");
        setToolbarTitleGravity(Gravity.LEFT);

        ButterKnife.bind(this);
    }


    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    /**
     * pageNo already points past the last loaded page, so this simply requests the next one.
     */
    @Override
    public void LoadMore() {
        getData();
    }

    @Override
    public void Refresh() {
        pageNo = 1;
        // Change notifications are turned off before clearing and turned back on in
        // getJobListComplete just before addAll.
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        getData();
    }

    @Override
    public void getJobListComplete(List<WorkExperienceBean> jobs) {
        // Page one returning 10 items sets pageNo to 2. An empty or null page leaves it unchanged,
        // so the next LoadMore asks for the same page again.
        if (jobs != null && jobs.size() > 0) {
            pageNo++;
        }
        // The refresh indicator is released whatever came back, including an empty page.
        mSplRefresh.releaseRefresh();
        mAdapter.setNotifyOnChange(true);
        mAdapter.addAll(jobs);
    }
}
