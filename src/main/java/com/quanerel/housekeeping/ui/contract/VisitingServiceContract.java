/*
 * The visiting-service pair joins both MainContract pairs. Its view extends HomeView, redeclares
 * that interface's three callbacks and adds getUserInfoComplete. Its presenter declares the
 * user-info request and all three home requests, but it extends BaseAppPresenter directly rather
 * than HomePresenter.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

public interface VisitingServiceContract {
    interface View extends MainContract.HomeView {
        void getUserInfoComplete(RecordInfo recordInfo);

        void getLearnProgressInfoComplete(LearnProgressInfo mLearnProgressInfo, String errorMsg);

        void saveExamResultComplete();

        void getExamStatusComplete(ExamStatus status);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getUserInfo(String idCardNo);

        public abstract void getLearnProgressInfo(String id);

        public abstract void saveExamResult();

        public abstract void getExamStatus(String id);
    }

}
