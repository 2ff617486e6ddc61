/*
 * Presenter and view for answering practice exercises. Its calls fetch learning progress, the
 * exercise list and the user's exercise record, and each answers through its own view callback.
 * Single questions are fetched by index and returned with the matching record. Two of the
 * callbacks carry no data, so the fetched exercises and record are read back through the
 * presenter's synchronous count and index getters.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.basic.core.http.RetrofitHttpClient;
import com.app.mobile.component.base.presenter.BasePresenter;
import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.config.Api;
import com.quanerel.housekeeping.config.AppConfig;

public interface ExercisesAnswerContract {

    interface View extends BaseView {
        void getLearnProgressInfoComplete(LearnProgressInfo mLearnProgressInfo, String errorMsg);

        void getExercisesListComplete();

        void getExercisesRecordComplete();

        void getExamQuestionByIndexComplete(ExamQuestions examQuestions, ExercisesRecord record);

        void saveExercisesRecordComplete();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Built once per presenter instance from the RetrofitHttpClient singleton with the app's
         * request parameters; this presenter extends BasePresenter rather than BaseAppPresenter.
         */
        public Api mApi = RetrofitHttpClient.getInstance().getApi(Api.class, AppConfig.getAppRequestParams());

        public abstract void getLearnProgressInfo(String id);

        public abstract void getExercisesList();

        public abstract void getExercisesRecord(String userId);

        /**
         * Index and user id select the question; the result comes back in
         * getExamQuestionByIndexComplete.
         */
        public abstract void getExamQuestionByIndex(int index, String userId);

        public abstract void saveExercisesRecord(JsonObject params);

        /**
         * Answered synchronously from the presenter's state, unlike the request methods, which
         * reply through view callbacks.
         */
        public abstract int getExamQuestionsCount();

        public abstract int getExerciserRecordIndex();
    }
}
