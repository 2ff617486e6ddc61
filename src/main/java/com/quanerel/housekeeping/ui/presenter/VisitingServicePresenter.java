package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.VisitingServiceContract;

/**
 * 上门服务证：用户信息、考核状态，以及与首页相同的考核入口
 */
public class VisitingServicePresenter extends VisitingServiceContract.Presenter {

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
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * The callback gets (data, null) on success and (null, msg) on failure.
     */
    @Override
    public void getLearnProgressInfo(String id) {
        if (isViewAttach()) {
            mView.showLoading("");
        }
        ResponseSubscriber<BaseResponse<LearnProgressInfo>> resourceSubscriber = mApi.getLearnProgressInfo(id)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<LearnProgressInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<LearnProgressInfo> base) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getLearnProgressInfoComplete(base.getData(), null);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getLearnProgressInfoComplete(null, msg);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * Submits the one stored ExamRecord row, as the exam screen does. Only success reaches the
     * view; a failure shows its message and the record stays stored for the next try.
     */
    @Override
    public void saveExamResult() {
        if (isViewAttach()) {
            mView.showLoading("正在提交...请稍后");
        }
        ExamRecord result = AppDbManager.getInstance().getDaoSession().getExamRecordDao().queryBuilder().limit(1).unique();
        ResponseSubscriber<BaseResponse<Object>> resourceSubscriber = mApi.saveExamResult(RequestBody.build(result))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> base) {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.saveExamResultComplete();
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

    /**
     * The view gets the status on success and null on failure.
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
                            mView.getExamStatusComplete(result.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getExamStatusComplete(null);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
