/*
 * Exam-answering pair. Fetching random questions and saving a result report back through callbacks
 * that carry no data, and a failed save delivers only a message.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

public interface ExamAnswerContract {

    interface View extends BaseView {
        void getQuestionRandomComplete();

        void saveExamResultComplete();

        void saveExamResultFail(String message);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getQuestionRandom();

        public abstract void saveExamResult();
    }

}
