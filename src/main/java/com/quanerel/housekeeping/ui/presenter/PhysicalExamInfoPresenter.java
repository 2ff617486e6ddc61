/*
 * Loads one page of physical-exam registrations and passes the list to the view. The caller builds
 * the JSON query, which is posted as the request body. The subscriber ends the loading state and
 * calls getPhysicalListComplete on success and on failure, so an attached view gets exactly one
 * completion call per request.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.PhysicalExamInfoBean;
import com.quanerel.housekeeping.ui.contract.PhysicalExamInfoContract;

import java.util.List;

/**
 * 体检登记列表
 */
public class PhysicalExamInfoPresenter extends PhysicalExamInfoContract.Presenter {

    /**
     * Loads one page. The view always gets getPhysicalListComplete: the list on success,
     * null on failure.
     */
    @Override
    public void getPhysicalList(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<PhysicalExamInfoBean>>> resourceSubscriber = mApi.getPhysicalList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<PhysicalExamInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PhysicalExamInfoBean>> listBaseResponse) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // getData is passed on without a null check, so a success without data
                            // also reaches the view as null; null alone does not tell success from
                            // failure.
                            mView.getPhysicalListComplete(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Here null marks failure, and the message has already been shown as a
                            // toast.
                            mView.getPhysicalListComplete(null);
                        }
                    }
                });
        // The queued subscriber is the same object that is receiving this request's answer.
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
