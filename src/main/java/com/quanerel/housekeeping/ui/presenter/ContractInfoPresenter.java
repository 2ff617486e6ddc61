/*
 * Loads the contract list for the contract-info view. getContractList wraps the caller's JSON with
 * RequestBody.build and sends it through mApi.getContractList, showing loading first if a view is
 * attached. The subscriber ends by hiding loading and passing the view either the response data
 * or, after a failure, null. Each call adds its subscriber to the base presenter's
 * mResourceSubscriberQueue.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.ContractInfoBean;
import com.quanerel.housekeeping.ui.contract.ContractInfoContract;

import java.util.List;

/**
 * 劳务合同列表
 */
public class ContractInfoPresenter extends ContractInfoContract.Presenter {

    @Override
    public void getContractList(JsonObject jsonObject) {
        // Loading is shown only when a view is attached; the request is sent either way.
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<ContractInfoBean>>> resourceSubscriber = mApi.getContractList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<ContractInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ContractInfoBean>> listBaseResponse) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getContractListComplete(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        // The toast and the log run even with no view attached; only the calls on
                        // mView are guarded.
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Null rather than an empty list marks a failure, so
                            // getContractListComplete must accept null.
                            mView.getContractListComplete(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
