/*
 * Declares two view and presenter pairs. The first loads a RecordInfo by ID card number. The home
 * pair fetches learning progress, saves an exam result and fetches exam status, and each request
 * has a matching callback on HomeView.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

public interface MainContract {

    interface View extends BaseView {
        void getUserInfoComplete(RecordInfo recordInfo);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getUserInfo(String idCardNo);
    }

    interface HomeView extends BaseView {
        void getLearnProgressInfoComplete(LearnProgressInfo mLearnProgressInfo, String errorMsg);

        void saveExamResultComplete();

        void getExamStatusComplete(ExamStatus status);
    }

    abstract class HomePresenter extends BaseAppPresenter<HomeView> {
        public abstract void getLearnProgressInfo(String id);

        public abstract void saveExamResult();

        public abstract void getExamStatus(String id);
    }
}
