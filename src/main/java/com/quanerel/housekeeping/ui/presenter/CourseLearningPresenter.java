/*
 * Loads the course list for the course-learning view. getCourseList sends the caller's JSON
 * through mApi.getCourseList. If a view is attached, loading is shown before the call and hidden
 * afterwards, and the view gets the response data or, after a failure, null. The subscriber is
 * added to mResourceSubscriberQueue like every other request here.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.ui.contract.CourseLearningContract;

import java.util.List;

public class CourseLearningPresenter extends CourseLearningContract.Presenter {

    /**
     * The JSON is passed through unchanged, so paging or filter fields are the caller's
     * responsibility.
     */
    @Override
    public void getCourseList(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<Course>>> resourceSubscriber = mApi.getCourseList(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<Course>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Course>> listBaseResponse) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // getData() is passed on as it is; a null data field reaches the view
                            // the same way a failure does.
                            mView.getCourseListComplete(listBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Failure is reported as a null list, after the error toast and the
                            // log.
                            mView.getCourseListComplete(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
