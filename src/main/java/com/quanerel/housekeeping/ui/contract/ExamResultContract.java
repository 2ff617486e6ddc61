/*
 * Requests an exam status by id, and the view receives the resulting ExamStatus.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

public interface ExamResultContract {

    interface View extends BaseView {
        void getExamStatusComplete(ExamStatus status);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getExamStatus(String id);
    }

}
