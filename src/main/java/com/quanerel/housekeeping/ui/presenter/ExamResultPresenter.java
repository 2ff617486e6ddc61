/*
 * Fetches one exam's status for the result view. getExamStatus sends the id to mApi.getExamStatus
 * and shows loading if a view is attached. The reply hides loading and passes the view the status
 * data, or null after a failure. The subscriber is added to mResourceSubscriberQueue.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.ui.contract.ExamResultContract;

public class ExamResultPresenter extends ExamResultContract.Presenter {

    /**
     * The id goes into the request as given, with no null or empty check here.
     */
    @Override
    public void getExamStatus(String id) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<ExamStatus>> resourceSubscriber = mApi.getExamStatus(id)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<ExamStatus>>() {
                    @Override
                    public void onSuccess(BaseResponse<ExamStatus> result) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // A response whose data field is null reaches the view the same way a
                            // failure does.
                            mView.getExamStatusComplete(result.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Null after a failure, so getExamStatusComplete must handle a missing
                            // status.
                            mView.getExamStatusComplete(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
