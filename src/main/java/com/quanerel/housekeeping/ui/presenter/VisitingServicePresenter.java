/*
 * Backs the visiting-service certificate screen. It loads the user record itself and forwards the
 * three exam calls to a HomeFragmentPresenter. Both presenters are attached to the same view and
 * detached together, so the forwarded calls answer this screen. Only the record request is queued
 * by this presenter.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.contract.VisitingServiceContract;

/**
 * 上门服务证：用户信息、考核状态，以及与首页相同的考核入口
 */
public class VisitingServicePresenter extends VisitingServiceContract.Presenter {

    /**
     * The exam calls are the home screen's; they answer this screen's view.
     */
    private final HomeFragmentPresenter mExamPresenter = new HomeFragmentPresenter();

    @Override
    public void attach(VisitingServiceContract.View view) {
        super.attach(view);
        // The inner presenter is attached to this screen's view, and that is how the forwarded
        // calls reach it.
        mExamPresenter.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
        // The inner presenter is detached in step with this one.
        mExamPresenter.detach();
    }

    /**
     * The view gets the record on success and null on failure (it then offers a retry).
     */
    @Override
    public void getUserInfo(String idCardNo) {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<RecordInfo>> resourceSubscriber = mApi.getUserInfo(idCardNo)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<RecordInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<RecordInfo> response) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            // The data goes through unchecked, so a success without data also
                            // gives the view null, the value it gets on failure.
                            mView.getUserInfoComplete(response.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getUserInfoComplete(null);
                        }
                    }
                });
        // The queued subscriber is the one handling this request.
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    @Override
    public void getLearnProgressInfo(String id) {
        // The request and its callbacks belong entirely to the inner presenter.
        mExamPresenter.getLearnProgressInfo(id);
    }

    @Override
    public void saveExamResult() {
        mExamPresenter.saveExamResult();
    }

    @Override
    public void getExamStatus(String id) {
        mExamPresenter.getExamStatus(id);
    }
}
