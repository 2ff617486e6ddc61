/*
 * Presenter for the insurance list. getInsureList posts the caller's JSON page request to
 * app/insurance/list on the io-to-main schedulers and reports back through the view method of the
 * same name. Loading is shown before the request and hidden in either callback, and the subscriber
 * is added to mResourceSubscriberQueue.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.InsuranceInfoBean;
import com.quanerel.housekeeping.ui.contract.InsuranceInfoContract;

import java.util.List;

/**
 * 保险信息列表
 */
public class InsuranceInfoPresenter extends InsuranceInfoContract.Presenter {

    /**
     * Loads one page. The view always gets getInsureList: the list on success,
     * null on failure.
     */
    @Override
    public void getInsureList(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        // The JsonObject is passed through unchanged, so the caller must supply the id, pageNo and
        // pageSize fields the endpoint takes.
        ResponseSubscriber<BaseResponse<List<InsuranceInfoBean>>> resourceSubscriber = mApi.getInsureList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<InsuranceInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InsuranceInfoBean>> listBaseResponse) {
                        // View calls run only while the view is attached; otherwise the result is
                        // dropped with no notice.
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getInsureList(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        // The toast and log run even when no view is attached.
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // A null list marks failure, as distinct from a successful but empty
                            // page.
                            mView.getInsureList(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
