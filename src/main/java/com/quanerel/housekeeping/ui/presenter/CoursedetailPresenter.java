/*
 * Serves the course-detail view with three independent server calls built on mApi. One loads the
 * list of finished courses, one loads learning progress for an id, and one saves a study duration.
 * The two loaders show loading first, then hide it and pass the result, or null, back through a
 * view callback. The duration save only hides loading and reports nothing. Every subscriber is
 * added to mResourceSubscriberQueue, and each callback that touches mView first checks
 * isViewAttach.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.ui.contract.CoursedetailContract;

import java.util.List;

public class CoursedetailPresenter extends CoursedetailContract.Presenter {

    /**
     * Loads a page of the person's finished courses and passes it on unchanged. On failure the
     * view gets null.
     */
    @Override
    public void getCourseListDone(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<Course>>> resourceSubscriber = mApi.getCourseListDone(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<Course>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Course>> listBaseResponse) {
                        // The list is read before the attachment check, but it is used only when a
                        // view is attached.
                        List<Course> courses = listBaseResponse.getData();
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getCourseListDoneComplete(courses);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getCourseListDoneComplete(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * Fetches progress for the given id and reports through getLearnProgressInfoComplete(info,
     * error). Exactly one of the two arguments carries a value per outcome: data with a null
     * message on success, and null data with the failure message on failure.
     */
    @Override
    public void getLearnProgressInfo(String id) {
        if (isViewAttach()) {
            // An empty string is passed as the loading text here, unlike the no-argument
            // showLoading used by the list call.
            mView.showLoading("");
        }
        ResponseSubscriber<BaseResponse<LearnProgressInfo>> resourceSubscriber = mApi.getLearnProgressInfo(id)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<LearnProgressInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<LearnProgressInfo> base) {

                        if (isViewAttach()) {
                            mView.hideLoading();
                            // The null second argument is what tells the view the call succeeded,
                            // even when getData() is itself null.
                            mView.getLearnProgressInfoComplete(base.getData(), null);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // Passing msg lets the view show or act on the error text as well as
                            // the toast.
                            mView.getLearnProgressInfoComplete(null, msg);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * Sends the caller's JSON to mApi.saveDuration. No loading is shown before the call, and both
     * outcomes only call hideLoading, so the view gets no completion callback and cannot tell
     * whether the save succeeded.
     */
    @Override
    public void saveDuration(JsonObject jsonObject) {
        ResponseSubscriber<BaseResponse> resourceSubscriber = mApi.saveDuration(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse base) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
