/*
 * Loads one page of training registrations and passes the list to the view. The caller supplies
 * the JSON query, which is posted as the request body. The subscriber ends the loading state and
 * calls getTrainListComplete on both success and failure, so an attached view gets exactly one
 * completion call per request.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.TrainInfoBean;
import com.quanerel.housekeeping.ui.contract.TrainInfoContract;

import java.util.List;

/**
 * 培训登记列表
 */
public class TrainInfoPresenter extends TrainInfoContract.Presenter {

    /**
     * Loads one page. The view always gets getTrainListComplete: the list on success,
     * null on failure.
     */
    @Override
    public void getTrainList(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<TrainInfoBean>>> resourceSubscriber = mApi.getTrainList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<TrainInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TrainInfoBean>> listBaseResponse) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // getData is passed on unchecked, so a success without data also
                            // arrives as null, the same value that failure sends.
                            mView.getTrainListComplete(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Null marks failure here; the message was already toasted above.
                            mView.getTrainListComplete(null);
                        }
                    }
                });
        // The queued subscriber is the same object that handles this request's answer.
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
