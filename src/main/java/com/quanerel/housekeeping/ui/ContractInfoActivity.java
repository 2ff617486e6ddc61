/*
 * Shows the logged-in account's contracts in a paged list with pull-to-refresh. loaderData reads
 * the stored account, wires the adapter and listeners, and requests page 1. The presenter answers
 * through getContractListComplete, which appends the items and moves pageNo forward. LoadMore asks
 * for the current pageNo, and Refresh clears the list and starts again at page 1.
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
import com.quanerel.housekeeping.adapter.ContractInfoAdapter;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ContractInfoBean;
import com.quanerel.housekeeping.ui.contract.ContractInfoContract;
import com.quanerel.housekeeping.ui.presenter.ContractInfoPresenter;

import java.util.List;

public class ContractInfoActivity extends BaseActivity<ContractInfoContract.View, ContractInfoContract.Presenter>
        implements ContractInfoContract.View, RefreshListener {

    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;

    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;


    /**
     * The next page to request. It only moves forward when a non-empty page arrives, so after an
     * empty result the next LoadMore asks for the same page again.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    private AccountInfo mAccountInfo;

    private List<ContractInfoBean> mDatas;

    private ContractInfoAdapter mContractInfoAdapter;

    @Override
    protected ContractInfoContract.Presenter createPresenter() {
        return new ContractInfoPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.layout_info_list;
    }

    @Override
    protected void loaderData() {
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        // Without a stored account, the screen shows a toast and closes. The return stops getData
        // from being reached, because getData reads mAccountInfo's id.
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }

        mContractInfoAdapter = new ContractInfoAdapter(mDatas, this);
        // Lets the adapter show its empty view when there are no rows.
        mContractInfoAdapter.setIfShowEmptyView(true);
        mRvList.setAdapter(mContractInfoAdapter);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);
        mSplRefresh.setRefreshCallback(this);

        getData();
    }

    private void getData() {
        JsonObject jsonObject = new JsonObject();
        // With the defaults, the body is {"id": <account id>, "pageNo": 1, "pageSize": 10}.
        jsonObject.addProperty("id", mAccountInfo.getId());
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);

        mPresenter.getContractList(jsonObject);
    }

    @Override
    protected void initViewContainer(View convertView) {
        setTitle("合同信息");
        setToolbarTitleGravity(Gravity.LEFT);
        // Fills mRvList and mSplRefresh through ContractInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    public void LoadMore() {
        getData();
    }

    @Override
    public void Refresh() {
        pageNo = 1;
        // Notifications are switched off while clearing, so the list is not redrawn empty.
        // getContractListComplete switches them back on before addAll.
        mContractInfoAdapter.setNotifyOnChange(false);
        mContractInfoAdapter.clear();
        getData();
    }

    @Override
    public void getContractListComplete(List<ContractInfoBean> lists) {

        // For example, if page 1 returns 10 items, pageNo becomes 2 and the next LoadMore fetches
        // page 2.
        if (lists != null && lists.size() > 0) {
            pageNo += 1;
        }

        // The refresh spinner is released whatever the result, including for a null or empty list.
        mSplRefresh.releaseRefresh();
        mContractInfoAdapter.setNotifyOnChange(true);
        mContractInfoAdapter.addAll(lists);
    }

}
