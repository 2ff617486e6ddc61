/*
 * Presenter and view for a course detail screen. It saves a learning duration, fetches progress by
 * id, and fetches a course list from JSON parameters. Progress and the course list each have a
 * matching view callback.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

public interface CoursedetailContract {

    interface View extends BaseView {
        /**
         * Progress info arrives together with an error message string.
         */
        void getLearnProgressInfoComplete(LearnProgressInfo mLearnProgressInfo, String errorMsg);

        void getCourseListDoneComplete(List<Course> courses);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        /**
         * No view callback corresponds to this call, so its completion is not reported through
         * this view.
         */
        public abstract void saveDuration(JsonObject jsonObject);

        public abstract void getLearnProgressInfo(String id);

        public abstract void getCourseListDone(JsonObject params);
    }

}
