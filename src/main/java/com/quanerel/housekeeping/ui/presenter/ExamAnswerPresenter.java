/*
 * Drives the exam screen against a local store. getQuestionRandom pulls a question set from the
 * server into the ExamQuestions table, which the exam then works from. saveExamResult reads the
 * single stored ExamRecord and posts it to the server. The two calls share state only through that
 * database, via AppDbManager's DAO session. Questions must be loaded before answering, and a
 * record must exist before submitting.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.ExamAnswerContract;

import java.util.List;

public class ExamAnswerPresenter extends ExamAnswerContract.Presenter {

    /**
     * The question table is emptied on every reply, success or failure, so a failed draw leaves no
     * old questions behind.
     */
    @Override
    public void getQuestionRandom() {
        if (isViewAttach()) {
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<List<ExamQuestions>>> resourceSubscriber = mApi.getQuestionRandom()
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<ExamQuestions>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ExamQuestions>> base) {
                        // Deleting before the null check means an empty reply also leaves the
                        // table empty.
                        AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().deleteAll();
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                        List<ExamQuestions> questions = base.getData();
                        // Only a non-empty list is stored and reported. For null or empty data,
                        // loading is hidden and a toast is shown, but getQuestionRandomComplete is
                        // never called.
                        if (questions != null && questions.size() > 0) {
                            AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().insertInTx(questions);
                            if (isViewAttach()) {
                                mView.getQuestionRandomComplete();
                            }
                        } else {
                            showErrorToast("服务异常！未获取考题");
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().deleteAll();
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
     * Submits the first row of the ExamRecord table. limit(1).unique() returns at most that one
     * row, or null when the table is empty.
     */
    @Override
    public void saveExamResult() {
        if (isViewAttach()) {
            mView.showLoading("正在提交...请稍后");
        }
        ExamRecord result = AppDbManager.getInstance().getDaoSession().getExamRecordDao().queryBuilder().limit(1).unique();
        ResponseSubscriber<BaseResponse> resourceSubscriber = mApi.saveExamResult(RequestBody.build(result))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse base) {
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
                            // The failure message goes to the view as well, so it can offer a
                            // resubmit.
                            mView.saveExamResultFail(msg);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
