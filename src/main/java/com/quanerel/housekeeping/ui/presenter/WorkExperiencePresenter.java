/*
 * Loads the job list for the work experience screen and hands it to the attached view. getJobList
 * shows loading, builds a request body from the given JSON, and runs the call through
 * RxUtils.io2main. On success it passes the response data to the view. On failure it shows a
 * toast, logs the message and passes null. Both callbacks check that the view is still attached,
 * because the response can arrive after the view has gone.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.WorkExperienceBean;
import com.quanerel.housekeeping.ui.contract.WorkExperienceContract;

import java.util.List;

/**
 * 工作经验
 */
public class WorkExperiencePresenter extends WorkExperienceContract.Presenter {

    @Override
    public void getJobList(JsonObject jsonObject) {
        // Loading is shown only while a view is attached; each callback checks again before it
        // hides it.
        if (isViewAttach()) {
            mView.showLoading();
        }

        ResponseSubscriber subscriber = mApi.getJobList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<WorkExperienceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<WorkExperienceBean>> response) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getJobListComplete(response.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);

                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Null tells the view that loading ended with no data, so
                            // getJobListComplete must accept null as well as a list.
                            mView.getJobListComplete(null);
                        }
                    }
                });

        // The subscription is added to the presenter's subscriber queue so it is tracked with the
        // presenter's other requests.
        mResourceSubscriberQueue.add(subscriber);
    }
}
